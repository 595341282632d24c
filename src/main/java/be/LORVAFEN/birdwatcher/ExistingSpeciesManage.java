/*
 * Lets the user edit one existing species: rename it, toggle whether it is also a possible
 * species, and add, change or remove one national-language name per submission. Selection works
 * through the overview presentation. Once one species matches, the details presentation is shown,
 * and refreshInfo fills it and stores the species object in the function context. processOK
 * compares the entered values with that stored object and builds a list of server commands. It
 * runs them in one update transaction, then refreshes from the database.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLApplicationException;
import be.ASPL.presentationlayer.ASPLException;
import be.ASPL.presentationlayer.ASPLListFactory;
import be.ASPL.presentationlayer.InitialPresentation;
import be.ASPL.presentationlayer.LogicalValue;
import be.ASPL.presentationlayer.OnLinePresentationFunctionCharacteristics;
import be.ASPL.presentationlayer.PresentationValue;
import be.ASPL.presentationlayer.StringValue;
import be.LORVAFEN.client.ConnectionClosedException;
import be.LORVAFEN.client.DBConnection;
import be.LORVAFEN.client.NoUpdatesException;
import be.LORVAFEN.client.ServerDeleteCommand;
import be.LORVAFEN.client.ServerMultipleAssignmentCommand;
import be.LORVAFEN.client.ServerSingleAssignmentCommand;
import be.LORVAFEN.client.ServerUpdateCommand;
import be.LORVAFEN.client.TransactionMode;
import be.LORVAFEN.client.jsba.ClassDoesNotImplementDBObjectException;
import be.LORVAFEN.client.jsba.ConstructorMissingException;
import be.LORVAFEN.client.jsba.DBObjectFactory;
import be.LORVAFEN.messages.ErrorMessageException;
import be.LORVAFEN.typeimplementations.NameIdentifier;
import be.LORVAFEN.typeimplementations.Relation;
import be.LORVAFEN.typeimplementations.Tuple;
import be.LORVAFEN.util.BracketParser;

import java.util.LinkedList;
import java.util.Locale;

@InitialPresentation(initialPresentationClass=ExistingSpeciesOverviewPresentation.class)
@OnLinePresentationFunctionCharacteristics(descriptionLocalizationKey ="ExistingSpeciesManage.Text", leaveFunctionOnExit = false )

public class ExistingSpeciesManage extends BWSpeciesFunction {

	/**
	 * ISALSOPOSSIBLE is the checkbox field on the screen; ISPOSSIBLE is the tuple attribute that
	 * fills it.
	 */
	private static final String ISALSOPOSSIBLE="ISALSOPOSSIBLE";
	private static final NameIdentifier ISPOSSIBLE=NameIdentifier.get("ISPOSSIBLE");


	private static final String SPECIESLIST="SPECIESLIST";
	private static final String NLSPECIESNAMELIST="NLSPECIESNAMELIST";
	private static final NameIdentifier NLSPECIESNAMELIST_I=NameIdentifier.get(NLSPECIESNAMELIST);
	
	private void processOK() throws ASPLException { 
		try(DBConnection dbc=getDBConnection()) {
			ExistingSpecies species=(ExistingSpecies) getFromFunctionContextMandatory("EXISTINGSPECIES");
			// The pre-update state keeps the old name, which the rename commands need in order to
			// find rows after setSpeciesName changes species.
			ExistingSpecies oldSpecies=(ExistingSpecies) species.getPreUpdateState();
			String newSpeciesName=((StringValue)getPresentationValue("SPECIESNAME")).getString();
			LinkedList<ServerSingleAssignmentCommand> commands=new LinkedList<ServerSingleAssignmentCommand>();
			PresentationValue language_wv=getPresentationValue("LANGUAGE");
			PresentationValue nlName_wv=getPresentationValue("NLSPECIESNAME");
// Rename branch, taken when the entered name differs from the stored species name.
if(!newSpeciesName.equals(species.getSpeciesName())) {
	// National names cannot be edited in the same submission as a rename; either field being
	// present aborts before any command is built.
	if (language_wv!=null || nlName_wv!=null) {
		throw new CannotEnterNLNamesWhileRenamingException();
	}
	species.setSpeciesName(newSpeciesName);
	try {
		commands.addLast(species.dbUpdateCommand("EXISTINGSPECIES").getServerCommand());
	} catch (NoUpdatesException e) {
		throw new RuntimeException(e); //we've got a new species name!
	}
	// Moves every NLSPECIESNAME row from the old name to the new one. Both names go through
	// BracketParser.meta before being embedded in the expression strings.
	commands.addLast(new ServerUpdateCommand("NLSPECIESNAME",
			"RESTRICT(NLSPECIESNAME,EQ(SPECIESNAME,STRING("+BracketParser.meta(oldSpecies.getSpeciesName())+")))",
			"SPECIESNAME(STRING("+BracketParser.meta(newSpeciesName)+"))"
			));
	
	// Unchecked: the old POSSIBLESPECIES row is unasserted before the rename update runs. Checked:
	// rows are renamed and the species is then asserted under its new name.
	if(!((LogicalValue)getPresentationValue("ISALSOPOSSIBLE")).getValue())
	{
		commands.addLast(oldSpecies.dbUnAssertCommand("POSSIBLESPECIES").getServerCommand());
	}
	commands.addLast(new ServerUpdateCommand("POSSIBLESPECIES",
			"RESTRICT(POSSIBLESPECIES,EQ(SPECIESNAME,STRING("+BracketParser.meta(oldSpecies.getSpeciesName())+")))",
			"SPECIESNAME(STRING("+BracketParser.meta(newSpeciesName)+"))"
			));
	if(((LogicalValue)getPresentationValue("ISALSOPOSSIBLE")).getValue())
	{
		commands.addLast(species.dbAssertCommand("POSSIBLESPECIES").getServerCommand());
	}
} else {
			// Without a rename, the checkbox alone decides whether the species is asserted into or
			// unasserted from POSSIBLESPECIES.
			if(((LogicalValue)getPresentationValue("ISALSOPOSSIBLE")).getValue())
			{
				commands.addLast(species.dbAssertCommand("POSSIBLESPECIES").getServerCommand());
			} else {
				commands.addLast(species.dbUnAssertCommand("POSSIBLESPECIES").getServerCommand());
			}

			// Language and name given: any row for this species and ISO2 language first gets the
			// new name, then the full tuple is asserted.
			if (language_wv!=null) {
				if (nlName_wv!=null) {
					commands.addLast(new ServerUpdateCommand("NLSPECIESNAME",
							"RESTRICT(NLSPECIESNAME,AND(EQ(SPECIESNAME,STRING("+BracketParser.meta(species.getSpeciesName())+")),EQ(LANGUAGE,LANGUAGE(ISO2("+BracketParser.meta(((StringValue)language_wv).getString())+")))))",
							"NLSPECIESNAME(STRING("+BracketParser.meta(((StringValue)nlName_wv).getString())+"))"
							));
					commands.addLast(new NLSpeciesName(
							species.getSpeciesName(),
							((StringValue)language_wv).getString(),
							((StringValue)nlName_wv).getString()
							).dbAssertCommand("NLSPECIESNAME").getServerCommand());
				} else {
					// Language without a name removes this species' national name for that
					// language.
					commands.addLast(new ServerDeleteCommand("NLSPECIESNAME",
							"RESTRICT(NLSPECIESNAME,AND(EQ(SPECIESNAME,STRING("+BracketParser.meta(species.getSpeciesName())+")),EQ(LANGUAGE,LANGUAGE(ISO2("+BracketParser.meta(((StringValue)language_wv).getString())+")))))"
							));
				}
			} else {
				if (nlName_wv!=null) {
					// A name without a language is rejected.
					throw new PleaseSpecifyBothLanguageAndNameException();
				}
			}
		}
			// All collected commands run as one multiple assignment in a single update
			// transaction.
			dbc.startTransaction(getUserData().getUserID(), true, "", new byte[0], TransactionMode.UPDATE).execServerCommandAndEndTransaction(new ServerMultipleAssignmentCommand(commands));
		} catch (ConnectionClosedException e) {
			log(e);
			throw new ASPLApplicationException(e);
		} catch (ErrorMessageException e) {
			log(e);
			throw new ASPLApplicationException(e);
		}
		// Runs only after a successful commit. It re-queries the matching species and refreshes
		// both the screen and the stored species from the result.
		refreshInfo(getMatchingSpecies());
		setPresentationValue("LANGUAGE", ""); //we've entered a couple of names, so let's clear these fields
		setPresentationValue("NLSPECIESNAME", "");
	}

	private void processSelectionPresentation() throws ASPLException {
		Relation r=getMatchingSpecies();

		if(r.size()==1) {
			// The presentation is switched before refreshInfo, because refreshInfo looks up list
			// fields on the current presentation.
			setPresentation(new ExistingSpeciesManageDetailsPresentation());
			refreshInfo(r);
		} else {
			Locale locale=getUserLocale(); 
			setPresentationValue(SPECIESLIST, ASPLListFactory.getASPLListValue(getPresentation().getPresentationField(SPECIESLIST),r,getUserData(),locale));
		}
	}

	/**
	 * Uses only the first tuple of r, so the relation must not be empty; callers pass a one-tuple
	 * result.
	 */
	private void refreshInfo(Relation r) throws ASPLApplicationException, ASPLException {
		ExistingSpecies species=null;
		try {
			species=DBObjectFactory.getObjectCollectionIgnoringMissingSetters(r,ExistingSpecies.class).iterator().next();
		} catch (ConstructorMissingException e) {
			throw new ASPLApplicationException(e);
		} catch (ClassDoesNotImplementDBObjectException e) {
			throw new ASPLApplicationException(e);
		} 
		setPresentationValue("SPECIESNAME",species.getSpeciesName());
		Tuple t=r.iterator().next();
		setPresentationValue(ISALSOPOSSIBLE, t.valueText(ISPOSSIBLE));
		Relation nlNames=t.rvaValue(NLSPECIESNAMELIST_I);
		Locale locale=getUserLocale();
		setPresentationValue(NLSPECIESNAMELIST, ASPLListFactory.getASPLListValue(getPresentation().getPresentationField(NLSPECIESNAMELIST),nlNames,getUserData(),locale));
		// The stored object becomes the baseline that the next processOK compares against.
		saveInFunctionContext("EXISTINGSPECIES", species);
	}

	@Override
	public void doInitialLogic() throws ASPLException {
		setDefaultLanguageFromUserContext();
		if(getPresentationValue("SPECIESNAME")!=null || getPresentationValue("NLSPECIESNAME")!=null || getPresentationValue("SPECIESNAMEPATTERN") != null || getPresentationValue("NLSPECIESNAMEPATTERN") != null) {
			processSelectionPresentation();
		}
	}

	@Override
	public void doPresentationLogic() throws ASPLException {
		// Dispatches on the presentation name, case-insensitively: the overview screen selects,
		// the details screen saves.
		if (getPresentation().getName().equalsIgnoreCase("ExistingSpeciesOverviewPresentation")) {
			processSelectionPresentation();
		} else {
			processOK();
		}
	}

	@Override
	public void doResumeLogic() throws ASPLException {
		doPresentationLogic();
	}

}
