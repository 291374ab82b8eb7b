/*
 * Gives DialogManager a default handler in which the cancel, negative, neutral, positive and item
 * callbacks all just dismiss the dialog, and keeps the view interface it was built with, returned
 * by getViewInterface. A subclass can override only the callbacks that need more than dismissing.
 */
package com.pelvolin.solutionbank.interfaces;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.utils.DialogManager;

public class BaseDialogIteractionImpl<VIT extends BaseViewInterface> implements
       DialogManager.DialogIteractionInterface {

    private VIT viewInterface;


    public BaseDialogIteractionImpl(VIT viewInterface) {
        this.viewInterface = viewInterface;
    }

    @Override
    public void onCancelClick(AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onNeutralClick(AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositiveClick(AlertDialog dialog) {
        dialog.dismiss();
    }


    @Override
    public void onItemClick(DialogInterface dialog, Object data) {
        dialog.dismiss();
    }

    public VIT getViewInterface() {
        return viewInterface;
    }
}
