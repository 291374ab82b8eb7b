/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.pelvolin.solutionbank;

public class DataBindingTriggerClass {
}
