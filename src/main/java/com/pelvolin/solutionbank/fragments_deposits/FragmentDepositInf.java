/*
 * Shows one deposit's details through data binding and routes its buttons to DepositInfPresenter.
 * initPresenter looks the deposit up in the main system by the id stored under KEY_SEL.
 * onCreateView then binds it, sets each button's enabled state or visibility from the deposit's
 * flags and wires the clicks, most of which call a presenter method. The payment button instead
 * starts FragmentPaymentChoose itself, and the info icon opens an alert. updateDepositAmount and
 * setDepositAmount let outside code refresh the amount text once the view exists.
 */
package com.pelvolin.solutionbank.fragments_deposits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.databinding.FragmentDepostiInfBinding;
import com.pelvolin.solutionbank.deposits.presenters.DepositInfPresenter;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.fragments_payment.FragmentPaymentChoose;
import com.pelvolin.solutionbank.interfaces.deposit.OnActionDeposit;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.Utils;

public class FragmentDepositInf extends BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, DepositInfPresenter> implements OnActionDeposit, DepositInfPresenter.DepositInfInterface {

    /**
     * Argument key holding the deposit id that initPresenter looks up. FragmentDepositList also
     * writes the selected number into its own arguments under this key.
     */
    public static final String KEY_SEL = "_id";
    public static final byte TAD_ID_PAY = 1;
    public static final byte TAD_ID_STATEMENT = 2;

    /**
     * Kept from the bound deposit so updateDepositAmount can fetch a fresh copy. It stays null
     * when no deposit was bound, and then that method does nothing.
     */
    private String depositId;

    private FragmentDepostiInfBinding binding;

    public FragmentDepositInf() {
    }

    public static FragmentDepositInf newInstance(String number, String name) {
        FragmentDepositInf fragment = new FragmentDepositInf();
        Bundle args = new Bundle();
        args.putString(KEY_SEL, number);
        fragment.setArguments(args);
        fragment.setImgId(R.drawable.depo_bar_icon_cover);
        fragment.setTitleString(name);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_deposti_inf, container, false);
        // The presenter holds null when initPresenter had no main system or arguments, or no
        // deposit matched the id. In that case the bare layout is returned with nothing bound or
        // wired.
        if (getPresenter().getDeposit() == null) {
            return binding.getRoot();
        }

        ClDeposit deposit = getPresenter().getDeposit();

        depositId = deposit.getId();

        binding.setMDeposit(getPresenter().getDeposit());

        // The Yes/No refill text comes from the deposit's own isCanRefill flag. The refill
        // button's enabled state further down comes from the presenter's isCanBeRefilled instead.
        binding.setCarRefilString(getString(getPresenter().getDeposit().isCanRefill() ? R.string.btnYes : R.string.btnNo));

        binding.transferBtn.setEnabled(deposit.isCanSell());
        // Closing is enabled if either of the two close flags is set.
        binding.closeBtn.setEnabled(deposit.isCanClose() || deposit.isCanCloseSameCurrency());
        // The payment button shows only for a current account in BYN. For example, a current
        // account in another currency, or a BYN deposit that is not a current account, hides it.
        binding.paymentBtn.setVisibility(!deposit.isCurrentAccount() || deposit.getCurrency() != enumCurrency.BYN ? View.GONE : View.VISIBLE);

        binding.transferBtn.setOnClickListener(this::onTransferClick);
        binding.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().closeCurrentAccount();
            }
        });

        binding.buttonRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRename(v);
            }
        });

        binding.refillBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayClick(v);
            }
        });
        binding.refillBtn.setEnabled(getPresenter().isCanBeRefilled());
        binding.percentBtn.setEnabled(getPresenter().isCanWithdrawPercent());
        binding.buttonStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStatementClick(v);
            }
        });
        binding.percentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().withdrawPercent();
            }
        });

        binding.paymentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transition needs both the activity's fragment manager and the main system.
                if (getActivity() == null || getMainSys() == null)
                    return;

                FragmentBase f = FragmentPaymentChoose.newInstance(getPresenter().getDeposit().getId());

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // The payment chooser is started with the fragment found under the tag "page_main"
                // passed alongside it.
                Utils.startFragment(
                        fragmentManager,
                        fragmentManager.findFragmentByTag("page_main"),
                        f,
                        false,
                        true,
                        getMainSys());
            }
        });

        binding.imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInfoCLick();
            }
        });

        // Both copy handlers use the deposit captured when the view was created, not the one
        // updateDepositAmount later hands to the presenter.
        binding.ibanImgCopy.setOnClickListener(view -> {
            getPresenter().copyValue(deposit.getIban(), getString(R.string.copied_to_clipboard));
        });

        binding.depoNumberImgCopy.setOnClickListener(view -> {
            getPresenter().copyValue(deposit.getId(), getString(R.string.copied_to_clipboard));
        });

        return binding.getRoot();

    }


    @Override
    public void onStatementClick(View v) {
        getPresenter().showStatement();
    }

    @Override
    public void onPayClick(View v) {
        getPresenter().refill();
    }

    /**
     * Sets the amount text directly; the call is ignored until the view has been created.
     */
    public void setDepositAmount(String amountString) {
        if (binding != null)
            binding.tvDepositAmount.setText(amountString);
    }

    public void updateDepositAmount(){
        if (depositId == null)
            return;
        // Re-reads the deposit by its remembered id from the main system and gives it to the
        // presenter, then shows that deposit's amount string.
        getPresenter().setDepposit(getMainSys().findDepositbyId(depositId));
        if (binding != null)
            binding.tvDepositAmount.setText(getPresenter().getDeposit().getAmountString());
    }

    @Override
    public void onRename(View v) {
        getPresenter().rename();
    }

    @Override
    public void onTransferClick(View v) {
        getPresenter().transfer();
    }

    /**
     * Shows the zero-deposit warning and its description in one alert, separated by a blank line.
     */
    public void onInfoCLick() {
        DialogManager.showAlertMessage(getActivity(),
                String.format("%s\n\n%s",
                        getString(R.string.zero_deposit_warning),
                        getString(R.string.zero_deposit_description)));
    }

    @Override
    protected DepositInfPresenter initPresenter() {
        // The deposit passed here is what getDeposit returns in onCreateView. It is null if the
        // main system or the arguments are missing.
        return new DepositInfPresenter(
                getController().getDepositController(),
                getController().getOrderCardController(),
                getMainSys() == null || getArguments() == null ? null : getMainSys().findDepositbyId(getArguments().getString(KEY_SEL)),
                this);
    }

    /**
     * Forwards card ordering from the presenter callback to the order-card controller.
     */
    @Override
    public void openCard() {
        getController().getOrderCardController().onNewCardOrder();
    }
}
