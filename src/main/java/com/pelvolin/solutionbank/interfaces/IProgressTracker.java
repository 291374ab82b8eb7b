/*
 * Two notifications from ongoing work: onProgress and onComplete.
 */
package com.pelvolin.solutionbank.interfaces;

public interface IProgressTracker {
    void onProgress();
    void onComplete();
}
