// Stand-in for the maker's DBMS client library (not the real one): splits a list of names.
package be.LORVAFEN.util;

import java.util.LinkedHashSet;
import java.util.Set;

public final class MyString {

	private MyString() {
	}

	/** The trimmed, non-empty parts of text between the separators, in order. */
	public static Set<String> getNames(String text, char separator) {
		Set<String> names = new LinkedHashSet<>();
		for (String part : text.split(java.util.regex.Pattern.quote(String.valueOf(separator)))) {
			if (!part.trim().isEmpty()) {
				names.add(part.trim());
			}
		}
		return names;
	}

}
