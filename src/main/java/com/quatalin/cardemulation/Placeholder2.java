/*
 * Declares an empty public class with no fields or methods.
 */
package com.quatalin.cardemulation;

public class Placeholder2 {}
