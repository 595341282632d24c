// Stand-in for the maker's DBMS client library (not the real one): the relvars a DB object class maps to.
package be.LORVAFEN.client.jsba;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Relvars {

	String[] relvarNames();

}
