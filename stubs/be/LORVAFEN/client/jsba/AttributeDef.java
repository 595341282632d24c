// Stand-in for the maker's DBMS client library (not the real one): an attribute, on a setter taking its
// ValueBuffer, or inside a GetterMethod.
package be.LORVAFEN.client.jsba;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AttributeDef {

	String attributeName();

	boolean requiresEscaping();

	String typeName();

}
