/*
 * Defines the single-field form that both possible-species functions open with. That one field is
 * a text input for the species name, and the form has no actions.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.Presentation;
import be.ASPL.presentationlayer.PresentationField;
import be.ASPL.presentationlayer.PresentationFieldIOMode;
import be.ASPL.presentationlayer.StringType;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PossibleSpeciesPresentation extends Presentation {

	/**
	 * Unlike the overview form's inputs, this field passes true as its fifth argument.
	 */
	private final static List<PresentationField> getPresentationFieldDefs() throws ASPLException {
		return Arrays.asList(
				new PresentationField("SPECIESNAME", StringType.class, Locale.ENGLISH, null, true, 10, PresentationFieldIOMode.IN, null, "", "inputlongtext", null) //
		);
	}

	private final static List<String> ACTIONS = Arrays.asList();

	public PossibleSpeciesPresentation() throws ASPLException {
		// The name is a literal here, not taken from the class, so it does not follow a rename.
		super("PossibleSpeciesPresentation", getPresentationFieldDefs(), ACTIONS);
	}

}
