// Stand-in for the maker's DBMS client library (not the real one): the name of an attribute or type.
package be.LORVAFEN.typeimplementations;

public final class NameIdentifier {

	final String name;

	private NameIdentifier(String name) {
		this.name = name;
	}

	public static NameIdentifier get(String name) {
		return new NameIdentifier(name);
	}

}
