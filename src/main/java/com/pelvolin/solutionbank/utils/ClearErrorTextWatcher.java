/*
 * Text watcher that clears the error on the given TextInputLayout after every edit; a null layout
 * makes it do nothing.
 */
package com.pelvolin.solutionbank.utils;

import android.text.Editable;

import com.google.android.material.textfield.TextInputLayout;

public class ClearErrorTextWatcher extends TextChangeListener {

    private TextInputLayout textInputLayout;

    public ClearErrorTextWatcher(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.textInputLayout != null) {
            textInputLayout.setError(null);
        }
    }
}
