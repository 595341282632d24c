/*
 * Describes the input form for recording one spot: six presentation fields, all in IN mode and all
 * with the fifth constructor argument set to true, handed with an empty action list to the
 * Presentation superclass. The integer argument runs 10, 15, 20, 25, 30, 40, so the Logical fields
 * FWALKDATE and FSPECIESNAME come directly after WALKDATE and SPECIESNAME. GENDER is the only
 * field that supplies a non-null fourth argument, a single blank.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.DateType;
import be.ASPL.presentationlayer.IntegerType;
import be.ASPL.presentationlayer.Logical;
import be.ASPL.presentationlayer.Presentation;
import be.ASPL.presentationlayer.PresentationField;
import be.ASPL.presentationlayer.PresentationFieldIOMode;
import be.ASPL.presentationlayer.StringType;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * <p>Title: SpotsCreatePresentation</p>
 * <p>Description: APS Presentation</p>
 */

public class SpotsCreatePresentation extends Presentation{

	/**
	 * Builds a new fixed-size list on each call, with the fields listed in the same ascending
	 * order as their integer arguments.
	 */
	private final static List<PresentationField> getPresentationFieldDefs() throws ASPLException{
		return Arrays.asList(
			new PresentationField(
				"WALKDATE", DateType.class, Locale.ENGLISH, null, true,
				10, PresentationFieldIOMode.IN, null, "", "inputshorttext", null),
			new PresentationField(
				"FWALKDATE", Logical.class, Locale.ENGLISH, null, true,
				15, PresentationFieldIOMode.IN, null, "", "", null),
			new PresentationField(
				"SPECIESNAME", StringType.class, Locale.ENGLISH, null, true,
				20, PresentationFieldIOMode.IN, null, "", "inputlongtext", null),
			new PresentationField(
				"FSPECIESNAME", Logical.class, Locale.ENGLISH, null, true,
				25, PresentationFieldIOMode.IN, null, "", "", null),
			new PresentationField(
				"SPOTCOUNT", IntegerType.class, Locale.ENGLISH, null, true,
				30, PresentationFieldIOMode.IN, null, "", "inputshorttext", null),
			new PresentationField(
				"GENDER", GenderEnum.class, Locale.ENGLISH, " ", true,
				40, PresentationFieldIOMode.IN, null, "", "", null)
		);
	}

	private final static List<String> ACTIONS=
		Arrays.asList(
		);

	public SpotsCreatePresentation() throws ASPLException {
		super("SpotsCreatePresentation", getPresentationFieldDefs(), ACTIONS);
	}
}
