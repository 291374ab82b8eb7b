package com.pelvolin.solutionbank;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.pelvolin.solutionbank.cards.fragments.FragmentCardListNew;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCardPriority;
import com.pelvolin.solutionbank.classes.classes_plategi.ClQuickPayment;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.dialog.DlgProductEventChoose;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepoNewLast;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositFilter;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositList;
import com.pelvolin.solutionbank.fragments_deposits.ZeroDepoNewLastFragment;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardAuto;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardAutoPlLst;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardCheck;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardPlateg;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardPlategMaker;
import com.pelvolin.solutionbank.fragments_payment.FragmentLookup;
import com.pelvolin.solutionbank.fragments_payment.FragmentQuickPaymentEdit;
import com.pelvolin.solutionbank.fragments_sys.FragmentDashboard;
import com.pelvolin.solutionbank.interfaces.ProductActionListener;
import com.pelvolin.solutionbank.tasks.CustomNameTask;
import com.pelvolin.solutionbank.tasks.PlategTask;
import com.pelvolin.solutionbank.tasks.SearchFieldsTask;
import com.pelvolin.solutionbank.tasks.SetAutoPayPriorityTask;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.NoInetException;
import com.pelvolin.solutionbank.utils.Utils;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

public class MainActivity extends BaseSignedActivity implements
        NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        DlgProductEventChoose.DlgEventProductChooseListener {
    private FloatingActionMenu btnSearch;
    private FloatingActionButton btnAddDeposit;

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        // Balances are refreshed on every back-stack change, both push and pop.
        updateCardsBalance();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("page_main");
        // kind of right toolbar button to show for the current page
        byte right = 0;

        if (fragment instanceof FragmentCardPlateg) {
            FragmentCardPlateg f = (FragmentCardPlateg) fragment;
            if (f.isFirst()) {
                btnSearch.setVisibility(View.VISIBLE);
            }
        } else if (fragment instanceof FragmentDashboard) {
            // The open menu is collapsed without animation before the button is hidden, so it does
            // not reappear expanded.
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
        // Product pages refresh their list each time they come back to the top.
        if (fragment instanceof ProductActionListener) {
            ((ProductActionListener) fragment).notifyAdapter();
        }

        if (fragment instanceof FragmentCardAutoPlLst) {
            ((FragmentCardAutoPlLst) fragment).notifyC();
        }

        // The add button stays visible only on FragmentCardAuto and is hidden on every other page.
        if (!(fragment instanceof FragmentCardAuto) && btnAddDeposit.isShown()) {
            btnAddDeposit.hide();
        }

        if (fragment instanceof FragmentCardPlateg) {
            FragmentCardPlateg f = (FragmentCardPlateg) fragment;
            if (!f.isFirst()) {
                right = 1;
            }
        } else if (fragment instanceof FragmentCardPlategMaker) {
            FragmentCardPlategMaker f = (FragmentCardPlategMaker) fragment;
            // The right button is shown only for a non-quick payment that is not marked as single
            // and sits above at least one other back-stack entry.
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
            case R.id.btnAddDeposit:
                if (fragment instanceof FragmentCardAuto) {
                    FragmentCardAuto f = (FragmentCardAuto) fragment;
                    // The byte 1 argument is passed unchanged to the next-fragment handler.
                    onNextFragment(f.getCardId(), f.getAutoPL(), (byte) 1);
                }
                break;
            case R.id.btnSearchFull:
                if (btnSearch.isOpened()) {
                    btnSearch.close(false);
                }
                // In demo mode the search stops after the menu is closed.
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
                        // The trimmed query must be 2 to 30 characters, both ends included.
                        if (str.length() >= 2 && str.length() <= 30) {
                            if (onDemoMode(dialog)) {
                                return;
                            }
                            FragmentBase fragment = (FragmentBase) getSupportFragmentManager().findFragmentByTag("page_main");
                            String idServ = null;
                            if (fragment instanceof FragmentCardPlateg) {
                                idServ = ((FragmentCardPlateg) fragment).getProductId();
                                // Returning here leaves the dialog open without a request.
                                if (idServ == null) {
                                    return;
                                }
                                // builder is a shared field, so it is reset before this filter is
                                // built.
                                builder.setLength(0);
                                builder.append("<FilterList>");
                                builder.append("<Filter Id=\"SERVICE_NAME\">");
                                // User text is XML-escaped so quotes or angle brackets cannot
                                // break the filter markup.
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
                                    // The same filter string goes both into the map and as a
                                    // separate argument.
                                    getmAsyncTaskManager().setupTask(new PlategTask(MainActivity.this, map, idServ, u.getSessionToken(), u.getArrUslugi(), app, builder.toString(), u.isErip(), list));
                                } catch (NoInetException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The dialog closes after any valid query, even when the current page
                            // is not a payment list and nothing was sent.
                            dialog.dismiss();
                        } else {
                            editText.setError(getString(R.string.eror_field_length));
                        }
                    }
                });
                break;
        }
    }



    private void showAddQuickPaymentDialog(final int task, final ClQuickPayment clQuickPayment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentBase fragment = null;
        // Task 1 edits a given payment object and task 2 loads one by its id. Any other value
        // opens nothing.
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

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs each time the window is attached to the screen.
        showDialogNeedUpdateVersion();
    }

    @Override
    public void onNextFragment(int code, Map<String, Map> extraParams) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("page_main");
        // Only code 15 opens a page; every other code is ignored.
        if (code == 15) {
            Utils.startFragment(fm, fragment, new FragmentLookup(), false,
                    true, this.mainSys);
        }
    }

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

        // The filter page gets its own navigation icon on top of the simple toolbar.
        if (f instanceof FragmentDepositFilter) {
            toolbar.setNavigationIcon(R.drawable.deposit_filter_close_cover);
        }
        // The logo and title are cleared first so the previous page's values do not carry over
        // when the new page sets none.
        toolbar.setLogo(null);
        getSupportActionBar().setTitle(null);

        if (f != null && f instanceof FragmentBase) {
            FragmentBase fb = (FragmentBase) f;
            if (fb.getImgId() != 0) {
                getSupportActionBar().setLogo(fb.getImgId());
            }
            // A title resource id takes precedence over a title string.
            if (fb.getTitle() != 0) {
                getSupportActionBar().setTitle(fb.getTitle());
            } else if (!TextUtils.isEmpty(fb.getTitleString())) {
                getSupportActionBar().setTitle(fb.getTitleString());
            }
        }
    }

    private void cardInfoDlg(ClCard clCard) {
        View view = LayoutInflater.from(this).inflate(R.layout.dlg_card_info, null);
        ((TextView) view.findViewById(2131297506)).setText(getString(R.string.card_number_dlg,
                clCard.getcMaskedNumber()));
        ((TextView) view.findViewById(R.id.txtDate)).setText(getString(R.string.card_exp_date,
                clCard.getExpDt()));
        ((TextView) view.findViewById(R.id.txtHeader)).setText(clCard.getFullName());
        ((TextView) view.findViewById(R.id.txtCurrency)).setText(getString(R.string.card_currency,
                clCard.getCurrency().name()));
        // The account details come from the account linked to this card's id.
        ClCardShet shet = mainSys.findCardSByCardId(clCard.getId());
        ((TextView) view.findViewById(R.id.txtNumber)).setText(getString(R.string.card_shet,
                shet.getAccountNumber()));
        TextView sell = (TextView) view.findViewById(R.id.txtSell);
        // The interest rate line is shown only when the numeric rate is positive.
        if (shet.getInterestRateD() > 0) {
            sell.setText(getString(R.string.card_stavka,
                    shet.getInterestRate()));
        } else {
            sell.setVisibility(View.GONE);
        }

        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).setView(view)
                .setNegativeButton(R.string.btnCancel, null).create().show();
    }


    public void renameDlg(final ClBaseBankObj o) {
        if (o == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dlg_rename, null);
        TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.edtName1);
        textInputLayout.setHint(getString(R.string.renameDlg));
        final TextInputEditText editText = (TextInputEditText) view.findViewById(R.id.edtName);
        // The field is prefilled with the custom name, or for cards with the full name when no
        // custom name exists.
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
        // This listener replaces the default one so that the save button does not close the dialog
        // before the checks run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In demo mode nothing is read or sent.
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
                    // Java's && binds tighter than ||, so a request goes out only when an existing
                    // name changed (ignoring case) or there was no name and the new text is
                    // non-empty. Clearing an existing name sends an empty string.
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
            // Only auto-pay entries are listed. For ids 5 and 9 the final value is
            // "<Ids><Id>5</Id>\n<Id>9</Id></Ids>".
            builder.append(String.format("<Id>%s</Id>", o.getId()));
        }
        // The product is taken from the first entry of the list, whether or not that entry is
        // auto-pay.
        ClBaseBankObj objectAuto = mainSys.findObjByCode(list.get(0).getProductId());
        Map<String, String> map = objectAuto.getMap(mainSys.getUser(), null);
        // If no entry is auto-pay, no request is sent and an alert is shown instead.
        if (builder.length() > 0) {
            // The wrapper is added only after the loop, so the length check above counts ids
            // alone.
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

    @Override
    public void onNextFragment(String personalNumber, String cardNumber, boolean isResident,
                               String transactionId, double amount, int currency, long timeSys) {
        FragmentManager fm = getSupportFragmentManager();
        // Only residents get the check page; otherwise the cardNumber text is shown in an alert
        // instead.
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
}
