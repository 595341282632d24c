// Stand-in for the maker's DBMS client library (not the real one): a source of texts by locale and key.
package be.LORVAFEN.util;

import java.util.Locale;

public interface Localizer {

	String getText(Locale locale, String key);

}
