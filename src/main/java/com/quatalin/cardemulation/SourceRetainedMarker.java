/*
 * Declares a marker annotation for types that is kept only in source, so it cannot be read through
 * reflection at run time.
 */
package com.quatalin.cardemulation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface SourceRetainedMarker {

}
