// Stand-in for the maker's DBMS client library (not the real one): assignments applied in order, each
// seeing those before it, all or nothing.
package be.LORVAFEN.client;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServerMultipleAssignmentCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	public final List<ServerSingleAssignmentCommand> commands;

	public ServerMultipleAssignmentCommand(List<? extends ServerSingleAssignmentCommand> commands) {
		this.commands = new ArrayList<>(commands);
	}

}
