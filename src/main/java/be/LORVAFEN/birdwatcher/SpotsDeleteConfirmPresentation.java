/*
 * Defines the read-only confirmation view for deleting a spot: four OUT fields, each with integer
 * -1 and the fifth argument false, named after the values SpotsDelete copies from the selected
 * Spot. Because its name differs from SpotsOverviewPresentation, a submit on it makes
 * SpotsDelete.doPresentationLogic run the delete. GENDER passes an empty string as the fourth
 * argument, where the input forms pass a single blank.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.DateType;
import be.ASPL.presentationlayer.IntegerType;
import be.ASPL.presentationlayer.Presentation;
import be.ASPL.presentationlayer.PresentationField;
import be.ASPL.presentationlayer.PresentationFieldIOMode;
import be.ASPL.presentationlayer.StringType;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * <p>Title: SpotsDeleteConfirmPresentation</p>
 * <p>Description: APS Presentation</p>
 */

public class SpotsDeleteConfirmPresentation extends Presentation{

	private final static List<PresentationField> getPresentationFieldDefs() throws ASPLException{
		return Arrays.asList(
			new PresentationField(
				"WALKDATE", DateType.class, Locale.ENGLISH, null, false,
				-1, PresentationFieldIOMode.OUT, null, "", "", null),
			new PresentationField(
				"SPECIESNAME", StringType.class, Locale.ENGLISH, null, false,
				-1, PresentationFieldIOMode.OUT, null, "", "", null),
			new PresentationField(
				"SPOTCOUNT", IntegerType.class, Locale.ENGLISH, null, false,
				-1, PresentationFieldIOMode.OUT, null, "", "", null),
			new PresentationField(
				"GENDER", GenderEnum.class, Locale.ENGLISH, "", false,
				-1, PresentationFieldIOMode.OUT, null, "", "", null)
		);
	}

	private final static List<String> ACTIONS=
		Arrays.asList(
		);

	public SpotsDeleteConfirmPresentation() throws ASPLException {
		super("SpotsDeleteConfirmPresentation", getPresentationFieldDefs(), ACTIONS);
	}
}
