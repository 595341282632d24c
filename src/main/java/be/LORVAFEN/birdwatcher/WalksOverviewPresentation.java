/*
 * Declares the selection screen that both WalksOverview and WalksManage open with. It has inputs
 * for a single date, a date range, a species name and the user language, and an output WALKSLIST
 * of walks, each with a nested list of spotted species. WalksManage reads the four selection
 * inputs to decide whether to query. Both functions fill WALKSLIST from getMatchingWalks.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.DateType;
import be.ASPL.presentationlayer.Presentation;
import be.ASPL.presentationlayer.PresentationField;
import be.ASPL.presentationlayer.PresentationFieldIOMode;
import be.ASPL.presentationlayer.StringType;
import be.ASPL.presentationlayer.UserLanguage;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class WalksOverviewPresentation extends Presentation {
	
	/**
	 * WALKSLIST nests two levels: each walk row holds a WALKDATE and its own SPOTTEDSPECIESLIST of
	 * species rows. This WALKSLIST field definition is what both functions hand to ASPLListFactory
	 * when building the list value.
	 */
	private static final List<PresentationField> getPresentationFieldDefs()
		throws ASPLException
	{
		// If any of WALKDATE, FROMDATE, TODATE or SPECIESNAME is non-null on entry,
		// WalksManage.doInitialLogic runs the selection at once instead of waiting for a
		// submission.
		return Arrays.asList(new PresentationField[] {
			new PresentationField("WALKDATE", DateType.class, Locale.ENGLISH, null, false, 10, 
				PresentationFieldIOMode.IN, null, "", "inputshorttext", null),
			new PresentationField("FROMDATE", DateType.class, Locale.ENGLISH, null, false, 20, 
				PresentationFieldIOMode.IN, null, "", "inputshorttext", null),
			new PresentationField("TODATE", DateType.class, Locale.ENGLISH, null, false, 25, 
				PresentationFieldIOMode.IN, null, "", "inputshorttext", null),
			new PresentationField("SPECIESNAME", StringType.class, Locale.ENGLISH, null, false, 30, 
				PresentationFieldIOMode.IN, null, "", "inputlongtext", null),
			new PresentationField("LANGUAGE", UserLanguage.class, Locale.ENGLISH, null, false, 70, 
				PresentationFieldIOMode.IN, "COMBOBOX", "20", "", null),
			new PresentationField("WALKSLIST", be.ASPL.presentationlayer.List.class, Locale.ENGLISH, null, false, -1, 
				PresentationFieldIOMode.OUT, null, "", "",
				getPresentationFieldsMap(new PresentationField[] {
					new PresentationField("WALKDATE", DateType.class, Locale.ENGLISH, null, false, -1, 
						PresentationFieldIOMode.OUT, null, "", "", null),
					new PresentationField("SPOTTEDSPECIESLIST", be.ASPL.presentationlayer.List.class, Locale.ENGLISH, null, false, -1, 
						PresentationFieldIOMode.OUT, null, "", "",
						getPresentationFieldsMap(new PresentationField[] {
							new PresentationField("SPECIESNAME", StringType.class, Locale.ENGLISH, null, false, -1, 
								PresentationFieldIOMode.OUT, null, "", "", null),
							new PresentationField("NLANNOTATEDNAME", StringType.class, Locale.ENGLISH, null, false, -1, 
								PresentationFieldIOMode.OUT, null, "", "", null)
						})
					)
				})
			)
		});
	}

	/**
	 * Empty, so the overview declares no actions of its own.
	 */
	private static final List<String> ACTIONS =
		Arrays.asList(new String[] {
		});
	
	public WalksOverviewPresentation ()
		throws ASPLException 
	{
		// WalksManage.doPresentationLogic compares getPresentation().getName() with this same
		// string, ignoring case. If one changes without the other, overview submissions take the
		// details refresh path instead of running the selection.
		super("WalksOverviewPresentation", getPresentationFieldDefs(), ACTIONS);
	}
	
}
