/*
 * Adds the species name entered on PossibleSpeciesPresentation to POSSIBLESPECIES in a single
 * UPDATE transaction. doResumeLogic repeats the same insert. A closed connection or an error
 * message is logged and then rethrown as an ASPLApplicationException.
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
import be.LORVAFEN.client.jsba.DmlAssignmentCommand;
import be.LORVAFEN.client.jsba.DmlCommand;
import be.LORVAFEN.client.jsba.DmlMultipleAssignmentCommand;
import be.LORVAFEN.messages.ErrorMessageException;
import lombok.SneakyThrows;

import java.util.LinkedList;

@InitialPresentation(initialPresentationClass = PossibleSpeciesPresentation.class)
@OnLinePresentationFunctionCharacteristics(leaveFunctionOnExit = true, descriptionLocalizationKey = "PossibleSpeciesCreate.Text")
public class PossibleSpeciesCreate extends BWWebClientFunction {

	@Override
	@SneakyThrows
	public void doPresentationLogic() throws ASPLException {
		// A one-element list is wrapped in a DmlMultipleAssignmentCommand, the same shape
		// SpotsCreate uses for its several commands.
		LinkedList<DmlAssignmentCommand> commands = new LinkedList<DmlAssignmentCommand>();
		// The field must hold a StringValue; any other value type fails the cast.
		commands.add(new ExistingSpecies(((StringValue) getPresentationValue("SPECIESNAME")).getString()).dbAddCommand("POSSIBLESPECIES"));
		// Try-with-resources closes the connection even when the DML call throws.
		try (DBConnection dbc = getDBConnection()) {
			// The transaction is started under the current user's ID in UPDATE mode.
			DmlCommand.execDmlCommandAndEndTransaction(dbc.startTransaction(getUserData().getUserID(), true, "", new byte[] {}, TransactionMode.UPDATE), new DmlMultipleAssignmentCommand(commands));
		} catch (ConnectionClosedException e) {
			// The original exception is logged before it is wrapped.
			log(e);
			throw new ASPLApplicationException(e);
		} catch (ErrorMessageException e) {
			log(e);
			throw new ASPLApplicationException(e);
		}
	}

	/**
	 * Resuming runs the insert again.
	 */
	@Override
	public void doResumeLogic() throws ASPLException {
		doPresentationLogic();
	}

}
