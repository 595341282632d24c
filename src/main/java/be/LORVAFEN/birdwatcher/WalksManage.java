package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.ASPLListFactory;
import be.ASPL.presentationlayer.DateValue;
import be.ASPL.presentationlayer.InitialPresentation;
import be.ASPL.presentationlayer.OnLinePresentationFunctionCharacteristics;
import be.ASPL.presentationlayer.PresentationValue;
import be.LORVAFEN.typeimplementations.Relation;
import be.LORVAFEN.util.ISODateFormat;

import java.util.Locale;

/**
 * Starts on the same overview presentation as WalksOverview, but narrows to a single walk's
 * details when the selection matches exactly one walk.
 */
@InitialPresentation(initialPresentationClass = WalksOverviewPresentation.class) // cf. WalksOverview
@OnLinePresentationFunctionCharacteristics(leaveFunctionOnExit = false,
descriptionLocalizationKey = "WalksManage.Text")
public class WalksManage extends BWWalksFunction {
	
	/**
	 * Method that creates the presentation data after a first or any presentation.
	 * It is called when the presentation is the "WalksOverviewPresentation",
	 * i.e. the initial presentation of the function.
	 * If only one wv_Walkdate result is found,
	 * the corresponding presentation WalksManageDetails is prepared.
	 * 
	 * @throws ASPLException
	 * 
	 */
	private void processSelectionPresentation()
		throws ASPLException {
		Relation r = getMatchingWalks();
		// Exactly one matching walk jumps straight to its details. Zero or several matches stay on
		// the overview list.
		if (r.size() == 1) {
			DateValue wv_walkDate = 
				new DateValue(ISODateFormat.parseISO(r.iterator().next()
					.valueText(ATTRIBUTENAMES.WALKDATE_I))); // get only one walkdate
			// Read LANGUAGE before setPresentation, while the overview is still the current
			// presentation, so the chosen language is carried into the details presentation.
			PresentationValue wv_language = getPresentationValue("LANGUAGE"); 
			setPresentation(new WalksManageDetailsPresentation()); 
			setPresentationValue("WALKDATE", wv_walkDate);
			setPresentationValue("LANGUAGE", wv_language);
			// This must run after setPresentation, because SPOTSLIST is defined only on the
			// details presentation and not on the overview.
			refreshInfo();
		} else {
			Locale locale = getUserLocale();
			setPresentationValue(	// lijst can be empty
				"WALKSLIST", ASPLListFactory.getASPLListValue(
					getPresentation().getPresentationField("WALKSLIST"),
					r, getUserData(), locale));
		}
	}//processSelectionPresentation	

	/**
	 * Method that creates the presentation data after a first or any presentation.
	 * It is called when the presentation is the "WalksManageDetails",
	 * i.e. the presentation to process the details of a single walk (Walkdate).
	 * 
	 * @throws ASPLException
	 * 
	 */
	private void refreshInfo() throws ASPLException {
		Locale locale = getUserLocale();
		setPresentationValue(
			"SPOTSLIST",
			ASPLListFactory.getASPLListValue(
				getPresentation().getPresentationField("SPOTSLIST"),
				getMatchingSpots(), getUserData(), locale));
	}//refreshInfo	
	
	/**
	 * Method that handles the logic after an initiation request or at an entry in the
	 * flow of the function.
	 * If at least one of the selection data fields contains information,
	 * it processes this information in the usual presentation
	 * (and creates the additional data if necessary).
	 * 
	 * @throws ASPLException
	 * 
	 */
	@Override
	public void doInitialLogic()
	throws ASPLException {
		setDefaultLanguageFromUserContext();
		// Selection runs only if at least one selection field is set. With none set, WALKSLIST is
		// left unfilled.
		if (getPresentationValue("WALKDATE") != null
		|| getPresentationValue("FROMDATE") != null
		|| getPresentationValue("TODATE") != null
		|| getPresentationValue("SPECIESNAME") != null) {
			processSelectionPresentation();	// query of selectie gelezen
		}
	}//doInitialLogic

	/**
	 * Method that handles the logic after a presentation has been filled.
	 * If the presentation is the overview of walks,
	 * it processes the information in the selection presentation.
	 * Otherwise it refreshes the details presentation
	 * (i.e. offers the details presentation again with the updated data).
	 * 
	 * @throws ASPLException
	 */
	@Override
	public void doPresentationLogic()
	throws ASPLException {
		// The name check ignores case. Every other presentation is handled as the details view,
		// and only its spots list is refreshed.
		if (getPresentation().getName().equalsIgnoreCase("WalksOverviewPresentation")) {
			processSelectionPresentation();
		} else {
			refreshInfo();
		}
	}//doPresentationLogic

	/**
	 * Method that handles the logic after resumption of an off line/suspended function.
	 * 
	 */
	@Override
	public void doResumeLogic()
	throws ASPLException {
		// Resuming repeats the presentation logic, so the lists are rebuilt from current data.
		doPresentationLogic();
	}//doResumeLogic
	
}
