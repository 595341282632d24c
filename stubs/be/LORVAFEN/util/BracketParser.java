// Stand-in for the maker's DBMS client library (not the real one): escapes text that stands inside a
// selector's brackets; the DBMS server stand-in undoes it.
package be.LORVAFEN.util;

public final class BracketParser {

	public static final char ESCAPE = '\\';

	private BracketParser() {
	}

	public static String meta(String text) {
		return text.replaceAll("([()\\\\])", "\\\\$1");
	}

}
