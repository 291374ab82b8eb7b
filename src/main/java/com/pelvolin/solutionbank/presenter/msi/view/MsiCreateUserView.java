/*
 * Callbacks through which a presenter drives a user-creation form: enabling the submit button,
 * returning to the login choice, and setting per-field error and hint text.
 */
package com.pelvolin.solutionbank.presenter.msi.view;

import com.pelvolin.solutionbank.BaseViewInterface;

public interface MsiCreateUserView extends BaseViewInterface {
	void updateButtonState(boolean enable);

	void backToUserLoginChoice();

	void setLoginError(String error);
	void setPasswordError(String error);
	void setPasswordRepeatError(String error);
	void setSmsCodeError(String error);
	void setPayPassError(String error);
	void setPayPassRepeatError(String error);

	void setSmsHint(String hint);
	void setPasswordHint(String hint);
	void setLoginHint(String hint);
	void setPayPassHint(String hint);
}
