/*
 * Tests of the rules that the jobs rely on: missing or invalid input, all-or-nothing creation,
 * range bounds, gender selection, species search and renaming. Where a page is expected to carry a
 * message, the tests call open and post directly, because Browser.run fails on any message. As in
 * the job tests, each test has its own year and name suffix so that tests sharing the one database
 * stay apart. Expected texts are looked up in English to match the Accept-Language that Browser
 * sends.
 */
package be.LORVAFEN.birdwatcher;

import static be.LORVAFEN.birdwatcher.Browser.cell;
import static be.LORVAFEN.birdwatcher.Browser.count;
import static be.LORVAFEN.birdwatcher.Browser.message;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/** The rules, branches and error paths that the jobs rest on. */
class BirdWatcherRulesTest {

	private final Browser browser = new Browser();

	/**
	 * Declares Exception only because the browser field's initializer can throw a checked one.
	 */
	BirdWatcherRulesTest() throws Exception {
	}

	private static String text(String key) {
		return I18N.getString(Locale.ENGLISH, key);
	}

	@Test
	void speciesFunctionsAskForWhatIsMissing() throws Exception {
		browser.open("ExistingSpeciesOverview.wfn");
		// Posting with no criteria at all must bring the request for criteria back as the page
		// message.
		assertEquals(text("PleaseEnterSpeciesCriteriaException.Text"), message(browser.post("ExistingSpeciesOverview.wfn")));
		browser.open("ExistingSpeciesCreate.wfn");
		// A language without a local name is refused, and the species must not be created at all.
		String page = browser.post("ExistingSpeciesCreate.wfn", "SPECIESNAME", "Robin21", "LANGUAGE", "nl");
		assertEquals(text("PleaseSpecifyBothLanguageAndNameException.Text"), message(page));
		assertFalse(browser.species("SPECIESNAME", "Robin21").contains(cell("Robin21")));
		browser.addSpecies("Wren21", "", "", false);
		browser.open("ExistingSpeciesManage.wfn?SPECIESNAME=Wren21");
		page = browser.post("ExistingSpeciesManage.wfn", "SPECIESNAME", "Wren21", "NLSPECIESNAME", "Winterkoning21");
		assertEquals(text("PleaseSpecifyBothLanguageAndNameException.Text"), message(page));
		// The form was opened for Wren21, so a different SPECIESNAME is a rename; giving a local
		// name at the same time is refused, and Wren21 must keep its name.
		page = browser.post("ExistingSpeciesManage.wfn", "SPECIESNAME", "Wren21b", "LANGUAGE", "nl", "NLSPECIESNAME", "Winterkoning21");
		assertEquals(text("CannotEnterNLNamesWhileRenamingException.Text"), message(page));
		assertTrue(browser.species("SPECIESNAME", "Wren21").contains(cell("Wren21")));
	}

	@Test
	void invalidInputAndServerErrorsComeBackAsMessages() throws Exception {
		browser.open("WalksCreate.wfn");
		// The required-field message is the bare field name plus "is required", not a localized
		// text.
		assertEquals("WALKDATE is required", message(browser.post("WalksCreate.wfn", "WALKDATE", "")));
		assertEquals(null, message(browser.post("WalksCreate.wfn", "WALKDATE", "2022-01-01")));
		// Creating the same walk twice is expected to fail with a message that names the date.
		assertTrue(message(browser.post("WalksCreate.wfn", "WALKDATE", "2022-01-01")).contains("2022-01-01"));
		browser.open("SpotsCreate.wfn");
		String page = browser.post("SpotsCreate.wfn", "WALKDATE", "2022-01-01", "SPECIESNAME", "Robin22", "SPOTCOUNT", "many", "GENDER", " ");
		// A count that is not a number gives a message naming the field SPOTCOUNT.
		assertTrue(message(page).contains("SPOTCOUNT"));
	}

