// Stand-in for the maker's presentation framework (not the real one): a language, an ISO 639 code chosen in a select.
package be.ASPL.presentationlayer;

import java.util.Arrays;
import java.util.Locale;

public class UserLanguage extends PresentationType {

	private static final long serialVersionUID = 1L;

	@Override
	protected PresentationValue parse(String text) {
		if (!Arrays.asList(Locale.getISOLanguages()).contains(text)) {
			throw new IllegalArgumentException(text);
		}
		return new StringValue(text);
	}

	@Override
	String input(PresentationField field, PresentationValue value) {
		String current = value == null ? "" : value.toString();
		StringBuilder b = new StringBuilder("<select name=\"" + escape(field.getName()) + "\">").append(option("", "", current.isEmpty()));
		for (String language : Locale.getISOLanguages()) {
			b.append(option(language, language, language.equals(current)));
		}
		return b.append("</select>").toString();
	}

}
