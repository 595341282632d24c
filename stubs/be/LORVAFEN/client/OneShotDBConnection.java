// Stand-in for the maker's DBMS client library (not the real one): opens a TCP connection to the DBMS
// server, signs its challenge with the first of the client's signing algorithms, then sends one request.
// No encryption is negotiated.
package be.LORVAFEN.client;

import be.LORVAFEN.messages.CommunicationProtocolException;
import be.LORVAFEN.messages.ErrorMessageException;
import be.LORVAFEN.util.NotFoundException;
import be.LORVAFEN.util.Signer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.Signature;
import java.util.Set;

public final class OneShotDBConnection implements DBConnection {

	private final Socket socket;

	private final ObjectOutputStream out;

	private final ObjectInputStream in;

	public OneShotDBConnection(LorvaFenServer server, Set<String> signingAlgorithmNames, String clientName,
			Set<String> cryptoAlgorithmNames, Signer signer)
			throws IOException, CommunicationProtocolException, DBException {
		socket = new Socket(server.host, server.port);
		try {
			out = new ObjectOutputStream(socket.getOutputStream());
			out.flush();
			in = new ObjectInputStream(socket.getInputStream());
			Object challenge = in.readObject();
			if (!(challenge instanceof byte[])) {
				throw new CommunicationProtocolException("no challenge from the DBMS server");
			}
			String algorithm = signingAlgorithmNames.iterator().next();
			out.writeObject(clientName);
			out.writeObject(algorithm);
			out.writeObject(signer.sign(Signature.getInstance(algorithm), (byte[]) challenge));
			out.flush();
		} catch (ClassNotFoundException e) {
			socket.close();
			throw new CommunicationProtocolException(e.toString());
		} catch (GeneralSecurityException | NotFoundException e) {
			socket.close();
			throw new DBException(e.toString());
		} catch (IOException | CommunicationProtocolException e) {
			socket.close();
			throw e;
		}
	}

	@Override
	public Transaction startTransaction(String userId, boolean autoCommit, String transactionAttributes,
			byte[] transactionData, TransactionMode mode) {
		return new Transaction(this, userId, mode);
	}

	/** Sends the request and returns the answer; an answer of text is the server's error. */
	Object request(Object[] request) throws ConnectionClosedException, ErrorMessageException {
		Object answer;
		try {
			out.writeObject(request);
			out.flush();
			answer = in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new ConnectionClosedException(e.toString());
		}
		if (answer instanceof String) {
			throw new ErrorMessageException((String) answer);
		}
		return answer;
	}

	@Override
	public void close() throws ConnectionClosedException {
		try {
			socket.close();
		} catch (IOException e) {
			throw new ConnectionClosedException(e.toString());
		}
	}

}
