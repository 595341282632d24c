// Stand-in for the maker's presentation framework (not the real one): the definition of a field of a presentation.
package be.ASPL.presentationlayer;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

public class PresentationField implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final PresentationType type;
	private final Object defaultValue;
	private final boolean mandatory;
	private final int sequence;
	private final PresentationFieldIOMode ioMode;
	private final Map<String, PresentationField> nestedFields;

	/** The locale, display hint, size and CSS class are taken but not used. */
	public PresentationField(String name, Class<? extends PresentationType> typeClass, Locale locale, Object defaultValue,
			boolean mandatory, int sequence, PresentationFieldIOMode ioMode, String displayHint, String size,
			String cssClass, Map<String, PresentationField> nestedFields) {
		this.name = name;
		try {
			this.type = typeClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(typeClass.getName(), e);
		}
		this.defaultValue = defaultValue;
		this.mandatory = mandatory;
		this.sequence = sequence;
		this.ioMode = ioMode;
		this.nestedFields = nestedFields;
	}

	String getName() {
		return name;
	}

	PresentationType getType() {
		return type;
	}

	boolean isMandatory() {
		return mandatory;
	}

	int getSequence() {
		return sequence;
	}

	PresentationFieldIOMode getIOMode() {
		return ioMode;
	}

	Map<String, PresentationField> getNestedFields() {
		return nestedFields;
	}

	PresentationValue getDefaultPresentationValue() {
		return type.read(defaultValue == null ? null : defaultValue.toString());
	}

	/** The value of the text as this field's type reads it. */
	PresentationValue read(String text) throws ASPLException {
		try {
			return type.read(text);
		} catch (RuntimeException e) {
			throw new ASPLException(name + ": not a valid value");
		}
	}

	String display(PresentationValue value) {
		return type.display(this, value);
	}

	String input(PresentationValue value) {
		return type.input(this, value);
	}

}
