// Stand-in for the maker's DBMS client library (not the real one): settings, filled by the servlet from
// the classpath resource /OperatorImplementationsManagerProperties.properties when there is one.
package be.LORVAFEN.typeimplementations;

import java.util.Properties;

public final class OperatorImplementationsManagerProperties extends Properties {

	private static final long serialVersionUID = 1L;

	private static final OperatorImplementationsManagerProperties INSTANCE = new OperatorImplementationsManagerProperties();

	public static OperatorImplementationsManagerProperties getInstance() {
		return INSTANCE;
	}

}
