package com.quatalin.cardemulation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifies an injected card session provider.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface CardSessionQualifier {
}
