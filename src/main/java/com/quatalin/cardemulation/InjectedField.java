package com.quatalin.cardemulation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the fields and constructors that the component fills.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectedField {
}
