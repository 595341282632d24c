// Stand-in for the maker's DBMS client library (not the real one): the connection to the DBMS server broke off.
package be.LORVAFEN.client;

public class ConnectionClosedException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConnectionClosedException(String message) {
		super(message);
	}

}
