/*
 * Runs three checks before onboarding a device, then passes the device to a reflectively created
 * handler and initializes the crypto provider. Each check gets a state object. It reuses the one
 * held in a static field pair (state plus an elapsedRealtime stamp) while the stamp is under about
 * two seconds old; otherwise it rebuilds the state from the device id length and stores it back.
 * It then compares two integers read from that state and, on a mismatch, sends a CheckEvent
 * through a reflected ConfirmReplenishRequest method. Every class and member is reached through
 * ClassResolver.resolve and name-based reflection, so renaming a field or method on a resolved
 * class breaks these lookups at run time. controlState and controlSeed form a small shared counter
 * pair that is stepped along the way.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.shield.runtime.loader.ClassResolver;
import com.shield.runtime.loader.request.DefaultCallback;
import com.shield.runtime.loader.request.RequestHandlers;
import com.shield.runtime.loader.state.CheckResult;
import com.shield.runtime.report.event.CheckEvent;
import com.shield.runtime.report.event.ReportEvent;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputException;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds checked onboarding on top of CbpSdkBase. cryptoServiceProvider and setDeviceId are not
 * declared here, so they come from the superclass chain.
 */
public abstract class CardDeselectionBase extends CbpSdkBase {

  private static byte[] keyBytes;

  /**
   * Starts at 1. Each update to this field or controlSeed takes a non-negative sum modulo 128, so
   * both stay within 0..127.
   */
  private static int controlState = 1;

  /**
   * Defaults to 0. Example: from 0, the fresh second-check path sets controlState to 89 and then
   * controlSeed to (89 + 85) % 128 = 46.
   */
  private static int controlSeed;

