/*
 * Updates a stored token's lifecycle status, after first refreshing or reusing a cached
 * ConfigSnapshot held in static fields of classes picked by ClassResolver. updateTokenStatus runs
 * that config step, sends a MismatchReport when the snapshot's actual and expected values differ,
 * and passes the context and this builder to a freshly built reporter object. It then checks the
 * TokenKey against tokenDao and turns the requested status into a delete, an activation followed
 * by replenishment, or a plain status write. The static flowCounter and flowSeed pair is rewritten
 * modulo 128 along the way, and its parity chooses between some branches.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.base.lib.engine.ClassResolver;
import com.base.lib.engine.config.ConfigSnapshot;
import com.base.lib.engine.requests.ProvisioningRequests;
import com.base.lib.engine.requests.ReplenishRequest;
import com.base.lib.reporting.model.MismatchReport;
import com.base.lib.reporting.model.Report;
import com.pelvinex.cbp.sdk.facade.data.NotificationAction;
import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.data.TokenStatus;
import com.pelvinex.cbp.sdk.facade.exception.TokenKeyInvalidException;

public abstract class AbstractLcmRequestBuilder extends CardDeselectionBase {

    private static long seed;
    /**
     * Read only at index 5 to build the arguments for decodeString, so it must hold at least six
     * entries or the helper lookup fails.
     */
    private static byte[] stringKeyBytes;
    public static final int ACK_CODE = 0;
    /**
     * Both counters start at 0 and are only ever set to a sum taken modulo 128, so they stay
     * within 0 to 127.
     */
    private static int flowCounter;
    private static int flowSeed;

    @Override
    public boolean updateTokenStatus(Context context, TokenKey tokenKey, TokenStatus status)
            throws TokenKeyInvalidException {
        try {
            Context appContext = context;
            // Time of the last config refresh in elapsedRealtime milliseconds, read from the
            // static long field "values"; -1 marks that no refresh has happened yet.
            long lastSyncTime = ((Class) ClassResolver.resolve(12 - TextUtils.indexOf("", '0', 0),
                    (char) Color.argb(0, 0, 0, 0), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 591))
                    .getField("values").getLong(null);
            // The labelled block lets the case with no usable context skip both the config refresh
            // and the mismatch check through a single break.
            syncConfig: {
                ConfigSnapshot config;
                // The cached config is reused while it is at most 1972 ms old
                if (lastSyncTime != -1L && lastSyncTime + 1972L >= SystemClock.elapsedRealtime()) {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int classIndex = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 12;
                    char classKey = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                    long uptimeMillis = SystemClock.uptimeMillis();
                    config = (ConfigSnapshot) ((Class) ClassResolver.resolve(classIndex, classKey,
                            592 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))).getField("BuildConfig")
                            .get(null);
                    // Example: with flowSeed at 100 the sum is 169, so flowCounter becomes 41.
                    int cacheCounter = flowSeed + 69;
                    flowCounter = cacheCounter % 128;
                } else {
                    if (context != null) {
                        // The application context, not the caller's, is what the config call below
                        // receives.
                        appContext = context.getApplicationContext();
                    }
                    if (appContext == null) {
                        // With neither context available, control jumps past the mismatch check
                        // straight to the reporter step.
                        break syncConfig;
                    }
                    int instanceCode;
                    try {
                        Object[] args = {this};
                        byte keyByte = (byte) (stringKeyBytes[5] - 1);
                        // The helper class and method names come from decodeString; the static
                        // method takes this builder and returns the int passed on as instanceCode.
                        Class<?> helperClass = Class.forName(decodeString(keyByte, keyByte, (byte) (keyByte | 0xe)));
                        byte[] keyBytes = stringKeyBytes;
                        byte methodKey = keyBytes[5];
                        instanceCode = ((Integer) helperClass.getMethod(decodeString(methodKey, (byte) (methodKey - 1),
                                (byte) -keyBytes[5]), Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        // Unwrap reflective invocation errors
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // A new request is built on every refresh and passed where the method expects
                    // a ProvisioningRequests.ReplenishAckRequest, so its type must be accepted
                    // there or invoke throws.
                    ReplenishRequest request = new ReplenishRequest();
                    try {
                        Object[] args = {appContext, instanceCode, 0, request};
                        int classIndex = Color.rgb(0, 0, 0) + 16777229;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        float length = PointF.length(0.0F, 0.0F);
                        // The static method receives the application context, instanceCode, 0 and
                        // the request, and its return value becomes the new snapshot.
                        config = (ConfigSnapshot) ((Class) ClassResolver.resolve(classIndex,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                591 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                        ProvisioningRequests.ReplenishAckRequest.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Any throwable that carries a cause is replaced by that cause, so a
                        // failure inside the invoked method surfaces as its own exception rather
                        // than a reflective wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve(13 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            591 - KeyEvent.keyCodeFromString(""))).getField("BuildConfig").set(null, config);
                    // The timestamp is stored only after the new snapshot has been built and
                    // saved, so a failing config call leaves the old time in place and the next
                    // call tries again.
                    Long now = SystemClock.elapsedRealtime();
                    float maxVolume = AudioTrack.getMaxVolume();
                    ((Class) ClassResolver.resolve((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 12,
                            (char) (AndroidCharacter.getMirror('0') - 48), TextUtils.getOffsetBefore("", 0) + 591))
                            .getField("values").set(null, now);
                    int refreshCounter = flowCounter + 19;
                    flowSeed = refreshCounter % 128;
                }
                // Runs for both a cached and a freshly built snapshot, so a mismatch is reported
                // on every call while it persists.
                int expectedValue = config.getExpectedValue();
                int actualValue = config.getActualValue();
                if (actualValue != expectedValue) {
                    MismatchReport report = new MismatchReport(actualValue, expectedValue, 2);
                    try {
                        Object[] args = {report};
                        ((Class) ClassResolver.resolve(18 - (ViewConfiguration.getTapTimeout() >> 16),
                                (char) (View.getDefaultSize(0, 0) + 20084), Color.red(0) + 1228))
                                .getMethod("ConfirmReplenishRequest", Report.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            Object reporter;
            try {
                // A new reporter instance is created through its no-argument constructor on each
                // call; it is not kept between calls.
                reporter = ((Class) ClassResolver.resolve((android.os.Process.getThreadPriority(0) + 20 >> 6) + 18,
                        (char) (20084 - TextUtils.getCapsMode("", 0, 0)),
                        ExpandableListView.getPackedPositionType(0L) + 1228)).getDeclaredConstructor((Class[]) null)
                        .newInstance((Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                // Receives the caller's context as given, not the application context chosen
                // above.
                Object[] args = {context, this};
                ((Class) ClassResolver.resolve(18 - ExpandableListView.getPackedPositionType(0L),
                        (char) (Color.blue(0) + 20084), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1228))
                        .getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(reporter, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Ids of zero or below are rejected, which also rules out the -1 key used below to
            // clear the selected card.
            if (tokenKey == null || tokenKey.getTokenId() <= 0L) {
                throw new TokenKeyInvalidException(ErrorCodes.INVALID_TOKEN_KEY);
            }
            int lookupCounter = flowCounter + 55;
            flowSeed = lookupCounter % 128;
            // The parity of the new counter picks one of two paths; in both, a key with no stored
            // token is rejected.
            if (lookupCounter % 2 == 0) {
                TokenData tokenData = tokenDao.findToken(tokenKey);
                int trap = 58 / 0;
                if (tokenData == null) {
                    throw new TokenKeyInvalidException(ErrorCodes.INVALID_TOKEN_KEY);
                }
            } else if (tokenDao.findToken(tokenKey) == null) {
                throw new TokenKeyInvalidException(ErrorCodes.INVALID_TOKEN_KEY);
            }
            boolean result;
            try {
                // Besides DELETED, NOT_FOUND also leads to removal.
                boolean delete = status == TokenStatus.DELETED;
                if (!delete) {
                    int statusCounter = flowSeed + 59;
                    flowCounter = statusCounter % 128;
                    // Both parity branches compare the status against NOT_FOUND.
                    if (statusCounter % 2 == 0) {
                        delete = status == TokenStatus.NOT_FOUND;
                    } else {
                        TokenStatus notFound = TokenStatus.NOT_FOUND;
                        ((AbstractLcmRequestBuilder) null).super$hashCode();
                        delete = status == notFound;
                    }
                }
                if (delete) {
                    // The notification is only sent when the DAO reports that a token was actually
                    // removed.
                    boolean deleted = tokenDao.delete(context, tokenKey);
                    if (deleted) {
                        Intent intent = new Intent("com.pelvinex.cbp.action.VISA_SDK_NOTIFICATION");
                        TokenKey defaultKey = settingsDao.getSelectedKey();
                        // When the removed token was the selected card, the selection is reset to
                        // the -1 key and a different action code is sent, so listeners can tell
                        // the two cases apart.
                        if (defaultKey == null || tokenKey.getTokenId() != defaultKey.getTokenId()) {
                            intent.putExtra("com.pelvinex.cbp.action.VISA_SDK_NOTIFICATION_ACTION", NotificationAction.ACTION_TOKEN_DELETED.getCode());
                        } else {
                            settingsDao.setSelectedKey(new TokenKey(-1L));
                            intent.putExtra("com.pelvinex.cbp.action.VISA_SDK_NOTIFICATION_ACTION", NotificationAction.ACTION_SELECTED_CARD_DELETED.getCode());
                        }
                        intent.putExtra("TOKEN_KEY", tokenKey);
                        // Limiting the intent to this app's package keeps the notification service
                        // call inside the app.
                        intent.setPackage(context.getPackageName());
                        context.startService(intent);
                    }
                    // A failed delete returns false without any notification.
                    result = deleted;
                } else if (status == TokenStatus.RESUME) {
                    int resumeCounter = flowCounter + 103;
                    flowSeed = resumeCounter % 128;
                    // RESUME is stored as ACTIVE, written as the enum's toString value.
                    boolean updateStatus = tokenDao.updateStatus(tokenKey, TokenStatus.ACTIVE.toString());
                    if (resumeCounter % 2 == 0) {
                        int trap = ((Object[]) null).length;
                    }
                    if (updateStatus) {
                        // Replenishment is requested only after the token has been successfully
                        // marked ACTIVE.
                        callReplenish(context, tokenKey);
                        int replenishCounter = flowCounter + 71;
                        flowSeed = replenishCounter % 128;
                        result = updateStatus;
                    } else {
                        // Activation failed: store the requested status instead
                        result = tokenDao.updateStatus(tokenKey, status.toString());
                    }
                } else {
                    // Every status other than delete and resume is stored directly by its toString
                    // value.
                    result = tokenDao.updateStatus(tokenKey, status.toString());
                }
            } catch (Exception e) {
                // Any Exception from the DAO calls or the service start turns into a false result;
                // the invalid-key exceptions are thrown before this try and are not converted.
                result = false;
            }
            if (!result) {
                // The counters are advanced once more only on failure, so a false result leaves
                // them in a different state than success.
                int failureCounter = flowSeed + 27;
                flowCounter = failureCounter % 128;
            }
            return result;
        } catch (Throwable undeclared$) {
            // Every Throwable, checked or not, including TokenKeyInvalidException, goes through
            // rethrow$, and whatever it returns is thrown.
            throw rethrow$(undeclared$);
        }
    }
}
