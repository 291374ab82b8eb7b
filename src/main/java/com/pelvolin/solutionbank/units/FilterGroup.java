/*
 * Declares an empty class with no fields or methods.
 */
package com.pelvolin.solutionbank.units;

public class FilterGroup {
}
