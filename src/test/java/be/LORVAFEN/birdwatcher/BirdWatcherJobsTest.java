/*
 * End-to-end tests, one for each user job, that drive the functions over HTTP through Browser and
 * check the returned HTML as plain text. Each test uses its own year and its own two-digit suffix
 * on species names, so tests that share the one running program and database never see each
 * other's rows. JUnit builds a new test instance, and so a new Browser with its own cookie store,
 * for each test method, so each test runs in its own session. Setup goes through the same
 * functions that are being checked (addSpecies, addSpot), so a broken create shows up in many
 * tests at once.
 */
package be.LORVAFEN.birdwatcher;

import static be.LORVAFEN.birdwatcher.Browser.cell;
import static be.LORVAFEN.birdwatcher.Browser.message;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/** One test a job of shared/JOBS.md, each with its own data, entered through the functions. */
class BirdWatcherJobsTest {

	private final Browser browser = new Browser();

	/**
	 * The empty constructor only declares Exception: the browser field's initializer can throw a
	 * checked exception, and Java allows that only when every constructor declares it.
	 */
	BirdWatcherJobsTest() throws Exception {
	}

	@Test
	void startPageShowsTheTitleAndKeepsItOnOk() throws Exception {
		// English is expected because Browser sends Accept-Language en with every request; posting
		// the start page's form must show the same title again.
		String title = "<h1>" + I18N.getString(Locale.ENGLISH, "BirdWatcher.Text") + "</h1>";
		assertTrue(browser.open("BirdWatcher.wfn").contains(title));
		assertTrue(browser.post("BirdWatcher.wfn").contains(title));
	}

	@Test
	void walksCreateAddsTheWalkAndPrefillsSpotsCreate() throws Exception {
		// After the walk is created, a fresh SpotsCreate form is expected to come up with that
		// walk's date already in its WALKDATE input.
		browser.run("WalksCreate.wfn", "WALKDATE", "2002-01-01");
		assertTrue(browser.open("SpotsCreate.wfn").contains("name=\"WALKDATE\" value=\"2002-01-01\""));
		assertTrue(browser.run("WalksOverview.wfn", "WALKDATE", "2002-01-01").contains(cell("2002-01-01")));
	}

	@Test
	void walksOverviewListsWalksWithTheirSpeciesAnnotated() throws Exception {
		// An annotated name reads as species -local name-, using the name in the requested
		// LANGUAGE; Wren03 has no Dutch name and so is expected as "Wren03 - -".
		browser.addSpecies("Robin03", "nl", "Roodborst03", false);
		browser.addSpot("2003-01-01", "Robin03", 2, " ");
		browser.addSpot("2003-01-01", "Wren03", 1, "m");
		String page = browser.run("WalksOverview.wfn", "WALKDATE", "2003-01-01", "LANGUAGE", "nl");
		assertTrue(page.contains(cell("2003-01-01")));
		assertTrue(page.contains(cell("Robin03 -Roodborst03-")));
		assertTrue(page.contains(cell("Wren03 - -")));
	}

	@Test
	void walksManageListsSeveralWalksAndDetailsOne() throws Exception {
		browser.addSpecies("Robin04", "fr", "Rougegorge04", false);
		browser.addSpot("2004-01-01", "Robin04", 3, "f");
		browser.addSpot("2004-02-01", "Robin04", 1, " ");
		// FROMDATE and TODATE select a range that lists both walks; a single WALKDATE then opens
		// the details of one walk.
		String list = browser.run("WalksManage.wfn", "FROMDATE", "2004-01-01", "TODATE", "2004-12-31");
		assertTrue(list.contains(cell("2004-01-01")) && list.contains(cell("2004-02-01")));
		String details = browser.run("WalksManage.wfn", "WALKDATE", "2004-01-01", "LANGUAGE", "nl");
		assertTrue(details.contains("WALKDATE: 2004-01-01"));
		// The cells must be adjacent in this order: species, annotated name (no Dutch name, so "-
		// -"), count, and gender "f" shown as Female.
		assertTrue(details.contains(cell("Robin04") + cell("Robin04 - -") + cell("3") + cell("Female")));
		// This post goes to the WalksManage function still open from the details run and changes
		// only LANGUAGE, so the French name is expected in the annotation.
		assertTrue(browser.post("WalksManage.wfn", "LANGUAGE", "fr").contains(cell("Robin04 -Rougegorge04-")));
	}

	@Test
	void walksDeleteRemovesTheWalkAndAllItsSpots() throws Exception {
		browser.addSpot("2005-01-01", "Robin05", 2, " ");
		browser.addSpot("2005-01-01", "Wren05", 1, "m");
		// The confirmation lists every spot of the walk before anything is removed; the plain post
		// that follows confirms the delete.
		String confirmation = browser.run("WalksDelete.wfn", "WALKDATE", "2005-01-01", "LANGUAGE", "en");
		assertTrue(confirmation.contains(cell("Robin05")) && confirmation.contains(cell("Wren05")));
		assertTrue(browser.post("WalksDelete.wfn").contains("Done."));
		// Matching on the date followed by </td> catches the date at the end of any cell, not only
		// a cell that holds nothing else.
		assertFalse(browser.spots("WALKDATE", "2005-01-01").contains("2005-01-01</td>"));
		assertFalse(browser.run("WalksOverview.wfn", "WALKDATE", "2005-01-01").contains(cell("2005-01-01")));
	}

