/*
 * Removes the entered species from POSSIBLESPECIES with an unassert command in a single UPDATE
 * transaction. It uses the same form and the same connection handling as PossibleSpeciesCreate.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLApplicationException;
import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.InitialPresentation;
import be.ASPL.presentationlayer.OnLinePresentationFunctionCharacteristics;
import be.ASPL.presentationlayer.StringValue;
import be.LORVAFEN.client.ConnectionClosedException;
import be.LORVAFEN.client.DBConnection;
import be.LORVAFEN.client.TransactionMode;
import be.LORVAFEN.client.jsba.DmlCommand;
import be.LORVAFEN.messages.ErrorMessageException;
import lombok.SneakyThrows;

@InitialPresentation(initialPresentationClass = PossibleSpeciesPresentation.class)
@OnLinePresentationFunctionCharacteristics(leaveFunctionOnExit = true, descriptionLocalizationKey = "PossibleSpeciesDelete.Text")
public class PossibleSpeciesDelete extends BWWebClientFunction {

	@Override
	@SneakyThrows
	public void doPresentationLogic() throws ASPLException {
		try (DBConnection dbc = getDBConnection()) {
			// Only one command is needed here, so it is passed directly and not wrapped in a
			// DmlMultipleAssignmentCommand. The transaction runs under the current user's ID.
			DmlCommand.execDmlCommandAndEndTransaction(dbc.startTransaction(getUserData().getUserID(), true, "", new byte[] {}, TransactionMode.UPDATE), //
					new ExistingSpecies(((StringValue) getPresentationValue("SPECIESNAME")).getString()).dbUnAssertCommand("POSSIBLESPECIES")//
					);
		} catch (ConnectionClosedException e) {
			// Both failure kinds are logged and then wrapped the same way.
			log(e);
			throw new ASPLApplicationException(e);
		} catch (ErrorMessageException e) {
			log(e);
			throw new ASPLApplicationException(e);
		}

	}

	/**
	 * Resuming runs the removal again.
	 */
	@Override
	public void doResumeLogic() throws ASPLException {
		doPresentationLogic();
	}

}
