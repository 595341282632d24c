// Stand-in for the maker's DBMS client library (not the real one): the connection could not be signed in.
package be.LORVAFEN.client;

public class DBException extends Exception {

	private static final long serialVersionUID = 1L;

	public DBException(String message) {
		super(message);
	}

}
