/*
 * Builds the life cycle management token request after first refreshing shared runtime state
 * through reflective lookups. A build configuration is read from a static field on a located class
 * and reused while its stored timestamp is recent. Otherwise it is rebuilt from the application
 * context and written back together with a new timestamp. The configuration's confirmed and
 * reported values are then compared, and a change event is dispatched when they differ. Two
 * reflective calls on a freshly created helper follow, and only then are the parameters checked
 * and copied into the returned request.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.sdklib.core.notify.event.StateEvent;
import com.sdklib.core.runtime.ClassLocator;
import com.sdklib.core.runtime.replenish.ReplenishRequest;
import com.sdklib.core.runtime.replenish.ReplenishCallback;
import com.sdklib.core.runtime.config.BuildConfig;
import com.pelvinex.cbp.external.common.UpdateReason;
import com.pelvinex.cbp.external.lcm.LcmTokenRequest;
import com.pelvinex.cbp.sdk.facade.data.LcmParams;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputException;
import com.pelvinex.cbp.sdk.facade.exception.TokenInvalidException;

/**
 * This class implements the basic methods required for performing life cycle management operations.
 */
public abstract class AbstractLcmRequestBuilder extends CardDeselectionBase {

	private static long cachedStamp;
	private static byte[] keyBytes;
	private static int seedCounter;
	private static int stepCounter;

