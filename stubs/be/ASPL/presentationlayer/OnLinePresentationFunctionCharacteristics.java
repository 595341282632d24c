// Stand-in for the maker's presentation framework (not the real one): whether a function ends after its logic, and its description key.
package be.ASPL.presentationlayer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface OnLinePresentationFunctionCharacteristics {

	boolean leaveFunctionOnExit() default false;

	String descriptionLocalizationKey() default "";

}
