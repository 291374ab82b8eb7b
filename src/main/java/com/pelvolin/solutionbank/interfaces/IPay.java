/*
 * Callbacks for a ClPlateg list: next step, removal with its view, or action mode.
 */
package com.pelvolin.solutionbank.interfaces;

import android.view.View;

import com.pelvolin.solutionbank.classes.classes_plategi.ClPlateg;

public interface IPay {
	void onNextStep(ClPlateg plateg);
	void onRemovePayment(View v, ClPlateg plateg);
	void onStartActionMode();
}
