// Stand-in for the maker's presentation framework (not the real one): builds a list value from a relation.
package be.ASPL.presentationlayer;

import be.LORVAFEN.typeimplementations.NameIdentifier;
import be.LORVAFEN.typeimplementations.Relation;
import be.LORVAFEN.typeimplementations.Tuple;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class ASPLListFactory {

	private ASPLListFactory() {
	}

	/** A row per tuple, each nested field from the attribute of its name, rows sorted by their rendered text. */
	public static PresentationValue getASPLListValue(PresentationField listField, Relation r, UserData userData, Locale locale) {
		java.util.List<Map<String, PresentationValue>> rows = new ArrayList<>();
		for (Tuple t : r) {
			Map<String, PresentationValue> row = new LinkedHashMap<>();
			for (PresentationField field : listField.getNestedFields().values()) {
				NameIdentifier attribute = NameIdentifier.get(field.getName());
				if (field.getType() instanceof List) {
					Relation nested = t.rvaValue(attribute);
					row.put(field.getName(), nested == null ? null : getASPLListValue(field, nested, userData, locale));
				} else {
					row.put(field.getName(), field.getType().read(t.valueText(attribute)));
				}
			}
			rows.add(row);
		}
		rows.sort(Comparator.comparing(row -> List.row(listField, row)));
		return new ListValue(rows);
	}

}
