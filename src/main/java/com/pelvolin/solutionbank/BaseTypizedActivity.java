/*
 * Builds the activity's controller on the first getController call through the subclass's
 * initController and returns that same instance afterward. Concrete subclasses must also supply
 * onClick, since this class declares View.OnClickListener without implementing it.
 */
package com.pelvolin.solutionbank;

import android.view.View;

import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;

public abstract class BaseTypizedActivity<AT extends BaseActivity, ScrMgrT extends ScreenManager, CT extends BaseController<AT, ScrMgrT>> extends BaseActivity
		implements BaseActivityInterface<AT, ScrMgrT, CT>, View.OnClickListener {
	private CT mController;

	@Override
	public CT getController() {
		if(mController == null)
			mController = initController();
		return mController;
	}

	protected abstract CT initController();

}
