/*
 * Single callback fired when a currency control is tapped.
 */
package com.pelvolin.solutionbank.interfaces;

public interface SelectCurrencyListener {
    void onCurrencyClick();
}
