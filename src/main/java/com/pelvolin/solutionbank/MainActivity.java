package com.pelvolin.solutionbank;

import android.content.DialogInterface;
import android.Manifest;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.pelvolin.solutionbank.utils.finance_calendar.CalendarManager;
import com.pelvolin.solutionbank.units.finance_calendaer.CalendarEvent;
import com.pelvolin.solutionbank.units.finance_calendaer.CalendarDescription;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.dialog.DlgProductEventChoose;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositList;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardPlateg;
import com.pelvolin.solutionbank.fragments_start.FragmentLoginContactsPage;
import com.pelvolin.solutionbank.fragments_sys.FragmentDashboard;
import com.pelvolin.solutionbank.fragments_sys.FragmentSett;
import com.pelvolin.solutionbank.nfc.FragmentNfcInfoFirst;
import com.pelvolin.solutionbank.tasks.DelPayTask;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.NoInetException;
import com.pelvolin.solutionbank.utils.Utils;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.joda.time.Period;
import org.joda.time.format.PeriodFormat;
import androidx.fragment.app.Fragment;
import com.pelvolin.solutionbank.cards.fragments.FragmentCardListNew;
import com.pelvolin.solutionbank.cards.fragments.FragmentPeriodCardHistory;
import com.pelvolin.solutionbank.cards.fragments.FragmentPeriodCardStatement;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayStepNew;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlateg;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlategOneClick;
import com.pelvolin.solutionbank.classes.classes_plategi.ClQuickPayment;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.ClProductItem;
import com.pelvolin.solutionbank.deposits.fragments.WebpayFragment;
import com.pelvolin.solutionbank.fragments_credits.FragmentPeriodCreditVypiska;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositInf;
import com.pelvolin.solutionbank.fragments_deposits.FragmentPeriodDepositVypiska;
import com.pelvolin.solutionbank.fragments_finance.FragmentFinance;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardAuto;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardAutoPlLst;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardCheck;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardPlategMaker;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardPriorityPl;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardSearchField;
import com.pelvolin.solutionbank.fragments_payment.FragmentPaymentChoose;
import com.pelvolin.solutionbank.fragments_payment.FragmentQuickPayments;
import com.pelvolin.solutionbank.fragments_sys.FragmentNews;
import com.pelvolin.solutionbank.interfaces.ProductActionListener;
import com.pelvolin.solutionbank.payments.fragments.FragmentOneCLickStart;
import com.pelvolin.solutionbank.payments.tasks.OneClickFieldTask;
import com.pelvolin.solutionbank.payments.tasks.OneClickTask;
import com.pelvolin.solutionbank.retail.domains.task.RetailExecuteTask;
import com.pelvolin.solutionbank.retail.presentation.enums.RetailActionType;
import com.pelvolin.solutionbank.tasks.AddQuickPaymentTask;
import com.pelvolin.solutionbank.tasks.AllNewsTask;
import com.pelvolin.solutionbank.tasks.AutoSaveCounterTask;
import com.pelvolin.solutionbank.tasks.CardBalanceTask;
import com.pelvolin.solutionbank.tasks.CardBlockTask;
import com.pelvolin.solutionbank.tasks.CardHistoryTask;
import com.pelvolin.solutionbank.tasks.CardPriorityTask;
import com.pelvolin.solutionbank.tasks.CheckTask;
import com.pelvolin.solutionbank.tasks.CustomNameTask;
import com.pelvolin.solutionbank.tasks.DepoAddReplenishment;
import com.pelvolin.solutionbank.tasks.EripTask;
import com.pelvolin.solutionbank.tasks.GetFinanceCalendarNodesTask;
import com.pelvolin.solutionbank.tasks.GetQuickPaymentsTask;
import com.pelvolin.solutionbank.tasks.MCardNotificationStatusTask;
import com.pelvolin.solutionbank.tasks.NewDepoOpenTask;
import com.pelvolin.solutionbank.tasks.PayFieldTask;
import com.pelvolin.solutionbank.tasks.PayTask;
import com.pelvolin.solutionbank.tasks.PlategTask;
import com.pelvolin.solutionbank.tasks.PrepareFinancesTask;
import com.pelvolin.solutionbank.tasks.ProductVypiskaTask;
import com.pelvolin.solutionbank.tasks.RefLimitTask;
import com.pelvolin.solutionbank.tasks.RefillCurrentAccountTask;
import com.pelvolin.solutionbank.tasks.RemoveQuickPaymentTask;
import com.pelvolin.solutionbank.tasks.SearchFieldsTask;
import com.pelvolin.solutionbank.tasks.SetAutoPayPriorityTask;
import com.pelvolin.solutionbank.tasks.SouSessionIdTask;
import com.pelvolin.solutionbank.tasks.TdsTask;
import com.pelvolin.solutionbank.units.KomplatResponseItem;
import com.pelvolin.solutionbank.units.finance_calendaer.FinanceCalendarNode;
import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import com.pelvolin.solutionbank.cards.fragments.FragmentMiniVypiskaWarrent;
import com.pelvolin.solutionbank.cards.fragments.FragmentTdsEdit;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAutoPl;
import com.pelvolin.solutionbank.credits.presentation.FragmentCreditsRouter;
import com.pelvolin.solutionbank.deposits.tasks.UpdateProductListTask;
import com.pelvolin.solutionbank.fragments_calendar.FragmentCalendarEventList;
import com.pelvolin.solutionbank.fragments_credits.FragmentCreditList;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepoNewLast;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepoNewUserInfo;
import com.pelvolin.solutionbank.fragments_deposits.FragmentNewDepositInfo;
import com.pelvolin.solutionbank.fragments_deposits.ZeroDepoNewLastFragment;
import com.pelvolin.solutionbank.fragments_payment.FragmentLookup;
import com.pelvolin.solutionbank.fragments_payment.FragmentTransfer;
import com.pelvolin.solutionbank.fragments_start.FragmentRatesPage;
import com.pelvolin.solutionbank.mpz.data.ArrayPairValue;
import com.pelvolin.solutionbank.mpz.data.CreditTransferModel;
import com.pelvolin.solutionbank.mpz.data.PairValue;
import com.pelvolin.solutionbank.mpz.data.SendDataCredit;
import com.pelvolin.solutionbank.mpz.data.builder.SendDataCreditBuilder;
import com.pelvolin.solutionbank.mpz.data.enums.ClaimType;
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditActivity;
import com.pelvolin.solutionbank.response.BaseResponseHandler;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.UUID;
import android.content.Intent;
import android.provider.Settings;
import com.pelvolin.solutionbank.adapters.ContactBankAdapter;
import com.pelvolin.solutionbank.cards.fragments.FragmentCardInfo;
import com.pelvolin.solutionbank.cards.order_card.model.OrderInfo;
import com.pelvolin.solutionbank.cards.send_pin.presentation.SendPinFragment;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.deposits.models.WebpayModel;
import com.pelvolin.solutionbank.fragments_credits.FragmentCreditAnceta;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepoAdd;
import com.pelvolin.solutionbank.nfc.FragmentNfcConfig;
import com.pelvolin.solutionbank.nfc.FragmentPayNfc;
import com.pelvolin.solutionbank.nfc.FragmentPayNfcStart;
import com.pelvolin.solutionbank.tasks.DepoAddConditionTask;
import com.pelvolin.solutionbank.tasks.OrderCreditTask;
import java.util.Date;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.widget.EditText;
import com.pelvolin.solutionbank.cards.fragments.FragmentBlockOperationDetail;
import com.pelvolin.solutionbank.cards.fragments.FragmentCardVypiskaDetail;
import com.pelvolin.solutionbank.classes.ClCardVypiska;
import com.pelvolin.solutionbank.classes.ClShetVypiska;
import com.pelvolin.solutionbank.classes.ClTran;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.fragments_credits.FragmentCreditVypiskaDetail;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositVypiskaDetail;
import com.pelvolin.solutionbank.fragments_deposits.FragmentNewDepoLst;
import com.pelvolin.solutionbank.fragments_deposits.FragmentRefillCurrentAccount;
import com.pelvolin.solutionbank.fragments_deposits.wrapper.UpdateDepositFilterWrapper;
import com.pelvolin.solutionbank.retail.data.RetailDto;
import com.pelvolin.solutionbank.retail.data.RetailTransferModel;
import com.pelvolin.solutionbank.retail.presentation.ui.RetailFragment;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCardPriority;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositFilter;
import com.pelvolin.solutionbank.fragments_payment.FragmentQuickPaymentEdit;
import org.apache.commons.text.StringEscapeUtils;
import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Spinner;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SwitchCompat;
import com.pelvolin.solutionbank.classes.classes_plategi.ClSchedule;
import com.pelvolin.solutionbank.response.ResponseHandler;
import com.pelvolin.solutionbank.tasks.GetFormattedCheck;
import com.pelvolin.solutionbank.utils.ReceiptShareHelper;
import de.hdodenhof.circleimageview.CircleImageView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.view.Gravity;
import com.pelvolin.solutionbank.classes_sys.ClEventProductItem;
import com.pelvolin.solutionbank.dialog.DlgChoice;
import com.pelvolin.solutionbank.fragments_credits.data.models.DictionaryTransferModel;
import com.pelvolin.solutionbank.fragments_credits.data.models.SelectionCardTransfersModel;
import com.pelvolin.solutionbank.fragments_credits.data.models.WindowTransferModel;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.AgreementCreditFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.ConditionsCreditFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.DictionaryFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.FillingApplicationFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.OffertFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.SelectionCardEnrollmentFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.SelectionCreditFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.VerifyUserDataFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.WindowQuestionnaireFragment;
import com.pelvolin.solutionbank.mpz.data.ErrorCreditModel;
import com.pelvolin.solutionbank.utils.PreferencesManager;
import com.pelvolin.solutionbank.utils.finance_calendar.CalendarDbHelper;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Besides drawer item clicks, view clicks and the product choice of DlgProductEventChoose, the
 * activity overrides many callbacks of its base class and interfaces, so a page can report an
 * action without knowing which screen or task will answer it.
 */
public class MainActivity extends BaseSignedActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, DlgProductEventChoose.DlgEventProductChooseListener {

    /**
     * Item id of the single delete entry that the action-mode menu adds; onActionItemClicked acts
     * on this id and ignores any other item.
     */
    private static final int ID_DEL = 1102;

    /**
     * Cached controller returned by getMainController and created on its first call;
     * initController builds a new MainController every time it runs and does not touch this field.
     */
    private MainController mController;
    /**
     * Floating search menu with a small entry (text search) and a full entry (search by fields),
     * both handled in onClick; onBackStackChanged shows it on the first level of the payment tree
     * and closes and hides it on every other page.
     */
    private FloatingActionMenu btnSearch;
    /**
     * Floating button that, while a FragmentCardAuto page is on top, opens the add-schedule dialog
     * through onNextFragment(id, autoPayment, 1); onBackStackChanged hides it when another page
     * comes on top.
     */
    private FloatingActionButton btnAddDeposit;
    /**
     * Extra toolbar view that both showImagedToolbar and showSimpleToolbar keep hidden.
     */
    private View toolbarImage;

    /**
     * Action bar height read once in onCreate; showSimpleToolbar restores the toolbar to it after
     * showImagedToolbar enlarged the toolbar for the dashboard look.
     */
    private int tHeight;
    /** Request code of the calendar permissions, and the code handed on to the calendar product choice. */
    private static final int REQUEST_CALENDAR = 2;
    /**
     * Code given to the last requestCalendarPermission call, kept so onRequestPermissionsResult
     * can pass it on after the system permission dialog returns; the dashboard tile passes an
     * empty code.
     */
    private String calendarCode = "";

    /**
     * Delete action mode of the payment tree page: onNextFragment(byte) starts it when a
     * FragmentCardPlateg is on top, and the back handler, the navigation drawer and the DelPayTask
     * result finish it through the inherited actionMode field.
     */
    private ActionMode.Callback callback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Adds one delete item with the system delete icon, shown in the bar itself when there
            // is room.
            menu.add(Menu.NONE, ID_DEL, Menu.NONE, R.string.menu_qp_del)
                    .setIcon(android.R.drawable.ic_menu_delete)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Nothing changes after creation, so false tells the framework that the menu was not
            // updated.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            // The page is looked up again at click time, because only the payment tree page can
            // supply the entries to delete.
            FragmentBase currentTag = (FragmentBase) getSupportFragmentManager().findFragmentByTag("page_main");

            if (item.getItemId() == ID_DEL) {
                if(currentTag instanceof FragmentCardPlateg){
                    FragmentCardPlateg fragmentCardPlateg = (FragmentCardPlateg) currentTag;
                    List<String> arrToDel = fragmentCardPlateg.onGetArrForDel();
                    // A null list from the page shows the nothing-to-delete alert and sends no
                    // request.
                    if (arrToDel == null) {
                        DialogManager.showAlertMessage(MainActivity.this, R.string.nothingTodel);
                    } else {
                        // The request uses the action ExcludeFromTree with diType set to the
                        // product id; DelPayTask also gets the selected ids and the page's current
                        // path, and its result arrives in onTaskComplete as type 21, which
                        // finishes this action mode and pops the tree pages.
                        String action = "ExcludeFromTree";
                        ClBaseBankObj curIbarsType = mainSys.findObjByCode(fragmentCardPlateg.getProductId());
                        final Map<String, String> params = curIbarsType.getMap(mainSys.getUser(), action);
                        params.put("diType", curIbarsType.getId());

                        try {
                            getmAsyncTaskManager().setupTask(new DelPayTask(MainActivity.this, params, curIbarsType.getId(), getSessionId(), arrToDel, fragmentCardPlateg.getArr()));
                        } catch (NoInetException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

            // The field is cleared first, so onBackPressed and the task handlers no longer see an
            // open action mode; then the tree page leaves its selection state.
            actionMode = null;
            FragmentBase currentTag = (FragmentBase) getSupportFragmentManager().findFragmentByTag("page_main");

            if (currentTag instanceof FragmentCardPlateg)
                ((FragmentCardPlateg) currentTag).stopActionMode();
        }

    };

    /**
     * Sets up the toolbar, the floating buttons and the drawer, fills the drawer header from the
     * signed-in user, and on a fresh start opens the first page and the startup dialogs; the NFC
     * intro check at the end runs on every creation, including after recreation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // rootView anchors the snack alerts that several handlers below show.
        rootView = findViewById(R.id.rootView);
        // Set up the action bar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarImage = findViewById(R.id.toolbarImage);

        setSupportActionBar(toolbar);

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(null);
        }

        tHeight = Utils.getActionBarHeight(this);

        btnSearch = (FloatingActionMenu) findViewById(R.id.btnSearch);
        // Both search entries and the add button report to this activity's onClick, which tells
        // them apart by view id.
        findViewById(R.id.btnSearchSmall).setOnClickListener(this);
        findViewById(R.id.btnSearchFull).setOnClickListener(this);
        btnAddDeposit = (FloatingActionButton) findViewById(R.id.btnAddDeposit);
        btnAddDeposit.setOnClickListener(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);

        Menu leftMennu = navigationView.getMenu();
        // During MSI registration the drawer hides the main page and settings entries.
        leftMennu.findItem(R.id.nav_main).setVisible(!isMsiRegistration());
        leftMennu.findItem(R.id.nav_sett).setVisible(!isMsiRegistration());

        LayoutInflater inflater = getLayoutInflater();

        View headerView = inflater.inflate(R.layout.drawer_header_in, navigationView, false);
        navigationView.addHeaderView(headerView);
        TextView vers = (TextView) headerView.findViewById(R.id.txtVer);
        addAppVersion(vers);

        // The header shows the user's full name and, when the user has a last-visit time, that
        // time in the drawer caption; an empty time hides the line.
        if (mainSys != null && mainSys.getUser() != null) {
            TextView tvFIO = (TextView) headerView.findViewById(R.id.txtFIO);
            tvFIO.setText(mainSys.getUser().getFullName());

            TextView last_time = (TextView) headerView.findViewById(R.id.last_time);
            if (TextUtils.isEmpty(mainSys.getUser().getLastTime()))
                last_time.setVisibility(View.GONE);
            else {
                last_time.setText(
                        getString(R.string.last_time_drawer_caption,
                                getMainSys().getUser().getLastTime()));
                last_time.setVisibility(View.VISIBLE);
            }
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // savedInstanceState is null only on a fresh start; after recreation the fragment manager
        // restores the pages itself, so the first page and the startup dialogs are not added a
        // second time.
        if (savedInstanceState == null) {
            FragmentBase f = null;
            // In MSI registration the first page is the deposit list when BLOCK_NEW_MSI_IMPL is
            // set; otherwise it is the dashboard, and a user without any product also gets the
            // welcome dialog.
            if (isMsiRegistration())
                if (Constants.AppConfig.BLOCK_NEW_MSI_IMPL) {//регестрация в МСИ
                    f = FragmentDepositList.newInstance();
                } else {
                    f = FragmentDashboard.newInstance();
                    if (getMainSys() != null && !getMainSys().hasProducts())
                        showMsiWelcomeDlg();
                }
            else
                f = FragmentDashboard.newInstance();

            // The first page is started with no previous page to stack on.
            Utils.startFragment(fragmentManager, null, f, true, false, null);
            setNavIcon();
            // Startup dialogs appear only when no app update is required: a demo session gets the
            // demo warning, a normal session the list of expired cards.
            if (mainSys != null && !mainSys.isNeedUpdate()) {
                if (mainSys.isDemoMode())
                    showDemoLoginWarning();
                else
                    showECardExpDateDialog();
            }
        }

        int isNfc = 0;
        // Проверка на использование NFC
        if (mainSys.getUser().getPin() != null) {
            isNfc = getPreferences().getInt("is_nfc_use", 0);
        } else {
            SharedPreferences.Editor pedit = getPreferences().edit();
            pedit.putInt("is_nfc_use", 0);
            pedit.apply();
        }

        // getDefaultAdapter gives null on devices without NFC, which skips the intro branch below.
        NfcManager nfcManager = (NfcManager) getSystemService(NFC_SERVICE);
        NfcAdapter mNfcAdapter = nfcManager.getDefaultAdapter();
        // Show the NFC intro page when the device has NFC, it has not been shown yet and a PIN is set
        if (mNfcAdapter != null && isNfc == 0 && mainSys.getUser().getPin() != null) {
            // The intro is not pushed over the settings page; otherwise the back stack is cleared,
            // the intro page is stacked on the current main page, and its logo goes into the
            // action bar.
            if (!Utils.checkCurrentFragment(fragmentManager, FragmentSett.class, "page_main")) {
                FragmentNfcInfoFirst fInto = FragmentNfcInfoFirst.newInstance();
                if (fInto != null) {
                    clearPopBackStack();
                    Utils.startFragment(fragmentManager,
                            fragmentManager.findFragmentByTag("page_main"),
                            fInto,
                            false,
                            true,
                            mainSys);

                }
                getSupportActionBar().setLogo(fInto.getImgId());
            }

            // In this branch the toolbar gets the back arrow and the simple style even when the
            // settings page kept its place; in the else branch setNavIcon styles it from the
            // current page.
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_cover);
            showSimpleToolbar();
        } else
            setNavIcon();
    }

    /**
     * Lists the expired cards the user has not muted, a card being muted by a true preference
     * under "exluce_card_id_" plus its id. Each line is the masked number followed by a state text
     * chosen by the remaining day count: above 0 the days are printed in words by Joda-Time's
     * PeriodFormat for the default locale (3 days gives "3 days" in English), exactly 0 uses
     * cardExpired2, a negative count cardExpired.
     */
    private void showECardExpDateDialog() {
        List arrCard = mainSys.getArrCard();

        List<ClCard> expiredCards = new ArrayList<>();

        builder.setLength(0);
        builder.append(getString(R.string.card_exp_date_dlg_text));

        // getArrCard returns a raw list, so it is cast to List<ClCard> to read the card fields.
        for (ClCard c : (List<ClCard>) arrCard) {
            if (c.isExpired() && !getPreferences().getBoolean("exluce_card_id_" + c.getId(), false)) {
                expiredCards.add(c);
                builder.append(c.getcMaskedNumber());
                builder.append(" ");

                if (c.getExpDateCountDay() > 0) {
                    Period period = new Period(0, 0, 0,
                            c.getExpDateCountDay(), 0, 0, 0, 0);

                    PeriodFormat.wordBased(Locale.getDefault()).print(period);
                    builder.append(getString(R.string.cardExpired1,
                            PeriodFormat.wordBased(Locale.getDefault()).print(period)));
                } else if (c.getExpDateCountDay() == 0) {
                    builder.append(getString(R.string.cardExpired2));
                } else
                    builder.append(getString(R.string.cardExpired));

                builder.append("\n");
            }
        }

        // The dialog appears only when at least one card is listed; the delay button just closes
        // it, so the same cards are listed again at the next start.
        if (expiredCards.size() > 0) {
            AlertDialog.Builder expDate = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

            expDate.setMessage(builder.toString());
            expDate.setPositiveButton(R.string.delay, null);
            // The never-show-again button stores true under each listed card's key, which the
            // filter above then skips on later starts.
            expDate.setNegativeButton(R.string.no_show_again, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferences.Editor p = getPreferences().edit();
                    Iterator<ClCard> iterator = expiredCards.iterator();
                    while (iterator.hasNext())
                        p.putBoolean("exluce_card_id_" + iterator.next().getId(), true).apply();
                    p.apply();
                }
            });
            expDate.show();
        }
    }


