/*
 * Runs the screens shown before a user is signed in: a start page with news and banners, login and
 * registration steps, and contactless payment entry points reached through "nfc" intent extras.
 * Screens are switched by numeric codes passed to the two onNextFragment overloads, and each
 * handler finds the current screen by the "page_main" tag, which then decides toolbar visibility,
 * the sign-in button and where news and banners are pushed. Background tasks started here or
 * through the controller report back to onTaskComplete and onTaskCompleteError, which route on the
 * task's class. PIN entry runs in a separate activity whose result returns to onActivityResult
 * under request code 199 or 237. Successful sign-ins start MainActivity with mainSys and finish
 * this activity.
 */
package com.pelvolin.solutionbank;

import pelvolin.com.alsedacc.main.ModuleCC;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.dto.ReclamaModel;
import com.pelvolin.solutionbank.fragments_msi.MsiLoginFragment;
import com.pelvolin.solutionbank.fragments_payment.FragmentLookup;
import com.pelvolin.solutionbank.fragments_start.FragmentChoiseRegType;
import com.pelvolin.solutionbank.fragments_start.FragmentLogin;
import com.pelvolin.solutionbank.fragments_start.FragmentRegLastStep;
import com.pelvolin.solutionbank.fragments_start.FragmentStart;
import com.pelvolin.solutionbank.fragments_start.UserChoiceLoginFragment;
import com.pelvolin.solutionbank.fragments_sys.FragmentOffer;
import com.pelvolin.solutionbank.nfc.FragmentPayNfc;
import com.pelvolin.solutionbank.nfc.FragmentPayNfcStart;
import com.pelvolin.solutionbank.tasks.AllNewsTask;
import com.pelvolin.solutionbank.tasks.CreditFieldTask;
import com.pelvolin.solutionbank.tasks.HceSessionTokenTask;
import com.pelvolin.solutionbank.tasks.LoginTask;
import com.pelvolin.solutionbank.tasks.MsiLoginTask;
import com.pelvolin.solutionbank.tasks.OrderCreditTask;
import com.pelvolin.solutionbank.units.ClReclama;
import com.pelvolin.solutionbank.units.News;
import com.pelvolin.solutionbank.utils.AsyncTaskManager;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.NoInetException;
import com.pelvolin.solutionbank.utils.PreferencesManager;
import com.pelvolin.solutionbank.utils.ReclamaSortedBySortId;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The type arguments bind the base activity to this class, ScreenManager and LoginController, so
 * getController and initController must return a LoginController parameterised with BFActivity.
 */
@SuppressWarnings("WeakerAccess")
public class BFActivity extends BaseTypizedActivity<BFActivity, ScreenManager, LoginController<BFActivity>> {

    /**
     * Created lazily by getController and reused after that; it stays null until the first call.
     */
    private LoginController<BFActivity> mLoginController;
    /**
     * 1000 * 60 * 60 = 3,600,000 ms, one hour; onCreate reloads news when the saved load time is
     * older than this.
     */
    public static final long NEWS_CASH_LIFE = 1000L * 60 * 60;
    /**
     * Stays 0 until an AllNewsTask completes, then is saved and restored together with newsList.
     */
    private long lastNewsLoadTime = 0;
    /**
     * Null until news is loaded or restored; onSaveInstanceState writes it only when it is
     * non-null.
     */
    private ArrayList<News> newsList;
    private AppBarLayout appBarLayout;
    private View btnLogin;

    /**
     * These four fields are overwritten from every intent passed to handleHce, including intents
     * without the "nfc" extra.
     */
    private boolean isNFC = false;
    private String cardId = "";
    private boolean noAuth = false;
    private boolean noAuthAfterPin = false;

