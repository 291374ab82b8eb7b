package com.quatalin.cardemulation;

import com.quatalin.hce.dao.HCECardDetails;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.List;

/**
 * A CardSession that does nothing. Lifecycle calls are ignored, it reports inactive, has no
 * entries and finds no details.
 */
public class NullCardService extends CardSession {
    public NullCardService() {
        // All seven base arguments are null; base code must not depend on them for this instance.
        super(null, null, null, null, null, null, null);
    }

    @Override
    public void onCreate(CardRecord val) {

    }

    @Override
    public void onBind(CardRecord val) {

    }

    @Override
    public void onUnbind(CardRecord val) {

    }

    @Override
    public void onDestroy(CardRecord val) {

    }

    @Override
    public void onInit() {

    }

    @Override
    public void onStart(CardRecord val) {

    }

    @Override
    public void onStop(CardRecord val) throws Exception {

    }

    @Override
    public void onUnhandled() {

    }

    @Override
    public void onPause(CardRecord val) {

    }

    @Override
    public void onMessage(String tap) throws RuntimeException {

    }


    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * Runs the callback at once, so callers waiting on it still continue.
     */
    @Override
    public void onSession(CardRecord val, Callback2 callback) {

        callback.execute();
    }

    @Override
    public void onRequest(AbstractWalletCreator requested, Callback2 callback, ErrorHandler broadcaster) {

        callback.execute();
    }

    @Override
    public void onResume(CardRecord val) {

    }

    @Override
    public void onResponse(Callback2 callback, ErrorHandler broadcaster) throws GeneralSecurityException, IOException {

        callback.execute();
    }

    @Override
    public List getEntries() {

        // Collections.emptyList is immutable; callers cannot add to it.
        return Collections.emptyList();
    }

    @Override
    public HCECardDetails findDetails(CardRecord val) {

        return null;
    }
}
