// Stand-in for the maker's DBMS client library (not the real one): one assignment to a relvar. The
// operator is ADD (fails when a tuple is there already), ASSERT, DELETE (fails when a tuple is missing),
// UNASSERT or UPDATE, applied to the tuples of the relation expression.
package be.LORVAFEN.client;

import java.io.Serializable;

public class ServerSingleAssignmentCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	public final String operator;

	public final String relvar;

	public final String relationExpression;

	/** For UPDATE: the new values, as A(expression)... evaluated per tuple. */
	public final String attributeAssignments;

	public ServerSingleAssignmentCommand(String operator, String relvar, String relationExpression,
			String attributeAssignments) {
		this.operator = operator;
		this.relvar = relvar;
		this.relationExpression = relationExpression;
		this.attributeAssignments = attributeAssignments;
	}

}
