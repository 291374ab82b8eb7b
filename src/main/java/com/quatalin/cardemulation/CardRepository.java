/*
 * Creates, caches and, for wallets not yet migrated, rebuilds the Visa payment SDK instance.
 * getSdk builds the SDK lazily under the instance lock, picks builder options from
 * WalletPreferences flags, hands the instance to VisaCardStatusProvider and starts SDK
 * initialization, whose callbacks report progress or failure to SetupStateTracker. Replenish
 * callbacks registered with the SDK send each token key to ReplenishService with a freshly built
 * CardPreferences. When a wallet exists but isMigrated is false, resetSdk wipes card and SDK state
 * and getSdk builds a replacement; clearSdk drops the cache so the next getSdk starts over.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.CardNotAllowedReason;
import com.pelvinex.cbp.sdk.facade.DASService;
import com.pelvinex.cbp.sdk.facade.DASServiceManager;
import com.pelvinex.cbp.sdk.facade.LoginResponse;
import com.pelvinex.cbp.sdk.facade.VisaPaymentSDK;
import com.pelvinex.cbp.sdk.facade.VisaPaymentSDKImpl;
import com.pelvinex.cbp.sdk.facade.activeaccountmanagement.ReplenishCallbackInterface;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.exception.HookDetectException;
import com.pelvinex.cbp.sdk.facade.exception.RootDetectException;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;

import java.util.ArrayList;

import retrofit2.Response;

@ConfigBinding
public class CardRepository {
    /**
     * Volatile because clearSdk writes it without the lock getSdk holds; null means the next
     * getSdk call builds a new instance.
     */
    private volatile VisaPaymentSDK sdk;
    private final Context context;
    private final SetupStateTracker setupStateTracker;
    private final VisaCardStatusProvider visaCardStatusProvider;
    private final ReplenishService replenishService;
    private final CardDatabase cardDatabase;
    private final SharedPreferences preferences;
    private final WalletPreferences walletPreferences;

    /**
     * Clears the stored card selection, card tables and cache first, then resets the SDK and
     * writes two fixed values through CryptoUtil. Exceptions from the SDK steps are swallowed,
     * CryptoUtil.clear runs in every case, and clear2 runs last whether or not the reset
     * succeeded.
     */
    private void resetSdk(VisaPaymentSDK sdk) {
        walletPreferences.setCard(null, null);
        cardDatabase.clearCards();
        cardDatabase.clearCache();

        try {
            try {
                // A VisaPaymentSDKException while obtaining the DAS service manager is ignored, so
                // sdk.reset is still attempted.
                DASServiceManager.getInstance(context, VisaPaymentSDKImpl.settingsDao);
            } catch (VisaPaymentSDKException ignored) {
            }
            sdk.reset(this.context);
            // Both writes run only if sdk.reset returned normally; a throw there skips them and
            // goes straight to the finally block.
            CryptoUtil.write(context, "49N<8?T%KUmfXY[6");
            CryptoUtil.write(context, "J4eYE,k&F?CP6hxN");
        } catch (Exception ex) {
        } finally {
            CryptoUtil.clear();
        }

        walletPreferences.clear2();
    }

    /**
     * Synchronized, so two callers cannot build two instances. The result is null if building
     * threw before the instance was stored; the failure has then been reported and the next call
     * tries again.
     */
    public synchronized VisaPaymentSDK getSdk() {
        // Read on every call, whereas wasCreated stays false unless a new instance is built; on a
        // cached call only this flag can trigger the rebuild below.
        boolean wasCreatedOld = walletPreferences.isWalletCreated(CardNetwork.VISA);
        boolean wasCreated = false;
        if (sdk == null) {
            wasCreated = walletPreferences.isNetworkActive(CardNetwork.VISA);
            try {
                VisaPaymentSDK localSdk;
                boolean isUpdated2VTS6 = walletPreferences.isMigrated();
                new StringBuilder()
                        .append("isWalletCreated: ").append(wasCreated)
                        .append("   isWalletCreatedOld: ").append(wasCreatedOld)
                        .append("   isUpdated2VTS6: ").append(isUpdated2VTS6);
                // For each key in a non-null list, doOdaReplenish requests ODA replenishment and
                // doReplenish calls replenishLuk with false, each with a new CardPreferences; a
                // null list does nothing.
                ReplenishCallbackInterface replenish = new ReplenishCallbackInterface() {
                    @Override
                    public void doOdaReplenish(Context context, ArrayList<TokenKey> arrayList) {
                        new StringBuilder().append("VTS: INIT: Replenish ODA: ").append(arrayList);
                        if (arrayList == null) return;
                        for (TokenKey tk : arrayList) {
                            replenishService.requestOdaReplenish(tk, CardRepository.this, new CardPreferences(CardRepository.this, cardDatabase, context, preferences));
                        }
                    }

                    @Override
                    public void doReplenish(Context context, ArrayList<TokenKey> arrayList) {
                        new StringBuilder().append("VTS: INIT: Replenish tokens: ").append(arrayList);
                        if (arrayList == null) return;
                        for (TokenKey tk : arrayList) {
                            replenishService.replenishLuk(tk, false, CardRepository.this, new CardPreferences(CardRepository.this, cardDatabase, context, preferences));
                        }
                    }
                };
                // A wallet created before the migration starts without preprocessing and replenishment
                if (!wasCreated && !wasCreatedOld || walletPreferences.isMigrated()) {
                    localSdk = VisaPaymentSDKImpl.getInstance(context, replenish);
                } else {
                    VisaPaymentSDKImpl.SDKBuilder builder1 = new VisaPaymentSDKImpl.SDKBuilder()
                            .withPreprocess(false)
                            .withReplenish(false);
                    localSdk = VisaPaymentSDKImpl.getInstance(context, builder1, replenish);
                }
                // Cached before initialize, so the instance stays stored even if initialization
                // then fails.
                this.sdk = localSdk;
                visaCardStatusProvider.setSdk(this.sdk);
                VisaPaymentSDKImpl.initialize(context, null, new DASService.LoginCallback() {
                    @Override
                    public void onError(VisaPaymentSDKException ex) {
                        new StringBuilder().append("INIT FAILED: CBP ERR CODE: ").append(ex.getCbpError() == null ? "" : ex.getCbpError().getErrorCode());
                        CardNotAllowedReason reason = CardNotAllowedReason.VISA_INITIALISATION_FAILED;
                        // exception is a field on the shared enum constant, so every later reader
                        // of VISA_INITIALISATION_FAILED sees this value until it is overwritten.
                        reason.exception = ex;
                        setupStateTracker.updateState(reason);
                    }

                    @Override
                    public void onResult(Response<LoginResponse> response) {
                        setupStateTracker.updateState(CardNotAllowedReason.VISA_CARD_SELECTION_IN_PROCESS);
                    }
                });
            } catch (RootDetectException | HookDetectException e) {
                CardNotAllowedReason reason = CardNotAllowedReason.VISA_INITIALISATION_FAILED;
                reason.exception = e;
                setupStateTracker.updateState(reason);
                WalletWiper2.execute();
            } catch (Exception ex) {
                new RuntimeException();
                CardNotAllowedReason reason = CardNotAllowedReason.VISA_INITIALISATION_FAILED;
                reason.exception = ex;
                setupStateTracker.updateState(reason);
            }
        }

        // Runs right after a fresh build of an existing, unmigrated wallet, and also on cached
        // calls when wasCreatedOld is true. The current instance is reset, replaced with one built
        // on default options and the same replenish routing, and initialized again.
        if (sdk != null && (wasCreated || wasCreatedOld) && !walletPreferences.isMigrated()) {
            resetSdk(sdk);
            sdk = VisaPaymentSDKImpl.getInstance(context, new ReplenishCallbackInterface() {
                @Override
                public void doOdaReplenish(Context context, ArrayList<TokenKey> arrayList) {
                    if (arrayList == null) return;
                    for (TokenKey key : arrayList) {
                        replenishService.requestOdaReplenish(key, CardRepository.this, new CardPreferences(CardRepository.this, cardDatabase, context, preferences));
                    }
                }

                @Override
                public void doReplenish(Context context, ArrayList<TokenKey> arrayList) {
                    if (arrayList == null) return;
                    for (TokenKey key : arrayList) {
                        replenishService.replenishLuk(key, false, CardRepository.this, new CardPreferences(CardRepository.this, cardDatabase, context, preferences));
                    }
                }
            });
            // The status provider gets the replacement here; otherwise it would keep the instance
            // resetSdk just reset.
            visaCardStatusProvider.setSdk(sdk);
            VisaPaymentSDKImpl.initialize(context, null, new DASService.LoginCallback() {
                @Override
                public void onError(VisaPaymentSDKException ex) {
                    new StringBuilder().append("INIT FAILED: CBP ERR CODE: ").append(ex.getCbpError() == null ? "" : ex.getCbpError().getErrorCode());
                    CardNotAllowedReason reason = CardNotAllowedReason.VISA_INITIALISATION_FAILED;
                    reason.exception = ex;
                    setupStateTracker.updateState(reason);
                }

                @Override
                public void onResult(Response<LoginResponse> response) {
                    setupStateTracker.updateState(CardNotAllowedReason.VISA_CARD_SELECTION_IN_PROCESS);
                }
            });
        }

        return sdk;
    }

    /**
     * Takes no lock and does not reset the SDK object; it only detaches it and reports
     * VISA_INITIALISING, so the next getSdk builds from scratch.
     */
    public void clearSdk() {
        sdk = null;
        visaCardStatusProvider.setSdk(null);
        setupStateTracker.updateState(CardNotAllowedReason.VISA_INITIALISING);
    }

    /**
     * sdk starts null, so nothing is built until the first getSdk call.
     */
    @InjectedField
    CardRepository(Context context, SetupStateTracker setupStateTracker, VisaCardStatusProvider visaCardStatusProvider, ReplenishService replenishService, CardDatabase cardDatabase, SharedPreferences preferences, WalletPreferences walletPreferences) {
        this.context = context;
        this.setupStateTracker = setupStateTracker;
        this.visaCardStatusProvider = visaCardStatusProvider;
        this.replenishService = replenishService;
        this.cardDatabase = cardDatabase;
        this.preferences = preferences;
        this.walletPreferences = walletPreferences;
    }
}
