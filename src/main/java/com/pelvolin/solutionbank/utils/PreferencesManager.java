/*
 * Stores app settings, widget state and login data in two private SharedPreferences files, one for
 * general settings and one for the data written by setFingerAuthData. The instance is a static
 * singleton: init must run first, and until then getInstance returns null. The methods that write
 * widget keys register a listener before the write, so the card widget is refreshed on the next
 * matching change. Widget content is a JSON array string of per-product objects keyed by "_id",
 * merged by setWidgetData and updateProductWidgetData, and PREF_WIDGET_CARDS holds the ids chosen
 * for the widget. signOut clears the credentials file and removes the login and widget keys.
 */
package com.pelvolin.solutionbank.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.classes.card_features.CategoryFilterItem;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.widget.AppCardWidget;
import com.pelvolin.solutionbank.widget.AppWidgetUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferencesManager {
    private static final String PREF_PASSWORD = "p_fp_";
    private static final String PREF_ENCRYPTION_IV = "e_fp_";
    private static final String PREF_PASS_FAIL_COUNT = "kount_l_p";
    private static final String PREF_PASS_FAIL_TIME = "L_P_";
    private static final String PREF_USE_FINGERPRINT = "use_fpin";
    private static final String PREF_WIDGET_CARDS = "_pref_widget_cards";
    private static final String PREF_WIDGET_DATA = "_pref_widget_cards_data";
    private static final String PREF_WIDGET_PAGE = "_pref_widget_page";
    private static final String PREF_WIDGET_IS_LARGE = "_pref_widget_large_size";
    private static final String PREF_VERSION_CHECK_MARK = "VersionCheckMark";
    private static final String PREF_WIDGET_ON_PROGRESS = "_pref_widget_on_progress";
    public static final String PREFS_LOGIN = "login";
    public static final String PREFS_IS_FIREBASE = "firebase";
    public static final String PREFS_UPDATE_TIME = "up_dt";
    private static final String PREFS_FOREIGN_PHONE = "pref_foreign_phone";
    public static final String ERR_PIN = "err_pin_t";

    private static final String KEY_PFM_CREDIT = "pfm_credit";
    private static final String KEY_PFM_KOPEIKI = "pfm_kopeiki";
    private static final String KEY_PFM_FILTER = "pfm_filter_options";
    private static final String KEY_LAST_FILIAL = "last_Filial_id";
    private static final String KEY_IS_MSI_REGISTRATION = "is_msi_registration";

    /**
     * Set only by init, and each call to init replaces it with a new instance built on the given
     * context.
     */
    private static PreferencesManager mInstance;
    private SharedPreferences mPreferences;
    private SharedPreferences mCredentials;
    /**
     * Held weakly, so getContext returns null once the context has been collected;
     * WidgetPrefsListener keeps its own strong reference instead.
     */
    private WeakReference<Context> mContextRef;
    /**
     * A single shared instance, so registering it again from several widget writers still gives
     * one refresh per matching change.
     */
    private WidgetPrefsListener mWidgetListener;

    public static void init(Context context) {
        mInstance = new PreferencesManager(context);
    }

    public static PreferencesManager getInstance() {
        return mInstance;
    }

    private PreferencesManager(Context context) {
        mPreferences = context.getSharedPreferences("ender", Context.MODE_PRIVATE);
        mWidgetListener = new WidgetPrefsListener(context);
        mCredentials = context.getSharedPreferences("credentials", Context.MODE_PRIVATE);
        mContextRef = new WeakReference<>(context);
    }

    public boolean isSelcetCreditForPfm(){
        return getPreferences().getBoolean(KEY_PFM_CREDIT, false);
    }

    public boolean isSelcetShowPenniesForPfm(){
        return getPreferences().getBoolean(KEY_PFM_KOPEIKI, false);
    }

    public void setUseSelectCreditForPfm(boolean useSelectCredit){
        getPreferences().edit().putBoolean(KEY_PFM_CREDIT, useSelectCredit).apply();
    }

    public void setUseSelectPenniesForPfm(boolean useSelectPennies){
        getPreferences().edit().putBoolean(KEY_PFM_KOPEIKI, useSelectPennies).apply();
    }

    public void setLastSelectedFilialId(int filialId) {
        getPreferences().edit().putInt(KEY_LAST_FILIAL, filialId).apply();
    }

    /**
     * Reads mPreferences directly, which is the same object getPreferences returns; -1 means no
     * branch was ever stored.
     */
    public int getLastSelectedFilialId() {
        return mPreferences.getInt(KEY_LAST_FILIAL, -1);
    }

    public void setIsMsiRegistration(boolean isMsiRegistration) {
        getPreferences().edit().putBoolean(KEY_IS_MSI_REGISTRATION, isMsiRegistration).apply();
    }

    /**
     * Returns true whenever the configuration constant is set, whatever value is stored.
     */
    public boolean getIsMsiRegistration() {
        return Constants.AppConfig.TEST_FIRST_LOGIN_VIA_MSI ||
                getPreferences().getBoolean(KEY_IS_MSI_REGISTRATION, false);
    }


    /**
     * Stores the values of the items that are NOT selected; items A (selected) and B (unselected)
     * store {B}, and an empty list stores an empty set.
     */
    public void setFinanceFilterOptions(List<CategoryFilterItem> filtersList){
        Set<String> filters = new HashSet<>();

        for(Iterator<CategoryFilterItem> iterator = filtersList.iterator(); iterator.hasNext();) {
            CategoryFilterItem item = iterator.next();
            if (!item.isSelected()) {
                filters.add(item.getValue());
            }
        }

        getPreferences().edit().putStringSet(KEY_PFM_FILTER, filters).apply();
    }

    private static final String PREFS_NEED_SHOW_CREDIT_INFO_MESSAGE = "_needShowCreditInfoMessage";

    public boolean isNeedShowCreditInfoMessage() {
        return getPreferences().getBoolean(PREFS_NEED_SHOW_CREDIT_INFO_MESSAGE, true);
    }

    public void setCreditInfoMessageFlag(boolean flag){
        getPreferences().edit().putBoolean(PREFS_NEED_SHOW_CREDIT_INFO_MESSAGE, flag).apply();
    }

    /**
     * Reverses setFinanceFilterOptions: an item whose value is in the stored set becomes
     * unselected and every other item becomes selected, so with nothing stored all items are
     * selected; the passed list is changed and returned.
     */
    public List<CategoryFilterItem> loadFinanceFilterOptions(List<CategoryFilterItem> filtersList){
        Set<String> filters = getPreferences().getStringSet(KEY_PFM_FILTER, new HashSet<>(0));

        for(Iterator<CategoryFilterItem> iterator = filtersList.iterator(); iterator.hasNext();) {
            CategoryFilterItem item = iterator.next();
            if (filters.contains(item.getValue())){
                item.setSelected(false);
            } else {
                item.setSelected(true);
            }
        }

        return filtersList;
    }

    /**
     * Visibility is kept per card under "v_" plus the id and defaults to visible when no entry
     * exists.
     */
    public boolean isCardVisible(String cardId) {
        return getPreferences().getBoolean("v_".concat(cardId), true);
    }

    private SharedPreferences getPreferences() {
        return mPreferences;
    }

    public void setForeignPhone( String phoneNum) {
        getPreferences().edit().putString(PREFS_FOREIGN_PHONE, phoneNum).apply();
    }


    public String getForeignPhone() {
        return getPreferences().getString(PREFS_FOREIGN_PHONE, null);
    }

    public void setIsFirebase( boolean isFirebase) {
        getPreferences().edit().putBoolean(PREFS_IS_FIREBASE, isFirebase).apply();
    }


    public boolean isFirebase() {
        return getPreferences().getBoolean(PREFS_IS_FIREBASE, false);
    }

    public void setUpdateTimestamp( long timestamp) {
        getPreferences().edit().putLong(PREFS_UPDATE_TIME, timestamp).apply();
    }


    public long getUpdateTimestamp() {
        return getPreferences().getLong(PREFS_UPDATE_TIME, 0);
    }

    /**
     * The listener is registered before the write so that it sees this login change; a null
     * listener only stores the login.
     */
    public void setLogin(String login, SharedPreferences.OnSharedPreferenceChangeListener widgetListener) {
        if (widgetListener != null)
            getPreferences().registerOnSharedPreferenceChangeListener(widgetListener);
        getPreferences().edit().putString(PREFS_LOGIN, login).apply();
    }

    public String getLogin() {
        return getPreferences().getString(PREFS_LOGIN, "");
    }

    /**
     * Acts only when the requested state differs from isCardInWidget: removal drops the id from
     * the stored set, adding inserts it, and both cases then rebuild the product's data entry
     * through updateProductWidgetData, which keeps the entry only if bankObj.isInWidget().
     */
    public void setProductInWidget(ClBaseBankObj bankObj, boolean checked) {
        if (isCardInWidget(bankObj.getId())) {
            if (!checked) {
                Set<String> widgetSet = getPreferences().getStringSet(PREF_WIDGET_CARDS, new HashSet<>());
                if (widgetSet.contains(bankObj.getId())) {
                    widgetSet.remove(bankObj.getId());
                    getPreferences().edit().putStringSet(PREF_WIDGET_CARDS, widgetSet).apply();
                }
                updateProductWidgetData(bankObj);
            }

        } else {
            if (checked) {
                Set<String> widgetSet = getPreferences().getStringSet(PREF_WIDGET_CARDS, new HashSet<>());
                widgetSet.add(bankObj.getId());
                getPreferences().edit().putStringSet(PREF_WIDGET_CARDS, widgetSet).apply();

                List<ClBaseBankObj> bankObjs = new ArrayList<>();
                bankObjs.add(bankObj);
                updateProductWidgetData(bankObj);
            }

        }
    }

    /**
     * When no id set has been stored yet, every product counts as being in the widget, so a fresh
     * install returns true for any id.
     */
    public boolean isCardInWidget(String id) {
        return !getPreferences().contains(PREF_WIDGET_CARDS) || getPreferences().getStringSet(PREF_WIDGET_CARDS, new HashSet<>()).contains(id);
    }

    /**
     * Always saves the login without a listener; the seeding only happens when no widget data
     * string exists, and the id set is filled with every product in the list only if it was never
     * stored.
     */
    public void initWidgetData(@NonNull List<? extends ClBaseBankObj> list, String login) {

        setLogin(login, null);
        if (getPreferences().getString(PREF_WIDGET_DATA, null) == null) {

            setWidgetData(list);
            if (!getPreferences().contains(PREF_WIDGET_CARDS)) {
                Set<String> widgetSet = new HashSet<>();
                for (ClBaseBankObj bankObj : list)
                    widgetSet.add(bankObj.getId());
                getPreferences().edit().putStringSet(PREF_WIDGET_CARDS, widgetSet).apply();
            }
        }
    }

    /**
     * Registers the refresh listener before writing, so storing the array or removing the key (for
     * null) triggers one widget update.
     */
    public void updateWidgetData(@Nullable JSONArray widgetData) {
        getPreferences().registerOnSharedPreferenceChangeListener(mWidgetListener);
        if (widgetData != null)
            getPreferences().edit().putString(PREF_WIDGET_DATA, widgetData.toString()).apply();
        else
            getPreferences().edit().remove(PREF_WIDGET_DATA).apply();
    }

    /**
     * Sorts with the widget comparator before storing; a null or empty list is stored as an empty
     * array rather than being removed.
     */
    private void updateWidgetData(List<JSONObject> list) {
        JSONArray array = new JSONArray();
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, AppCardWidget.getWidgetComparator());
            for (JSONObject object : list) {
                array.put(object);
            }
        }
        updateWidgetData(array);
    }

    /**
     * Merges fresh products with the stored entries. Example: stored [A,X] and products [A,B],
     * both in the widget. For A, the stored A is reused and the scan stops, giving [A]. For B,
     * stored A is skipped because A is in the list, X is kept because no product has its id, and B
     * is appended fresh, giving [A,X,B]. A null list removes the stored data.
     */
    public void setWidgetData(List<? extends ClBaseBankObj> list) {
        if (list != null) {
            JSONArray prevArray = getWidgetData();
            JSONArray array = new JSONArray();
            ClBaseBankObj currentObj;

            // Local status markers that record whether the current product's stored entry was
            // reused during the scan.
            int KEY_FOUND = 1;
            int KEY_NOT_FOUND = 2;
            int status;

            if (prevArray != null) {
                for (ClBaseBankObj object : list) {
                    currentObj = object;
                    JSONObject widgetObject;
                    status = KEY_NOT_FOUND;
                    for (int i = 0, length = prevArray.length(); i < length; i++) {
                        widgetObject = prevArray.optJSONObject(i);
                        if (widgetObject == null)
                            continue;

                        String currentKey = widgetObject.optString("_id");
                        if (currentObj.getId().equals(currentKey)) {
                            // Stored entry of a product that is no longer shown in the widget is skipped
                            if (currentObj.isInWidget()) {
                                // Only cards whose balance state is set get "_balance" refreshed
                                // from the current amount; the rest of the stored object is reused
                                // unchanged.
                                if (currentObj instanceof ClCard && ((ClCard) currentObj).isBalState()) {
                                    try {
                                        widgetObject.put("_balance", ((ClCard) currentObj).getAmount());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                array.put(widgetObject);
                                status = KEY_FOUND;
                                break;
                            }
                        } else {
                            // A stored entry that does not match the current product is kept only
                            // if no product in the list owns its id; products in the list are
                            // handled by their own pass.
                            boolean isAdd = true;
                            for (ClBaseBankObj object2 : list) {
                                if (currentKey.equals(object2.getId()))
                                    isAdd = false;
                            }
                            if (isAdd) {
                                array.put(widgetObject);
                            }
                        }
                    }

                    // A product with no reusable stored entry gets freshly built widget data, and
                    // a null result is left out.
                    if (status == KEY_NOT_FOUND && currentObj.isInWidget()) {
                        JSONObject currentData = currentObj.getWidgetData();
                        if (currentData != null)
                            array.put(currentData);
                    }

                }
            } else {
                // With no readable previous data, the array is built only from the products that
                // are in the widget.
                for (ClBaseBankObj object : list) {
                    currentObj = object;
                    if (currentObj.isInWidget()) {
                        JSONObject currentData = currentObj.getWidgetData();
                        if (currentData != null)
                            array.put(currentData);
                    }
                }
            }
            updateWidgetData(array);
        } else
            updateWidgetData((JSONArray) null);
    }

    /**
     * Drops every stored entry with this product's id, re-adds its current data only if it is
     * still in the widget, then sorts and stores. Stored [A,B] with B no longer in the widget
     * becomes [A].
     */
    public void updateProductWidgetData(ClBaseBankObj bankObj) {
        if (bankObj != null) {
            JSONArray prevArray = getWidgetData();
            List<JSONObject> list = new ArrayList<>();
            if (prevArray != null && prevArray.length() > 0) {
                for (int i = 0, length = prevArray.length(); i < length; i++) {
                    JSONObject widgetObject = prevArray.optJSONObject(i);
                    if (widgetObject != null && !widgetObject.optString("_id", "").equals(bankObj.getId()))
                        list.add(widgetObject);
                }
            }

            if (bankObj.isInWidget())
                list.add(bankObj.getWidgetData());

            updateWidgetData(list);
        }
    }

    /**
     * A missing key yields "", which fails to parse; that case, or a non-string value, removes the
     * key (with the refresh listener registered) and returns null, so null means no readable
     * widget data.
     */
    @Nullable
    public JSONArray getWidgetData() {
        JSONArray widgetData;
        try {
            widgetData = new JSONArray(getPreferences().getString(PREF_WIDGET_DATA, ""));
        } catch (JSONException | ClassCastException e) {
            getPreferences().registerOnSharedPreferenceChangeListener(mWidgetListener);
            getPreferences().edit().remove(PREF_WIDGET_DATA).apply();
            widgetData = null;
        }

        return widgetData;
    }

    /**
     * Size and page are stored per widget under the prefix joined with the widget id, and the
     * write refreshes the widget through the shared listener.
     */
    public void setWidgetSize(@NonNull String widgetId, boolean isLarge) {
        getPreferences().registerOnSharedPreferenceChangeListener(mWidgetListener);
        getPreferences().edit().putBoolean(PREF_WIDGET_IS_LARGE.concat(widgetId), isLarge).apply();
    }

    public boolean isWidgetLarge(@NonNull String widgetId) {
        return getPreferences().getBoolean(PREF_WIDGET_IS_LARGE.concat(widgetId), false);

    }

    public void setWidgetPage(@NonNull String widgetId, int page) {
        getPreferences().registerOnSharedPreferenceChangeListener(mWidgetListener);
        getPreferences().edit().putInt(PREF_WIDGET_PAGE.concat(widgetId), page).apply();
    }

    public int getWidgetPage(@NonNull String widgetId) {
        return getPreferences().getInt(PREF_WIDGET_PAGE.concat(widgetId), 0);
    }

    /**
     * With needUpdate, a one-shot listener is registered before the write; it refreshes the widget
     * on the first change to any progress key and then unregisters itself.
     */
    public void setWidgetOnProgress(int widgetId, boolean isInProgress, boolean needUpdate) {
        if (needUpdate) {
            getPreferences().registerOnSharedPreferenceChangeListener(new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    if (key.startsWith(PREF_WIDGET_ON_PROGRESS)) {
                        AppWidgetUtils.updateCardWidget(getContext());
                        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
                    }
                }
            });
        }
        getPreferences().edit().putBoolean(PREF_WIDGET_ON_PROGRESS + widgetId, isInProgress).apply();
    }

    public boolean isOnPregress(int widgetId) {
        return getPreferences().getBoolean(PREF_WIDGET_ON_PROGRESS + widgetId, false);
    }

    /**
     * Unregisters itself before refreshing, so each registration gives at most one widget update;
     * each widget write method registers it again.
     */
    private static class WidgetPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        private Context context;

        WidgetPrefsListener(Context context) {
            this.context = context;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Reacts only to the data key and to the page and size keys, which carry widget-id
            // suffixes and so are matched by prefix.
            if (key.equals(PREF_WIDGET_DATA) || key.startsWith(PREF_WIDGET_PAGE) || key.startsWith(PREF_WIDGET_IS_LARGE)) {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
                AppWidgetUtils.updateCardWidget(context);
            }
        }
    }

    private Context getContext() {
        return mContextRef != null ? mContextRef.get() : null;
    }

    /**
     * An empty or null login removes both entries together; otherwise both are written in one
     * edit, so the two values stay paired.
     */
    public void setFingerAuthData(String login, String iv) {
        SharedPreferences.Editor editor = getCredentials().edit();

        if (TextUtils.isEmpty(login)) {
            editor.remove(PREF_PASSWORD).remove(PREF_ENCRYPTION_IV);
        } else {
            editor.putString(PREF_PASSWORD, login).putString(PREF_ENCRYPTION_IV, iv);
        }

        editor.apply();
    }

    public boolean isUsesFingerprint() {
        return getPreferences().getBoolean(PREF_USE_FINGERPRINT, false);
    }

    public void setUseFingerprint(boolean fingerprintEnabled) {
        getPreferences().edit().putBoolean(PREF_USE_FINGERPRINT, fingerprintEnabled).apply();
    }

    /**
     * Returns a two-element array of the stored login value and the iv, each null when absent.
     */
    public String[] getFingerCredentials() {
        String[] auth = new String[2];
        auth[0] = getCredentials().getString(PREF_PASSWORD, null);
        auth[1] = getCredentials().getString(PREF_ENCRYPTION_IV, null);
        return auth;
    }

    /**
     * Clears both credential entries and also the flag that turns the feature on.
     */
    public void removeFingerAuth() {
        setFingerAuthData(null, null);
        getPreferences().edit()
                .remove(PREF_USE_FINGERPRINT)
                .apply();
    }

    private SharedPreferences getCredentials() {
        return mCredentials;
    }

    public void setPinFailTime( long timestamp) {
        getPreferences().edit().putLong(ERR_PIN, timestamp).apply();
    }


    public long getPinFailTime() {
        return getPreferences().getLong(ERR_PIN, 0);
    }

    public void setPassFailTime(long timestamp) {
        getPreferences().edit().putLong(PREF_PASS_FAIL_TIME, timestamp).apply();
    }


    public long getPassFailTime() {
        return getPreferences().getLong(PREF_PASS_FAIL_TIME, 0);
    }

    public void setPassFailCount(int timestamp) {
        getPreferences().edit().putInt(PREF_PASS_FAIL_COUNT, timestamp).apply();
    }


    public int getPassFailCount() {
        return getPreferences().getInt(PREF_PASS_FAIL_COUNT, 0);
    }

    /**
     * Resets only the password failure time and count; the PIN failure time stays.
     */
    public void clearPassFails() {
        getPreferences().edit().remove(PREF_PASS_FAIL_TIME).remove(PREF_PASS_FAIL_COUNT).apply();
    }

    /**
     * Clears the wallet, stored credentials, login and widget data
     */
    public void signOut() {
        if(SolutionBankApplication.getAppD8() != null) {
            SolutionBankApplication.getAppD8().deleteWallet();
        }

        // Resets an integer flag in a separate preferences file before the credentials file is
        // cleared.
        SharedPreferences prefs = getContext().getSharedPreferences("hce", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("is_nfc_use", 0);
        editor.apply();

        // The whole credentials file is cleared, while the main file loses only the keys listed
        // below, so PFM settings, branch, password failure counters and the version mark remain.
        getCredentials().edit().clear().apply();

        // A one-shot listener is registered before the removals so that removing the widget data
        // refreshes the widget once.
        getPreferences().registerOnSharedPreferenceChangeListener(new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if (key.equals(PREF_WIDGET_DATA)) {
                    getPreferences().unregisterOnSharedPreferenceChangeListener(this);
                    AppWidgetUtils.updateCardWidget(getContext());
                }

            }
        });
        getPreferences().edit()
                .remove(PREFS_LOGIN)
                .remove(PREFS_IS_FIREBASE)
                .remove(PREF_USE_FINGERPRINT)
                .remove(ERR_PIN)
                .remove(PREFS_FOREIGN_PHONE)
                .remove(PREF_WIDGET_CARDS)
                .remove(PREF_WIDGET_DATA)
                .apply();
    }

    /**
     * A long time mark that is 0 until it is first set.
     */
    public void setAppVersionCheckMark(long timeMark) {
        mPreferences.edit().putLong(PREF_VERSION_CHECK_MARK, timeMark).apply();
    }

    public long getAppVersionCheckMark() {
        return mPreferences.getLong(PREF_VERSION_CHECK_MARK, 0);
    }
}
