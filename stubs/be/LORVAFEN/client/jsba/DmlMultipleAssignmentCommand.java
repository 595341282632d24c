// Stand-in for the maker's DBMS client library (not the real one): assignments applied together.
package be.LORVAFEN.client.jsba;

import be.LORVAFEN.client.ServerMultipleAssignmentCommand;

import java.util.List;
import java.util.stream.Collectors;

public final class DmlMultipleAssignmentCommand implements DmlCommand {

	private final List<? extends DmlAssignmentCommand> commands;

	public DmlMultipleAssignmentCommand(List<? extends DmlAssignmentCommand> commands) {
		this.commands = commands;
	}

	@Override
	public ServerMultipleAssignmentCommand getServerCommand() {
		return new ServerMultipleAssignmentCommand(
				commands.stream().map(DmlAssignmentCommand::getServerCommand).collect(Collectors.toList()));
	}

}
