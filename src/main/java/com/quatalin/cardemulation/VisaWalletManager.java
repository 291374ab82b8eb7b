/*
 * Connects card-record lifecycle events from CardSession to a Visa payment SDK and a remote
 * token-service client. The constructor starts SDK setup on the executor and keeps the Future in
 * sdkFuture. Methods block on sdkFuture.get() before touching the SDK, so early calls wait for
 * setup to finish. Device onboarding and card provisioning are chains of callbacks, where each
 * server response handler sends the next request. Root or hook detection from the SDK usually
 * triggers WalletWiper2.execute(). Other failures are wrapped in RuntimeException or reported to
 * listeners. syncSelectedCard keeps selectedCardRecord and the SDK's selected token in step.
 */
package com.quatalin.cardemulation;

import android.app.Application;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.dao.CardStatus;
import com.quatalin.hce.dao.HCECardDeleted;
import com.quatalin.hce.dao.HCECardDetails;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.http.HTTPException;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.CardNotAllowedReason;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;
import com.google.gson.Gson;
import com.pelvinex.cbp.external.common.DeviceInfo;
import com.pelvinex.cbp.external.common.EnrollDeviceCerts;
import com.pelvinex.cbp.external.common.ExpirationDate;
import com.pelvinex.cbp.sdk.facade.DASService;
import com.pelvinex.cbp.sdk.facade.DASServiceManager;
import com.pelvinex.cbp.sdk.facade.DasDeviceInfo;
import com.pelvinex.cbp.sdk.facade.EnrollDeviceDasRequest;
import com.pelvinex.cbp.sdk.facade.EnrollDeviceDasResponse;
import com.pelvinex.cbp.sdk.facade.LoginResponse;
import com.pelvinex.cbp.sdk.facade.VisaPaymentSDK;
import com.pelvinex.cbp.sdk.facade.VisaPaymentSDKImpl;
import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.error.CbpError;
import com.pelvinex.cbp.sdk.facade.exception.HookDetectException;
import com.pelvinex.cbp.sdk.facade.exception.RootDetectException;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import retrofit2.Response;

public class VisaWalletManager extends CardSession<Object, WalletPreferences> {

    /**
     * Treats null and "" alike, so the fallbacks in toCardDetails apply to both.
     */
    private boolean isNullOrEmpty(String s) {
        return s == null ||s.isEmpty();
    }

    /**
     * Makes the SDK selection match cardRecord. It stores the record first and reads the SDK's
     * current token, where id -1 means nothing is selected. It deselects when that token differs
     * or when cardRecord is null, then selects ACTIVATED cards asynchronously. Example: SDK holds
     * token 7 and the record resolves to 7, so it returns at once; if the record resolves to 9, it
     * deselects, then selects 9 on the executor.
     */
    private void syncSelectedCard(CardRecord cardRecord) {
        this.selectedCardRecord = cardRecord;
        TokenKey selectedTokenKey = null;
        try {
            selectedTokenKey = sdkFuture.get().getSdk().getSelectedCard(application);
            new StringBuilder().append("SELECT CARD: selectedToken: ").append(selectedTokenKey == null ? "NULL" : String.valueOf(selectedTokenKey.getTokenId()));
            // A null record only clears an existing selection; nothing new is selected.
            if (cardRecord == null) {
                if (selectedTokenKey != null && selectedTokenKey.getTokenId() != -1L) {
                    deselectCard2();
                }
                return;
            }
            if (selectedTokenKey != null && selectedTokenKey.getTokenId() != -1L) {
                // The same token is already selected, so both the deselect and a redundant select
                // are skipped.
                if (selectedTokenKey.getTokenId() == tokenResolver.getTokenKey(cardRecord).getTokenId()) {
                   return;
                }
                deselectCard2();
            }
        }
        catch (RootDetectException | HookDetectException x) {
            WalletWiper2.execute();
            return;
        }
        catch (Exception ignored) {
        }
        // Only ACTIVATED cards with token data get selected; for other statuses the method ends
        // after any deselect above.
        if (cardRecord != null && cardRecord.getCardStatus() == CardStatus.ACTIVATED) {
            TokenData tokenData = this.tokenResolver.findTokenData(cardRecord);
            if (tokenData != null) {
                // Runs on the executor so the caller isn't blocked by the polling wait inside
                // selectCard2.
                this.executor.execute(() -> selectCard2(tokenData));
            }
        }
    }

