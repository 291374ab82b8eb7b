package com.quatalin.cardemulation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept by name: the class or member is reached by reflection.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Keep {
}
