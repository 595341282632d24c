// Stand-in for the maker's DBMS client library (not the real one): a CHAR, or the first character of a STRING.
package be.LORVAFEN.typeimplementations;

public final class DbmsCharImplementation {

	private DbmsCharImplementation() {
	}

	public static char getJavaChar(ValueBuffer buffer) {
		return buffer.value.toString().charAt(0);
	}

}
