// Stand-in for the maker's DBMS client library (not the real one): knows the one user-defined type that
// the functions take apart, LANGUAGETYPE, whose value is its ISO2 code.
package be.LORVAFEN.typeimplementations;

import be.LORVAFEN.util.NotFoundException;

public final class TypeImplementationsManager {

	private static final TypeImplementationsManager INSTANCE = new TypeImplementationsManager();

	public static TypeImplementationsManager getInstance() {
		return INSTANCE;
	}

	public TypeImplementation getTypeImplementation(NameIdentifier type) throws NotFoundException {
		if (!type.name.equals("LANGUAGETYPE")) {
			throw new NotFoundException("unknown type " + type.name);
		}
		return new TypeImplementation();
	}

	/** LANGUAGETYPE's one possible representation, whose single component ISO2 holds the whole value. */
	public static final class TypeImplementation {

		public TypeImplementation getDefaultPossrepImplementation() {
			return this;
		}

		public ValueBuffer getComponentValue(String component, ValueBuffer value) throws NotFoundException {
			if (!component.equals("ISO2")) {
				throw new NotFoundException("unknown component " + component);
			}
			return value;
		}

	}

}
