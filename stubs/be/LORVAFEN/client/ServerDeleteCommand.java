// Stand-in for the maker's DBMS client library (not the real one).
package be.LORVAFEN.client;

public class ServerDeleteCommand extends ServerSingleAssignmentCommand {

	private static final long serialVersionUID = 1L;

	public ServerDeleteCommand(String relvar, String relationExpression) {
		super("DELETE", relvar, relationExpression, null);
	}

}
