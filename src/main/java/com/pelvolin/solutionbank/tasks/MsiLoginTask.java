/*
 * Signs a user in, or registers them, through an outside authorization step identified by a code
 * and an event id. When no credentials come back, it loads the user and all their accounts into a
 * ClMainSys. doInBackground picks a path from the constructor arguments: with login, password and
 * payment password it calls createUser, otherwise requestLogin and then possibly requestUser and
 * requestAccount. The login response sets the inherited sessionId that the later two requests
 * send, so they must follow it. Results are read through the getters; failures go into the
 * inherited urlErr, bSend and builder fields.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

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
import com.pelvolin.solutionbank.utils.OkHttpHelper;
import com.pelvolin.solutionbank.utils.PreferencesManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsiLoginTask extends BaseTask {
    /**
     * login and password start as the constructor values and are overwritten by requestLogin when
     * the server returns them, so getLogin and getPassword report the latest values.
     */
    private String code, state, udId, login, password, payPass, smsCode;
    private ClMainSys clMainSys;
    private SharedPreferences preferences;

    /**
     * Registration form: all seven values are sent by createUser, with smsCode going out as
     * confirmationData.
     */
    public MsiLoginTask(Context cnt, String code, String state, String udId, String login, String password, String payPass, String smsCode) {
        super(cnt, null);
        this.code = code;
        this.state = state;
        this.udId = udId;
        this.login = login;
        this.password = password;
        this.payPass = payPass;
        this.smsCode = smsCode;
        preferences = cnt.getSharedPreferences("ender", Context.MODE_PRIVATE);
    }

    /**
     * Login form: login, password, payPass and smsCode stay null, so doInBackground takes the
     * requestLogin path.
     */
    public MsiLoginTask(Context cnt, String code, String state, String udId) {
        super(cnt, null);
        this.code = code;
        this.state = state;
        this.udId = udId;
        preferences = cnt.getSharedPreferences("ender", Context.MODE_PRIVATE);
    }

    /**
     * Returns true on success, including the early return when the user has a confirmation URL;
     * returns false after filling builder with either the UrlErr message or the generic server
     * error text.
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            JSONObject jOb;
            ClUser clUser;
            // Registration is chosen only when login, password and payPass are all non-empty; one
            // empty value sends the task down the login path.
            if (!TextUtils.isEmpty(login) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(payPass)) {
                createUser();
                PreferencesManager.getInstance().setIsMsiRegistration(false);
            } else {
                jOb = requestLogin();
                if (jOb.has("sessionToken")) {
                    sessionId = jOb.getString("sessionToken");
                }
                if (jOb.has("login")) {
                    login = jOb.getString("login");
                }
                if (jOb.has("password")) {
                    password = jOb.getString("password");
                }
                // If the login response leaves login or password empty, the registration flag is
                // set to true and the full profile and account overview are loaded in this task.
                if (login == null || login.isEmpty() || password == null || password.isEmpty()) {
                    PreferencesManager.getInstance().setIsMsiRegistration(true);
                    clUser = requestUser();
                    clMainSys = new ClMainSys(clUser);
                    clMainSys.setFromMsi(true);
                    // A non-empty confirmation URL ends the work before accounts are requested and
                    // before clMainSys is published to the application; getClMainSys still returns
                    // the partly built object.
                    if (!TextUtils.isEmpty(clUser.getConfirmUrl()))
                        return true;
                    JSONObject joAcc = requestAccount();
                    joAcc = joAcc.getJSONObject("overviewResponse");
                    if (joAcc.has("cardAccount")) {
                        JSONArray jaCards = joAcc.getJSONArray("cardAccount");
                        for (int i = 0; i < jaCards.length(); i++) {
                            // The index restarts at 0 for each of the three card arrays, so it is
                            // the position inside its own array, not a global card number.
                            ClCardShet cl = new ClCardShet(i, jaCards.getJSONObject(i), false);
                            clMainSys.getArrCardShets().add(cl);
                        }
                    }
                    if (joAcc.has("additionalCardAccount")) {
                        JSONArray jaCards = joAcc.getJSONArray("additionalCardAccount");
                        int cnt = jaCards.length();
                        for (int i = 0; i < cnt; i++) {
                            ClCardShet cl = new ClCardShet(i, jaCards.getJSONObject(i), false);
                            clMainSys.getArrCardShets().add(cl);
                        }
                    }
                    if (joAcc.has("corporateCardAccount")) {
                        JSONArray jaCards = joAcc.getJSONArray("corporateCardAccount");
                        int cnt = jaCards.length();
                        for (int i = 0; i < cnt; i++) {
                            ClCardShet cl = new ClCardShet(i, jaCards.getJSONObject(i), false);
                            clMainSys.getArrCardShets().add(cl);
                        }
                    }
                    if (joAcc.has("depositAccount")) {
                        JSONArray jaDeposits = joAcc.getJSONArray("depositAccount");
                        int cnt = jaDeposits.length();
                        for (int i = 0; i < cnt; i++) {
                            ClDeposit cl = new ClDeposit(jaDeposits.getJSONObject(i), false);
                            clMainSys.getArrDeposits().add(cl);
                        }
                    }
                    if (joAcc.has("currentAccount")) {
                        JSONArray jaCurrentDeposits = joAcc.getJSONArray("currentAccount");
                        int cnt = jaCurrentDeposits.length();
                        for (int i = 0; i < cnt; i++) {
                            // The boolean separates current accounts (true) from deposit accounts
                            // (false) kept in the same deposits list.
                            ClDeposit cl = new ClDeposit(jaCurrentDeposits.getJSONObject(i), true);
                            clMainSys.getArrDeposits().add(cl);
                        }
                    }
                    if (joAcc.has("creditAccount")) {
                        JSONArray jaCredits = joAcc.getJSONArray("creditAccount");
                        int cnt = jaCredits.length();
                        for (int i = 0; i < cnt; i++) {
                            ClCredit cl = new ClCredit(jaCredits.getJSONObject(i));
                            clMainSys.getArrCredits().add(cl);
                        }
                    }
                    // Widget data is cleared first and then rebuilt from the newly loaded cards
                    // for this login.
                    PreferencesManager.getInstance().setWidgetData(null);
                    PreferencesManager.getInstance().initWidgetData(clMainSys.getArrCard(), login);
                    SolutionBankApplication.setClMainSys(clMainSys);
                } else {
                    // Credentials came back from the server, so the flag is set to false; the
                    // values are available via getLogin and getPassword.
                    PreferencesManager.getInstance().setIsMsiRegistration(false);
                }
            }
            return true;
        } catch (UrlErr urlErr) {
            this.bSend = false;
            this.urlErr = urlErr;
            builder.setLength(0);
            builder.append(urlErr.getMessage());
            return false;
        } catch (Exception e) {
            this.bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
        }
        return false;
    }

    @Override
    public int getTaskType() {
        return 61;
    }


    /**
     * Posts the registration request; the returned JSON is discarded, so success means only that
     * neither a UrlErr nor a JSONException was thrown.
     */
    private void createUser() throws JSONException, UrlErr {
        JSONObject jo = new JSONObject();
        jo.put("code", code);
        jo.put("eventId", state);
        jo.put("deviceUDID", udId);
        jo.put("login", login);
        jo.put("password", password);
        jo.put("payPassword", payPass);
        jo.put("confirmationData", smsCode);
        // The app version name goes out as applicID; if the package lookup fails, the literal 0.00
        // is sent instead.
        try {
            PackageInfo pi = cnt.getPackageManager().getPackageInfo(cnt.getPackageName(), 0);
            jo.put("applicID", pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            jo.put("applicID", "0.00");
        }
        jo.put("clientKind", "0");
        jo.put("platform", "Android");
        jo.put("platformVersion", Build.VERSION.RELEASE);
        jo.put("browser", Build.DEVICE);
        jo.put("browserVersion", Build.MODEL + " (" + Build.PRODUCT + ")");
        OkHttpHelper.getStringPost(Constants.URL_MSI_CREATE_USER, jo.toString());
    }

    /**
     * Sends the code, event id, device id and the same device description fields as createUser,
     * and returns the server JSON unchanged for doInBackground to read sessionToken, login and
     * password from.
     */
    private JSONObject requestLogin() throws JSONException, UrlErr {
        JSONObject jo = new JSONObject();
        jo.put("code", code);
        jo.put("eventId", state);
        jo.put("deviceUDID", udId);
        try {
            PackageInfo pi = cnt.getPackageManager().getPackageInfo(cnt.getPackageName(), 0);
            jo.put("applicID", pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            jo.put("applicID", "0.00");
        }
        jo.put("clientKind", "0");
        jo.put("platform", "Android");
        jo.put("platformVersion", Build.VERSION.RELEASE);
        jo.put("browser", Build.DEVICE);
        jo.put("browserVersion", Build.MODEL + " (" + Build.PRODUCT + ")");

        return OkHttpHelper.getStringPost(Constants.URL_MSI_LOGIN, jo.toString());
    }

    /**
     * Posts with no body but with the session id and requires a user object in the response; if it
     * is absent, getJSONObject throws and the task fails with the generic server error.
     */
    private ClUser requestUser() throws UrlErr, JSONException {
        JSONObject joClient = OkHttpHelper.getStringPost(Constants.URL_PRODUCT, null, sessionId).getJSONObject("user");
        return new ClUser(joClient, sessionId, null, udId);
    }

    /**
     * Sends one key per account type, the same keys doInBackground later reads from
     * overviewResponse; card accounts carry a withBalance parameter sent as the string null, not
     * JSON null.
     */
    private JSONObject requestAccount() throws JSONException, UrlErr {
        JSONObject jo = new JSONObject();
        jo.put("depositAccount", new JSONObject());
        jo.put("currentAccount", new JSONObject());
        jo.put("creditAccount", new JSONObject());
        jo.put("corporateCardAccount", new JSONObject());
        jo.put("additionalCardAccount", new JSONObject());
        JSONObject jo2 = new JSONObject();
        jo2.put("withBalance", "null");
        jo.put("cardAccount", jo2);
        return OkHttpHelper.getStringPost(Constants.URL_PRODUCT1, jo.toString(), sessionId);
    }

    public String getCode() {
        return code;
    }

    /**
     * The state constructor argument is what the requests send as eventId.
     */
    public String getEventId() {
        return state;
    }

    public ClMainSys getClMainSys() {
        return clMainSys;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }
}
