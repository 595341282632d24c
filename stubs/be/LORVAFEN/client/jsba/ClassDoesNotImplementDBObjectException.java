// Stand-in for the maker's DBMS client library (not the real one): a class that is no DB object.
package be.LORVAFEN.client.jsba;

public class ClassDoesNotImplementDBObjectException extends Exception {

	private static final long serialVersionUID = 1L;

	public ClassDoesNotImplementDBObjectException(String message) {
		super(message);
	}

}
