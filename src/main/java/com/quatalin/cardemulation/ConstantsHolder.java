/*
 * Declares an interface whose only member is the constant VALUE, equal to 0.
 */
package com.quatalin.cardemulation;

public interface ConstantsHolder {
    int VALUE = 0;
}
