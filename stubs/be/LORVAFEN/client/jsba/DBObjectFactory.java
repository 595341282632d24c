// Stand-in for the maker's DBMS client library (not the real one): makes DB objects from a relation.
package be.LORVAFEN.client.jsba;

import be.LORVAFEN.typeimplementations.Relation;
import be.LORVAFEN.typeimplementations.Tuple;
import be.LORVAFEN.typeimplementations.ValueBuffer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DBObjectFactory {

	private DBObjectFactory() {
	}

	/**
	 * One object per tuple, made by the no-argument constructor; each attribute goes to the setter that
	 * @AttributeDef names it (attributes without one are skipped); then the state is kept as pre-update state.
	 */
	public static <T> List<T> getObjectCollectionIgnoringMissingSetters(Relation relation, Class<T> objectClass)
			throws ConstructorMissingException, ClassDoesNotImplementDBObjectException {
		if (!UpdatableDBObject.class.isAssignableFrom(objectClass)) {
			throw new ClassDoesNotImplementDBObjectException(objectClass.getName());
		}
		Constructor<T> constructor;
		try {
			constructor = objectClass.getConstructor();
		} catch (NoSuchMethodException e) {
			throw new ConstructorMissingException(objectClass.getName());
		}
		Map<String, Method> setters = new HashMap<>();
		for (Method method : objectClass.getMethods()) {
			AttributeDef attributeDef = method.getAnnotation(AttributeDef.class);
			if (attributeDef != null && method.getParameterCount() == 1
					&& method.getParameterTypes()[0] == ValueBuffer.class) {
				setters.put(attributeDef.attributeName(), method);
			}
		}
		List<T> objects = new ArrayList<>();
		try {
			for (Tuple tuple : relation) {
				T object = constructor.newInstance();
				for (Map.Entry<String, Object> attribute : tuple.values().entrySet()) {
					Method setter = setters.get(attribute.getKey());
					if (setter != null) {
						setter.invoke(object, new ValueBuffer(attribute.getValue()));
					}
				}
				((UpdatableDBObject) object).setPreUpdateState();
				objects.add(object);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return objects;
	}

}
