// Stand-in for the maker's presentation framework (not the real one): date fields, yyyy-MM-dd.
package be.ASPL.presentationlayer;

import be.LORVAFEN.util.ISODateFormat;

public class DateType extends PresentationType {

	private static final long serialVersionUID = 1L;

	@Override
	protected PresentationValue parse(String text) {
		return new DateValue(ISODateFormat.parseISO(text));
	}

}
