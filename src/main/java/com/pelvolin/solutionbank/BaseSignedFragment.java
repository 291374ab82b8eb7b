/*
 * Gives fragments a lazily built presenter and the MainController of their host activity. The host
 * is cast to BaseSignedActivity once and cached; if the cast fails, getActivityInterface and
 * getController both return null, and the cast is tried again on the next call.
 */
package com.pelvolin.solutionbank;

import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.classes_sys.MainController;

public abstract class BaseSignedFragment<PT extends BasePresenter> extends FragmentBase
{
	private PT mPresenter;
	private BaseSignedActivity mActivityInterface;

	protected PT getPresenter() {
		// initPresenter runs once per fragment instance, on first use.
		if (mPresenter == null) {
			mPresenter = initPresenter();
		}
		return mPresenter;
	}

	protected MainController getController() {
		if (getActivityInterface() != null)
			return ((BaseSignedActivity) getActivityInterface()).getController();
		else
			return null;

	}

	protected BaseSignedActivity getActivityInterface() {
		if (mActivityInterface == null) {
			try {
				mActivityInterface = (BaseSignedActivity) getActivity();
			} catch (ClassCastException e) {
				return null;
			}
		}

		return mActivityInterface;
	}

	protected abstract PT initPresenter();
}