	@Test
	void spotsCreateAddsTheSpotWithItsWalkAndPossibleSpecies() throws Exception {
		// Both flags FWALKDATE and FSPECIESNAME are set, and afterwards the test expects the walk
		// in WalksOverview and the species among the possible ones.
		browser.run("SpotsCreate.wfn", "WALKDATE", "2006-01-01", "FWALKDATE", "TRUE", "SPECIESNAME", "Robin06",
				"FSPECIESNAME", "TRUE", "SPOTCOUNT", "4", "GENDER", "f");
		assertTrue(browser.spots("SPECIESNAME", "Robin06").contains(cell("2006-01-01") + cell("4") + cell("true") + cell("Female")));
		assertTrue(browser.run("WalksOverview.wfn", "WALKDATE", "2006-01-01").contains(cell("2006-01-01")));
		assertTrue(browser.species("POSSIBLESPECIESONLY", "TRUE", "SPECIESNAME", "Robin06").contains(cell("Robin06")));
	}

	@Test
	void spotsOverviewListsSpotsWithTheAnnotatedName() throws Exception {
		browser.addSpecies("Robin07", "nl", "Roodborst07", false);
		browser.addSpot("2007-01-01", "Robin07", 5, " ");
		String page = browser.spots("SPECIESNAME", "Robin07", "LANGUAGE", "nl");
		// The row must hold species, annotated name, date and count in adjacent cells, in that
		// order.
		assertTrue(page.contains(cell("Robin07") + cell("Robin07 -Roodborst07-") + cell("2007-01-01") + cell("5")));
	}

	@Test
	void spotsDeleteRemovesTheSpotWithOrWithoutGender() throws Exception {
		browser.addSpot("2008-01-01", "Robin08", 2, " ");
		browser.addSpot("2008-01-01", "Wren08", 1, "m");
		// A blank GENDER still selects Wren08's male spot, and the confirmation shows its recorded
		// gender; Robin08, recorded with a blank gender, shows "-".
		assertTrue(browser.run("SpotsDelete.wfn", "SPECIESNAME", "Wren08", "GENDER", " ").contains("GENDER: Male"));
		assertTrue(browser.post("SpotsDelete.wfn").contains("Done."));
		assertTrue(browser.run("SpotsDelete.wfn", "SPECIESNAME", "Robin08", "GENDER", " ").contains("GENDER: -"));
		assertTrue(browser.post("SpotsDelete.wfn").contains("Done."));
		// After both deletes no spot of that walk may remain.
		assertFalse(browser.spots("WALKDATE", "2008-01-01").contains("2008-01-01</td>"));
	}

	@Test
	void existingSpeciesCreateAddsTheSpeciesItsLocalNameAndPossibleMark() throws Exception {
		browser.addSpecies("Robin09", "nl", "Roodborst09", true);
		// The language is expected in upper case in the cell just before the local name.
		assertTrue(browser.species("SPECIESNAME", "Robin09").contains(cell("NL") + cell("Roodborst09")));
		assertTrue(browser.species("POSSIBLESPECIESONLY", "TRUE", "SPECIESNAME", "Robin09").contains(cell("Robin09")));
	}

	@Test
	void existingSpeciesOverviewListsSpeciesWithAllTheirLocalNames() throws Exception {
		browser.addSpecies("Robin10", "nl", "Roodborst10", false);
		// The criteria in the query string select Robin10 at once, and the post adds a French name
		// next to the Dutch one.
		browser.run("ExistingSpeciesManage.wfn?SPECIESNAME=Robin10", "SPECIESNAME", "Robin10", "LANGUAGE", "fr",
				"NLSPECIESNAME", "Rougegorge10");
		browser.addSpecies("Wren10", "", "", false);
		// Two names separated by a comma in SPECIESNAME must list both species: Robin10 with both
		// of its local names, and Wren10 with none.
		String page = browser.species("SPECIESNAME", "Robin10, Wren10");
		assertTrue(page.contains(cell("Roodborst10")) && page.contains(cell("Rougegorge10")));
		assertTrue(page.contains(cell("Wren10")));
	}

