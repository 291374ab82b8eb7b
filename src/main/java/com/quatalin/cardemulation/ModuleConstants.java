/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package com.quatalin.cardemulation;

public final class ModuleConstants {
}
