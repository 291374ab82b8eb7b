package com.pelvolin.solutionbank;

import android.content.DialogInterface;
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

public class MainActivity extends BaseSignedActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, DlgProductEventChoose.DlgEventProductChooseListener {

    private static final int ID_DEL = 1102;

    private MainController mController;
    private FloatingActionMenu btnSearch;
    private FloatingActionButton btnAddDeposit;
    private View toolbarImage;

    private int tHeight;

    /**
     * Selection mode for the card payment page. It offers one delete action for the entries
     * selected on that page.
     */
    private ActionMode.Callback callback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            menu.add(Menu.NONE, ID_DEL, Menu.NONE, R.string.menu_qp_del)
                    .setIcon(android.R.drawable.ic_menu_delete)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed; the delete item added
            // in onCreateActionMode stays as it is.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            // "page_main" is the tag under which the current main page is kept.
            FragmentBase currentTag = (FragmentBase) getSupportFragmentManager().findFragmentByTag("page_main");

            if (item.getItemId() == ID_DEL) {
                if(currentTag instanceof FragmentCardPlateg){
                    FragmentCardPlateg fragmentCardPlateg = (FragmentCardPlateg) currentTag;
                    List<String> arrToDel = fragmentCardPlateg.onGetArrForDel();
                    // A null list means nothing is selected, so the user gets a message and no
                    // request is sent.
                    if (arrToDel == null) {
                        DialogManager.showAlertMessage(MainActivity.this, R.string.nothingTodel);
                    } else {
                        String action = "ExcludeFromTree";
                        ClBaseBankObj curIbarsType = mainSys.findObjByCode(fragmentCardPlateg.getProductId());
                        final Map<String, String> params = curIbarsType.getMap(mainSys.getUser(), action);
                        // Added after getMap, so this diType value is the one sent, even if the
                        // map already had one.
                        params.put("diType", curIbarsType.getId());

                        try {
                            // The delete request runs through the async task manager. Without a
                            // connection, setupTask throws and the exception is only printed.
                            getmAsyncTaskManager().setupTask(new DelPayTask(MainActivity.this, params, curIbarsType.getId(), getSessionId(), arrToDel, fragmentCardPlateg.getArr()));
                        } catch (NoInetException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
            // Every item counts as handled, including ids other than ID_DEL.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

            // Cleared first so the navigation handler does not try to finish a mode that has
            // already ended.
            actionMode = null;
            FragmentBase currentTag = (FragmentBase) getSupportFragmentManager().findFragmentByTag("page_main");

            if (currentTag instanceof FragmentCardPlateg)
                ((FragmentCardPlateg) currentTag).stopActionMode();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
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
        findViewById(R.id.btnSearchSmall).setOnClickListener(this);
        findViewById(R.id.btnSearchFull).setOnClickListener(this);
        btnAddDeposit = (FloatingActionButton) findViewById(R.id.btnAddDeposit);
        btnAddDeposit.setOnClickListener(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);

        Menu leftMennu = navigationView.getMenu();
        // During MSI registration the main and settings items are hidden from the drawer.
        leftMennu.findItem(R.id.nav_main).setVisible(!isMsiRegistration());
        leftMennu.findItem(R.id.nav_sett).setVisible(!isMsiRegistration());

        LayoutInflater inflater = getLayoutInflater();

        View headerView = inflater.inflate(R.layout.drawer_header_in, navigationView, false);
        navigationView.addHeaderView(headerView);
        TextView vers = (TextView) headerView.findViewById(R.id.txtVer);
        addAppVersion(vers);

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
        // Runs only on a fresh start. After recreation the fragment manager restores the pages
        // itself, and starting the first page again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentBase f = null;
            // The inner if has its own else, so the later else belongs to the outer check: users
            // outside MSI registration always open on the dashboard.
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

            Utils.startFragment(fragmentManager, null, f, true, false, null);
            setNavIcon();
            // No startup dialogs while an update is pending. Demo mode shows its warning in place
            // of the card-expiry dialog.
            if (mainSys != null && !mainSys.isNeedUpdate()) {
                if (mainSys.isDemoMode())
                    showDemoLoginWarning();
                else
                    showECardExpDateDialog();
            }
        }

        // The NFC flag is read only when a PIN is set. Without a PIN it is reset to 0, so the NFC
        // intro page shows again once a PIN is set.
        int isNfc = 0;
        // Проверка на использование NFC
        if (mainSys.getUser().getPin() != null) {
            isNfc = getPreferences().getInt("is_nfc_use", 0);
        } else {
            SharedPreferences.Editor pedit = getPreferences().edit();
            pedit.putInt("is_nfc_use", 0);
            pedit.apply();
        }

        NfcManager nfcManager = (NfcManager) getSystemService(NFC_SERVICE);
        NfcAdapter mNfcAdapter = nfcManager.getDefaultAdapter();
        // Show the NFC intro page when the device has NFC, it has not been shown yet and a PIN is set
        if (mNfcAdapter != null && isNfc == 0 && mainSys.getUser().getPin() != null) {
            // The intro page is not opened over the settings page.
            if (!Utils.checkCurrentFragment(fragmentManager, FragmentSett.class, "page_main")) {
                FragmentNfcInfoFirst fInto = FragmentNfcInfoFirst.newInstance();
                if (fInto != null) {
                    // The back stack is cleared so the intro page replaces whatever page was open.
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

            // The back-arrow icon and the simple toolbar are used only while the NFC intro branch
            // is taken.
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_cover);
            showSimpleToolbar();
        } else
            setNavIcon();
    }

    private void showECardExpDateDialog() {
        List arrCard = mainSys.getArrCard();

        List<ClCard> expiredCards = new ArrayList<>();

        // builder is a shared field, so it is emptied before the dialog text is built.
        builder.setLength(0);
        builder.append(getString(R.string.card_exp_date_dlg_text));

        for (ClCard c : (List<ClCard>) arrCard) {
            // A card is listed only if it is expired and the user has not muted it through the
            // per-card key "exluce_card_id_" plus its id.
            if (c.isExpired() && !getPreferences().getBoolean("exluce_card_id_" + c.getId(), false)) {
                expiredCards.add(c);
                builder.append(c.getcMaskedNumber());
                builder.append(" ");

                // A positive count is printed as words, for example 5 becomes "5 days" in an
                // English locale. Zero and negative counts each get a fixed string.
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

        // The dialog opens only when at least one card is listed.
        if (expiredCards.size() > 0) {
            AlertDialog.Builder expDate = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

            expDate.setMessage(builder.toString());
            // The delay button has no listener and only closes the dialog, so the same cards are
            // listed again on the next fresh start.
            expDate.setPositiveButton(R.string.delay, null);
            // Mutes only the cards listed in this dialog. Cards that expire later still appear.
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


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawerLayout.closeDrawers();
        FragmentManager fm = getSupportFragmentManager();
        BaseTypizedFragment newFragment = null;
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_main:
                // When the dashboard is not the current page, any open selection mode is finished
                // and the back stack is cleared. No new dashboard is started.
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

        // Returning false leaves the drawer item unchecked.
        return false;
    }


}
