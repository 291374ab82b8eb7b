package com.pelvolin.solutionbank.nfc.interfaces;

/** ActivCardAdapter reports whether at least one card is checked. */
public interface ActivatedCardsCallback {
    void activated(boolean isNotEmptyCheckBox);
}
