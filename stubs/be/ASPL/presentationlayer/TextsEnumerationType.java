// Stand-in for the maker's presentation framework (not the real one): a choice among fixed values, each with a label, in a select.
package be.ASPL.presentationlayer;

import java.util.Map;
import java.util.TreeMap;

public abstract class TextsEnumerationType extends PresentationType {

	private static final long serialVersionUID = 1L;

	private final TreeMap<String, String> labels;

	protected TextsEnumerationType(Map<String, String> valuesAndLabels) {
		labels = new TreeMap<>(valuesAndLabels);
	}

	@Override
	protected PresentationValue parse(String text) {
		if (!labels.containsKey(text)) {
			throw new IllegalArgumentException(text);
		}
		return new StringValue(text);
	}

	@Override
	String display(PresentationField field, PresentationValue value) {
		return value == null ? "" : escape(labels.getOrDefault(value.toString(), value.toString()));
	}

	@Override
	String input(PresentationField field, PresentationValue value) {
		StringBuilder b = new StringBuilder("<select name=\"" + escape(field.getName()) + "\">");
		for (Map.Entry<String, String> e : labels.entrySet()) {
			b.append(option(e.getKey(), e.getValue(), value != null && e.getKey().equals(value.toString())));
		}
		return b.append("</select>").toString();
	}

}
