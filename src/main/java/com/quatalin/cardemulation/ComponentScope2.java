/*
 * Annotation with no members, allowed only on type declarations and kept at default class
 * retention.
 */
package com.quatalin.cardemulation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface ComponentScope2 {
}
