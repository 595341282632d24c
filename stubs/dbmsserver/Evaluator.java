// Stand-in for the DBMS server (not the real one): evaluates relation and scalar expressions and applies
// assignments to the relvars it is given. Values: String (STRING; NAME and LANGUAGE upper-cased),
// Integer, LocalDate, Boolean, Character and Relation.
package dbmsserver;

import be.LORVAFEN.client.ServerSingleAssignmentCommand;
import be.LORVAFEN.typeimplementations.Relation;
import be.LORVAFEN.typeimplementations.Tuple;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class Evaluator {

	/** The tuple in hand, then the tuples around it. */
	private record Scope(Tuple tuple, Scope outer) {
	}

	private static final Relation TABLE_DEE = new Relation(List.of(), List.of(new Tuple(Map.of())));

	private final Map<String, List<String>> headings;

	private final Map<String, Set<Tuple>> relvars;

	Evaluator(Map<String, List<String>> headings, Map<String, Set<Tuple>> relvars) {
		this.headings = headings;
		this.relvars = relvars;
	}

	Relation query(String text) {
		return relation(Node.parse(text), null);
	}

	void apply(ServerSingleAssignmentCommand command) {
		Set<Tuple> target = relvars.get(command.relvar);
		if (target == null) {
			throw new IllegalArgumentException("unknown relvar " + command.relvar);
		}
		Relation tuples = query(command.relationExpression);
		if (!tuples.heading().equals(new LinkedHashSet<>(headings.get(command.relvar)))) {
			throw new IllegalArgumentException(command.operator + " " + command.relvar + ": heading " + tuples.heading()
					+ " is not " + headings.get(command.relvar));
		}
		List<Tuple> updated = new ArrayList<>();
		for (Tuple tuple : tuples) {
			switch (command.operator) {
			case "ADD":
				if (!target.add(tuple)) {
					throw new IllegalArgumentException("ADD " + command.relvar + ": " + tuple.values() + " is there already");
				}
				break;
			case "DELETE":
				if (!target.remove(tuple)) {
					throw new IllegalArgumentException("DELETE " + command.relvar + ": " + tuple.values() + " is not there");
				}
				break;
			case "ASSERT":
				target.add(tuple);
				break;
			case "UNASSERT":
				target.remove(tuple);
				break;
			case "UPDATE":
				if (target.remove(tuple)) {
					Map<String, Object> values = new LinkedHashMap<>(tuple.values());
					for (Node assignment : Node.parse("(" + command.attributeAssignments + ")").items(0)) {
						if (!values.containsKey(assignment.name)) {
							throw new IllegalArgumentException("unknown attribute " + assignment.name);
						}
						values.put(assignment.name, scalar(assignment.arg(0), new Scope(tuple, null)));
					}
					updated.add(new Tuple(values));
				}
				break;
			default:
				throw new IllegalArgumentException("unknown operator " + command.operator);
			}
		}
		target.addAll(updated);
	}

	private Relation relation(Node node, Scope scope) {
		if (node.name == null || node.text != null) {
			throw new IllegalArgumentException("not a relation: " + (node.name == null ? "(...)" : node.name));
		}
		if (node.args == null) {
			if (node.name.equals("TABLE_DEE")) {
				return TABLE_DEE;
			}
			if (!relvars.containsKey(node.name)) {
				throw new IllegalArgumentException("unknown relvar " + node.name);
			}
			return new Relation(headings.get(node.name), relvars.get(node.name));
		}
		Set<String> heading;
		List<Tuple> body = new ArrayList<>();
		switch (node.name) {
		case "RELATION":
			heading = names(node.arg(0).items(0));
			for (Node tupleNode : node.arg(1).items(0)) {
				Tuple tuple = new Tuple(values(tupleNode.items(0), scope));
				if (!tuple.values().keySet().equals(heading)) {
					throw new IllegalArgumentException("tuple " + tuple.values() + " does not match heading " + heading);
				}
				body.add(tuple);
			}
			return new Relation(heading, body);
		case "JOIN":
			return join(relation(node.arg(0), scope), relation(node.arg(1), scope), false, null);
		case "SEMIJOIN":
			return join(relation(node.arg(0), scope), relation(node.arg(1), scope), true, null);
		case "LEFTJOIN":
			Relation left = relation(node.arg(0), scope);
			Relation right = relation(node.arg(1), scope);
			Map<String, Object> defaults = values(node.items(2), scope);
			Set<String> others = new LinkedHashSet<>(right.heading());
			others.removeAll(left.heading());
			if (!others.equals(defaults.keySet())) {
				throw new IllegalArgumentException("LEFTJOIN defaults " + defaults.keySet() + " are not for " + others);
			}
			return join(left, right, false, defaults);
		case "UNION":
			Relation first = relation(node.arg(0), scope);
			Relation second = relation(node.arg(1), scope);
			if (!first.heading().equals(second.heading())) {
				throw new IllegalArgumentException("UNION of " + first.heading() + " and " + second.heading());
			}
			first.forEach(body::add);
			second.forEach(body::add);
			return new Relation(first.heading(), body);
		case "PROJECT":
			Relation projected = relation(node.arg(0), scope);
			heading = known(names(node.items(1)), projected.heading());
			for (Tuple tuple : projected) {
				body.add(new Tuple(part(tuple, heading)));
			}
			return new Relation(heading, body);
		case "RESTRICT":
			Relation restricted = relation(node.arg(0), scope);
			for (Tuple tuple : restricted) {
				if ((Boolean) scalar(node.arg(1), new Scope(tuple, scope))) {
					body.add(tuple);
				}
			}
			return new Relation(restricted.heading(), body);
		case "EXTEND":
		case "TRANSFORM":
			Relation source = relation(node.arg(0), scope);
			heading = new LinkedHashSet<>(node.name.equals("EXTEND") ? source.heading() : Set.of());
			heading.addAll(names(node.items(1)));
			for (Tuple tuple : source) {
				Map<String, Object> values = new LinkedHashMap<>(node.name.equals("EXTEND") ? tuple.values() : Map.of());
				for (Node item : node.items(1)) {
					values.put(item.name, item.args == null ? attribute(item.name, new Scope(tuple, null))
							: scalar(item.arg(0), new Scope(tuple, scope)));
				}
				body.add(new Tuple(values));
			}
			return new Relation(heading, body);
		case "RENAME":
			Relation renamed = relation(node.arg(0), scope);
			List<String> pairs = new ArrayList<>(names(node.items(1)));
			Map<String, String> newNames = new LinkedHashMap<>();
			for (int i = 0; i + 1 < pairs.size(); i += 2) {
				newNames.put(known(Set.of(pairs.get(i)), renamed.heading()).iterator().next(), pairs.get(i + 1));
			}
			heading = new LinkedHashSet<>();
			renamed.heading().forEach(name -> heading.add(newNames.getOrDefault(name, name)));
			for (Tuple tuple : renamed) {
				Map<String, Object> values = new LinkedHashMap<>();
				tuple.values().forEach((name, value) -> values.put(newNames.getOrDefault(name, name), value));
				body.add(new Tuple(values));
			}
			return new Relation(heading, body);
		case "GROUP":
			Relation grouped = relation(node.arg(0), scope);
			Node group = node.items(1).get(0);
			Set<String> inner = known(names(group.items(0)), grouped.heading());
			Set<String> outer = new LinkedHashSet<>(grouped.heading());
			outer.removeAll(inner);
			Map<Map<String, Object>, List<Tuple>> groups = new LinkedHashMap<>();
			for (Tuple tuple : grouped) {
				groups.computeIfAbsent(part(tuple, outer), key -> new ArrayList<>()).add(new Tuple(part(tuple, inner)));
			}
			groups.forEach((key, tuples) -> {
				Map<String, Object> values = new LinkedHashMap<>(key);
				values.put(group.name, new Relation(inner, tuples));
				body.add(new Tuple(values));
			});
			outer.add(group.name);
			return new Relation(outer, body);
		default:
			throw new IllegalArgumentException("unknown operator " + node.name);
		}
	}

	/** The natural join, only r1's tuples that match for a semijoin, and r1's unmatched ones extended by the defaults for a left join. */
	private static Relation join(Relation r1, Relation r2, boolean semi, Map<String, Object> defaults) {
		Set<String> heading = new LinkedHashSet<>(r1.heading());
		Set<String> common = new LinkedHashSet<>(r2.heading());
		common.retainAll(heading);
		if (!semi) {
			heading.addAll(r2.heading());
		}
		List<Tuple> body = new ArrayList<>();
		for (Tuple t1 : r1) {
			boolean matched = false;
			for (Tuple t2 : r2) {
				if (part(t1, common).equals(part(t2, common))) {
					matched = true;
					Map<String, Object> values = new LinkedHashMap<>(t1.values());
					values.putAll(semi ? Map.of() : t2.values());
					body.add(new Tuple(values));
				}
			}
			if (!matched && defaults != null) {
				Map<String, Object> values = new LinkedHashMap<>(t1.values());
				values.putAll(defaults);
				body.add(new Tuple(values));
			}
		}
		return new Relation(heading, body);
	}

	private Object scalar(Node node, Scope scope) {
		if (node.text != null) {
			switch (node.name) {
			case "STRING":
				return node.text;
			case "INT":
				return Integer.valueOf(node.text.trim());
			case "DATE":
				return LocalDate.parse(node.text.trim());
			case "BOOLEAN":
				return Boolean.valueOf(node.text.trim());
			case "CHAR":
				if (node.text.length() != 1) {
					throw new IllegalArgumentException("CHAR(" + node.text + ") is not one character");
				}
				return node.text.charAt(0);
			default:
				return node.text.toUpperCase();
			}
		}
		// A name stands for an attribute, or for a relation when no attribute has it.
		if (node.args == null && (holder(node.name, scope) != null || !(node.name.equals("TABLE_DEE") || relvars.containsKey(node.name)))) {
			return attribute(node.name, scope);
		}
		switch (String.valueOf(node.name)) {
		case "LANGUAGE":
			return scalar(node.arg(0), scope).toString().toUpperCase();
		case "THE_ISO2":
			return scalar(node.arg(0), scope);
		case "THE_STRING":
			return scalar(node.arg(0), scope).toString();
		case "EQ":
			return Objects.equals(scalar(node.arg(0), scope), scalar(node.arg(1), scope));
		case "GT":
			@SuppressWarnings("unchecked")
			Comparable<Object> greater = (Comparable<Object>) scalar(node.arg(0), scope);
			return greater.compareTo(scalar(node.arg(1), scope)) > 0;
		case "NOT":
			return !(Boolean) scalar(node.arg(0), scope);
		case "AND":
			return (Boolean) scalar(node.arg(0), scope) && (Boolean) scalar(node.arg(1), scope);
		case "MATCHES":
			return ((String) scalar(node.arg(0), scope)).matches((String) scalar(node.arg(1), scope));
		case "CONCAT":
			return (String) scalar(node.arg(0), scope) + (String) scalar(node.arg(1), scope);
		default:
			return relation(node, scope);
		}
	}

	/** The tuple in hand or, failing that, the nearest tuple around it that has the attribute; null when none has. */
	private static Scope holder(String name, Scope scope) {
		Scope s = scope;
		while (s != null && !s.tuple().values().containsKey(name)) {
			s = s.outer();
		}
		return s;
	}

	private static Object attribute(String name, Scope scope) {
		Scope s = holder(name, scope);
		if (s != null) {
			return s.tuple().values().get(name);
		}
		throw new IllegalArgumentException("unknown attribute " + name);
	}

	/** Each item A(expression) as the attribute A with the expression's value. */
	private Map<String, Object> values(List<Node> items, Scope scope) {
		Map<String, Object> values = new LinkedHashMap<>();
		for (Node item : items) {
			values.put(item.name, scalar(item.arg(0), scope));
		}
		return values;
	}

	private static Set<String> names(List<Node> items) {
		Set<String> names = new LinkedHashSet<>();
		items.forEach(item -> names.add(item.name));
		return names;
	}

	private static Set<String> known(Set<String> names, Set<String> heading) {
		for (String name : names) {
			if (!heading.contains(name)) {
				throw new IllegalArgumentException("unknown attribute " + name);
			}
		}
		return names;
	}

	private static Map<String, Object> part(Tuple tuple, Collection<String> names) {
		Map<String, Object> values = new LinkedHashMap<>();
		names.forEach(name -> values.put(name, tuple.values().get(name)));
		return values;
	}

}
