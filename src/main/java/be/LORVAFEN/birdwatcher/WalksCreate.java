/*
 * Creates a walk from the date entered on WalkPresentation. Each presentation submit inserts a new
 * Walk into the WALK relvar in one update transaction and then keeps the date in the session
 * context.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLApplicationException;
import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.DateValue;
import be.ASPL.presentationlayer.InitialPresentation;
import be.LORVAFEN.client.ConnectionClosedException;
import be.LORVAFEN.client.DBConnection;
import be.LORVAFEN.client.TransactionMode;
import be.LORVAFEN.client.jsba.DmlCommand;
import be.LORVAFEN.messages.ErrorMessageException;
import lombok.SneakyThrows;

/**
 * <p>Title: WalksCreate</p>
 * <p>Description: Presentation Function that creates a new walk</p>
 */

@InitialPresentation(initialPresentationClass = WalkPresentation.class)
public final class WalksCreate extends BWWalksFunction {
	public WalksCreate(){
	}

	public void doInitialLogic(){
	}

	/**
	 * The cast assumes WALKDATE holds a DateValue. The date is saved in the session only after
	 * execDmlCommandAndEndTransaction returns, so a failed insert leaves the session untouched.
	 * Connection and error-message failures are logged and rethrown as ASPLApplicationException.
	 */
	@SneakyThrows
	public void doPresentationLogic() throws ASPLException{
		try{
			try(DBConnection dbc=getDBConnection()){
				DateValue walkDate=(DateValue)getPresentationValue("WALKDATE");
				DmlCommand.execDmlCommandAndEndTransaction(
					dbc.startTransaction(
						getUserData().getUserID(),
						true,
						"", // DTA
						new byte[]{}, // DCD
						TransactionMode.UPDATE),
					new Walk(walkDate.getDate()).dbAddCommand("WALK"));
				saveInSessionContext("WALKDATE", walkDate);
			}
		} catch (ConnectionClosedException e){
			log(e);
			throw new ASPLApplicationException(e);
		} catch (ErrorMessageException e){
			log(e);
			throw new ASPLApplicationException(e);
		}
	}

	public String getPresentationFunctionDescription(){
		return I18N.getString(getUserLocale(), "WalksCreate.Text");
	}
}
