// Stand-in for the maker's DBMS client library (not the real one): a getter that gives the attributes
// of the tuple for the relvars named.
package be.LORVAFEN.client.jsba;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GetterMethod {

	AttributeDef[] attributeDefs();

	String[] relvarNames();

}
