package com.pelvolin.solutionbank;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.pelvolin.solutionbank.cards.fragments.FragmentCardListNew;
import com.pelvolin.solutionbank.cards.fragments.FragmentMiniVypiskaWarrent;
import com.pelvolin.solutionbank.cards.fragments.FragmentTdsEdit;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAutoPl;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlateg;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.credits.presentation.FragmentCreditsRouter;
import com.pelvolin.solutionbank.deposits.tasks.UpdateProductListTask;
import com.pelvolin.solutionbank.dialog.DlgProductEventChoose;
import com.pelvolin.solutionbank.fragments_calendar.FragmentCalendarEventList;
import com.pelvolin.solutionbank.fragments_credits.FragmentCreditList;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepoNewLast;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepoNewUserInfo;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositList;
import com.pelvolin.solutionbank.fragments_deposits.FragmentNewDepositInfo;
import com.pelvolin.solutionbank.fragments_deposits.FragmentPeriodDepositVypiska;
import com.pelvolin.solutionbank.fragments_deposits.ZeroDepoNewLastFragment;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardAutoPlLst;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardPlateg;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardPlategMaker;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardPriorityPl;
import com.pelvolin.solutionbank.fragments_payment.FragmentLookup;
import com.pelvolin.solutionbank.fragments_payment.FragmentPaymentChoose;
import com.pelvolin.solutionbank.fragments_payment.FragmentQuickPayments;
import com.pelvolin.solutionbank.fragments_payment.FragmentTransfer;
import com.pelvolin.solutionbank.fragments_start.FragmentLoginContactsPage;
import com.pelvolin.solutionbank.fragments_start.FragmentRatesPage;
import com.pelvolin.solutionbank.fragments_sys.FragmentDashboard;
import com.pelvolin.solutionbank.fragments_sys.FragmentSett;
import com.pelvolin.solutionbank.mpz.data.ArrayPairValue;
import com.pelvolin.solutionbank.mpz.data.CreditTransferModel;
import com.pelvolin.solutionbank.mpz.data.PairValue;
import com.pelvolin.solutionbank.mpz.data.SendDataCredit;
import com.pelvolin.solutionbank.mpz.data.builder.SendDataCreditBuilder;
import com.pelvolin.solutionbank.mpz.data.enums.ClaimType;
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditActivity;
import com.pelvolin.solutionbank.response.BaseResponseHandler;
import com.pelvolin.solutionbank.tasks.AutoSaveCounterTask;
import com.pelvolin.solutionbank.tasks.EripTask;
import com.pelvolin.solutionbank.tasks.PrepareFinancesTask;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.NoInetException;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Main signed-in screen. It routes navigation, toolbar menu and page callbacks to the fragment
 * shown under the tag "page_main".
 */
