package com.pelvolin.solutionbank.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty bodies, so listeners override only the callback they need.
 */
public class TextChangeListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
