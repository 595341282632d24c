// Stand-in for the maker's DBMS client library (not the real one).
package be.LORVAFEN.typeimplementations;

import be.LORVAFEN.util.ISODateFormat;

import java.util.Date;

public final class DbmsDateImplementation {

	private DbmsDateImplementation() {
	}

	public static Date getJavaDate(ValueBuffer buffer) {
		return ISODateFormat.parseISO(buffer.value.toString());
	}

}
