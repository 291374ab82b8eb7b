/*
 * Callbacks for a requisites view's SMS-request and copy-number clicks.
 */
package com.pelvolin.solutionbank.cards.interfaces;

public interface CardRequisitesCallback {
    void onClickGetSMS(String s);
    void onClickCopyNumber(String s);
}
