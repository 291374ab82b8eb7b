/*
 * Turns offline payment on or off for the SDK, but first obtains a runtime state object, either
 * reused from a static cache when it was stored within a short window or built fresh by a factory
 * that is found and called through reflection. Both public methods follow the same order: load or
 * reuse the state, report an event when its mock status differs from its mock device state, create
 * a helper instance and call two methods on it, then switch offline payment through settingsDao
 * and OfflinePaymentFactory and reprocess the selected card. The cached state and its timestamp
 * live in static fields named "BuildConfig" and "values" on classes returned by ClassResolver, so
 * the two methods share them. Any throwable that leaves either method body is passed to
 * rethrowUnchecked, and its result is thrown.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.internal.runtime.loader.ClassResolver;
import com.internal.runtime.loader.callback.CallbackTypes;
import com.internal.runtime.loader.callback.ReplenishRequest;
import com.internal.runtime.loader.config.BuildConfig;
import com.internal.runtime.state.event.StateEvent;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.error.CbpError;
import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;

/**
 * Only the two offline-payment methods are overridden here; settingsDao, tokenDao,
 * cryptoServiceProvider, offlinePayment, getSelectedCard and preProcessSelectedCardTokenInfo are
 * not declared in this class.
 */
public abstract class CardDeselectionBase extends PaymentSdkBase {
    /**
     * Element 5 of this array seeds every decodeString call that names the helper class and its
     * method, so the array must be non-null and hold at least six bytes before either method
     * reaches the reload path; otherwise the exception raised there is rethrown through
     * rethrowUnchecked.
     */
    private static byte[] nameKey;
    /**
     * Rolling counter paired with callIndex; each update adds a constant and takes the result
     * modulo 128, so both values stay in 0..127.
     */
    private static int lastCallIndex = 1;
    /**
     * Public constant 0; it is not the reflective "values" field that holds the cache timestamp.
     */
    public static final int values = 0;
    private static int callIndex;

