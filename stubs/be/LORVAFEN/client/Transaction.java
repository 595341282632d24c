// Stand-in for the maker's DBMS client library (not the real one): a transaction of one request, sent
// to the DBMS server, which ends it with its answer.
package be.LORVAFEN.client;

import be.LORVAFEN.messages.ErrorMessageException;
import be.LORVAFEN.typeimplementations.Relation;

import java.io.Serializable;

public final class Transaction {

	private final OneShotDBConnection connection;

	private final String userId;

	private final TransactionMode mode;

	Transaction(OneShotDBConnection connection, String userId, TransactionMode mode) {
		this.connection = connection;
		this.userId = userId;
		this.mode = mode;
	}

	public Relation execQueryAndEndTransaction(String query) throws ConnectionClosedException, ErrorMessageException {
		return (Relation) connection.request(new Object[] { userId, mode.name(), query });
	}

	/** Applies a ServerSingleAssignmentCommand or a ServerMultipleAssignmentCommand. */
	public void execServerCommandAndEndTransaction(Serializable command)
			throws ConnectionClosedException, ErrorMessageException {
		connection.request(new Object[] { userId, mode.name(), command });
	}

}
