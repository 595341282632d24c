// Stand-in for the maker's DBMS client library (not the real one): fills {0}, {1}... of a pattern.
package be.LORVAFEN.util;

import java.text.MessageFormat;

public final class MyMessageFormat {

	private MyMessageFormat() {
	}

	public static String format(String pattern, String[] params) {
		return MessageFormat.format(pattern, (Object[]) params);
	}

}
