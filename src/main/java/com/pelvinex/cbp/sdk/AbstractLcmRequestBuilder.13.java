/*
 * Handles two token calls, replenishing offline data authentication (ODA) data and reading its
 * expiration time, and runs the same state check before each. Each method reads a timestamp and a
 * state object from static fields of a class obtained through ClassResolver. It reuses that state
 * while the timestamp is recent, and otherwise builds a fresh state from a counter fetched by
 * reflection and writes both fields back. When the state's expected and actual values differ, an
 * event is reported; a checker object is then created and invoked before the token work, which
 * goes through the inherited tokenDao. Every Throwable leaves through rethrow.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.core.loader.ClassResolver;
import com.guard.core.loader.request.ReplenishRequest;
import com.guard.core.loader.request.ReplenishCallback;
import com.guard.core.loader.state.BuildConfig;
import com.guard.core.monitor.report.Event;
import com.pelvinex.cbp.external.common.Base64;
import com.pelvinex.cbp.external.common.Hex;
import com.pelvinex.cbp.external.common.NullAndEmptyValueValidator;
import com.pelvinex.cbp.external.common.ReplenishODAData;
import com.pelvinex.cbp.external.common.ReplenishODAResponse;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.data.TokenType;
import com.pelvinex.cbp.sdk.facade.exception.TokenKeyInvalidException;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;

/**
 * Abstract base that overrides the ODA replenishment and expiration methods of CardDeselectionBase
 * and relies on its tokenDao, getSelectedCard and preProcessSelectedCardTokenInfo.
 */
public abstract class AbstractLcmRequestBuilder extends CardDeselectionBase {

  private static long cachedTime;
  /**
   * Read only at index 5 when deriving the helper class and method names for the counter lookup,
   * so it must be non-null and hold at least six bytes before either method reaches that lookup.
   */
  private static byte[] keyBytes;
  public static final int ReplenishAckRequest = 0;

  /**
   * Each update sets one counter to the other plus a constant, modulo 128, so both stay in 0..127.
   * The parity of the intermediate sum picks between branches in getODAExpirationTime. Example:
   * binaryValue 40 gives flow 131, so mtuValue becomes 3 and the odd branch runs.
   */
  private static int binaryValue;
  private static int mtuValue;

