// Stand-in for the maker's presentation framework (not the real one): list fields, shown as a table of their nested fields.
package be.ASPL.presentationlayer;

import java.util.Map;

public class List extends PresentationType {

	private static final long serialVersionUID = 1L;

	@Override
	protected PresentationValue parse(String text) {
		throw new IllegalArgumentException(text);
	}

	@Override
	String display(PresentationField field, PresentationValue value) {
		StringBuilder b = new StringBuilder("<table><tr>");
		for (String name : field.getNestedFields().keySet()) {
			b.append("<th>").append(escape(name)).append("</th>");
		}
		b.append("</tr>");
		if (value != null) {
			for (Map<String, PresentationValue> row : ((ListValue) value).getRows()) {
				b.append(row(field, row));
			}
		}
		return b.append("</table>").toString();
	}

	@Override
	String input(PresentationField field, PresentationValue value) {
		return display(field, value);
	}

	static String row(PresentationField field, Map<String, PresentationValue> row) {
		StringBuilder b = new StringBuilder("<tr>");
		for (PresentationField nested : field.getNestedFields().values()) {
			b.append("<td>").append(nested.display(row.get(nested.getName()))).append("</td>");
		}
		return b.append("</tr>").toString();
	}

}
