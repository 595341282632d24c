/*
 * Lists the species matching the search criteria on the overview presentation. The initial step
 * only sets the default language. Each submission or resume reruns the query and refills
 * SPECIESLIST.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.ASPLListFactory;
import be.ASPL.presentationlayer.InitialPresentation;
import be.ASPL.presentationlayer.OnLinePresentationFunctionCharacteristics;

@InitialPresentation(initialPresentationClass=ExistingSpeciesOverviewPresentation.class)
@OnLinePresentationFunctionCharacteristics(descriptionLocalizationKey ="ExistingSpeciesOverview.Text", leaveFunctionOnExit = false )
public class ExistingSpeciesOverview extends BWSpeciesFunction {

	@Override
	public void doInitialLogic() {
		setDefaultLanguageFromUserContext();
	}

	@Override
	public void doPresentationLogic() throws ASPLException {
		// The list field definition comes from the current presentation, and the locale formats
		// the rows.
		setPresentationValue("SPECIESLIST",ASPLListFactory.getASPLListValue(getPresentation().getPresentationField("SPECIESLIST"),getMatchingSpecies(),getUserData(),getUserLocale()));
	}

	@Override
	public void doResumeLogic() throws ASPLException {
		doPresentationLogic();
	}

}
