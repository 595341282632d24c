// Stand-in for the maker's presentation framework (not the real one): whole number fields.
package be.ASPL.presentationlayer;

public class IntegerType extends PresentationType {

	private static final long serialVersionUID = 1L;

	@Override
	protected PresentationValue parse(String text) {
		return new IntegerValue(Integer.parseInt(text));
	}

}
