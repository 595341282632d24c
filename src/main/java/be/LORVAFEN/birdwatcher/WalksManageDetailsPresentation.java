/*
 * Declares the details screen that WalksManage switches to when a selection matches exactly one
 * walk. WalksManage copies WALKDATE and LANGUAGE into it, then refreshInfo fills SPOTSLIST with
 * the matching spots. On later submissions WalksManage refreshes SPOTSLIST again, because this
 * screen's name differs from the overview's.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.DateType;
import be.ASPL.presentationlayer.IntegerType;
import be.ASPL.presentationlayer.Presentation;
import be.ASPL.presentationlayer.PresentationField;
import be.ASPL.presentationlayer.PresentationFieldIOMode;
import be.ASPL.presentationlayer.StringType;
import be.ASPL.presentationlayer.UserLanguage;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class WalksManageDetailsPresentation extends Presentation {
	
	/**
	 * WALKDATE, LANGUAGE and SPOTSLIST are the exact keys WalksManage passes to
	 * setPresentationValue and getPresentationField. Renaming one here without changing it there
	 * breaks the details flow.
	 */
	private static final List<PresentationField> getPresentationFieldDefs()
	throws ASPLException
	{
		return Arrays.asList(new PresentationField[] {
			new PresentationField("WALKDATE", DateType.class, Locale.ENGLISH, null, false, -1, 
				PresentationFieldIOMode.OUT, null, "", "", null),
			new PresentationField("LANGUAGE", UserLanguage.class, Locale.ENGLISH, null, false, 70, 
				PresentationFieldIOMode.IN, "COMBOBOX", "20", "", null),
			new PresentationField("SPOTSLIST", be.ASPL.presentationlayer.List.class, Locale.ENGLISH, null, false, -1, 
				PresentationFieldIOMode.OUT, null, "", "",
				getPresentationFieldsMap(new PresentationField[] {
					new PresentationField("SPECIESNAME", StringType.class, Locale.ENGLISH, null, false, -1, 
						PresentationFieldIOMode.OUT, null, "", "", null),
					new PresentationField("NLANNOTATEDNAME", StringType.class, Locale.ENGLISH, null, false, -1, 
						PresentationFieldIOMode.OUT, null, "", "", null),
					new PresentationField("SPOTCOUNT", IntegerType.class, Locale.ENGLISH, null, false, -1, 
						PresentationFieldIOMode.OUT, null, "", "", null),
					new PresentationField("G", GenderEnum.class, Locale.ENGLISH, "", false, -1, 
						PresentationFieldIOMode.OUT, null, "", "", null)
				})
			)
		});
	}

	/**
	 * Empty, so no actions are declared for this screen.
	 */
	private static final List<String> ACTIONS =
		Arrays.asList(new String[] {
		});
	
	public WalksManageDetailsPresentation (
	) throws ASPLException {
		// WalksManage creates a new instance each time a selection narrows to one walk, so the
		// field definitions are rebuilt for every switch.
		super("WalksManageDetailsPresentation", getPresentationFieldDefs(), ACTIONS);
	}
}