    /**
     * Closes the drawer, then handles the item: main clears the back stack unless the dashboard is
     * already on top, finishing an open action mode first; contacts and settings open a fresh page
     * over a cleared stack unless already shown; exit logs out; news starts AllNewsTask, whose
     * result (type 1) opens FragmentNews. Returning false tells NavigationView not to mark the
     * item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawerLayout.closeDrawers();
        FragmentManager fm = getSupportFragmentManager();
        BaseTypizedFragment newFragment = null;
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_main:
                if (!Utils.checkCurrentFragment(fm, FragmentDashboard.class, "page_main")) {

                    if (actionMode != null) {
                        actionMode.finish();
                        actionMode = null;
                    }
                    clearPopBackStack();
                }
                break;
            case R.id.nav_contacts:
                if (!Utils.checkCurrentFragment(fm, FragmentLoginContactsPage.class, "page_main")) {
                    newFragment = new FragmentLoginContactsPage();
                }
                break;
            case R.id.nav_sett:
                if (!Utils.checkCurrentFragment(fm, FragmentSett.class, "page_main")) {
                    newFragment = FragmentSett.newInstance(0);
                }
                break;
            case R.id.nav_exit:
                LogOut(false);
                break;
            case R.id.nav_news:
                loadNews();
                break;
        }

        if (newFragment != null) {
            clearPopBackStack();// clear the back stack before opening the new page
            Utils.startFragment(fm, fm.findFragmentByTag("page_main"), newFragment, false, true, mainSys);
        }

        return false;
    }

    /**
     * Single handler for finished tasks: it unlocks the page's UI, then switches on the task type
     * and casts the task to the class that reports that type. The variable fragment holds a page
     * to push at the end on top of current; cases that pop pages look current up again so the new
     * page stacks on what is then on top, and cases that return early push nothing.
     */
    @Override
    public void onTaskComplete(BaseTask task) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment current = fragmentManager.findFragmentByTag("page_main");
        Fragment fragment = null;
        if (current instanceof FragmentBase) {
            ((FragmentBase) current).unLockUI();
        }
        switch (task.getTaskType()) {
            // News result: the stack is cleared and the news page opens on what remains.
            case 1:
                clearPopBackStack();
                current = fragmentManager.findFragmentByTag("page_main");
                fragment = FragmentNews.newInstance(((AllNewsTask) task).getNews());
                break;
            // Type 2, like every type without its own case, goes to the base activity's handler.
            case 2:
                super.onTaskComplete(task);
                break;
            // Rename result of renameDlg, whose type codes are listed there: the new name is
            // stored on the product, the product is passed to mainSys.addDObject, and the open
            // page's title or the card list is refreshed.
            case 6:
                CustomNameTask customNameTask = (CustomNameTask) task;
                FragmentBase fragmentBase = (FragmentBase) current;
                switch (customNameTask.getType()) {
                    case 1:
                    case 2:
                        ClDeposit clDeposit = mainSys.findDepositbyId(customNameTask.getId());
                        clDeposit.setMyName(customNameTask.getName());
                        mainSys.addDObject(new ClProductItem(3, clDeposit.getId()));
                        if (fragmentBase != null) {
                            fragmentBase.setTitleString(clDeposit.getFullName());
                        }
                        setNavIcon();
                        break;
                    case 3:
                        ClCard clCard = mainSys.findCardbyId(customNameTask.getId());
                        clCard.setMyName(customNameTask.getName());
                        mainSys.addDObject(new ClProductItem(1, clCard.getId()));
                        if (current instanceof FragmentCardListNew) {
                            ((FragmentCardListNew) current).updateCardBalance();
                        }
                        break;
                    case 4:
                        ClCredit clCredit = mainSys.findCreditbyId(customNameTask.getId());
                        clCredit.setMyName(customNameTask.getName());
                        mainSys.addDObject(new ClProductItem(4, clCredit.getId()));
                        if (fragmentBase != null) {
                            fragmentBase.setTitleString(clCredit.getFullName(this));
                        }
                        setNavIcon();
                        break;
                }
                if (current instanceof ProductActionListener) {
                    ((ProductActionListener) current).notifyAdapter();
                }
                break;
            // Balance result: errors the task could not handle are joined into one alert with a
            // blank line between them, so errors A and B give "A\n\nB"; a blocked card is marked
            // invalid with its own alert, any other card found takes the new amount.
            case 7:
                CardBalanceTask cardBalanceTask = (CardBalanceTask) task;
                List<KomplatResponseItem> respItems = cardBalanceTask.getRespItems();
                builder.setLength(0);
                for (KomplatResponseItem item : respItems) {
                    if (item.isHasUnhandledError()) {
                        if (builder.length() > 0) {
                            builder.append("\n\n");
                        }
                        builder.append(item.getErrorMessage());
                    } else {
                        ClCard card = mainSys.findCardbyId(item.getId());
                        if (card != null) {
                            if (item.isBlocked()) {
                                card.setUnValid();
                                DialogManager.showAlertMessage(this, item.getErrorMessage());
                            } else {
                                card.setAmount(item.getAmount());
                            }
                            mainSys.addDObject(new ClProductItem(1, card.getId()));
                        }
                    }
                    // For the finance objective the first item calls onNextFragment(8), which on
                    // the dashboard starts PrepareFinancesTask (result type 60). This break leaves
                    // only the for loop, so the balance refresh and the alerts after the loop
                    // still run.
                    if (cardBalanceTask.getTaskObjective() == BaseTask.TaskObjective.OBJECTIVE_FOR_FINANCE) {
                        onNextFragment((byte) 8);
                        break;
                    }
                    // On the card list page the right toolbar button is rebuilt after each item.
                    if (current instanceof FragmentCardListNew) {
                        createRightBtn(3);
                    }
                }
                updateCardsBalance();
                if (builder.length() > 0) {
                    DialogManager.showAlertMessage(this, builder.toString());
                }
                // A page with a product adapter is redrawn; if the webpay page was on top it is
                // popped and the card list under it, when there is one, reloads its balances.
                if (current instanceof ProductActionListener) {
                    ((ProductActionListener) current).notifyAdapter();
                } else if (current instanceof WebpayFragment) {
                    fragmentManager.popBackStackImmediate();
                    Fragment fragment1 = fragmentManager.findFragmentByTag("page_main");
                    if (fragment1 instanceof FragmentCardListNew) {
                        ((FragmentCardListNew) fragment1).updateCardBalance();
                    }
                }
                break;
            // History result, used only for type 2, the type onGetProductVypiska passes for card
            // history: the list and its period are cached on the product and the history page, if
            // on top, shows them.
            case 8:
                CardHistoryTask cardHistoryTask = (CardHistoryTask) task;
                current = fragmentManager.findFragmentByTag("page_main");
                if (cardHistoryTask.getType() == 2) {
                    ClBaseBankObj card = mainSys.findObjByCode(cardHistoryTask.getProductId());
                    card.setArrArchieve(cardHistoryTask.getHistoryList());
                    card.setDtFromA(cardHistoryTask.getStartDate().getTime());
                    card.setDtEndA(cardHistoryTask.getEndDate().getTime());
                    if (current instanceof FragmentPeriodCardHistory) {
                        ((FragmentPeriodCardHistory) current).onHistoryLoad(cardHistoryTask.getHistoryList());
                    }
                }
                break;
            // Block result of the confirm dialog in onNextFragment(byte, String): the card takes
            // the validity the server reports, the page redraws balances, and any text the task
            // collected is shown.
            case 9:
                CardBlockTask cardBlockTask = (CardBlockTask) task;
                ClCard clCard = mainSys.findCardbyId(cardBlockTask.getNumber());
                if (cardBlockTask.isValid()) {
                    clCard.setValid();
                } else {
                    clCard.setUnValid();
                }
                if (current instanceof FragmentBase) {
                    ((FragmentBase) current).updateCardBalance();
                }
                if (cardBlockTask.getBuilder().length() != 0) {
                    DialogManager.showAlertMessage(this, cardBlockTask.getBuilder().toString());
                }

                break;
            // Payment fields result: from the tree or payment choice page a new
            // FragmentCardPlategMaker opens; on the maker itself the next step is appended, or for
            // a reload the maker is replaced; from the quick payment list the maker opens with
            // that quick payment.
            case 13: {
                PayFieldTask payFieldTask = (PayFieldTask) task;
                if (current instanceof FragmentCardPlateg || current instanceof FragmentPaymentChoose) {
                    fragment = FragmentCardPlategMaker.newInstance(payFieldTask.getId(), payFieldTask.getArr(), payFieldTask.getClPayStep());
                } else if (current instanceof FragmentCardPlategMaker) {
                    if (!payFieldTask.isReload()) {
                        ((FragmentCardPlategMaker) current).makeNextStep(payFieldTask.getClPayStep());
                    } else {
                        // reload: replace the current payment screen with a fresh one
                        FragmentCardPlategMaker maker = FragmentCardPlategMaker.newInstance(payFieldTask.getId(), payFieldTask.getArr(),
                                payFieldTask.getClPayStep(), payFieldTask.getQuickPayment());
                        fragmentManager.popBackStackImmediate();
                        Utils.startFragment(fragmentManager, current, maker, false, false, mainSys);
                        // Returning here skips the common push at the end, since the replacement
                        // maker was started above.
                        return;
                    }
                } else if (current instanceof FragmentQuickPayments) {
                    fragment = FragmentCardPlategMaker.newInstance(payFieldTask.getId(), payFieldTask.getArr(),
                            payFieldTask.getClPayStep(), payFieldTask.getQuickPayment());
                }
                break;
            }
            // Statement result. The task type follows onGetProductVypiska: 1 card, 3 deposit, 4
            // credit, and 10 for a current account, which is cached on no product here but still
            // reaches a deposit statement page on top. Rows and period are cached on the product
            // before the page on top is given the rows.
            case 14: {
                current = fragmentManager.findFragmentByTag("page_main");
                ProductVypiskaTask productVypiskaTask = (ProductVypiskaTask) task;
                int vypiskaType = productVypiskaTask.getType();
                if (vypiskaType == 1) {
                    ClCard card = getMainSys().findCardbyId(productVypiskaTask.getCardHash());
                    if (card != null) {
                        card.setArrVypiska(productVypiskaTask.getClShetVypiska());
                        card.setDtFromV(productVypiskaTask.getDateFrom().getTime());
                        card.setDtEndV(productVypiskaTask.getDateTo().getTime());
                    }
                } else if (vypiskaType == 3) {
                    ClDeposit deposit = getMainSys().findDepositbyId(productVypiskaTask.getId());
                    if (deposit != null) {
                        deposit.setArrDepositVypiska(productVypiskaTask.getClShetVypiska());
                        deposit.setDtFromD(productVypiskaTask.getDateFrom().getTime());
                        deposit.setDtEndD(productVypiskaTask.getDateTo().getTime());
                    }
                } else if (vypiskaType == 4) {
                    ClCredit credit = getMainSys().findCreditbyId(productVypiskaTask.getId());
                    if (credit != null) {
                        credit.setArrCreditVypiska(productVypiskaTask.getClShetVypiska());
                        credit.setDtFromD(productVypiskaTask.getDateFrom().getTime());
                        credit.setDtEndD(productVypiskaTask.getDateTo().getTime());
                    }
                }
                if (current instanceof FragmentPeriodCreditVypiska) {
                    FragmentPeriodCreditVypiska vypiska = (FragmentPeriodCreditVypiska) current;
                    vypiska.onDataLoad(productVypiskaTask.getClShetVypiska());
                    if (!productVypiskaTask.isFullSum()) {
                        vypiska.setFullSum(productVypiskaTask.getFullSum());
                    }
                } else if (current instanceof FragmentPeriodDepositVypiska) {
                    ((FragmentPeriodDepositVypiska) current).onDataLoad(productVypiskaTask.getClShetVypiska());
                } else if (!(current instanceof FragmentCardListNew) && current instanceof FragmentPeriodCardStatement) {
                    ((FragmentPeriodCardStatement) current).onDataLoad(productVypiskaTask.getClShetVypiska());
                }
                break;
            }
            // Quick payment result. onNextFragment(int, ClQuickPayment) sets the task type: event
            // 3 gives 1, event 4 gives 2, event 5 gives 3 and event 6 gives 4. Type 3 needs no
            // further action here; types 1 and 2 pop the top page first, so current becomes the
            // page below it.
            case 17:
                AddQuickPaymentTask addQuickPaymentTask = (AddQuickPaymentTask) task;
                if (addQuickPaymentTask.getType() == 3) return;
                if (addQuickPaymentTask.getType() == 1 || addQuickPaymentTask.getType() == 2) {
                    getSupportFragmentManager().popBackStackImmediate();
                    current = fragmentManager.findFragmentByTag("page_main");
                }
                boolean addPAyment = current instanceof FragmentCardCheck;
                // Type 4 on the receipt page swaps the stored quick payment with the same id for
                // the new one, which goes to the end of the list, redraws each quick payment list
                // the manager holds and the receipt page, and returns; with no matching id nothing
                // is swapped.
                if (addPAyment && addQuickPaymentTask.getType() == 4) {
                    DialogManager.showAlertMessage(this, getString(R.string.update_quick_success_message));
                    ClQuickPayment payment = getMainSys().findQuickById(addQuickPaymentTask.getQuickPayment().getIdQ());
                    if (payment != null) {
                        getMainSys().getQuickPayments().remove(payment);
                        getMainSys().getQuickPayments().add(addQuickPaymentTask.getQuickPayment());
                        //refresh fragments
                        for (Fragment f : fragmentManager.getFragments()) {
                            if (f instanceof FragmentQuickPayments) {
                                ((FragmentQuickPayments) f).notifyAdapter();
                            }
                            if (f instanceof FragmentCardCheck) {
                                ((FragmentCardCheck) current).onQuickSuccessAdd();
                            }
                        }
                    }
                    return;
                }
                // Otherwise the payment is replaced in place: with A, B, C and id B, index stops
                // at 1, B is removed and the new B is inserted back at 1; an id not in the list
                // leaves index at the list size, so the payment is appended.
                mainSys.getUser().setHasQuick(true);
                int index = 0;
                if (mainSys.getQuickPayments() != null) {
                    ClQuickPayment payment = addQuickPaymentTask.getQuickPayment();
                    for (ClQuickPayment quickPayment : mainSys.getQuickPayments()) {
                        if (quickPayment.getIdQ().equals(payment.getIdQ())) {
                            // Breaking right after remove keeps the for-each iterator from
                            // advancing over the changed list, which would throw
                            // ConcurrentModificationException.
                            mainSys.getQuickPayments().remove(index);
                            break;
                        }
                        index++;
                    }
                    mainSys.getQuickPayments().add(index, payment);
                }
                // Type 4 with the receipt page already returned above, so here the receipt page is
                // told only for type 1.
                if (addPAyment && (addQuickPaymentTask.getType() == 1 || addQuickPaymentTask.getType() == 4)) {
                    ((FragmentCardCheck) current).onQuickSuccessAdd();
                }

                // Type 1 ends with the added alert and a dashboard refresh; type 2 on the quick
                // payment list redraws it, shows the updated alert and returns before
                // updateDashboard.
                if (addQuickPaymentTask.getType() == 1) {
                    DialogManager.showAlertMessage(this, getString(R.string.add_quick_success_message));
                } else if (current instanceof FragmentQuickPayments && addQuickPaymentTask.getType() == 2) {
                    ((FragmentQuickPayments) current).notifyAdapter();
                    DialogManager.showAlertMessage(this, getString(R.string.update_quick_success_message));
                    return;
                }
                updateDashboard();
                break;
            // Removal result: only while the quick payment list is on top, the first payment with
            // the removed id is dropped from the shared list and the list redraws; the break again
            // avoids iterating a changed list.
            case 18:
                if (current instanceof FragmentQuickPayments) {
                    for
                    (ClQuickPayment clQuickPayment :
                            mainSys.getQuickPayments()) {
                        if (clQuickPayment.getIdQ().equals(((RemoveQuickPaymentTask) task).getPaymentId())) {
                            mainSys.getQuickPayments().remove(clQuickPayment);
                            break;
                        }
                    }
                    ((FragmentQuickPayments) current).notifyAdapter();
                }
                break;
            // Payment result. A new erip id from the server replaces the user's; the payment
            // page's arguments "_id" and "_arr" give the product and the service path, and the
            // receipt needs a refresh when that service is excluded or, for paths longer than one,
            // when its parent asks for a refresh.
            case 19: {
                PayTask payTask = (PayTask) task;
                if (payTask.getNewEripId() != null) {
                    mainSys.getUser().setEripId(payTask.getNewEripId());
                }
                current = fragmentManager.findFragmentByTag("page_main");
                ClBaseBankObj obj = getMainSys().findObjByCode(current.getArguments().getString("_id"));
                String[] arr = current.getArguments().getStringArray("_arr");
                boolean refresh = false;
                if (obj != null) {
                    ClPlateg plateg = obj.getPlateg(arr);
                    refresh = plateg != null && plateg.isExclude();
                    ClPlateg paymentParent = null;
                    if (arr != null && arr.length > 1) {
                        paymentParent = obj.getPaymentParent(arr);
                    }
                    if (paymentParent != null && paymentParent.isRefresh()) {
                        refresh = true;
                    }
                }
                ClQuickPayment quickPayment;
                // Receipt type: on the maker it becomes 9 when a refresh is needed, else 1 for a
                // payment not started from a quick payment, and otherwise stays 2; from any other
                // page it is 1 with no quick payment to offer.
                int checkType = 2;
                if (current instanceof FragmentCardPlategMaker) {
                    FragmentCardPlategMaker maker = (FragmentCardPlategMaker) current;
                    quickPayment = maker.createQuickPayment();
                    if (refresh) {
                        checkType = 9;
                    } else if (!maker.isPaymentFromQuick()) {
                        checkType = 1;
                    }
                } else {
                    checkType = 1;
                    quickPayment = null;
                }
                // For a card the stored amount is reset with mainSys.resetAmount and the card is
                // passed to addDObject; other products take the balance the server returned, when
                // there is one.
                if (obj != null) {
                    if (obj instanceof ClCard) {
                        mainSys.resetAmount(payTask.getId());
                        mainSys.addDObject(new ClProductItem(1, payTask.getId()));
                    } else if (payTask.getBalance() != null) {
                        obj.setAmount(payTask.getBalance());
                    }
                }
                // The maker is popped first, then the loop below pops each search-result tree page
                // on top, so the receipt is pushed on the page that remains.
                fragmentManager.popBackStackImmediate();
                // leave the search result screens as well
                current = fragmentManager.findFragmentByTag("page_main");
                while (current instanceof FragmentCardPlateg && ((FragmentCardPlateg) current).isSearch()) {
                    fragmentManager.popBackStackImmediate();
                    current = fragmentManager.findFragmentByTag("page_main");
                }
                fragment = FragmentCardCheck.newInstance(payTask.getId(), payTask.getStrBody(), payTask.getPaymentID(), quickPayment, checkType,
                        Utils.getClMotsnyiCard(mainSys, payTask.getPaymentID(), payTask.getAmount(), payTask.getCurrency(), payTask.getTimeSys()),
                        payTask.getTimeSys());
                break;
            }
            // Quick payments loaded: the list replaces the shared one, and a null or empty list
            // shows an alert instead of the list page.
            case 16:
                mainSys.setQuickPayments(((GetQuickPaymentsTask) task).getQuickPayments());

                if (mainSys.getQuickPayments() != null && mainSys.getQuickPayments().size() > 0) {
                    fragment = FragmentQuickPayments.newInstance(((GetQuickPaymentsTask) task).getProductId());
                } else {
                    DialogManager.showAlertMessage(this, R.string.noQuck, R.string.alertW);
                }
                break;
            // Result of the erip dialog in onNextFragment(byte): the new id is stored, and when
            // the user then no longer counts as erip the cached service map is cleared.
            case 3:
                EripTask eripTask = (EripTask) task;
                mainSys.getUser().setEripId(eripTask.getNumber());
                if (!mainSys.getUser().isErip()) {
                    mainSys.clearMapUslug();
                }
                DialogManager.showSnackAlertMessage(rootView, R.string.eripSucces);
                break;
            // One-click list: shown through the payment controller when the service map has
            // entries, otherwise an alert.
            case 46:
                OneClickTask oneClickTask = (OneClickTask) task;
                if (oneClickTask.getMapPUslug() != null && oneClickTask.getMapPUslug().size() != 0) {
                    getController().getPaymentController().showOneClickList(oneClickTask.getId(), oneClickTask.getMapPUslug());
                } else {
                    DialogManager.showAlertMessage(this, R.string.noOneCLick);
                }
                break;
            // Auto payment save result. lType 2 matches the byte 2 that
            // deletePaymentFromPaymentTree and the delete dialog pass, lType 1 the rename dialog;
            // the auto payment page takes the new field list, the schedule or the amount,
            // whichever the task carries.
            case 43: {
                AutoSaveCounterTask autoSaveCounterTask = (AutoSaveCounterTask) task;
                if (current instanceof FragmentCardPlateg) {
                    if (autoSaveCounterTask.getlType() == 2) {
                        ((FragmentCardPlateg) current).notifyDelete();
                    }
                } else if (current instanceof FragmentCardAuto) {
                    if (autoSaveCounterTask.getArrayList() != null) {
                        ((FragmentCardAuto) current).notifyChange(autoSaveCounterTask.getArrayList());
                    } else if (autoSaveCounterTask.getClSchedule() != null) {
                        ((FragmentCardAuto) current).notifyChange(autoSaveCounterTask.getClSchedule(), autoSaveCounterTask.getType(),
                                autoSaveCounterTask.getAmount());
                    } else {
                        ((FragmentCardAuto) current).notifyChange(autoSaveCounterTask.getAmount());
                    }
                } else if (current instanceof FragmentCardAutoPlLst) {
                    byte lType = autoSaveCounterTask.getlType();
                    if (lType == 1) {
                        ((FragmentCardAutoPlLst) current).notifyC(autoSaveCounterTask.getName());
                    } else if (lType == 2) {
                        ((FragmentCardAutoPlLst) current).notifyDel();
                    }
                }
                // For type 'A' the user is asked whether to go on to the card priority page; yes
                // pops the auto payment page and builds that page from the list of the
                // FragmentCardAutoPlLst it expects underneath.
                if (autoSaveCounterTask.getType() == 'A') {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                    dialogBuilder.setMessage(R.string.addNewAuto);
                    dialogBuilder.setPositiveButton(R.string.btnYes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FragmentManager manager = MainActivity.this.getSupportFragmentManager();
                            manager.popBackStackImmediate();
                            Fragment listFragment = manager.findFragmentByTag("page_main");
                            Utils.startFragment(manager, listFragment,
                                    FragmentCardPriorityPl.newInstance(((FragmentCardAutoPlLst) listFragment).getList()), false, true,
                                    MainActivity.this.mainSys);
                        }
                    });
                    dialogBuilder.setNegativeButton(R.string.btnNo, null);
                    dialogBuilder.show();
                }
                break;
            }
            // One-click field result: the start page row at poz is updated, and the maker for that
            // payment's last step opens when state and typeP are both 1 or when the task is the
            // last one; otherwise nothing opens.
            case 47: {
                OneClickFieldTask oneClickFieldTask = (OneClickFieldTask) task;
                if (current instanceof FragmentOneCLickStart) {
                    FragmentOneCLickStart start = (FragmentOneCLickStart) current;
                    start.update(oneClickFieldTask.getPoz(), oneClickFieldTask.getState(), oneClickFieldTask.getTypeP(),
                            oneClickFieldTask.getErr(), oneClickFieldTask.getStepNews());
                    FragmentCardPlategMaker maker;
                    if (oneClickFieldTask.getState() == 1 && oneClickFieldTask.getTypeP() == 1) {
                        ClPlategOneClick pay = start.getPay(oneClickFieldTask.getPoz());
                        maker = FragmentCardPlategMaker.newInstance(oneClickFieldTask.getId(), new String[]{pay.getId()},
                                (ClPayStepNew) pay.getSteps().get(pay.getSteps().size() - 1), oneClickFieldTask.getPoz());
                    } else {
                        maker = null;
                    }
                    if (oneClickFieldTask.getIsLast()) {
                        ClPlategOneClick pay = start.getPay(oneClickFieldTask.getPoz());
                        maker = FragmentCardPlategMaker.newInstance(oneClickFieldTask.getId(), new String[]{pay.getId()},
                                (ClPayStepNew) pay.getSteps().get(pay.getSteps().size() - 1), oneClickFieldTask.getPoz());
                    }
                    fragment = maker;
                }
                break;
            }
            // Session id result: the maker takes the new session id before its next step is built.
            case 27:
                SouSessionIdTask souSessionIdTask = (SouSessionIdTask) task;
                if (current instanceof FragmentCardPlategMaker) {
                    ((FragmentCardPlategMaker) current).setSessionId(souSessionIdTask.getkSessionId());
                    ((FragmentCardPlategMaker) current).makeNextStep(souSessionIdTask.getClPayStep());
                }
                break;
            // Priority result of startAutoClick: the auto payment list opens only when both the
            // source list and the auto payment list are non-empty; an empty source list gives
            // neither page nor alert.
            case 50:
                CardPriorityTask cardPriorityTask = (CardPriorityTask) task;
                if (cardPriorityTask.getList() != null && cardPriorityTask.getList().size() > 0) {
                    if (cardPriorityTask.getArrayList() != null && !cardPriorityTask.getArrayList().isEmpty()) {
                        fragment = FragmentCardAutoPlLst.newInstance(cardPriorityTask.getList(), cardPriorityTask.getArrayList());
                    } else {
                        DialogManager.showAlertMessage(this, R.string.noAuto, R.string.alertW);
                    }
                }
                break;
            // Priority save result: the priority page is popped, the auto payment list under it
            // takes the saved order, and a success alert follows.
            case 51:
                SetAutoPayPriorityTask setAutoPayPriorityTask = (SetAutoPayPriorityTask) task;
                getSupportFragmentManager().popBackStackImmediate();
                current = fragmentManager.findFragmentByTag("page_main");
                if (current instanceof FragmentCardAutoPlLst) {
                    ((FragmentCardAutoPlLst) current).setList(setAutoPayPriorityTask.getList());
                }
                DialogManager.showAlertMessage(this, R.string.cardPrioritetOk);
                break;
            // Receipt loaded by the request in onNextFragment(String, ClTran, int); the receipt
            // page opens with the transaction's id and time.
            case 10:
                CheckTask checkTask = (CheckTask) task;
                showCheckScreen(checkTask.getProduct() != null?checkTask.getProduct().getId() : null, checkTask.getCheck(), checkTask.getClTran().getId(), checkTask.getClTran().getTransactionTime());
                break;
            // Delete result: the action mode ends, the deleted services are cleared from the
            // card's tree, and pages are popped back along the path.
            case 21:
                DelPayTask delPayTask = ((DelPayTask) task);
                if (actionMode != null) {
                    actionMode.finish();
                }
                actionMode = null;
                if (current instanceof FragmentCardPlateg) {
                    ClBaseBankObj card = mainSys.findCardbyId(((FragmentCardPlateg) current).getProductId());
                    if (delPayTask.getArr() != null) {
                        card.clearUsluga(delPayTask.getArr());
                        for (int i = delPayTask.getArr().length - card.clearUsluga(delPayTask.getArr()) - 1; i >= 0; i--) {
                            fragmentManager.popBackStackImmediate();
                        }
                    }
                }
                break;
            // Limits result of loadTransferLimits: the array is stored and onNextFragment(type,
            // cardId) continues for the page on top; a null array shows the no-limits alert.
            case 30:
                RefLimitTask refLimitTask = (RefLimitTask) task;
                if (getMainSys() != null) {
                    if (refLimitTask.getJsonArray() != null) {
                        getMainSys().setArrLimit(refLimitTask.getJsonArray());
                        onNextFragment((byte) refLimitTask.getType(), refLimitTask.getCardId());
                    } else {
                        DialogManager.showAlertMessage(this, getString(R.string.no_load_limits));
                    }
                }
                break;
            // Service tree result. From the payment choice page or the dashboard the whole tree
            // and the card priority are stored on the product and the root tree page opens, titled
            // for charity or erip.
            case 11:
                PlategTask plategTask = ((PlategTask) task);
                if (!TextUtils.isEmpty(plategTask.getErip())) {
                    mainSys.getUser().setEripId(plategTask.getErip());
                }
                ClBaseBankObj card = mainSys.findObjByCode(plategTask.getId());
                if (current instanceof FragmentPaymentChoose || current instanceof FragmentDashboard) {
                    card.setMapPUslug(plategTask.getMapPUslug());
                    card.setPaymentCardsPriority(plategTask.getList());
                    fragment = FragmentCardPlateg.newInstance(plategTask.getId(), null, getString(plategTask.isCharity() ? R.string.title_charity : R.string.erip_title), null, null, card.getPaymentCardsPriority());
                } else if (current instanceof FragmentCardPlateg || current instanceof FragmentCardSearchField) {
                    ClPlateg clPlateg;
                    if (plategTask.getFilterSr() == null) {
                        card.setPaymentCardsPriority(plategTask.getList());

                        clPlateg = card.getPlateg(plategTask.getArr());
                        clPlateg.setMapTree(plategTask.getMapPUslug());
                        if (clPlateg.getMapTree() != null && clPlateg.getMapTree().size() > 0) {
                            fragment = FragmentCardPlateg.newInstance(plategTask.getId(), plategTask.getArr(), clPlateg.getName(), null, null, plategTask.getList());
                        } else {
                            DialogManager.showSnackAlertMessage(rootView, R.string.noDataPlateg);
                        }
                    } else {
                        if (plategTask.getMapPUslug() != null && plategTask.getMapPUslug().size() > 0) {
                            if (current instanceof FragmentCardSearchField) {
                                fragmentManager.popBackStackImmediate();
                                current = fragmentManager.findFragmentByTag("page_main");
                            }
                            fragment = FragmentCardPlateg.newInstance(plategTask.getId(), plategTask.getArr(), ((FragmentCardPlateg) current).getTitleString(), plategTask.getMapPUslug(), plategTask.getFilterSr(), plategTask.getList());
                        } else {
                            DialogManager.showSnackAlertMessage(rootView, R.string.noDataPlateg);
                        }

                    }
                }
                break;
            // Search fields result of the full search button: the field search page opens only
            // over a tree page and only with at least one field.
            case 12:
                if (current instanceof FragmentCardPlateg) {
                    SearchFieldsTask searchFieldsTask = (SearchFieldsTask) task;
                    if (searchFieldsTask.getArrFilter() != null && searchFieldsTask.getArrFilter().size() != 0) {
                        fragment = FragmentCardSearchField.newInstance(((FragmentCardPlateg) current).getProductId(), searchFieldsTask.getArrFilter());
                    } else {
                        DialogManager.showAlertMessage(this, R.string.noDataPlateg);
                    }
                }
                break;
            // Notification status result of onSetUpDashboard: stored on the user and shown on the
            // settings page when it is on top.
            case 54:
                MCardNotificationStatusTask mCardNotificationStatusTask = (MCardNotificationStatusTask) task;
                mainSys.getUser().setMcNotification(mCardNotificationStatusTask.getIdNotificationStatus());
                if (current instanceof FragmentSett) {
                    ((FragmentSett) current).updateMCardUI(mCardNotificationStatusTask.getIdNotificationStatus());
                }

                break;
            case 60:
                PrepareFinancesTask prepareTask = (PrepareFinancesTask) task;
                fragment = FragmentFinance.newInstance(prepareTask.getCursMain());
                break;
            // Calendar nodes are stored in the local calendar database and the time is written
            // under fin_cal_last_update, which showCalendarScreen compares with one day. The event
            // list then opens with isRequest false, so no second request follows; a null node list
            // leaves the old time, so the next open asks again.
            case 55:
                GetFinanceCalendarNodesTask getFinanceCalendarNodesTask = (GetFinanceCalendarNodesTask) task;
                ArrayList<FinanceCalendarNode> financeCalendarNodes = getFinanceCalendarNodesTask.getFinanceCalendarNodes();
                if (financeCalendarNodes != null) {
                    getCalendarDbHelper().addCalendarNodes(financeCalendarNodes);
                    getPreferences().edit().putLong("fin_cal_last_update", System.currentTimeMillis()).apply();
                }
                showCalendarScreen(false, getFinanceCalendarNodesTask.getItem());
                break;
            // Deposit opened: the product with the task's id has its amount reset and is passed to
            // addDObject, the deposit list is replaced when the task returns one, and three pages
            // of the opening flow are popped before the deposit list redraws.
            case 25: {
                NewDepoOpenTask newDepoOpenTask = (NewDepoOpenTask) task;
                if (!TextUtils.isEmpty(newDepoOpenTask.getId())) {
                    mainSys.resetAmount(newDepoOpenTask.getId());
                    mainSys.addDObject(new ClProductItem(1, newDepoOpenTask.getId()));
                }
                if (newDepoOpenTask.getArrDeposits() != null) {
                    mainSys.getArrDeposits().clear();
                    mainSys.getArrDeposits().addAll(newDepoOpenTask.getArrDeposits());
                }
                fragmentManager.popBackStackImmediate();
                fragmentManager.popBackStackImmediate();
                fragmentManager.popBackStackImmediate();
                Fragment fragment1 = fragmentManager.findFragmentByTag("page_main");
                if (fragment1 instanceof FragmentDepositList) {
                    ((FragmentDepositList) fragment1).notifyAdapter();
                }
                // The success dialog cannot be cancelled and its button only closes it; the
                // message view exists once the dialog is shown, so its colour is set after show().
                AlertDialog.Builder builder = new AlertDialog.Builder(newDepoOpenTask.getContext(), R.style.AppCompatAlertDialogStyle);
                builder.setMessage(getResources().getString(R.string.successfully_open_deposit, newDepoOpenTask.getName()));
                builder.setTitle(R.string.success_cry);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {

                });
                final AlertDialog dialog = builder.show();
                ((TextView) dialog.findViewById(android.R.id.message)).setTextColor(getResources().getColor(R.color.secondary_text_color));
                break;
            }
            // Retail operation result: the card of the task's card hash takes its new amount, and
            // the affected deposit is looked up before the deposit list is replaced, so its name
            // is still found for the message.
            case 70: {
                RetailExecuteTask retailExecuteTask = (RetailExecuteTask) task;
                if (!TextUtils.isEmpty(retailExecuteTask.getCardHash()) && retailExecuteTask.getAmount() != null) {
                    ClCard clCard1 = getMainSys().findCardbyId(retailExecuteTask.getCardHash());
                    if (clCard1 != null) {
                        clCard1.setAmount(retailExecuteTask.getAmount());
                    }
                }
                ClDeposit clDeposit;
                if (retailExecuteTask.getRequest() != null) {
                    if (retailExecuteTask.getRequest().getRetailAccount() != null) {
                        clDeposit = mainSys.findDepositbyId(retailExecuteTask.getRequest().getRetailAccount().getContractNum());
                    } else if (retailExecuteTask.getRequest().getRetailDeposit() != null) {
                        clDeposit = mainSys.findDepositbyId(retailExecuteTask.getRequest().getRetailDeposit().getContractNum());
                    } else {
                        clDeposit = null;
                    }
                } else {
                    clDeposit = null;
                }
                // The deposits are replaced, two pages of the operation flow are popped and the
                // deposit list redraws; a null model type ends the case here.
                mainSys.clearDeposits();
                mainSys.setDeposits(retailExecuteTask.getListDeposits());
                fragmentManager.popBackStackImmediate();
                fragmentManager.popBackStackImmediate();
                Fragment fragmentPopBack = fragmentManager.findFragmentByTag("page_main");
                if (fragmentPopBack instanceof FragmentDepositList) {
                    ((FragmentDepositList) fragmentPopBack).notifyAdapter();
                }
                if(retailExecuteTask.getModel().getType() == null){
                    break;
                }
                else if (retailExecuteTask.getModel().getType() == RetailActionType.WITHDRAW_PERCENTS_TO_ACCOUNT.ordinal() ||
                        retailExecuteTask.getModel().getType() == RetailActionType.CLOSE_CURR_ACC_TO_ACC.ordinal() ||
                        (retailExecuteTask.getModel().getType() == RetailActionType.CLOSE_CURR_ACC_TO_BPK.ordinal() && retailExecuteTask.isCloseZeroAcc())) {

                    // Withdrawing interest to an account, closing a current account to an account,
                    // or closing to a card with a zero account ends in this dialog: the interest
                    // text for the withdrawal, else the closing text, naming the deposit when it
                    // was found.
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(retailExecuteTask.getContext(), R.style.AppCompatAlertDialogStyle);
                    builder1.setMessage(retailExecuteTask.getModel().getType() == RetailActionType.WITHDRAW_PERCENTS_TO_ACCOUNT.ordinal()?
                            getResources().getString(R.string.successfully_withdraw_percent) :
                            (clDeposit!=null)?getResources().getString(R.string.successfully_close_deposit_with_params, clDeposit.getFullName()):getResources().getString(R.string.successfully_close_deposit));
                    builder1.setTitle(R.string.success_cry);
                    builder1.setCancelable(false);
                    builder1.setPositiveButton(R.string.ok, (dialog1, which) -> {
                    });
                    final AlertDialog dialog1 = builder1.show();
                    ((TextView) dialog1.findViewById(android.R.id.message)).setTextColor(getResources().getColor(R.color.secondary_text_color));
                }
                // Withdrawing interest or current account money to a card, or closing to a card
                // with a non-zero account, ends on the receipt screen of the model's product, with
                // no transaction id and time -1.
                if (retailExecuteTask.getModel().getType() == RetailActionType.WITHDRAW_PERCENTS_TO_CARD.ordinal() ||
                        retailExecuteTask.getModel().getType() == RetailActionType.WITHDRAW_FROM_CURR_ACC_TO_BPK.ordinal() ||
                        (retailExecuteTask.getModel().getType() == RetailActionType.CLOSE_CURR_ACC_TO_BPK.ordinal() && !retailExecuteTask.isCloseZeroAcc())) {
                    showCheckScreen(retailExecuteTask.getModel().getProduct().getId(), retailExecuteTask.getCheck(), null, -1);
                    break;
                }
                break;
            }
            // Current account refilled: the deposit list is replaced at once, but the two flow
            // pages are popped only when the user presses OK.
            case 69: {
                RefillCurrentAccountTask refillCurrentAccountTask = (RefillCurrentAccountTask) task;
                mainSys.getArrDeposits().clear();
                mainSys.getArrDeposits().addAll(refillCurrentAccountTask.getArrDeposits());
                AlertDialog.Builder builder1 = new AlertDialog.Builder(refillCurrentAccountTask.getContext(), R.style.AppCompatAlertDialogStyle);
                builder1.setMessage(getResources().getString(R.string.successfully_refill_current_account, refillCurrentAccountTask.getNameCurrentAccount(), refillCurrentAccountTask.getAmount(), refillCurrentAccountTask.getCurrency()));
                builder1.setTitle(R.string.success_cry);
                builder1.setCancelable(false);
                builder1.setPositiveButton(R.string.ok, (dialog, which) -> {
                    FragmentManager fragmentManager1 = getSupportFragmentManager();
                    fragmentManager1.popBackStackImmediate();
                    fragmentManager1.popBackStackImmediate();

                    Fragment fragmentPopBackRefillAcc = fragmentManager1.findFragmentByTag("page_main");

                    if (fragmentPopBackRefillAcc instanceof FragmentDepositList) {
                        ((FragmentDepositList) fragmentPopBackRefillAcc).notifyAdapter();
                    }

                });
                final AlertDialog dialog1 = builder1.show();
                ((TextView) dialog1.findViewById(android.R.id.message)).setTextColor(getResources().getColor(R.color.secondary_text_color));
                break;
            }
            // Replenishment result: deposits are replaced when any came back, the form is popped,
            // a deposit page on top shows the new amount (found among deposits, then accounts),
            // the card amount is reset and the receipt opens.
            case 56:
                DepoAddReplenishment depoAddReplenishment = (DepoAddReplenishment) task;
                if (depoAddReplenishment.getArrDeposits() != null && !depoAddReplenishment.getArrDeposits().isEmpty()) {
                    mainSys.getArrDeposits().clear();
                    mainSys.setDeposits(depoAddReplenishment.getArrDeposits());
                }
                fragmentManager.popBackStackImmediate();
                current = fragmentManager.findFragmentByTag("page_main");
                if (current instanceof FragmentDepositInf) {
                    ClDeposit clDeposit1 = getMainSys().findDepositbyId(depoAddReplenishment.getDepoId());
                    if (clDeposit1 == null) {
                        clDeposit1 = getMainSys().findAccountbyId(depoAddReplenishment.getDepoId());
                    }
                    ((FragmentDepositInf) current).setDepositAmount(clDeposit1.getAmountString());
                }
                ClCard clCard1 = getMainSys().findCardbyId(depoAddReplenishment.getCardId());
                clCard1.resetAmount();
                fragment = FragmentCardCheck.newInstance(depoAddReplenishment.getDepoId(), depoAddReplenishment.getCheck(), null, null, -1L);
                break;
            // Tds result: the title text depends on the card kind. Connecting pops the edit page
            // with popBackStack, which is carried out later rather than immediately, and shows a
            // success alert; removing shows an alert with a custom title view and keeps the page.
            case 53:
                TdsTask tdsTask = (TdsTask) task;
                ClCard connectTdsMCard = getMainSys().findCardbyId(tdsTask.getCardId());
                int tdsTitle;
                if (connectTdsMCard != null && connectTdsMCard.isBelcard()) {
                    tdsTitle = R.string.belcard_ipass;
                } else {
                    tdsTitle = R.string.tds_caption;
                }

                //request for add or remove tds
                if (tdsTask.isConnectTds()) {
                    fragmentManager.popBackStack();
                    DialogManager.showAlertMessage(this, getString(R.string.tds_connect_success, getString(tdsTitle)), getString(tdsTitle));
                } else {
                    DialogManager.showAlertMessageWithCustomTitleView(this, getString(R.string.tds_remove_success, getString(tdsTitle)), getString(tdsTitle));
                }
                break;
            default:
                super.onTaskComplete(task);
                break;
        }
        // Common push of the page chosen above, on top of current.
        if (fragment != null) {
            Utils.startFragment(fragmentManager, current, fragment, false, true, mainSys);
        }
    }

    /**
     * Asks every fragment the manager holds, not only the top page, to redraw card balances.
     */
    private void updateCardsBalance() {
        final FragmentManager fm = getSupportFragmentManager();
        if (fm != null && fm.getFragments() != null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment instanceof FragmentBase) {
                    ((FragmentBase)fragment).updateCardBalance();
                }
            }
        }
    }

    /**
     * Redraws the disabled tiles of each dashboard the manager holds, as after a quick payment was
     * added.
     */
    private void updateDashboard() {
        FragmentManager fm = getSupportFragmentManager();

        if (fm == null) {
            return;
        }

        for(Fragment fragment : fm.getFragments()) {
            if(fragment instanceof FragmentDashboard) {
                ((FragmentDashboard) fragment).updateDisabledGrid();
            }
        }
    }

    /**
     * Hides the keyboard, then lets the page's "_subpage" child and then the page itself consume
     * the item before the activity handles the items below; items left over go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentBase myFragment = (FragmentBase)fm.findFragmentByTag("page_main");

        if (myFragment != null) {
            myFragment.hideKeyboard();

            Fragment subfragment = myFragment.getChildFragmentManager().findFragmentByTag("_subpage");
            if (subfragment != null && subfragment.onOptionsItemSelected(item)) {
                return true;
            }

            if (myFragment.onOptionsItemSelected(item)) {
                return true;
            }
        }

        switch(item.getItemId()) {
            // Rename and mini statement act on the card selected in the card list; mini statement
            // with no selected card returns false.
            case R.id.rename_card:
                if (myFragment instanceof FragmentCardListNew)
                    renameDlg(((FragmentCardListNew)myFragment).getSelectedCard());
                return true;
            case R.id.rename:
                if (myFragment instanceof FragmentPeriodDepositVypiska)
                    renameDlg(((FragmentPeriodDepositVypiska)myFragment).getProduct());
                return true;
            case R.id.mini_vypiska:
                if (myFragment instanceof FragmentCardListNew) {
                    ClCard card = ((FragmentCardListNew) myFragment).getSelectedCard();
                    if (card == null)
                        return false;
                    Utils.startFragment(fm, myFragment, FragmentMiniVypiskaWarrent.newInstance(card.getId()), false, true, mainSys);
                }
                return true;
            // Home asks where to go: the dashboard button clears the stack and starts a new
            // dashboard, the erip button pops the current page and then each tree page on top that
            // is not the first level, leaving the tree root on top.
            case 1008: //Home
                final AlertDialog.Builder dlg = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                dlg.setMessage(R.string.home);
                dlg.setPositiveButton(R.string.btnDashboard, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        clearPopBackStack();
                        Utils.startFragment(getSupportFragmentManager(), null, FragmentDashboard.newInstance(), true, false, null);
                    }
                });
                dlg.setNegativeButton(R.string.btnErip, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        FragmentManager fm = getSupportFragmentManager();
                        fm.popBackStackImmediate();
                        for (boolean undo = true; undo; ) {
                            Fragment f = fm.findFragmentByTag("page_main");
                            if (f instanceof FragmentCardPlateg && !((FragmentCardPlateg)f).isFirst()) {
                                fm.popBackStackImmediate();
                            }
                            else {
                                undo = false;
                            }
                        }
                    }
                });
                dlg.setNeutralButton(R.string.btnCancel, null);
                dlg.show();
                return true;
            case 1011: //Меню пополнения Меню автоплатежа
                // Opens the priority page with the auto payment list's own list.
                if (myFragment instanceof FragmentCardAutoPlLst)
                    Utils.startFragment(fm, myFragment, FragmentCardPriorityPl.newInstance(((FragmentCardAutoPlLst)myFragment).getList()), false, true, mainSys);
                return true;
            case 1012: //Меню оформить вклад
                // Both last deposit steps open the deposit info page with their percentages, name,
                // descriptions and currency; this case then falls through to the base handler.
                if (myFragment instanceof FragmentDepoNewLast) {
                    final FragmentDepoNewLast f = (FragmentDepoNewLast)myFragment;
                    Utils.startFragment(fm, myFragment, FragmentNewDepositInfo.newInstance(f.getDepositPercents(), f.getName(), f.getDepositDescriptions(), f.getCurr()), false, true, mainSys);
                }
                else if (myFragment instanceof ZeroDepoNewLastFragment) {
                    final ZeroDepoNewLastFragment f = (ZeroDepoNewLastFragment)myFragment;
                    Utils.startFragment(fm, myFragment, FragmentNewDepositInfo.newInstance(f.getDepositPercents(), f.getName(), f.getDepositDescriptions(), f.getCurr()), false, true, mainSys);
                }
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Byte actions mean different things per page: on the dashboard they are tile numbers, on the
     * settings-like pages settings actions, and on the other pages a single action. A page to open
     * goes into myFragment and is pushed at the end.
     */
    @Override
    public void onNextFragment(byte nPos) {
        FragmentBase myFragment = null;
        FragmentManager fm = getSupportFragmentManager();
        Fragment selectedFragment = fm.findFragmentByTag("page_main");
        if (selectedFragment instanceof FragmentDashboard) {
            switch (nPos) {
                case 1: //Мои карты
                    myFragment = FragmentCardListNew.newInstance(null);
                    break;
                case 2: //Оформить кредит
                    // The credit tile starts the credit view request of issueCreditApplication
                    // with no product and no message.
                    issueCreditApplication(false, null);
                    break;
                case 3: //Мои вклады
                    myFragment = FragmentDepositList.newInstance();
                    break;
                case 4: //Оплата услуг
                    myFragment = FragmentPaymentChoose.newInstance(null);
                    break;
                case 5: //Платежи и переводы
                    // Payments need a payment source: with none the alert shows and no page opens;
                    // with a non-empty quick payment list that list opens, otherwise
                    // startQuickPayment runs.
                    if(mainSys.getPaymentSourceList().size() == 0) {
                        DialogManager.showAlertMessage(this, getString(R.string.no_card_message));
                        break;
                    }
                    if (getMainSys().getQuickPayments() != null && getMainSys().getQuickPayments().size() > 0)
                        myFragment = FragmentQuickPayments.newInstance(null);
                    else
                        startQuickPayment(null);
                    break;
                case 6:{ //История операций
                    // History sources are the cards plus the current accounts; at least one leads
                    // to selectPaymentSourceForOperationHistory with code 6.
                    List<ClBaseBankObj> objects = new ArrayList<>(mainSys.getArrCard());
                    for (ClDeposit deposit:mainSys.getArrDeposits())
                        if (deposit.isCurrentAccount())
                            objects.add(deposit);

                    if(objects.size() == 0)
                        DialogManager.showAlertMessage(this, getString(R.string.no_card_message));
                    else
                        selectPaymentSourceForOperationHistory(nPos);
                    break;
                }
                case 7: //Курсы валют
                    myFragment = FragmentRatesPage.newInstance();
                    break;
                case 8: //Мои финансы
                    try {
                        getmAsyncTaskManager().setupTask (new PrepareFinancesTask(this, getSessionId(), getMainSys()));
                    } catch (NoInetException ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 9: //TDS
                    // The tds dialog opens only when some card supports tds.
                    if(mainSys.hasCardForTds())
                        chooseDlg(null, nPos, null, true, -1);
                    else {
                        DialogManager.showAlertMessage(this, getString(R.string.no_card_for_operation));
                    }
                    break;
                case 10: { // Календарь
                    // The calendar needs at least one card, deposit or credit; request code 2
                    // equals REQUEST_CALENDAR, which onRequestPermissionsResult checks.
                    if (getMainSys() != null &&
                            (getMainSys().getArrCard().size() != 0 || getMainSys().getArrDeposits().size() != 0 || getMainSys().getArrCredits().size() != 0))
                        requestCalendarPermission(2, "");
                    else
                        DialogManager.showAlertMessage(this, R.string.no_calendare_product, R.string.warning);
                    break;
                }
                default:
                    break;
            }
        } else if (selectedFragment instanceof FragmentSett || selectedFragment instanceof FragmentCardPlategMaker ||
                selectedFragment instanceof FragmentTransfer || selectedFragment instanceof FragmentDepoNewLast) {
            switch (nPos) {
                case 1: //изменить пин-код
                    startPinActivity(3, null, mainSys.getUser().getPin());
                    break;
                case 2: { //Изменение ERIP
                    LayoutInflater factory = LayoutInflater.from(this);
                    final View dlgPin = factory.inflate(R.layout.dlg_rename, null);
                    TextInputLayout inputLayout = dlgPin.findViewById(R.id.edtName1);
                    inputLayout.setHint(getString(R.string.Navigation_settings_Erip));
                    final TextInputEditText edtName = dlgPin.findViewById(R.id.edtName);

                    if (mainSys.getUser().getErip() != null)
                        edtName.setText(mainSys.getUser().getErip());

                    // The erip field takes at most 10 characters of numeric input.
                    edtName.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(10)
                    });

                    edtName.setInputType(InputType.TYPE_CLASS_NUMBER);

                    // The positive button's own listener is empty; the real one is set after
                    // show(), because getButton returns the button only then, and a custom
                    // listener keeps the dialog open until it dismisses it.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).setView(dlgPin)
                            .setPositiveButton(R.string.btnSave, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            }).setNegativeButton(R.string.btnNo, null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    try {
                                        ((InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    }
                                    catch (Exception e){
                                        Log.e("hideKeyboard", "error");
                                    }
                                }
                            });

                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Demo mode is left to onDemoMode; otherwise EripTask (result type 3)
                            // is sent only when the value changed ignoring case or a first value
                            // was entered: stored 123 and typed 123 send nothing, no stored id and
                            // an empty field send nothing, and the dialog closes either way.
                            if (!onDemoMode(dialog)) {
                                String erip = edtName.getText().toString().trim();

                                if ((mainSys.getUser().getErip() != null && !erip.equalsIgnoreCase(mainSys.getUser().getErip())) ||
                                        (mainSys.getUser().getErip() == null && !erip.isEmpty())) {
                                    try {
                                        getmAsyncTaskManager().setupTask (new EripTask(MainActivity.this, erip, mainSys.getUser().getSessionToken()));
                                    } catch (NoInetException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                dialog.dismiss();
                            }
                        }
                    });
                    break;
                }
                case 15:
                    // Code 15 opens the lookup page.
                    Utils.startFragment(fm, selectedFragment, new FragmentLookup(), false, true, mainSys);
                    break;
                case 4: // Забыли пароль?
                    getController().setUpPass();
                    break;
            }
        } else if (selectedFragment instanceof FragmentPaymentChoose) {
            if (nPos != 4)
                selectPaymentSource(nPos);
            else
                startAutoClick(null);
        } else if (selectedFragment instanceof FragmentCardAutoPlLst) {
            // On the auto payment list 1 pops it.
            if (nPos == 1)
                fm.popBackStackImmediate();
        } else if (selectedFragment instanceof FragmentLoginContactsPage) {
            if (nPos == 2)
                startMapActivity();
        } else if (selectedFragment instanceof FragmentCardPlateg) {
            // On the tree page any action starts the delete action mode.
            actionMode = toolbar.startActionMode(callback);
        } else if (selectedFragment instanceof FragmentCardListNew) {
            createRightBtn(3);
        } else if (selectedFragment instanceof FragmentTdsEdit) {
            startContactActivity(nPos);
        } else if (selectedFragment instanceof FragmentDepoNewUserInfo) {
            if(nPos == 0)
                showDlgContactBank();
        } else if (selectedFragment instanceof FragmentCalendarEventList) {
            // On the calendar event list -1 sets bPin; any other code asks which device calendar
            // receives a new event.
            if (nPos == -1)
                bPin = true;
            else
                showChooseCalendarDialog("");
        } else if (selectedFragment instanceof FragmentCreditList || (selectedFragment instanceof FragmentCreditsRouter)) {
            // Credit pages open the credit selection for any code; openMpzCredits relies on this
            // with -1 after an error.
            showSelectionCredit();
        }

        if (myFragment != null) {
            Utils.startFragment(fm, selectedFragment, myFragment, false, true, mainSys);
        }
    }

    /**
     * Disables one auto payment service: SetUserServices with Enabled N and the service id and
     * type; list type 2 makes the tree page drop it in onTaskComplete type 43.
     */
    @Override
    public void deletePaymentFromPaymentTree(ClPlateg plateg, String paymentSourceId) {
        ClAutoPl arg = plateg.getAutoPayment();
        ClBaseBankObj obj = mainSys.findObjByCode(paymentSourceId);
        Map<String,String> requestParams = obj.getMap(mainSys.getUser(), "SetUserServices");
        requestParams.put("diType", obj.getId());
        requestParams.put("ServiceId", arg.getServiceId());
        requestParams.put("ServiceIdType", arg.getServiceN());
        requestParams.put("Enabled", "<Enabled>N</Enabled>");

        try {
            getmAsyncTaskManager().setupTask (new AutoSaveCounterTask(this, requestParams, getSessionId(), null, (byte) 2, obj));
        } catch (NoInetException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the credit view process (PRC_VIEW_CLAIM) for the client's passport number under a
     * fresh random cache id, then opens FragmentCreditsRouter with the cache id from the response.
     * Without a message the router opens at once, keeping the router's current position when
     * isProduct is set; with a message the credits are reloaded first, the router opens at
     * position 1 when called from the router for a product, and the message dialog follows 300 ms
     * after that page change.
     */
    @Override
    public void issueCreditApplication(boolean isProduct, String message) {
        final FragmentManager fm = getSupportFragmentManager();
        final Fragment myFragment = fm.findFragmentByTag("page_main");

        // Without a user nothing is requested.
        if (getMainSys() == null || getMainSys().getUser() == null)
            return;

        CreditTransferModel model = new CreditTransferModel();
        String cacheId = UUID.randomUUID().toString();
        model.setCacheId(cacheId);

        ArrayList<SendDataCredit> listSendData = new ArrayList<>();
        ArrayList<PairValue> params = new ArrayList<>();
        ArrayList<ArrayPairValue> listParams = new ArrayList<>();
        model.setProcessId(ClaimType.PRC_VIEW_CLAIM.getType());
        model.setProcessInstance("0"); //Заглушка


        String passportId = getMainSys().getUser().getPassportNumber();


        // The only parameter is PERSONALNUM, sent in a single CLIENT block.
        params.add(new PairValue("PERSONALNUM", passportId));

        ArrayPairValue arrayPairValue = new ArrayPairValue();
        arrayPairValue.setListPairValue(params);
        listParams.add(arrayPairValue);

        listSendData.add(SendDataCreditBuilder.Companion.newBuilder()
                .setName("CLIENT")
                .setParams(listParams)
                .build());
        model.setListSendData(listSendData);

        getController().getMpzCreditController().clearCacheAndGet(null, model, hardCreditResponseModel -> {
            if(!TextUtils.isEmpty(message)) {
                try {
                    UpdateProductListTask task = new UpdateProductListTask(this, getSessionId(), false, false, false, true);
                    task.setResponseHandler(new BaseResponseHandler<UpdateProductListTask>() {
                        @Override
                        public void handleResponse(UpdateProductListTask resultTask) {
                            // Credits are replaced only when the reload returned a list.
                            if (resultTask.getCredits() != null)
                                getMainSys().setCredits(resultTask.getCredits());
                            model.setCacheId(hardCreditResponseModel.getCacheId());

                            int position = (myFragment instanceof FragmentCreditsRouter && isProduct) ? 1 : 0;
                            FragmentCreditsRouter fragment = FragmentCreditsRouter.Companion.newInstance(model, null, position);
                            Utils.startFragment(fm, myFragment, fragment, false, !isProduct, getMainSys());

                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.AppCompatAlertDialogStyle);
                            LayoutInflater factory = LayoutInflater.from(MainActivity.this);

                            View dlgResult = factory.inflate(R.layout.dlg_credit_order_result, null);
                            ((TextView)dlgResult.findViewById(R.id.message)).setText(message);

                            builder.setView(dlgResult);
                            builder.setPositiveButton(R.string.ok, null);
                            final AlertDialog.Builder finalBuilder = builder;
                            new Handler().postDelayed(finalBuilder::show, 300);
                        }
                    });
                    // Without internet the reload is not started, and neither the router nor the
                    // message appears.
                    getmAsyncTaskManager().setupTask (task);
                } catch (NoInetException dismiss) {}
            }
            else {
                model.setCacheId(hardCreditResponseModel.getCacheId());

                int position = 0;
                if (myFragment instanceof FragmentCreditsRouter && isProduct) {
                    position = ((FragmentCreditsRouter) myFragment).getPosition();
                }
                FragmentCreditsRouter fragment = FragmentCreditsRouter.Companion.newInstance(model, null, position);
                Utils.startFragment(fm, myFragment, fragment, false, !isProduct, getMainSys());

            }

            return null;
        });
    }

    /**
     * Opens the credit activity for a model another screen already built.
     */
    @Override
    public void openMpzCredits(CreditTransferModel creditTransferModel) {
        MpzCreditActivity.Companion.startActivity(this, creditTransferModel, null, false, true, getMainSys());
    }

    /**
     * Starts a new credit claim (PRC_RESH_CLAIM_CREATE) built like issueCreditApplication's
     * request; without an error the credit activity opens with the response's cache id, and with
     * an error onNextFragment(-1) lets the current page react, which on a credit page opens the
     * credit selection.
     */
    @Override
    public void openMpzCredits() {
        if (getMainSys() == null || getMainSys().getUser() == null)
            return;

        CreditTransferModel model = new CreditTransferModel();
        String cacheId = UUID.randomUUID().toString();
        model.setCacheId(cacheId);

        ArrayList<SendDataCredit> listSendData = new ArrayList<>();
        ArrayList<PairValue> params = new ArrayList<>();
        ArrayList<ArrayPairValue> listParams = new ArrayList<>();
        model.setProcessId(ClaimType.PRC_RESH_CLAIM_CREATE.getType());
        model.setProcessInstance("0");


        String passportId = getMainSys().getUser().getPassportNumber();
        params.add(new PairValue("PERSONALNUM", passportId));

        ArrayPairValue arrayPairValue = new ArrayPairValue();
        arrayPairValue.setListPairValue(params);
        listParams.add(arrayPairValue);

        listSendData.add(SendDataCreditBuilder.Companion.newBuilder()
                .setName("CLIENT")
                .setParams(listParams)
                .build());
        model.setListSendData(listSendData);

        getController().getMpzCreditController().clearCacheAndGet(null, model, hardCreditResponseModel -> {

            if (!checkMpzCreditError(hardCreditResponseModel.getError())) {
                model.setCacheId(hardCreditResponseModel.getCacheId());
                MpzCreditActivity.Companion.startActivity(this, model, null, true, false, getMainSys());
            } else {
                onNextFragment((byte)-1);
            }
            return null;
        });
    }

    /**
     * Contact list: position 0 writes an email to the bank address from resources, positions 1 to
     * 4 call the phone numbers from resources, and the dialog closes after any choice.
     */
    public void showDlgContactBank() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setAdapter(new ContactBankAdapter(), (dialogInterface, i) -> {
            switch (i) {
                case 0:
                    Utils.sendEmail(MainActivity.this, null, getString(R.string.contacts_bank), getString(R.string.bank_email_subject));
                    break;

                case 1:
                    Utils.call(MainActivity.this, getString(R.string.bank_phone1));
                    break;

                case 2:
                    Utils.call(MainActivity.this, getString(R.string.bank_phone_velcom));
                    break;

                case 3:
                    Utils.call(MainActivity.this, getString(R.string.bank_phone_mts));
                    break;

                case 4:
                    Utils.call(MainActivity.this, getString(R.string.bank_phone_life));
                    break;


            }
            dialogInterface.dismiss();
        });

        View titleView = LayoutInflater.from(this).inflate(R.layout.alert_dialog_custom_title, null);
        ((TextView) titleView.findViewById(R.id.caption)).setText(R.string.deposit_contact_bank_action2);
        builder.setCustomTitle(titleView);
        builder.show();
    }

    /**
     * Requests balances for the given card ids; ids not found are skipped, and the task starts
     * even when none was found. The result comes back as task type 7.
     */
    @Override
    public void onGetBalance(String[] cards, byte webpayHistoryType) {
        List<Map<String, String>> maps = new ArrayList<>();
        ClUser user = mainSys.getUser();
        for (String cardId : cards) {
            ClCard card = mainSys.findCardbyId(cardId);
            if (card != null) {
                maps.add(card.getMap(user, null));
            }
        }

        try {
            getmAsyncTaskManager().setupTask(new CardBalanceTask(this, maps, user.getSessionToken(), webpayHistoryType));
        } catch (NoInetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes an action chosen on the current main page to the matching screen, dialog or task.
     */
    @Override
    public void onNextFragment(byte actionId, final String objectId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment oldFragment = fragmentManager.findFragmentByTag("page_main");
        FragmentBase fragmentNext = null;

        // Credit pages: 1 opens the details, 101 renames the credit.
        if (oldFragment instanceof FragmentCreditList || oldFragment instanceof FragmentCreditsRouter) {
            switch (actionId) {
                case 1:
                    showDetails(objectId);
                    break;
                case 101:
                    renameDlg(getMainSys().findCreditbyId(objectId));
                    break;
            }
        } else if (oldFragment instanceof FragmentPeriodCreditVypiska) {
            switch (actionId) {
                case 101:
                    renameDlg(getMainSys().findCreditbyId(objectId));
                    break;
            }


        } else if (oldFragment instanceof FragmentCardListNew || oldFragment instanceof FragmentDashboard || oldFragment instanceof FragmentPayNfcStart || oldFragment instanceof FragmentPayNfc ||
                (oldFragment == null && actionId == 94) ) {
            switch (actionId) {
                case 1:
                    fragmentNext = FragmentCardInfo.newInstance(objectId);
                    break;

                case 2:
                    fragmentNext = FragmentPeriodCardStatement.newInstance(objectId);
                    break;

                case 3:
                    fragmentNext = FragmentPeriodCardHistory.newInstance(objectId);
                    break;

                // Payments need an unblocked card; a blocked one shows a snack and returns before
                // any push.
                case 4:
                    if (mainSys.findCardbyId(objectId).isValid()) {
                        fragmentNext = FragmentPaymentChoose.newInstance(objectId);
                    } else {
                        DialogManager.showSnackAlertMessage(rootView, R.string.blockCard);
                        return;
                    }
                    break;

                case 5:
                    if (!onDemoMode(null)) {
                        fragmentNext = FragmentMiniVypiskaWarrent.newInstance(objectId);
                    }
                    break;

                case 6:
                    if (!onDemoMode(null)) {
                        showTdsDialog(objectId);
                    }
                    break;

                case 7:
                    // Block and unblock share one confirm dialog whose question follows the card's
                    // current state; on confirm the card is read again and CardBlockTask gets its
                    // current validity (result type 9).
                    ClCard card = mainSys.findCardbyId(objectId);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                    builder.setMessage(card.isValid() ? R.string.qBlock : R.string.qUnBlock);
                    builder.setNegativeButton(R.string.no, null);
                    builder.setPositiveButton(R.string.btnNext, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ClCard card = mainSys.findCardbyId(objectId);
                            try {
                                getmAsyncTaskManager().setupTask(new CardBlockTask(MainActivity.this, card.getId(), getSessionId(), card.isValid()));
                            } catch (NoInetException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    builder.show();
                    break;

                case 9:
                    startMapActivity();
                    break;

                case 10:
                    getController().getCardController().toggleSmsNotification(objectId);
                    break;

                // NFC payment needs this app as the default contactless app; otherwise a warning
                // offers the system NFC payment settings, and a failed settings start is only
                // printed.
                case 11:
                    if (SolutionBankApplication.getAppD8().isApplicationDefaultForContactless()) {
                        fragmentNext = FragmentPayNfcStart.newInstance(objectId);
                    }
                    else {
                        DialogInterface.OnClickListener onClickListener = (DialogInterface dialogInterface, int i) -> {
                            switch (i) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    try {
                                        startActivity(new Intent(Settings.ACTION_NFC_PAYMENT_SETTINGS));
                                        dialogInterface.dismiss();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialogInterface.dismiss();
                                    break;
                                default:
                                    dialogInterface.dismiss();
                            }
                        };
                        DialogManager.showAlertMessage(this, R.string.nfc_install_default_message, R.string.warning,
                                new HashMap<Integer, Integer>() {{put(DialogInterface.BUTTON_NEGATIVE, R.string.nfc_info_rem_uppercase); put(DialogInterface.BUTTON_POSITIVE, R.string.ok); }}, onClickListener);
                    }
                    break;

                case 12:
                    fragmentNext = FragmentTdsEdit.newInstance(objectId);
                    break;

                case 21:
                    ((MainController)getController()).getScreenManager().goToOrderCardFragment(new OrderInfo(objectId, null, 99, null, ""), null);
                    break;

                // Top-up needs the card, its card account, the user's replenishment link, a masked
                // number and an account id. Confirming copies the account id, a slash and the last
                // four characters of the masked number (account ACC1 and a number ending 5678 give
                // ACC1/5678) to the clipboard, then opens the webpay screen for the card.
                case 22:
                    ClCard toUp = mainSys.findCardbyId(objectId);
                    ClCardShet toUpAcc = mainSys.findCardAccountByCardId(objectId);
                    ClUser user = mainSys.getUser();
                    if (toUp != null && toUpAcc != null && user != null && !TextUtils.isEmpty(user.getCardReplenishmentLink1()) && !TextUtils.isEmpty(toUp.getcMaskedNumber()) && !TextUtils.isEmpty(toUpAcc.getId())) {
                        AlertDialog.Builder toUpDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

                        toUpDialog.setView(LayoutInflater.from(this).inflate(R.layout.dlg_card_replenishment_warning, null, false));

                        toUpDialog.setPositiveButton(R.string.confirm, (dialog, which) -> {
                            ((MainController)getController()).copyToClipboard(toUpAcc.getId() + "/" + toUp.getcMaskedNumber().substring(toUp.getcMaskedNumber().length() - 4), null, getString(R.string.copied_to_clipboard));
                            WebpayModel webpayModel = new WebpayModel(toUp.getId(), user.getCardReplenishmentLink1(), "https://payment.webpay.by/");
                            ((MainController)getController()).getScreenManager().showWebpayScreen(webpayModel, getString(R.string.cards_caption));
                        });

                        toUpDialog.setNegativeButton(R.string.back, null);

                        toUpDialog.show();
                    }
                    break;

                case 23:
                    if (!onDemoMode(null)) {
                        fragmentNext = SendPinFragment.Companion.newInstance(objectId);
                    }
                    break;

                case 94:
                    fragmentNext = FragmentNfcInfoFirst.newInstance();
                    break;

                case 95:
                    fragmentNext = FragmentNfcConfig.newInstance(0);
                    break;

                case 92:
                    fragmentNext = FragmentNfcConfig.newInstance();
                    break;

                case 93:
                    fragmentNext = FragmentPayNfc.newInstance(objectId);
                    break;

                case 96:
                    showDialogSuspend();
                    break;

                case 19:
                    ((MainController)getController()).getScreenManager().goChooseReorderCardTypeScreen(objectId);
                    break;

                case 101:
                    renameDlg(getMainSys().findCardbyId(objectId));
                    break;

            }

        } else if (oldFragment instanceof FragmentNews) {
            // News items open through showDetails, which loads the full news item.
            showDetails(objectId);

        } else if (oldFragment instanceof FragmentQuickPayments) {
            switch (actionId) {
                case 1:
                    // Quick payment action 1 chooses a payment source for the payment's position
                    // in the shared list.
                    selectPaymentSource(getMainSys().findQuickPositionById(objectId));
                    break;
            }

        } else if (oldFragment instanceof FragmentMiniVypiskaWarrent) {
            showDetails(objectId);

        }else if (oldFragment instanceof FragmentDepositList) {
            switch (actionId) {
                case 0:
                    renameDlg(getMainSys().findDepositbyId(objectId));
                    break;

                case 1:
                    showDetails(objectId);
                    break;

                // Replenishment conditions: a retailDeposit object holding productCode,
                // contractNum and a condition array with one currency entry is sent to
                // DepoAddConditionTask.
                case 2:
                    try {
                        ClDeposit deposit = mainSys.findDepositbyId(objectId);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("productCode", deposit.getProductCode());
                        jsonObject.put("contractNum", deposit.getId());
                        JSONArray arrCurrency = new JSONArray();
                        JSONObject objCurrency = new JSONObject();
                        objCurrency.put("currency", deposit.getCurrency().getCode());
                        arrCurrency.put(objCurrency);
                        jsonObject.put("condition", arrCurrency);
                        JSONObject depositJsonObject = new JSONObject();
                        depositJsonObject.put("retailDeposit", jsonObject);
                        getmAsyncTaskManager().setupTask(new DepoAddConditionTask(this, getSessionId(), deposit.getId(), depositJsonObject.toString()));
                    } catch (NoInetException | JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        } else if (oldFragment instanceof FragmentDepoNewLast) {
            switch (actionId) {
                case 1:
                    // Choosing the source card for a new deposit passes that card's currency code
                    // to chooseDlg with code 100; the replenishment form below passes none.
                    chooseDlg("", 100, mainSys.findCardbyId(objectId).getCurrency().getCode());
                    break;

            }

        } else if (oldFragment instanceof FragmentDepoAdd) {
            switch (actionId) {
                case 1:
                    chooseDlg("", 100, null);
                    break;

            }

        } else if (oldFragment instanceof FragmentCreditAnceta) {
            // The credit form sends any action as an OrderCreditTask for objectId.
            try {
                getmAsyncTaskManager().setupTask(new OrderCreditTask(this, getSessionId(), objectId));
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        } else if (oldFragment instanceof FragmentPaymentChoose) {
            switch (actionId) {
                case 0:
                    startErip(objectId);
                    break;

                case 1:
                    startFreePay(objectId);
                    break;

                // A null quick payment list has not been loaded yet, so startQuickPayment loads
                // it; a loaded empty list shows an alert instead.
                case 2:
                    if (getMainSys().getQuickPayments() != null) {
                        if (getMainSys().getQuickPayments().size() > 0) {
                            fragmentNext = FragmentQuickPayments.newInstance(objectId);
                        } else {
                            DialogManager.showAlertMessage(this, R.string.noQuck, R.string.alertW);
                        }

                    } else {
                        startQuickPayment(objectId);
                    }
                    break;

                case 9:
                    topUpQiwiWallet(objectId);
                    break;

                case 3:
                    startOneClick(objectId);
                    break;

                case 10:
                    startCharity(objectId);
                    break;

                case 11:
                    startQr();
                    break;

                case 4:
                    // startAutoClick sends the priority request for this source; the result (type
                    // 50) opens the auto payment list.
                    startAutoClick(objectId);
                    try {
                        ClBaseBankObj selectedSource = mainSys.findObjByCode(objectId);
                        ArrayList<ClBaseBankObj> priorityArgument = new ArrayList<>();
                        priorityArgument.add(selectedSource);
                        getmAsyncTaskManager().setupTask(new CardPriorityTask(this,
                                selectedSource.getMap(getMainSys().getUser(), null),
                                getSessionId(), priorityArgument));
                    } catch (NoInetException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        if (fragmentNext != null) {
            Utils.startFragment(fragmentManager, oldFragment, fragmentNext, false, true, mainSys);
        }
    }

    /**
     * With no source id all valid cards and current accounts are sent, the request parameters
     * coming from the first of them; with none nothing is sent. A given id sends just that
     * product. The result arrives as task type 50.
     */
    private void startAutoClick(String objectId) {
        if ( TextUtils.isEmpty(objectId) ) {
            try {
                ArrayList<ClBaseBankObj> allowed = new ArrayList<>(mainSys.getArrValidCard());
                for (ClDeposit deposit : mainSys.getArrDeposits()) {
                    if(deposit.isCurrentAccount()) {
                        allowed.add(deposit);
                    }
                }

                if ( ! allowed.isEmpty() ) {
                    getmAsyncTaskManager().setupTask(new CardPriorityTask(this,
                            allowed.get(0).getMap(getMainSys().getUser(), null),
                            getSessionId(), allowed));
                }
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        } else {
            try {
                ClBaseBankObj selectedSource = mainSys.findObjByCode(objectId);

                ArrayList<ClBaseBankObj> priorityArgument = new ArrayList<>();
                priorityArgument.add(selectedSource);
                getmAsyncTaskManager().setupTask(new CardPriorityTask(this,
                        selectedSource.getMap(getMainSys().getUser(), null),
                        getSessionId(), priorityArgument));
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the statement or history request for a product. Operations 1, 2 and 6 look the product
     * up first to build its parameters, and 6 sends nothing more. The task types passed on (4, 2,
     * 1, and 3 or 10 by the deposit's current account flag) are what onTaskComplete types 14 and 8
     * read.
     */
    @Override
    public void onGetProductVypiska(String objectId, int operation, Date dateFrom, Date dateTo, boolean isFullHistory) {
        ClUser user = mainSys.getUser();
        ClBaseBankObj sourse = null;
        Map<String, String> map = null;

        if(operation == 6 || operation == 2 || operation == 1) {
            sourse = mainSys.findObjByCode(objectId);
            map = sourse.getMap(user, null);
        }

        switch (operation){
            case 5: // кредит история
                try {
                    ClCredit credit;
                    getmAsyncTaskManager().setupTask(new ProductVypiskaTask(
                            this, (credit = getMainSys().findCreditbyId(objectId)).getId(), 4,
                            credit.getCurrency().getCode(), null, credit.getRkcCode(),
                            credit.getAccountType(), dateFrom, dateTo, mainSys.getUser().getSessionToken(), null, isFullHistory, credit.getContractId() ));

                } catch (NoInetException e) {
                    e.printStackTrace();
                }

                break;

            case 2: // карта история
                try {
                    getmAsyncTaskManager().setupTask(new CardHistoryTask(this, map,  objectId, dateFrom, dateTo, mainSys.getUser().getSessionToken(), 2));
                } catch (NoInetException e) {
                    e.printStackTrace();
                }
                break;

            case 1: // карта выписка
                try {
                    ClCardShet acc = mainSys.findCardSByCardId(objectId);
                    getmAsyncTaskManager().setupTask(new ProductVypiskaTask(
                            this, acc.getId(), 1, sourse.getCurrency().getCode(), acc.getBankCode(),
                            acc.getRkcCode(), acc.getAccountType(), dateFrom, dateTo, getSessionId(), sourse.getId() ));

                } catch (NoInetException e) {
                    e.printStackTrace();
                }
                break;

            case 4: // вклад выписка
                try {
                    ClDeposit deposit;
                    getmAsyncTaskManager().setupTask(new ProductVypiskaTask(
                            this, (deposit = getMainSys().findDepositbyId(objectId)).getId(),
                            deposit.isCurrentAccount() ? 10 : 3, deposit.getCurrency().getCode(), null,
                            deposit.getRkcCode(), deposit.getAccountType(), dateFrom, dateTo, mainSys.getUser().getSessionToken(), null ));
                } catch (NoInetException e) {
                    e.printStackTrace();
                }

                break;

            case 6:

                break;
        }
    }

    /**
     * Opens the detail page for one statement row: account rows (ClShetVypiska) by type 5 credit,
     * 4 deposit and 1 card, with no page for other types; other rows open the blocked operation
     * detail for type 6 and the card detail otherwise.
     */
    @Override
    public void onNextFragment(String id, int type, ClCardVypiska cardVypiska) {
        if (cardVypiska == null) {
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("page_main");
        FragmentCardVypiskaDetail detail;
        if (cardVypiska instanceof ClShetVypiska) {
            if (5 == type) {
                detail = FragmentCreditVypiskaDetail.newInstance(id, (ClShetVypiska) cardVypiska);
            } else if (4 == type) {
                detail = FragmentDepositVypiskaDetail.newInstance(id, (ClShetVypiska) cardVypiska);
            } else if (1 == type) {
                detail = FragmentCardVypiskaDetail.newInstance(id, cardVypiska);
            } else {
                detail = null;
            }
        } else {
            detail = 6 == type ? FragmentBlockOperationDetail.newInstance(id, cardVypiska)
                    : FragmentCardVypiskaDetail.newInstance(id, cardVypiska);
        }
        if (detail != null) {
            Utils.startFragment(getSupportFragmentManager(), fragment, detail, false, true, mainSys);
        }
    }

    @Override
    public void onNextFragment(String id, ClTran clTran, int type) {
        if (TextUtils.isEmpty(clTran.getCheck())) {
            // No receipt yet: request it from the server
            ClBaseBankObj obj = getMainSys().findObjByCode(id);
            // Parameters come from the product, or from the user when no product matches, with the
            // transaction id under "id".
            Map<String, String> map = obj != null ? obj.getMap(getMainSys().getUser(), null)
                    : getMainSys().getUser().getMap();
            map.put("id", clTran.getId());
            try {
                getmAsyncTaskManager()
                        .setupTask(new CheckTask(this, map, getMainSys().getUser().getSessionToken(), clTran, obj));
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        } else {
            // A stored receipt is shown without a request.
            showCheckScreen(id, clTran.getCheck(), clTran.getId(), clTran.getTransactionTime());
        }
    }

    /**
     * Pushes the receipt page on the current page; a null page from newInstance is skipped.
     */
    private void showCheckScreen(String id, String check, String transactionId, long transactionTime) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("page_main");
        FragmentCardCheck check1 = FragmentCardCheck.newInstance(id, check, transactionId, null, transactionTime);
        if (check1 != null) {
            Utils.startFragment(getSupportFragmentManager(), fragment, check1, false, true, mainSys);
        }
    }

    /**
     * Continues into the payment tree after an item was picked. The path ss is arr plus the item's
     * id: arr A, B with item C gives length 3 and ss A, B, C, and length is stepped back to 2 to
     * index the last slot. An inner node with a filter, or with no cached subtree, is requested by
     * PlategTask (result type 11); a cached non-empty subtree opens at once; an end node requests
     * its payment fields by PayFieldTask (result type 13).
     */
    @Override
    public void onNextFragment(String code, String[] arr, ClPlateg item, String s) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentBase base = (FragmentBase) supportFragmentManager.findFragmentByTag("page_main");
        ClUser user = mainSys.getUser();
        ClBaseBankObj obj = mainSys.findObjByCode(code);
        int length;
        if (arr != null) {
            length = arr.length;
        } else {
            length = 0;
        }
        length++;
        // Path of service ids with the selected item appended
        String[] ss = new String[length];
        if (arr != null) {
            System.arraycopy(arr, 0, ss, 0, arr.length);
        }
        length--;
        ss[length] = item.getId();
        ArrayList<ClBaseBankObj> list = new ArrayList<>();
        list.add(obj);
        boolean end = item.isEnd();
        FragmentCardPlateg plateg = null;
        if (!end) {
            if (s != null) {
                Map<String, String> map = obj.getMap(user, null);
                map.put("ServiceId", item.getId());
                map.put("Filter", s);
                try {
                    getmAsyncTaskManager()
                            .setupTask(new PlategTask(this, map, code, user.getSessionToken(), user.getArrUslugi(), ss,
                            s, user.isErip(), list));
                } catch (NoInetException e) {
                    e.printStackTrace();
                }
            } else if (item.getMapTree() == null) {
                Map<String, String> map = obj.getMap(user, null);
                map.put("ServiceId", item.getId());
                try {
                    getmAsyncTaskManager()
                            .setupTask(new PlategTask(this, map, code, user.getSessionToken(), user.getArrUslugi(), ss,
                            s, user.isErip(), list));
                } catch (NoInetException e) {
                    e.printStackTrace();
                }
            } else {
                ClPlateg plateg1 = obj.getPlateg(ss);
                if (plateg1.getMapTree() != null && plateg1.getMapTree().size() > 0) {
                    plateg = FragmentCardPlateg.newInstance(code, ss, plateg1.getName(), null, null,
                            obj.getPaymentCardsPriority());
                } else {
                    DialogManager.showAlertMessage(this, R.string.noDataPlateg);
                }
            }
        } else {
            Map<String, String> map = obj.getMap(user, null);
            map.put("ServiceId", item.getId());
            try {
                getmAsyncTaskManager()
                        .setupTask(new PayFieldTask(this, map, code, user.getSessionToken(), ss, item.getName()));
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        }
        if (plateg != null) {
            Utils.startFragment(supportFragmentManager, base, plateg, false, true, mainSys);
        }
    }

    /**
     * Code 15 opens the lookup page for a field; any other code requests payment fields with no
     * path and no name (result type 13).
     */
    @Override
    public void onNextFragment(int type, String code, Map<String, String> map, EditText editText) {
        if (type == 15) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Utils.startFragment(supportFragmentManager, supportFragmentManager.findFragmentByTag("page_main"),
                    FragmentLookup.newInstance(map, code, editText), false, true, mainSys);
        } else {
            ClUser user = mainSys.getUser();
            try {
                getmAsyncTaskManager().setupTask(new PayFieldTask(this, map, code, user.getSessionToken(), null, null));
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the payment; PayTask's result (type 19) shows the receipt.
     */
    @Override
    public void startPayment(int type, ClBaseBankObj product, Map<String, String> map, String payPass, double amount,
            int currency) {
        try {
            getmAsyncTaskManager()
                    .setupTask(new PayTask(this, map, product, mainSys.getUser().getSessionToken(), payPass, amount,
                    currency));
        } catch (NoInetException e) {
            e.printStackTrace();
        }
    }

    /**
     * On the last deposit step this opens a deposit with filter as its request; elsewhere it
     * searches the product's tree with the filter, the path holding only the map's diType.
     */
    @Override
    public void onNextFragment(String id, String filter, String name) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("page_main");
        ClUser user = mainSys.getUser();
        if (fragment instanceof FragmentDepoNewLast) {
            NewDepoOpenTask task = new NewDepoOpenTask(this, user.getSessionToken(), id, filter, name);
            try {
                getmAsyncTaskManager().setupTask(task);
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        } else {
            ClBaseBankObj obj = mainSys.findObjByCode(id);
            Map<String, String> map = obj.getMap(user, null);
            map.put("Filter", filter);
            String[] ss = {map.get("diType")};
            ArrayList<ClBaseBankObj> list = new ArrayList<>();
            list.add(obj);
            try {
                getmAsyncTaskManager()
                        .setupTask(new PlategTask(this, map, id, user.getSessionToken(), user.getArrUslugi(), ss,
                        filter, user.isErip(), list));
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Refills a current account from the refill page (result type 69) or opens a deposit from the
     * last deposit step (result type 25); other pages send nothing.
     */
    @Override
    public void onNextFragment(String id, String request, String name, String currency, String amount,
            ClDeposit deposit, String urlAttributes) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("page_main");
        ClUser user = mainSys.getUser();
        if (fragment instanceof FragmentRefillCurrentAccount) {
            RefillCurrentAccountTask task = new RefillCurrentAccountTask(this, user.getSessionToken(), id, request,
                    name, amount, currency, deposit, urlAttributes);
            try {
                getmAsyncTaskManager().setupTask(task);
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof FragmentDepoNewLast) {
            NewDepoOpenTask task = new NewDepoOpenTask(this, user.getSessionToken(), id, request, name);
            try {
                getmAsyncTaskManager().setupTask(task);
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a deposit, and only from the last deposit step.
     */
    @Override
    public void onNextFragment(String id, String request, String name, String currency, String amount,
            ClDeposit deposit) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("page_main");
        ClUser user = mainSys.getUser();
        if (fragment instanceof FragmentDepoNewLast) {
            NewDepoOpenTask task = new NewDepoOpenTask(this, user.getSessionToken(), id, request, name);
            try {
                getmAsyncTaskManager().setupTask(task);
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs a retail operation from RetailFragment only: the paying card's parameters go along when
     * its hash is set and the card is found, otherwise the list is null. The result is task type
     * 70.
     */
    @Override
    public void onNextFragment(RetailTransferModel model, RetailDto request) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("page_main");
        ClUser user = mainSys.getUser();
        ClCard card;
        if (!TextUtils.isEmpty(request.getPayCardHash())) {
            card = getMainSys().findCardbyId(request.getPayCardHash());
        } else {
            card = null;
        }
        ArrayList list = new ArrayList<>();
        if (card != null) {
            list.add(card.getMap(getMainSys().getUser(), null));
        }
        if (fragment instanceof RetailFragment) {
            RetailExecuteTask task;
            task = new RetailExecuteTask(this, user.getSessionToken(), model, request, card != null ? list : null);
            try {
                getmAsyncTaskManager().setupTask(task);
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNextFragment(int type, ClQuickPayment quickPayment) {
        // Maps the chosen event to the quick payment task type; -1 means no AddQuickPaymentTask is started
        int i = 1;
        try {
            switch (type) {
                // Events 0 and 1 open the quick payment editor by id or with the payment object;
                // event 2 removes it (result type 18).
                case 0:
                    showAddQuickPaymentDialog(2, quickPayment);
                    i = -1;
                    break;
                case 1:
                    showAddQuickPaymentDialog(1, quickPayment);
                    i = -1;
                    break;
                case 2:
                    getmAsyncTaskManager()
                            .setupTask(new RemoveQuickPaymentTask(this, getSessionId(), quickPayment.getIdQ()));
                    i = -1;
                    break;
                case 3:
                    break;
                case 4:
                    i = 2;
                    break;
                // Event 5 sends type 3, which onTaskComplete ignores.
                case 5:
                    i = 3;
                    break;
                case 6:
                    i = 4;
                    break;
                default:
                    i = -1;
                    break;
            }
            if (i != -1) {
                getmAsyncTaskManager().setupTask(new AddQuickPaymentTask(this, getSessionId(), quickPayment, i));
            }
        } catch (NoInetException e) {
            e.printStackTrace();
        }
    }

    /**
     * A quick payment opens only with both a product and a payment.
     */
    @Override
    public void onNextFragment(ClBaseBankObj product, ClQuickPayment clQuickPayment) {
        if (product != null && clQuickPayment != null) {
            openQuickPayment(product, clQuickPayment);
        }
    }

    @Override
    public void onBackPressed() {
        // A pending epos model and the user's service id are cleared on any press; an open drawer
        // only closes.
        if (eposModel != null) {
            eposModel = null;
            mainSys.getUser().setServiceId(null);
        }
        // 8388611 is GravityCompat.START
        if (isActive && drawerLayout != null && drawerLayout.isDrawerOpen(8388611)) {
            drawerLayout.closeDrawer(8388611);
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentBase base = (FragmentBase) fm.findFragmentByTag("page_main");
        // A child "_subpage" is popped before the page itself.
        if (base != null) {
            base.hideKeyboard();
            if (base.getChildFragmentManager().findFragmentByTag("_subpage") != null) {
                base.getChildFragmentManager().popBackStackImmediate();
                return;
            }
        }
        // With pages on the stack an open action mode consumes the press; the credits router pops
        // until the dashboard, the last deposit steps pop until the new deposit list, and a
        // one-click maker asks before popping.
        if (fm.getBackStackEntryCount() > 0) {
            if (actionMode != null) {
                actionMode.finish();
                actionMode = null;
                return;
            }
            if (base instanceof FragmentCreditsRouter) {
                while (!(fm.findFragmentByTag("page_main") instanceof FragmentDashboard)) {
                    fm.popBackStackImmediate();
                }
                return;
            }
            if (base instanceof FragmentDepoNewLast || base instanceof ZeroDepoNewLastFragment) {
                while (!(fm.findFragmentByTag("page_main") instanceof FragmentNewDepoLst)) {
                    fm.popBackStackImmediate();
                }
                return;
            }
            if (base instanceof FragmentCardPlategMaker && ((FragmentCardPlategMaker) base).isOne()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                builder.setMessage(R.string.cancel_one);
                builder.setPositiveButton(R.string.btnYes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.getSupportFragmentManager().popBackStackImmediate();
                    }
                });
                builder.setNegativeButton(R.string.btnNo, null);
                builder.show();
                return;
            } else if (base instanceof WebpayFragment) {
                try {
                    ClBaseBankObj obj = mainSys.findObjByCode(((WebpayFragment) base).getProductId());
                    if (obj instanceof ClCard) {
                        ((ClCard) obj).resetAmount();
                        onGetBalance(new String[]{obj.getId()}, (byte) 0);
                    } else {
                        UpdateProductListTask task = new UpdateProductListTask(this, getSessionId(),
                                obj instanceof ClCard, obj instanceof ClDeposit, obj instanceof ClDeposit, false);
                        task.setResponseHandler(new BaseResponseHandler<UpdateProductListTask>() {
                            @Override
                            public void handleResponse(UpdateProductListTask task) {
                                fm.popBackStackImmediate();
                                ArrayList list = new ArrayList<>();
                                if (task.getDeposits() != null && !task.getDeposits().isEmpty()) {
                                    list.addAll(task.getDeposits());
                                }
                                if (task.getAccounts() != null && !task.getAccounts().isEmpty()) {
                                    list.addAll(task.getAccounts());
                                }
                                if (!list.isEmpty()) {
                                    MainActivity.this.mainSys.getArrDeposits().clear();
                                    MainActivity.this.mainSys.getArrDeposits().addAll(list);
                                }
                                FragmentBase base1 = (FragmentBase) fm.findFragmentByTag("page_main");
                                if (base1 instanceof FragmentDepositInf) {
                                    ((FragmentDepositInf) base1).updateDepositAmount();
                                }
                            }

                            @Override
                            public void handleErrorResponse(UrlErr urlErr, boolean bSend, Context cnt,
                                    UpdateProductListTask task) {
                                super.handleErrorResponse(urlErr, bSend, cnt, task);
                                fm.popBackStackImmediate();
                            }
                        });
                        getmAsyncTaskManager(false).setupTask(task);
                    }
                } catch (NoInetException e) {
                    e.printStackTrace();
                }
            }
            // Leaving the deposit user info posts UpdateDepositFilterWrapper on the bus 100 ms
            // later, after the pop below has run.
            if (base instanceof FragmentDepoNewUserInfo) {
                new Handler()
                        .postDelayed(() -> SolutionBankApplication.bus.post(new UpdateDepositFilterWrapper()), 100L);
                fm.popBackStackImmediate();
            } else {
                fm.popBackStackImmediate();
            }
        } else if (base instanceof FragmentDashboard) {
            showExitDiallog();
        } else if (isMsiRegistration() && base instanceof FragmentDepositList) {
            showExitDiallog();
        } else {
            Utils.startFragment(fm, null, FragmentDashboard.newInstance(), true, true, mainSys);
        }
    }

    @Override
    public void onBackStackChanged() {
        // Runs after each back-stack change: balances are redrawn, the search menu and add button
        // are shown or hidden, the top page is refreshed, and the right toolbar button is chosen.
        super.onBackStackChanged();
        updateCardsBalance();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("page_main");
        // kind of right toolbar button to show for the current page
        byte right = 0;

        // The search menu shows only on the first level of the payment tree; the dashboard also
        // refreshes its tiles and calendar.
        if (fragment instanceof FragmentCardPlateg) {
            FragmentCardPlateg f = (FragmentCardPlateg) fragment;
            if (f.isFirst()) {
                btnSearch.setVisibility(View.VISIBLE);
            }
        } else if (fragment instanceof FragmentDashboard) {
            if (btnSearch.isOpened()) {
                btnSearch.hideMenu(false);
            }
            FragmentDashboard f = (FragmentDashboard) fragment;
            f.updateDisabledGrid();
            f.updateFinCalendare();
            btnSearch.setVisibility(View.GONE);
        } else {
            if (btnSearch.isOpened()) {
                btnSearch.hideMenu(false);
            }
            btnSearch.setVisibility(View.GONE);
        }
        if (fragment instanceof ProductActionListener) {
            ((ProductActionListener) fragment).notifyAdapter();
        }

        if (fragment instanceof FragmentCardAutoPlLst) {
            ((FragmentCardAutoPlLst) fragment).notifyC();
        }

        if (!(fragment instanceof FragmentCardAuto) && btnAddDeposit.isShown()) {
            btnAddDeposit.hide();
        }

        // Right button kinds: 1 for a deeper tree level, or for a maker that is not quick, not
        // one-click and has more than one stack entry; 3 card list; 4 auto payment list; 6 last
        // deposit step; 0 otherwise, so a maker with a single stack entry gets 0.
        if (fragment instanceof FragmentCardPlateg) {
            FragmentCardPlateg f = (FragmentCardPlateg) fragment;
            if (!f.isFirst()) {
                right = 1;
            }
        } else if (fragment instanceof FragmentCardPlategMaker) {
            FragmentCardPlategMaker f = (FragmentCardPlategMaker) fragment;
            if (!f.isQuick() && getSupportFragmentManager().getBackStackEntryCount() > 1 && !f.isOne()) {
                right = 1;
            }
        } else if (fragment instanceof FragmentCardListNew) {
            right = 3;
        } else if (fragment instanceof FragmentCardAutoPlLst) {
            right = 4;
        } else if (fragment instanceof FragmentDepoNewLast || fragment instanceof ZeroDepoNewLastFragment) {
            right = 6;
        }
        createRightBtn(right);
    }

    @Override
    public void onClick(View v) {
        FragmentBase fragment = (FragmentBase) getSupportFragmentManager().findFragmentByTag("page_main");
        switch (v.getId()) {
            // The add button opens the add-schedule dialog of the auto payment page.
            case R.id.btnAddDeposit:
                if (fragment instanceof FragmentCardAuto) {
                    FragmentCardAuto f = (FragmentCardAuto) fragment;
                    onNextFragment(f.getCardId(), f.getAutoPL(), (byte) 1);
                }
                break;
            // Full search: the menu closes, demo mode stops it, and on a tree page
            // SearchFieldsTask (result type 12) asks for the search fields.
            case R.id.btnSearchFull:
                if (btnSearch.isOpened()) {
                    btnSearch.close(false);
                }
                if (onDemoMode(null)) {
                    return;
                }
                if (fragment instanceof FragmentCardPlateg) {
                    Map<String, String> map = mainSys.findObjByCode(((FragmentCardPlateg) fragment).getProductId()).getMap(mainSys.getUser(), null);
                    try {
                        getmAsyncTaskManager().setupTask(new SearchFieldsTask(this, map, mainSys.getUser().getSessionToken()));
                    } catch (NoInetException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Text search dialog: the trimmed text must have 2 to 30 characters; empty input and
            // other lengths set an error and keep the dialog open.
            case R.id.btnSearchSmall:
                if (btnSearch.isOpened()) {
                    btnSearch.close(false);
                }
                View view = LayoutInflater.from(this).inflate(R.layout.dlg_rename, null);
                TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.edtName1);
                textInputLayout.setHint(getString(R.string.pSearch));
                final EditText editText = (EditText) view.findViewById(R.id.edtName);
                final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                        .setView(view).setPositiveButton(R.string.btnSearch, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setNegativeButton(R.string.btnNo, null)
                        .create();
                dialog.show();
                // replaces the default handler so the dialog stays open on invalid input
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String str = editText.getText().toString().trim();
                        if (str.isEmpty()) {
                            editText.setError(getString(R.string.eror_empty_field));
                            return;
                        }
                        if (str.length() >= 2 && str.length() <= 30) {
                            if (onDemoMode(dialog)) {
                                return;
                            }
                            FragmentBase fragment = (FragmentBase) getSupportFragmentManager().findFragmentByTag("page_main");
                            String idServ = null;
                            if (fragment instanceof FragmentCardPlateg) {
                                idServ = ((FragmentCardPlateg) fragment).getProductId();
                                if (idServ == null) {
                                    return;
                                }
                                // The text is XML-escaped into a FilterList element holding a
                                // Filter with Id SERVICE_NAME, so a & b becomes a &amp; b.
                                // PlategTask with an empty path returns as type 11 with a filter,
                                // which opens the search results.
                                builder.setLength(0);
                                builder.append("<FilterList>");
                                builder.append("<Filter Id=\"SERVICE_NAME\">");
                                builder.append(StringEscapeUtils.escapeXml11(str));
                                builder.append("</Filter>");
                                builder.append("</FilterList>");
                                ClBaseBankObj clBaseBankObj = mainSys.findObjByCode(idServ);
                                ClUser u = mainSys.getUser();
                                Map<String, String> map = clBaseBankObj.getMap(u, null);
                                map.put("Filter", builder.toString());
                                String[] app = new String[0];
                                ArrayList<ClBaseBankObj> list = new ArrayList<>();
                                list.add(clBaseBankObj);
                                try {
                                    getmAsyncTaskManager().setupTask(new PlategTask(MainActivity.this, map, idServ, u.getSessionToken(), u.getArrUslugi(), app, builder.toString(), u.isErip(), list));
                                } catch (NoInetException e) {
                                    e.printStackTrace();
                                }
                            }
                            // On pages other than the tree the dialog just closes.
                            dialog.dismiss();
                        } else {
                            editText.setError(getString(R.string.eror_field_length));
                        }
                    }
                });
                break;
        }
    }



    /**
     * Opens the quick payment editor page: 1 with the payment object, 2 with its id; other values
     * open nothing.
     */
    private void showAddQuickPaymentDialog(final int task, final ClQuickPayment clQuickPayment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentBase fragment = null;
        switch (task) {
            case 1:
                fragment = FragmentQuickPaymentEdit.newInstance(clQuickPayment);
                break;
            case 2:
                fragment = FragmentQuickPaymentEdit.newInstance(clQuickPayment.getIdQ());
                break;
        }
        if (fragment != null) {
            Utils.startFragment(fm, fm.findFragmentByTag("page_main"), fragment, false,
                    true, this.mainSys);
        }
    }

    /**
     * The update check runs each time the window attaches.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        showDialogNeedUpdateVersion();
    }

    /**
     * Only code 15 acts: it opens an empty lookup page.
     */
    @Override
    public void onNextFragment(int code, Map<String, Map> extraParams) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("page_main");
        if (code == 15) {
            Utils.startFragment(fm, fragment, new FragmentLookup(), false,
                    true, this.mainSys);
        }
    }

    /**
     * Toolbar style after the base setup: the large image toolbar for no page, the dashboard, or
     * the deposit list during MSI registration, and the simple one otherwise. Logo and title are
     * then reset and taken from the page, a title resource winning over a title string.
     */
    @Override
    protected void setNavIcon() {
        super.setNavIcon();
        Fragment f = getSupportFragmentManager().findFragmentByTag("page_main");

        boolean isMsiRegistration = isMsiRegistration();

        if (f == null) {
            showImagedToolbar();
        } else if (f instanceof FragmentDashboard) {
            showImagedToolbar();
        } else if (f instanceof FragmentDepositList && isMsiRegistration) {
            if (isMsiRegistration()) {
                showImagedToolbar();
            } else {
                showSimpleToolbar();
            }
        } else {
            showSimpleToolbar();
        }

        // The deposit filter page gets a close icon as its navigation icon.
        if (f instanceof FragmentDepositFilter) {
            toolbar.setNavigationIcon(R.drawable.deposit_filter_close_cover);
        }
        toolbar.setLogo(null);
        getSupportActionBar().setTitle(null);

        if (f != null && f instanceof FragmentBase) {
            FragmentBase fb = (FragmentBase) f;
            if (fb.getImgId() != 0) {
                getSupportActionBar().setLogo(fb.getImgId());
            }
            if (fb.getTitle() != 0) {
                getSupportActionBar().setTitle(fb.getTitle());
            } else if (!TextUtils.isEmpty(fb.getTitleString())) {
                getSupportActionBar().setTitle(fb.getTitleString());
            }
        }
    }

    /**
     * Card details dialog: number, expiry, name, currency and account number, with the interest
     * line only when the account's rate is above 0.
     */
    private void cardInfoDlg(ClCard clCard) {
        View view = LayoutInflater.from(this).inflate(R.layout.dlg_card_info, null);
        ((TextView) view.findViewById(2131297506)).setText(getString(R.string.card_number_dlg,
                clCard.getcMaskedNumber()));
        ((TextView) view.findViewById(R.id.txtDate)).setText(getString(R.string.card_exp_date,
                clCard.getExpDt()));
        ((TextView) view.findViewById(R.id.txtHeader)).setText(clCard.getFullName());
        ((TextView) view.findViewById(R.id.txtCurrency)).setText(getString(R.string.card_currency,
                clCard.getCurrency().name()));
        ClCardShet shet = mainSys.findCardSByCardId(clCard.getId());
        ((TextView) view.findViewById(R.id.txtNumber)).setText(getString(R.string.card_shet,
                shet.getAccountNumber()));
        TextView sell = (TextView) view.findViewById(R.id.txtSell);
        if (shet.getInterestRateD() > 0) {
            sell.setText(getString(R.string.card_stavka,
                    shet.getInterestRate()));
        } else {
            sell.setVisibility(View.GONE);
        }

        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).setView(view)
                .setNegativeButton(R.string.btnCancel, null).create().show();
    }


    /**
     * Rename dialog for a card, deposit, current account or credit; null does nothing. The field
     * starts with the product's own name, or for a card without one its full name. The result
     * comes back as task type 6.
     */
    public void renameDlg(final ClBaseBankObj o) {
        if (o == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dlg_rename, null);
        TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.edtName1);
        textInputLayout.setHint(getString(R.string.renameDlg));
        final TextInputEditText editText = (TextInputEditText) view.findViewById(R.id.edtName);
        if (!TextUtils.isEmpty(o.getMyName())) {
            editText.setText(o.getMyName());
        } else if (o instanceof ClCard) {
            ClCard clCard = (ClCard) o;
            if (!TextUtils.isEmpty(clCard.getFullName())) {
                editText.setText(clCard.getFullName());
            }
        }
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setView(view).setPositiveButton(R.string.btnSave, null)
                .setNegativeButton(R.string.btnNo, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        try {
                            InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        } catch (Exception e) {
                            Log.e("hideKeyboard", "error");
                        }
                    }
                }).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDemoMode(dialog)) {
                    return;
                }

                String str = editText.getText().toString().trim();
                // object type code for the rename request: 1 current account, 2 deposit, 3 card, 4 credit
                int typeObj = -1;
                if (o instanceof ClCard) {
                    typeObj = 3;
                } else if (o instanceof ClDeposit) {
                    ClDeposit d = (ClDeposit) o;
                    typeObj = d.isCurrentAccount() ? 1 : 2;
                } else if (o instanceof ClCredit) {
                    typeObj = 4;
                }
                if (typeObj > 0) {
                    // && binds tighter than ||, so a request is sent when an existing name differs
                    // ignoring case, or when there was no name and text was entered; Salary
                    // retyped as salary sends nothing, and the dialog closes either way.
                    if (o.getMyName() != null &&
                            !str.equalsIgnoreCase(o.getMyName()) ||
                            (o.getMyName() == null && str.length() > 0)) {
                        try {
                            getmAsyncTaskManager().setupTask(new CustomNameTask(MainActivity.this, o.getId(),
                                    str, typeObj, mainSys.getUser().getSessionToken()));
                        } catch (NoInetException e) {
                            e.printStackTrace();
                        }
                    }
                }
                dialog.dismiss();

            }
        });
    }

    /**
     * Saves the auto payment order: the ids of entries with auto pay are joined one per line
     * inside an Ids element, each in its own Id element, so entries a (auto), b (not) and c (auto)
     * send a and c. No auto entry shows an alert instead. The product comes from the first entry;
     * the result is task type 51.
     */
    @Override
    public void onNextFragment(ArrayList<ClCardPriority> list) {
        if (list == null) {
            return;
        }
        builder.setLength(0);
        for (ClCardPriority o : list) {
            if (!o.isAutoPay()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append(String.format("<Id>%s</Id>", o.getId()));
        }
        ClBaseBankObj objectAuto = mainSys.findObjByCode(list.get(0).getProductId());
        Map<String, String> map = objectAuto.getMap(mainSys.getUser(), null);
        if (builder.length() > 0) {
            builder.insert(0, new StringBuilder("<Ids>"));
            builder.append("</Ids>");
            map.put("Ids", builder.toString());
            try {
                getmAsyncTaskManager().setupTask(new SetAutoPayPriorityTask(this, map,
                        getSessionId(), list));
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        } else {
            DialogManager.showAlertMessage(this, R.string.cardPrioritetIsEmpty);
        }
    }

    /**
     * Residents get the receipt page for the transaction; for others cardNumber is shown as the
     * alert text.
     */
    @Override
    public void onNextFragment(String personalNumber, String cardNumber, boolean isResident,
                               String transactionId, double amount, int currency, long timeSys) {
        FragmentManager fm = getSupportFragmentManager();
        if (isResident) {
            FragmentBase fragmentMain = (FragmentBase) fm.findFragmentByTag("page_main");
            Utils.startFragment(fm, fragmentMain,
                    FragmentCardCheck.newInstance(personalNumber, cardNumber, transactionId,
                            Utils.getClMotsnyiCard(this.mainSys, transactionId, amount, currency, timeSys), timeSys),
                    false, true, this.mainSys);
        } else {
            DialogManager.showAlertMessage(this, cardNumber);
        }
    }

    /**
     * Auto payment actions. On the auto payment list 0 opens the payment, 1 renames and 2 deletes;
     * on an auto payment page 1 sets a schedule and 2 sets the amount.
     */
    @Override
    public void onNextFragment(String id, ClAutoPl clAutoPl, byte typeDialog)
    {
        FragmentManager fm = getSupportFragmentManager();
        FragmentBase fb = (FragmentBase) fm.findFragmentByTag("page_main");

        if (fb instanceof FragmentCardAutoPlLst)
        {
            switch (typeDialog)
            {
                case 0: // переход на единиу автоплатеж
                    Utils.startFragment(fm, fb, FragmentCardAuto.newInstance(id, clAutoPl), false, true, mainSys);
                    break;
                case 1: // переименование
                {
                    View dlgView = LayoutInflater.from(this).inflate(R.layout.dlg_rename, null);
                    // Set up the input
                    TextInputLayout edtError = (TextInputLayout) dlgView.findViewById(R.id.edtName1);
                    edtError.setHint(getString(R.string.renameDlg));
                    final TextInputEditText edt = (TextInputEditText) dlgView.findViewById(R.id.edtName);
                    if (TextUtils.isEmpty(clAutoPl.getCustomName()))
                        edt.setText(clAutoPl.getName());
                    else
                        edt.setText(clAutoPl.getCustomName());

                    // Renaming resends the whole service: the currency code under PaymentAmount,
                    // the escaped name or an empty string, and, when a regular amount exists (not
                    // -1), that amount with a comma decimal, 12.5 becoming 12,5.
                    AlertDialog dlg = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                            .setView(dlgView)
                            .setPositiveButton(R.string.btnSave, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {

                                }
                            })
                            .setNegativeButton(R.string.btnNo, null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener()
                            {
                                @Override
                                public void onDismiss(DialogInterface dialog)
                                {
                                    try
                                    {
                                        InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    }
                                    catch (Exception e)
                                    {
                                        Log.e("hideKeyboard", "error");
                                    }
                                }
                            }).create();
                    dlg.show();
                    final AlertDialog finalAlertDialog = dlg;

                    dlg.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener((v) ->{
                            String name = edt.getText().toString().trim();

                            ClBaseBankObj bo = mainSys.findObjByCode(id);
                            Map<String, String> q = bo.getMap(mainSys.getUser(), "SetUserServices");
                            q.put("diType", bo.getId());
                            q.put("ServiceId", clAutoPl.getServiceId());
                            q.put("ServiceIdType", clAutoPl.getServiceN());
                            q.put("PersonalAccount", clAutoPl.getAccaunt());
                            q.put("PaymentAmount", String.valueOf(clAutoPl.getCurrency().getCode()));
                            q.put("PersonalAccountName", TextUtils.isEmpty(name) ? "" : StringEscapeUtils.escapeXml11(name));
                            if (clAutoPl.getRegAmount() != -1d)
                                q.put("PaymentAmount1", String.valueOf(clAutoPl.getRegAmount()).replace(".", ","));

                            try
                            {
                                // Inside a lambda this is the activity itself, unlike in the
                                // anonymous listeners that use MainActivity.this; the result (type
                                // 43) renames the list row.
                                getmAsyncTaskManager().setupTask(new AutoSaveCounterTask(this, q, getSessionId(), name, typeDialog, bo));
                            }
                            catch (NoInetException e)
                            {
                                e.printStackTrace();
                            }

                            finalAlertDialog.dismiss();
                    });
                }
                    break;
                case 2: //удалить
                {
                    // Delete asks first, then resends the service with Enabled N; the result (type
                    // 43) removes the row.
                    AlertDialog.Builder b = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                    b.setMessage(R.string.delEllemnt);
                    b.setPositiveButton(R.string.btnYes, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            ClBaseBankObj bo = mainSys.findObjByCode(id);
                            Map<String, String> q = bo.getMap(mainSys.getUser(), "SetUserServices");
                            q.put("diType", bo.getId());
                            q.put("ServiceId", clAutoPl.getServiceId());
                            q.put("ServiceIdType", clAutoPl.getServiceN());
                            q.put("PersonalAccount", clAutoPl.getAccaunt());
                            q.put("PaymentAmount", String.valueOf(clAutoPl.getCurrency().getCode()));
                            if (!TextUtils.isEmpty(clAutoPl.getCustomName()))
                                q.put("PersonalAccountName", StringEscapeUtils.escapeXml11(clAutoPl.getCustomName()));
                            if (clAutoPl.getRegAmount() != -1d)
                                q.put("PaymentAmount1", String.valueOf(clAutoPl.getRegAmount()).replace(".", ","));
                            q.put("Enabled", "<Enabled>N</Enabled>");

                            try
                            {
                                getmAsyncTaskManager().setupTask(new AutoSaveCounterTask(MainActivity.this, q, getSessionId(), null, typeDialog, bo));
                            }
                            catch (NoInetException e)
                            {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    });
                    b.setNegativeButton(R.string.btnNo, null);
                    b.show();
                    break;
                }
            }
        }
        else if (fb instanceof FragmentCardAuto)
        {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            switch (typeDialog)
            {
                case 1: //set schedule
                {
                    View dlgView = layoutInflater.inflate(R.layout.dlg_add_scheduler, null);
                    // Set up the input
                    final TextView edtStartDt = (TextView) dlgView.findViewById(R.id.edtStartDt);
                    final Spinner spCategory = (Spinner) dlgView.findViewById(R.id.spCategory);

                    // The start date defaults to tomorrow, shown as dd.MM.yyyy, with its time in
                    // milliseconds kept in the view's tag for the save button.
                    SimpleDateFormat format = Utils.createNewSimpleDateFormat("dd.MM.yyyy", null);

                    Calendar tomorrow = Utils.createNewCalendar();
                    tomorrow.add(Calendar.DATE, 1);

                    DatePickerDialog.OnDateSetListener myCallBack = new DatePickerDialog.OnDateSetListener()
                    {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                        {
                            // Callbacks that arrive while the picker view is not shown are
                            // ignored.
                            if (!view.isShown())
                                return;

                            Calendar c = Utils.createNewCalendar();
                            c.set(year, monthOfYear, dayOfMonth);
                            edtStartDt.setText(format.format(c.getTime()));
                            edtStartDt.setTag(c.getTimeInMillis());
                        }
                    };

                    edtStartDt.setText(format.format(tomorrow.getTime()));
                    edtStartDt.setTag(tomorrow.getTimeInMillis());
                    edtStartDt.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Calendar nowCal = Utils.createNewCalendar();
                            nowCal.setTime(new Date((long)edtStartDt.getTag()));

                            // Devices picked out by a Utils check get the Holo light dialog theme
                            // for the picker.
                            Context dlgCntxt = Utils.isBrokenSamsungDevice() ? new ContextThemeWrapper(MainActivity.this, android.R.style.Theme_Holo_Light_Dialog) : MainActivity.this;
                            DatePickerDialog dp = new DatePickerDialog(dlgCntxt, myCallBack, nowCal.get(Calendar.YEAR),
                                    nowCal.get(Calendar.MONTH), nowCal.get(Calendar.DAY_OF_MONTH));
                            Calendar c2 = Utils.createNewCalendar();
                            c2.add(Calendar.DATE, 1);
                            // The minimum date is now plus one day minus one second, which falls
                            // on tomorrow for nearly any current time, so today and earlier days
                            // cannot be picked.
                            c2.add(Calendar.MILLISECOND, -1000);
                            dp.getDatePicker().setMinDate(c2.getTimeInMillis());
                            dp.show();
                        }
                    });

                    Resources res = getResources();
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                            android.R.layout.simple_spinner_item, res.getStringArray(R.array.arr_shedule_types));

                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    spCategory.setAdapter(adapter);

                    AlertDialog dlg = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                            .setView(dlgView)
                            .setPositiveButton(R.string.btnSave, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {

                                }
                            })
                            .setNegativeButton(R.string.btnCancel, null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener()
                            {
                                @Override
                                public void onDismiss(DialogInterface dialog)
                                {
                                    try
                                    {
                                        InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    }
                                    catch (Exception e)
                                    {
                                        Log.e("hideKeyboard", "error");
                                    }
                                }
                            }).create();
                    dlg.show();
                    final AlertDialog finalAlertSheduler = dlg;
                    dlg.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (edtStartDt.getTag() == null)
                            {
                                edtStartDt.setError(getString(R.string.eror_empty_field));
                                return;
                            }

                            // The schedule takes the start time, the spinner position and its
                            // text; the request carries action 'A', and a missing regular amount
                            // (-1) sets the delete flag.
                            long dt = (long)edtStartDt.getTag();
                            ClSchedule shedule = new ClSchedule(dt, spCategory.getSelectedItemPosition(), (String) spCategory.getSelectedItem());

                            onNextFragment(id, clAutoPl, clAutoPl.getRegAmount(), 'A', shedule, clAutoPl.getRegAmount() == -1d);

                            finalAlertSheduler.dismiss();
                        }
                    });
                    break;
                }
                case 2: //set amount
                {
                    View dlgView = layoutInflater.inflate(R.layout.dlg_auto_edit, null);
                    // Set up the input
                    final TextInputLayout edtError = (TextInputLayout) dlgView.findViewById(R.id.edtName1);
                    TextInputEditText edtSum = (TextInputEditText) dlgView.findViewById(R.id.edtSum);
                    final View icon_container = dlgView.findViewById(R.id.icon_container);
                    final CircleImageView icon = (CircleImageView) dlgView.findViewById(R.id.icon);
                    // The currency icon shows only when the currency has an icon resource.
                    if (clAutoPl.getCurrency().getResId() > 0)
                    {
                        icon.setImageResource(clAutoPl.getCurrency().getResId());
                        icon.setVisibility(View.VISIBLE);
                        icon_container.setVisibility(View.VISIBLE);
                    }

                    final SwitchCompat swUslow = (SwitchCompat) dlgView.findViewById(R.id.swUslow);
                    final TextInputEditText edtAmount = edtSum;

                    // The switch stands for no fixed amount: checked hides the amount field and
                    // the icon.
                    swUslow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                    {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                        {
                            edtError.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                            icon.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                            icon_container.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                        }
                    });

                    // A regular amount of -1 starts with the switch on; any other amount is
                    // formatted into the field with the cursor at its end.
                    if (clAutoPl.getRegAmount() == -1d)
                    {
                        swUslow.setChecked(true);
                    }
                    else
                    {
                        swUslow.setChecked(false);
                        edtAmount.setText(Utils.formatCurrency(clAutoPl.getRegAmount()));
                        edtAmount.setSelection(edtAmount.getText().length());
                    }

                    edtAmount.addTextChangedListener(new TextWatcher()
                    {

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after)
                        {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count)
                        {

                        }

                        @Override
                        public void afterTextChanged(Editable s)
                        {
                            edtError.setError(null);
                            // The watcher removes itself while it rewrites the text, since setText
                            // inside afterTextChanged would call it again.
                            edtAmount.removeTextChangedListener(this);

                            if (s.length() == 0)
                                edtAmount.setText("");
                            else
                            {
                                String str = s.toString();
                                double amount = Utils.parseStringToDouble(str);
                                Utils.formatCurr4Edt(amount, str, edtAmount, builder);
                            }
                            edtAmount.addTextChangedListener(this);
                        }
                    });

                    AlertDialog dlg = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                            .setView(dlgView)
                            .setPositiveButton(R.string.btnSave, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {

                                }
                            })
                            .setNegativeButton(R.string.btnCancel, null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener()
                            {
                                @Override
                                public void onDismiss(DialogInterface dialog)
                                {
                                    try
                                    {
                                        InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    }
                                    catch (Exception e)
                                    {
                                        Log.e("hideKeyboard", "error");
                                    }
                                }
                            }).create();
                    dlg.show();
                    final AlertDialog finalAlertDialog = dlg;

                    dlg.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // With the switch off an empty or non-positive amount shows an error
                            // and keeps the dialog; with it on the amount is -1. The request goes
                            // out with action 'E' and the delete flag set when the amount is -1.
                            double amount;

                            if (!swUslow.isChecked())
                            {
                                if (TextUtils.isEmpty(edtAmount.getText()))
                                {
                                    edtError.setError(getString(R.string.eror_empty_field));
                                    return;
                                }
                                amount = Utils.parseStringToDouble(edtAmount.getText().toString());
                                if (amount <= 0d)
                                {
                                    edtError.setError(getString(R.string.eror_empty_field));
                                    return;
                                }
                            }
                            else
                                amount = -1d;


                            onNextFragment(id, clAutoPl, amount, 'E', null, amount == -1d);

                            finalAlertDialog.dismiss();
                        }
                    });
                    break;
                }
            }
        }
    }

    @Override
    public void onNextFragment(String id, ClAutoPl clAutoPl, String[] arrayList)
    {
        // ключ номер счета в виде массива
        // установка автоплатежа
        ClBaseBankObj bo = mainSys.findObjByCode(id);
        // Creates the auto payment: besides the service fields it sends the PayAuto tag and the
        // Parameters XML built in the shared builder from the account array, with action 'x' and
        // amount -1 (result type 43).
        Map<String, String> q = bo.getMap(mainSys.getUser(), "SetUserServices");
        q.put("diType", bo.getId());
        q.put("ServiceId", clAutoPl.getServiceId());
        q.put("ServiceIdType", clAutoPl.getServiceN());
        q.put("PersonalAccount", clAutoPl.getAccaunt());
        q.put("PaymentAmount", String.valueOf(clAutoPl.getCurrency().getCode()));
        q.put("PayAuto", clAutoPl.createAutoTag());
        q.put("Parameters", clAutoPl.getXML(builder, arrayList));
        if (!TextUtils.isEmpty(clAutoPl.getCustomName()))
            q.put("PersonalAccountName", StringEscapeUtils.escapeXml11(clAutoPl.getCustomName()));


        try
        {
            getmAsyncTaskManager().setupTask(new AutoSaveCounterTask(this, q, getSessionId(), arrayList, null, 'x', -1d, bo));
        }
        catch (NoInetException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onNextFragment(String id, ClAutoPl clAutoPl, double regAmount, char schedulerAction, ClSchedule sh, boolean bDelete)
    {

        //ключ суммы автоплатежа
        ClBaseBankObj bo = mainSys.findObjByCode(id);
        // Sets the amount or schedule of an auto payment with the same service fields as the
        // rename and delete requests.
        Map<String, String> q = bo.getMap(mainSys.getUser(), "SetUserServices");
        q.put("diType", bo.getId());
        q.put("ServiceId", clAutoPl.getServiceId());
        q.put("ServiceIdType", clAutoPl.getServiceN());
        q.put("PersonalAccount", clAutoPl.getAccaunt());
        q.put("PaymentAmount", String.valueOf(clAutoPl.getCurrency().getCode()));
        //если это не новый автоплатеж то указываем
        if (!TextUtils.isEmpty(clAutoPl.getCustomName()))
            q.put("PersonalAccountName", StringEscapeUtils.escapeXml11(clAutoPl.getCustomName()));

        if (sh != null)
        {
            // The schedule XML holds the first start in yyyyMMdd form, sh.getType() as PeriodScale
            // and the action char, so type 2 with action 'A' sends PeriodScale 2 and Action A.
            String tag = String.format("<Schedules><Schedule><FirstStart>%s</FirstStart>" +
                            "<PeriodScale>%s</PeriodScale>" +
                            "<Action>%s</Action>" +
                            "</Schedule>" +
                            "</Schedules>",
                    Utils.createNewSimpleDateFormat("yyyyMMdd", null).format(sh.getDt()), sh.getType(), schedulerAction);

            q.put("Schedules", tag);
        }
        // -1 means no regular amount, so PaymentAmount1 is left out; 7.25 is sent as 7,25.
        if (regAmount != -1d)
            q.put("PaymentAmount1", String.valueOf(regAmount).replace(".", ","));

        try
        {
            getmAsyncTaskManager().setupTask(new AutoSaveCounterTask(this, q, getSessionId(), null, sh, schedulerAction, regAmount, bo));
        }
        catch (NoInetException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void shareFormattedReceipt(String base64, String Code, String img, String referenceId, String title)
    {
        try
        {
            // Asks the server for the formatted receipt text and shares it with the image and
            // title; errors go to onTaskCompleteError.
            GetFormattedCheck get = new GetFormattedCheck(this,getSessionId(), img, referenceId, base64, Code);
            get.setResponseHandler(new ResponseHandler<GetFormattedCheck>()
            {
                @Override
                public void handleResponse(GetFormattedCheck response)
                {
                    ReceiptShareHelper.shareCheck(MainActivity.this, img, response.getText(), title);
                }

                @Override
                public void handleErrorResponse(UrlErr error, boolean isServiceEx, Context cnt, GetFormattedCheck response)
                {
                    MainActivity.this.onTaskCompleteError(error, isServiceEx, response);
                }
            });
            getmAsyncTaskManager().setupTask(get);
        }
        catch (NoInetException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onSetUpDashboard(boolean dashState)
    {
        // Changes card notifications from the settings or receipt page only, sending useNotify 1
        // or 0; the result is task type 54.
        Fragment fb = getSupportFragmentManager().findFragmentByTag("page_main");
        if (fb instanceof FragmentSett || fb instanceof FragmentCardCheck)
        {
            JSONObject v = new JSONObject();
            try
            {
                v.put("useNotify", dashState ? 1 : 0);
                try
                {
                    getmAsyncTaskManager().setupTask(new MCardNotificationStatusTask(this, v.toString(),
                            dashState, mainSys.getUser().getSessionToken()));
                }
                catch (NoInetException e)
                {
                    e.printStackTrace();
                }

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadNews()
    {
        try
        {
            // Result type 1 opens the news page.
            getmAsyncTaskManager().setupTask(new AllNewsTask(this));
        }
        catch (NoInetException e)
        {
            e.printStackTrace();
        }
    }

    public void loadTransferLimits(int diType, String productId)
    {
        try
        {
            // Result type 30 stores the limits and continues with onNextFragment(diType,
            // productId).
            getmAsyncTaskManager().setupTask(new RefLimitTask(this, productId, diType));
        }
        catch (NoInetException e)
        {
            e.printStackTrace();
        }
    }

	@Override
	public void onNextFragment(String productId, int poz, ClPayStepNew clPayStepNew) {
		// From a one-click maker: the maker is popped and, when the one-click start page is under
		// it, the new step is appended to payment poz and its fields are requested through
		// getPayFields.
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");

		if (fr instanceof FragmentCardPlategMaker) {
			fm.popBackStackImmediate();
			fr = (FragmentBase) fm.findFragmentByTag("page_main");
			if (fr instanceof FragmentOneCLickStart) {
				ClPlategOneClick obj = ((FragmentOneCLickStart) fr).getPay(poz);
				obj.getSteps().add(clPayStepNew);
				getPayFields(poz, productId, obj.getId(), obj.getSteps(), obj.getName());
			}
		}
	}

	@Override
	public CalendarDbHelper getCalendarDb() {
		return getCalendarDbHelper();
	}

	@Override
	public void setUpPayPass()
	{
		getController().setUpPayPass();
	}

	@Override
	public void onNextFragment(int next, String name, String currency, double summ, String dt, ClDeposit objDepo, String obj) {
		FragmentManager fm = getSupportFragmentManager();
		Fragment fr = fm.findFragmentByTag("page_main");

		// Only the replenishment form with next 1 sends DepoAddReplenishment (result type 56).
		if(fr instanceof FragmentDepoAdd)
		{
			if(next == 1)
			{
				try
				{
					getmAsyncTaskManager().setupTask(new DepoAddReplenishment(this, getSessionId(), name, currency, summ, dt, objDepo, obj));
				}catch(NoInetException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void getPayFields(int doc_num, String pass1, String pass2, ArrayList<ClPayStepNew> pass_list_step, String name) {
		FragmentManager fm = getSupportFragmentManager();
		Fragment fr = fm.findFragmentByTag("page_main");
		// On the transfer page the codes go to chooseDlg with 101; on the one-click page
		// OneClickFieldTask asks for the next fields (result type 47).
		if (fr instanceof FragmentTransfer)
			chooseDlg(pass1, 101, pass2);
		else if (fr instanceof FragmentOneCLickStart) {
			Map<String, String> params = mainSys.findObjByCode(pass1).getMap(mainSys.getUser(), null);
			try {
				getmAsyncTaskManager().setupTask(new OneClickFieldTask(this, params, pass1, getSessionId(), pass2, doc_num, pass_list_step, name));
			} catch (NoInetException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemSelect(ClProductItem item, int pos, String group) {
		// A product picked in the calendar dialog opens its events, loading calendar nodes first
		// when they are due.
		showCalendarScreen(true, item);
	}

	/**
	 * Requests fresh nodes when isRequest is set and the last update is older than one day; no
	 * stored time counts as 0, so the first call always requests. Otherwise, and when the request
	 * result calls back with false, the event list opens for the item.
	 */
	@Override
	protected void showCalendarScreen(boolean isRequest, ClProductItem item) {

		// calendar nodes are refreshed at most once a day
		if(isRequest &&
				System.currentTimeMillis() - getPreferences().getLong("fin_cal_last_update", 0)
						> 86400000L) {
			try {
				getmAsyncTaskManager().setupTask(new GetFinanceCalendarNodesTask(this, getSessionId(), item));
			}
			catch (NoInetException e) {
				e.printStackTrace();
			}
		}
		else {
			FragmentManager fm = getSupportFragmentManager();
			Fragment fr = fm.findFragmentByTag("page_main");

			// The item is cast to ClEventProductItem for the event list.
			FragmentBase frg = FragmentCalendarEventList.newInstance((ClEventProductItem) item);
			if(frg != null)
				Utils.startFragment(fm, fr, frg, false, true, getMainSys());
		}
	}

	/**
	 * Demo warning: cancel logs out, continue only closes the dialog.
	 */
	private void showDemoLoginWarning(){
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case DialogInterface.BUTTON_NEGATIVE:
						LogOut(true);
						break;
					default:
						dialog.dismiss();
						break;
				}
			}
		};
		DialogManager.showAlertMessage(this, R.string.demo_login_warn_text, R.string.demo_login_warn_title, new HashMap<Integer, Integer>(){{
					put(DialogInterface.BUTTON_NEGATIVE, R.string.button_cancel);
					put(DialogInterface.BUTTON_POSITIVE, R.string.button_continue);
				}}, listener);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// the payment calendar opens once the calendar permissions are granted
		if (requestCode == REQUEST_CALENDAR && hasCalendarPermission())
			showCalendarProducts(calendarCode);
	}

	/**
	 * Both the read and the write calendar permission must be granted.
	 */
	private boolean hasCalendarPermission() {
		return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * The payment calendar reads and writes the device calendar: without the permissions they are
	 * asked for first, and the product choice opens when they are granted.
	 */
	public void requestCalendarPermission(int requestCode, String code) {
		calendarCode = code;
		if (hasCalendarPermission())
			showCalendarProducts(code);
		else
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR,
					Manifest.permission.WRITE_CALENDAR}, requestCode);
	}

	/**
	 * Product choice of the payment calendar: the cards (1), deposits (3) and credits (4), each
	 * with the count of its events and a mark when one of them falls today.
	 */
	private void showCalendarProducts(String code) {
		CalendarDbHelper db = getCalendarDbHelper();
		long[] today;
		try {
			// Instance ids of today's device events; any failure leaves null, and then no product
			// gets the today mark.
			today = CalendarManager.getTodayEventInstances(this);
		} catch (Exception e) {
			today = null;
		}
		ArrayList<ClProductItem> lst = new ArrayList<>();
		for (ClCard card : mainSys.getArrCard())
			lst.add(calendarItem(new ClEventProductItem(1, card.getId(), card.getcMaskedNumber()), db, today));
		for (ClDeposit deposit : mainSys.getArrDeposits())
			lst.add(calendarItem(new ClEventProductItem(3, deposit.getId()), db, today));
		for (ClCredit credit : mainSys.getArrCredits())
			lst.add(calendarItem(new ClEventProductItem(4, credit.getId()), db, today));

		if (lst.isEmpty()) {
			DialogManager.showAlertMessage(this, R.string.no_calendare_product, R.string.warning);
		} else if (isActive) {
			DlgProductEventChoose.newInstance(lst, REQUEST_CALENDAR, code).show(getSupportFragmentManager(), "DlgProductEventChoose");
		}
	}

	/**
	 * Sets the event count and marks today when any stored event id of the product equals one of
	 * today's instance ids: events 5 and 9 with today's 9 and 12 set the mark.
	 */
	private ClEventProductItem calendarItem(ClEventProductItem item, CalendarDbHelper db, long[] today) {
		item.setCountEvent(db.getCountEvent(item.getId()));
		if (today != null) {
			for (CalendarEvent event : db.getEvents(item.getType(), item.getId())) {
				for (long instance : today) {
					if (event.getEventId() == instance)
						item.setHasEventToday(true);
				}
			}
		}
		return item;
	}

	/**
	 * The device calendar that a new event of the calendar page goes to: picked from the
	 * calendars of the device, then handed to the page.
	 */
	public void showChooseCalendarDialog(String code) {
		List<CalendarDescription> calendars = CalendarManager.getCalendarList(this);
		// Without device calendars an alert is shown instead of the list.
		if (calendars == null || calendars.isEmpty()) {
			DialogManager.showAlertMessage(this, R.string.no_device_calendar, R.string.warning);
			return;
		}
		String[] names = new String[calendars.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = calendars.get(i).getDisplayName();
		new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
				.setTitle(R.string.choose_device_calendar)
				.setItems(names, (dialog, which) -> {
					// The chosen calendar id goes to the event list only if it is still on top.
					Fragment fr = getSupportFragmentManager().findFragmentByTag("page_main");
					if (fr instanceof FragmentCalendarEventList)
						((FragmentCalendarEventList) fr).addEvent(calendars.get(which).getId());
				})
				.show();
	}

	private void showImagedToolbar() {
		// Dashboard look: the image background and the tool_dash height.
		toolbar.setBackgroundResource(R.drawable.dash_photo);
		toolbarImage.setVisibility(View.GONE);
		AppBarLayout.LayoutParams toolbarParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
		toolbarParams.height = (int) getResources().getDimension(R.dimen.tool_dash);
		toolbar.setLayoutParams(toolbarParams);
	}

	public void showSimpleToolbar() {
		// Plain look: the primary colour and the stored action bar height, followed by a relayout.
		toolbar.setBackgroundResource(R.color.colorPrimary);
		toolbarImage.setVisibility(View.GONE);
		AppBarLayout.LayoutParams toolbarParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
		toolbarParams.height = tHeight;
		toolbar.setLayoutParams(toolbarParams);
		toolbar.requestLayout();
	}

	@Override
	public void showDetails(String nick_Id) {
		BaseTypizedFragment link = null;

		FragmentManager fm = getSupportFragmentManager();
		Fragment fr = fm.findFragmentByTag("page_main");

		if(fr instanceof FragmentCreditList || fr instanceof FragmentCreditsRouter) {
			link = FragmentPeriodCreditVypiska.newInstance(nick_Id, getMainSys().findCreditbyId(nick_Id).getFullName(this));
		} else if(fr instanceof FragmentDepositList) {
			link = FragmentDepositInf.newInstance(nick_Id, getMainSys().findDepositbyId(nick_Id).getFullName());
		}else if(fr instanceof FragmentNews){
			loadFullNews(nick_Id);
		}

		if (link != null) {
			Utils.startFragment(fm, fr, link, false, true, mainSys);
		}
	}

	@Override
	protected MainController initController() {
		// Creates a new controller for the base class; getMainController keeps its own cached one.
		return new MainController(getMainSys(), this);
	}

	@Override
	public MainController getMainController() {
		if(mController == null)
			mController = new MainController(getMainSys(), this);
		return mController;
	}

	/**
	 * Welcome dialog text depends on NEW_MSI_IMPL_W_OLD_TEXT; its message view is styled after
	 * show(): 18 sp text, 16 dp side padding and 8 dp (16 / 2) top padding, left-aligned.
	 */
	private void showMsiWelcomeDlg(){
		final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
		builder.setMessage(Constants.AppConfig.NEW_MSI_IMPL_W_OLD_TEXT ? R.string.all_opportunity_note: R.string.msi_welcome_desc);
		builder.setPositiveButton(R.string.ok, null);
		LayoutInflater adbInflater = LayoutInflater.from(this);
		View eulaLayout = adbInflater.inflate(R.layout.alert_dialog_custom_title, null);
		((TextView)eulaLayout.findViewById(R.id.caption)).setText(R.string.welcome);
		builder.setCustomTitle(eulaLayout);
		final TextView mlMessage = (TextView)builder.show().findViewById(android.R.id.message);
		mlMessage.setTextColor(getResources().getColor(R.color.secondary_text_color));
		mlMessage.setTextSize(18);
		int marginDp = 16;
		int margin = Math.round(Utils.dpToPixels(marginDp, this));
		mlMessage.setPadding(margin, Math.round(Utils.dpToPixels(marginDp/2, this)), margin, 0);
		mlMessage.setGravity(Gravity.LEFT);

	}

	/**
	 * Blocking update dialog, shown once the stored check time has passed and the user's version
	 * is locked. Both buttons close the activity, yes after opening the store page (the store app
	 * first, its web page if that fails); dismissing moves the check 86400000 ms, one day, ahead.
	 * Returns whether it was shown.
	 */
	private boolean showDialogLockVersion() {
		if(mainSys != null && System.currentTimeMillis() >= PreferencesManager.getInstance().getAppVersionCheckMark()
				&& mainSys.getUser().isLockVersion(this)) {
			new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
					.setCancelable(false)
					.setMessage(R.string.youNeedUpdate)
					.setPositiveButton(R.string.btnYes, (di, i) -> {
						final String appPackageName = getPackageName();
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
						} catch (ActivityNotFoundException anfe) {
							try {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
							} catch (ActivityNotFoundException ign) {}
						}
						finish();
					})
					.setNegativeButton(R.string.lock_later, (di, i) -> finish())
					.setOnDismissListener(di -> PreferencesManager.getInstance().setAppVersionCheckMark(System.currentTimeMillis() + 86400000L))
					.show();
			return true;
		}
		return false;
	}

	/**
	 * Same check for an optional update: the activity stays open and later just closes the dialog.
	 * Both dialogs share the check time, so dismissing either postpones both for a day.
	 */
	private void showDialogNeedUpdateVersion() {
		if(mainSys != null && System.currentTimeMillis() >= PreferencesManager.getInstance().getAppVersionCheckMark()
				&& mainSys.getUser().isAppNeedUpdate(this)) {
			new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
					.setCancelable(false)
					.setMessage(R.string.youNeedUpdate)
					.setPositiveButton(R.string.btnYes, (di, i) -> {
						final String appPackageName = getPackageName();
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
						} catch (ActivityNotFoundException anfe) {
							try {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
							} catch (ActivityNotFoundException ignore) {}
						}
					})
					.setNegativeButton(R.string.update_later, null)
					.setOnDismissListener(di -> PreferencesManager.getInstance().setAppVersionCheckMark(System.currentTimeMillis() + 86400000L))
					.show();
		}
	}

	/**
	 * Credit flow pages: this and the following show methods each push their page on top of the
	 * current one.
	 */
	private void showSelectionCredit() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");
		FragmentBase frg = SelectionCreditFragment.Companion.instance();
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}

	public void showSelectionCards(SelectionCardTransfersModel selectionCardTransfersModel) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");
		FragmentBase frg = SelectionCardEnrollmentFragment.Companion.instance(selectionCardTransfersModel);
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}

	public void showSelectionOverdraftCards(SelectionCardTransfersModel selectionCardTransfersModel) {
		showVerifyUserData (selectionCardTransfersModel, false);
	}

	public void showVerifyUserData(SelectionCardTransfersModel selectionCardTransfersModel, Boolean selectionCard) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");
		FragmentBase frg = VerifyUserDataFragment.Companion.instance(selectionCardTransfersModel, selectionCard);
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}

	public void showFillingApplication(ArrayList<com.pelvolin.solutionbank.base.common.PairValue> listPaitValue) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");
		FragmentBase frg = FillingApplicationFragment.Companion.instance(listPaitValue);
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}

	public void showDictionary(DictionaryTransferModel dictionaryTransferModel) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");
		FragmentBase frg = DictionaryFragment.Companion.instance(dictionaryTransferModel);
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}

	public void showWindow(WindowTransferModel windowTransferModel) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");
		FragmentBase frg = WindowQuestionnaireFragment.Companion.instance(windowTransferModel);
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}

	public void conditionsCredit() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");
		FragmentBase frg = ConditionsCreditFragment.Companion.instance();
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}
	public void agreementCredit() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");
		FragmentBase frg = AgreementCreditFragment.Companion.instance();
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}

	/**
	 * Pops two pages of the credit flow.
	 */
	public void backToListAccountsCredit() {
		FragmentManager fm = getSupportFragmentManager();
		fm.popBackStackImmediate();
		fm.popBackStackImmediate();
	}

	public void showOffert(String selectCreditProductsData) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");
		FragmentBase frg = OffertFragment.Companion.instance(selectCreditProductsData);
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}

	/**
	 * Opens the NFC intro page with its true flag.
	 */
	public void showInfoCard(String cardHash) {
		FragmentManager fm = getSupportFragmentManager();
		Fragment fr = fm.findFragmentByTag("page_main");
		FragmentBase frg = FragmentNfcInfoFirst.newInstance(true);
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}

	/**
	 * Suspended-card warning; an IllegalStateException while showing it is only printed.
	 */
	public void showDialogSuspend() {
		try {
			final String message = getString(R.string.error_suspend_card_hce);

			AlertDialog.Builder b = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
			b.setTitle(R.string.warning);
			b.setMessage(message);
			b.setCancelable(true);
			b.setPositiveButton(R.string.btnNext, (dialog, which) -> {});
			b.show();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Request 135 with RESULT_OK: with key_back_to_main the top page is popped 10 ms later;
	 * otherwise, on the credits router, issueCreditApplication reloads the credits and shows
	 * key_message when there is one.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");

		if (requestCode == 135 && resultCode == RESULT_OK) {
			if (data != null && data.getBooleanExtra("key_back_to_main", false)) {
				new Handler().postDelayed(() -> {
					fm.popBackStackImmediate();
				}, 10);
			} else if (fr instanceof FragmentCreditsRouter){
				String resultMessage = data != null ? data.getStringExtra("key_message") : null;
				issueCreditApplication(true, resultMessage);
			}
		}
	}

	/**
	 * Builds the source list as a title item (type 0) with the cards (type 1), then another title
	 * with the current accounts (type 10). A title is added only with items, so the size is 0 or
	 * at least 2: one card gives 2 and is chosen directly, one card and one account give 4 and
	 * open DlgChoice.
	 */
	public void selectPaymentSourceForOperationHistory(int requestCode) {
		ArrayList<ClProductItem> lst = new ArrayList<ClProductItem>();
		List<ClBaseBankObj> objs = mainSys.getPaymentProductList();
		List<ClCard> cards = new ArrayList<>();
		List<ClDeposit> deposits = new ArrayList<>();
		for (ClBaseBankObj clBaseBankObj: objs){
			if(clBaseBankObj instanceof ClCard)
				cards.add((ClCard) clBaseBankObj);
			else if(clBaseBankObj instanceof ClDeposit)
				deposits.add((ClDeposit) clBaseBankObj);
		}
		
		if (!cards.isEmpty()){
			lst.add(new ClProductItem(0, getString(R.string.cards)));
			for (ClCard card : cards) {
				lst.add(new ClProductItem(1, card.getId()));
		    }
		}
		
		if (!deposits.isEmpty()){
			lst.add(new ClProductItem(0, getString(R.string.select_account)));
			for (ClDeposit deposit : deposits) {
				lst.add(new ClProductItem(10, deposit.getId(), true));
			}
		}

		// a single source (title + one item) is chosen without showing the dialog
		switch (lst.size()) {
			case 0:
				DialogManager.showSnackAlertMessage(rootView, R.string.no_payment_source);
				break;
			case 2:
				compleateDlgChoice(lst.get(1), requestCode);
				break;
			default:
				if (isActive) {
					DlgChoice.newInstance(lst, requestCode).show(getSupportFragmentManager(), "DlgChoice");
				}
				break;
		}
	}

	/**
	 * Any non-null error counts as a failure.
	 */
	private boolean checkMpzCreditError(ErrorCreditModel error) {
		return error != null;
	}

	/**
	 * This overload does nothing.
	 */
	@Override
	public void onNextFragment(int type, String code, Map<String, String> map, String payPass, double amount) {}
}
