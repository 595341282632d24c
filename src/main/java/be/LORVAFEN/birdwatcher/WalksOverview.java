package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.ASPLListFactory;
import be.ASPL.presentationlayer.InitialPresentation;
import be.ASPL.presentationlayer.OnLinePresentationFunctionCharacteristics;

import java.util.Locale;

/**
 * Unlike WalksManage, this function never switches to the details presentation, even when only one
 * walk matches.
 */
@InitialPresentation(initialPresentationClass = WalksOverviewPresentation.class)
@OnLinePresentationFunctionCharacteristics(leaveFunctionOnExit = false,
descriptionLocalizationKey = "WalksOverview.Text")
public class WalksOverview extends BWWalksFunction {
	
	/**
	 * Method that handles the logic after a initiation or at entrance in the
	 * flow of the function.
	 * 
	 */
	public void doInitialLogic()
	{
		// Only the language is set here. WALKSLIST stays unfilled until the first presentation
		// pass.
		setDefaultLanguageFromUserContext();
	}//doInitialLogic

	/**
	 * Method that handles the logic after a presentation is filled.
	 * 
	 * @throws ASPLException
	 * 
	 */
	public void doPresentationLogic()
	throws ASPLException {
		// Every presentation pass refills WALKSLIST from getMatchingWalks.
		Locale locale = getUserLocale();
		setPresentationValue("WALKSLIST",
			ASPLListFactory.getASPLListValue(
				getPresentation().getPresentationField("WALKSLIST"),
				getMatchingWalks(), getUserData(), locale));
	}//doPresentationLogic
	
	/**
	 * Method that handles the logic after resumption of an off line/suspended function.
	 * 
	 */
	public void doResumeLogic()
	throws ASPLException {
		doPresentationLogic();
	}//doResumeLogic
	
}
