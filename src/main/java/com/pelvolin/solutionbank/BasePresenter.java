/*
 * Stores the controller and view interface given at construction and hands them back; extending
 * BaseObservable lets subclasses notify bound views of property changes.
 */
package com.pelvolin.solutionbank;

import androidx.databinding.BaseObservable;

import com.pelvolin.solutionbank.classes_sys.BaseController;

public class BasePresenter<CT extends BaseController, VPT extends BaseViewInterface> extends BaseObservable {

	private CT mController;
	private VPT mViewInterface;

	public BasePresenter(CT controller, VPT viewInterface) {
		mController = controller;
		mViewInterface = viewInterface;
	}

	public CT getController() {
		return mController;
	}

	protected VPT getInterface() {
		return mViewInterface;
	}


}
