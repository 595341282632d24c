// Stand-in for the maker's presentation framework (not the real one): a list value, rows of nested field name -> value.
package be.ASPL.presentationlayer;

import java.util.Map;

public class ListValue extends PresentationValue {

	private static final long serialVersionUID = 1L;

	private final java.util.List<Map<String, PresentationValue>> rows;

	ListValue(java.util.List<Map<String, PresentationValue>> rows) {
		this.rows = rows;
	}

	java.util.List<Map<String, PresentationValue>> getRows() {
		return rows;
	}

	@Override
	public String toString() {
		return rows.toString();
	}

}
