// Stand-in for the maker's presentation framework (not the real one): the base of field types: reads text into a value, renders it as HTML.
package be.ASPL.presentationlayer;

import java.io.Serializable;

public abstract class PresentationType implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The value of the text, null when the text is null or ""; a RuntimeException when it is not valid. */
	PresentationValue read(String text) {
		return text == null || text.isEmpty() ? null : parse(text);
	}

	protected abstract PresentationValue parse(String text);

	/** The value as escaped HTML text. */
	String display(PresentationField field, PresentationValue value) {
		return value == null ? "" : escape(value.toString());
	}

	/** The input element for the field holding the value. */
	String input(PresentationField field, PresentationValue value) {
		return "<input type=\"text\" name=\"" + escape(field.getName()) + "\" value=\"" + display(field, value) + "\">";
	}

	static String option(String value, String text, boolean selected) {
		return "<option value=\"" + escape(value) + "\"" + (selected ? " selected" : "") + ">" + escape(text) + "</option>";
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

}
