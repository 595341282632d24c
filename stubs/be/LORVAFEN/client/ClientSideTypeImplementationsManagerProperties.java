// Stand-in for the maker's DBMS client library (not the real one): settings, filled by the servlet from
// the classpath resource /ClientSideTypeImplementationsManagerProperties.properties when there is one.
package be.LORVAFEN.client;

import java.util.Properties;

public final class ClientSideTypeImplementationsManagerProperties extends Properties {

	private static final long serialVersionUID = 1L;

	private static final ClientSideTypeImplementationsManagerProperties INSTANCE = new ClientSideTypeImplementationsManagerProperties();

	public static ClientSideTypeImplementationsManagerProperties getInstance() {
		return INSTANCE;
	}

}
