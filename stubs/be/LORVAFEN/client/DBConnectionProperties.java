// Stand-in for the maker's DBMS client library (not the real one): settings, filled by the servlet from
// the classpath resource /DBConnectionProperties.properties when there is one.
package be.LORVAFEN.client;

import java.util.Properties;

public final class DBConnectionProperties extends Properties {

	private static final long serialVersionUID = 1L;

	private static final DBConnectionProperties INSTANCE = new DBConnectionProperties();

	public static DBConnectionProperties getInstance() {
		return INSTANCE;
	}

}
