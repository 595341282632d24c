// Stand-in for the maker's DBMS client library (not the real one): dates as yyyy-MM-dd in the default time zone.
package be.LORVAFEN.util;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

public final class ISODateFormat {

	private ISODateFormat() {
	}

	public static String formatISO(Date date) {
		return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().toString();
	}

	public static Date parseISO(String text) {
		return Date.from(LocalDate.parse(text).atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

}
