/*
 * Records a sighting from SpotsCreatePresentation. It reads the species, walk date, count and
 * gender, may assert the walk and the possible species, and then adds the spot. All commands run
 * together in one UPDATE transaction. doInitialLogic fills in the walk date from the session
 * context.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLApplicationException;
import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.DateValue;
import be.ASPL.presentationlayer.InitialPresentation;
import be.ASPL.presentationlayer.IntegerValue;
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
import lombok.SneakyThrows;

import java.util.Date;
import java.util.LinkedList;

@InitialPresentation(initialPresentationClass = SpotsCreatePresentation.class)
@OnLinePresentationFunctionCharacteristics(leaveFunctionOnExit = true, descriptionLocalizationKey = "SpotsCreate.Text")
public class SpotsCreate extends BWSpotsFunction {

	@Override
	public void doInitialLogic() throws ASPLException {
		// Only a DateValue is copied into the form. A missing or differently typed value fails the
		// instanceof test and leaves the field as it was.
		Object walkDate = getFromSessionContext("WALKDATE");
		if (walkDate instanceof DateValue) {
			setPresentationValue("WALKDATE", (DateValue) walkDate);
		}
	}

	@Override
	@SneakyThrows
	public void doPresentationLogic() throws ASPLException {
		// Each cast must match the field's presentation type or it throws a ClassCastException.
		String speciesName = ((StringValue) (getPresentationValue("SPECIESNAME"))).getString();
		Date walkDate = ((DateValue) (getPresentationValue("WALKDATE"))).getDate();
		int spotCount = ((IntegerValue) (getPresentationValue("SPOTCOUNT"))).getInteger();
		LinkedList<DmlAssignmentCommand> commands = new LinkedList<DmlAssignmentCommand>();
		// These flags let a spot for a new walk or a new species be entered in one submission,
		// with the extra assertions in the same transaction as the spot.
		if (((LogicalValue) (getPresentationValue("FWALKDATE"))).getValue()) {
			commands.add(new Walk(walkDate).dbAssertCommand("WALK"));
		}
		if (((LogicalValue) (getPresentationValue("FSPECIESNAME"))).getValue()) {
			// add species to possible species
			commands.add(new ExistingSpecies(speciesName).dbAssertCommand("POSSIBLESPECIES"));
		}
		// The gender decides the target relvar. "-" or " " adds to SPOTS with the char ' '. "m"
		// adds to GSPOTS with 'm', and only the first character is kept, so "male" would also
		// store 'm'.
		String gender = ((StringValue) getPresentationValue("GENDER")).getString();
		if (gender.equalsIgnoreCase("-") || gender.equalsIgnoreCase(" ")) {
			// add spot
			commands.add(new Spot(walkDate, speciesName, spotCount, ' ').dbAddCommand("SPOTS"));
		} else {
			// add male/female spot
			commands.add(new Spot(walkDate, speciesName, spotCount, gender.charAt(0)).dbAddCommand("GSPOTS"));
		}
		// The transaction runs under the current user's ID. A closed connection or an error
		// message is logged and then rethrown as an ASPLApplicationException.
		try (DBConnection dbc = getDBConnection()) {
			DmlCommand.execDmlCommandAndEndTransaction(dbc.startTransaction(getUserData().getUserID(), true, "", new byte[] {}, TransactionMode.UPDATE), new DmlMultipleAssignmentCommand(commands));
		} catch (ConnectionClosedException e) {
			log(e);
			throw new ASPLApplicationException(e);
		} catch (ErrorMessageException e) {
			log(e);
			throw new ASPLApplicationException(e);
		}

	}

}
