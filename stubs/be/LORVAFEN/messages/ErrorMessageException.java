// Stand-in for the maker's DBMS client library (not the real one): the error text that the DBMS server sent back.
package be.LORVAFEN.messages;

public class ErrorMessageException extends Exception {

	private static final long serialVersionUID = 1L;

	public ErrorMessageException(String message) {
		super(message);
	}

}
