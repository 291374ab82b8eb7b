/*
 * Opens the screens of the account and deposit opening flows. Each method builds the target
 * fragment from the data it is given and passes it to the inherited startFragment with the same
 * two flags, false then true. It keeps no state of its own beyond what ScreenManager holds for the
 * activity passed in.
 */
package com.pelvolin.solutionbank.deposits;

import androidx.fragment.app.FragmentActivity;

import com.pelvolin.solutionbank.classes.depo.ClDepoAnceta;
import com.pelvolin.solutionbank.classes.depo.ClDepoAttr;
import com.pelvolin.solutionbank.classes.depo.ClDepoCurr;
import com.pelvolin.solutionbank.classes.depo.ClDepoMain;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.deposits.fragments.AccClientFormFragment;
import com.pelvolin.solutionbank.deposits.fragments.AddAccountTypeFragment;
import com.pelvolin.solutionbank.deposits.fragments.NewAccountCurrencyFragment;
import com.pelvolin.solutionbank.deposits.fragments.NewAccountFragment;
import com.pelvolin.solutionbank.deposits.models.NewAccountModel;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepoAdd;
import com.pelvolin.solutionbank.fragments_deposits.FragmentNewDepoLst;
import com.pelvolin.solutionbank.fragments_deposits.FragmentRefillCurrentAccount;
import com.pelvolin.solutionbank.retail.data.RetailTransferModel;
import com.pelvolin.solutionbank.retail.presentation.ui.RetailFragment;

import java.util.List;

public class AccScreenManager extends ScreenManager {

    /**
     * The activity is handed to ScreenManager, which performs the fragment transactions.
     */
    public AccScreenManager(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Shows the client questionnaire form, giving the fragment both the field list and the account
     * model in progress.
     */
    public void showClientFormScreen(List<ClDepoAnceta> clientFields, NewAccountModel newAccountModel){
        startFragment(AccClientFormFragment.newInstance(clientFields, newAccountModel), false, true);
    }

    /**
     * Открытие нового счета
     *
     * @param products список продуктов
     */
    public void showNewAccountCurrencyScreen(List<ClDepoMain> products) {
        // The Kotlin companion factory receives only the products, so no currency code is passed.
        startFragment(NewAccountCurrencyFragment.Companion.newInstance(products), false, true);
    }

    /**
     * Открытие нового счета
     *
     * @param products список продуктов
     * @param currencyCode код валюты
     */
    public void showNewAccountCurrencyScreen(List<ClDepoMain> products, int currencyCode) {
        // Same screen as the overload above, with the currency code passed on to the factory as
        // well.
        startFragment(NewAccountCurrencyFragment.Companion.newInstance(products, currencyCode), false, true);
    }

    /**
     * Package-private, so only classes in this package can open the final step, which takes the
     * account model and the list of bank divisions.
     */
    void showNewAccountFinishScreen(NewAccountModel newAccountModel, List<BankDivisionModel> divisions) {

        startFragment(NewAccountFragment.newInstance(newAccountModel, divisions), false, true);
    }
    /**
     * Перейти к экрану "Выбор продукта"
     *
     * @param currencies валюты вкладов
     * @param deposits список вкладов
     */

    public void showNewDepositScreen(List<ClDepoCurr> currencies, List<ClDepoMain> deposits) {
        startFragment(FragmentNewDepoLst.newInstance(currencies, deposits), false, true);
    }

    public void showOpenDepositScreen(String depositId, List<ClDepoAttr> attrs, String utlAttr) {
        // Opens the form for one deposit by its id, passing its attribute list and the extra
        // string attribute along unchanged.
        startFragment(FragmentDepoAdd.newInstance(depositId, attrs, utlAttr), false, true);
    }

    public void showRefillCurrentAccountScreen(String depositId, String contractNum, String ibanNum, String productCode,
                                               String currencyCode, List<ClDepoAttr> attrs, String urlAttr) {
        // All seven values are forwarded to the companion factory in the same order.
        startFragment(FragmentRefillCurrentAccount.Companion.newInstance(depositId, contractNum, ibanNum, productCode,
                currencyCode, attrs, urlAttr), false, true);
    }
    public void showAccountTypesScreen(){
        // Needs no input, because the account type screen is built with no arguments.
        startFragment(AddAccountTypeFragment.newInstance(), false, true);
    }

    public void showRetailFragment(RetailTransferModel model) {
        // Opens the retail screen from the transfer model through its companion factory, which is
        // named instance rather than newInstance.
        startFragment(RetailFragment.Companion.instance(model), false, true);
    }
}
