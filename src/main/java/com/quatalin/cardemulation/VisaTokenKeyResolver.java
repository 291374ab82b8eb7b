/*
 * Finds the TokenKey of the SDK token data whose getVProvisionedTokenID matches a
 * ProvisionedToken's alias. Before returning the key, it pushes the consent provider's current CVM
 * state into the SDK. The SDK, consent provider and context are fixed at construction.
 */
package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.pelvinex.cbp.sdk.facade.VisaPaymentSDK;
import com.pelvinex.cbp.sdk.facade.data.CvmMode;
import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.data.VerifyingEntity;
import com.pelvinex.cbp.sdk.facade.data.VerifyingType;

public class VisaTokenKeyResolver {
    private final VisaPaymentSDK sdk;
    private final TransactionConsentProvider consentProvider;
    private final Context context;

    VisaTokenKeyResolver(VisaPaymentSDK sdk,
                         TransactionConsentProvider consentProvider,
                         Context context) {
        this.sdk = sdk;
        this.consentProvider = consentProvider;
        this.context = context;
    }

    TokenKey findTokenKey(ProvisionedToken pt) {
        if (pt == null) {
            return null;
        }
        TokenData tokenData = null;
        // The loop scans every entry without breaking, so with duplicate IDs the last match wins.
        // equals is called on the SDK value, so a null ID there throws NullPointerException.
        for (TokenData e : sdk.getAllTokenData(context)) {
            if (e.getVProvisionedTokenID().equals(pt.getAlias())) {
                tokenData = e;
            }
        }
        // The CVM settings change only when a match is found. With CDCVM enabled, the mode is
        // MOBILE_APP plus the mapped authentication method; otherwise both parts are NO_CD_CVM.
        if (tokenData != null) {
            TokenKey tk = tokenData.getTokenKey();
            sdk.setCvmVerified(context, consentProvider.isAuthenticated(pt.getHceCard()));
            sdk.setCvmVerificationMode(context, new CvmMode(consentProvider.isCDCVMEnabled()?VerifyingEntity.MOBILE_APP:VerifyingEntity.NO_CD_CVM, consentProvider.isCDCVMEnabled() ? AuthMethodMapper.toVerifyingType(consentProvider.getAuthenticationMethod()) : VerifyingType.NO_CD_CVM));
            return tk;
        }
        return null;
    }
}
