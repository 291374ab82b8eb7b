/*
 * Android service that reads a TOKENS extra of TokenKey parcelables from its start intent. It asks
 * the injected TokenReplenisher to replenish each non-null key, passing false as the second
 * argument, and then stops itself. Binding is not supported.
 */
package com.quatalin.hce.visa;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quatalin.hce.internal.common.HCELogger;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import unnamed.ComponentHolder;
import unnamed.SessionManager;
import unnamed.TokenReplenisher;
import unnamed.TokenStore;

public class VTSReplenishLUKService extends Service {
    @Inject
    public HCELogger logger;
    @Inject
    public TokenReplenisher tokenReplenisher;

    @Inject
    public TokenStore tokenStore;

    @Inject
    public SessionManager sessionManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Injection happens on the first start, while the fields are still null, so the
        // replenisher is set before the loop uses it.
        if(tokenReplenisher == null) ComponentHolder.INST.cmp.inject(this);
        if(intent != null && intent.hasExtra("TOKENS")) {
            ArrayList<TokenKey> tokens = intent.<TokenKey>getParcelableArrayListExtra("TOKENS");
            // Null entries are removed first so that none reach replenishToken.
            tokens.removeAll(Collections.singleton(null));
            for(TokenKey tokenKey : tokens) {
                tokenReplenisher.replenishToken(tokenKey, false);
            }
            stopSelf();
        }
        // With START_NOT_STICKY the system does not recreate the service with a null intent after
        // killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }
}
