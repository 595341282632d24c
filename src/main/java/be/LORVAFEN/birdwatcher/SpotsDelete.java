/*
 * Deletes one spot in two steps, select then confirm. Selection values are matched through
 * getMatchingSpots. Exactly one match switches to SpotsDeleteConfirmPresentation and stores the
 * Spot in the function context under SPOTS. Any other count, zero included, fills SPOTSLIST on the
 * current presentation. A later submit from any presentation not named SpotsOverviewPresentation
 * reads the stored Spot back and deletes it, after which leaveFunctionOnExit reports true.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLApplicationException;
import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.ASPLListFactory;
import be.ASPL.presentationlayer.DateValue;
import be.ASPL.presentationlayer.InitialPresentation;
import be.LORVAFEN.client.ConnectionClosedException;
import be.LORVAFEN.client.DBConnection;
import be.LORVAFEN.client.TransactionMode;
import be.LORVAFEN.client.jsba.ClassDoesNotImplementDBObjectException;
import be.LORVAFEN.client.jsba.ConstructorMissingException;
import be.LORVAFEN.client.jsba.DBObjectFactory;
import be.LORVAFEN.client.jsba.DmlCommand;
import be.LORVAFEN.messages.ErrorMessageException;
import be.LORVAFEN.typeimplementations.Relation;
import lombok.SneakyThrows;

import java.util.Locale;

/**
 * <p>Title: SpotsDelete</p>
 * <p>Description: Presentation Function that deletes a spot</p>
 */

@InitialPresentation(initialPresentationClass = SpotsOverviewPresentation.class)
public class SpotsDelete extends BWSpotsFunction {
	/**
	 * Defaults to false and is set only after the delete transaction call returns, so a failed
	 * delete keeps the function open.
	 */
	private boolean leave;

	public void doInitialLogic() throws ASPLException{
		setDefaultLanguageFromUserContext();
		// Runs the selection at once when the function is entered with any criterion already
		// filled in, so a single match goes straight to confirmation.
		if (	getPresentationValue("SPECIESNAME")!=null ||
				getPresentationValue("WALKDATE")!=null ||
				getPresentationValue("FROMDATE")!=null ||
				getPresentationValue("TODATE")!=null ||
				getPresentationValue("FROMCOUNT")!=null ||
				getPresentationValue("TOCOUNT")!=null)
			processSelectionPresentation();
	}

	private void processSelectionPresentation() throws ASPLException{
		Relation res=getMatchingSpots();
		if (res.size()==1){
			Spot spot;
			try{
				spot = DBObjectFactory.getObjectCollectionIgnoringMissingSetters(res, Spot.class).iterator().next();
			} catch (ConstructorMissingException e){
				throw new RuntimeException(e);
			} catch (ClassDoesNotImplementDBObjectException e){
				throw new RuntimeException(e);
			}
			// Swapped first so the four setPresentationValue calls below target the confirm
			// presentation.
			setPresentation(new SpotsDeleteConfirmPresentation());
			DateValue wv_walkdate=new DateValue(spot.getWalkDate());
			setPresentationValue("WALKDATE", wv_walkdate);
			setPresentationValue("SPECIESNAME", spot.getSpeciesName());
			setPresentationValue("SPOTCOUNT", spot.getSpotCount());
			setPresentationValue("GENDER", spot.getGender());
			// doPresentationLogic fetches this entry with getFromFunctionContextMandatory, so the
			// delete step depends on it being saved here.
			saveInFunctionContext("SPOTS", spot);
		} else {
			Locale locale=getUserLocale();
			setPresentationValue("SPOTSLIST",
				ASPLListFactory.getASPLListValue(
					getPresentation().getPresentationField("SPOTSLIST"),
					res, getUserData(), locale));
		}
	}

	@SneakyThrows
	public void doPresentationLogic() throws ASPLException{
		if (getPresentation().getName().equalsIgnoreCase("SpotsOverviewPresentation")) {
			processSelectionPresentation();
		} else {
			Spot spot=(Spot)getFromFunctionContextMandatory("SPOTS");
			try{
				try(DBConnection dbc=getDBConnection()){
					// A spot whose gender is a blank is deleted from SPOTS; any other gender
					// targets GSPOTS.
					DmlCommand.execDmlCommandAndEndTransaction(
						dbc.startTransaction(
							getUserData().getUserID(),
							true,
							"", // DTA
							new byte[]{}, // DCD
							TransactionMode.UPDATE),
						spot.dbDeleteCommand((spot.getGender()==' ' ? "SPOTS" : "GSPOTS")));
					leave=true;
				}
			} catch (ConnectionClosedException e){
				// Both failure types are logged and rethrown as ASPLApplicationException, and
				// leave stays false.
				log(e);
				throw new ASPLApplicationException(e);
			} catch (ErrorMessageException e){
				log(e);
				throw new ASPLApplicationException(e);
			}
		}
	}

	public String getPresentationFunctionDescription(){
		return I18N.getString(getUserLocale(), "SpotsDelete.Text");
	}

	public boolean leaveFunctionOnExit(){
		return leave;
	}
}
