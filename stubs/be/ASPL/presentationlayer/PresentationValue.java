// Stand-in for the maker's presentation framework (not the real one): the base of field values; toString gives the form text.
package be.ASPL.presentationlayer;

import java.io.Serializable;

public abstract class PresentationValue implements Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public abstract String toString();

}
