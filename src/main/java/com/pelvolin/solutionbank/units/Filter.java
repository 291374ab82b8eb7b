/*
 * Declares a class holding one private int id and no methods.
 */
package com.pelvolin.solutionbank.units;

public class Filter {
    private int id;
}
