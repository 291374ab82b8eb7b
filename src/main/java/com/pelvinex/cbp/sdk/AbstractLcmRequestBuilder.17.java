/*
 * Holds two token operations: reading a token's TVL log and applying replenishment response data
 * to a stored token. Both begin the same way. They load a runtime configuration through
 * ClassResolver, reusing a copy cached in static fields while its elapsed-realtime stamp is
 * recent. They report a VersionMismatchEvent when the current and target versions differ. They
 * then build a check object and pass it the context and this instance. Only after that is the
 * token key validated. Replenishment then works inside a tokenDao update that is committed only
 * when the cryptogram, dynamic parameters and status updates all succeed. The two static counters
 * are rewritten by both methods as they run.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.shield.core.runtime.ClassResolver;
import com.shield.core.runtime.config.RuntimeConfig;
import com.shield.core.runtime.request.ReplenishCallback;
import com.shield.core.runtime.request.ReplenishRequest;
import com.shield.core.version.event.VersionEvent;
import com.shield.core.version.event.VersionMismatchEvent;
import com.pelvinex.cbp.external.common.DynParams;
import com.pelvinex.cbp.external.common.TokenInfo;
import com.pelvinex.cbp.sdk.crypto.KeyMaterial;
import com.pelvinex.cbp.sdk.crypto.SdkStatusCheck;
import com.pelvinex.cbp.sdk.cryptogram.CryptogramData;
import com.pelvinex.cbp.sdk.facade.DASServiceManager;
import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.data.TokenStatus;
import com.pelvinex.cbp.sdk.facade.data.TvlEntry;
import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.exception.CryptoException;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputForReplenishmentException;
import com.pelvinex.cbp.sdk.facade.exception.TokenInvalidException;
import com.pelvinex.cbp.sdk.facade.exception.TokenKeyInvalidException;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;
import com.pelvinex.cbp.sdk.storage.token.params.DynParamsEncoder;
import java.security.Key;
import java.util.List;

public abstract class AbstractLcmRequestBuilder extends CardDeselectionBase {

	private static long cachedTimestamp;
	/**
	 * Byte table read by decodeString; entry 5 supplies the seed bytes for both reflective lookups
	 * of the instance code.
	 */
	private static byte[] encodedStrings;
	public static final int DEFAULT_FLAG = 0;
	/**
	 * Both counters are kept in 0..127 by the modulo 128 below, and each update writes the other
	 * field, so the two alternate.
	 */
	private static int opaqueState;
	private static int opaqueCounter;

	@Override
	public synchronized List<TvlEntry> getTvlLog(Context context, TokenKey tokenKey) {
		try {
			// Timestamp of the last configuration load, taken from SystemClock.elapsedRealtime
			// when it was stored. The value -1 means nothing has been cached yet.
			long lastRefresh = ((Class) ClassResolver.resolve(AndroidCharacter.getMirror('0') - 35,
					(char) TextUtils.getTrimmedLength(""), 590 - ExpandableListView.getPackedPositionChild(0L)))
					.getField("values").getLong(null);
			int defaultFlag = 0;
			versionCheck: {
				RuntimeConfig config;
				loadConfig: {
					// The cached configuration is reused while its timestamp is recent
					if ((lastRefresh != -1L ? 23 : 61) != 61) {
						int next = opaqueCounter + 1;
						opaqueState = next % 128;
						// The parity of the counter picks the freshness test. With next odd, the
						// stamp is multiplied by 1853. With next even, the usual window applies: a
						// stamp of 10,000 stays valid while elapsedRealtime is at most 11,853.
						if (next % 2 != 0 ? lastRefresh * 1853L >= SystemClock.elapsedRealtime()
								: (lastRefresh + 1853L >= SystemClock.elapsedRealtime() ? 44 : 59) != 59) {
							int step = opaqueState + 99;
							opaqueCounter = step % 128;
							if ((step % 2 == 0 ? 4 : 22) != 4) {
								config = (RuntimeConfig) ((Class) ClassResolver.resolve(TextUtils.indexOf("", "", 0, 0)
										+ 13, (char) View.combineMeasuredStates(0, 0), TextUtils.indexOf("", "") + 591))
										.getField("BuildConfig").get(null);
								break loadConfig;
							}
							config = (RuntimeConfig) ((Class) ClassResolver.resolve(13 - TextUtils.getCapsMode("", 0, 0),
									(char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
									591 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))).getField("BuildConfig")
									.get(null);
							try {
								((AbstractLcmRequestBuilder) null).superHashCode();
								break loadConfig;
							} catch (Throwable e) {
								throw e;
							}
						}
					}
					Context applicationContext;
					// The ternary is true only for a null context, which is kept as is. Any other
					// context is replaced by its application context.
					if ((context != null ? 66 : 35) != 66) {
						applicationContext = context;
					} else {
						int next = opaqueCounter + 13;
						opaqueState = next % 128;
						int parity = next % 2;
						applicationContext = context.getApplicationContext();
					}
					// With no context the load and the version check are skipped entirely, and
					// execution goes straight to the check object below.
					if (applicationContext == null) {
						break versionCheck;
					}
					int next = opaqueState + 85;
					opaqueCounter = next % 128;
					int parity = next % 2;
					int instanceCode;
					// Reflection wraps failures in InvocationTargetException, so the catch
					// rethrows the cause when there is one. The caller then sees the original
					// exception. Every reflective call below follows the same pattern.
					try {
						Object[] args = {this};
						byte seed = (byte) (encodedStrings[5] - 1);
						Class<?> codeClass = Class.forName(decodeString(seed, seed, (byte) (seed | 0xe)));
						byte[] table = encodedStrings;
						byte marker = table[5];
						instanceCode = ((Integer) codeClass.getMethod(decodeString(marker, (byte) (marker - 1),
								(byte) -table[5]), Object.class).invoke(null, args)).intValue();
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// A fresh ReplenishRequest is passed with the application context, the
					// instance code and 0, and the call returns the new configuration.
					ReplenishRequest request = new ReplenishRequest();
					try {
						Object[] args = new Object[4];
						args[3] = request;
						args[2] = 0;
						args[1] = instanceCode;
						args[0] = applicationContext;
						config = (RuntimeConfig) ((Class) ClassResolver.resolve(TextUtils.indexOf("", "", 0, 0) + 13,
								(char) Gravity.getAbsoluteGravity(0, 0),
								591 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
								.getMethod("BuildConfig", Context.class, int.class, int.class,
										ReplenishCallback.ReplenishAckRequest.class).invoke(null, args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					((Class) ClassResolver.resolve(View.resolveSizeAndState(0, 0, 0) + 13,
							(char) ExpandableListView.getPackedPositionGroup(0L),
							ExpandableListView.getPackedPositionChild(0L) + 592)).getField("BuildConfig")
							.set(null, config);
					Long refreshTime = SystemClock.elapsedRealtime();
					((Class) ClassResolver.resolve(13 - TextUtils.getOffsetBefore("", 0),
							(char) KeyEvent.normalizeMetaState(0), 591 - (android.os.Process.myTid() >> 22)))
							.getField("values").set(null, refreshTime);
				}
				// This point is reached both with a cached configuration and with a freshly loaded
				// one.
				int targetVersion = config.getTargetVersion();
				int currentVersion = config.getCurrentVersion();
				if (currentVersion != targetVersion) {
					// The trailing 2 is passed through unchanged to the event.
					VersionMismatchEvent mismatch = new VersionMismatchEvent(currentVersion, targetVersion, 2);
					try {
						Object[] args = {mismatch};
						// Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so the
						// class id comes to 18.
						int eventClassId = Color.rgb(0, 0, 0) + 16777234;
						char eventKey = (char) (ExpandableListView.getPackedPositionType(0L) + 20084);
						long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
						((Class) ClassResolver.resolve(eventClassId, eventKey,
								1229 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
								.getMethod("ConfirmReplenishRequest", VersionEvent.class).invoke(null, args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
				}
			}
			// The object is built with its no-argument constructor. It is then given the context
			// and this instance before any token data is read.
			Object securityCheck;
			try {
				int checkClassId = 17 - android.os.Process.getGidForName("");
				long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
				securityCheck = ((Class) ClassResolver.resolve(checkClassId,
						(char) (20085 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
						(ViewConfiguration.getTapTimeout() >> 16) + 1228)).getDeclaredConstructor(null)
						.newInstance(null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			int keyMissing;
			try {
				Object[] args = new Object[2];
				args[1] = this;
				args[0] = context;
				long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
				int checkClassId = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 17;
				char checkKey = (char) (ExpandableListView.getPackedPositionChild(0L) + 20085);
				long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
				((Class) ClassResolver.resolve(checkClassId, checkKey,
						1229 - (elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1)))
						.getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(securityCheck, args);
				// A null key is recorded here and rejected in the next step, so tokenKey is never
				// dereferenced when null.
				keyMissing = tokenKey == null ? 1 : defaultFlag;
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			// Ids of zero or below are rejected as well as a null key. Either way the caller gets
			// a TokenKeyInvalidException and no read happens.
			if (keyMissing == 1 || tokenKey.getTokenId() <= 0L) {
				throw new TokenKeyInvalidException(ErrorCodes.INVALID_TOKEN_KEY);
			}
			int next = opaqueState + 119;
			opaqueCounter = next % 128;
			int parity = next % 2;
			return tvlDao.getTvlEntries(tokenKey);
		} catch (Throwable undeclared) {
			// Every throwable from the body, checked or not, goes through rethrow. That is how
			// exceptions undeclared by the signature leave the method.
			throw rethrow(undeclared);
		}
	}

	/**
	 * Applies a replenishment response to a stored active token. A decoded Throwable from anywhere
	 * in the body leaves through rethrow.
	 */
	private boolean processReplenishmentResponseData(Context context, TokenKey tokenKey, TokenInfo tokenInfo)
			throws VisaPaymentSDKException {
		try {
			Context applicationContext = context;
			long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
			int classId = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 12;
			char classKey = (char) (android.os.Process.myPid() >> 22);
			boolean result = false;
			long lastRefresh = ((Class) ClassResolver.resolve(classId, classKey, View.getDefaultSize(0, 0) + 591))
					.getField("values").getLong(null);
			versionCheck: {
				RuntimeConfig config;
				// The cached configuration is reused while its timestamp is recent
				if ((lastRefresh != -1L ? 0 : 1) != 1 && lastRefresh + 2048L >= SystemClock.elapsedRealtime()) {
					config = (RuntimeConfig) ((Class) ClassResolver.resolve(13
							- (ViewConfiguration.getMinimumFlingVelocity() >> 16),
							(char) (ViewConfiguration.getDoubleTapTimeout() >> 16), TextUtils.indexOf("", "") + 591))
							.getField("BuildConfig").get(null);
				} else {
					if (context != null) {
						int next = opaqueCounter + 107;
						opaqueState = next % 128;
						int parity = next % 2;
						applicationContext = context.getApplicationContext();
					}
					// A null context leaves applicationContext null, so the load and the version
					// check are skipped, as in getTvlLog.
					if ((applicationContext != null ? 0 : 1) != 0) {
						break versionCheck;
					}
					int instanceCode;
					try {
						Object[] args = {this};
						byte seed = (byte) (encodedStrings[5] - 1);
						Class<?> codeClass = Class.forName(decodeString(seed, seed, (byte) (seed | 0xe)));
						byte[] table = encodedStrings;
						byte marker = table[5];
						instanceCode = ((Integer) codeClass.getMethod(decodeString(marker, (byte) (marker - 1),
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
						args[1] = instanceCode;
						args[0] = applicationContext;
						config = (RuntimeConfig) ((Class) ClassResolver.resolve(Color.blue(0) + 13,
								(char) TextUtils.indexOf("", "", 0, 0), 590 - MotionEvent.axisFromString("")))
								.getMethod("BuildConfig", Context.class, int.class, int.class,
										ReplenishCallback.ReplenishAckRequest.class).invoke(null, args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					((Class) ClassResolver.resolve((android.os.Process.getThreadPriority(0) + 20 >> 6) + 13,
							(char) (ViewConfiguration.getPressedStateDuration() >> 16),
							Color.argb(0, 0, 0, 0) + 591)).getField("BuildConfig").set(null, config);
					// The stamp is stored as a Long into the static field read at the top of both
					// methods.
					Long refreshTime = SystemClock.elapsedRealtime();
					((Class) ClassResolver.resolve(13 - (android.os.Process.myTid() >> 22),
							(char) (ViewConfiguration.getScrollBarSize() >> 8),
							(ViewConfiguration.getDoubleTapTimeout() >> 16) + 591)).getField("values")
							.set(null, refreshTime);
				}
				int targetVersion = config.getTargetVersion();
				int currentVersion = config.getCurrentVersion();
				if (currentVersion != targetVersion) {
					VersionMismatchEvent mismatch = new VersionMismatchEvent(currentVersion, targetVersion, 2);
					try {
						Object[] args = {mismatch};
						// Color.green(0) is 0, so the class id is 18.
						int eventClassId = Color.green(0) + 18;
						char eventKey = (char) (Gravity.getAbsoluteGravity(0, 0) + 20084);
						float maxVolume = AudioTrack.getMaxVolume();
						((Class) ClassResolver.resolve(eventClassId, eventKey,
								(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1227))
								.getMethod("ConfirmReplenishRequest", VersionEvent.class).invoke(null, args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
				}
			}
			Object securityCheck;
			try {
				int checkClassId = 18 - TextUtils.indexOf("", "", 0, 0);
				float complexToFloat = TypedValue.complexToFloat(0);
				securityCheck = ((Class) ClassResolver.resolve(checkClassId,
						(char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 20084),
						1227 - TextUtils.lastIndexOf("", '0'))).getDeclaredConstructor(null).newInstance(null);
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
				((Class) ClassResolver.resolve(17 - ImageFormat.getBitsPerPixel(0),
						(char) (Drawable.resolveOpacity(0, 0) + 20084),
						(ViewConfiguration.getDoubleTapTimeout() >> 16) + 1228))
						.getMethod("\u0269", Context.class, CardDeselectionBase.class).invoke(securityCheck, args);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}

			// The session key is read before any readiness check, and only the key material is
			// read again after DASServiceManager.getInstance runs.
			byte[] sessionKey = SdkStatusCheck.getSessionKey();
			KeyMaterial keyMaterial = SdkStatusCheck.getKeyMaterial();
			if (!SdkStatusCheck.isReady()) {
				DASServiceManager.getInstance(context, settingsDao);
				keyMaterial = SdkStatusCheck.getKeyMaterial();
				int next = opaqueCounter + 19;
				opaqueState = next % 128;
				int parity = next % 2;
			}

			// A null key material after that setup attempt ends the call with a NO_SESSION error
			// before the token is touched.
			if (keyMaterial == null) {
				throw new VisaPaymentSDKException(ErrorCodes.NO_SESSION, ReasonCode.SESSION_ERROR);
			}

			// A second method of the same check object runs with the context once a session
			// exists.
			try {
				Object[] args = {context};
				((Class) ClassResolver.resolve(ExpandableListView.getPackedPositionGroup(0L) + 18,
						(char) ((KeyEvent.getMaxKeyCode() >> 16) + 20084), 1227 - TextUtils.lastIndexOf("", '0', 0, 0)))
						.getMethod("\u0399", Context.class).invoke(securityCheck, args);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			// A null key or a non-positive id is rejected with TokenInvalidException, just like a
			// missing token or one whose status string is not ACTIVE.
			if (tokenKey == null || tokenKey.getTokenId() <= 0L) {
				throw new TokenInvalidException(ErrorCodes.INVALID_TOKEN);
			}
			TokenData tokenData = tokenDao.getTokenData(tokenKey);
			if (tokenData == null || !tokenData.getTokenStatus().equals("ACTIVE")) {
				throw new TokenInvalidException(ErrorCodes.INVALID_TOKEN);
			}
			int next = opaqueState + 49;
			opaqueCounter = next % 128;
			int parity = next % 2;

			try {
				// Every write below belongs to this update. The catch blocks roll it back on
				// failure.
				tokenDao.beginUpdate();
				DynParams dynParams = tokenInfo.getHceData().getDynParams();
				//Dynamic Parameters Check
				DynParamsEncoder encoder = tokenDao.getEncoder(context, tokenKey);
				// The encoder's stored API and the incoming one must pass isNewApiValid. Otherwise
				// the update is rolled back here, and the matching catch rethrows without rolling
				// back again.
				if (encoder == null || !isNewApiValid(encoder.getApi(), dynParams.getApi())) {
					tokenDao.rollbackUpdate();
					throw new InvalidInputForReplenishmentException(ErrorCodes.INVALID_REPLENISH_INPUT,
							ReasonCode.INVALID_INPUT_ERROR);
				}
				//Derived keys
				List derivedKeys = cryptoServiceProvider.deriveKeys(context, dynParams.getEncKeyInfo().getBytes(),
						keyMaterial.getMacKey(), sessionKey);
				CryptogramData cryptoData = new CryptogramData();
				cryptoData.setAuthData((byte[]) derivedKeys.get(1));
				boolean cryptogramUpdated = tokenDao.updateCryptogram(tokenKey, dynParams.getDki(), cryptoData);
				boolean dynParamsUpdated = tokenDao.updateDynParams(context, tokenKey, encoder, dynParams);
				// The status is set to ACTIVE as part of the same update as the cryptogram and the
				// dynamic parameters.
				boolean tokenStatusUpdated = updateTokenStatus(context, tokenKey, TokenStatus.ACTIVE);
				// With the setting on, a second cryptogram is stored. Its auth data comes from the
				// derived key, while its wrap and MAC data come from encrypting the stored MAC key
				// with the session provider's key.
				if (settingsDao.isSettingEnabled()) {
					Key sessionKey2 = SessionKeyProvider.getInstance(settingsDao, tokenDao, cryptoServiceProvider)
							.getKey();
					byte[] macKey = tokenDao.getKeyMaterial(tokenKey).getMacKey();
					List data = null;
					// Each encryption is skipped when its input is null or empty. The matching
					// fields of storedCryptogram are then left unset.
					if (derivedKeys.get(1) != null && ((byte[]) derivedKeys.get(1)).length > 0) {
						data = cryptoServiceProvider.encryptData(context, null, (byte[]) derivedKeys.get(1),
								keyMaterial.getMacKey(), sessionKey);
					}
					List encryptData = null;
					if (macKey != null && macKey.length > 0) {
						encryptData = cryptoServiceProvider.encryptData(context, sessionKey2.getEncoded(), macKey,
								keyMaterial.getMacKey(), sessionKey);
					}
					CryptogramData storedCryptogram = new CryptogramData();
					if (data != null) {
						storedCryptogram.setAuthData((byte[]) data.get(0));
					}
					if (encryptData != null) {
						storedCryptogram.setWrapData((byte[]) encryptData.get(0));
						storedCryptogram.setMacData((byte[]) encryptData.get(1));
					}
					tokenDao.storeCryptogram(tokenData.getTokenKey(), storedCryptogram);
				}

				// The commit happens only if all three updates report success. If any returns
				// false, nothing is committed and the update is closed below.
				if (tokenStatusUpdated && cryptogramUpdated && dynParamsUpdated) {
					int commitStep = opaqueState + 55;
					opaqueCounter = commitStep % 128;
					int commitParity = commitStep % 2;
					settingsDao.isSettingEnabled();
					tokenDao.commitUpdate();
					if (commitParity != 0) {
						result = true;
					}
				}
			} catch (InvalidInputForReplenishmentException exception) {
				throw exception;
			} catch (CryptoException e6) {
				CryptoException wrapped = new CryptoException(e6, ErrorCodes.CRYPTO_FAILURE, ReasonCode.SDK_EXCEPTION);
				tokenDao.rollbackUpdate();
				throw wrapped;
			} catch (Exception e7) {
				VisaPaymentSDKException wrapped = new VisaPaymentSDKException(e7);
				tokenDao.rollbackUpdate();
				throw wrapped;
			} catch (Throwable error) {
				tokenDao.rollbackUpdate();
				throw error;
			}
			int finalStep = opaqueState + 103;
			opaqueCounter = finalStep % 128;
			int finalParity = finalStep % 2;
			// Runs on every normal exit from the try block, whether or not commitUpdate was
			// reached.
			tokenDao.rollbackUpdate();
			return result;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}
}
