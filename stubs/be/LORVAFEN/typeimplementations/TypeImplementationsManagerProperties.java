// Stand-in for the maker's DBMS client library (not the real one): settings, filled by the servlet from
// the classpath resource /TypeImplementationsManagerProperties.properties when there is one.
package be.LORVAFEN.typeimplementations;

import java.util.Properties;

public final class TypeImplementationsManagerProperties extends Properties {

	private static final long serialVersionUID = 1L;

	private static final TypeImplementationsManagerProperties INSTANCE = new TypeImplementationsManagerProperties();

	public static TypeImplementationsManagerProperties getInstance() {
		return INSTANCE;
	}

}
