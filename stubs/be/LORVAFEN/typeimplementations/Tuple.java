// Stand-in for the maker's DBMS client library (not the real one): a tuple, attribute names with their
// values (String for STRING, NAME and LANGUAGE, Integer, LocalDate, Boolean, Character, Relation).
package be.LORVAFEN.typeimplementations;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Tuple implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<String, Object> values;

	public Tuple(Map<String, Object> values) {
		this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
	}

	public Map<String, Object> values() {
		return values;
	}

	/** The value of the attribute as text (a date as yyyy-MM-dd, a LANGUAGE as its ISO2 code), null when missing. */
	public String valueText(NameIdentifier attribute) {
		Object value = values.get(attribute.name);
		return value == null ? null : value.toString();
	}

	public Relation rvaValue(NameIdentifier attribute) {
		return (Relation) values.get(attribute.name);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Tuple && values.equals(((Tuple) other).values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

}
