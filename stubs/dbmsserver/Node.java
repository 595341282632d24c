// Stand-in for the DBMS server (not the real one): the parsed form of a text in the DBMS's algebra. A
// term is NAME, NAME(terms) or (terms), with or without commas between the terms; the text of a
// selector such as STRING( ) is taken as it stands up to its closing bracket, escapes undone.
package dbmsserver;

import be.LORVAFEN.util.BracketParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class Node {

	private static final Set<String> SELECTORS = Set.of("STRING", "INT", "DATE", "BOOLEAN", "NAME", "CHAR", "ISO2");

	/** Null for a bracketed list. */
	final String name;

	/** Null when the name stands alone or is a selector. */
	final List<Node> args;

	/** The text of a selector, else null. */
	final String text;

	private Node(String name, List<Node> args, String text) {
		this.name = name;
		this.args = args;
		this.text = text;
	}

	static Node parse(String source) {
		int[] position = { 0 };
		Node node = term(source, position);
		skipBlanks(source, position);
		if (position[0] != source.length()) {
			throw syntaxError(source, position[0]);
		}
		return node;
	}

	private static Node term(String source, int[] position) {
		skipBlanks(source, position);
		if (position[0] < source.length() && source.charAt(position[0]) == '(') {
			position[0]++;
			return new Node(null, terms(source, position), null);
		}
		int start = position[0];
		while (position[0] < source.length()
				&& (Character.isLetterOrDigit(source.charAt(position[0])) || source.charAt(position[0]) == '_')) {
			position[0]++;
		}
		if (start == position[0]) {
			throw syntaxError(source, start);
		}
		String name = source.substring(start, position[0]);
		if (position[0] == source.length() || source.charAt(position[0]) != '(') {
			return new Node(name, null, null);
		}
		position[0]++;
		if (!SELECTORS.contains(name)) {
			return new Node(name, terms(source, position), null);
		}
		StringBuilder text = new StringBuilder();
		for (; position[0] < source.length() && source.charAt(position[0]) != ')'; position[0]++) {
			if (source.charAt(position[0]) == BracketParser.ESCAPE && position[0] + 1 < source.length()) {
				position[0]++;
			}
			text.append(source.charAt(position[0]));
		}
		if (position[0]++ == source.length()) {
			throw syntaxError(source, source.length());
		}
		return new Node(name, null, text.toString());
	}

	/** The terms up to the closing bracket, which is passed. */
	private static List<Node> terms(String source, int[] position) {
		List<Node> terms = new ArrayList<>();
		while (true) {
			skipBlanks(source, position);
			if (position[0] < source.length() && source.charAt(position[0]) == ')') {
				position[0]++;
				return terms;
			}
			terms.add(term(source, position));
			skipBlanks(source, position);
			if (position[0] < source.length() && source.charAt(position[0]) == ',') {
				position[0]++;
			}
		}
	}

	private static void skipBlanks(String source, int[] position) {
		while (position[0] < source.length() && Character.isWhitespace(source.charAt(position[0]))) {
			position[0]++;
		}
	}

	private static IllegalArgumentException syntaxError(String source, int position) {
		return new IllegalArgumentException("syntax error at position " + position + " of " + source);
	}

	/** The items of the arguments from the index on, bracketed lists opened. */
	List<Node> items(int from) {
		List<Node> items = new ArrayList<>();
		for (Node arg : args.subList(from, args.size())) {
			if (arg.name == null) {
				items.addAll(arg.args);
			} else {
				items.add(arg);
			}
		}
		return items;
	}

	Node arg(int index) {
		if (args == null || index >= args.size()) {
			throw new IllegalArgumentException(name + " lacks an argument");
		}
		return args.get(index);
	}

}
