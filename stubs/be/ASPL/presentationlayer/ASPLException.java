// Stand-in for the maker's presentation framework (not the real one): a failure shown to the user as its message.
package be.ASPL.presentationlayer;

public class ASPLException extends Exception {

	private static final long serialVersionUID = 1L;

	public ASPLException(String message) {
		super(message);
	}

	/** The text shown on the page. */
	String getText(java.util.Locale locale) {
		return getMessage();
	}

}
