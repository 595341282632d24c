/*
 * Gives the enumeration superclass three gender values, each with its display label.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.TextsEnumerationType;

import java.util.HashMap;
import java.util.Map;

public class GenderEnum extends TextsEnumerationType {

	/**
	 * This static map is filled once and shared by every instance. Its blank key, labelled "-",
	 * means no gender.
	 */
	private static Map<String, String> valuesAndLabels = new HashMap<String, String>();

	static {
		valuesAndLabels.put(" ", "-");
		valuesAndLabels.put("m", "Male");
		valuesAndLabels.put("f", "Female");
	}

	public GenderEnum() {
		super(valuesAndLabels);
	}

}
