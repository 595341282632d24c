/*
 * Describes the fields of a species query form: seven input fields, one output field and no
 * actions. The inputs are species-name and name-pattern text fields, two yes/no filters and a
 * language choice. The output is a list of species, and each species carries a nested list of
 * language and name pairs. The constructor builds the field definitions and passes them, with the
 * empty action list, to the Presentation superclass. The constants at the bottom are
 * package-private, so code in this package can use the same field keys.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.Logical;
import be.ASPL.presentationlayer.Presentation;
import be.ASPL.presentationlayer.PresentationField;
import be.ASPL.presentationlayer.PresentationFieldIOMode;
import be.ASPL.presentationlayer.StringType;
import be.ASPL.presentationlayer.UserLanguage;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ExistingSpeciesOverviewPresentation extends Presentation {
	/**
	 * Input fields take increasing numbers 10, 20, 30, 40, 45, 50 and 60, and every output field
	 * takes -1. SPECIESLIST rows hold SPECIESNAME and NLSPECIESNAMELIST, and each row of that list
	 * holds LANGUAGE and NLSPECIESNAME. The output LANGUAGE field is a StringType, unlike the
	 * UserLanguage input field of the same name.
	 */
	private static final List<PresentationField> getPresentationFieldDefs() throws ASPLException {
		return Arrays.asList(//
				// input fields
				new PresentationField("SPECIESNAME", StringType.class, Locale.ENGLISH, null, false, 10, PresentationFieldIOMode.IN, null, "", "inputlongtext", null), //
				new PresentationField(SPECIESNAMEPATTERN, StringType.class, Locale.ENGLISH, null, false, 20, PresentationFieldIOMode.IN, null, "", "inputlongtext", null), //
				new PresentationField("NLSPECIESNAME", StringType.class, Locale.ENGLISH, null, false, 30, PresentationFieldIOMode.IN, null, "", "inputlongtext", null), //
				new PresentationField(NLSPECIESNAMEPATTERN, StringType.class, Locale.ENGLISH, null, false, 40, PresentationFieldIOMode.IN, null, "", "inputlongtext", null), //
				new PresentationField("ONLYINLANGUAGE", Logical.class, Locale.ENGLISH, null, false, 45, PresentationFieldIOMode.IN, null, "", "", null), //
				new PresentationField("LANGUAGE", UserLanguage.class, Locale.ENGLISH, null, false, 50, PresentationFieldIOMode.IN, null, "", "", null), //
				new PresentationField(POSSIBLESPECIESONLY, Logical.class, Locale.ENGLISH, null, false, 60, PresentationFieldIOMode.IN, null, "", "", null), //
				// output fields
				new PresentationField(SPECIESLIST, be.ASPL.presentationlayer.List.class, Locale.ENGLISH, null, false, -1, PresentationFieldIOMode.OUT, null, "", "", getPresentationFieldsMap(//
						new PresentationField("SPECIESNAME", StringType.class, Locale.ENGLISH, null, false, -1, PresentationFieldIOMode.OUT, null, "", "", null), //
						new PresentationField("NLSPECIESNAMELIST", be.ASPL.presentationlayer.List.class, Locale.ENGLISH, null, false, -1, PresentationFieldIOMode.OUT, null, "", "", getPresentationFieldsMap(//
								new PresentationField("LANGUAGE", StringType.class, Locale.ENGLISH, null, false, -1, PresentationFieldIOMode.OUT, null, "", "", null), //
								new PresentationField("NLSPECIESNAME", StringType.class, Locale.ENGLISH, null, false, -1, PresentationFieldIOMode.OUT, null, "", "", null))//
								)))//
				);
	}

	/**
	 * Arrays.asList() with no arguments gives a fixed-size empty list, so adding an action to it
	 * throws UnsupportedOperationException.
	 */
	private static final List<String> ACTIONS = Arrays.asList();

	public ExistingSpeciesOverviewPresentation() throws ASPLException {
		// The presentation name comes from the simple class name, so renaming the class changes
		// the name.
		super(ExistingSpeciesOverviewPresentation.class.getSimpleName(), getPresentationFieldDefs(), ACTIONS);
	}

	/**
	 * These are compile-time constants, so getPresentationFieldDefs can use them even though they
	 * are declared below it.
	 */
	static final String SPECIESNAMEPATTERN = "SPECIESNAMEPATTERN";
	static final String NLSPECIESNAMEPATTERN = "NLSPECIESNAMEPATTERN";
	static final String POSSIBLESPECIESONLY = "POSSIBLESPECIESONLY";
	static final String SPECIESLIST = "SPECIESLIST";
}
