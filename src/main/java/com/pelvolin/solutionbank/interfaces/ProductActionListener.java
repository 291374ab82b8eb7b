/*
 * Add and Vypiska button taps for a product id, plus notifyAdapter.
 */
package com.pelvolin.solutionbank.interfaces;

public interface ProductActionListener {
    void onAddButtonClick(String productId);
    void onVypiskaButtonClick(String productId);
    void notifyAdapter();
}