	@Test
	void existingSpeciesManageAddsChangesAndDeletesLocalNames() throws Exception {
		browser.addSpecies("Robin11", "nl", "Roodborst11", false);
		browser.open("ExistingSpeciesManage.wfn?SPECIESNAME=Robin11");
		// The first post adds a French name; the second gives the same language again, and the old
		// name Rouge11 is expected to be replaced, not kept beside the new one.
		browser.post("ExistingSpeciesManage.wfn", "SPECIESNAME", "Robin11", "LANGUAGE", "fr", "NLSPECIESNAME", "Rouge11");
		String page = browser.post("ExistingSpeciesManage.wfn", "SPECIESNAME", "Robin11", "LANGUAGE", "fr",
				"NLSPECIESNAME", "Rougegorge11", "ISALSOPOSSIBLE", "TRUE");
		assertNull(message(page));
		assertTrue(page.contains(cell("FR") + cell("Rougegorge11")) && !page.contains(cell("Rouge11")));
		assertTrue(page.contains("name=\"ISALSOPOSSIBLE\" value=\"TRUE\" checked"));
		// Sending a language without NLSPECIESNAME is expected to delete that language's name, and
		// leaving out ISALSOPOSSIBLE to clear the checkbox.
		page = browser.post("ExistingSpeciesManage.wfn", "SPECIESNAME", "Robin11", "LANGUAGE", "nl");
		assertFalse(page.contains(cell("Roodborst11")));
		assertFalse(page.contains("checked"));
	}

	@Test
	void existingSpeciesDeleteRemovesTheSpeciesItsLocalNamesAndPossibleMark() throws Exception {
		browser.addSpecies("Robin12", "nl", "Roodborst12", true);
		// The delete page must show the species' local names before the post confirms the delete;
		// UNMARKASPOSSIBLE also removes the possible mark.
		assertTrue(browser.run("ExistingSpeciesDelete.wfn", "SPECIESNAME", "Robin12").contains(cell("Roodborst12")));
		assertTrue(browser.post("ExistingSpeciesDelete.wfn", "UNMARKASPOSSIBLE", "TRUE").contains("Done."));
		// Each of the three lookups (by name, by local name, by possible mark) must no longer find
		// the species.
		assertFalse(browser.species("SPECIESNAME", "Robin12").contains(cell("Robin12")));
		assertFalse(browser.species("NLSPECIESNAME", "Roodborst12").contains(cell("Robin12")));
		assertFalse(browser.species("POSSIBLESPECIESONLY", "TRUE", "SPECIESNAME", "Robin12").contains(cell("Robin12")));
	}

	@Test
	void possibleSpeciesCreateAndDeleteMarkAndUnmarkTheSpecies() throws Exception {
		browser.run("PossibleSpeciesCreate.wfn", "SPECIESNAME", "Robin13");
		assertTrue(browser.species("POSSIBLESPECIESONLY", "TRUE", "SPECIESNAME", "Robin13").contains(cell("Robin13")));
		browser.run("PossibleSpeciesDelete.wfn", "SPECIESNAME", "Robin13");
		assertFalse(browser.species("POSSIBLESPECIESONLY", "TRUE", "SPECIESNAME", "Robin13").contains(cell("Robin13")));
	}

	@Test
	void multipartFormsReachTheSameFunctions() throws Exception {
		// The .wfu URL reaches the same SpotsCreate function through a multipart post, without
		// FSPECIESNAME this time.
		browser.run("SpotsCreate.wfu", "WALKDATE", "2015-01-01", "FWALKDATE", "TRUE", "SPECIESNAME", "Robin15",
				"SPOTCOUNT", "6", "GENDER", " ");
		String page = browser.run("SpotsOverview.wfu", "SPECIESNAME", "Robin15", "GENDER", " ");
		assertTrue(page.contains("enctype=\"multipart/form-data\""));
		// A blank gender is shown as "-", and this row has "false" where the row created with
		// FSPECIESNAME in spotsCreate shows "true".
		assertTrue(page.contains(cell("2015-01-01") + cell("6") + cell("false") + cell("-")));
	}

	@Test
	void criteriaInTheQueryStringSelectAtOnce() throws Exception {
		browser.addSpecies("Robin16", "nl", "Roodborst16", false);
		// Only a GET is sent: the query-string criteria alone must fill the form and list the
		// local names.
		String page = browser.open("ExistingSpeciesManage.wfn?SPECIESNAME=Robin16");
		assertTrue(page.contains("name=\"SPECIESNAME\" value=\"Robin16\""));
		assertTrue(page.contains(cell("NL") + cell("Roodborst16")));
	}

	@Test
	void leavingAFunctionResumesTheSuspendedOneWithCurrentData() throws Exception {
		// This call leaves SpotsOverview open in the session, with Robin17 not yet listed.
		assertFalse(browser.spots("SPECIESNAME", "Robin17").contains(cell("Robin17")));
		String page = browser.run("SpotsCreate.wfn", "WALKDATE", "2017-01-01", "SPECIESNAME", "Robin17", "SPOTCOUNT", "1",
				"GENDER", " ");
		// After the create succeeds, the page is expected to be the suspended SpotsOverview again,
		// now listing the new spot exactly once, so it must have read the data anew.
		assertTrue(page.contains("<h1>" + I18N.getString(Locale.ENGLISH, "SpotsOverview.Text") + "</h1>"));
		assertEquals(1, Browser.count(page, cell("Robin17")));
	}

}
