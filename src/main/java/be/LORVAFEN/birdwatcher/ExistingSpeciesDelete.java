/*
 * Deletes one existing species together with its national-language names, in two steps. The
 * overview presentation narrows the species set. Once exactly one species matches, a confirmation
 * screen shows its name and national names, and the delete commands are built and parked in the
 * function context. On confirmation those commands, plus an optional unassert from
 * POSSIBLESPECIES, run in one update transaction, and the function is then left. While several
 * species still match, only the species list is refreshed.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLApplicationException;
import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.ASPLListFactory;
import be.ASPL.presentationlayer.InitialPresentation;
import be.ASPL.presentationlayer.LogicalValue;
import be.LORVAFEN.client.ConnectionClosedException;
import be.LORVAFEN.client.DBConnection;
import be.LORVAFEN.client.TransactionMode;
import be.LORVAFEN.client.jsba.ClassDoesNotImplementDBObjectException;
import be.LORVAFEN.client.jsba.ConstructorMissingException;
import be.LORVAFEN.client.jsba.DBObjectFactory;
import be.LORVAFEN.client.jsba.DmlAssignmentCommand;
import be.LORVAFEN.client.jsba.DmlCommand;
import be.LORVAFEN.client.jsba.DmlMultipleAssignmentCommand;
import be.LORVAFEN.messages.ErrorMessageException;
import be.LORVAFEN.typeimplementations.NameIdentifier;
import be.LORVAFEN.typeimplementations.Relation;
import be.LORVAFEN.typeimplementations.Tuple;

import java.util.LinkedList;
import java.util.Locale;

@InitialPresentation(initialPresentationClass=ExistingSpeciesOverviewPresentation.class)
public class ExistingSpeciesDelete extends BWSpeciesFunction  {

	private static final String NLSPECIESNAMELIST="NLSPECIESNAMELIST";
	private static final NameIdentifier NLSPECIESNAMELIST_I=NameIdentifier.get(NLSPECIESNAMELIST);

	/**
	 * Set only after the delete transaction returns; leaveFunctionOnExit reports it, so a failed
	 * delete keeps the user inside this function.
	 */
	private boolean leave=false;

	/**
	 * Relies on processSelectionPresentation having saved "commands" and "UNMARKASPOSSIBLE" in the
	 * function context on an earlier round.
	 */
	private void processDeleteConfirmation() throws ASPLException {
		try(DBConnection dbc=getDBConnection()) {
			@SuppressWarnings("unchecked")
			LinkedList<DmlAssignmentCommand> commands=(LinkedList<DmlAssignmentCommand>)getFromFunctionContextMandatory("commands");
			// The unassert is appended after all delete commands, and only when the user ticked
			// the checkbox.
			if(((LogicalValue)getPresentationValue("UNMARKASPOSSIBLE")).getValue()) {
				commands.addLast((DmlAssignmentCommand)getFromFunctionContextMandatory("UNMARKASPOSSIBLE"));
			}
			// Wrapping the list in one multiple assignment makes every delete, and the optional
			// unassert, commit or fail together in a single update transaction for the current
			// user.
			DmlCommand.execDmlCommandAndEndTransaction(dbc.startTransaction(getUserData().getUserID(), true, "", new byte[0], TransactionMode.UPDATE), new DmlMultipleAssignmentCommand(commands));
			leave=true;
		} catch (ConnectionClosedException e) {
			log(e);
			throw new ASPLApplicationException(e);
		} catch (ErrorMessageException e) {
			log(e);
			throw new ASPLApplicationException(e);
		}
	}

	private void processSelectionPresentation() throws ASPLException {
		Relation r=getMatchingSpecies();

		// Exactly one match moves to the confirmation screen; zero or several matches only refill
		// the species list.
		if(r.size()==1) {
			ExistingSpecies es=null;
			try {
				// Builds the ExistingSpecies from the single tuple, ignoring tuple attributes that
				// have no setter, such as the national-name list.
				es=DBObjectFactory.getObjectCollectionIgnoringMissingSetters(r,ExistingSpecies.class).iterator().next();
			} catch (ConstructorMissingException e) {
				throw new ASPLApplicationException(e);
			} catch (ClassDoesNotImplementDBObjectException e) {
				throw new ASPLApplicationException(e);
			}
			setPresentation(new ExistingSpeciesDeleteConfirmPresentation());
			setPresentationValue("SPECIESNAME",es.getSpeciesName());    				
			// The national names arrive as a relation-valued attribute of that same tuple.
			Relation nlNames=r.iterator().next().rvaValue(NLSPECIESNAMELIST_I);
			Locale locale=getUserLocale();
			// Runs after setPresentation, so the list field definition comes from the confirmation
			// presentation.
			setPresentationValue("NLSPECIESNAMELIST", ASPLListFactory.getASPLListValue(getPresentation().getPresentationField(NLSPECIESNAMELIST),nlNames,getUserData(),locale));
			LinkedList<DmlAssignmentCommand> commands=new LinkedList<DmlAssignmentCommand>();
			// One delete for the species, then one per national name; a species with two names
			// yields three commands.
			commands.add(es.dbDeleteCommand("EXISTINGSPECIES"));
			for(Tuple nlNameTuple:nlNames) {
				commands.add(new NLSpeciesName(es.getSpeciesName(), nlNameTuple.valueText(ATTRIBUTENAMES.LANGUAGE_I), nlNameTuple.valueText(ATTRIBUTENAMES.NLSPECIESNAME_I)).dbDeleteCommand("NLSPECIESNAME"));
			}
			saveInFunctionContext("commands", commands);
			// Saved unconditionally; processDeleteConfirmation uses it only if the checkbox is
			// ticked.
			saveInFunctionContext("UNMARKASPOSSIBLE", es.dbUnAssertCommand("POSSIBLESPECIES"));
		} else {
			Locale locale=getUserLocale(); 
			setPresentationValue("SPECIESLIST", ASPLListFactory.getASPLListValue(getPresentation().getPresentationField("SPECIESLIST"),r,getUserData(),locale));    			
		}
	}

	@Override
	public void doInitialLogic() throws ASPLException {
		setDefaultLanguageFromUserContext();
		// Searches straight away only when the function starts with a name or pattern criterion
		// already filled in.
		if(getPresentationValue("SPECIESNAME")!=null || getPresentationValue("NLSPECIESNAME")!=null || getPresentationValue("SPECIESNAMEPATTERN") != null || getPresentationValue("NLSPECIESNAMEPATTERN") != null) {
			processSelectionPresentation();
		}
	}

	@Override
	public void doPresentationLogic() throws ASPLException {
		// Dispatches on the current presentation's class: the search screen selects, any other
		// screen confirms.
		if (getPresentation() instanceof ExistingSpeciesOverviewPresentation) {
			processSelectionPresentation();
		} else {
			processDeleteConfirmation();
		}

	}

	@Override
	public void doResumeLogic() throws ASPLException {
		doPresentationLogic();
	}

	public String getPresentationFunctionDescription() {
		return I18N.getString(getUserLocale(),"ExistingSpeciesDelete.Text");
	}

	@Override
	public boolean leaveFunctionOnExit() {
		return leave ;
	}

}
