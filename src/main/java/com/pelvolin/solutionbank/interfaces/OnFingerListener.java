/*
 * Two outcomes of a fingerprint step: onPurchased or onCancelFinger.
 */
package com.pelvolin.solutionbank.interfaces;

public interface OnFingerListener {
    void onPurchased();
    void onCancelFinger();
}
