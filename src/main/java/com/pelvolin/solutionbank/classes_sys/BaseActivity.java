package com.pelvolin.solutionbank.classes_sys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelvolin.solutionbank.BFActivity;
import com.pelvolin.solutionbank.BuildConfig;
import com.pelvolin.solutionbank.MapActivity;
import com.pelvolin.solutionbank.PinActivity;
import com.pelvolin.solutionbank.PinFingerActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.RatesActivity;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.classes.ClCardVypiska;
import com.pelvolin.solutionbank.classes.ClTran;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAutoPl;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCardPriority;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayStepNew;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlateg;
import com.pelvolin.solutionbank.classes.classes_plategi.ClQuickPayment;
import com.pelvolin.solutionbank.classes.classes_plategi.ClSchedule;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.dialog.DlgChoice;
import com.pelvolin.solutionbank.epos.EposModel;
import com.pelvolin.solutionbank.fragments_rates.CardRatesFragment;
import com.pelvolin.solutionbank.fragments_start.FragmentStart;
import com.pelvolin.solutionbank.fragments_sys.FragmentNews;
import com.pelvolin.solutionbank.fragments_sys.FullNewsFragment;
import com.pelvolin.solutionbank.interfaces.ISessionT;
import com.pelvolin.solutionbank.interfaces.OnFragmentListener;
import com.pelvolin.solutionbank.interfaces.OnTaskCompleteListener;
import com.pelvolin.solutionbank.mpz.data.CreditTransferModel;
import com.pelvolin.solutionbank.response.BaseResponseHandler;
import com.pelvolin.solutionbank.retail.data.RetailDto;
import com.pelvolin.solutionbank.retail.data.RetailTransferModel;
import com.pelvolin.solutionbank.tasks.AllNewsTask;
import com.pelvolin.solutionbank.tasks.FullNewsTask;
import com.pelvolin.solutionbank.tasks.RatesTask;
import com.pelvolin.solutionbank.units.ClReclama;
import com.pelvolin.solutionbank.units.News;
import com.pelvolin.solutionbank.utils.AsyncTaskManager;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.NoInetException;
import com.pelvolin.solutionbank.utils.PreferencesManager;
import com.pelvolin.solutionbank.utils.Utils;
import com.pelvolin.solutionbank.utils.finance_calendar.CalendarDbHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Base of every screen of the app: holds the session (mainSys), the shared preferences, the
 * toolbar and the task manager; answers the fragments' callbacks (OnFragmentListener) with
 * nothing, so each screen overrides the ones it serves; loads news and rates for the start page.
 */
