/*
 * Looks up the application's texts for a locale in one resource bundle; the static getString does
 * the lookup on every call, and the single shared instance offers the same lookup through the
 * Localizer interface.
 */
package be.LORVAFEN.birdwatcher;

import be.LORVAFEN.util.Localizer;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The application's texts, from the resource bundle be/LORVAFEN/birdwatcher/messages beside this class.
 */
public final class I18N implements Localizer {

	private static final String BUNDLE_NAME = "be.LORVAFEN.birdwatcher.messages";
	private static final I18N instance = new I18N();

	private I18N() {
	}

	public static I18N getInstance() {
		return instance;
	}

	public static String getString(Locale locale, String key) {
		// A key that is absent from the bundle makes ResourceBundle throw MissingResourceException
		// instead of returning null.
		return ResourceBundle.getBundle(BUNDLE_NAME, locale).getString(key);
	}

	@Override
	public String getText(Locale locale, String key) {
		return getString(locale, key);
	}

}