    @Override
    public void enableOfflinePayment(Context context) throws VisaPaymentSDKException {
        try {
            Context myContext = context;
            // The reflective "values" field holds the elapsedRealtime time at which the state was
            // last stored, or -1 when no state has been cached.
            int classIndex = 13 - (android.os.Process.myPid() >> 22);
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            long cachedAt = ((Class) ClassResolver.resolve(classIndex,
                    (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                    591 - TextUtils.getOffsetAfter("", 0))).getField("values").getLong(null);
            BuildConfig stateConfig = null;
            boolean stateReady = false;
            // A state stored less than 1933 ms ago is reused instead of being loaded again
            if (cachedAt != -1L) {
                int counter = lastCallIndex + 95;
                callIndex = counter % 128;
                // The window check includes its end point: with cachedAt 10000 ms the state is
                // reused up to elapsedRealtime 11933, and from 11934 onward it is loaded again.
                if (cachedAt + 1933L >= SystemClock.elapsedRealtime()) {
                    int index = 13 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    char key = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    stateConfig = (BuildConfig) ((Class) ClassResolver.resolve(index, key,
                            590 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)))
                            .getField("BuildConfig").get(null);
                    // Setting this flag skips the reload block below, so the state read from the
                    // static field is used as is.
                    stateReady = true;
                }
            }
            if (!stateReady) {
                // The factory gets the application context; if context is null, myContext stays
                // null, the reload is skipped, stateReady stays false and the mock-status check is
                // not run, although the later helper calls and the offline switch still run.
                if (context != null) {
                    myContext = context.getApplicationContext();
                }
                if (myContext != null) {
                    int ownerId;
                    // Looks up a helper class and a static method whose names come from
                    // decodeString, calls the method with this and unboxes the Integer it returns
                    // into ownerId for the factory call below.
                    try {
                        Object[] objArr = new Object[]{this};
                        byte shift = (byte) (nameKey[5] - 1);
                        Class<?> helperClass = Class.forName(decodeString(shift, shift, (byte) shift));
                        byte[] key = nameKey;
                        byte keyByte = key[5];
                        ownerId = ((Integer) helperClass.getMethod(decodeString(keyByte, (byte) (keyByte - 1),
                                (byte) key[5]), Object.class).invoke(null, objArr)).intValue();
                    } catch (Throwable cause) {
                        // Reflective calls wrap the callee's failure in an exception whose cause
                        // is the real error; the cause is rethrown when there is one, otherwise
                        // the reflection error itself.
                        Throwable th = cause.getCause();
                        if (th == null) {
                            throw cause;
                        }
                        throw th;
                    }

                    // A new, empty request object is handed to the factory as its replenish
                    // callback.
                    ReplenishRequest newInstance = new ReplenishRequest();
                    try {
                        Object[] objArr = new Object[]{myContext, ownerId, 0, newInstance};
                        // The factory takes the application context, ownerId, a fixed 0 and the
                        // callback, and returns the state object that the rest of the method uses.
                        stateConfig = (BuildConfig) ((Class) ClassResolver.resolve(
                                android.os.Process.getGidForName("") + 14,
                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                590 - TextUtils.indexOf("", '0', 0)))
                                .getMethod("BuildConfig",
                                        Context.class, Integer.TYPE, Integer.TYPE,
                                        CallbackTypes.ReplenishCallback.class)
                                .invoke(null, objArr);
                    } catch (Throwable cause) {
                        Throwable th = cause.getCause();
                        if (th == null) {
                            throw cause;
                        }
                        throw th;
                    }
                    // The state is stored before its timestamp, so a later call that passes the
                    // timestamp check reads this same state from the static field.
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    ((Class) ClassResolver.resolve((scrollFriction > 0.0F ? 1
                            : scrollFriction == 0.0F ? 0 : -1) + 12,
                            (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                            591 - (ViewConfiguration.getFadingEdgeLength() >> 16))).getField("BuildConfig")
                            .set(null, stateConfig);
                    // Boxed because Field.set takes an Object; reflection unboxes it into the long
                    // field that getLong reads at the top of each method.
                    Long loadedAt = SystemClock.elapsedRealtime();
                    ((Class) ClassResolver.resolve(13
                            - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                            (android.os.Process.myPid() >> 22) + 591)).getField("values").set(null, loadedAt);
                    stateReady = true;
                }
            }

            if (stateReady) {
                int RtIsMockDevice = stateConfig.getMockDeviceState();
                int RtSetMockStatus = stateConfig.getMockStatus();
                // An event is sent only when the two values differ; with mock status 1 and mock
                // device state 0 an event (1, 0, 2) goes to the static ConfirmReplenishRequest,
                // while equal values send nothing.
                if ((RtSetMockStatus != RtIsMockDevice)) {
                    com.internal.runtime.state.event.BuildConfig stateEvent =
                            new com.internal.runtime.state.event.BuildConfig(RtSetMockStatus, RtIsMockDevice, 2);
                    try {
                        Object[] objArr = new Object[]{stateEvent};
                        ((Class) ClassResolver.resolve(18 - (ViewConfiguration.getScrollBarSize() >> 8),
                                (char) (20084 - Color.alpha(0)),
                                1228 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                .getMethod("ConfirmReplenishRequest", StateEvent.class).invoke(null, objArr);
                    } catch (Throwable cause2) {
                        Throwable th2 = cause2.getCause();
                        if (th2 != null) {
                            throw th2;
                        }
                        throw cause2;
                    }
                }
            }

            // A fresh helper instance is created on each call, and the two reflective calls below
            // must run on this same instance in this order.
            Object instance = null;
            try {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                instance = ((Class) ClassResolver.resolve(19
                        - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        (char) (20084 - View.resolveSize(0, 0)),
                        1228 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                        .getDeclaredConstructor().newInstance();
            } catch (Throwable cause3) {
                Throwable th3 = cause3.getCause();
                if (th3 != null) {
                    throw th3;
                }
                throw cause3;
            }

            try {
                // Receives the caller's original context, not the application context, together
                // with this SDK object.
                Object[] objArr = new Object[]{context, this};
                ((Class) ClassResolver.resolve(18 - View.getDefaultSize(0, 0),
                        (char) (20084 - View.MeasureSpec.getSize(0)),
                        1228 - (ViewConfiguration.getScrollBarSize() >> 8)))
                        .getMethod("\u0269", Context.class, CardDeselectionBase.class)
                        .invoke(instance, objArr);
            } catch (Throwable cause12) {
                Throwable th12 = cause12.getCause();
                if (th12 != null) {
                    throw th12;
                }
                throw cause12;
            }

            try {
                // The second helper call gets only the original context and runs only after the
                // first one returned without error.
                Object[] objArr = new Object[]{context};
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                int index = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 19;
                char key = (char) (20084 - (KeyEvent.getMaxKeyCode() >> 16));
                long threadTime = SystemClock.currentThreadTimeMillis();
                ((Class) ClassResolver.resolve(index, key,
                        (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 1227))
                        .getMethod("\u0399", Context.class).invoke(instance, objArr);
            } catch (Throwable cause13) {
                Throwable th4 = cause13.getCause();
                if (th4 != null) {
                    throw th4;
                }
                throw cause13;
            }

            try {
                // Enabling twice is refused; offline payment must currently be off according to
                // settingsDao.
                if (settingsDao.isOfflinePaymentEnabled()) {
                    throw new VisaPaymentSDKException(
                            ErrorCodes.OFFLINE_PAYMENT_ALREADY_ENABLED);
                }
                // The first argument true asks the factory for an enabled instance, built from the
                // settings, token and crypto providers; a null result is reported as an internal
                // error before enable is tried.
                offlinePayment = OfflinePaymentFactory.create(true,
                        settingsDao, tokenDao,
                        cryptoServiceProvider);
                if ((offlinePayment == null)) {
                    throw new VisaPaymentSDKException(
                            ErrorCodes.SDK_INTERNAL_ERROR);
                }
                offlinePayment.enable(context);
                // After enabling, only a selected card with a valid token id is reprocessed; with
                // no selected card the method returns at once.
                TokenKey selectedCard = getSelectedCard(context);
                if (selectedCard == null) {
                    return;
                }
                int counter = lastCallIndex + 33;
                callIndex = counter % 128;
                // The parity of the counter chooses the lowest accepted token id: when it is odd
                // the id must be above 1, otherwise above 0, and any id at or below that limit
                // ends the method without reprocessing.
                if (counter % 2 != 0 ? selectedCard.getTokenId() <= 1L : selectedCard.getTokenId() <= 0L) {
                    return;
                }
                int nextCounter = callIndex + 115;
                lastCallIndex = nextCounter % 128;
                preProcessSelectedCardTokenInfo(context, selectedCard);
                if (nextCounter % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
            } catch (NoSuchMethodError e2) {
                throw new VisaPaymentSDKException(
                        ErrorCodes.UNSUPPORTED_OPERATION);
            } catch (Exception e4) {
                int errorCode = ErrorCodes.SDK_INTERNAL_ERROR.getCode();
                throw new VisaPaymentSDKException(
                        ErrorCodes.SDK_INTERNAL_ERROR, new CbpError(
                        errorCode, e4.getMessage(),
                        ReasonCode.SDK_EXCEPTION, ""), errorCode);
            }
        } catch (Throwable thrown) {
            // Every throwable from the body, including the unwrapped reflective causes, passes
            // through rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Runs the same state load, event report and helper calls as enableOfflinePayment, with a 1894
     * ms cache window, then turns offline payment off and reprocesses the selected card.
     */
    @Override
    public void disableOfflinePayment(Context context)
            throws VisaPaymentSDKException {
        try {
            Context myContext = context;
            // Reads the cached timestamp, which is -1 when nothing has been stored yet.
            long cachedAt = ((Class) ClassResolver.resolve(TextUtils.getCapsMode("", 0, 0) + 13,
                    (char) Color.alpha(0), 591 - KeyEvent.keyCodeFromString(""))).getField("values").getLong(null);
            BuildConfig stateConfig = null;
            boolean stateReady = false;
            // A state stored less than 1894 ms ago is reused instead of being loaded again
            if (cachedAt != -1L) {
                int counter = lastCallIndex + 9;
                callIndex = counter % 128;
                // With cachedAt 5000 ms the state is reused up to elapsedRealtime 6894 and loaded
                // again from 6895.
                if (cachedAt + 1894L >= SystemClock.elapsedRealtime()) {
                    int branchCounter = lastCallIndex + 65;
                    callIndex = branchCounter % 128;
                    // The counter's parity only decides which of two resolve calls fetches the
                    // static "BuildConfig" field.
                    if (branchCounter % 2 == 0) {
                        stateConfig = (BuildConfig) ((Class) ClassResolver.resolve(12
                                - TextUtils.indexOf("", '0', 0),
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                View.combineMeasuredStates(0, 0) + 591)).getField("BuildConfig").get(null);
                    } else {
                        stateConfig = (BuildConfig) ((Class) ClassResolver.resolve(TextUtils.getOffsetAfter("",
                                0) + 13, (char) (AndroidCharacter.getMirror('0') - 48),
                                View.MeasureSpec.getSize(0) + 591)).getField("BuildConfig").get(null);
                        int length = ((Object[]) null).length;
                    }
                    stateReady = true;
                }
            }
            if (!stateReady) {
                // If context is null, myContext stays null and the whole reload is skipped, which
                // also skips the mock-status check below.
                if (context != null) {
                    myContext = context.getApplicationContext();
                }
                if (myContext != null) {
                    int ownerId;
                    // Same lookup as in enableOfflinePayment: decodeString names the class and
                    // static method, and its Integer result becomes ownerId.
                    try {
                        Object[] objArr = new Object[]{this};
                        byte shift = (byte) (nameKey[5] - 1);
                        Class<?> helperClass = Class.forName(decodeString(shift, shift, (byte) shift));
                        byte[] key = nameKey;
                        byte keyByte = key[5];
                        ownerId = ((Integer) helperClass.getMethod(decodeString(keyByte, (byte) (keyByte - 1),
                                (byte) key[5]), Object.class).invoke(null, objArr)).intValue();
                    } catch (Throwable cause5) {
                        Throwable th8 = cause5.getCause();
                        if (th8 == null) {
                            throw cause5;
                        }
                        throw th8;
                    }
                    // Same factory call as when enabling: application context, ownerId, a fixed 0
                    // and a fresh callback object.
                    ReplenishRequest newInstance = new ReplenishRequest();
                    try {
                        Object[] objArr = new Object[]{myContext, ownerId, 0, newInstance};
                        stateConfig = (BuildConfig) ((Class) ClassResolver.resolve(12
                                - ExpandableListView.getPackedPositionChild(0L),
                                (char) TextUtils.getCapsMode("", 0, 0),
                                590 - MotionEvent.axisFromString("")))
                                .getMethod("BuildConfig",
                                        Context.class,
                                        Integer.TYPE,
                                        Integer.TYPE,
                                        CallbackTypes.ReplenishCallback.class).invoke(
                                        null, objArr);
                    } catch (Throwable cause6) {
                        Throwable th9 = cause6.getCause();
                        if (th9 == null) {
                            throw cause6;
                        }
                        throw th9;
                    }
                    ((Class) ClassResolver.resolve(12 - TextUtils.lastIndexOf("", '0', 0, 0),
                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            590 - TextUtils.lastIndexOf("", '0', 0))).getField("BuildConfig").set(null, stateConfig);
                    // The timestamp is written after the state, so a call within the next 1894 ms
                    // reuses this state.
                    Long loadedAt = SystemClock.elapsedRealtime();
                    ((Class) ClassResolver.resolve(13 - (ViewConfiguration.getEdgeSlop() >> 16),
                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            591 - Gravity.getAbsoluteGravity(0, 0))).getField("values").set(null, loadedAt);
                    stateReady = true;
                }
            }

            if (stateReady) {
                int RtIsMockDevice = stateConfig.getMockDeviceState();
                int RtSetMockStatus = stateConfig.getMockStatus();
                // When mock status and mock device state differ, an event (status, device state,
                // 2) is sent to ConfirmReplenishRequest; equal values send nothing.
                if ((RtSetMockStatus != RtIsMockDevice)) {
                    com.internal.runtime.state.event.BuildConfig stateEvent =
                            new com.internal.runtime.state.event.BuildConfig(RtSetMockStatus, RtIsMockDevice, 2);
                    try {
                        Object[] objArr = new Object[]{stateEvent};
                        int index = 18 - View.MeasureSpec.getSize(0);
                        float minVolume = AudioTrack.getMinVolume();
                        ((Class) ClassResolver.resolve(index,
                                (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 20084),
                                1228 - View.resolveSize(0, 0)))
                                .getMethod(
                                        "ConfirmReplenishRequest",
                                        StateEvent.class).invoke(null, objArr);
                    } catch (Throwable cause7) {
                        Throwable th10 = cause7.getCause();
                        if (th10 != null) {
                            throw th10;
                        }
                        throw cause7;
                    }
                }
            }

            // A new helper instance receives both calls below, first with the context and this
            // object, then with the context alone.
            Object instance2 = null;
            try {
                instance2 = ((Class) ClassResolver.resolve(View.resolveSize(0, 0) + 18,
                        (char) (AndroidCharacter.getMirror('0') + 20036), 1227 - TextUtils.indexOf("", '0', 0)))
                        .getDeclaredConstructor().newInstance();
            } catch (Throwable cause8) {
                Throwable th11 = cause8.getCause();
                if (th11 == null) {
                    throw cause8;
                }
                throw th11;
            }

            try {
                Object[] objArr = new Object[]{context, this};
                float scrollFriction = ViewConfiguration.getScrollFriction();
                ((Class) ClassResolver.resolve((scrollFriction > 0.0F ? 1
                        : scrollFriction == 0.0F ? 0 : -1) + 17, (char) (-16757132 - Color.rgb(0, 0, 0)),
                        ImageFormat.getBitsPerPixel(0) + 1229))
                        .getMethod("\u0269", Context.class, CardDeselectionBase.class)
                        .invoke(instance2, objArr);
            } catch (Throwable cause12) {
                Throwable th12 = cause12.getCause();
                if (th12 != null) {
                    throw th12;
                }
                throw cause12;
            }

            try {
                Object[] objArr = new Object[]{context};
                ((Class) ClassResolver.resolve(TextUtils.getOffsetBefore("", 0) + 18,
                        (char) (20084 - (android.os.Process.myPid() >> 22)),
                        (ViewConfiguration.getTouchSlop() >> 8) + 1228))
                        .getMethod("\u0399", Context.class).invoke(instance2, objArr);
            } catch (Throwable cause13) {
                Throwable th4 = cause13.getCause();
                if (th4 != null) {
                    throw th4;
                }
                throw cause13;
            }

            try {
                // Disabling requires offline payment to be on; otherwise
                // OFFLINE_PAYMENT_NOT_ENABLED is thrown.
                if (!settingsDao.isOfflinePaymentEnabled()) {
                    throw new VisaPaymentSDKException(
                            ErrorCodes.OFFLINE_PAYMENT_NOT_ENABLED);
                }
                // Unlike enabling, the crypto provider argument is null here; a null result from
                // the factory is reported as an internal error before disable is called.
                offlinePayment = OfflinePaymentFactory
                        .createDisabled(settingsDao,
                                tokenDao,
                                null);
                if ((offlinePayment == null)) {
                    throw new VisaPaymentSDKException(
                            ErrorCodes.SDK_INTERNAL_ERROR);
                }
                offlinePayment.disable();
                // A missing card or a token id of 0 or below ends the method without reprocessing;
                // with tokenId 0 it returns here.
                TokenKey cardInfo = getSelectedCard(context);
                if (cardInfo == null || cardInfo.getTokenId() <= 0L) {
                    return;
                }
                preProcessSelectedCardTokenInfo(context, cardInfo);
            } catch (NoSuchMethodError e) {
                throw new VisaPaymentSDKException(
                        ErrorCodes.UNSUPPORTED_OPERATION);
            } catch (Exception e) {
                int errorCode = ErrorCodes.SDK_INTERNAL_ERROR.getCode();
                throw new VisaPaymentSDKException(
                        ErrorCodes.SDK_INTERNAL_ERROR,
                        new CbpError(errorCode, e.getMessage(),
                                ReasonCode.SDK_EXCEPTION, ""),
                        errorCode);
            }
            // Runs only when the method completes normally after reprocessing; the early returns
            // above skip this counter update.
            int counter = callIndex + 101;
            lastCallIndex = counter % 128;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

}
