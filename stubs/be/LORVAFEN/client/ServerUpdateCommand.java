// Stand-in for the maker's DBMS client library (not the real one).
package be.LORVAFEN.client;

public class ServerUpdateCommand extends ServerSingleAssignmentCommand {

	private static final long serialVersionUID = 1L;

	public ServerUpdateCommand(String relvar, String relationExpression, String attributeAssignments) {
		super("UPDATE", relvar, relationExpression, attributeAssignments);
	}

}
