// Stand-in for the maker's DBMS client library (not the real one): settings, filled by the servlet from
// the classpath resource /DBMonitorConnectionProperties.properties when there is one.
package be.LORVAFEN.client;

import java.util.Properties;

public final class DBMonitorConnectionProperties extends Properties {

	private static final long serialVersionUID = 1L;

	private static final DBMonitorConnectionProperties INSTANCE = new DBMonitorConnectionProperties();

	public static DBMonitorConnectionProperties getInstance() {
		return INSTANCE;
	}

}
