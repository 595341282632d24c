// Stand-in for the maker's DBMS client library (not the real one): the DBMS server answered outside the protocol.
package be.LORVAFEN.messages;

public class CommunicationProtocolException extends Exception {

	private static final long serialVersionUID = 1L;

	public CommunicationProtocolException(String message) {
		super(message);
	}

}