  @Override
  public synchronized void onBoardDevicePerso(Context context, String deviceId) throws InvalidInputException {
    try {
      // Starts as the caller's context. Before the third check it is replaced by the application
      // context whenever context is non-null.
      Context targetContext = context;
      // First cached state: reused while its timestamp is fresh, otherwise rebuilt and stored again.
      long firstCachedAt = ((Class) ClassResolver.resolve((android.os.Process.myTid() >> 22) + 13,
          (char) (TextUtils.lastIndexOf("", '0') + 1), (ViewConfiguration.getWindowTouchSlop() >> 8) + 553))
          .getField("values").getLong(null);
      Object firstState;
      // A stamp of -1 marks a state that was never stored. Example: stamped at 10000 ms, the
      // cached state is reused until elapsedRealtime reaches 11971 and rebuilt after that; the
      // 74/55 ternary only restates this freshness test.
      if (firstCachedAt != -1L && (firstCachedAt + 1971L >= SystemClock.elapsedRealtime() ? 74 : 55) == 74) {
        firstState = ((Class) ClassResolver.resolve(12 - TextUtils.indexOf("", '0', 0, 0),
            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), TextUtils.indexOf("", "", 0) + 553))
            .getField("valueOf").get(null);
      } else {
        // A null deviceId counts as length 0, so the rebuild never dereferences it. The length and
        // a 0 become the two int arguments of the static BuildConfig method.
        int inputLength = deviceId != null ? deviceId.length() : 0;
        try {
          Object[] args = new Object[2];
          args[1] = 0;
          args[0] = inputLength;
          int index = 13 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
          float length = PointF.length(0.0F, 0.0F);
          firstState = ((Class) ClassResolver.resolve(index,
              (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), Color.red(0) + 553))
              .getMethod("BuildConfig", int.class, int.class).invoke(null, args);
        } catch (Throwable e) {
          // Reflective invoke wraps the callee's exception, so the cause is rethrown to surface
          // the original error. A failure that has no cause is rethrown unchanged; every
          // reflective call in this method follows the same pattern.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        ((Class) ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay() >> 16) + 13,
            (char) KeyEvent.getDeadChar(0, 0), 553 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
            .getField("valueOf").set(null, firstState);
        // The stamp is written after the new state is stored, so any later call within 1971 ms
        // reuses this state instead of rebuilding it.
        Long now = SystemClock.elapsedRealtime();
        ((Class) ClassResolver.resolve(MotionEvent.axisFromString("") + 14,
            (char) (-1 - TextUtils.lastIndexOf("", '0', 0)), 553 - View.resolveSize(0, 0)))
            .getField("values").set(null, now);
      }
      int expectedValue;
      try {
        float complexToFloat = TypedValue.complexToFloat(0);
        // The Integer results are unboxed into int, so each getter has to return a non-null value.
        // Both reads apply to firstState whether it was reused or just built.
        expectedValue = (Integer) ((Class) ClassResolver.resolve((complexToFloat > 0.0F ? 1
            : complexToFloat == 0.0F ? 0 : -1) + 31, (char) (TextUtils.indexOf("", "", 0) + 25205),
            AndroidCharacter.getMirror('0') + 1105)).getMethod("values", null).invoke(firstState, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      int actualValue;
      try {
        float minVolume = AudioTrack.getMinVolume();
        actualValue = (Integer) ((Class) ClassResolver.resolve(31
            - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
            (char) (25205 - TextUtils.getOffsetAfter("", 0)), 1153 - Drawable.resolveOpacity(0, 0)))
            .getMethod("ReplenishAckRequest", null).invoke(firstState, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // A mismatch is reported together with the state's details.
      if (actualValue != expectedValue) {
        // Six no-argument getters on firstState are invoked in this fixed order, and each result
        // is appended to list. An exception from any of them stops the sequence before the event
        // is sent.
        List list = new ArrayList<>();
        Object firstItem;
        try {
          int index = (ViewConfiguration.getPressedStateDuration() >> 16) + 31;
          char key = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 25205);
          long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
          firstItem = ((Class) ClassResolver.resolve(index, key,
              1154 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)))
              .getMethod("ConfirmReplenishRequest", null).invoke(firstState, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        list.add(firstItem);
        Object secondItem;
        try {
          secondItem = ((Class) ClassResolver.resolve(MotionEvent.axisFromString("") + 32,
              (char) (25205 - (android.os.Process.myTid() >> 22)),
              (android.os.Process.myPid() >> 22) + 1153)).getMethod("valueOf", null).invoke(firstState, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        list.add(secondItem);
        Object thirdItem;
        try {
          long uptimeMillis = SystemClock.uptimeMillis();
          thirdItem = ((Class) ClassResolver.resolve(32
              - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
              (char) (25205 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
              (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1153)).getMethod("BuildConfig", null)
              .invoke(firstState, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        list.add(thirdItem);
        Object fourthItem;
        try {
          fourthItem = ((Class) ClassResolver.resolve(View.getDefaultSize(0, 0) + 31,
              (char) (25205 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
              1153 - (ViewConfiguration.getScrollBarSize() >> 8))).getMethod("setTvls", null)
              .invoke(firstState, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        list.add(fourthItem);
        Object fifthItem;
        try {
          fifthItem = ((Class) ClassResolver.resolve(TextUtils.getCapsMode("", 0, 0) + 31,
              (char) (View.resolveSizeAndState(0, 0, 0) + 25205), KeyEvent.keyCodeFromString("") + 1153))
              .getMethod("ReplenishRequest", null).invoke(firstState, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        list.add(fifthItem);
        Object sixthItem;
        try {
          sixthItem = ((Class) ClassResolver.resolve(Color.green(0) + 31,
              (char) (25204 - ImageFormat.getBitsPerPixel(0)),
              1153 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))).getMethod("getTvls", null)
              .invoke(firstState, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        list.add(sixthItem);
        // The four-argument CheckEvent carries actual, expected and the category 1. The second
        // check uses 2 and the third uses 8, which tells the three checks apart.
        CheckEvent event = new CheckEvent(actualValue, expectedValue, 1, (byte) 0);
        try {
          Object[] args = {event};
          ((Class) ClassResolver.resolve((ViewConfiguration.getWindowTouchSlop() >> 8) + 18,
              (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 20084),
              1228 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
              .getMethod("ConfirmReplenishRequest", ReportEvent.class).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      }
      // The second check keeps its own stamp and CheckResult, and reuses them for 1870 ms.
      int timestampIndex = (ViewConfiguration.getPressedStateDuration() >> 16) + 13;
      double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
      long secondCachedAt = ((Class) ClassResolver.resolve(timestampIndex,
          (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
          590 - MotionEvent.axisFromString(""))).getField("values").getLong(null);
      // These labels let the fresh path jump past the rebuild straight to the comparison (break
      // resultReady). They also let a missing context skip the whole second check (break
      // secondCheck).
      secondCheck: {
        CheckResult result;
        resultReady: {
          if (secondCachedAt != -1L) {
            // The counter is stepped on the cached path before freshness is known: controlState =
            // (controlSeed + 89) % 128, and only if fresh, controlSeed = (controlState + 85) %
            // 128.
            int next = controlSeed + 89;
            controlState = next % 128;
            int parity = next % 2;
            // Example: a result stamped at 5000 ms is used until 6870. After that, control falls
            // through to the rebuild, with controlState already stepped.
            if (secondCachedAt + 1870L >= SystemClock.elapsedRealtime()) {
              int nextSeed = controlState + 85;
              controlSeed = nextSeed % 128;
              int seedParity = nextSeed % 2;
              int resultIndex = 13 - View.MeasureSpec.makeMeasureSpec(0, 0);
              char key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
              long uptimeMillis = SystemClock.uptimeMillis();
              result = (CheckResult) ((Class) ClassResolver.resolve(resultIndex, key,
                  592 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)))
                  .getField("BuildConfig").get(null);
              break resultReady;
            }
          }
          Context applicationContext;
          // This test is equivalent to context != null, and the application context is preferred.
          // With a null context, targetContext still equals context here, so the null check below
          // skips the whole second check.
          if ((context != null ? 8 : 53) != 53) {
            applicationContext = context.getApplicationContext();
          } else {
            applicationContext = targetContext;
          }
          if (applicationContext == null) {
            break secondCheck;
          }
          // A new DefaultCallback is passed with the length and 0 to the static four-argument
          // BuildConfig. Its CheckResult is stored in the BuildConfig field before its stamp goes
          // into values.
          int inputLength = deviceId != null ? deviceId.length() : 0;
          DefaultCallback callback = new DefaultCallback();
          try {
            Object[] args = new Object[4];
            args[3] = callback;
            args[2] = 0;
            args[1] = inputLength;
            args[0] = applicationContext;
            result = (CheckResult) ((Class) ClassResolver.resolve(13
                - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                (char) (-1 - TextUtils.indexOf("", '0')), 591 - (KeyEvent.getMaxKeyCode() >> 16)))
                .getMethod("BuildConfig", Context.class, int.class, int.class,
                RequestHandlers.Callback.class).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          int storeIndex = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 13;
          char key = (char) Color.red(0);
          long elapsedRealtime = SystemClock.elapsedRealtime();
          ((Class) ClassResolver.resolve(storeIndex, key,
              (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 590)).getField("BuildConfig")
              .set(null, result);
          Long storedAt = SystemClock.elapsedRealtime();
          long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          ((Class) ClassResolver.resolve(14
              - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
              (char) (ImageFormat.getBitsPerPixel(0) + 1), 591 - View.MeasureSpec.makeMeasureSpec(0, 0)))
              .getField("values").set(null, storedAt);
        }
        int expectedCode = result.expectedCode();
        int actualCode = result.actualCode();
        // This comparison runs for both cached and rebuilt results. The three-argument CheckEvent
        // is sent only when the codes differ.
        if (actualCode != expectedCode) {
          CheckEvent event = new CheckEvent(actualCode, expectedCode, 2);
          try {
            Object[] args = {event};
            ((Class) ClassResolver.resolve(Color.red(0) + 18,
                (char) (20084 - View.MeasureSpec.getSize(0)),
                1228 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                .getMethod("ConfirmReplenishRequest", ReportEvent.class).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
        }
      }
      // For the third check the stamp lives in BuildConfig and the state in values, with a 1961 ms
      // window. The field roles differ from the first check, which stamps values and stores the
      // state in valueOf.
      long thirdCachedAt = ((Class) ClassResolver.resolve(35 - TextUtils.getOffsetBefore("", 0),
          (char) (49556 - Color.blue(0)), (ViewConfiguration.getScrollBarSize() >> 8) + 518))
          .getField("BuildConfig").getLong(null);
      thirdCheck: {
        Object thirdState;
        // The 8/88 ternary is only the freshness test, with the same -1 sentinel as the other
        // checks.
        if (thirdCachedAt != -1L && (thirdCachedAt + 1961L >= SystemClock.elapsedRealtime() ? 8 : 88) != 88) {
          thirdState = ((Class) ClassResolver.resolve(ExpandableListView.getPackedPositionType(0L)
              + 35, (char) (TextUtils.getOffsetAfter("", 0) + 49556),
              (ViewConfiguration.getDoubleTapTimeout() >> 16) + 518)).getField("values").get(null);
          // On reuse controlState becomes (controlSeed + 13) % 128, for example 59 when
          // controlSeed is 46.
          int next = controlSeed + 13;
          controlState = next % 128;
          int parity = next % 2;
        } else {
          // targetContext is replaced by the application context here, so the rebuild below uses
          // it. If context was null, targetContext is still null and the third check is skipped.
          if ((context != null ? 0 : 1) == 0) {
            int next = controlSeed + 75;
            controlState = next % 128;
            int parity = next % 2;
            targetContext = context.getApplicationContext();
          }
          if ((targetContext != null ? 1 : 0) != 1) {
            break thirdCheck;
          }
          // Example: controlSeed 46 gives next 101 and controlState 101. When deviceId is present,
          // controlSeed then becomes (101 + 5) % 128 = 106.
          int next = controlSeed + 55;
          int state = next % 128;
          controlState = state;
          int parity = next % 2;
          int inputLength;
          // A null deviceId counts as length 0, matching the rebuilds in the earlier checks.
          if ((deviceId != null ? 93 : 68) != 93) {
            inputLength = 0;
          } else {
            state += 5;
            controlSeed = state % 128;
            if (state % 2 != 0) {
              inputLength = deviceId.length();
              try {
                int trap = 14 / 0;
              } catch (Throwable e) {
                throw e;
              }
            } else {
              inputLength = deviceId.length();
            }
          }
          try {
            Object[] args = new Object[3];
            args[2] = 0;
            args[1] = inputLength;
            args[0] = targetContext;
            // The static three-argument valueOf builds the third state from the context, the
            // length and 0. The state is stored first and then its stamp, as in the first check.
            thirdState = ((Class) ClassResolver.resolve(TextUtils.indexOf("", '0', 0, 0) + 36,
                (char) (49556 - Color.red(0)), -16776698 - Color.rgb(0, 0, 0)))
                .getMethod("valueOf", Context.class, int.class, int.class).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          ((Class) ClassResolver.resolve((ViewConfiguration.getTouchSlop() >> 8) + 35,
              (char) (49555 - TextUtils.lastIndexOf("", '0', 0, 0)),
              (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 518)).getField("values").set(null, thirdState);
          Long storedAt = SystemClock.elapsedRealtime();
          ((Class) ClassResolver.resolve(35 - KeyEvent.keyCodeFromString(""),
              (char) (49556 - View.combineMeasuredStates(0, 0)),
              (ViewConfiguration.getTouchSlop() >> 8) + 518)).getField("BuildConfig").set(null, storedAt);
        }
        int thirdExpected;
        try {
          int lookupIndex = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 18;
          char key = (char) (63694 - (android.os.Process.myPid() >> 22));
          float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          // Expected and actual are read through values and ReplenishAckRequest, the same getter
          // names used on the first state, but here on a class resolved with different arguments.
          thirdExpected = (Integer) ((Class) ClassResolver.resolve(lookupIndex, key,
              (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1135))
              .getMethod("values", null).invoke(thirdState, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int thirdActual;
        try {
          int lookupIndex = Color.blue(0) + 18;
          long elapsedRealtime = SystemClock.elapsedRealtime();
          thirdActual = (Integer) ((Class) ClassResolver.resolve(lookupIndex,
              (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 63693),
              1135 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
              .getMethod("ReplenishAckRequest", null).invoke(thirdState, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        if (thirdActual != thirdExpected) {
          // Two getters, BuildConfig and then getTokenInfo, are invoked in order on the third
          // state before the category-8 event is sent.
          List list = new ArrayList<>();
          Object firstItem;
          try {
            int lookupIndex = (ViewConfiguration.getScrollBarSize() >> 8) + 18;
            float complexToFloat = TypedValue.complexToFloat(0);
            firstItem = ((Class) ClassResolver.resolve(lookupIndex,
                (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 63694),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 1135)).getMethod("BuildConfig", null)
                .invoke(thirdState, null);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          list.add(firstItem);
          Object secondItem;
          try {
            secondItem = ((Class) ClassResolver.resolve((ViewConfiguration.getTouchSlop() >> 8) + 18,
                (char) (TextUtils.indexOf("", "", 0, 0) + 63694),
                (ViewConfiguration.getLongPressTimeout() >> 16) + 1135)).getMethod("getTokenInfo", null)
                .invoke(thirdState, null);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          list.add(secondItem);
          CheckEvent event = new CheckEvent(thirdActual, thirdExpected, 8, (byte) 0);
          try {
            Object[] args = {event};
            ((Class) ClassResolver.resolve((byte) KeyEvent.getModifierMetaStateMask() + 19,
                (char) (20084 - View.MeasureSpec.getMode(0)), TextUtils.getOffsetBefore("", 0) + 1228))
                .getMethod("ConfirmReplenishRequest", ReportEvent.class).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
        }
      }
      Object handler;
      try {
        int index = ExpandableListView.getPackedPositionType(0L) + 18;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // A fresh handler is created through its no-argument constructor on every call and lives
        // only in this local variable.
        handler = ((Class) ClassResolver.resolve(index,
            (char) (20083 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
            TextUtils.lastIndexOf("", '0', 0, 0) + 1229)).getDeclaredConstructor(null).newInstance(null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      try {
        Object[] args = new Object[3];
        args[2] = true;
        args[1] = this;
        // The first handler method receives the original context (not the application context),
        // this SDK object and true. It runs before the second handler method, which receives only
        // the context.
        args[0] = context;
        ((Class) ClassResolver.resolve(-16777198 - Color.rgb(0, 0, 0),
            (char) (View.MeasureSpec.getMode(0) + 20084),
            ExpandableListView.getPackedPositionGroup(0L) + 1228))
            .getMethod("\u0131", Context.class, CardDeselectionBase.class, boolean.class).invoke(handler, args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      try {
        Object[] args = {context};
        ((Class) ClassResolver.resolve((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 18,
            (char) (TextUtils.indexOf("", '0', 0) + 20085),
            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1228)).getMethod("\u0399", Context.class)
            .invoke(handler, args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // Initialization and storing the device id happen only after every earlier step returns
      // normally. A check mismatch only sends an event and does not stop onboarding, but any
      // thrown exception skips both calls.
      cryptoServiceProvider.initialize(context);
      setDeviceId(context, deviceId);
    } catch (Throwable thrown) {
      // Every Throwable caught here, including causes unwrapped from reflective calls, is passed
      // to rethrowUnchecked, and whatever it returns is thrown.
      throw rethrowUnchecked(thrown);
    }
  }

}
