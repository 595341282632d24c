/*
 * Defines the selection form shared by the spot functions: ten IN fields for species, dates, count
 * range, gender options and language, plus the OUT field SPOTSLIST, whose nested field map
 * describes each list row. SpotsOverview and SpotsDelete hand that SPOTSLIST definition, together
 * with a relation of matching spots, to ASPLListFactory.getASPLListValue to fill the list.
 * SpotsDelete reads SPECIESNAME, WALKDATE, FROMDATE, TODATE, FROMCOUNT and TOCOUNT by these names,
 * so renaming a field means changing those lookups too.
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
import be.ASPL.presentationlayer.UserLanguage;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * <p>Title: SpotsOverviewPresentation</p>
 * <p>Description: APS Presentation</p>
 */

public class SpotsOverviewPresentation extends Presentation{

	/**
	 * Only GENDER passes true as the fifth argument and a blank as the fourth; LANGUAGE alone uses
	 * UserLanguage with COMBOBOX and 20. The integers run from 10 to 50 in steps of 5, then 70 for
	 * LANGUAGE and -1 for the OUT list.
	 */
	private final static List<PresentationField> getPresentationFieldDefs() throws ASPLException{
		// The six nested row fields of SPOTSLIST are all OUT with integer -1 and are grouped
		// through getPresentationFieldsMap; the relation handed to the list factory supplies the
		// row data.
		return Arrays.asList(
			new PresentationField(
				"SPECIESNAME", StringType.class, Locale.ENGLISH, null, false,
				10, PresentationFieldIOMode.IN, null, "", "inputlongtext", null),
			new PresentationField(
				"WALKDATE", DateType.class, Locale.ENGLISH, null, false,
				15, PresentationFieldIOMode.IN, null, "", "inputshorttext", null),
			new PresentationField(
				"FROMDATE", DateType.class, Locale.ENGLISH, null, false,
				20, PresentationFieldIOMode.IN, null, "", "inputshorttext", null),
			new PresentationField(
				"TODATE", DateType.class, Locale.ENGLISH, null, false,
				25, PresentationFieldIOMode.IN, null, "", "inputshorttext", null),
			new PresentationField(
				"FROMCOUNT", IntegerType.class, Locale.ENGLISH, null, false,
				30, PresentationFieldIOMode.IN, null, "", "inputshorttext", null),
			new PresentationField(
				"TOCOUNT", IntegerType.class, Locale.ENGLISH, null, false,
				35, PresentationFieldIOMode.IN, null, "", "inputshorttext", null),
			new PresentationField(
				"SELECTBYKNOWNORUNKNOWNGENDER", Logical.class, Locale.ENGLISH, null, false,
				40, PresentationFieldIOMode.IN, null, "", "", null),
			new PresentationField(
				"GENDERKNOWN", Logical.class, Locale.ENGLISH, null, false,
				45, PresentationFieldIOMode.IN, null, "", "", null),
			new PresentationField(
				"GENDER", GenderEnum.class, Locale.ENGLISH, " ", true,
				50, PresentationFieldIOMode.IN, null, "", "", null),
			new PresentationField(
				"LANGUAGE", UserLanguage.class, Locale.ENGLISH, null, false,
				70, PresentationFieldIOMode.IN, "COMBOBOX", "20", "", null),
			new PresentationField(
				"SPOTSLIST", be.ASPL.presentationlayer.List.class, Locale.ENGLISH, null, false,
				-1, PresentationFieldIOMode.OUT, null, "", "",
				getPresentationFieldsMap(new PresentationField[]{
					new PresentationField(
						"SPECIESNAME", StringType.class, Locale.ENGLISH, null, false,
						-1, PresentationFieldIOMode.OUT, null, "", "", null),
					new PresentationField(
						"NLANNOTATEDNAME", StringType.class, Locale.ENGLISH, null, false,
						-1, PresentationFieldIOMode.OUT, null, "", "", null),
					new PresentationField(
						"WALKDATE", DateType.class, Locale.ENGLISH, null, false,
						-1, PresentationFieldIOMode.OUT, null, "", "", null),
					new PresentationField(
						"SPOTCOUNT", IntegerType.class, Locale.ENGLISH, null, false,
						-1, PresentationFieldIOMode.OUT, null, "", "", null),
					new PresentationField(
						"GENDERKNOWN", Logical.class, Locale.ENGLISH, null, false,
						-1, PresentationFieldIOMode.OUT, null, "", "", null),
					new PresentationField(
						"GENDER", GenderEnum.class, Locale.ENGLISH, "", false,
						-1, PresentationFieldIOMode.OUT, null, "", "", null)})
			)
		);
	}

	private final static List<String> ACTIONS=
		Arrays.asList(
		);

	/**
	 * The name given here is the literal that SpotsDelete compares, ignoring case, with
	 * getPresentation().getName() to tell a new selection from a confirmation.
	 */
	public SpotsOverviewPresentation() throws ASPLException {
		super("SpotsOverviewPresentation", getPresentationFieldDefs(), ACTIONS);
	}
}
