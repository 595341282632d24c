/*
 * Creates a species by collecting one add command per relvar into a single multiple assignment and
 * running it in one update transaction. The species always goes into EXISTINGSPECIES, also into
 * POSSIBLESPECIES when MARKASPOSSIBLE is set, and a name row goes into NLSPECIESNAME when both a
 * language and a name are given. Resuming reruns the same logic.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLApplicationException;
import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.InitialPresentation;
import be.ASPL.presentationlayer.LogicalValue;
import be.ASPL.presentationlayer.OnLinePresentationFunctionCharacteristics;
import be.ASPL.presentationlayer.StringValue;
import be.LORVAFEN.client.ConnectionClosedException;
import be.LORVAFEN.client.DBConnection;
import be.LORVAFEN.client.TransactionMode;
import be.LORVAFEN.client.jsba.DmlAssignmentCommand;
import be.LORVAFEN.client.jsba.DmlCommand;
import be.LORVAFEN.client.jsba.DmlMultipleAssignmentCommand;
import be.LORVAFEN.messages.ErrorMessageException;

import java.util.LinkedList;

@InitialPresentation(initialPresentationClass = ExistingSpeciesCreatePresentation.class)
@OnLinePresentationFunctionCharacteristics(leaveFunctionOnExit = true, descriptionLocalizationKey = "ExistingSpeciesCreate.Text")
public class ExistingSpeciesCreate extends BWSpeciesFunction {

	@Override
	public void doPresentationLogic() throws ASPLException {
		String speciesName = ((StringValue) getPresentationValue("SPECIESNAME")).getString();
		StringValue languageValue = (StringValue) getPresentationValue("LANGUAGE");
		StringValue nlSpeciesNameValue = (StringValue) getPresentationValue("NLSPECIESNAME");

		LinkedList<DmlAssignmentCommand> commands = new LinkedList<>();

		ExistingSpecies existingSpecies = new ExistingSpecies(speciesName);
		commands.add(existingSpecies.dbAddCommand("EXISTINGSPECIES"));
		if (((LogicalValue) getPresentationValue("MARKASPOSSIBLE")).getValue()) {
			commands.add(existingSpecies.dbAddCommand("POSSIBLESPECIES"));
		}
		// Language and name must be given together or not at all: either one without the other
		// throws PleaseSpecifyBothLanguageAndNameException before any database work.
		if (languageValue == null) {
			if (nlSpeciesNameValue != null) {
				throw new PleaseSpecifyBothLanguageAndNameException();
			}
		} else {
			if (nlSpeciesNameValue == null) {
				throw new PleaseSpecifyBothLanguageAndNameException();
			}
			commands.addLast(new NLSpeciesName(speciesName, languageValue.getString(), nlSpeciesNameValue.getString())
					.dbAddCommand("NLSPECIESNAME"));
		}

		// All commands go as one DmlMultipleAssignmentCommand in a single transaction started for
		// the user in UPDATE mode, and try-with-resources closes the connection.
		try (DBConnection dbc = getDBConnection()) {
			DmlCommand.execDmlCommandAndEndTransaction(
					dbc.startTransaction(getUserData().getUserID(), true, "", new byte[] {}, TransactionMode.UPDATE),
					new DmlMultipleAssignmentCommand(commands));
		} catch (ConnectionClosedException e) {
			// Connection and server error-message failures are logged and wrapped as application
			// exceptions for the presentation layer.
			log(e);
			throw new ASPLApplicationException(e);
		} catch (ErrorMessageException e) {
			log(e);
			throw new ASPLApplicationException(e);
		}
	}

	@Override
	public void doResumeLogic() throws ASPLException {
		doPresentationLogic();
	}

}
