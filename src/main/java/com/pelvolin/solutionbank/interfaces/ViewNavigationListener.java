/*
 * Reports the DOT item chosen in a view.
 */
package com.pelvolin.solutionbank.interfaces;

public interface ViewNavigationListener<DOT> {
    void onItemSelected(DOT item);
}
