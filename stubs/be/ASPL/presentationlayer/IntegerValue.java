// Stand-in for the maker's presentation framework (not the real one): a whole number value.
package be.ASPL.presentationlayer;

public class IntegerValue extends PresentationValue {

	private static final long serialVersionUID = 1L;

	private final int integer;

	public IntegerValue(int integer) {
		this.integer = integer;
	}

	public int getInteger() {
		return integer;
	}

	@Override
	public String toString() {
		return Integer.toString(integer);
	}

}
