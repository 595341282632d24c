// Stand-in for the maker's DBMS client library (not the real one): a command that writes DB objects.
package be.LORVAFEN.client.jsba;

import be.LORVAFEN.client.ConnectionClosedException;
import be.LORVAFEN.client.Transaction;
import be.LORVAFEN.messages.ErrorMessageException;

import java.io.Serializable;

public interface DmlCommand {

	Serializable getServerCommand();

	static void execDmlCommandAndEndTransaction(Transaction transaction, DmlCommand command)
			throws ConnectionClosedException, ErrorMessageException {
		transaction.execServerCommandAndEndTransaction(command.getServerCommand());
	}

}
