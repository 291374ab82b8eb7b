/*
 * Callbacks for a card info view's copy and requisites-request clicks.
 */
package com.pelvolin.solutionbank.cards.interfaces;

public interface CardInfoCallback {
    void onCopyCLicked(String s);
    void onClickGetRequisites(String s);
}