	@Test
	void spotsCreateIsAllOrNothing() throws Exception {
		// The first spot is created without FWALKDATE, so no walk is made for it; the second post,
		// with both flags, clashes with that spot.
		browser.run("SpotsCreate.wfn", "WALKDATE", "2023-01-01", "SPECIESNAME", "Robin23", "SPOTCOUNT", "1", "GENDER", " ");
		browser.open("SpotsCreate.wfn");
		String page = browser.post("SpotsCreate.wfn", "WALKDATE", "2023-01-01", "FWALKDATE", "TRUE", "SPECIESNAME", "Robin23",
				"FSPECIESNAME", "TRUE", "SPOTCOUNT", "1", "GENDER", " ");
		assertTrue(message(page).contains("Robin23"));
		// Because the create failed on the spot, neither the walk nor the possible mark that its
		// flags asked for may remain.
		assertFalse(browser.run("WalksOverview.wfn", "WALKDATE", "2023-01-01").contains(cell("2023-01-01")));
		assertFalse(browser.species("POSSIBLESPECIESONLY", "TRUE", "SPECIESNAME", "Robin23").contains(cell("Robin23")));
	}

	@Test
	void fromBoundsAreInclusiveAndToBoundsExclusive() throws Exception {
		browser.addSpot("2024-01-01", "Robin24", 2, " ");
		browser.addSpot("2024-01-02", "Robin24", 3, " ");
		browser.addSpot("2024-01-03", "Robin24", 5, " ");
		// Days one to three with FROMDATE on day one and TODATE on day three: days one and two are
		// listed, day three, equal to TODATE, is not.
		String walks = browser.run("WalksOverview.wfn", "FROMDATE", "2024-01-01", "TODATE", "2024-01-03");
		assertTrue(walks.contains(cell("2024-01-01")) && walks.contains(cell("2024-01-02")) && !walks.contains(cell("2024-01-03")));
		String spots = browser.spots("SPECIESNAME", "Robin24", "FROMDATE", "2024-01-02", "TODATE", "2024-01-04");
		assertTrue(!spots.contains(cell("2024-01-01")) && spots.contains(cell("2024-01-02")) && spots.contains(cell("2024-01-03")));
		// Counts 2, 3 and 5 with FROMCOUNT 2 and TOCOUNT 5: counts 2 and 3 are listed, and 5,
		// equal to TOCOUNT, is not.
		spots = browser.spots("SPECIESNAME", "Robin24", "FROMCOUNT", "2", "TOCOUNT", "5");
		assertTrue(spots.contains(cell("2")) && spots.contains(cell("3")) && !spots.contains(cell("5")));
	}

	@Test
	void genderFilterSelectsAllUnknownKnownOrOneGender() throws Exception {
		browser.addSpot("2025-01-01", "Robin25", 1, " ");
		browser.addSpot("2025-01-01", "Robin25", 2, "m");
		browser.addSpot("2025-01-01", "Robin25", 3, "f");
		String[] species = { "SPECIESNAME", "Robin25" };
		// Browser.spots sends a blank GENDER, so all three spots are expected.
		assertEquals(3, count(browser.spots(species), cell("Robin25")));
		// With SELECTBYKNOWNORUNKNOWNGENDER but no GENDERKNOWN, only the spot with no gender is
		// expected (count 1).
		String page = browser.run("SpotsOverview.wfn", "SPECIESNAME", "Robin25", "SELECTBYKNOWNORUNKNOWNGENDER", "TRUE", "GENDER", " ");
		assertTrue(count(page, cell("Robin25")) == 1 && page.contains(cell("1")));
		// GENDERKNOWN with a blank GENDER selects both known genders; with GENDER f, as below,
		// only the female spot.
		page = browser.run("SpotsOverview.wfn", "SPECIESNAME", "Robin25", "SELECTBYKNOWNORUNKNOWNGENDER", "TRUE",
				"GENDERKNOWN", "TRUE", "GENDER", " ");
		assertTrue(count(page, cell("Robin25")) == 2 && page.contains(cell("Male")) && page.contains(cell("Female")));
		page = browser.run("SpotsOverview.wfn", "SPECIESNAME", "Robin25", "SELECTBYKNOWNORUNKNOWNGENDER", "TRUE",
				"GENDERKNOWN", "TRUE", "GENDER", "f");
		assertTrue(count(page, cell("Robin25")) == 1 && page.contains(cell("Female")));
	}

