/*
 * Typed fragment base: the presenter is built once by initPresenter on first use, and the host
 * activity is cast to BaseActivityInterface and cached so getController can reach its controller.
 * Unlike the signed variant, a host that does not implement the interface raises
 * ClassCastException instead of yielding null.
 */
package com.pelvolin.solutionbank;

import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;

public abstract class BaseTypizedFragment<AT extends BaseActivity, ScrMgrT extends ScreenManager, CT extends BaseController<AT, ScrMgrT>, PT extends BasePresenter>
		extends FragmentBase
{
	private PT mPresenter;
	private BaseActivityInterface<AT, ScrMgrT, CT> mActivityInterface;

	public PT getPresenter() {
		if (mPresenter == null) {
			mPresenter = initPresenter();
		}
		return mPresenter;
	}

	protected CT getController() {
		// The cast to CT is unchecked; a host whose controller has another type fails only where
		// the result is used.
		return (CT) getActivityInterface().getController();
	}

	protected BaseActivityInterface<AT, ScrMgrT, CT> getActivityInterface() {
		if(mActivityInterface == null){
			try {
				// Type arguments are erased, so this cast checks only that the host implements
				// BaseActivityInterface itself.
				mActivityInterface = (BaseActivityInterface<AT, ScrMgrT, CT>)getActivity();
			} catch (ClassCastException e) {
				throw new ClassCastException(mListener.toString() + " must implement BaseActivityInterface<ActivityClass, ControllerClass>");

			}
		}

		return mActivityInterface;
	}

	protected abstract PT initPresenter();
}
