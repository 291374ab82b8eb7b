/*
 * Declares runtime-retained annotations for types: ComponentScope itself and the nested
 * ScopeModule and Binding, none of which has members, so each only marks a class.
 */
package com.quatalin.cardemulation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ComponentScope {

    /**
     * Members of an annotation interface are implicitly public and static.
     */
    @Documented
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @interface ScopeModule {
    }

    @Documented
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @interface Binding {
    }
}
