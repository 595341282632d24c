// Stand-in for the maker's presentation framework (not the real one): a page's fields and their current values.
package be.ASPL.presentationlayer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Presentation implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final Map<String, PresentationField> fields;
	private final Map<String, PresentationValue> values = new HashMap<>();

	/** The actions are taken but not used. */
	public Presentation(String name, java.util.List<PresentationField> fields, java.util.List<String> actions) {
		this.name = name;
		this.fields = getPresentationFieldsMap(fields.toArray(new PresentationField[0]));
		for (PresentationField field : fields) {
			values.put(field.getName(), field.getDefaultPresentationValue());
		}
	}

	public static Map<String, PresentationField> getPresentationFieldsMap(PresentationField... fields) {
		Map<String, PresentationField> map = new LinkedHashMap<>();
		for (PresentationField field : fields) {
			map.put(field.getName(), field);
		}
		return map;
	}

	public String getName() {
		return name;
	}

	/** The field of that name, null when there is none. */
	public PresentationField getPresentationField(String name) {
		return fields.get(name);
	}

	/** The fields in their declared order. */
	java.util.Collection<PresentationField> getPresentationFields() {
		return fields.values();
	}

	PresentationValue getValue(String name) {
		return values.get(name);
	}

	void setValue(String name, PresentationValue value) throws ASPLException {
		if (!fields.containsKey(name)) {
			throw new ASPLException(name + ": no such field in " + this.name);
		}
		values.put(name, value);
	}

}