public class MainActivity extends BaseSignedActivity
        implements NavigationView.OnNavigationItemSelectedListener,
                   View.OnClickListener, DlgProductEventChoose.DlgEventProductChooseListener {

    /**
     * Asks every attached FragmentBase to refresh its card balance.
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
     * Refreshes the disabled tiles of any dashboard currently attached.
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
     * Dispatch order matters: the keyboard is hidden first, then a child fragment tagged
     * "_subpage" of the current page, then the page itself, get the item before this activity's
     * own cases and finally super.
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
            case R.id.rename_card:
                if (myFragment instanceof FragmentCardListNew)
                    renameDlg(((FragmentCardListNew)myFragment).getSelectedCard());
                // The item is consumed even when the page is not a card list, so super never sees
                // it.
                return true;
            case R.id.rename:
                if (myFragment instanceof FragmentPeriodDepositVypiska)
                    renameDlg(((FragmentPeriodDepositVypiska)myFragment).getProduct());
                return true;
            case R.id.mini_vypiska:
                if (myFragment instanceof FragmentCardListNew) {
                    ClCard card = ((FragmentCardListNew) myFragment).getSelectedCard();
                    // With no selected card the item is reported as not handled.
                    if (card == null)
                        return false;
                    Utils.startFragment(fm, myFragment, FragmentMiniVypiskaWarrent.newInstance(card.getId()), false, true, mainSys);
                }
                return true;
            // Home item. The positive button drops the whole back stack and makes the dashboard
            // the new root; the negative button walks back through the payment tree.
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
                        // One pop always happens, then popping repeats while the top page is a
                        // FragmentCardPlateg that is not the first level, so the walk stops at the
                        // first payment level or at any other page.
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
                if (myFragment instanceof FragmentCardAutoPlLst)
                    Utils.startFragment(fm, myFragment, FragmentCardPriorityPl.newInstance(((FragmentCardAutoPlLst)myFragment).getList()), false, true, mainSys);
                return true;
            case 1012: //Меню оформить вклад
                if (myFragment instanceof FragmentDepoNewLast) {
                    final FragmentDepoNewLast f = (FragmentDepoNewLast)myFragment;
                    Utils.startFragment(fm, myFragment, FragmentNewDepositInfo.newInstance(f.getDepositPercents(), f.getName(), f.getDepositDescriptions(), f.getCurr()), false, true, mainSys);
                }
                else if (myFragment instanceof ZeroDepoNewLastFragment) {
                    final ZeroDepoNewLastFragment f = (ZeroDepoNewLastFragment)myFragment;
                    Utils.startFragment(fm, myFragment, FragmentNewDepositInfo.newInstance(f.getDepositPercents(), f.getName(), f.getDepositDescriptions(), f.getCurr()), false, true, mainSys);
                }
                // Unlike the cases above, this one breaks, so super.onOptionsItemSelected also
                // runs after the deposit info screen is started.
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The meaning of nPos depends on which fragment is under "page_main"; the same number starts
     * different actions on different pages. Only the dashboard branch fills myFragment, the others
     * run their own action directly.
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
                    issueCreditApplication(false, null);
                    break;
                case 3: //Мои вклады
                    myFragment = FragmentDepositList.newInstance();
                    break;
                case 4: //Оплата услуг
                    myFragment = FragmentPaymentChoose.newInstance(null);
                    break;
                case 5: //Платежи и переводы
                    // Payments need at least one payment source; otherwise only a warning is
                    // shown.
                    if(mainSys.getPaymentSourceList().size() == 0) {
                        DialogManager.showAlertMessage(this, getString(R.string.no_card_message));
                        break;
                    }
                    // A non-empty quick payment list opens that list; otherwise the payment flow
                    // starts straight away.
                    if (getMainSys().getQuickPayments() != null && getMainSys().getQuickPayments().size() > 0)
                        myFragment = FragmentQuickPayments.newInstance(null);
                    else
                        startQuickPayment(null);
                    break;
                case 6:{ //История операций
                    // Built as a new list so adding current-account deposits does not change the
                    // card list held by mainSys. History opens only if at least one card or
                    // current account exists.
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
                    // Without a connection the exception is only printed and nothing opens.
                    try {
                        getmAsyncTaskManager().setupTask (new PrepareFinancesTask(this, getSessionId(), getMainSys()));
                    } catch (NoInetException ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 9: //TDS
                    if(mainSys.hasCardForTds())
                        chooseDlg(null, nPos, null, true, -1);
                    else {
                        DialogManager.showAlertMessage(this, getString(R.string.no_card_for_operation));
                    }
                    break;
                case 10: { // Календарь
                    // The calendar needs at least one card, deposit or credit before permission is
                    // requested.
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
                    // The rename layout is reused for the ERIP input, with its hint replaced.
                    final View dlgPin = factory.inflate(R.layout.dlg_rename, null);
                    TextInputLayout inputLayout = dlgPin.findViewById(R.id.edtName1);
                    inputLayout.setHint(getString(R.string.Navigation_settings_Erip));
                    final TextInputEditText edtName = dlgPin.findViewById(R.id.edtName);

                    if (mainSys.getUser().getErip() != null)
                        edtName.setText(mainSys.getUser().getErip());

                    // At most 10 characters with a numeric keyboard.
                    edtName.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(10)
                    });

                    edtName.setInputType(InputType.TYPE_CLASS_NUMBER);

                    final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).setView(dlgPin)
                            .setPositiveButton(R.string.btnSave, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            }).setNegativeButton(R.string.btnNo, null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // A failure to hide the keyboard is only logged, so closing
                                    // the dialog never fails because of it.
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
                            if (!onDemoMode(dialog)) {
                                String erip = edtName.getText().toString().trim();

                                // The request is sent only when the value changed: a stored code
                                // is compared without case, and with no stored code only a
                                // non-empty entry counts. Example: stored "12345", entered "12345"
                                // sends nothing; clearing a stored code sends an empty value.
                                if ((mainSys.getUser().getErip() != null && !erip.equalsIgnoreCase(mainSys.getUser().getErip())) ||
                                        (mainSys.getUser().getErip() == null && !erip.isEmpty())) {
                                    try {
                                        getmAsyncTaskManager().setupTask (new EripTask(MainActivity.this, erip, mainSys.getUser().getSessionToken()));
                                    } catch (NoInetException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                // The dialog closes here whether or not a request was sent; when
                                // onDemoMode returns true it stays open from this handler.
                                dialog.dismiss();
                            }
                        }
                    });
                    break;
                }
                case 15:
                    Utils.startFragment(fm, selectedFragment, new FragmentLookup(), false, true, mainSys);
                    break;
                case 4: // Забыли пароль?
                    getController().setUpPass();
                    break;
            }
        } else if (selectedFragment instanceof FragmentPaymentChoose) {
            // Position 4 starts the automatic payment flow; any other position first asks for a
            // payment source.
            if (nPos != 4)
                selectPaymentSource(nPos);
            else
                startAutoClick(null);
        } else if (selectedFragment instanceof FragmentCardAutoPlLst) {
            if (nPos == 1)
                fm.popBackStackImmediate();
        } else if (selectedFragment instanceof FragmentLoginContactsPage) {
            if (nPos == 2)
                startMapActivity();
        } else if (selectedFragment instanceof FragmentCardPlateg) {
            actionMode = toolbar.startActionMode(callback);
        } else if (selectedFragment instanceof FragmentCardListNew) {
            createRightBtn(3);
        } else if (selectedFragment instanceof FragmentTdsEdit) {
            startContactActivity(nPos);
        } else if (selectedFragment instanceof FragmentDepoNewUserInfo) {
            if(nPos == 0)
                showDlgContactBank();
        } else if (selectedFragment instanceof FragmentCalendarEventList) {
            if (nPos == -1)
                bPin = true;
            else
                showChooseCalendarDialog("");
        } else if (selectedFragment instanceof FragmentCreditList || (selectedFragment instanceof FragmentCreditsRouter)) {
            showSelectionCredit();
        }

        // Only the dashboard branch sets myFragment, so other pages never open a fragment from
        // here.
        if (myFragment != null) {
            Utils.startFragment(fm, selectedFragment, myFragment, false, true, mainSys);
        }
    }

    /**
     * Turns off an automatic payment on the server by sending SetUserServices with Enabled set to
     * N. The plateg must carry an automatic payment and paymentSourceId must match a product known
     * to mainSys, since both are used without a check.
     */
    @Override
    public void deletePaymentFromPaymentTree(ClPlateg plateg, String paymentSourceId) {
        ClAutoPl arg = plateg.getAutoPayment();
        ClBaseBankObj obj = mainSys.findObjByCode(paymentSourceId);
        Map<String,String> requestParams = obj.getMap(mainSys.getUser(), "SetUserServices");
        requestParams.put("diType", obj.getId());
        requestParams.put("ServiceId", arg.getServiceId());
        requestParams.put("ServiceIdType", arg.getServiceN());
        // The value is sent with its own element tags, not as a bare "N".
        requestParams.put("Enabled", "<Enabled>N</Enabled>");

        try {
            getmAsyncTaskManager().setupTask (new AutoSaveCounterTask(this, requestParams, getSessionId(), null, (byte) 2, obj));
        } catch (NoInetException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a view-claim request for the credit service keyed by the user's passport number, then
     * opens the credits router. With a message, the product list is refreshed first and the
     * message is shown in a dialog.
     */
    @Override
    public void issueCreditApplication(boolean isProduct, String message) {
        final FragmentManager fm = getSupportFragmentManager();
        final Fragment myFragment = fm.findFragmentByTag("page_main");

        // Nothing happens without a loaded user.
        if (getMainSys() == null || getMainSys().getUser() == null)
            return;

        CreditTransferModel model = new CreditTransferModel();
        // A fresh random id starts a new cache entry; it is replaced by the id from the response
        // before the router opens.
        String cacheId = UUID.randomUUID().toString();
        model.setCacheId(cacheId);

        ArrayList<SendDataCredit> listSendData = new ArrayList<>();
        ArrayList<PairValue> params = new ArrayList<>();
        ArrayList<ArrayPairValue> listParams = new ArrayList<>();
        model.setProcessId(ClaimType.PRC_VIEW_CLAIM.getType());
        model.setProcessInstance("0"); //Заглушка


        String passportId = getMainSys().getUser().getPassportNumber();


        // The passport number is the only client parameter, sent in a single "CLIENT" block.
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
                            if (resultTask.getCredits() != null)
                                getMainSys().setCredits(resultTask.getCredits());
                            model.setCacheId(hardCreditResponseModel.getCacheId());

                            // With a message the router opens at position 1 only when a router is
                            // already shown and isProduct is set, otherwise at 0; the branch
                            // without a message keeps the current router position instead.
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
                            // The result dialog is shown 300 ms later, after the fragment switch
                            // has been started.
                            new Handler().postDelayed(finalBuilder::show, 300);
                        }
                    });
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

            // The callback's result is not used; null satisfies its return type.
            return null;
        });
    }

    /**
     * Opens the credit activity with a model that is already prepared.
     */
    @Override
    public void openMpzCredits(CreditTransferModel creditTransferModel) {
        MpzCreditActivity.Companion.startActivity(this, creditTransferModel, null, false, true, getMainSys());
    }

    /**
     * Same request as issueCreditApplication but for creating a claim; it opens the credit
     * activity only when no error is reported.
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

            // The response's cache id replaces the random one before the activity starts, so the
            // activity works on the cache the server returned.
            if (!checkMpzCreditError(hardCreditResponseModel.getError())) {
                model.setCacheId(hardCreditResponseModel.getCacheId());
                MpzCreditActivity.Companion.startActivity(this, model, null, true, false, getMainSys());
            } else {
                // On a credit error this reuses the page callback with -1; only the calendar event
                // list reacts to -1 (it sets bPin), other pages ignore it or treat it as a normal
                // position.
                onNextFragment((byte)-1);
            }
            return null;
        });
    }
}
