// Stand-in for the maker's presentation framework (not the real one): a text value.
package be.ASPL.presentationlayer;

public class StringValue extends PresentationValue {

	private static final long serialVersionUID = 1L;

	private final String string;

	public StringValue(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	@Override
	public String toString() {
		return string;
	}

}
