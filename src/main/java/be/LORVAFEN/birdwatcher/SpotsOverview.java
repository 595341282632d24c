/*
 * Lists the spots that match the overview presentation's criteria, and its characteristics
 * annotation sets leaveFunctionOnExit to false. Each presentation submit and each resume rebuild
 * SPOTSLIST from getMatchingSpots in the user's locale, whatever the number of matches.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.ASPLListFactory;
import be.ASPL.presentationlayer.InitialPresentation;
import be.ASPL.presentationlayer.OnLinePresentationFunctionCharacteristics;

import java.util.Locale;

/**
 * <p>Title: SpotsOverview</p>
 * <p>Description: Presentation Function that displays and selects spots</p>
 */

@InitialPresentation(initialPresentationClass = SpotsOverviewPresentation.class)
@OnLinePresentationFunctionCharacteristics(
	leaveFunctionOnExit = false,
	descriptionLocalizationKey = "SpotsOverview.Text"
)
public class SpotsOverview extends BWSpotsFunction {

	public void doInitialLogic(){
		setDefaultLanguageFromUserContext();
	}

	public void doPresentationLogic() throws ASPLException{
		Locale locale=getUserLocale();
		setPresentationValue("SPOTSLIST",
			ASPLListFactory.getASPLListValue(
				getPresentation().getPresentationField("SPOTSLIST"),
				getMatchingSpots(), getUserData(), locale));
	}

	/**
	 * Resuming reruns the list build, so the list is rebuilt rather than reused.
	 */
	public void doResumeLogic() throws ASPLException{
		doPresentationLogic();
	}
}
