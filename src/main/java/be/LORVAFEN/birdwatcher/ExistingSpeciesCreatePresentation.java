/*
 * Defines the create-species screen: four input-mode fields, three strings and one logical, all
 * with the English locale, and an empty action list.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.Logical;
import be.ASPL.presentationlayer.Presentation;
import be.ASPL.presentationlayer.PresentationField;
import be.ASPL.presentationlayer.PresentationFieldIOMode;
import be.ASPL.presentationlayer.StringType;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ExistingSpeciesCreatePresentation extends Presentation {

	private static final List<PresentationField> getPresentationFieldDefs() throws ASPLException {
		// ExistingSpeciesCreate reads SPECIESNAME, NLSPECIESNAME, LANGUAGE and MARKASPOSSIBLE by
		// these exact names, so renaming a field here breaks that lookup.
		return Arrays.asList(
				new PresentationField("SPECIESNAME", StringType.class, Locale.ENGLISH, null, true, 10,
						PresentationFieldIOMode.IN, null, "", "inputlongtext", null),
				new PresentationField("NLSPECIESNAME", StringType.class, Locale.ENGLISH, null, false, 30,
						PresentationFieldIOMode.IN, null, "", "inputlongtext", null),
				new PresentationField("LANGUAGE", StringType.class, Locale.ENGLISH, null, false, 20,
						PresentationFieldIOMode.IN, null, "", "inputshorttext", null),
				new PresentationField("MARKASPOSSIBLE", Logical.class, Locale.ENGLISH, null, false, 40,
						PresentationFieldIOMode.IN, null, "", "", null)

		);

	}

	private static final List<String> ACTIONS = Arrays.asList();

	/**
	 * The field definitions are built anew on each constructor call, and any ASPLException from
	 * building them propagates to the caller.
	 */
	public ExistingSpeciesCreatePresentation() throws ASPLException {
		super("ExistingSpeciesCreatePresentation", getPresentationFieldDefs(), ACTIONS);

	}
}
