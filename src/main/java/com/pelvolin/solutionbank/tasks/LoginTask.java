/*
 * Logs a user in on a background thread and builds the app's in-memory snapshot of the user's
 * products. If no ClUser was given, it posts the credentials, the SMS confirmation code and device
 * details, keeps the returned session token and fetches the user profile. It returns success early
 * if that profile carries a confirmation URL. If a ClUser is passed back in after that
 * confirmation, it accepts the offer with the stored token instead. Both paths then request the
 * product overview, fill a ClMainSys with cards, deposits, current accounts and credits, reset
 * widget data and publish the ClMainSys to the application.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.FakeRequestUtils;
import com.pelvolin.solutionbank.utils.PreferencesManager;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginTask extends BaseTask {
	private String login;
	private String pass;
	private String pin;
	/**
	 * Stays null after the early confirmation return and after any failure, so it is set only when
	 * the full login completes.
	 */
	private ClMainSys clMainSys;
	/**
	 * Only stored and handed back through the getters; doInBackground never reads these two.
	 */
	private boolean isNoAuthNfc = false;
	private String cardId = null;
	/**
	 * Chooses the branch in doInBackground: null means a fresh login, non-null means resuming
	 * after confirmation; the fresh path replaces it with the newly built user.
	 */
	private ClUser clUser;
	private boolean isMsiRegistration;
	private String sms;

	public LoginTask(Context cnt, String login, String pass, String pin, ClUser clUser, boolean isMsiRegistration, String sms) {
		super(cnt, "");
		this.login = login;
		this.pass = pass;
		this.pin = pin;
		this.clUser = clUser;
		this.isMsiRegistration = isMsiRegistration;
		this.sms = sms;
	}

	public ClMainSys getClMainSys() {
		return clMainSys;
	}

	/**
	 * A null user makes doInBackground take the fresh-login path.
	 */
	public LoginTask(Context cnt, String login, String pass, String pin, boolean isMsiRegistration, String sms) {
		this(cnt, login, pass, pin, null, isMsiRegistration, sms);
	}

	public LoginTask(Context cnt, String login, String pass, String pin, boolean isMsiRegistration, String sms,
					 boolean isNoAuthNfc, String cardId) {
		this(cnt, login, pass, pin, null, isMsiRegistration, sms);
		this.isNoAuthNfc = isNoAuthNfc;
		this.cardId = cardId;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			// Saved before any request, so the flag persists even when the login fails.
			PreferencesManager.getInstance().setIsMsiRegistration(isMsiRegistration);
			JSONObject json = new JSONObject();
			if (clUser == null) {
				//если человек зашел первый раз с сессии
				json.put("login", login);
				json.put("password", pass);
				json.put("confirmationData", sms);
				// ANDROID_ID is sent as the device id and also given to the new ClUser.
				String uniqueID = Settings.Secure.getString(cnt.getContentResolver(),Settings.Secure.ANDROID_ID);
				json.put("deviceUDID", uniqueID);
				try {
					PackageInfo pInfo = cnt.getPackageManager().getPackageInfo(cnt.getPackageName(), 0);
					String version = pInfo.versionName;
					json.put("applicID", version);
				} catch (PackageManager.NameNotFoundException e) {
					json.put("applicID", "0.00");
				}
				json.put("clientKind", "0");
				json.put("platform", "Android");
				json.put("platformVersion", Build.VERSION.RELEASE);
				json.put("browser", Build.DEVICE);
				json.put("browserVersion", Build.MODEL+ " (" + Build.PRODUCT + ")");
				String pushToken = null;
				// Any failure getting the push token is swallowed, so the login goes ahead without
				// a pushId.
				try {
					pushToken = FirebaseInstanceId.getInstance().getToken();
					//добавляем PushId только если он есть
					if (pushToken != null) {
						try {
							json.put("pushId", pushToken);
						} catch (Exception ignored) {

						}
					}
				} catch (Exception ignored) {
				}
				// Stores the token in the inherited sessionId used by every later request; a reply
				// without sessionToken throws and ends in the generic server-error branch.
				sessionId = getStringPost(Constants.URL_LOGIN, json.toString()).getString("sessionToken");

				if (pushToken != null) {
					PreferencesManager.getInstance().setIsFirebase(true);
				}

				json = getStringPost(Constants.URL_PRODUCT,null, sessionId).getJSONObject("user");
				clUser = new ClUser(json, sessionId, pin, uniqueID);
				//если требуется пройти подтверждение данных
				if (!TextUtils.isEmpty(clUser.getConfirmUrl())) {
					return true;
				}

			} else {
				//если человек прошел подтверждение паспортных данных
				sessionId = clUser.getSessionToken();
				// The reply is ignored; clearing the confirm URL afterwards marks the user as no
				// longer pending.
				getStringPost(Constants.URL_CONFIRM_OFFER,"", sessionId);
				clUser.setConfirmUrl(null);
			}

			
			clMainSys = new ClMainSys(clUser);
			clMainSys.setDemoMode(isDemoMode());
			//делаем запрос на получение продуктов
			json = new JSONObject();
			// With the test flag set, the body sent is just "{}".
			if (!Constants.AppConfig.TEST_FIRST_LOGIN_VIA_MSI) {
				json.put("depositAccount", new JSONObject()).
						put("currentAccount", new JSONObject()).
						put("creditAccount", new JSONObject()).
						put("cardAccount", new JSONObject().put("withBalance", "null"));
			}
			json = getStringPost(Constants.URL_PRODUCT1,json.toString(), sessionId).getJSONObject("overviewResponse");
			JSONArray arr = json.optJSONArray("cardAccount");

			// Each product group is optional: a missing array is skipped rather than failing the
			// login.
			if (arr != null) {
				Log.d("CARD_ARR", arr.toString());
				for (int i = 0, conI = arr.length(); i < conI; i++) {
					// The loop index is passed in as the card's position in the list.
					clMainSys.getArrCardShets().add(new ClCardShet(i, arr.getJSONObject(i), false));
				}
			}

			arr = json.optJSONArray("depositAccount");
			if (arr != null) {
				for (int i = 0, conI = arr.length(); i < conI; i++) {
					clMainSys.getArrDeposits().add(new ClDeposit(arr.getJSONObject(i), false));
				}
			}
			
			arr = json.optJSONArray("currentAccount");
			if (arr != null) {
				for (int i = 0, conI = arr.length(); i < conI; i++) {
					// Current accounts share the deposits list and are marked by true; real
					// deposits above use false.
					clMainSys.getArrDeposits().add(new ClDeposit(arr.getJSONObject(i), true));
				}
			}

			arr = json.optJSONArray("creditAccount");
			if (arr != null) {
				for (int i = 0, conI = arr.length(); i < conI; i++) {
					clMainSys.getArrCredits().add(new ClCredit(arr.getJSONObject(i)));
				}
			}

			if(Constants.AppConfig.USE_FAKE_RESPONSES) {
				clMainSys.getArrCredits().add(new ClCredit(FakeRequestUtils.getCreditData()));
			}

			// Widget data is cleared first, then rebuilt from the new card list for this login.
			PreferencesManager.getInstance().setWidgetData(null);
			PreferencesManager.getInstance().initWidgetData(clMainSys.getArrCard(), login);
			SolutionBankApplication.setClMainSys(clMainSys);
			return true;
		} catch (UrlErr err) {
			bSend = false;
			this.urlErr = err;
			builder.setLength(0);
			builder.append(err.getMessage());
		} catch (Exception e) {

			bSend = true;
			builder.setLength(0);
			builder.append(cnt.getString(R.string.serverErr));
		}
		return false;
	}

	public boolean isNoAuthNfc() {
		return isNoAuthNfc;
	}

	public String getCardId() {
		return cardId;
	}

	public String getPin() {
		return pin;
	}

	public String getLogin() {
		return login;
	}

	public String getPass() {
		return pass;
	}

	public ClUser getClUser() {
		return clUser;
	}
}
