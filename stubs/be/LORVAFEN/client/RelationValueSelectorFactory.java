// Stand-in for the maker's DBMS client library (not the real one).
package be.LORVAFEN.client;

import be.LORVAFEN.util.BracketParser;

import java.util.Set;

public final class RelationValueSelectorFactory {

	private RelationValueSelectorFactory() {
	}

	/** RELATION(HEADING(A(T))BODY(TUPLE(A(T(name)))...)), one tuple a name. */
	public static String getUnaryRelationValueSelectorExpressionText(Set<String> names, String attribute,
			String type) {
		StringBuilder text = new StringBuilder("RELATION(HEADING(" + attribute + "(" + type + "))BODY(");
		for (String name : names) {
			text.append("TUPLE(" + attribute + "(" + type + "(" + BracketParser.meta(name) + ")))");
		}
		return text.append("))").toString();
	}

}
