// Stand-in for the maker's DBMS client library (not the real one).
package be.LORVAFEN.typeimplementations;

public final class DbmsStringImplementation {

	private DbmsStringImplementation() {
	}

	public static String getJavaString(ValueBuffer buffer) {
		return (String) buffer.value;
	}

}
