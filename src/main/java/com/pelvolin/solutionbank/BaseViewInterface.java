package com.pelvolin.solutionbank;

/**
 * Interface for communication from presenter to view
 */
public interface BaseViewInterface {

}
