package com.pelvolin.solutionbank;

import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;

/**
 * Lets a holder of an activity reach its controller, typed by activity, screen manager and
 * controller classes together.
 */
public interface BaseActivityInterface<AT extends BaseActivity, ScrMgrT extends ScreenManager, CT extends BaseController<AT, ScrMgrT>> {
	CT getController();
}