public abstract class BaseActivity extends AppCompatActivity implements OnFragmentListener,
        OnTaskCompleteListener, ISessionT, FragmentManager.OnBackStackChangedListener,
        CardRatesFragment.RateListener, DlgChoice.DlgChoiceCompleate {

    public static final int PIN_REQUEST_CODE = 199;

    public ClMainSys mainSys;
    public EposModel eposModel;

    protected View rootView;
    protected Toolbar toolbar;
    protected DrawerLayout drawerLayout;
    protected ActionMode actionMode;
    /** "hce" preferences; editor writes them. */
    protected SharedPreferences preferences;
    protected SharedPreferences.Editor editor;
    /** "ender" preferences, where the PIN screen keeps the login. */
    protected SharedPreferences preferences2;
    protected boolean bPin = false;
    protected boolean loadNewsTaskStarted = false;
    /** Between onResume and onPause. */
    protected boolean isActive = false;
    protected StringBuilder builder = new StringBuilder();

    private AsyncTaskManager mAsyncTaskManager;
    private CalendarDbHelper mCalendarDbHelper;
    private int mRightBtnType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("hce", Context.MODE_PRIVATE);
        editor = preferences.edit();
        preferences2 = getSharedPreferences("ender", Context.MODE_PRIVATE);
        if (savedInstanceState != null && savedInstanceState.containsKey(Constants.MAIN_SYS)) {
            mainSys = savedInstanceState.getParcelable(Constants.MAIN_SYS);
        } else if (getIntent() != null && getIntent().hasExtra(Constants.MAIN_SYS)) {
            mainSys = getIntent().getParcelableExtra(Constants.MAIN_SYS);
        }
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mainSys != null) {
            outState.putParcelable(Constants.MAIN_SYS, mainSys);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    public abstract MainController getMainController();

    @Override
    public ClMainSys getMainSys() {
        return mainSys;
    }

    /**
     * One manager per screen. Throws when the device is offline, after telling the user.
     */
    public AsyncTaskManager getmAsyncTaskManager() throws NoInetException {
        return getmAsyncTaskManager(true);
    }

    /** As getmAsyncTaskManager(); offline, the user is told only when showNoInet is set. */
    public AsyncTaskManager getmAsyncTaskManager(boolean showNoInet) throws NoInetException {
        if (!Utils.isOnline(this)) {
            if (showNoInet) {
                DialogManager.showAlertMessage(this, getString(R.string.noInet), getString(R.string.error));
            }
            throw new NoInetException("no inet");
        }
        if (mAsyncTaskManager == null) {
            mAsyncTaskManager = new AsyncTaskManager(this, this);
        }
        if (mainSys != null) {
            mAsyncTaskManager.setDemoMode(mainSys.isDemoMode());
        }
        return mAsyncTaskManager;
    }

    public SharedPreferences getPreferences() {
        return preferences2 != null ? preferences2 : getSharedPreferences("ender", Context.MODE_PRIVATE);
    }

    public String getSessionId() {
        return mainSys != null && mainSys.getUser() != null ? mainSys.getUser().getSessionToken() : null;
    }

    public CalendarDbHelper getCalendarDbHelper() {
        if (mCalendarDbHelper == null) {
            mCalendarDbHelper = new CalendarDbHelper(this);
        }
        return mCalendarDbHelper;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /** The view that snack messages attach to. */
    public View getSnackContainer() {
        return rootView != null ? rootView : findViewById(android.R.id.content);
    }

    public boolean isMsiRegistration() {
        return PreferencesManager.getInstance().getIsMsiRegistration();
    }

    // ---- tasks

    @Override
    public void onTaskComplete(BaseTask task) {
        if (task instanceof RatesTask) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("page_main");
            if (fragment instanceof FragmentStart) {
                ((FragmentStart) fragment).onRatesLoad(((RatesTask) task).getCursMain(), ((RatesTask) task).getFilials());
            }
        } else if (task instanceof FullNewsTask) {
            JSONObject news = ((FullNewsTask) task).getResult();
            if (news != null) {
                FragmentManager fm = getSupportFragmentManager();
                Utils.startFragment(fm, fm.findFragmentByTag("page_main"), FullNewsFragment.newInstance(news.toString()),
                        false, true, mainSys);
            }
        }
    }

    @Override
    public void onTaskCompleteError(UrlErr urlErr, boolean fatal, BaseTask task) {
        if (urlErr != null && !(task instanceof AllNewsTask)) {
            new BaseResponseHandler<>().handleErrorResponse(urlErr, fatal, this, task);
        }
    }

    @Override
    public void setLifeTime() {
        if (mainSys != null) {
            mainSys.setLifeTime();
        }
    }

    /** Ends the session and goes back to the start screen; byTime tells that it expired. */
    @Override
    public void LogOut(boolean byTime) {
        mainSys = null;
        SolutionBankApplication.setClMainSys(null);
        Intent intent = new Intent(this, BFActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("logout", byTime);
        startActivity(intent);
        finish();
    }

    // ---- navigation

    @Override
    public void onBackStackChanged() {
        setNavIcon();
    }

    protected void setNavIcon() {
    }

    /** Pops every screen above the first one. */
    public void clearPopBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        while (fm.getBackStackEntryCount() > 0) {
            try {
                fm.popBackStackImmediate();
            } catch (IllegalStateException e) {
                break;
            }
        }
    }

    /**
     * Opens the PIN screen for result (request 199): type 0 sets a new PIN that keeps the given
     * password, type 1 asks for the PIN. The fingerprint screen is used from Android M.
     */
    @Override
    public void startPinActivity(int type, String login, String password) {
        Intent intent = new Intent(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PinFingerActivity.class : PinActivity.class);
        intent.putExtra("type_pin", type);
        if (login != null) intent.putExtra("login", login);
        if (password != null) intent.putExtra("password", password);
        if (mainSys != null) intent.putExtra("lifeTyme", mainSys.getLifeTime());
        startActivityForResult(intent, PIN_REQUEST_CODE);
    }

    public void startMapActivity() {
        startActivity(new Intent(this, MapActivity.class));
    }

    public void startRatesActivity() {
        startActivity(new Intent(this, RatesActivity.class));
    }

    public void openNewsFragment(ArrayList<News> news) {
        FragmentManager fm = getSupportFragmentManager();
        Utils.startFragment(fm, fm.findFragmentByTag("page_main"), FragmentNews.newInstance(news), false, true, mainSys);
    }

    /** Starts loading the news list unless a load is already running. */
    public void loadNews() {
        if (loadNewsTaskStarted) return;
        try {
            loadNewsTaskStarted = true;
            getmAsyncTaskManager().setupTask(new AllNewsTask(this), false);
        } catch (NoInetException e) {
            loadNewsTaskStarted = false;
        }
    }

    public void loadFullNews(String id) {
        try {
            getmAsyncTaskManager().setupTask(new FullNewsTask(this, id));
        } catch (NoInetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadRates(long date, boolean isShortDateFormat, int direction, int type, int filialId,
                          boolean needLoadFilial, BaseTask.TaskObjective taskObjective) {
        BaseTask task = new RatesTask(this, date, isShortDateFormat, direction, type, filialId, needLoadFilial);
        task.setTaskObjective(taskObjective);
        try {
            getmAsyncTaskManager().setupTask(task);
        } catch (NoInetException e) {
            e.printStackTrace();
        }
    }

    public void addAppVersion(TextView textView) {
        textView.setText(getString(R.string.app_version, BuildConfig.VERSION_NAME));
    }

    /** Asks whether to leave the app. */
    protected void showExitDiallog() {
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.exit_app_question)
                .setPositiveButton(R.string.btnYes, (dialog, which) -> finish())
                .setNegativeButton(R.string.btnNo, null)
                .show();
    }

    /**
     * The toolbar's items on the right for the kind of page: 1 home (inside payments), 3 the card
     * actions, 4 the autopayment order, 6 the deposit terms; 0 none. The activity handles them in
     * onOptionsItemSelected.
     */
    protected void createRightBtn(int type) {
        mRightBtnType = type;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        switch (mRightBtnType) {
            case 1:
                menu.add(Menu.NONE, 1008, Menu.NONE, R.string.menu_home).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                break;
            case 3:
                menu.add(Menu.NONE, R.id.rename_card, Menu.NONE, R.string.menu_rename).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                menu.add(Menu.NONE, R.id.mini_vypiska, Menu.NONE, R.string.menu_mini_vypiska).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                break;
            case 4:
                menu.add(Menu.NONE, 1011, Menu.NONE, R.string.menu_autopay_order).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                break;
            case 6:
                menu.add(Menu.NONE, 1012, Menu.NONE, R.string.menu_deposit_terms).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                break;
            default:
                break;
        }
        return super.onCreateOptionsMenu(menu);
    }

    public void showCardNumInfoDialog() {
        DialogManager.showAlertMessage(this, R.string.card_num_info);
    }

    public void onHceBackButtonClick() {
        onBackPressed();
    }

    public void renameDlg(ClBaseBankObj product) {
    }

    /**
     * Offers the client's products to choose from (DlgChoice); the choice comes back to
     * compleateDlgChoice with the action. Only the main screen, which hosts payments and transfers,
     * offers them.
     */
    public void chooseDlg(String idSvod, int action, String param, boolean withAccounts, int requestCode) {
    }

    @Override
    public void compleateDlgChoice(ClProductItem item, int action) {
    }

    /** Opens the finance calendar; isRequest asks for fresh nodes first. The main screen has one. */
    protected void showCalendarScreen(boolean isRequest, ClProductItem item) {
    }

    // ---- OnFragmentListener: nothing here, each screen overrides what it serves

    @Override
    public void onGetBalance(String[] arrRek, byte acc) {
    }

    @Override
    public void onSelectCurrency(int[] arrCurr) {
    }

    @Override
    public void onNextFragment() {
    }

    @Override
    public void onSetUpDashboard(boolean need) {
    }

    @Override
    public void onNextFragment(byte iCmd) {
    }

    @Override
    public void onNextFragment(ClProductItem fund) {
    }

    @Override
    public void shareFormattedReceipt(String category, String pan, String sum, String currency, String date) {
    }

    @Override
    public void showDetails(String idSvod) {
    }

    @Override
    public void onNextFragment(byte iCmd, String idSvod) {
    }

    @Override
    public void onNextFragment(String idSvod, ClTran tran, int islam) {
    }

    @Override
    public void onNextFragment(boolean isMotsnyi, String sAcc) {
    }

    @Override
    public void onNextFragment(String nameBank, String sBic, boolean isMotsnyi, String bankId, double sum, int currId, long cardId) {
    }

    @Override
    public void onChangeTds(boolean isFirst, String cardId, String otp, String receiver) {
    }

    @Override
    public void onNextTechSupportFragment(int iCmd) {
    }

    @Override
    public void onNextFragment(int iCmd, String idSvod, String kurs, double sumProduct, String currF, ClDeposit deposit) {
    }

    @Override
    public void onNextFragment(int iCmd, String idSvod, String kurs, double sumProduct, String currF, ClDeposit deposit, String note) {
    }

    @Override
    public void onNextFragment(String idSvod, String sPay, String sSumm, String sCurr, String sKurs, ClDeposit deposit) {
    }

    @Override
    public void onNextFragment(String idSvod, String sPay, String sSumm, String sCurr, String sKurs, ClDeposit deposit, String note) {
    }

    @Override
    public void onNextFragment(int iCmd, ClQuickPayment oper) {
    }

    @Override
    public void setUpPayPass() {
    }

    @Override
    public void openMpzCredits() {
    }

    @Override
    public void openMpzCredits(CreditTransferModel model) {
    }

    @Override
    public boolean onDemoMode(Dialog dialog) {
        return mainSys != null && mainSys.isDemoMode();
    }

    @Override
    public void getPayFields(int iCmd, String lsPlan, String idPlat, ArrayList<ClPayStepNew> stepsPay, String zName) {
    }

    @Override
    public void onNextFragment(String idSvod, ClAutoPl autoPL, double dbl, char shedCode, ClSchedule shedule, boolean isReal) {
    }

    @Override
    public void onNextFragment(String idSvod, ClAutoPl autoPL, String[] arrPay) {
    }

    @Override
    public void onGetProductVypiska(String idSvod, int byPeriod, Date maneken, Date maneken1, boolean fired2) {
    }

    @Override
    public void onConfirmRegistration(ClUser localUser, String cardNumber, String cardExpDt, String cardCvv) {
    }

    @Override
    public void onNextFragment(String idSvod, ClAutoPl autoPL, byte iCmd) {
    }

    @Override
    public void onNextFragment(int iCmd, String title, Map<String, String> data) {
    }

    @Override
    public void onNextFragment(int iCmd, String title, Map<String, String> data, EditText edName) {
    }

    @Override
    public void onNextFragment(int iCmd, String title, Map<String, String> data, String payPass, double sum) {
    }

    @Override
    public void onNextFragment(int iCmd, Map<String, Map> data) {
    }

    @Override
    public ArrayList<ClReclama> onGetReclama() {
        return new ArrayList<>();
    }

    @Override
    public void onNextFragment(ArrayList<ClCardPriority> arr) {
    }

    @Override
    public void onNextFragment(String cardId, int iCmd, ClPayStepNew rek) {
    }

    @Override
    public void onNextFragment(String idSvod, int iCmd, ClCardVypiska vypiska) {
    }

    @Override
    public void onNextFragment(String idSvod, String title, String data) {
    }

    @Override
    public void onNextFragment(String idSvod, String title, String sum, String currency, boolean isReal) {
    }

    @Override
    public void onNextFragment(String idSvod, String[] arrPay, ClPlateg plateg, String payName) {
    }

    @Override
    public void changeCard(String newId, int newMSyncId) {
    }

    @Override
    public void setIsNotShowPinAfterReturn() {
    }

    @Override
    public CalendarDbHelper getCalendarDb() {
        return getCalendarDbHelper();
    }

    @Override
    public boolean isActMode() {
        return actionMode != null;
    }

    @Override
    public void startContactActivity(int contactActivity) {
    }

    @Override
    public void deletePaymentFromPaymentTree(ClPlateg plateg, String payName) {
    }

    @Override
    public void onNextFragment(RetailTransferModel model, RetailDto rDto) {
    }

    @Override
    public void issueCreditApplication(boolean mobile, String productId) {
    }
}
