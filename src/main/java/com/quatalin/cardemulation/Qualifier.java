package com.quatalin.cardemulation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifies an injected field: the component's primary binding of its type.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Qualifier {
}
