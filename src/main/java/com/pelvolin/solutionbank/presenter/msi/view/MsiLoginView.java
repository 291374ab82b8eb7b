/*
 * Lets a presenter load a URL, cancel the login, and reach the view's context, activity, fragment
 * manager and secure string.
 */
package com.pelvolin.solutionbank.presenter.msi.view;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.pelvolin.solutionbank.BFActivity;

public interface MsiLoginView {
	void loadUrl(String url);
	void cancelMsiLogin();
	Context getContext();
	BFActivity getParentActivity();
	FragmentManager getSupportFragmentManager();
	String getSecureString();
}