    @Override
    public void cancelSelection() {
        deselectCard2();
    }

    @Override
    public void onMessage(String msg) throws RuntimeException {
    }

    /**
     * Re-applies the last record given to syncSelectedCard, or does nothing if there is none. The
     * field is copied to a local so it can't become null between the check and the call.
     */
    public void refreshCurrentCard() {
        final CardRecord currCard = this.selectedCardRecord;
        if (currCard == null) return;
        syncSelectedCard(currCard);
    }

    /**
     * Resets the SDK only when a per-network boolean preference is true; otherwise it returns
     * false and changes nothing. After a reset it clears the repository cache and writes the flag
     * back to false, so a repeat call returns false until the flag is set again. If reading the
     * flag through reflection fails, clear keeps its default true and the reset still runs.
     */
    @Override
    public boolean resetSdk() {
        boolean clear = true;
        try {
            Method getBoolean = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
            // The key is a fixed prefix followed by the Visa code from CardNetworkMapper; the same
            // key is written below.
            Object result = getBoolean.invoke(this.preferences, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
            clear = (boolean) result;
        }
        catch (Exception ignored) {
        }
        if (!clear) {
            return false;
        }
        try {
            try {
                // A VisaPaymentSDKException from getInstance is ignored, so the reset proceeds
                // either way.
                DASServiceManager.getInstance(application, VisaPaymentSDKImpl.settingsDao);
            }
            catch (VisaPaymentSDKException ignored) {
            }
            this.sdkFuture.get().getSdk().reset(application);
        }
        catch (RootDetectException | HookDetectException x) {
            WalletWiper2.execute();
        }
        catch (Exception e) {
            throw new RuntimeException("ERR: " + e.getMessage());
        }
        this.cardRepository.clearCache();
        try {
            Method edit = SharedPreferences.class.getMethod("edit");
            Object editor = edit.invoke(preferences);
            Method putBoolean = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
            editor = putBoolean.invoke(editor, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
            Method apply = SharedPreferences.Editor.class.getMethod("apply");
            apply.invoke(editor);
        }
        catch (Exception ignored) {
        }
        return true;
    }

    @Override
    public List<Object> loadAllTokens() throws Exception {
        try {
            return (List) sdkFuture.get().getSdk().getAllTokenData(application);
        }
        catch (RootDetectException | HookDetectException x) {
            WalletWiper2.execute();
            throw new RuntimeException("ERR: " + x.getMessage());
        }
        catch (Exception e) {
            if (e instanceof ExecutionException) {
                Throwable cause = e.getCause();
                if (cause instanceof VisaPaymentSDKException) {
                    throw (VisaPaymentSDKException) cause;
                }
            }
            throw new RuntimeException("ERR: " + e.getMessage());
        }
    }

    /**
     * Unlike refreshCurrentCard, this derives the card from host preferences through
     * currentCard(). That yields null when Visa is disabled or no network is set, and
     * syncSelectedCard then clears any selection.
     */
    public void refreshSelectedCard() {
        CardRecord selectedCard = this.currentCard();
        this.syncSelectedCard(selectedCard);
    }

    /**
     * Finds token data whose vProvisionedTokenID equals the record's alias and replenishes each
     * match. If nothing matches, nothing happens and no error is raised.
     */
    @Override
    public void replenishCard(CardRecord cardRecord) {
        try {
            new StringBuilder().append("REPLENISH CARD: ").append(cardRecord.getAccountNumber()).append("  TOKEN ID: ").append(cardRecord.getAlias());
            for (TokenData data : sdkFuture.get().getSdk().getAllTokenData(application)) {
                if (data.getVProvisionedTokenID().equals(cardRecord.getAlias())) {
                    new StringBuilder().append("REPLENISH CARD: TOKEN FOUND: ").append(data.getVProvisionedTokenID());
                    this.replenishHandler.replenishLuk(data.getTokenKey(), true, cardRepository, tokenResolver);
                }
            }
        }
        catch (RootDetectException | HookDetectException x) {
            WalletWiper2.execute();
        }
        catch (Exception e) {
            throw new RuntimeException("ERR: " + e.getMessage());
        }
    }

    @Override
    public void deleteAllTokens() {
        try {
            // Deletes tokens only from local SDK storage; no server request is made here.
            sdkFuture.get().getSdk().deleteAllTokensLocally(application);
        }
        catch (RootDetectException | HookDetectException x) {
            WalletWiper2.execute();
        }
        catch (Exception e) {
            throw new RuntimeException("ERR: " + e.getMessage());
        }
    }

    private boolean handleReason(CardNotAllowedReason cardNotAllowedReason) {
        return (handleNotAllowed(cardNotAllowedReason));
    }
    /**
     * Routes card-not-allowed reasons from the CardEligibilityGuard registered in the constructor.
     */
    private final ReasonListener reasonListener = (reason) -> VisaWalletManager.this.handleReason(reason);

    /**
     * Always returns false. The only side effect is re-syncing the selected card when the reason
     * is VISA_CARD_SELECTION_IN_PROCESS.
     */
    private boolean handleNotAllowed(CardNotAllowedReason reason) {
        new StringBuilder().append("AAA UPDATE APP: 3: ").append(reason);
        if (reason == CardNotAllowedReason.VISA_CARD_SELECTION_IN_PROCESS) {
            refreshSelectedCard();
            return false;
        }
        return false;
    }

    /**
     * Deselects in the SDK and sets state VISA_CARD_SELECTION_IN_PROCESS while holding a lock on
     * CardRepository.class, so both steps happen together relative to other code locking that
     * class. Failures propagate as RuntimeException.
     */
    private void deselectCard2() {
        try {
            synchronized (CardRepository.class) {
                this.sdkFuture.get().getSdk().deselectCard(this.application);
                this.transactionHandler.updateState(CardNotAllowedReason.VISA_CARD_SELECTION_IN_PROCESS);
            }
        }
        catch (RootDetectException | HookDetectException x) {
            WalletWiper2.execute();
            throw new RuntimeException("ERR: " + x.getMessage());
        }
        catch (Exception e) {
            throw new RuntimeException("ERR: " + e.getMessage());
        }
    }

    private void onCardStatusFailed(CardRecord cardRec, Exception e) {
        this.cardListener.cardStatusChangeFailed(cardRec.getHceCard(), e);
    }

    /**
     * Built in the constructor from the injected HTTPClient rather than injected directly.
     */
    private final VtsApiClient apiClient;

    private final DasRequestFactory deviceEnrollHelper;

    private final VtsProvisionHelper provisionHelper;

    /**
     * First step of device enrollment: it personalises the SDK with the instance id, reads its
     * certificates and requests keys from the server. The response continues in processDasResponse
     * and then processEnrollResponse, which runs completionCallback2. Synchronous failures,
     * including root or hook detection, go to errorHandler; the wallet is not wiped here.
     */
    @Override
    public void onboardDevice(final AbstractWalletCreator creator, final CompletionCallback completionCallback2, final ErrorHandler errorHandler) {
        try {
            VisaPaymentSDK sdk = this.sdkFuture.get().getSdk();
            sdk.onBoardDevicePerso(this.application, this.tokenResolver.getOrCreateInstanceId());
            final EnrollDeviceCerts certs = sdk.getCerts(this.application);
            // A null creator sends a null device name.
            this.apiClient.requestVtsKeys(new DeviceInfoRequest(this.cardHost.getSlot0String(), certs, creator == null ? null : creator.getDeviceName(), this.tokenResolver.getOrCreateInstanceId()), jsonResponse -> VisaWalletManager.this.processDasResponse(creator, completionCallback2, errorHandler, jsonResponse), errorHandler);
        }
        catch (Exception e) {
            errorHandler.onError(e);
        }
    }

    /**
     * Stores the response's two tokens in cardHost and keeps the key parsed from content in the
     * static pendingKey. It then builds device info and sends the enrollment request, reusing
     * tokenA. The Gson parse runs outside the try, so a malformed content string throws out of
     * this callback instead of reaching errorHandler.
     */
    private void processDasResponse(AbstractWalletCreator creator, CompletionCallback completionCallback2, ErrorHandler errorHandler, JsonResponse jsonResponse) {
        this.cardHost.setTokenA(jsonResponse.data.tokenA);
        this.cardHost.setTokenB(jsonResponse.data.tokenB);
        pendingKey = new Gson().fromJson(jsonResponse.content, TextPair.class).key;
        try {
            DasDeviceInfo deviceInfo = buildDeviceInfo(creator == null ? null : creator.getDeviceName());
            EnrollDeviceDasRequest enrollRequest = deviceEnrollHelper.createEnrollRequest(deviceInfo, jsonResponse.data.tokenA);
            apiClient.requestVtsDasEnrollment(new EnrollDeviceDasBody(this.cardHost.getSlot0String(), enrollRequest, this.tokenResolver.getOrCreateInstanceId()), response -> VisaWalletManager.this.processEnrollResponse(completionCallback2, errorHandler, response), errorHandler);
        }
        catch (Throwable x) {
            logger.error(x, x.getMessage());
            // An Error is wrapped in HTTPException so errorHandler, which receives Exceptions,
            // still gets it.
            errorHandler.onError(x instanceof Exception ? ((Exception) x) : new HTTPException(null, x.getMessage()));
        }
    }

    /**
     * Returns null for a null record. Each field falls back as follows: name to the token's
     * payment-instrument last 4 digits, label to the account number, nickname to the resolved
     * name, and reference to the expiry date. Example: holder name "", last4 "1234" and no
     * nickname give name and nickname both "1234". tokenLast4 stays null without token data.
     */
    @Override
    public HCECardDetails toCardDetails(CardRecord cardRecord) {
        if (cardRecord == null) {
            return null;
        }
        WalletHolder wi = new WalletHolder();
        String tokenLast4 = null;
        TokenData tokenData = wi.wallet.findTokenData(cardRecord);
        String name = cardRecord.getHolderName();
        if (isNullOrEmpty(name) && tokenData != null) {
            name = tokenData.getPaymentInstrumentLast4();
        }
        String cardLabel = (!isNullOrEmpty(cardRecord.getLabel()) ? cardRecord.getLabel() : cardRecord.getAccountNumber());
        String cardNickname = (!isNullOrEmpty(cardRecord.getNickname()) ? cardRecord.getNickname() : name);
        String cardReference = (!isNullOrEmpty(cardRecord.getReference()) ? cardRecord.getReference() : cardRecord.getExpiryDate());
        if (tokenData != null) {
            tokenLast4 = tokenData.getTokenLast4();
        }
        return new HCECardDetails(cardRecord.getAccountNumber(), cardLabel, name, tokenLast4, cardNickname, cardRecord.getEmail(), cardRecord.getExpiryDate(), cardReference, cardRecord.getNetwork(), cardRecord.getToken());
    }

    /**
     * Gives the server's device id, id type and key id to the SDK, adding enrollmentData only when
     * it is non-empty. It then initializes the SDK with both callbacks, installs VisaCardChecker,
     * re-enables the network and signals completion.
     */
    private void processEnrollResponse(CompletionCallback completionCallback2, ErrorHandler errorHandler, DeviceInfoResponse deviceInfoResponse) {
        try {
            EnrollDeviceDasResponse dasResponse = new EnrollDeviceDasResponse();
            dasResponse.setDeviceID(deviceInfoResponse.data.deviceId);
            dasResponse.setDeviceIDType(deviceInfoResponse.data.deviceIdType);
            dasResponse.setDeviceKeyID(deviceInfoResponse.data.deviceKeyId);
            String secret = deviceInfoResponse.data.enrollmentData;
            if (secret != null && !secret.isEmpty()) {
                this.sdkFuture.get().getSdk().processEnrollDeviceDasResponse(this.application, dasResponse, deviceInfoResponse.data.enrollmentData);
            }
            else {
                this.sdkFuture.get().getSdk().processEnrollDeviceDasResponse(this.application, dasResponse);
            }
            DASService.LoginCallback loginCallback = new DasLoginCallback();
            new StringBuilder().append("CALL INITIALIZE: DASService.LoginCallback: ").append(loginCallback);
            VisaPaymentSDKImpl.initialize(this.application, new DasVerifyAppsCallback(), loginCallback);
            ((DelegatingCardListener) this.walletHostApi).setDelegate(new VisaCardChecker(this, application));
            this.networkDisabled = false;
            completionCallback2.execute();
        }
        catch (VisaPaymentSDKException dasException) {
            logSdkError(dasException.getCbpError());
        }
        catch (Exception e) {
            errorHandler.onError(e);
        }
    }

    @Override
    public void onCardActivated(final CardRecord cardRecord) {
        // Sends status code 1 for the alias; the record is marked active locally only after the
        // server call succeeds.
        this.apiClient.requestVtsTokenUpdate(new TokenStatusRequest(this.cardHost.getSlot0String(), cardRecord.getAlias(), 1), each -> VisaWalletManager.this.onDetailsStored(cardRecord, each), (e) -> VisaWalletManager.this.onStatusChangeFailed(cardRecord, e));
    }

    @Override
    public void onCardResumed(CardRecord cardRecord) {
        this.syncSelectedCard(cardRecord);
    }

    @Override
    public void onCardPaused(CardRecord cardRecord) {
        // Same as resume: whether the card ends selected depends on its status inside
        // syncSelectedCard, not on the event.
        this.syncSelectedCard(cardRecord);
    }

    @Override
    public void onCardStopped(CardRecord cardRecord) {
        // Records without an alias are ignored, and the transaction listener is not notified.
        if (cardRecord.getAlias() == null) {
            return;
        }
        this.refreshSelectedCard();
        this.transactionListener.transactionStopped();
    }

    @Override
    public void onCardSuspended(final CardRecord cardRecord) {
        // An already suspended record skips the server call; otherwise code 2 is sent and the card
        // is suspended locally on success.
        if (cardRecord.getCardStatus().equals(CardStatus.SUSPENDED)) {
            return;
        }
        this.apiClient.requestVtsTokenUpdate(new TokenStatusRequest(this.cardHost.getSlot0String(), cardRecord.getAlias(), 2), each -> VisaWalletManager.this.onCardDetailsSaved(cardRecord, each), (Exception e) -> VisaWalletManager.this.onStatusChangeFailed2(cardRecord, e));
    }

    private void onCardDetailsSaved(CardRecord cardRecord, Object ignored) {
        this.cardPersistence.suspendCard(cardRecord);
    }

    private void onDetailsStored(CardRecord cardRecord, Object ignored) {
        this.cardPersistence.activateCard(cardRecord);
    }

    @Override
    public void onCardRequested(final CardRecord cardRecord, final CompletionCallback callback) throws RuntimeException {
        // Sends code 3 and runs callback on success, discarding the response; on failure callback
        // never runs.
        this.apiClient.requestVtsTokenUpdate(new TokenStatusRequest(this.cardHost.getSlot0String(), cardRecord.getAlias(), 3), ignored -> VisaWalletManager.completeCallback(callback, ignored), (e) -> VisaWalletManager.this.onCardStatusFailed(cardRecord, e));
    }

    @Override
    public void onCardDeleted(CardRecord cardRecord) throws Exception {
        // With no local token key the deletion is reported straight to cardListener; otherwise
        // cardPersistence deletes the record. Details are built before deletion in both paths.
        if (this.tokenResolver.getTokenKey(cardRecord) == null) {
            this.cardListener.cardDeleted(new HCECardDeleted(cardRecord.getHceCard(), this.toCardDetails(cardRecord)));
            return;
        }
        this.cardPersistence.deleteCard(cardRecord, this.toCardDetails(cardRecord));
    }

    /**
     * Calls neither callback nor errorHandler; it only installs the delegate and sets the network
     * flag.
     */
    @Override
    public void initialize(CompletionCallback callback, ErrorHandler errorHandler) throws GeneralSecurityException, IOException {
        ((DelegatingCardListener) this.walletHostApi).setDelegate(new VisaCardChecker(this, application));
        // While true, currentCard() returns null, so refreshes deselect instead of selecting.
        this.networkDisabled = !this.cardHost.isNetworkActive(CardNetwork.VISA);
    }

    private void onStatusChangeFailed(CardRecord cardRecord, Exception e) {
        this.cardListener.cardStatusChangeFailed(cardRecord.getHceCard(), e);
    }

    private void onStatusChangeFailed2(CardRecord cardRecord, Exception e) {
        this.cardListener.cardStatusChangeFailed(cardRecord.getHceCard(), e);
    }


    /**
     * Fills the request from the SDK's own device info, plus fixed OS type, device type and phone
     * values. DeviceInfo3.orDeviceModel supplies the device name.
     */
    public DasDeviceInfo buildDeviceInfo(String deviceName) {
        try {
            String deviceId = this.sdkFuture.get().getSdk().getDeviceId(this.application);
            DasDeviceInfo dasDeviceInfo = new DasDeviceInfo();
            DeviceInfo deviceInfo = this.sdkFuture.get().getSdk().getDeviceInfo(this.application, deviceId);
            dasDeviceInfo.setOsType("android");
            dasDeviceInfo.setOsVersion(deviceInfo.getOsVersion());
            dasDeviceInfo.setDeviceType("mobile");
            dasDeviceInfo.setDeviceManufacturer(deviceInfo.getDeviceManufacturer());
            dasDeviceInfo.setDeviceBrand(deviceInfo.getDeviceBrand());
            dasDeviceInfo.setDeviceModel(deviceInfo.getDeviceModel());
            dasDeviceInfo.setPhoneNumber("+14085550123");
            dasDeviceInfo.setDeviceName(DeviceInfo3.orDeviceModel(deviceName));
            return dasDeviceInfo;
        }
        catch (RootDetectException | HookDetectException x) {
            // Rethrown unchanged, so processDasResponse hands it to errorHandler rather than
            // wiping the wallet.
            throw x;
        }
        catch (Exception e) {
            throw new RuntimeException("ERR: " + e.getMessage());
        }
    }

    /**
     * Handles the token-creation response: it saves expiry and country, stores the token in the
     * SDK through provisionHelper to get its alias, then confirms with the server.
     * onProvisionSuccess finishes the chain. Every failure ends in cardProvisionFailed, except
     * root or hook detection, which wipes the wallet instead.
     */
    private void beginProvisioning(final CardRecord cardRecord, final TokenProvisionResponse tokenResponse) {
        try {
            ExpirationDate exp = tokenResponse.provisionResponse.getPaymentInstrument().getExpirationDate();
            if (exp != null) {
                // Expiry is the month followed by the year's last two characters, the same rule as
                // lastTwoDigits. Example: month 3 and year "2027" give "327".
                this.cardDatabase.updateExpiry(cardRecord.getAccountNumber(), "" + exp.getMonth() + ((exp.getYear().length() > 2) ? exp.getYear().substring(exp.getYear().length() - 2) : exp.getYear()));
            }
            String country = tokenResponse.provisionResponse.getTokenInfo().getHceData().getStaticParams().getQVSDCData().getCountryCode();
            this.cardDatabase.updateCountry(cardRecord, country);
            String alias = this.provisionHelper.storeProvisionedToken(tokenResponse.provisionResponse, tokenResponse.panEnrollmentId);
            this.apiClient.confirmVtsCreateToken(new ConfirmCreateTokenRequest(this.cardHost.getSlot0String(), cardRecord.getAccountNumber(), alias, tokenResponse.provisionResponse.getTokenInfo().getHceData().getDynParams().getApi()), res -> onProvisionSuccess(cardRecord, tokenResponse, res), e -> {
                onProvisionError(e);
            });
        }
        catch (RootDetectException | HookDetectException x) {
            WalletWiper2.execute();
        }
        catch (VisaPaymentSDKException e) {
            // Used as is when the exception carries no CbpError.
            RuntimeException err = new RuntimeException("VisaPaymentSDKException: CbpError is NULL");
            CbpError cbpError = e.getCbpError();
            if (cbpError != null) {
                String text = String.format("VisaPaymentSDKException: Error code: " + cbpError.getErrorCode()
                                             + " CorrelationId: " + cbpError.getCorrelationId()
                                             + " ReasonCode: " + (cbpError.getReasonCode() == null ? "NULL" : cbpError.getReasonCode().name())
                                             + " ErrorMessage: " + cbpError.getErrorMessage());
                err = new RuntimeException(text);
            }
            logger.error(err, err.getMessage());
            cardListener.cardProvisionFailed(err);
        }
        catch (Exception e) {
            logger.error(e, e.getMessage());
            cardListener.cardProvisionFailed(e);
        }
    }

    /**
     * Example: "2027" gives "27", while "27" and "7" are returned unchanged.
     */
    private String lastTwoDigits(String year) {
        return (year.length() > 2) ? year.substring(year.length() - 2) : year;
    }

    /**
     * Saves token-side values (last 4, expiry, reference id, provisioned id) and
     * payment-instrument last 4 and expiry with the enrollment id, then reports completion.
     */
    private void onProvisionSuccess(CardRecord cardRecord, TokenProvisionResponse tokenResponse, Object confirmCreateTokenResponse) {
        cardDatabase.updateTokenDetails(
                cardRecord,
                tokenResponse.panEnrollmentId,
                tokenResponse.provisionResponse.getTokenInfo().getLast4(),
                "" + tokenResponse.provisionResponse.getTokenInfo().getExpirationDate().getMonth() + lastTwoDigits(tokenResponse.provisionResponse.getTokenInfo().getExpirationDate().getYear()),
                tokenResponse.provisionResponse.getTokenInfo().getTokenReferenceID(),
                tokenResponse.provisionResponse.getVProvisionedTokenID(),
                tokenResponse.provisionResponse.getPaymentInstrument().getLast4(),
                "" + tokenResponse.provisionResponse.getPaymentInstrument().getExpirationDate().getMonth() + lastTwoDigits(tokenResponse.provisionResponse.getPaymentInstrument().getExpirationDate().getYear())
        );
        cardListener.cardProvisionCompleted(cardRecord.getHceCard());
    }

    private void onProvisionError(Exception e) {
        logger.error(e, e.getMessage());
        cardListener.cardProvisionFailed(e);
    }

    /**
     * First provisioning step: it prepares the helper and requests token creation with the card's
     * details and instance id. The response continues in beginProvisioning. Synchronous and
     * server-side failures both end in cardProvisionFailed.
     */
    @Override
    public void provisionCard(final CardRecord cardRecord) {
        try {
            this.provisionHelper.prepare();
            this.apiClient.requestVtsCreateToken(
                    new CardRequestBody(this.cardHost.getSlot0String(), cardRecord.getAccountNumber(), cardRecord.getHolderName(), cardRecord.getExpiryDate(), cardRecord.getState(), cardRecord.getAddress(), cardRecord.getCity(), cardRecord.getZip(), this.tokenResolver.getOrCreateInstanceId()),
                    response -> VisaWalletManager.this.beginProvisioning(cardRecord, response),
                    e -> VisaWalletManager.this.reportProvisionError(e)
            );
        }
        catch (Exception e) {
            logger.error(e, "" + e.getMessage());
            cardListener.cardProvisionFailed(e);
        }
    }

    private void reportProvisionError(Exception e) {
        logger.error(e, e.getMessage());
        cardListener.cardProvisionFailed(e);
    }

    public CardRepository cardRepository;

    /**
     * Static, so all instances share one value; written by processDasResponse.
     */
    public static String pendingKey;

    /**
     * Volatile so other threads see the Future assigned in the constructor. get() blocks until
     * initSdk returns and rethrows its failure as ExecutionException.
     */
    public volatile Future<CardRepository> sdkFuture;

    /**
     * Returns null when Visa is disabled or no network is set. Otherwise it looks up the host's
     * current card id under that network, and that lookup may also give null.
     */
    private CardRecord currentCard() {
        CardNetwork network;
        if (networkDisabled) return null;
         network = cardHost.getNetwork();
         if (network == null) return null;
         String id = cardHost.getCardId();
        return cardDatabase.findCard(id, network);
    }

    private final CardEventHandler walletHostApi;

    private final CardStatusManager cardPersistence;

    private final CardPreferences tokenResolver;

    private final WalletApiService walletConfig;

    private final ReplenishService replenishHandler;

    private final WalletPreferences cardHost;

    private final ExecutorService executor;

    private final SharedPreferences preferences;
    private final SetupStateTracker transactionHandler;

    /**
     * Last record passed to syncSelectedCard, possibly null; read by refreshCurrentCard.
     */
    private CardRecord selectedCardRecord;

    /**
     * Runs for each notification from the CardEventDispatcher, creating a new
     * RepersoTokenRequester every time.
     */
    private void startSession(final Application ctx, final WalletPreferences hceProvider, final TokenInfo2 tokenInfo2) throws Exception {
        new RepersoTokenRequester(ctx, this, hceProvider, this.apiClient).requestRepersoToken(tokenInfo2);
    }

    /**
     * Passed to VisaPaymentSDKImpl.initialize; results are ignored and errors only logged.
     */
    private class DasVerifyAppsCallback implements DASService.VerifyAppsCallback {

        @Override
        public void onResult(final int resultCode) {
        }

        @Override
        public void onError(final int errorCode, final Exception exception) {
            if (exception instanceof VisaPaymentSDKException) {
                logSdkError(((VisaPaymentSDKException) exception).getCbpError());
            }
            else {
                new StringBuilder().append("INITIALIZE: ").append(errorCode);
            }
        }
    }

    /**
     * A null CbpError is ignored.
     */
    private void logSdkError(final CbpError cbpError) {
        if (cbpError != null) {
            new StringBuilder().append("VisaPaymentSDKException: Error code: ").append(cbpError.getErrorCode());
            new StringBuilder().append("VisaPaymentSDKException: CorrelationId: ").append(cbpError.getCorrelationId());
            new StringBuilder().append("VisaPaymentSDKException: ReasonCode: ").append(cbpError.getReasonCode() == null ? "NULL" : cbpError.getReasonCode().name());
            new StringBuilder().append("VisaPaymentSDKException: ErrorMessage: ").append(cbpError.getErrorMessage());
        }
    }


    private class DasLoginCallback implements DASService.LoginCallback {

        @Override
        public void onError(final VisaPaymentSDKException exception) {
            logSdkError(exception.getCbpError());
        }

        @Override
        public void onResult(final Response<LoginResponse> loginResponse) {
        }
    }

    /**
     * Runs on the executor, so sdkFuture completes only after getSdk returns. An exception here
     * fails the Future and resurfaces from every later sdkFuture.get().
     */
    private static CardRepository initSdk(CardRepository sdk) throws Exception {
        sdk.getSdk();
        return sdk;
    }

    /**
     * Adapts a one-argument success callback to CompletionCallback by dropping the data.
     */
    private static void completeCallback(final CompletionCallback callback2, final Object data) {
        callback2.execute();
    }

    /**
     * Selects the token, then polls every 10 ms until the SDK reports an id other than -1, and
     * only then sets VISA_READY. The class-level lock serializes selections across instances. An
     * exception while polling ends the wait, and VISA_READY is still set.
     */
    private void selectCard2(TokenData tokenData) {
        try {
          synchronized (VisaWalletManager.class) {
                  new StringBuilder().append("#SELECT CARD: START: ").append(android.os.Process.myPid());
                  sdkFuture.get().getSdk().selectCard(application, tokenData.getTokenKey());
                  try {
                      // Wait until the SDK reports the card as selected
                      while (cardRepository.getSdk().getSelectedCard(application).getTokenId() == -1L) {
                        Thread.sleep(10);
                      }
                  }
                  catch (Exception x) {
                  }
                  transactionHandler.updateState(CardNotAllowedReason.VISA_READY);
                  new StringBuilder().append("#SELECT CARD: FINISH: tokenId: ").append(cardRepository.getSdk().getSelectedCard(application).getTokenId());
          }
        }
        catch (RootDetectException | HookDetectException x) {
            WalletWiper2.execute();
        }
        catch (Exception e) {
            throw new RuntimeException("ERR: " + e.getMessage());
        }
    }



    /**
     * Passes null as the base class's second argument. The CardEligibilityGuard and
     * CardEventDispatcher are only wired to callbacks and not stored. Construction returns while
     * initSdk still runs in the background.
     */
    public VisaWalletManager(
        Application ctx,
        WalletPreferences hceProvider,
        CardDatabase cardsDb,
        Logger logger,
        TransactionConsentProvider transactionPreflightHandler,
        TransactionListener transactionListener,
        CardListener scannerHandler,
        WalletApiService api,
        HTTPClient httpClient,
        CardRepository sdkService,
        CardEventHandler walletService,
        CardStatusManager cardsDbService,
        CardPreferences tokenRefService,
        ReplenishService replenishService,
        ExecutorService executor,
        SharedPreferences preferences,
        CardEventDispatcher sdkInitVerifier,
        CardEligibilityGuard visaSdkInitVerifier,
        SetupStateTracker nfcTransactionRunnable,
        DasRequestFactory dasDeviceInfoBuilder,
        VtsProvisionHelper vtsProvisionHelper
    ) {
        super(ctx, null, cardsDb, logger, transactionPreflightHandler, transactionListener, scannerHandler);
        cardHost = hceProvider;
        walletConfig = api;
        cardRepository = sdkService;
        walletHostApi = walletService;
        apiClient = new VtsApiClient(httpClient, logger, ctx);
        cardPersistence = cardsDbService;
        tokenResolver = tokenRefService;
        replenishHandler = replenishService;
        this.executor = executor;
        this.preferences = preferences;
        transactionHandler = nfcTransactionRunnable;
        deviceEnrollHelper = dasDeviceInfoBuilder;
        provisionHelper = vtsProvisionHelper;
        // reasonListener is already set here because field initializers run before the constructor
        // body.
        visaSdkInitVerifier.setReasonListener(reasonListener);

        this.sdkFuture = executor.submit(() -> initSdk(sdkService));
        sdkInitVerifier.addListener((tokenInfo2) -> VisaWalletManager.this.startSession(ctx, hceProvider, tokenInfo2));

    }
}
