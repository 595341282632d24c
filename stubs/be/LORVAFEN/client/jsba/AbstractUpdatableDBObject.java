// Stand-in for the maker's DBMS client library (not the real one): builds the commands that write the
// object's tuple, taken from its @GetterMethod getters for the relvar, to a relvar.
package be.LORVAFEN.client.jsba;

import be.LORVAFEN.client.NoUpdatesException;
import be.LORVAFEN.client.ServerSingleAssignmentCommand;
import be.LORVAFEN.util.BracketParser;
import be.LORVAFEN.util.ISODateFormat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public abstract class AbstractUpdatableDBObject implements UpdatableDBObject {

	public DmlAssignmentCommand dbAddCommand(String relvar) {
		return command("ADD", relvar, tuple(relvar), null);
	}

	public DmlAssignmentCommand dbAssertCommand(String relvar) {
		return command("ASSERT", relvar, tuple(relvar), null);
	}

	public DmlAssignmentCommand dbDeleteCommand(String relvar) {
		return command("DELETE", relvar, tuple(relvar), null);
	}

	public DmlAssignmentCommand dbUnAssertCommand(String relvar) {
		return command("UNASSERT", relvar, tuple(relvar), null);
	}

	/** Replaces the pre-update state's tuple by this object's one. */
	public DmlAssignmentCommand dbUpdateCommand(String relvar) throws NoUpdatesException {
		Map<String, String> before = ((AbstractUpdatableDBObject) getPreUpdateState()).tuple(relvar);
		Map<String, String> after = tuple(relvar);
		if (before.equals(after)) {
			throw new NoUpdatesException("no updates to " + relvar);
		}
		StringBuilder assignments = new StringBuilder();
		after.forEach((attribute, selector) -> assignments.append(attribute + "(" + selector + ")"));
		return command("UPDATE", relvar, before, assignments.toString());
	}

	private static DmlAssignmentCommand command(String operator, String relvar, Map<String, String> tuple,
			String assignments) {
		return new DmlAssignmentCommand(
				new ServerSingleAssignmentCommand(operator, relvar, relationText(tuple), assignments));
	}

	private static String relationText(Map<String, String> tuple) {
		StringBuilder heading = new StringBuilder();
		StringBuilder body = new StringBuilder();
		tuple.forEach((attribute, selector) -> {
			heading.append(attribute + "(" + selector.substring(0, selector.indexOf('(')) + ")");
			body.append(attribute + "(" + selector + ")");
		});
		return "RELATION(HEADING(" + heading + ")BODY(TUPLE(" + body + ")))";
	}

	/** Attribute name -> selector text of the object's tuple in the relvar. */
	private Map<String, String> tuple(String relvar) {
		Map<String, String> tuple = new TreeMap<>();
		for (Method getter : getClass().getMethods()) {
			GetterMethod getterMethod = getter.getAnnotation(GetterMethod.class);
			if (getterMethod == null || !java.util.Arrays.asList(getterMethod.relvarNames()).contains(relvar)) {
				continue;
			}
			Object value;
			try {
				value = getter.invoke(this);
			} catch (IllegalAccessException | InvocationTargetException e) {
				throw new IllegalStateException(e);
			}
			for (AttributeDef attributeDef : getterMethod.attributeDefs()) {
				tuple.put(attributeDef.attributeName(), selector(attributeDef.typeName(), value));
			}
		}
		return tuple;
	}

	/** The selector of the value: DATE(yyyy-mm-dd), LANGUAGE(ISO2(code)), STRING(text), INT(n), CHAR(c). */
	private static String selector(String typeName, Object value) {
		switch (typeName) {
		case "DATE":
			return "DATE(" + ISODateFormat.formatISO((Date) value) + ")";
		case "LANGUAGETYPE":
			return "LANGUAGE(ISO2(" + BracketParser.meta(value.toString()) + "))";
		default:
			return typeName + "(" + BracketParser.meta(value.toString()) + ")";
		}
	}

}
