/*
 * Names two copy depths, DEEP and SHALLOW, with no attached data.
 */
package com.quatalin.cardemulation;

public enum CopyDepth {
    DEEP,
    SHALLOW,
}
