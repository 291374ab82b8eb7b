/*
 * Fingerprint prompt built on the platform DialogFragment. Each onResume starts a
 * FingerprintManager scan with a fresh CancellationSignal, and onPause cancels it. A success sets
 * mAuthenticated, dismisses the dialog and calls onPurchased. onDismiss calls onCancelFinger only
 * when that flag is unset, so any other way of closing the dialog counts as a cancel.
 */
package com.pelvolin.solutionbank.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.interfaces.OnFingerListener;

/**
 * Asks for a fingerprint through the system FingerprintManager. A recognised finger goes to the
 * activity's onPurchased, cancelling the dialog to its onCancelFinger.
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment {

    /**
     * Holds the signal of the running scan, and is null whenever no scan is active.
     */
    private CancellationSignal mCancellationSignal;
    private boolean mAuthenticated;

    public static FingerprintAuthenticationDialogFragment newInstance() {
        return new FingerprintAuthenticationDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The negative button has no listener, so it only dismisses, and that dismissal reaches
        // onDismiss and onCancelFinger.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.finger_dialog_message)
                .setNegativeButton(R.string.btnCancel, null)
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        FingerprintManager manager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        // Without a fingerprint service no scan starts, and the dialog stays open until the user
        // cancels it.
        if (manager == null) {
            return;
        }
        mCancellationSignal = new CancellationSignal();
        // A null crypto object only checks the finger and unlocks no key; a null handler delivers
        // callbacks on the main looper. Failures and errors are not overridden, so the dialog
        // stays open after them.
        manager.authenticate(null, mCancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // The flag is set before dismissing, so onDismiss sees the success whenever it
                // runs.
                mAuthenticated = true;
                // Allowing state loss lets the callback dismiss even if it arrives after the
                // activity saved its state.
                dismissAllowingStateLoss();
                if (getActivity() instanceof OnFingerListener) {
                    ((OnFingerListener) getActivity()).onPurchased();
                }
            }
        }, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCancellationSignal != null) {
            // A cancelled signal cannot be reused, so it is dropped here and the next onResume
            // starts a new scan with a new signal.
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Activities that do not implement OnFingerListener are not told about the cancel.
        if (!mAuthenticated && getActivity() instanceof OnFingerListener) {
            ((OnFingerListener) getActivity()).onCancelFinger();
        }
    }
}