	/**
	 * This method populates the LCM token request object
	 * 
	 * @param context
	 *            is the calling context
	 * @param lcmParams
	 *            contains the parameters needed for LCM operations
	 * @return the populated LcmTokenRequest
	 * @throws TokenInvalidException
	 */
	@Override
	public synchronized LcmTokenRequest constructLcmRequest(Context context, LcmParams lcmParams) throws TokenInvalidException {
		// Every failure, including causes unwrapped from reflective calls, ends in the outer catch
		// and is passed to rethrow, so the method itself declares only TokenInvalidException.
		try {
			int locatorIndex = AndroidCharacter.getMirror('0') - 35;
			int zero = 0;
			// Reads the time of the last configuration load from the static long field values. A
			// value of -1 means none has been stored, which forces the rebuild below.
			long lastLoaded = ((Class) ClassLocator.findClass(locatorIndex, (char) Color.green(0),
					591 - (KeyEvent.getMaxKeyCode() >> 16))).getField("values").getLong(null);
			// Breaking out of this label skips both the refresh and the version comparison.
			// Breaking out of loadConfig keeps the cached config but still compares it.
			checkVersion: {
				BuildConfig config;
				loadConfig: {
					// a configuration loaded less than 1951 ms ago is reused
					if ((lastLoaded != -1L ? 0 : 1) != 1) {
						int counter = seedCounter + 83;
						stepCounter = counter % 128;
						int parity = counter % 2;
						// The cached config is reused when lastLoaded + 1951 is at least the
						// current elapsedRealtime. For example, a load at 10000 ms checked at
						// 11500 ms gives 11951 >= 11500, so the stored field is used. Checked at
						// 12000 ms instead, it is rebuilt.
						if ((lastLoaded + 1951L >= SystemClock.elapsedRealtime() ? 0 : 1) != 1) {
							config = (BuildConfig) ((Class) ClassLocator.findClass(13
									- TextUtils.indexOf("", "", 0),
									(char) (ViewConfiguration.getLongPressTimeout() >> 16),
									(ViewConfiguration.getLongPressTimeout() >> 16) + 591)).getField("BuildConfig")
									.get(null);
							break loadConfig;
						}
					}
					Context applicationContext;
					// With a null context the application context stays null and the refresh is
					// abandoned through checkVersion, so the later steps run without a refreshed
					// configuration.
					if (context != null) {
						applicationContext = context.getApplicationContext();
						int counter = seedCounter + 121;
						stepCounter = counter % 128;
						int parity = counter % 2;
					} else {
						applicationContext = context;
					}
					if (applicationContext == null) {
						break checkVersion;
					}
					int counter = stepCounter + 103;
					seedCounter = counter % 128;
					int parity = counter % 2;
					int intValue;
					// The integer obtained here from a reflectively resolved static method, called
					// with this builder, becomes the second argument of the configuration factory
					// below.
					try {
						Object[] args = {this};
						byte first = (byte) (keyBytes[5] - 1);
						byte second = (byte) first;
						Class<?> cls = Class.forName(decodeString(first, second, (byte) (second | 0xe)));
						byte[] key = keyBytes;
						byte keyByte = (byte) key[5];
						intValue = ((Integer) cls.getMethod(decodeString(keyByte, (byte) (keyByte - 1), (byte) -key[5]), Object.class)
								.invoke(null, args)).intValue();
					} catch (Throwable e) {
						// Reflection wraps exceptions thrown by the target, so the cause is
						// rethrown when present to surface the original failure. The same pattern
						// repeats for each reflective call.
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// The fresh ReplenishRequest is handed in as the last argument, alongside the
					// application context, the integer above and zero.
					ReplenishRequest value = new ReplenishRequest();
					try {
						Object[] args = new Object[4];
						args[3] = value;
						args[2] = 0;
						args[1] = intValue;
						args[0] = applicationContext;
						int offset = 13 - View.combineMeasuredStates(0, 0);
						long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
						long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
						config = (BuildConfig) ((Class) ClassLocator.findClass(offset,
								(char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
								592 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)))
								.getMethod("BuildConfig", Context.class, int.class, int.class,
								ReplenishCallback.ReplenishAckRequest.class).invoke(null, args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					((Class) ClassLocator.findClass(13 - (ViewConfiguration.getEdgeSlop() >> 16),
							(char) (ViewConfiguration.getLongPressTimeout() >> 16),
							590 - (byte) KeyEvent.getModifierMetaStateMask())).getField("BuildConfig").set(null, config);
					// Records the load time in the same values field read at the start, which
					// opens a new 1951 ms reuse window.
					Long refValue = SystemClock.elapsedRealtime();
					((Class) ClassLocator.findClass((ViewConfiguration.getDoubleTapTimeout() >> 16) + 13,
							(char) View.combineMeasuredStates(0, 0), 591 - View.MeasureSpec.getMode(0)))
							.getField("values").set(null, refValue);
				}
				int confirmed = config.ConfirmReplenishRequest();
				int reported = config.valueOf();
				// A mismatch between the reported and confirmed values is announced as a change
				// event carrying reported, confirmed and the constant 2, in that order.
				if (reported != confirmed) {
					com.sdklib.core.notify.event.BuildConfig changeEvent = new com.sdklib.core.notify.event.BuildConfig(reported, confirmed, 2);
					try {
						Object[] args = {changeEvent};
						float scrollFriction = ViewConfiguration.getScrollFriction();
						int offset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 17;
						char key = (char) (View.MeasureSpec.getSize(0) + 20084);
						float maxVolume = AudioTrack.getMaxVolume();
						((Class) ClassLocator.findClass(offset, key,
								1229 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
								.getMethod("ConfirmReplenishRequest", StateEvent.class).invoke(null, args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
				}
			}
			Object matchInfo;
			// A new helper instance is created through its no-argument constructor for each
			// request, and both following calls are invoked on it.
			try {
				matchInfo = ((Class) ClassLocator.findClass((android.os.Process.myTid() >> 22) + 18,
						(char) (20084 - View.resolveSize(0, 0)), TextUtils.getCapsMode("", 0, 0) + 1228))
						.getDeclaredConstructor(null).newInstance(null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			try {
				// The helper receives the caller's context, which may be null, and this builder.
				Object[] args = new Object[2];
				args[1] = this;
				args[0] = context;
				int offset = AndroidCharacter.getMirror('0') - 30;
				long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
				double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
				((Class) ClassLocator.findClass(offset,
						(char) (20084 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
						1228 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)))
						.getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(matchInfo, args);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			// Input is validated only after the helper calls, so a null lcmParams or reason code
			// still lets those calls run before InvalidInputException is thrown. The description
			// is not checked and is copied as is.
			if (lcmParams == null || lcmParams.getReasonCode() == null) {
				throw new InvalidInputException(ErrorCodes.INVALID_INPUT);
			}
			try {
				Object[] args = {context};
				((Class) ClassLocator.findClass(18 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
						(char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20084),
						1228 - (ViewConfiguration.getDoubleTapTimeout() >> 16))).getMethod("\u0399", Context.class)
						.invoke(matchInfo, args);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			// The request carries only the update reason built from lcmParams.
			final LcmTokenRequest lcmRequest = new LcmTokenRequest();
			final UpdateReason updateReason = new UpdateReason();
			updateReason.setReasonCode(lcmParams.getReasonCode());
			updateReason.setReasonDesc(lcmParams.getReasonDesc());
			lcmRequest.setUpdateReason(updateReason);
			int counter = stepCounter + 1;
			seedCounter = counter % 128;
			if ((counter % 2 != 0 ? 1 : zero) != 0) {
				try {
					int length = ((Object[]) null).length;
					return lcmRequest;
				} catch (Throwable e) {
					throw e;
				}
			}
			return lcmRequest;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

}
