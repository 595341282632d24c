/*
 * Defines the one-field form for entering a walk date: WALKDATE as a DateType IN field with
 * integer 10 and the fifth argument true, passed with an empty action list to Presentation.
 * WalksCreate reads this field as a DateValue.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.DateType;
import be.ASPL.presentationlayer.Presentation;
import be.ASPL.presentationlayer.PresentationField;
import be.ASPL.presentationlayer.PresentationFieldIOMode;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * <p>Title: WalkPresentation</p>
 * <p>Description: APS Presentation</p>
 */

public class WalkPresentation extends Presentation{

	private final static List<PresentationField> getPresentationFieldDefs() throws ASPLException{
		return Arrays.asList(
			new PresentationField(
				"WALKDATE", DateType.class, Locale.ENGLISH, null, true,
				10, PresentationFieldIOMode.IN, null, "", "inputshorttext", null)
		);
	}

	private final static List<String> ACTIONS=
		Arrays.asList(
		);

	public WalkPresentation() throws ASPLException {
		super("WalkPresentation", getPresentationFieldDefs(), ACTIONS);
	}
}