    /**
     * Refilled in place by the banner listener; onGetReclama returns this same instance, so
     * holders of it see each refresh.
     */
    private ArrayList<ClReclama> clReclamas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the Msi registration flag on every creation; the check avoids writing when it is
        // already false.
        if (PreferencesManager.getInstance().getIsMsiRegistration()) {
            PreferencesManager.getInstance().setIsMsiRegistration(false);
        }
        // The theme has to be set before super.onCreate so that it applies to the layout inflated
        // below.
        setTheme(R.style.AppBaseTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        rootView = findViewById(R.id.rootView);

        // The inherited preferences field points at the "hce" file, and start_app is reset here,
        // in onResume, and set to true only after an HceSessionTokenTask completes.
        preferences = getSharedPreferences("hce", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("start_app", false).apply();


        // Clicks on this button go to this activity's onClick.
        btnLogin = findViewById(R.id.sing_in_button);
        btnLogin.setOnClickListener(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        appBarLayout = findViewById(R.id.appbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // An intent with the "nfc" extra is handled completely by handleHce, so the start page,
        // news loading and the demo and test buttons are skipped.
        if (handleHce(getIntent())) {
            return;
        }

        // On a fresh start the start page is shown through code 0 with the action bar hidden and
        // the sign-in button visible.
        if (savedInstanceState == null) {
            getSupportActionBar().hide();
            btnLogin.setVisibility(View.VISIBLE);

            onNextFragment((byte) 0); //start fragment
        } else{
            // The news list is restored only when it was saved; onSaveInstanceState writes both
            // keys together.
            if(savedInstanceState.containsKey("news")){
                newsList = savedInstanceState.getParcelableArrayList("news");
                lastNewsLoadTime = savedInstanceState.getLong("last_news_date");
            }
            // After recreation the fragment manager has already restored the screen, so only the
            // start page needs the bar hidden; clearing the layout transition makes the hide
            // happen without animation.
            Fragment fragmentStart = getSupportFragmentManager().findFragmentByTag("page_main");
            if (fragmentStart instanceof FragmentStart) {
                if (getSupportActionBar() != null) {
                    appBarLayout.setLayoutTransition(null);
                    getSupportActionBar().hide();
                }
                btnLogin.setVisibility(View.VISIBLE);
                updateNewsInFragment();
            }
        }
        // Sets the logo and title from whichever screen is current under "page_main".
        setNavIcon();

        // News is reloaded when there is no saved state, no saved time, or the saved time is too
        // old: saved 90 minutes ago gives 5,400,000 > 3,600,000 and reloads, saved 30 minutes ago
        // keeps the restored list.
        if ((savedInstanceState == null) || !savedInstanceState.containsKey("last_news_date") ||
                System.currentTimeMillis() - savedInstanceState.getLong("last_news_date") > NEWS_CASH_LIFE){
            loadNews();
        }

        // The demo button signs in through the controller; the result comes back as a LoginTask
        // whose mainSys is in demo mode.
        findViewById(R.id.fb_demo).setOnClickListener(view -> getController().demoLogin());

        // With SHOW_TEST_FAB on, each click drops the first banner and pushes the shortened list
        // to the start page.
        if (Constants.AppConfig.SHOW_TEST_FAB) {
            View fabTest = rootView.findViewById(R.id.fab_dlg_test);
            fabTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Fragment fragmentStart = getSupportFragmentManager().findFragmentByTag("page_main");
                    if (fragmentStart != null && fragmentStart instanceof FragmentStart) {
                        if (clReclamas != null && !clReclamas.isEmpty()) {
                            clReclamas.remove(0);
                        }
                        ((FragmentStart) fragmentStart).setReclama(clReclamas);
                    }
                }
            });
            fabTest.setVisibility(View.VISIBLE);
        }
        // An intent with "logout" shows the session-expired alert and sets the credit info message
        // flag.
        if (getIntent().getBooleanExtra("logout", false)) {
            PreferencesManager.getInstance().setCreditInfoMessageFlag(true);
            DialogManager.showAlertMessage(this, R.string.session_expired_error, R.string.alertW2);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs the contactless handling again for intents delivered to this existing instance; the
        // returned flag is not needed here.
        handleHce(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start_app flag is cleared on every resume, not only in onCreate.
        getSharedPreferences("hce", Context.MODE_PRIVATE).edit().putBoolean("start_app", false).apply();
        // Banners are requested only while the start page is current.
        Fragment fragmentStart = getSupportFragmentManager().findFragmentByTag("page_main");
        if (fragmentStart != null && fragmentStart instanceof FragmentStart) {
            loadingBanners();
        }
    }

    /**
     * Reads the "adversing" node once it is available; addValueEventListener keeps the listener
     * registered, so onDataChange runs with the current data and again after each change.
     */
    private void loadingBanners() {
        FirebaseDatabase dbRef = Utils.getDatabase();
        // When Utils.getDatabase returns null no listener is registered and the banner list keeps
        // its previous contents.
        if (dbRef != null) {
            dbRef.getReference("adversing").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        // The existing list is cleared rather than replaced, so the instance
                        // already returned by onGetReclama stays current.
                        if (clReclamas == null)
                            clReclamas = new ArrayList<>();
                        else {
                            clReclamas.clear();
                        }

                        for (DataSnapshot data : dataSnapshot.getChildren()) {
                            ReclamaModel model = data.getValue(ReclamaModel.class);
                            // Children that do not map to a ReclamaModel are skipped.
                            if (model != null) {
                                ClReclama clReclama = new ClReclama(model.getActionId(), model.getButtonName(), model.getName(),
                                        model.getLinkUrl(), model.getSortId(), model.getId(), model.getColor());
                                clReclamas.add(clReclama);
                                // Every non-null string under imageUrl/android is set in turn, so
                                // the last such child decides the banner's image.
                                for (DataSnapshot urlSnap : data.child("imageUrl").child("android").getChildren()) {
                                    if (urlSnap.getValue() != null) {
                                        String imageUrl = urlSnap.getValue().toString();
                                        Log.d("FirebaseDatabase", imageUrl);
                                        clReclama.setImageUrl(imageUrl);
                                    }
                                }
                            }
                        }

                        // Banners are ordered by the ReclamaSortedBySortId comparator before they
                        // are shown.
                        if (clReclamas.size() != 0) {
                            Collections.sort(clReclamas, new ReclamaSortedBySortId());
                        }

                        // When the start page is not current the list is still refreshed and can
                        // be read later through onGetReclama.
                        Fragment fragmentStart = getSupportFragmentManager().findFragmentByTag("page_main");
                        if (fragmentStart != null && fragmentStart instanceof FragmentStart) {
                            ((FragmentStart) fragmentStart).setReclama(clReclamas);
                        }

                    } catch (Exception ex) {
                        // Any parsing failure is only logged; banners added before the failure
                        // stay in the list unsorted.
                        Log.d("FirebaseDatabase", ex.toString());
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // A cancelled read is logged and leaves the list unchanged.
                    Log.d("FirebaseDatabase", "Failed to read value.", error.toException());
                }
            });
        }
    }

    private void vibrate(int mseTime) {
    }

    @Override
    public void onTaskComplete(BaseTask task) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragmentStart = fm.findFragmentByTag("page_main");
        FragmentBase fragmentBase = null;
        if (task instanceof LoginTask) {
            LoginTask loginTask = (LoginTask)task;
            // The login result replaces mainSys before any branch below reads it.
            mainSys = loginTask.getClMainSys();
            vibrate(1);
            // FROM_MSI is written by the Msi branch just before it signs in, then removed here so
            // it marks only that one login.
            mainSys.setFromMsi(preferences.getBoolean("FROM_MSI", false));
            preferences.edit().remove("FROM_MSI").apply();
            // Demo mode goes straight to MainActivity without saving the login or asking for a
            // PIN.
            if (mainSys.isDemoMode()) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("mainSys", mainSys);
                startActivity(intent);
                finish();
            } else {
                SolutionBankApplication.onLoginEvent();
                // The login is saved to the "hce" preferences, where handleHce and
                // onActivityResult read it for later PIN sign-ins.
                preferences.edit().putString("login", loginTask.getLogin()).apply();
                // An empty confirm URL means no offer step; then an empty PIN leads to PIN setup
                // and a present PIN opens the main screen.
                if (TextUtils.isEmpty(loginTask.getClUser().getConfirmUrl())) {
                    if (TextUtils.isEmpty(loginTask.getPin())) {
                        // When the login came from the last registration step, the back stack is
                        // first unwound to the login screen.
                        if (fragmentStart instanceof FragmentRegLastStep) {
                            returnToLoginFragment();
                        }
                        startPinActivity(0, loginTask.getLogin(), loginTask.getPass());
                    } else {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("mainSys", mainSys);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    // A non-empty confirm URL shows the offer screen with the credentials, added
                    // to the back stack by the call at the end.
                    fragmentBase = FragmentOffer.newInstance(loginTask.getLogin(), loginTask.getPass(), loginTask.getPin(), loginTask.getClUser());
                }
            }
        } else if (task instanceof HceSessionTokenTask) {
            // The session token for the card is ready, so start_app is set and the payment screen
            // opened; the fourth argument is true only when the back stack is empty.
            getSharedPreferences("hce", Context.MODE_MULTI_PROCESS).edit().putBoolean("start_app", true).apply();
            Utils.startFragment(fm, fragmentStart,
                    FragmentPayNfc.newInstance(((HceSessionTokenTask) task).getCardId()),
                    fm.getBackStackEntryCount() == 0,
                    false, null);
        } else if (task instanceof AllNewsTask) {
            // The load time feeds the cache check in onCreate, and loadNewsTaskStarted is cleared
            // here and on error so news can be requested again.
            lastNewsLoadTime = System.currentTimeMillis();
            newsList = ((AllNewsTask) task).getNews();
            updateNewsInFragment();
            loadNewsTaskStarted = false;
        } else if (task instanceof MsiLoginTask) {
            MsiLoginTask msiTask = (MsiLoginTask) task;
            String login = msiTask.getLogin();
            String pass = msiTask.getPassword();
            // With both credentials present the normal sign-in runs with an empty PIN, after the
            // FROM_MSI mark is set and any stored PIN is deleted.
            if (login != null && !login.isEmpty() && pass != null && !pass.isEmpty()) {
                preferences.edit().putBoolean("FROM_MSI", true).apply();
                if (ModuleCC.isPinSet(this)) {
                    ModuleCC.deletePin(this);
                }
                getController().signIn(login, pass, "", null, false, false);
            } else {
                // Without credentials the Msi task's own mainSys is used and the main screen opens
                // directly.
                PreferencesManager.getInstance().setIsMsiRegistration(false);
                SolutionBankApplication.onLoginEvent();
                mainSys = msiTask.getClMainSys();
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("mainSys", getMainSys());
                startActivity(intent);
                finish();
            }
        } else {
            // Every other task type is left to the base activity.
            super.onTaskComplete(task);
        }

        // Only the confirmation branch above sets fragmentBase; all other paths end here.
        if (fragmentBase == null) return;

        Utils.startFragment(fm, fragmentStart, fragmentBase, false, true, null);
    }

    /**
     * Only notifies the start page; nothing happens when another screen is current.
     */
    private void updateNewsInFragment() {
        Fragment fragmentStart = getSupportFragmentManager().findFragmentByTag("page_main");
        if (fragmentStart != null && fragmentStart instanceof FragmentStart) {
            ((FragmentStart) fragmentStart).updateNews();
        }
    }

    @Override
    public void onTaskCompleteError(UrlErr errStr, boolean bSend, BaseTask task) {
        if (task instanceof LoginTask) {
            Fragment fragmentStart = getSupportFragmentManager().findFragmentByTag("page_main");
            if (fragmentStart instanceof FragmentRegLastStep) {
                returnToLoginFragment();
            }
        } else if (task instanceof AllNewsTask) {
            loadNewsTaskStarted = false;
        }

        super.onTaskCompleteError(errStr, bSend, task);
    }

    /**
     * Pops one back stack entry at a time until the screen under "page_main" is a FragmentLogin;
     * an exception from popping also ends the loop.
     */
    private void returnToLoginFragment() {
        FragmentManager fm = getSupportFragmentManager();
        boolean isNotLogin = true;
        while (isNotLogin) {
            Fragment fragmentStart = fm.findFragmentByTag("page_main");
            if (fragmentStart instanceof FragmentLogin) {
                isNotLogin = false;
                continue;
            }
            try {
                fm.popBackStackImmediate();
            } catch (Exception ex) {
                break;
            }
        }
    }

    @Override
    public void onNextFragment(byte self) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentBase fragmentBase = null;
        Fragment fragmentStart = fm.findFragmentByTag("page_main");
        switch (self) {
            case 0:
                fragmentBase = new FragmentStart();
                Utils.startFragment(fm, null, fragmentBase, true, true, null);
                break;
            case 1:
                // Leaving the start page hides the sign-in button and shows a back arrow;
                // onBackStackChanged restores both on return.
                btnLogin.setVisibility(View.GONE);
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_cover);
                fragmentBase = UserChoiceLoginFragment.newInstance();
                Utils.startFragment(fm, fragmentStart, fragmentBase, false, true, null, R.anim.slide_in_up, 0);
                break;
            case 2:
                startMapActivity();
                break;
            case 3:
                loadNews();
                break;
            case 4:
                startRatesActivity();
                break;
            case 8:
                try {
                    // Without a connection setupTask throws NoInetException and only the stack
                    // trace is printed.
                    getmAsyncTaskManager().setupTask(new CreditFieldTask(this, null));
                } catch (NoInetException ex) {
                    ex.printStackTrace();
                }
                break;
            case 9:
                fragmentBase = MsiLoginFragment.newInstance();
                Utils.startFragment(fm, fragmentStart, fragmentBase, false, true, null);
                break;
            case 12:
                btnLogin.setVisibility(View.GONE);
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_cover);
                fragmentBase = FragmentLogin.newInstance();
                Utils.startFragment(fm, fragmentStart, fragmentBase, false, true, null, R.anim.slide_in_up, 0);
                break;
            case 15:
                fragmentBase = new FragmentLookup();
                Utils.startFragment(fm, null, fragmentBase, true, true, null);
                break;
            case 100:
                // The start page's timer is stopped before it is replaced; onBackStackChanged
                // starts it again when the start page returns.
                if (fragmentStart instanceof FragmentStart) {
                    ((FragmentStart) fragmentStart).stopTimer();
                }
                fragmentBase = UserChoiceLoginFragment.newInstance();
                Utils.startFragment(fm, fragmentStart, fragmentBase, false, true, null, R.anim.slide_in_up, 0);
                break;
            default:

        }
    }

    @Override
    public void onNextFragment(boolean b, String number) {
    }

    @Override
    public void onSetUpDashboard(boolean bSetUp) {
    }

    @Override
    public MainController getMainController() {
        return null;
    }

    @Override
    public void onNextFragment(byte self, String param) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentBase fragmentBase = null;
        Fragment fragmentStart = fm.findFragmentByTag("page_main");
        switch (self) {
            case 1:
                startPinActivity(1, null, null);
                break;
            case 4:
                startPinActivity(1, null, null);
                break;
            case -1:
                loadFullNews(param);
                break;
            case 3:
                fragmentBase = FragmentChoiseRegType.newInstance();
                break;
            case 11:
                // The positive button opens the system's contactless payment settings; every other
                // button only dismisses the dialog.
                DialogInterface.OnClickListener dlgAlertListener = (dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                startActivity(new Intent(android.provider.Settings.ACTION_NFC_PAYMENT_SETTINGS));
                                dialog.dismiss();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_NEUTRAL:
                        default:
                            dialog.dismiss();
                            break;
                    }
                };
                // The contactless start screen opens only when this app is the default for
                // contactless payment; otherwise the dialog above is shown.
                if (SolutionBankApplication.getAppD8().isApplicationDefaultForContactless()) {
                    fragmentBase = FragmentPayNfcStart.newInstance(param);
                } else {
                    DialogManager.showAlertMessage(this, R.string.nfc_install_default_message,
                            R.string.warning, new HashMap<Integer, Integer>() {{
                                put(DialogInterface.BUTTON_NEGATIVE, R.string.nfc_info_rem_uppercase);
                                put(DialogInterface.BUTTON_POSITIVE, R.string.ok);
                            }}, dlgAlertListener);
                }
                break;
            case 93:
                fragmentBase = FragmentPayNfc.newInstance(param);
                break;
            case 5:
                try {
                    getmAsyncTaskManager().setupTask(new OrderCreditTask(this, null, param));
                } catch (NoInetException ex) {
                    ex.printStackTrace();
                }
                break;
        }

        // Codes that start an activity or a task leave fragmentBase null and stop here.
        if (fragmentBase == null) return;

        Utils.startFragment(fm, fragmentStart, fragmentBase, false, true, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 199 is the PIN screen; cancelled results are ignored.
        if (requestCode == 199) {
            if (resultCode == RESULT_OK) {
                // A result carrying reset_pin goes back to the login choice instead of signing in.
                if (data != null && data.getBooleanExtra("reset_pin", false)) {
                    onNextFragment((byte) 1);
                    return;
                }
                // The entered PIN is passed to ModuleCC.getPass; a null result ends handling
                // without signing in, otherwise elements[0] is used as the password below.
                String[] elements = ModuleCC.getPass(this, "ideaB_m", data.getStringExtra("PIN"), new int[]{0});
                if (elements == null) return;
                // PIN type 0 with a known mainSys opens the main screen, storing the PIN on the
                // user and passing no_auth and card_id on.
                if (data.getIntExtra("type_pin", -1) == 0 && mainSys != null) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("mainSys", mainSys);
                    intent.putExtra("no_auth", data.getBooleanExtra("no_auth", false));
                    intent.putExtra("card_id", data.getStringExtra("card_id"));
                    mainSys.getUser().setPin(data.getStringExtra("PIN"));
                    startActivity(intent);
                    finish();
                } else {
                    // A no_auth result starts the card session sign-in for card_id; otherwise a
                    // full sign-in runs with the PIN and the Msi registration flag.
                    if (data.getBooleanExtra("no_auth", false)) {
                        String login;
                        // The login comes from the "hce" preferences, falling back to preferences2
                        // and copying the value through editor when it is missing.
                        if (!preferences.getString("login", "").equals("")) {
                            login = preferences.getString("login", "");
                        } else {
                            login = preferences2.getString("login", "");
                            editor.putString("login", login).apply();
                        }
                        getController().hceSignIn(login, elements[0], data.getStringExtra("card_id"), null);
                    } else {
                        String login;
                        if (!preferences.getString("login", "").equals("")) {
                            login = preferences.getString("login", "");
                        } else {
                            login = preferences2.getString("login", "");
                            editor.putString("login", login).apply();
                        }
                        getController().signIn(login, elements[0],
                                data.getStringExtra("PIN"), null, isMsiRegistration(), false);
                    }
                }
            }
        } else if (requestCode == 237) {
            if (resultCode == RESULT_OK) {
                String[] elements = ModuleCC.getPass(this, "ideaB_m", data.getStringExtra("PIN"), new int[]{0});
                if (elements == null) return;

                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("mainSys", getMainSys());
                mainSys = null;
                startActivity(intent);
                finish();

            } else {
                // A cancelled request 237 drops the pending mainSys.
                mainSys = null;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sing_in_button:
                // With a stored PIN the button opens PIN entry through code 1; without one it
                // opens the login choice through code 100.
                if (ModuleCC.isPinSet(this)) {
                    onNextFragment((byte) 1, "");
                } else {
                    onNextFragment((byte) 100);
                }
                break;
            case R.id.facebook:
                drawerLayout.closeDrawers();
                break;
        }
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragmentStart = fm.findFragmentByTag("page_main");
        if (fragmentStart instanceof FragmentStart) {
            if (getSupportActionBar() != null) {
                appBarLayout.setLayoutTransition(null);
                getSupportActionBar().hide();
            }
            btnLogin.setVisibility(View.VISIBLE);
            ((FragmentStart) fragmentStart).startTimer();
        } else {
            if (getSupportActionBar() != null) {
                appBarLayout.setLayoutTransition(new LayoutTransition());
                getSupportActionBar().show();
            }
            btnLogin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfirmRegistration(ClUser clUser, String login, String pass, String code) {
        // The confirmation code goes in the third signIn argument, the slot that onActivityResult
        // fills with the PIN.
        getController().signIn(login, pass, code, clUser, false, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both keys are written only together with the list, which onCreate checks before
        // restoring.
        if(newsList != null) {
            outState.putParcelableArrayList("news", newsList);
            outState.putLong("last_news_date", lastNewsLoadTime);
        }
    }

    public ArrayList<News> getNewsList() {
        return newsList;
    }

    @Override
    protected void setNavIcon() {
        super.setNavIcon();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragmentOff = fragmentManager.findFragmentByTag("page_main");
        // Logo and title are cleared first so values from the previous screen do not remain.
        toolbar.setLogo(null);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
        }
        if (fragmentOff instanceof FragmentBase) {
            FragmentBase fb = (FragmentBase) fragmentOff;
            if (getSupportActionBar() != null) {
                // A zero image id means no logo; a non-empty title string takes precedence over a
                // non-zero title resource.
                if (fb.getImgId() != 0) {
                    getSupportActionBar().setLogo(fb.getImgId());
                }

                if (!TextUtils.isEmpty(fb.getTitleString()))
                    getSupportActionBar().setTitle(fb.getTitleString());
                else if (fb.getTitle() != 0)
                    getSupportActionBar().setTitle(fb.getTitle());
            }
        }
    }

    @Override
    public ArrayList<ClReclama> onGetReclama() {
        // Returns the live list, which later banner updates clear and refill.
        return clReclamas;
    }

    @Override
    protected LoginController<BFActivity> initController() {
        // When getmAsyncTaskManager throws NoInetException a new AsyncTaskManager is built for
        // this activity instead.
        try {
            return new LoginController<>(getMainSys(), getmAsyncTaskManager(), new ScreenManager(this), this);
        } catch (NoInetException ex) {
            return new LoginController<>(getMainSys(), new AsyncTaskManager(this, this), new ScreenManager(this), this);
        }
    }

    @Override
    public LoginController<BFActivity> getController() {
        // Built once and cached; unlike initController, the fallback here passes a null task
        // manager when NoInetException is thrown.
        if (mLoginController == null) {
            try {
                mLoginController =  new LoginController<>(getMainSys(), getmAsyncTaskManager(), new ScreenManager(this), this);
            } catch (NoInetException ex) {
                mLoginController = new LoginController<>(getMainSys(), null, new ScreenManager(this), this);
            }
        }
        return mLoginController;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentBase fragmentBase = (FragmentBase) fragmentManager.findFragmentByTag("page_main");
        if (fragmentBase != null) {
            // The keyboard is hidden before any back navigation.
            fragmentBase.hideKeyboard();
        }

        if (fragmentManager.getBackStackEntryCount() > 0) {
            // With entries on the back stack, the Msi login screen handles back itself instead of
            // the default pop.
            if (fragmentBase instanceof MsiLoginFragment) {
               ((MsiLoginFragment) fragmentBase).onBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when the intent carries the "nfc" extra, telling onCreate to skip the normal
     * start; the extras are stored in the fields first either way.
     */
    private boolean handleHce(Intent intent) {
        isNFC = intent.getBooleanExtra("nfc", false);
        cardId = intent.getStringExtra("card_id");
        noAuth = intent.getBooleanExtra("no_auth", false);
        noAuthAfterPin = intent.getBooleanExtra("no_auth_after_pin", false);

        if (intent.getBooleanExtra("nfc", false)) {
            btnLogin.setVisibility(View.GONE);
            // With no_auth_after_pin the PIN has already been entered, so the password is
            // recovered and the card session sign-in starts at once; a null result still returns
            // true.
            if (intent.getBooleanExtra("no_auth_after_pin", false)) {
                String[] elements = ModuleCC.getPass(this, "ideaB_m", intent.getStringExtra("PIN"), new int[]{0});
                if (elements == null) return true;
                String login;
                if (!preferences.getString("login", "").equals("")) {
                    login = preferences.getString("login", "");
                } else {
                    login = preferences2.getString("login", "");
                    editor.putString("login", login).apply();
                }
                getController().hceSignIn(login, elements[0], intent.getStringExtra("card_id"), null);
            } else {
                // With a stored PIN the PIN screen opens, the fingerprint variant from API level
                // 23 on, and its result returns as request 199 with no_auth set.
                if (ModuleCC.isPinSet(this)) {
                    bPin = true;
                    Intent intent1;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        intent1 = new Intent(this, PinFingerActivity.class);
                    } else {
                        intent1 = new Intent(this, PinActivity.class);
                    }

                    // The session lifetime is passed only when mainSys is already known.
                    if (mainSys != null) intent1.putExtra("lifeTyme", mainSys.getLifeTime());
                    intent1.putExtra("type_pin", 1);
                    intent1.putExtra("no_auth", true);
                    intent1.putExtra("card_id", cardId);
                    intent1.putExtra("nfc", isNFC);
                    intent1.putExtra("no_auth_after_pin", true);
                    startActivityForResult(intent1, 199);
                } else {
                    // Without a stored PIN the payment screen for the card is shown straight away,
                    // with no current fragment and true as the fourth argument.
                    Utils.startFragment(getSupportFragmentManager(), null, FragmentPayNfc.newInstance(cardId), true, true, null);
                }
            }
            return true;
        }
        return false;
    }
}
