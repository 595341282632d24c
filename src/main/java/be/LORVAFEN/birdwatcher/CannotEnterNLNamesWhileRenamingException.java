/*
 * Application error whose localized text comes from key
 * CannotEnterNLNamesWhileRenamingException.Text, with no message arguments.
 */
package be.LORVAFEN.birdwatcher;

import be.ASPL.presentationlayer.ASPLApplicationException;

final class CannotEnterNLNamesWhileRenamingException extends ASPLApplicationException {

	private static final long serialVersionUID = -4890544387796709637L;

	CannotEnterNLNamesWhileRenamingException() {
		super(I18N.getInstance(), "CannotEnterNLNamesWhileRenamingException.Text", new String[0]);
	}

}
