/*
 * Starts a replenish for one token key and decodes TLV blobs of certificate identifiers.
 * callReplenish keeps a counter and the time it was fetched in static fields of a class it
 * resolves at run time. It reuses that counter while it is less than 1950 ms old and otherwise
 * builds a new one from the application context and stores both values back. It then reports any
 * mismatch between the expected and actual counts and sends the replenish intent. getCertIDs reads
 * the blob entry by entry and calls byteArraytoInt to turn each two-byte little-endian length into
 * an int.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.core.lib.events.sync.IReplenishConfirmRequest;
import com.core.lib.events.sync.ReplenishConfirmRequest;
import com.core.lib.replenish.ClassResolver;
import com.core.lib.replenish.request.ReplenishCallback;
import com.core.lib.replenish.request.ReplenishRequest;
import com.core.lib.replenish.state.ReplenishCounter;
import com.pelvinex.cbp.external.common.Hex;
import com.pelvinex.cbp.sdk.facade.data.KeyType;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.util.MiscUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class AbstractLcmRequestBuilder extends CardDeselectionBase {

    private static long lastCheckTime;

    /**
     * Byte table that supplies the inputs to decodeString. Index 5 is read, so it must hold at
     * least six entries before callReplenish reaches its instance-key lookup.
     */
    private static byte[] stringSeeds;

    private static int nextState;

    private static int currentState;

    /**
     * The intent at the end is sent whether the counter was reused, rebuilt or not touched,
     * because every path through the labelled blocks falls through to it. Context must be non-null
     * for that last step, since getPackageName and startService are called on it directly. Any
     * Throwable, checked ones included, leaves through rethrow.
     */
    private void callReplenish(final Context context, final TokenKey aTokenKey) {
        try {
            Context applicationContext = context;
            int state = currentState + 109;
            nextState = state % 128;
            compareCounts: {
                ReplenishCounter counter;
                counterReady: {
                    refreshCounter: {
                        long lastReplenishTime;
                        if (state % 2 != 0) {
                            // The fetch time is read from the static field "values" of a resolved
                            // class. A value of -1 means no counter has been stored yet, so
                            // control leaves the freshness check and goes to the rebuild.
                            lastReplenishTime = ((Class) ClassResolver.resolve((ViewConfiguration.getWindowTouchSlop()
                                    >> 8) + 13, (char) Color.blue(0), 591 - KeyEvent.getDeadChar(0, 0)))
                                    .getField("values").getLong(null);
                            int neverReplenished;
                            try {
                                int length = ((Object[]) null).length;
                                neverReplenished = lastReplenishTime != -1L ? 0 : 1;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (neverReplenished != 0) {
                                break refreshCounter;
                            }
                        } else {
                            lastReplenishTime = ((Class) ClassResolver.resolve(13
                                    - ExpandableListView.getPackedPositionGroup(0L),
                                    (char) (android.os.Process.myPid() >> 22), TextUtils.indexOf("", "", 0) + 591))
                                    .getField("values").getLong(null);
                            if ((lastReplenishTime != -1L ? 0 : 1) != 0) {
                                break refreshCounter;
                            }
                        }
                        int checkState = currentState + 27;
                        nextState = checkState % 128;
                        int checkParity = checkState % 2;
                        // A counter fetched less than 1950 ms ago is reused as it is
                        if (lastReplenishTime + 1950L >= SystemClock.elapsedRealtime()) {
                            int classId = 13 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            char classKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            // With a stored time of 10000 and a clock of 11500, 11950 >= 11500, so
                            // the cached counter in the static field BuildConfig is taken and the
                            // rebuild is skipped. At a clock of 12000 the counter would be
                            // rebuilt.
                            counter = (ReplenishCounter) ((Class) ClassResolver.resolve(classId, classKey,
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 590))
                                    .getField("BuildConfig").get(null);
                            break counterReady;
                        }
                    }
                    // The application context is used when one is given. If context is null,
                    // applicationContext stays null and the next check skips the whole rebuild and
                    // the count comparison.
                    if (context != null) {
                        applicationContext = context.getApplicationContext();
                        int contextState = currentState + 23;
                        nextState = contextState % 128;
                        int contextParity = contextState % 2;
                    }
                    if (applicationContext == null) {
                        // Jumps past both the rebuild and the mismatch report, straight to
                        // building the intent.
                        break compareCounts;
                    }
                    int instanceKey;
                    try {
                        // The instance key comes from a static method that takes this as its
                        // single Object argument. The names of its class and method are produced
                        // by decodeString from stringSeeds[5], and its Integer result is unboxed.
                        Object[] args = {this};
                        byte classSeed = (byte) (stringSeeds[5] - 1);
                        byte classSeedCopy = (byte) classSeed;
                        Class<?> resolverClass = Class.forName(decodeString(classSeed, classSeedCopy,
                                (byte) (classSeedCopy | 0xe)));
                        byte[] seeds = stringSeeds;
                        byte methodSeed = (byte) seeds[5];
                        instanceKey = ((Integer) resolverClass.getMethod(decodeString(methodSeed, (byte) (methodSeed - 1),
                                (byte) -seeds[5]), Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        // Reflection wraps failures in InvocationTargetException. Rethrowing the
                        // cause passes on the invoked method's own exception, and the reflective
                        // error is thrown only when there is no cause.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // A fresh request goes in as the callback argument, together with the
                    // application context, the instance key and 0. The static method BuildConfig
                    // returns the new counter.
                    ReplenishRequest replenishRequest = new ReplenishRequest();
                    try {
                        Object[] args = new Object[4];
                        args[3] = replenishRequest;
                        args[2] = 0;
                        args[1] = instanceKey;
                        args[0] = applicationContext;
                        counter = (ReplenishCounter) ((Class) ClassResolver.resolve(12
                                - TextUtils.indexOf("", '0', 0),
                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                                View.MeasureSpec.getMode(0) + 591))
                                .getMethod("BuildConfig", Context.class, int.class, int.class,
                                ReplenishCallback.ReplenishAckRequest.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The rebuilt counter is written back to the static field BuildConfig, the
                    // same field the fresh-counter path reads.
                    int counterClassId = 13 - KeyEvent.getDeadChar(0, 0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    ((Class) ClassResolver.resolve(counterClassId,
                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            -16776625 - Color.rgb(0, 0, 0))).getField("BuildConfig").set(null, counter);
                    // Boxing to Long is needed because Field.set takes an Object. Storing the
                    // current time in "values" lets the next call within 1950 ms reuse the counter
                    // just stored.
                    Long elapsedRealtime = SystemClock.elapsedRealtime();
                    int timeClassId = (ViewConfiguration.getWindowTouchSlop() >> 8) + 13;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    ((Class) ClassResolver.resolve(timeClassId,
                            (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 591)).getField("values")
                            .set(null, elapsedRealtime);
                    int storeState = currentState + 7;
                    nextState = storeState % 128;
                    int storeParity = storeState % 2;
                }
                // This comparison runs for both a reused and a rebuilt counter. For example,
                // expected 5 and actual 3 send ReplenishConfirmRequest(3, 5, 2) through the static
                // method ConfirmReplenishRequest, while equal counts send nothing.
                int expectedCount = counter.getExpectedCount();
                int actualCount = counter.getActualCount();
                if (actualCount != expectedCount) {
                    ReplenishConfirmRequest replenishConfirmRequest =
                            new ReplenishConfirmRequest(actualCount, expectedCount, 2);
                    try {
                        Object[] args = {replenishConfirmRequest};
                        int eventClassId = 18 - Color.green(0);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        ((Class) ClassResolver.resolve(eventClassId,
                                (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                + 20085), 1228 - View.combineMeasuredStates(0, 0)))
                                .getMethod("ConfirmReplenishRequest", IReplenishConfirmRequest.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // The TOKENS extra always holds exactly one key. setPackage limits the intent to the
            // caller's own package, so only a service in the same app can receive it.
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(aTokenKey);
            Intent intent = new Intent("com.pelvinex.cbp.action.REPLENISH");
            intent.putExtra("TOKENS", arrayList);
            intent.setPackage(context.getPackageName());
            context.startService(intent);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * A null or empty blob raises IllegalArgumentException("Invalid TLV"), which leaves through
     * rethrow. Tag 0 maps to INTEGRITY and tag 1 to CONFIDENTIALITY. Entries with any other tag
     * are read and dropped, and a repeated tag overwrites the earlier value. Values are decoded
     * with the platform default charset.
     */
    private HashMap<String, String> getCertIDs(byte[] tlv) {
        try {
            if (tlv != null) {
                int state = nextState + 79;
                currentState = state % 128;
                int parity = state % 2;
                if (tlv.length > 0) {
                    HashMap<String, String> certIDs = new HashMap<>();
                    InputStream dataStream = null;
                    try {
                        dataStream = new ByteArrayInputStream(tlv);
                        // Each entry: 1-byte tag, 2-byte little-endian length, value
                        while (dataStream.available() > 0) {
                            // Example: the bytes 01 03 00 61 62 63 give tag 1, a length of 3 and
                            // the value "abc", so CONFIDENTIALITY maps to "abc" and the stream is
                            // then empty, ending the loop.
                            byte[] tagBuf = new byte[1];
                            dataStream.read(tagBuf, 0, 1);
                            int tag = MiscUtils.byteArrayToInt(tagBuf);
                            KeyType.values();
                            byte[] lengthBuf = new byte[2];
                            dataStream.read(lengthBuf, 0, 2);
                            // The length field is stored low byte first, which is why
                            // byteArraytoInt swaps the two bytes before parsing.
                            int length = byteArraytoInt(lengthBuf);
                            // The value buffer is sized from the parsed length, which is between 0
                            // and 65535. A zero length gives an empty string value.
                            byte[] valueBuf = new byte[length];
                            dataStream.read(valueBuf, 0, length);
                            if (tag == 0) {
                                certIDs.put("INTEGRITY", new String(valueBuf));
                                int entryState = nextState + 29;
                                currentState = entryState % 128;
                                int entryParity = entryState % 2;
                            } else if (tag == 1) {
                                certIDs.put("CONFIDENTIALITY", new String(valueBuf));
                            }
                        }
                    } catch (Throwable e) {
                        if (dataStream != null) {
                            try {
                                dataStream.close();
                            } catch (IOException ioe) {
                            }
                        }
                        throw e;
                    }
                    // Normal-path close. Its IOException is also ignored, because the map is
                    // already complete at this point.
                    try {
                        dataStream.close();
                        int closeState = nextState + 109;
                        currentState = closeState % 128;
                        int closeParity = closeState % 2;
                    } catch (IOException ioe) {
                    }
                    int returnState = currentState + 91;
                    nextState = returnState % 128;
                    if (returnState % 2 == 0) {
                        return certIDs;
                    }
                    try {
                        ((AbstractLcmRequestBuilder) null).superHashCode();
                        return certIDs;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            throw new IllegalArgumentException("Invalid TLV");
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Swaps the two bytes so that the second input byte becomes the high byte, then parses the
     * four-character hex text of the pair in base 16. Example: {0x03, 0x01} becomes {0x01, 0x03},
     * which gives "0103" and the result 259. The result lies between 0 and 65535 and is never
     * negative. Fewer than two input bytes would throw ArrayIndexOutOfBoundsException.
     */
    private int byteArraytoInt(byte[] aLengthBytes) {
        byte[] temp = new byte[2];
        temp[1] = aLengthBytes[0];
        temp[0] = aLengthBytes[1];
        // Hex.encode is assumed to produce two hex characters per byte. That makes the string
        // exactly four digits, so parseInt with radix 16 reads it as an unsigned 16-bit value.
        int decimal = Integer.parseInt(new String(Hex.encode(temp)), 16);
        int state = nextState + 1;
        currentState = state % 128;
        if (state % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return decimal;
            } catch (Throwable e) {
                throw e;
            }
        }
        return decimal;
    }
}
