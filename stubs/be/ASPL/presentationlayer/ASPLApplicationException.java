// Stand-in for the maker's presentation framework (not the real one): an application failure, from an exception or from a localized text.
package be.ASPL.presentationlayer;

import be.LORVAFEN.util.Localizer;
import be.LORVAFEN.util.MyMessageFormat;

import java.util.Locale;

public class ASPLApplicationException extends ASPLException {

	private static final long serialVersionUID = 1L;

	private final transient Localizer localizer;
	private final String key;
	private final String[] params;

	public ASPLApplicationException(Exception e) {
		super(e.getMessage() != null ? e.getMessage() : e.toString());
		localizer = null;
		key = null;
		params = null;
	}

	public ASPLApplicationException(Localizer localizer, String key, String[] params) {
		super(key);
		this.localizer = localizer;
		this.key = key;
		this.params = params;
	}

	@Override
	String getText(Locale locale) {
		return localizer == null ? getMessage() : MyMessageFormat.format(localizer.getText(locale, key), params);
	}

}
