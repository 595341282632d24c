// Stand-in for the maker's presentation framework (not the real one): text fields.
package be.ASPL.presentationlayer;

public class StringType extends PresentationType {

	private static final long serialVersionUID = 1L;

	@Override
	protected PresentationValue parse(String text) {
		return new StringValue(text);
	}

}
