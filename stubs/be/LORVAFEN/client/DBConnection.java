// Stand-in for the maker's DBMS client library (not the real one): a connection to the DBMS server.
package be.LORVAFEN.client;

public interface DBConnection extends AutoCloseable {

	Transaction startTransaction(String userId, boolean autoCommit, String transactionAttributes, byte[] transactionData,
			TransactionMode mode);

	@Override
	void close() throws ConnectionClosedException;

}
