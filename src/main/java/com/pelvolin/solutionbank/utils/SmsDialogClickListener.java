package com.pelvolin.solutionbank.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.pelvolin.solutionbank.R;

/**
 * The SMS dialog's positive button: an empty field keeps the dialog open and shows the error hint;
 * otherwise the code goes to the callback and the dialog closes.
 */
public final class SmsDialogClickListener implements View.OnClickListener {
    public final TextInputEditText editText;
    public final DialogManager.onClickSmsDialog listener;
    public final AlertDialog alertDialog;
    public final TextView textView;
    public final Context context;

    public SmsDialogClickListener(TextInputEditText textInputEditText, DialogManager.onClickSmsDialog onClickSmsDialog, AlertDialog alertDialog, TextView textView, Context context) {
        this.editText = textInputEditText;
        this.listener = onClickSmsDialog;
        this.alertDialog = alertDialog;
        this.textView = textView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (!editText.getText().toString().isEmpty()) {
            listener.onClick(editText.getText().toString());
            alertDialog.dismiss();
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(context.getResources().getString(R.string.sms_error_empty));
        }
    }
}
