package com.quatalin.cardemulation;

import android.content.Context;
import android.os.Bundle;

import com.pelvinex.cbp.sdk.facade.data.ApduResponse;
import com.pelvinex.cbp.sdk.facade.error.CbpError;
import com.pelvinex.cbp.sdk.facade.exception.HookDetectException;
import com.pelvinex.cbp.sdk.facade.exception.RootDetectException;

/**
 * Wraps one command APDU for the card SDK. setResponse stores the incoming command bytes,
 * onRequest passes them to processCommandApdu together with the bundle and the current CVM
 * verification result, and getResponse returns the bytes of the resulting APDU. setResponse must
 * run before onRequest, and getResponse is read after it. The shared TransactionState is marked
 * for a second tap when the SDK reports error code 1100, and any other SDK error clears the
 * response.
 */
public class ApduCommand extends CardResponseBase {
    private  final CardRepository sdk;
    private final Context context;
    private final TransactionState tapState;
    private final Logger logger;
    private byte[] commandData;
    /**
     * Stays null until a call to processCommandApdu returns, and getResponse turns a null here
     * into a null byte array.
     */
    private ApduResponse response = null;


    public ApduCommand(CardRepository sdk, Context context, TransactionState tapState, Logger logger) {
        this.sdk = sdk;
        this.context = context;
        this.tapState = tapState;
        this.logger = logger;
    }

    @Override
    public void setResponse(byte[] commandData) {
        this.commandData = commandData;
    }

    @Override
    public byte[] getResponse() {
        return response == null ? null : response.getApduData();
    }

    @Override
    public boolean onRequest(Bundle bundle) {
        try {
            response = sdk.getSdk().processCommandApdu(
                    context,
                    commandData,
                    bundle,
                    sdk.getSdk().isCvmVerified(context));
        } catch (RootDetectException | HookDetectException e) {
            // On root or hook detection the wallet wipe runs and the request ends at once, without
            // checking the SDK error.
            WalletWiper2.execute();
            return true;
        } catch (Exception e) {
            logger.debug("A Exception has occurred: " + e.getMessage(), e);
        }
        // After any other exception, response keeps its previous value, which is null on a first
        // call, so this check sees no error.
        CbpError cbpError = response != null ? response.getCbpError() : null;
        if (cbpError != null && cbpError.getErrorCode() == 1100) {
            logger.trace("SECOND TAP");
            tapState.secondTap = true;
        } else if (cbpError != null) {
            String codeT = "VTS ERROR CODE: " + cbpError.getErrorCode();
            // Any error code other than 1100 drops the response, so getResponse returns null.
            response = null;
        } else {
            logger.trace("cbp error - none");
        }
        // Returns true on every path.
        return true;
    }
}
