/*
 * Declares an empty class with no fields or methods.
 */
package com.pelvolin.solutionbank;

public class DataBindingInfo {

}
