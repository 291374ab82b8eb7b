/*
 * Android service that reads a TOKENS extra of TokenKey parcelables and hands each non-null key to
 * the one-argument replenishToken of an injected TokenReplenisher. After the loop it does not call
 * stopSelf.
 */
package com.quatalin.hce.visa;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelvinex.cbp.sdk.facade.data.TokenKey;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import unnamed.ComponentHolder;
import unnamed.TokenReplenisher;

public class VTSReplenishODAService extends Service {

    @Inject
    public TokenReplenisher tokenReplenisher;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Dependencies are injected on the first start, when the replenisher field is still null.
        if(tokenReplenisher == null) ComponentHolder.INST.cmp.inject(this);
        if(intent != null && intent.hasExtra("TOKENS")) {
            ArrayList<TokenKey> tokens = intent.<TokenKey>getParcelableArrayListExtra("TOKENS");
            // Null keys are dropped before the loop so that none reach replenishToken.
            tokens.removeAll(Collections.singleton(null));
            for(TokenKey tk : tokens) tokenReplenisher.replenishToken(tk);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
