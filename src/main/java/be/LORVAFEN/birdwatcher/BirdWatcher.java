/*
 * Entry function of the application: it opens BirdWatcherPresentation first, its presentation
 * logic does nothing, and its annotation sets leaveFunctionOnExit to false.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.InitialPresentation;
import be.ASPL.presentationlayer.OnLinePresentationFunctionCharacteristics;

@InitialPresentation(initialPresentationClass = BirdWatcherPresentation.class)
@OnLinePresentationFunctionCharacteristics(leaveFunctionOnExit = false, descriptionLocalizationKey = "BirdWatcher.Text")
public class BirdWatcher extends BWWebClientFunction {

	@Override
	public void doPresentationLogic() {
	}

}
