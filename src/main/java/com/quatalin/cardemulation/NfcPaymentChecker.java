/*
 * Stores in the static DefaultWalletChecker.isDefault whether this app's payment service component
 * is the device default for NFC payments. It stores false when the device has no NFC adapter.
 */
package com.quatalin.cardemulation;

import android.content.ComponentName;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;

public class NfcPaymentChecker {
    @InjectedField
    Context context;

    @InjectedField
    NfcPaymentChecker() {
        // Injection happens in the constructor, so context is set before
        // checkDefaultPaymentService can run.
        AppHolder.INST.component.inject(this);
    }

    public void checkDefaultPaymentService() throws Exception{
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        if(adapter != null) {
            // The ComponentName takes the package from the injected context and the class name
            // from BuildConfig3.SERVICE_CLASS.
            DefaultWalletChecker.isDefault = CardEmulation.getInstance(adapter).isDefaultServiceForCategory(new ComponentName(context,BuildConfig3.SERVICE_CLASS),CardEmulation.CATEGORY_PAYMENT);
        }else {
            DefaultWalletChecker.isDefault = false;
        }
    }
}