	@Test
	void speciesAreFoundByPatternLocalNameLanguageOrPossibleMark() throws Exception {
		browser.addSpecies("Blackbird26", "fr", "Merle26", false);
		browser.run("ExistingSpeciesManage.wfn?SPECIESNAME=Blackbird26", "SPECIESNAME", "Blackbird26", "LANGUAGE", "nl",
				"NLSPECIESNAME", "Merel26");
		browser.addSpecies("Thrush26", "nl", "Merle26lijster", true);
		// Blackbird26 has French Merle26 and Dutch Merel26; Thrush26 has Dutch Merle26lijster and
		// is marked possible. The species pattern matches only Blackbird26.
		String page = browser.species("SPECIESNAMEPATTERN", "Black.*26");
		assertTrue(page.contains(cell("Blackbird26")) && !page.contains(cell("Thrush26")));
		// The exact Dutch name Merel26 finds only Blackbird26, and the page is expected to show
		// its other local names too, such as Merle26.
		page = browser.species("NLSPECIESNAME", "Merel26");
		assertTrue(page.contains(cell("Merle26")) && !page.contains(cell("Thrush26")));
		// The pattern Merle26.* matches Blackbird26's French name and Thrush26's Dutch one;
		// limited to Dutch with ONLYINLANGUAGE, only Thrush26 is left.
		page = browser.species("NLSPECIESNAMEPATTERN", "Merle26.*");
		assertTrue(page.contains(cell("Blackbird26")) && page.contains(cell("Thrush26")));
		page = browser.species("NLSPECIESNAMEPATTERN", "Merle26.*", "ONLYINLANGUAGE", "TRUE", "LANGUAGE", "nl");
		assertTrue(!page.contains(cell("Blackbird26")) && page.contains(cell("Thrush26")));
		// Of the two species that match .*26, only Thrush26 is marked possible.
		page = browser.species("POSSIBLESPECIESONLY", "TRUE", "SPECIESNAMEPATTERN", ".*26");
		assertTrue(!page.contains(cell("Blackbird26")) && page.contains(cell("Thrush26")));
	}

	@Test
	void renameMovesLocalNamesAndSetsThePossibleMark() throws Exception {
		browser.addSpecies("Robin27", "nl", "Roodborst27", true);
		// Renaming Robin27 to Robin27b with ISALSOPOSSIBLE: the Dutch name is expected to follow
		// the new name, and the species stays marked possible.
		browser.run("ExistingSpeciesManage.wfn?SPECIESNAME=Robin27", "SPECIESNAME", "Robin27b", "ISALSOPOSSIBLE", "TRUE");
		assertTrue(browser.species("NLSPECIESNAME", "Roodborst27").contains(cell("Robin27b")));
		assertTrue(browser.species("POSSIBLESPECIESONLY", "TRUE", "SPECIESNAMEPATTERN", "Robin27.*").contains(cell("Robin27b")));
		// A second rename without ISALSOPOSSIBLE must still move the local name but clear the
		// possible mark.
		browser.run("ExistingSpeciesManage.wfn?SPECIESNAME=Robin27b", "SPECIESNAME", "Robin27c");
		assertTrue(browser.species("NLSPECIESNAME", "Roodborst27").contains(cell("Robin27c")));
		assertFalse(browser.species("POSSIBLESPECIESONLY", "TRUE", "SPECIESNAMEPATTERN", "Robin27.*").contains(cell("Robin27c")));
		// The check matches the whole cell, so Robin27c does not match Robin27, and the old name
		// must be gone.
		assertFalse(browser.species("SPECIESNAMEPATTERN", "Robin27.*").contains(cell("Robin27")));
	}

}
