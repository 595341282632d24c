/*
 * Defines the initial presentation named BirdWatcherPresentation with no fields and no actions, by
 * passing two empty lists to the Presentation constructor.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.Presentation;
import be.ASPL.presentationlayer.PresentationField;

import java.util.Arrays;
import java.util.List;

public class BirdWatcherPresentation extends Presentation {

	private static final List<PresentationField> getPresentationFieldDefs() {
		return Arrays.asList();

	}

	private static final List<String> ACTIONS = Arrays.asList();

	public BirdWatcherPresentation() {
		super("BirdWatcherPresentation", getPresentationFieldDefs(), ACTIONS);

	}
}
