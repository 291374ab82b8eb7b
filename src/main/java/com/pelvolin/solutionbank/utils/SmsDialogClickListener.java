package com.pelvolin.solutionbank.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the SMS dialog's input field, callback, dialog, text view and context, and passes them
 * with the clicked view to DialogManager's handler on each click.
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
        DialogManager._lambda$showSmsNotificationDialog$7(this.editText, this.listener, this.alertDialog, this.textView, this.context, view);
    }
}
