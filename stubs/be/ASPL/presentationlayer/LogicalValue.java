// Stand-in for the maker's presentation framework (not the real one): a true/false value.
package be.ASPL.presentationlayer;

public class LogicalValue extends PresentationValue {

	private static final long serialVersionUID = 1L;

	private final boolean value;

	public LogicalValue(boolean value) {
		this.value = value;
	}

	public boolean getValue() {
		return value;
	}

	@Override
	public String toString() {
		return Boolean.toString(value);
	}

}
