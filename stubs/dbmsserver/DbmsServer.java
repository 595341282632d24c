// Stand-in for the DBMS server (not the real one): holds the relvars of a schema file, answers one
// request a connection as OneShotDBConnection makes it (a challenge, the client's name and signature,
// which are not checked: sign-in is not rebuilt, then one query or command), and keeps the data in a
// data file, written after each update transaction and read back at start.
// Start: java dbmsserver.DbmsServer <port> <schema file> <data file>
package dbmsserver;

import be.LORVAFEN.client.ServerMultipleAssignmentCommand;
import be.LORVAFEN.client.ServerSingleAssignmentCommand;
import be.LORVAFEN.typeimplementations.Tuple;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class DbmsServer {

	private static final Logger LOGGER = Logger.getLogger(DbmsServer.class.getName());

	/** Relvar name -> its attribute names, from the schema file. */
	private final Map<String, List<String>> headings = new LinkedHashMap<>();

	private final Path dataFile;

	private HashMap<String, Set<Tuple>> relvars = new HashMap<>();

	/** Reads the schema, one RELVAR(ATTRIBUTE(TYPE)...) a relvar, and the data file when there is one. */
	@SuppressWarnings("unchecked")
	public DbmsServer(Path schemaFile, Path dataFile) throws IOException, ClassNotFoundException {
		this.dataFile = dataFile;
		HashMap<String, Set<Tuple>> stored = new HashMap<>();
		if (Files.exists(dataFile)) {
			try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(dataFile))) {
				stored = (HashMap<String, Set<Tuple>>) in.readObject();
			}
		}
		for (Node relvar : Node.parse("(" + Files.readString(schemaFile) + ")").items(0)) {
			List<String> heading = new ArrayList<>();
			relvar.items(0).forEach(attribute -> heading.add(attribute.name));
			headings.put(relvar.name, heading);
			relvars.put(relvar.name, stored.getOrDefault(relvar.name, new LinkedHashSet<>()));
		}
	}

	public static void main(String[] args) throws Exception {
		DbmsServer server = new DbmsServer(Path.of(args[1]), Path.of(args[2]));
		LOGGER.info("DBMS server stand-in on port " + args[0] + " with relvars " + server.headings.keySet());
		server.serve(new ServerSocket(Integer.parseInt(args[0])));
	}

	public void serve(ServerSocket serverSocket) throws IOException {
		while (true) {
			Socket socket = serverSocket.accept();
			new Thread(() -> answer(socket)).start();
		}
	}

	private void answer(Socket socket) {
		try (socket) {
			socket.setSoTimeout(60000);
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			byte[] challenge = new byte[32];
			new SecureRandom().nextBytes(challenge);
			out.writeObject(challenge);
			out.flush();
			ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
			in.readObject(); // client name
			in.readObject(); // signing algorithm
			in.readObject(); // signature
			Object[] request = (Object[]) in.readObject();
			Object answer;
			try {
				answer = execute("UPDATE".equals(request[1]), request[2]);
			} catch (RuntimeException | IOException e) {
				answer = e.getMessage() != null ? e.getMessage() : e.toString();
			}
			out.writeObject(answer);
			out.flush();
		} catch (IOException | ClassNotFoundException e) {
			LOGGER.log(Level.FINE, "connection ended", e);
		}
	}

	/** One transaction at a time: a query, or commands applied to a copy that replaces the relvars when all succeed. */
	private synchronized Object execute(boolean update, Object request) throws IOException {
		if (request instanceof String) {
			return new Evaluator(headings, relvars).query((String) request);
		}
		if (!update) {
			throw new IllegalArgumentException("a command in a READONLY transaction");
		}
		HashMap<String, Set<Tuple>> copy = new HashMap<>();
		relvars.forEach((name, tuples) -> copy.put(name, new LinkedHashSet<>(tuples)));
		Evaluator evaluator = new Evaluator(headings, copy);
		if (request instanceof ServerMultipleAssignmentCommand) {
			((ServerMultipleAssignmentCommand) request).commands.forEach(evaluator::apply);
		} else {
			evaluator.apply((ServerSingleAssignmentCommand) request);
		}
		Path written = dataFile.resolveSibling(dataFile.getFileName() + ".new");
		try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(written))) {
			out.writeObject(copy);
		}
		Files.move(written, dataFile, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		relvars = copy;
		return null;
	}

}
