// Stand-in for the maker's DBMS client library (not the real one): an update that changes nothing.
package be.LORVAFEN.client;

public class NoUpdatesException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoUpdatesException(String message) {
		super(message);
	}

}
