/*
 * Deletes one walk together with its spots, in a select-then-confirm flow like the spot delete.
 * Selection criteria are matched through getMatchingWalks. A single match switches to
 * WalksDeleteConfirmPresentation, carries over LANGUAGE, shows a SPOTSLIST from getMatchingSpots
 * and stores the Walk under WALK in the function context; any other count fills WALKSLIST.
 * Confirming reads that Walk back and removes it and its SPOTS and GSPOTS rows in a single
 * transaction, after which leaveFunctionOnExit reports true.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLApplicationException;
import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.ASPLListFactory;
import be.ASPL.presentationlayer.DateValue;
import be.ASPL.presentationlayer.InitialPresentation;
import be.ASPL.presentationlayer.PresentationValue;
import be.LORVAFEN.client.ConnectionClosedException;
import be.LORVAFEN.client.DBConnection;
import be.LORVAFEN.client.ServerDeleteCommand;
import be.LORVAFEN.client.ServerMultipleAssignmentCommand;
import be.LORVAFEN.client.ServerSingleAssignmentCommand;
import be.LORVAFEN.client.TransactionMode;
import be.LORVAFEN.client.jsba.ClassDoesNotImplementDBObjectException;
import be.LORVAFEN.client.jsba.ConstructorMissingException;
import be.LORVAFEN.client.jsba.DBObjectFactory;
import be.LORVAFEN.messages.ErrorMessageException;
import be.LORVAFEN.typeimplementations.Relation;
import be.LORVAFEN.util.ISODateFormat;
import lombok.SneakyThrows;

import java.util.LinkedList;
import java.util.Locale;

/**
 * <p>Title: WalksDelete</p>
 * <p>Description: Presentation Function that deletes a walk</p>
 */

@InitialPresentation(initialPresentationClass = WalksOverviewPresentation.class)
public class WalksDelete extends BWWalksFunction {
	/**
	 * Set only after the combined delete has been executed.
	 */
	private boolean leave=false;

	@SneakyThrows
	private void processDeleteConfirmation() throws ASPLException{
		Walk walk=(Walk)getFromFunctionContextMandatory("WALK");
		LinkedList<ServerSingleAssignmentCommand> commands=
			new LinkedList<ServerSingleAssignmentCommand>();
		// For a formatted date D, the condition becomes EQ(WALKDATE,DATE(D)) and the SPOTS command
		// becomes RESTRICT(SPOTS,EQ(WALKDATE,DATE(D))); GSPOTS is restricted the same way.
		String walkDateChar=ISODateFormat.formatISO(walk.getWalkDate());
		// The walk and all its spots are deleted in one multiple assignment
		String spotsRestrictCond=
			new StringBuilder("EQ(WALKDATE,DATE(").append(walkDateChar).append("))").toString();
		// The walk's own delete is taken from its DML command via getServerCommand, so it can join
		// the two raw ServerDeleteCommand entries in the list.
		commands.addLast(walk.dbDeleteCommand("WALK").getServerCommand());
		commands.addLast(
			new ServerDeleteCommand("SPOTS", new StringBuilder("RESTRICT(SPOTS,").append(spotsRestrictCond).append(")").toString()));
		commands.addLast(
			new ServerDeleteCommand("GSPOTS", new StringBuilder("RESTRICT(GSPOTS,").append(spotsRestrictCond).append(")").toString()));
		try{
			try(DBConnection dbc=getDBConnection()){
				dbc.startTransaction(
					getUserData().getUserID(),
					true,
					"", // DTA
					new byte[]{}, // DCD
					TransactionMode.UPDATE).execServerCommandAndEndTransaction(
						new ServerMultipleAssignmentCommand(commands));
				leave=true;
			}
		} catch (ConnectionClosedException e){
			// Failures are logged and rethrown as ASPLApplicationException, and leave stays false.
			log(e);
			throw new ASPLApplicationException(e);
		} catch (ErrorMessageException e){
			log(e);
			throw new ASPLApplicationException(e);
		}
	}

	private void processSelectionPresentation() throws ASPLException{
		Relation res=getMatchingWalks();
		Locale locale=getUserLocale();
		if (res.size()==1){
			Walk walk;
			try{
				walk = DBObjectFactory.getObjectCollectionIgnoringMissingSetters(res, Walk.class).iterator().next();
			} catch (ConstructorMissingException e){
				throw new RuntimeException(e);
			} catch (ClassDoesNotImplementDBObjectException e){
				throw new RuntimeException(e);
			}
			DateValue wv_walkdate=new DateValue(walk.getWalkDate());
			// LANGUAGE is read before setPresentation replaces the overview, then written onto the
			// confirmation presentation so the chosen language carries over.
			PresentationValue wv_language=getPresentationValue("LANGUAGE");
			setPresentation(new WalksDeleteConfirmPresentation());
			setPresentationValue("WALKDATE", wv_walkdate);
			setPresentationValue("LANGUAGE", wv_language);
			setPresentationValue("SPOTSLIST",
				ASPLListFactory.getASPLListValue(
					getPresentation().getPresentationField("SPOTSLIST"),
					getMatchingSpots(), getUserData(), locale));
			// processDeleteConfirmation fetches this with getFromFunctionContextMandatory.
			saveInFunctionContext("WALK", walk);
		} else {
			// Zero or several matches fill WALKSLIST on the current presentation.
			setPresentationValue("WALKSLIST",
				ASPLListFactory.getASPLListValue(
					getPresentation().getPresentationField("WALKSLIST"), res, getUserData(), locale));
		}
	}

	public void doInitialLogic() throws ASPLException{
		setDefaultLanguageFromUserContext();
		// Entering with any of these four criteria set runs the selection immediately; unlike the
		// spot delete, FROMCOUNT and TOCOUNT are not checked here.
		if(	(getPresentationValue("WALKDATE")!=null) ||
			(getPresentationValue("FROMDATE")!=null) ||
			(getPresentationValue("TODATE")!=null) ||
			(getPresentationValue("SPECIESNAME")!=null))
			processSelectionPresentation();
	}

	/**
	 * A presentation named WalksOverviewPresentation (compared ignoring case) means a new selection. Any other
	 * presentation is taken as confirming the saved walk.
	 */
	public void doPresentationLogic() throws ASPLException{
		if (getPresentation().getName().equalsIgnoreCase("WalksOverviewPresentation"))
			processSelectionPresentation();
		else
			processDeleteConfirmation();
	}

	/**
	 * Looks up the localized text under WalksDelete.Text for the user's locale.
	 */
	public String getPresentationFunctionDescription(){
		return I18N.getString(getUserLocale(), "WalksDelete.Text");
	}

	public boolean leaveFunctionOnExit(){
		return leave;
	}
}
