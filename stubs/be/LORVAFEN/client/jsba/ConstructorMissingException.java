// Stand-in for the maker's DBMS client library (not the real one): a DB object class without a no-argument constructor.
package be.LORVAFEN.client.jsba;

public class ConstructorMissingException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConstructorMissingException(String message) {
		super(message);
	}

}
