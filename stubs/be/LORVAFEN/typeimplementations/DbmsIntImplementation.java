// Stand-in for the maker's DBMS client library (not the real one).
package be.LORVAFEN.typeimplementations;

public final class DbmsIntImplementation {

	private DbmsIntImplementation() {
	}

	public static int getJavaInt(ValueBuffer buffer) {
		return (Integer) buffer.value;
	}

}
