package com.quatalin.cardemulation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retained at runtime, so reflection can see it on annotated elements.
 */
@WalletScope @Documented @Retention(RetentionPolicy.RUNTIME)
public @interface Sensitive {}
