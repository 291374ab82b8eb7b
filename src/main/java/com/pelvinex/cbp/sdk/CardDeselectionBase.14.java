/*
 * Enables and reports a custom-transit setting through reflective calls resolved by ClassResolver.
 * Both methods share the same three steps. First they refresh a cached ConfigSnapshot kept in
 * static fields, and fire a ValueChangeEvent when its stored and current values differ. Next they
 * create a helper instance and invoke two methods on it, passing the context and this object.
 * Last, enableCustomTransit writes the flag to settingsDao and may preprocess the selected card,
 * while isCustomTransitSupported reads that same flag back.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.core.engine.events.types.ChangeEvent;
import com.core.engine.events.types.ValueChangeEvent;
import com.core.engine.runtime.ClassResolver;
import com.core.engine.runtime.model.ReplenishRequest;
import com.core.engine.runtime.model.ReplenishTypes;
import com.core.engine.runtime.settings.ConfigSnapshot;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;

public abstract class CardDeselectionBase extends ConfirmReplenishRequest {
	/**
	 * Byte table read at index 5 to build the bytes passed to decodeString, whose results name the
	 * class and method invoked reflectively on this object.
	 */
	private static byte[] encodedNames;
	/**
	 * Shared counters, kept in the range 0 to 127 by modulo 128. In enableCustomTransit the parity
	 * of flowCounter + 63 picks which freshness test applies; with flowCounter at its initial 1
	 * the sum is 64, so the even test is used.
	 */
	private static int flowCounter = 1;
	private static int flowIndex;

	@Override
	public void enableCustomTransit(Context context, boolean z) throws VisaPaymentSDKException {
		try {
			Context context1 = context;
			// Timestamp of the last config load, read from the static long field "values"; -1
			// means no load has been recorded, which forces a reload.
			long l = ((Class) ClassResolver.resolve(13 - KeyEvent.keyCodeFromString(""),
					(char) Color.argb(0, 0, 0, 0), TextUtils.getOffsetAfter("", 0) + 591)).getField("values")
					.getLong(null);
			l1: {
				ConfigSnapshot config;
				l2: {
					// Reuse the cached configuration while its timestamp is still fresh.
					if (l != -1L) {
						int i = flowCounter + 63;
						flowIndex = i % 128;
						// For an even i the cache counts as fresh while l + 1870 >=
						// elapsedRealtime. For example, stored 10000 and now 11500 gives 11870 >=
						// 11500, so it is reused. For an odd i the test compares l & 0x74e against
						// the clock instead.
						if (i % 2 != 0 ? (l & 0x74eL) >= SystemClock.elapsedRealtime()
								: (l + 1870L >= SystemClock.elapsedRealtime() ? 1 : 0) != 0) {
							long uptimeMillis = SystemClock.uptimeMillis();
							// The cached snapshot comes from the static field "BuildConfig". break
							// l2 skips the reload and storing steps and goes straight to the value
							// comparison.
							config = (ConfigSnapshot) ((Class) ClassResolver.resolve(14
									- (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
									(char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
									591 - View.resolveSizeAndState(0, 0, 0))).getField("BuildConfig").get(null);
							int i1 = flowIndex + 95;
							flowCounter = i1 % 128;
							int i2 = i1 % 2;
							break l2;
						}
					}
					// The application context is preferred so that the reflective loader below
					// receives a long-lived context.
					if ((context != null ? 14 : 57) == 14) {
						context1 = context.getApplicationContext();
					}
					// A null context skips the reload and the change event alike. The helper calls
					// further down still run, receiving the original null context.
					if ((context1 != null ? 0 : 1) == 1) {
						break l1;
					}
					int intValue;
					try {
						Object[] os = {this};
						// Builds the class and method names from encodedNames, then calls that
						// static method with this object; its Integer result becomes the int
						// argument of the loader.
						byte b = (byte) (encodedNames[5] - 1);
						byte b1 = (byte) b;
						Class<?> c = Class.forName(decodeString(b, b1, (byte) b1));
						byte[] bs = encodedNames;
						byte b2 = (byte) bs[5];
						intValue = ((Integer) c.getMethod(decodeString(b2, (byte) (b2 - 1), (byte) bs[5]),
								Object.class).invoke(null, os)).intValue();
					} catch (Throwable e) {
						// Reflective calls wrap failures, so the cause is rethrown to surface the
						// real exception. A throwable without a cause is rethrown unchanged. The
						// later catch blocks follow the same rule.
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					ReplenishRequest request = new ReplenishRequest();
					try {
						// The slots must match the looked-up signature (Context, int, int,
						// ReplenishAckRequest): the context, the computed int, 0, and the new
						// request.
						Object[] os = new Object[4];
						os[3] = request;
						os[2] = 0;
						os[1] = intValue;
						os[0] = context1;
						int i = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 13;
						long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
						long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
						config = (ConfigSnapshot) ((Class) ClassResolver.resolve(i,
								(char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
								(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 592))
								.getMethod("BuildConfig", Context.class, int.class, int.class,
								ReplenishTypes.ReplenishAckRequest.class).invoke(null, os);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// Store the freshly loaded configuration and its timestamp.
					int i = 12 - TextUtils.indexOf("", '0', 0);
					char c = (char) (TextUtils.lastIndexOf("", '0') + 1);
					float length = PointF.length(0.0F, 0.0F);
					((Class) ClassResolver.resolve(i, c,
							591 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1))).getField("BuildConfig")
							.set(null, config);
					// The timestamp is taken after the load finishes, so the freshness window is
					// counted from the end of the reload.
					Long l1 = SystemClock.elapsedRealtime();
					((Class) ClassResolver.resolve(13 - (KeyEvent.getMaxKeyCode() >> 16),
							(char) (ViewConfiguration.getTapTimeout() >> 16), TextUtils.getTrimmedLength("") + 591))
							.getField("values").set(null, l1);
				}
				// An event is fired only when the two values differ. For example, stored 3 and
				// current 5 gives ValueChangeEvent(3, 5, 2), passed to the static
				// "ConfirmReplenishRequest" method.
				int i = config.getCurrentValue();
				int storedValue = config.getStoredValue();
				if (storedValue != i) {
					ValueChangeEvent event = new ValueChangeEvent(storedValue, i, 2);
					try {
						Object[] os = {event};
						float complexToFloat = TypedValue.complexToFloat(0);
						((Class) ClassResolver.resolve((complexToFloat > 0.0F ? 1
								: complexToFloat == 0.0F ? 0 : -1) + 18, (char) (Color.red(0) + 20084),
								1228 - (KeyEvent.getMaxKeyCode() >> 16)))
								.getMethod("ConfirmReplenishRequest", ChangeEvent.class).invoke(null, os);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
				}
			}
			Object o;
			try {
				// A new helper is built with the no-arg constructor on every call. The two
				// following invocations target this instance in order: first with (context, this),
				// then with (context).
				o = ((Class) ClassResolver.resolve(KeyEvent.getDeadChar(0, 0) + 18,
						(char) (20083 - (byte) KeyEvent.getModifierMetaStateMask()),
						(ViewConfiguration.getScrollDefaultDelay() >> 16) + 1228)).getDeclaredConstructor(null)
						.newInstance(null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			try {
				Object[] os = new Object[2];
				os[1] = this;
				os[0] = context;
				((Class) ClassResolver.resolve(18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
						(char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 20084),
						1227 - android.os.Process.getGidForName(""))).getMethod("\u0269", Context.class, CardDeselectionBase.class)
						.invoke(o, os);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			try {
				Object[] os = {context};
				long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
				float minVolume = AudioTrack.getMinVolume();
				((Class) ClassResolver.resolve(17
						- (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
						(char) (20084 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
						1228 - (ViewConfiguration.getTouchSlop() >> 8))).getMethod("\u0399", Context.class)
						.invoke(o, os);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			// The flag is persisted whether or not a card is selected. Preprocessing runs only for
			// a non-null card with a tokenId above 0, so a tokenId of 0 skips it.
			TokenKey selectedCard = getSelectedCard(context);
			settingsDao.setCustomTransitEnabled(z);
			if ((selectedCard != null ? 4 : 70) == 4 && (selectedCard.getTokenId() > 0L ? 7 : 4) == 7) {
				preProcessSelectedCardTokenInfo(context, selectedCard);
			}
		} catch (Throwable undeclared$) {
			// Every throwable, checked or not, is handed to rethrow$, and whatever rethrow$
			// returns is thrown.
			throw rethrow$(undeclared$);
		}
	}

	@Override
	public boolean isCustomTransitSupported(Context context) throws VisaPaymentSDKException {
		try {
			// The same cached timestamp as in enableCustomTransit. Here the freshness window is a
			// fixed 1983 ms with no parity switch.
			long l = ((Class) ClassResolver.resolve(12 - TextUtils.indexOf("", '0'),
					(char) (-1 - MotionEvent.axisFromString("")), TextUtils.indexOf("", '0', 0) + 592))
					.getField("values").getLong(null);
			l1: {
				ConfigSnapshot config;
				// Reuse the cached configuration while its timestamp is still fresh.
				if (l != -1L && (l + 1983L >= SystemClock.elapsedRealtime() ? 99 : 21) == 99) {
					config = (ConfigSnapshot) ((Class) ClassResolver.resolve(-16777203 - Color.rgb(0, 0, 0),
							(char) (-1 - TextUtils.lastIndexOf("", '0', 0)), 590 - TextUtils.lastIndexOf("", '0')))
							.getField("BuildConfig").get(null);
				} else {
					Context context1;
					// With a null context, context1 stays null and the null check below leaves
					// block l1 early.
					if ((context != null ? 9 : 73) != 9) {
						context1 = context;
					} else {
						int i = flowIndex + 95;
						flowCounter = i % 128;
						if ((i % 2 == 0 ? 68 : 78) != 68) {
							context1 = context.getApplicationContext();
						} else {
							context1 = context.getApplicationContext();
							try {
								((CardDeselectionBase) null).super$hashCode();
							} catch (Throwable e) {
								throw e;
							}
						}
					}
					if (context1 == null) {
						break l1;
					}
					int i = flowCounter + 45;
					flowIndex = i % 128;
					int i1 = i % 2;
					int intValue;
					try {
						Object[] os = {this};
						byte b = (byte) (encodedNames[5] - 1);
						byte b1 = (byte) b;
						Class<?> c = Class.forName(decodeString(b, b1, (byte) b1));
						byte[] bs = encodedNames;
						byte b2 = (byte) bs[5];
						intValue = ((Integer) c.getMethod(decodeString(b2, (byte) (b2 - 1), (byte) bs[5]),
								Object.class).invoke(null, os)).intValue();
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					ReplenishRequest request = new ReplenishRequest();
					try {
						Object[] os = new Object[4];
						os[3] = request;
						os[2] = 0;
						os[1] = intValue;
						os[0] = context1;
						// The loader is called with the same argument layout as in
						// enableCustomTransit. Its snapshot and a new timestamp are then written
						// back to the shared static fields.
						config = (ConfigSnapshot) ((Class) ClassResolver.resolve(12
								- TextUtils.indexOf("", '0'), (char) (KeyEvent.getMaxKeyCode() >> 16),
								591 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
								.getMethod("BuildConfig", Context.class, int.class, int.class,
								ReplenishTypes.ReplenishAckRequest.class).invoke(null, os);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// Store the freshly loaded configuration and its timestamp.
					int i2 = 13 - (ViewConfiguration.getFadingEdgeLength() >> 16);
					char c = (char) KeyEvent.getDeadChar(0, 0);
					long elapsedRealtime = SystemClock.elapsedRealtime();
					((Class) ClassResolver.resolve(i2, c,
							(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 590)).getField("BuildConfig")
							.set(null, config);
					Long l1 = SystemClock.elapsedRealtime();
					int i3 = 12 - TextUtils.lastIndexOf("", '0');
					char typeChar = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
					double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
					((Class) ClassResolver.resolve(i3, typeChar,
							591 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)))
							.getField("values").set(null, l1);
					int i4 = flowCounter + 79;
					flowIndex = i4 % 128;
					int i5 = i4 % 2;
				}
				int i = config.getCurrentValue();
				int storedValue = config.getStoredValue();
				// Both methods share the change check, so either one can fire the event after a
				// reload that changes the values.
				if (storedValue != i) {
					ValueChangeEvent event = new ValueChangeEvent(storedValue, i, 2);
					try {
						Object[] os = {event};
						long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
						long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
						((Class) ClassResolver.resolve((elapsedRealtimeNanos < 0L ? -1
								: elapsedRealtimeNanos == 0L ? 0 : 1) + 17,
								(char) (20085 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
								TextUtils.getOffsetAfter("", 0) + 1228))
								.getMethod("ConfirmReplenishRequest", ChangeEvent.class).invoke(null, os);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
				}
			}
			Object o;
			try {
				float maxVolume = AudioTrack.getMaxVolume();
				// The helper sequence matches the one in enableCustomTransit: build an instance,
				// invoke the (Context, CardDeselectionBase) method, then the (Context) method.
				o = ((Class) ClassResolver.resolve((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)
						+ 17, (char) (20083 - ImageFormat.getBitsPerPixel(0)),
						(byte) KeyEvent.getModifierMetaStateMask() + 1229)).getDeclaredConstructor(null)
						.newInstance(null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			try {
				Object[] os = new Object[2];
				os[1] = this;
				os[0] = context;
				((Class) ClassResolver.resolve(TextUtils.lastIndexOf("", '0') + 19,
						(char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 20084),
						TextUtils.indexOf("", '0', 0, 0) + 1229)).getMethod("\u0269", Context.class, CardDeselectionBase.class)
						.invoke(o, os);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			try {
				Object[] os = {context};
				int i = 17 - TextUtils.lastIndexOf("", '0');
				char c = (char) (View.combineMeasuredStates(0, 0) + 20084);
				long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
				((Class) ClassResolver.resolve(i, c,
						1229 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
						.getMethod("\u0399", Context.class).invoke(o, os);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			// The returned value is the persisted flag last written by enableCustomTransit through
			// settingsDao, read after the helper calls have run.
			return settingsDao.isCustomTransitEnabled();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
}
