// Stand-in for the maker's presentation framework (not the real one): the user of a request.
package be.ASPL.presentationlayer;

import java.io.Serializable;

public class UserData implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String userID;

	UserData(String userID) {
		this.userID = userID;
	}

	public String getUserID() {
		return userID;
	}

}