  /**
   * Runs the state check, validates the response and the token key, rewrites the ICC public key
   * certificate inside the caller's response from Base64 to hex, and saves the ODA data. If this
   * token is the selected card, it then refreshes that card's token info. The method is
   * synchronized on this instance.
   */
  @Override
  public synchronized void processODAReplenishResponse(Context context, TokenKey tokenKey,
                                                       ReplenishODAResponse odaReplenishResponse) {
    try {
      int flow = mtuValue + 121;
      binaryValue = flow % 128;
      int flowParity = flow % 2;
      int selected = 0;
      double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
      // The time of the last state refresh, in elapsedRealtime milliseconds, is read from a static
      // long field named values. A value of -1 means no state has been stored yet, which forces a
      // rebuild.
      long lastCheckTime = ((Class) ClassResolver.resolve((degrees > 0.0 ? 1
          : degrees == 0.0 ? 0 : -1) + 13, (char) View.MeasureSpec.getSize(0),
          591 - (ViewConfiguration.getEdgeSlop() >> 16))).getField("values").getLong(null);
      check: {
        BuildConfig config;
        refresh: {
          // Reuse the cached state while it is recent enough
          if (lastCheckTime != -1L) {
            int next = binaryValue + 81;
            mtuValue = next % 128;
            // Both sides of the parity choice reduce to one test: is the stored time plus 1983 ms
            // still at or after now? Example: stored 10000 and now 11500 gives 11983 ≥ 11500, so
            // the stored state is reused; at now 12000 it is rebuilt.
            if (next % 2 == 0 ? (lastCheckTime + 1983L >= SystemClock.elapsedRealtime() ? 0 : 1) != 1
                : lastCheckTime + 1983L >= SystemClock.elapsedRealtime()) {
              config = (BuildConfig) ((Class) ClassResolver.resolve((byte) KeyEvent.getModifierMetaStateMask()
                  + 14, (char) Color.red(0), 591 - View.combineMeasuredStates(0, 0)))
                  .getField("BuildConfig").get(null);
              break refresh;
            }
          }
          Context appContext;
          // The 52/78 test is true only when context is null, so a null context stays null. The
          // check below then skips the rebuild and the mismatch report; otherwise the application
          // context is used.
          if ((context != null ? 52 : 78) != 52) {
            appContext = context;
          } else {
            int next = binaryValue + 73;
            mtuValue = next % 128;
            int nextParity = next % 2;
            appContext = context.getApplicationContext();
          }
          if (appContext == null) {
            break check;
          }
          int counter;
          // The counter comes from a static method on a helper class whose class and method names
          // are derived from keyBytes. It is called with this instance as its only argument and
          // must return an Integer.
          try {
            Object[] args = {this};
            byte first = (byte) (keyBytes[5] - 1);
            byte second = (byte) first;
            Class<?> helperClass = Class.forName(decodeString(first, second, (byte) (second | 0xe)));
            byte[] table = keyBytes;
            byte methodKey = (byte) table[5];
            counter = ((Integer) helperClass.getMethod(decodeString(methodKey, (byte) (methodKey - 1),
                (byte) -table[5]), Object.class).invoke(null, args)).intValue();
          } catch (Throwable e) {
            // Reflective calls wrap failures in InvocationTargetException, so the cause is
            // rethrown when present and the original exception reaches the outer handler. Every
            // reflective call below unwraps the same way.
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // A fresh request object is passed, with the application context, the counter and 0, to
          // the static BuildConfig factory method, and its result becomes the new state.
          ReplenishRequest request = new ReplenishRequest();
          try {
            Object[] args = new Object[4];
            args[3] = request;
            args[2] = 0;
            args[1] = counter;
            args[0] = appContext;
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            config = (BuildConfig) ((Class) ClassResolver.resolve((packedPosition
                < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 14,
                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 591))
                .getMethod("BuildConfig", Context.class, int.class, int.class,
                    ReplenishCallback.ReplenishAckRequest.class).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // The new state and then the current elapsedRealtime are written back to the static
          // fields read above. Both writes happen only after the factory call succeeds, so a
          // failed build leaves the previous state and timestamp in place.
          int classIndex = View.combineMeasuredStates(0, 0) + 13;
          char classKey = (char) (android.os.Process.myPid() >> 22);
          long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
          ((Class) ClassResolver.resolve(classIndex, classKey,
              (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 592))
              .getField("BuildConfig").set(null, config);
          Long now = SystemClock.elapsedRealtime();
          ((Class) ClassResolver.resolve(13 - KeyEvent.keyCodeFromString(""),
              (char) KeyEvent.normalizeMetaState(0), (ViewConfiguration.getScrollBarSize() >> 8) + 591))
              .getField("values").set(null, now);
        }
        // Report when the two values of the state differ
        int expected = config.getExpectedValue();
        int actual = config.getActualValue();
        // When the actual value differs from the expected value, a report event carrying both
        // values and the code 2 is passed to a static ConfirmReplenishRequest method. Equal values
        // send nothing.
        if (actual != expected) {
          com.guard.core.monitor.report.BuildConfig mismatch =
              new com.guard.core.monitor.report.BuildConfig(actual, expected, 2);
          try {
            Object[] args = {mismatch};
            ((Class) ClassResolver.resolve(17 - (byte) KeyEvent.getModifierMetaStateMask(),
                (char) (20083 - MotionEvent.axisFromString("")), TextUtils.indexOf("", "") + 1228))
                .getMethod("ConfirmReplenishRequest", Event.class).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
        }
      }
      // The checker is built through its no-argument constructor even when a null context skipped
      // the state check, and both checker calls below run on this one instance.
      Object checker;
      try {
        int classIndex = TextUtils.indexOf("", '0', 0) + 19;
        char classKey = (char) (KeyEvent.keyCodeFromString("") + 20084);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        checker = ((Class) ClassResolver.resolve(classIndex, classKey,
            1229 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
            .getDeclaredConstructor(null).newInstance(null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // The first checker call gets the caller's original context rather than the application
      // context, this builder and true, and runs before any response validation.
      try {
        Object[] args = new Object[3];
        args[2] = true;
        args[1] = this;
        args[0] = context;
        ((Class) ClassResolver.resolve(66 - AndroidCharacter.getMirror('0'),
            (char) (TextUtils.getCapsMode("", 0, 0) + 20084), KeyEvent.keyCodeFromString("") + 1228))
            .getMethod("\u0131", Context.class, CardDeselectionBase.class, boolean.class).invoke(checker, args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }

      // Sanitize the ODA response
      NullAndEmptyValueValidator.processAnnotations(odaReplenishResponse);

      // Check if the Token Key is valid
      if (!tokenDao.isKeyValid(tokenKey)) {
        // An invalid token key stops the method here, before the second checker call, the
        // certificate rewrite and the save, so stored data is left untouched.
        throw new TokenKeyInvalidException(ErrorCodes.INVALID_TOKEN_KEY);
      }
      try {
        Object[] args = {context};
        int classIndex = 17 - TextUtils.indexOf("", '0', 0);
        long uptimeMillis = SystemClock.uptimeMillis();
        ((Class) ClassResolver.resolve(classIndex,
            (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 20083), Color.red(0) + 1228))
            .getMethod("\u0399", Context.class).invoke(checker, args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }

      // Store the ICC public key certificate as hex instead of Base64
      String certificateHex = new String(Hex.encode(Base64.decode(
          odaReplenishResponse.getODAData().getIccPubKeyCert().getCertificate())));
      // The certificate is Base64-decoded, hex-encoded and written back into the caller's response
      // object. Example: "AQI=" decodes to the bytes 01 and 02 and is stored as "0102".
      odaReplenishResponse.getODAData().getIccPubKeyCert().setCertificate(certificateHex);

      // Save the ODA Data from the replenishment response
      ReplenishODAData replenishODAData = odaReplenishResponse.getODAData();
      // The object saved is the one whose certificate was just replaced, so the store receives the
      // hex form.
      tokenDao.saveODAData(tokenKey, replenishODAData);

      // The selected card is looked up with the caller's context, and the flag is raised only when
      // its token id equals this key's id. The selected-card preprocessing therefore runs only
      // after the save has completed.
      if (getSelectedCard(context).getTokenId() == tokenKey.getTokenId()) {
        int next = binaryValue + 73;
        mtuValue = next % 128;
        int nextParity = next % 2;
        selected = 1;
      }
      if (selected != 0) {
        preProcessSelectedCardTokenInfo(context, tokenKey);
      }
    } catch (Throwable undeclared) {
      // Any Throwable, checked or not, is handed to rethrow and its result is thrown, so the
      // method declares no checked exceptions.
      throw rethrow(undeclared);
    }
  }

  /**
   * Runs the same state check and a checker call, then validates the token key. It returns the
   * stored ODA expiration time, or -1 when the token's type is not ODA. Synchronized on this
   * instance, like the replenishment method.
   */
  @Override
  public synchronized long getODAExpirationTime(Context context, TokenKey tokenKey)
          throws VisaPaymentSDKException {
    try {
      // The parity of flow picks one of two branches that each read the stored timestamp. In
      // either branch, -1 skips the reuse test and goes straight to the rebuild.
      int flow = binaryValue + 91;
      mtuValue = flow % 128;
      check: {
        BuildConfig config;
        refresh: {
          stale: {
            long lastCheckTime;
            if (flow % 2 == 0) {
              lastCheckTime = ((Class) ClassResolver.resolve(13 - TextUtils.getOffsetBefore("", 0),
                  (char) TextUtils.getOffsetAfter("", 0), 591 - TextUtils.getCapsMode("", 0, 0)))
                  .getField("values").getLong(null);
              try {
                int length = ((Object[]) null).length;
              } catch (Throwable e) {
                throw e;
              }
              if (lastCheckTime == -1L) {
                break stale;
              }
            } else {
              int classIndex = TextUtils.getTrimmedLength("") + 13;
              float length = PointF.length(0.0F, 0.0F);
              lastCheckTime = ((Class) ClassResolver.resolve(classIndex,
                  (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                  View.MeasureSpec.getMode(0) + 591)).getField("values").getLong(null);
              if (lastCheckTime == -1L) {
                break stale;
              }
            }
            // Reuse the cached state while it is recent enough
            if (lastCheckTime + 2033L >= SystemClock.elapsedRealtime()) {
              // The reuse window here is 2033 ms, not the 1983 ms of the replenishment path.
              // Example: stored 5000 and now 7000 gives 7033 ≥ 7000, so the stored state is read
              // back and the rebuild is skipped.
              int next = binaryValue + 99;
              mtuValue = next % 128;
              if (next % 2 == 0) {
                int classIndex = 13 - (ViewConfiguration.getEdgeSlop() >> 16);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                config = (BuildConfig) ((Class) ClassResolver.resolve(classIndex,
                    (char) (1
                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                    TextUtils.getTrimmedLength("") + 591)).getField("BuildConfig").get(null);
                try {
                  int length = ((Object[]) null).length;
                  break refresh;
                } catch (Throwable e) {
                  throw e;
                }
              }
              config = (BuildConfig) ((Class) ClassResolver.resolve(12
                  - ExpandableListView.getPackedPositionChild(0L),
                  (char) ExpandableListView.getPackedPositionGroup(0L), 591 - View.resolveSize(0, 0)))
                  .getField("BuildConfig").get(null);
              break refresh;
            }
          }
          Context applicationContext;
          // A non-null context is replaced by its application context. A null context is kept, and
          // the test below then leaves the check block without rebuilding or reporting.
          if ((context != null ? 1 : 0) != 0) {
            int next = mtuValue + 91;
            binaryValue = next % 128;
            if ((next % 2 != 0 ? 69 : 61) != 61) {
              applicationContext = context.getApplicationContext();
              try {
                ((AbstractLcmRequestBuilder) null).superHashCode();
              } catch (Throwable e) {
                throw e;
              }
            } else {
              applicationContext = context.getApplicationContext();
            }
          } else {
            applicationContext = context;
          }
          // The 1/29 test is true only when the context is null.
          if ((applicationContext != null ? 1 : 29) != 1) {
            break check;
          }
          int counter;
          try {
            Object[] args = {this};
            byte first = (byte) (keyBytes[5] - 1);
            byte second = (byte) first;
            Class<?> helperClass = Class.forName(decodeString(first, second, (byte) (second | 0xe)));
            byte[] table = keyBytes;
            byte methodKey = (byte) table[5];
            counter = ((Integer) helperClass.getMethod(decodeString(methodKey, (byte) (methodKey - 1),
                (byte) -table[5]), Object.class).invoke(null, args)).intValue();
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          ReplenishRequest request = new ReplenishRequest();
          try {
            Object[] args = new Object[4];
            args[3] = request;
            args[2] = 0;
            args[1] = counter;
            args[0] = applicationContext;
            // The rebuild matches the replenishment path: the counter, 0 and a fresh request go to
            // the BuildConfig factory method, and its result becomes the state.
            config = (BuildConfig) ((Class) ClassResolver.resolve(TextUtils.getTrimmedLength("")
                + 13, (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                ExpandableListView.getPackedPositionChild(0L) + 592))
                .getMethod("BuildConfig", Context.class, int.class, int.class,
                    ReplenishCallback.ReplenishAckRequest.class).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // The state and then the current time are stored only after the factory call succeeds,
          // so a failure keeps the old cache.
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          ((Class) ClassResolver.resolve(14
              - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
              (char) TextUtils.getOffsetBefore("", 0),
              (ViewConfiguration.getDoubleTapTimeout() >> 16) + 591)).getField("BuildConfig")
              .set(null, config);
          Long now = SystemClock.elapsedRealtime();
          long uptimeMillis = SystemClock.uptimeMillis();
          ((Class) ClassResolver.resolve(14
              - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
              (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
              (ViewConfiguration.getJumpTapTimeout() >> 16) + 591)).getField("values").set(null, now);
          int next = binaryValue + 53;
          mtuValue = next % 128;
          int nextParity = next % 2;
        }
        // Report when the two values of the state differ
        int expected = config.getExpectedValue();
        int actual = config.getActualValue();
        // This is the same mismatch report as the replenishment path: unequal values send one
        // event, equal values send none.
        if (actual != expected) {
          com.guard.core.monitor.report.BuildConfig mismatch =
              new com.guard.core.monitor.report.BuildConfig(actual, expected, 2);
          try {
            Object[] args = {mismatch};
            float minVolume = AudioTrack.getMinVolume();
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            ((Class) ClassResolver.resolve(18
                - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                (char) ((degrees > 0.0 ? 1
                    : degrees == 0.0 ? 0 : -1) + 20084),
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1228))
                .getMethod("ConfirmReplenishRequest", Event.class).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
        }
      }
      // The checker's method here takes the caller's context and this builder, and runs before the
      // token key is validated.
      Object checker;
      try {
        float length = PointF.length(0.0F, 0.0F);
        checker = ((Class) ClassResolver.resolve((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 18,
            (char) (20083 - ExpandableListView.getPackedPositionChild(0L)),
            1228 - KeyEvent.keyCodeFromString(""))).getDeclaredConstructor(null).newInstance(null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      try {
        Object[] args = new Object[2];
        args[1] = this;
        args[0] = context;
        ((Class) ClassResolver.resolve((ViewConfiguration.getDoubleTapTimeout() >> 16) + 18,
            (char) (Color.alpha(0) + 20084), 1228 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
            .getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(checker, args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }

      // Check if the Token Key is valid
      if (!tokenDao.isKeyValid(tokenKey)) {
        // An invalid key throws before the type lookup, so the method never returns -1 or a time
        // for an invalid key.
        throw new TokenKeyInvalidException(ErrorCodes.INVALID_TOKEN_KEY);
      }
      // The parity of next only picks between two branches that each compare the stored token type
      // with ODA.
      int next = binaryValue + 81;
      mtuValue = next % 128;
      // Only ODA tokens have an expiration time
      if (next % 2 == 0) {
        TokenType type = tokenDao.getTokenType(tokenKey);
        TokenType odaType = TokenType.ODA;
        try {
          int quotient = 33 / 0;
        } catch (Throwable e) {
          throw e;
        }
        if (type != odaType) {
          return -1L;
        }
      } else if ((tokenDao.getTokenType(tokenKey) == TokenType.ODA ? 88 : 43) == 43) {
        // Any token type other than ODA yields -1 without consulting the stored expiration time.
        return -1L;
      }
      // Only a valid key whose token type is ODA reaches the DAO lookup, and its value is returned
      // unchanged.
      return tokenDao.getODAExpirationTime(tokenKey);
    } catch (Throwable undeclared) {
      // As in the replenishment method, every Throwable goes through rethrow, so no checked
      // exception is declared beyond VisaPaymentSDKException.
      throw rethrow(undeclared);
    }
  }

}
