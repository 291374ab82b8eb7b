/*
 * Callbacks that edit, schedule and save the ClAutoPl from getAutoPL; onSaveScheduler takes a sum,
 * ClSchedule, char code and isReal flag.
 */
package com.pelvolin.solutionbank.interfaces;

import com.pelvolin.solutionbank.classes.classes_plategi.ClAutoPl;
import com.pelvolin.solutionbank.classes.classes_plategi.ClSchedule;

public interface IAuto {

	void onEditPay();
	void onAddScheduler();
	void onSaveCounter(String[] arrPay);
	void onSaveScheduler(double sum, ClSchedule schedule, char shedCode, boolean isReal);

    ClAutoPl getAutoPL();
}
