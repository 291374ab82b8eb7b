/*
 * Keeps the card checkbox models set by setFirstListActivateCards. updateCards makes the wallet
 * match that list, and updateStateCard copies the wallet's state back onto the client's cards and
 * those models. createWallet and updateCards call onProgress, then run their AppD8 work on a new
 * thread after setting the session token. Results come back through the IProgressTracker given to
 * setTracker.
 */
package com.pelvolin.solutionbank.nfc.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pelvolin.d8lib.AppD8;
import com.pelvolin.d8lib.IProgressTracker;
import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.nfc.NfcService;
import com.pelvolin.solutionbank.nfc.data.ActivatedCardModel;
import com.pelvolin.solutionbank.settings.SettingsController;

import java.util.ArrayList;
import java.util.List;

/**
 * NFC screens' presenter: settings navigation through SettingsController, wallet and card work
 * through SolutionBankApplication.getAppD8().
 */
public class NfcPresenter extends BasePresenter<SettingsController, NfcPresenter.NfcInterface> {

    public interface NfcInterface extends BaseViewInterface, IProgressTracker {
        void updateUI();
    }

    /**
     * setFirstListActivateCards replaces this list without copying it, so the presenter and the
     * caller share one list object.
     */
    private List<ActivatedCardModel> firstListActivateCards = new ArrayList<>();
    private int count = 0;

    public NfcPresenter(SettingsController controller, NfcInterface viewInterface) {
        super(controller, viewInterface);
    }

    private AppD8 appD8() {
        return SolutionBankApplication.getAppD8();
    }

    public void configNfc() {
        getController().configureNfc();
    }

    public void selectCards() {
        getController().configureNfcSelectCards();
    }

    public void selectBaseCard() {
        getController().configureNfcBaseCard();
    }

    public String getDefaultCard() {
        return appD8().getDefaultCard();
    }

    /**
     * True only with a signed-in user; createWallet and updateCards dereference getUser.
     */
    public boolean isAuth(ClMainSys mainSys) {
        return mainSys != null && mainSys.getUser() != null;
    }

    public boolean isCardSuspend(String id) {
        return appD8().isCardSuspend(id);
    }

    public boolean isCardsAdded() {
        return appD8().isCardsAdded();
    }

    public boolean isWalletCreated() {
        return appD8().isWalletCreate();
    }

    /** Creates the wallet for the signed-in client; the tracker's onComplete(WALLET_CREATE) then adds the cards. */
    public void createWallet(ClMainSys mainSys) {
        getInterface().onProgress();
        // The push token and device id are read on the calling thread; a null one goes to
        // initWallet as an empty string.
        String token = FirebaseInstanceId.getInstance().getToken();
        String deviceId = Settings.Secure.getString(SolutionBankApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The session token is set before the thread starts, so the wallet call runs under the
        // current session.
        appD8().setToken(mainSys.getUser().getSessionToken());
        new Thread(() -> appD8().initWallet(token == null ? "" : token, mainSys.getUser().getServiceId(),
                mainSys.getUser().getFirstName(), mainSys.getUser().getLastName(), "", deviceId == null ? "" : deviceId)).start();
    }

    /** Adds the checked cards to the wallet and removes the unchecked ones that are in it. */
    public void updateCards(ClMainSys mainSys) {
        getInterface().onProgress();
        appD8().setToken(mainSys.getUser().getSessionToken());
        // The worker walks a copy of the list, so replacing or resizing the shared list during the
        // run does not change which models it visits.
        List<ActivatedCardModel> cards = new ArrayList<>(firstListActivateCards);
        new Thread(() -> {
            boolean changed = false;
            for (ActivatedCardModel model : cards) {
                ClCard card = model.getCard();
                String id = card.getRetailCardId();
                // Only differences are acted on: a checked card not yet in the wallet is added, an
                // unchecked one that is in it is deleted, and cards already in the wanted state
                // are skipped.
                if (model.isChecked() && !appD8().isCardAdded(id)) {
                    appD8().addCard(id, card.getFullCardNumber(), card.getExpDt2(), "ru",
                            mainSys.getUser().getFirstName(), mainSys.getUser().getLastName(), card.getProductName());
                    changed = true;
                } else if (!model.isChecked() && appD8().isCardAdded(id)) {
                    // When the card being deleted is the default one, the default is cleared
                    // first.
                    if (id.equals(appD8().getDefaultCard())) appD8().removeDefaultCard();
                    appD8().deleteCard(id);
                    changed = true;
                }
            }
            // When nothing changed, CARD_PROVISION_COMPLETED is reported here, from the worker
            // thread; otherwise the presenter reports nothing itself.
            if (!changed) getInterface().onComplete(IProgressTracker.CARD_PROVISION_COMPLETED);
        }).start();
    }

    /** Marks the client's cards by what the wallet holds, then refreshes the screen. */
    public void updateStateCard(ClMainSys mainSys) {
        // For example, with the wallet holding cards A and B and B as default, A gets nfcPay true
        // and nfcBasePay false, while B gets both true; each checkbox model then mirrors its
        // card's nfcPay.
        String defaultCard = appD8().getDefaultCard();
        for (ClCard card : mainSys.getArrCard()) {
            boolean added = appD8().isCardAdded(card.getRetailCardId());
            card.setNfcPay(added);
            card.setNfcBasePay(added && card.getRetailCardId().equals(defaultCard));
        }
        for (ActivatedCardModel model : firstListActivateCards) {
            model.setChecked(model.getCard().getNfcPay());
        }
        getInterface().updateUI();
    }

    public void updateDefaultCard(ClMainSys mainSys, String id) {
        appD8().setDefaultCard(id);
        updateStateCard(mainSys);
    }

    public void payCard(String id) {
        appD8().payCard(id);
    }

    public void stopTransaction() {
        appD8().stopTransaction();
    }

    /** Tap-and-go is on while a default card is set; turning it off clears the default card. */
    public void setTapGo(boolean enabled) {
        if (!enabled) appD8().removeDefaultCard();
    }

    public void setTracker(IProgressTracker tracker) {
        appD8().setTracker(tracker);
    }

    public void startNfcService(Activity activity) {
        Intent intent = new Intent(activity, NfcService.class);
        // From Android 8.0, a service started from the background has to be started as a
        // foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
    }

    public void stopNfcService(Activity activity) {
        activity.stopService(new Intent(activity, NfcService.class));
    }

    /** Card PAN suffix, token PAN suffix, token expiry and token id; empty without a wallet. */
    public List<String> getDataCard(String id) {
        // A null answer from AppD8 becomes an empty list, so callers only need a size check.
        List<String> data = appD8().getCardInfo(id);
        return data == null ? new ArrayList<>() : data;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFirstListActivateCards(List<ActivatedCardModel> cards) {
        firstListActivateCards = cards;
    }
}
