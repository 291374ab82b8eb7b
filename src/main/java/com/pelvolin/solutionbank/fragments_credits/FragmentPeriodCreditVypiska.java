/*
 * Shows one credit: a description panel of its terms, a repay button, and its statement for a
 * chosen period embedded as a child FragmentVypiskaList. onCreateView builds the panel and a
 * default one-month period, then calls loadData. loadData either reuses the statement cached on
 * the credit object or asks the listener to fetch one; onDataLoad sorts a statement and swaps in a
 * new child list. The credit is looked up by the "_id" argument through getMainSys. A lazily
 * created CreditStatementPresenter supplies repay sources and clipboard copying.
 */
package com.pelvolin.solutionbank.fragments_credits;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.CreditPaymentsDialogAdapter;
import com.pelvolin.solutionbank.base.BaseItem;
import com.pelvolin.solutionbank.cards.fragments.FragmentVypiskaList;
import com.pelvolin.solutionbank.classes.ClCardVypiska;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.credits.CreditPresenter;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.fragments.BasePeriodStatementFragment;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentPeriodCreditVypiska extends BasePeriodStatementFragment<ClCredit> implements CreditStatementPresenter.CreditStatementInterface {


    /**
     * Receives the description rows; it is set in onCreateView before any row is added, including
     * the sum row that setFullSum may add later.
     */
    protected ViewGroup descriptionContainer;

    private CreditStatementPresenter mPresenter;

    /**
     * The id is stored under "_id", which initProduct and getBankObj read back; the name becomes
     * the title.
     */
    public static FragmentPeriodCreditVypiska newInstance(String id, String name) {
        FragmentPeriodCreditVypiska ret = new FragmentPeriodCreditVypiska();
        Bundle b = new Bundle();
        b.putString("_id", id);
        ret.setImgId(R.drawable.credit_toolbar_cover);
        ret.setTitleString(name);
        ret.setArguments(b);
        return ret;
    }

    /**
     * Statement type code passed to FragmentVypiskaList; loadData passes the same literal 5 to the
     * listener.
     */
    public int getType() {
        return 5;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_period_vypiska_with_detail, container, false);
        view.findViewById(R.id.calendar).setOnClickListener(this);
        selectedPeriodView = (TextView) view.findViewById(R.id.selected_period);
        descriptionContainer = (ViewGroup) view.findViewById(R.id.container);
        View buttonRepay = view.findViewById(R.id.button_repay);



        // The button is hidden when the presenter finds nothing to repay from. It is shown only
        // when there is a source and a nonzero next payment; otherwise it is hidden as well.
        if (getPresenter().getItemsToRepayFrom(getProduct().getId()).isEmpty()) {
            buttonRepay.setVisibility(View.GONE);
            buttonRepay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.showAlertMessage(getActivity(), R.string.has_no_valid_card);
                }
            });

        } else if (getProduct().getNextPaymentAmount() != 0) {
            buttonRepay.setVisibility(View.VISIBLE);
            boolean hasOtherCard = false;
            // A valid card counts as another card when its contract number differs from the credit
            // id; one such card is enough to route clicks to onClick.
            for (ClCard card : getMainSys().getArrValidCard()) {
                if (!card.getContractNumber().equals(getProduct().getId())) {
                    hasOtherCard = true;
                    break;
                }
            }

            if (hasOtherCard) {
                buttonRepay.setOnClickListener(this);
            } else {
                buttonRepay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogManager.showAlertMessage(getActivity(), R.string.has_no_valid_card);
                    }
                });

            }
        } else {
            buttonRepay.setVisibility(View.GONE);
        }

        initProduct();

        TextView amountView = (TextView) view.findViewById(R.id.amount);
        amountView.setText(getProduct().getAmountString());
        Calendar c = Utils.createNewCalendar();
        // A saved period is restored from epoch milliseconds. Otherwise endDate is the current
        // moment, and startDate is one calendar month before it, with its time reset through
        // Utils.resetCalendarTime.
        if (savedInstanceState != null && savedInstanceState.containsKey("startDate")) {
            startDate = new Date(savedInstanceState.getLong("startDate"));
            endDate = new Date(savedInstanceState.getLong("endDate"));
        } else {
            Utils.resetCalendarTimeToEndDay(c);
            endDate = Utils.createNewCalendar().getTime();
            c.add(Calendar.MONTH, -1);
            Utils.resetCalendarTime(c);
            startDate = c.getTime();
        }

        // Rows are appended in this order. Optional rows are skipped when their text is empty or
        // their date or amount is not positive.
        if (!TextUtils.isEmpty(getProduct().getProductName()))
            addDescriptionItem(descriptionContainer, getProduct().getProductName(), "");

        addDescriptionCopyItem(descriptionContainer, R.string.product_number, getProduct().getId());

        if (getProduct().getAgreementDate() > 0)
            addDescriptionItem(descriptionContainer, getString(R.string.agrement_date)
                    , format.format(getProduct().getAgreementDate()));

        if (getProduct().getPlannedEndDate() > 0)
            addDescriptionItem(descriptionContainer, getString(R.string.planned_end_date)
                    , format.format(getProduct().getPlannedEndDate()));

        if (getProduct().getDateNextPayment() > 0)
            addDescriptionItem(descriptionContainer, getString(R.string.date_next_payment)
                    , format.format(getProduct().getDateNextPayment()));

        if (getProduct().getAmountInitial() > 0)
            addDescriptionItem(descriptionContainer, getString(R.string.amount_initial)
                    , Utils.formatCurrency(getProduct().getAmountInitial(), getProduct().getCurrency().name()));

        // The next payment row is always added, even when the amount is zero.
        addDescriptionItem(descriptionContainer, getString(R.string.next_payment_amount)
                , Utils.formatCurrency(getProduct().getNextPaymentAmount(), getProduct().getCurrency().name()));
        JSONArray paymentsList = null;
        // The credit's payment list is stored as a JSON string; on a parse failure paymentsList
        // stays null and is handled below like an empty list.
        try {
            paymentsList = new JSONArray(getProduct().getPaymentList());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The fallback is a single entry with amount 0 in the credit's currency code, so the
        // dialog always has a row.
        if (paymentsList == null || paymentsList.length() == 0) {
            paymentsList = new JSONArray();
            try {
                paymentsList.put(new JSONObject().put("amount", 0d).put("currency", getProduct().getCurrency().getCode())
                        .put("name", getString(R.string.amount_current_payment)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        final JSONArray finalPaymentsList = paymentsList;
        // The current payment row is underlined and opens the payments dialog on tap.
        // enumCurrency.valueOf needs the stored currency string to match a constant name exactly.
        addDescriptionItem(descriptionContainer, getString(R.string.amount_current_payment)
                , Utils.formatCurrency(getProduct().getCurrentPaymentAmount(), enumCurrency.valueOf(getProduct().getCurrentPaymentCurrency()).name()), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreditPaymentsDialog(finalPaymentsList);
            }
        }, false);

        // The credit sum row appears only when the full sum is positive.
        addViewSum();

        // Runs last because it reads the startDate and endDate set above.
        loadData();

        return view;
    }

    /**
     * A null list shows nothing. Otherwise each JSON entry becomes a row of
     * CreditPaymentsDialogAdapter inside a dialog with a custom title and no buttons.
     */
    protected void showCreditPaymentsDialog(JSONArray paymentsList) {
        if (paymentsList == null)
            return; 

        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dlg_credit_payment, null);
        final View customTitle = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_custom_title, null);
        ((TextView) customTitle.findViewById(R.id.caption)).setText(R.string.amount_current_payment);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.lstInfo);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        recyclerView.setAdapter(new CreditPaymentsDialogAdapter(paymentsList));


        new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                .setView(view)
                .setCustomTitle(customTitle)
                .create()
                .show();
    }

    @Override
    protected ClCredit initProduct() {
        return getMainSys().findCreditbyId(getArguments().getString("_id"));
    }

    /**
     * Each call replaces the child list under the tag "vypiska_list". commitAllowingStateLoss lets
     * this run even after the fragment's state has been saved.
     */
    protected void updateView(List<ClCardVypiska> creditVypiska) {
        if (getProduct() == null)
            return; 

        FragmentVypiskaList vypiskaList = FragmentVypiskaList.newInstance(getProduct().getId(), creditVypiska, getType());
        getChildFragmentManager().beginTransaction()
                .replace(R.id.vypiska_fragment_container, vypiskaList, "vypiska_list")
                .commitAllowingStateLoss();
    }

    /**
     * The cached statement is reused only when both bounds equal the credit's stored dtFrom and
     * dtEnd to the millisecond; any change triggers a request through the listener with type 5.
     */
    @Override
    public void loadData() {
        Date startDate = this.startDate;
        Date endDate = this.endDate;
        if (getProduct().getArrCreditVypiska() != null
                && getProduct().getDtFromD() == startDate.getTime()
                && getProduct().getDtEndD() == endDate.getTime()) {
            onDataLoad(getProduct().getArrCreditVypiska());
        } else {
            mListener.onGetProductVypiska(getProduct().getId(), 5
                    , startDate, endDate, getProduct().isHasFullSum());
        }
    }

    /**
     * The list is sorted by the inherited sort before the child list is replaced and the caption
     * updated.
     */
    @Override
    public void onDataLoad(List<ClCardVypiska> deposits) {
        sort(deposits);
        updateView(deposits);
        updateCaptionView();
    }

    public String getNumber() {
        return getProduct().getId();
    }

    public ClBaseBankObj getBankObj() {
        return getMainSys().findCreditbyId(getArguments().getString("_id"));
    }

    /**
     * Stores the sum on the credit and appends a sum row, so each call with a positive sum adds
     * one more row.
     */
    public void setFullSum(double fullSum) {
        getProduct().setFullS(fullSum);
        addViewSum();
    }

    private void addViewSum() {
        if (getProduct().getFullS() > 0d)
            addDescriptionItem(descriptionContainer, getString(R.string.credit_summ),
                    Utils.formatCurrency(getProduct().getFullS(), getProduct().getCurrency().name()));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // 101 is the id given to the rename item in onCreateOptionsMenu; it forwards the
            // credit id to the listener.
            case 101:
                mListener.onNextFragment((byte) 101, getProduct().getId());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Using menu.size() as the order places this item after those already in the menu.
        MenuItemCompat.setShowAsAction(
                menu.add(0, 101, menu.size(), R.string.renameCard)
                        .setIcon(R.drawable.ic_edit_toolbar_cover),
                MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.button_repay:
                List<ClCard> arrValidCard = getMainSys().getArrValidCard();
                // With no valid cards at all an alert is shown. Otherwise the card account whose
                // id equals the credit id decides the route.
                if (arrValidCard == null || arrValidCard.isEmpty()) { 
                    DialogManager.showAlertMessage(getActivity(), R.string.no_card_for_operation);
                } else {
                    ClCardShet creditShet = getMainSys().findCardSbyId(getProduct().getId());
                    if (creditShet != null) {
                        ClCard firstValidCard = creditShet.getFirstValidCard(false);
                        // If that account has a valid card, the transfer controller opens transfer
                        // type 8 for this credit; if not, an alert is shown.
                        if (firstValidCard != null) { 
                            getController().getTransferController().goToTransfer((byte) 8, getProduct().getId(), null);
                        } else { 
                            DialogManager.showAlertMessage(getActivity(), R.string.no_card_for_operation);
                        }
                    } else { 
                        // When no card account matches the credit, CreditRepayFragment is opened
                        // instead.
                        Utils.startFragment(getFragmentManager(), this, CreditRepayFragment.newInstance(getProduct().getId()), false, true, getMainSys());
                    }

                }

                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void setItems(List<BaseItem> items) {

    }

    @Override
    public CreditPresenter getPresenter() {
        // Created on first use and then reused. Returning it as CreditPresenter lets onCreateView
        // and the description rows call repay and copy helpers through one instance.
        if (mPresenter == null)
            mPresenter = new CreditStatementPresenter(getController().getCreditController(), this);

        return mPresenter;
    }

    @Override
    public void showConditionOrderCredit() {

    }

    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void onCardChanged(String cardId) {

    }

    @Override
    public void onViewUpdate() {

    }

    @Override
    public boolean hasPeriodLimit() {
        return false;
    }

    /**
     * Builds one row, label then value, with the value in black. For label "Rate" and value "5%"
     * the text is "Rate 5%" and the span covers 5 to 7. A null value shows the label alone.
     */
    protected void addDescriptionItem(ViewGroup container, String label, String value, boolean link, View.OnClickListener listener, boolean needCopyBtn) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.product_description_item, container, false);
        SpannableStringBuilder amountText = new SpannableStringBuilder();
        TextView labelView = (TextView) view.findViewById(R.id.value);

        ImageView copyImg = (ImageView) view.findViewById(R.id.copyImg);
        amountText.append(label);
        if (value != null) {
            amountText.append(" ").append(value);
            amountText.setSpan(new ForegroundColorSpan(Color.BLACK), label.length() + 1, label.length() + value.length() + 1, 0);
        }
        labelView.setText(amountText, TextView.BufferType.SPANNABLE);
        if (link) {
            labelView.setPaintFlags(labelView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        if (listener != null) {
            labelView.setOnClickListener(listener);
            labelView.setClickable(true);
        }

        copyImg.setVisibility(needCopyBtn ? View.VISIBLE : View.GONE);
        // The copy listener is attached even when the icon is hidden; it copies value through the
        // presenter with a confirmation string.
        copyImg.setOnClickListener(v -> {
            getPresenter().copyValue(value,getString(R.string.copied_to_clipboard));
        });

        container.addView(view);
    }

    /**
     * Row with a copy button, no link and no click listener.
     */
    protected void addDescriptionCopyItem(ViewGroup container, int labelId, String value) {
        addDescriptionItem(container, getString(labelId), value, false, null, true);
    }

    /**
     * Plain row: no link, no listener, no copy button.
     */
    protected void addDescriptionItem(ViewGroup container, String label, String value) {
        addDescriptionItem(container, label, value, false, null, false);
    }
}
