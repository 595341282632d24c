// Stand-in for the maker's DBMS client library (not the real one): a relation value, its heading (the
// attribute names) and its body, a set of tuples. The DBMS server stand-in builds and sends it.
package be.LORVAFEN.typeimplementations;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Relation implements Iterable<Tuple>, Serializable {

	private static final long serialVersionUID = 1L;

	private final Set<String> heading;

	private final Set<Tuple> body;

	public Relation(Collection<String> heading, Collection<Tuple> body) {
		this.heading = Collections.unmodifiableSet(new LinkedHashSet<>(heading));
		this.body = Collections.unmodifiableSet(new LinkedHashSet<>(body));
	}

	public Set<String> heading() {
		return heading;
	}

	public int size() {
		return body.size();
	}

	@Override
	public Iterator<Tuple> iterator() {
		return body.iterator();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Relation && heading.equals(((Relation) other).heading)
				&& body.equals(((Relation) other).body);
	}

	@Override
	public int hashCode() {
		return heading.hashCode() * 31 + body.hashCode();
	}

}
