/*
 * View contract for the login choice screen, adding access to its hosting Activity.
 */
package com.pelvolin.solutionbank.presenter.login.view;

import android.app.Activity;

import com.pelvolin.solutionbank.BaseViewInterface;

public interface NewClientLoginView extends BaseViewInterface {
    Activity getActivity();
}
