// Stand-in for the maker's DBMS client library (not the real one): where the DBMS server listens.
package be.LORVAFEN.client;

public final class LorvaFenServer {

	final String host;

	final int port;

	final int monitorPort;

	public LorvaFenServer(String host, int port, int monitorPort) {
		this.host = host;
		this.port = port;
		this.monitorPort = monitorPort;
	}

}
