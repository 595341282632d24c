// Stand-in for the maker's DBMS client library (not the real one).
package be.LORVAFEN.client.jsba;

import be.LORVAFEN.client.ServerSingleAssignmentCommand;

public final class DmlAssignmentCommand implements DmlCommand {

	private final ServerSingleAssignmentCommand serverCommand;

	DmlAssignmentCommand(ServerSingleAssignmentCommand serverCommand) {
		this.serverCommand = serverCommand;
	}

	@Override
	public ServerSingleAssignmentCommand getServerCommand() {
		return serverCommand;
	}

}
