// Stand-in for the maker's presentation framework (not the real one): names the presentation a function starts with.
package be.ASPL.presentationlayer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InitialPresentation {

	Class<? extends Presentation> initialPresentationClass();

}
