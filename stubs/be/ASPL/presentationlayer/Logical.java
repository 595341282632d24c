// Stand-in for the maker's presentation framework (not the real one): true/false fields, a checkbox; empty or absent is false.
package be.ASPL.presentationlayer;

public class Logical extends PresentationType {

	private static final long serialVersionUID = 1L;

	@Override
	PresentationValue read(String text) {
		return text == null || text.isEmpty() ? new LogicalValue(false) : parse(text);
	}

	@Override
	protected PresentationValue parse(String text) {
		if (!text.equalsIgnoreCase("true") && !text.equalsIgnoreCase("false")) {
			throw new IllegalArgumentException(text);
		}
		return new LogicalValue(text.equalsIgnoreCase("true"));
	}

	@Override
	String input(PresentationField field, PresentationValue value) {
		boolean checked = value != null && ((LogicalValue) value).getValue();
		return "<input type=\"checkbox\" name=\"" + escape(field.getName()) + "\" value=\"TRUE\"" + (checked ? " checked" : "") + ">";
	}

}
