/*
 * Marks methods with an annotation kept at run time, so reflection can read it, and listed in
 * generated documentation.
 */
package com.quatalin.cardemulation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodMarker3 {
}
