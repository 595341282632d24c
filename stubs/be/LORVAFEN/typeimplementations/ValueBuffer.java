// Stand-in for the maker's DBMS client library (not the real one): one attribute value handed to a setter.
package be.LORVAFEN.typeimplementations;

public final class ValueBuffer {

	final Object value;

	public ValueBuffer(Object value) {
		this.value = value;
	}

}
