// Stand-in for the maker's presentation framework (not the real one): a date value, yyyy-MM-dd as text.
package be.ASPL.presentationlayer;

import be.LORVAFEN.util.ISODateFormat;

import java.util.Date;

public class DateValue extends PresentationValue {

	private static final long serialVersionUID = 1L;

	private final Date date;

	public DateValue(Date date) {
		this.date = date;
	}

	public Date getDate() {
		return date;
	}

	@Override
	public String toString() {
		return ISODateFormat.formatISO(date);
	}

}
