// Stand-in for the maker's DBMS client library (not the real one).
package be.LORVAFEN.util;

public class NotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public NotFoundException(String message) {
		super(message);
	}

}
