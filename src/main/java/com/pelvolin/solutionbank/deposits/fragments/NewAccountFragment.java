/*
 * Holds the form that opens a new account. The user picks a bank division, may enter a payment
 * password, and must confirm three switches. The chosen product and currency come from the
 * NewAccountModel in the arguments, together with the list of divisions. Only the chosen division
 * id is saved when the fragment is recreated. Picking a division is handed to the presenter, which
 * reports the result back through onValueSelected; the button handler validates the form and then
 * calls the presenter's openAccount with the product code, division id, currency and password.
 */
package com.pelvolin.solutionbank.deposits.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.depo.ClDepoMain;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.controls.PayPasswView;
import com.pelvolin.solutionbank.deposits.BankDivisionModel;
import com.pelvolin.solutionbank.deposits.SelectDivisionPresenter;
import com.pelvolin.solutionbank.deposits.models.NewAccountModel;
import com.pelvolin.solutionbank.deposits.presenters.NewAccountPresenter;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class NewAccountFragment extends
        BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, NewAccountPresenter> implements
        NewAccountPresenter.NewAccountInterface,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        SelectDivisionPresenter.SelectionCallback<Long> {

    private static final String ARG_OFFER = "arg_offer";
    private static final String ARG_DIVISIONS = "arg_divisions";
    private static final String ARG_DIVISION_ID = "arg_division_id";
    private static final String ARG_MODEL = "arg_model";

    private View mContentView;
    private View mChildView;
    private TextInputLayout mDivisionLayout;
    private TextView mDivisionView;
    private PayPasswView mPayPassView;
    private View mOpenAccountBtn;
    private String mOffer;
    private List<BankDivisionModel> mDivisions;
    /**
     * -1 marks "no division chosen". The button check treats any id below 1 as unchosen, so 0 is
     * also rejected there.
     */
    private long mDivisionId = -1;

    private SwitchCompat ofertaSwitch;
    private SwitchCompat notUSASwitch;
    private SwitchCompat notPublicOfficialSwitch;

    @Override
    protected NewAccountPresenter initPresenter(){
        return new NewAccountPresenter(getController().getDepositController(), this);
    }

    public static NewAccountFragment newInstance(NewAccountModel model, List<BankDivisionModel> divisions){
        NewAccountFragment fragment = new NewAccountFragment();
        fragment.setTitle(R.string.open_account_title);
        fragment.setImgId(R.drawable.depo_bar_icon_cover);

        Bundle args = new Bundle();
        args.putParcelable(ARG_MODEL, model);
        args.putParcelableArrayList(ARG_DIVISIONS, (ArrayList<? extends Parcelable>) divisions);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is restored here, before onCreateView, so that setDivisionValue in onCreateView
        // shows the restored division's address instead of the prompt.
        if (savedInstanceState != null){
            mDivisionId = savedInstanceState.getLong(ARG_DIVISION_ID, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.new_account_fragment, container, false);

        mContentView = view.findViewById(R.id.ll_content);
        mChildView = view.findViewById(R.id.fl_child);

        mDivisionLayout = view.findViewById(R.id.til_division);
        mDivisionView = (TextView) mDivisionLayout.findViewById(R.id.tv_division);
        mDivisionView.setOnClickListener(this);
        setDivisionValue(mDivisionId);

        mPayPassView = view.findViewById(R.id.pp_view);
        mPayPassView.setHelpButtonVisible(false);
        mOpenAccountBtn = view.findViewById(R.id.button_open);
        mOpenAccountBtn.setOnClickListener(this);

        TextView textView = (TextView) view.findViewById(R.id.accOfferTv);
        // The layout text carries an empty anchor placeholder. With an offer, the placeholder
        // becomes an anchor pointing at it through %s. Without one, the opening tag and the first
        // closing tag are removed, so the text is shown with no link.
        if(getOffer() != null) {
            textView.setText(Utils.getHtmlText(textView.getText().toString().replace("<a href=>", String.format("<a href=\"%s\">", getOffer()))));
        } else {
            textView.setText(Utils.getHtmlText(textView.getText().toString().replace("<a href=>", "").replaceFirst("</a>", "")));
        }
        // Without LinkMovementMethod the anchor in the HTML text would be drawn but would not
        // respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        ofertaSwitch = view.findViewById(R.id.swUslow);
        // All three switches share one listener, which recomputes the open button's enabled state
        // from all of them together.
        ofertaSwitch.setOnCheckedChangeListener(this);

        notUSASwitch = view.findViewById(R.id.sw_usa_resident);
        notUSASwitch.setOnCheckedChangeListener(this);

        notPublicOfficialSwitch = view.findViewById(R.id.sw_public_official);
        notPublicOfficialSwitch.setOnCheckedChangeListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_open:
                // A negative currency means there are no arguments, no model, or no currency
                // chosen. The user is alerted and no other check runs.
                if (getCurrency() < 0)
                    DialogManager.showAlertMessage(getActivity(), R.string.select_new_acc_currency);
                else {
                    boolean isValid = true;
                    // An invalid division does not return early: the password check below still
                    // runs, so the division error and the password error can appear together.
                    if (getDivisionId() < 1){
                        isValid = false;
                        mDivisionLayout.setError(getString(R.string.select_division).toLowerCase());
                        mDivisionView.requestFocus();
                    }

                    String p = null;
                    // The password is only needed when the password view is visible. A user
                    // without a payment password is sent to set one up, and nothing is opened.
                    if (mPayPassView != null && mPayPassView.getVisibility() == View.VISIBLE) {
                        if (!getMainSys().getUser().isPassExists()) {
                            getController().setUpPayPass();
                            return;
                        } else {
                            // The password text is read only when the division check has passed. A
                            // failed field test makes the whole form invalid.
                            if (mPayPassView.tstFiled()) {
                                if (isValid)
                                    p = mPayPassView.getText(true);
                            } else {
                                isValid = false;
                            }
                        }
                    }
                    if (isValid) {
                        // If there is no selected product, a valid form does nothing. When the
                        // password view is hidden, p stays null.
                        ClDepoMain product = getSelectedProduct();
                        if (product != null)
                            getPresenter().openAccount(product.getProductCode(), getDivisionId(), getCurrency(), p);
                    }
                }
                break;
            case R.id.tv_division:
                // The keyboard is hidden first so that it does not cover the division picker the
                // presenter opens.
                hideKeyboard();
                getPresenter().selectDivision(getDivisions(), getDivisionId());
                break;
            case R.id.offer_url:
                // An empty offer makes the click do nothing; otherwise the offer is opened in a
                // browser.
                if(TextUtils.isEmpty(getOffer()))
                    return;
                Utils.startBrowser(getActivity(), getOffer());

                break;
            default:
                break;
        }
    }

    /**
     * The id is stored and the error cleared even if no division matches. In that case the text
     * keeps its previous value: for example, an id of 5 that is not in the list leaves the label
     * unchanged while mDivisionId becomes 5.
     */
    private void setDivisionValue(long divisionId){
        mDivisionId = divisionId;
        mDivisionLayout.setError(null);
        if (divisionId < 0 || getDivisions() == null){
            mDivisionView.setText(R.string.select_division);
            return;
        }

        for(BankDivisionModel model: getDivisions()){
            if (model.getId() == divisionId){
                mDivisionView.setText(model.getAddress());
                break;
            }
        }
    }

    public List<BankDivisionModel> getDivisions() {
        // The list is read from the arguments only once and then cached. It stays null if there
        // are no arguments or no list under that key.
        if (mDivisions == null && getArguments() != null){
            mDivisions = getArguments().getParcelableArrayList(ARG_DIVISIONS);
        }
        return mDivisions;
    }

    public long getDivisionId() {
        return mDivisionId;
    }

    public String getOffer() {
        // The offer falls back to a string resource and is cached. getString needs the fragment to
        // be attached.
        if(mOffer == null)
            mOffer = getString(R.string.hardcoded_account_oferta);
        return mOffer;
    }

    private int getCurrency() {
        if (getArguments() == null)
            return -1;

        // The model is read from the arguments again on every call rather than cached.
        NewAccountModel model = getArguments().getParcelable(ARG_MODEL);
        return model != null ? model.getSelectedCurrency() : -1;
    }

    private ClDepoMain getSelectedProduct() {
        if (getArguments() == null)
            return null;

        NewAccountModel model = getArguments().getParcelable(ARG_MODEL);
        return model != null ? model.getSelectedProduct() : null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // This is the only form state saved across recreation; onCreate reads it back under the
        // same key.
        outState.putLong(ARG_DIVISION_ID, getDivisionId());
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The arguments are ignored: the button is enabled only while the offer, US-residency and
        // public-official switches are all checked.
        mOpenAccountBtn.setEnabled(ofertaSwitch.isChecked() && notUSASwitch.isChecked()
                && notPublicOfficialSwitch.isChecked());
    }

    @Override
    public void onValueSelected(Long value) {
        // The selection callback routes the chosen id through setDivisionValue, so the label
        // updates and any error is cleared.
        setDivisionValue(value);
    }

    @Override
    public View getParentFragmentContentView() {
        // This returns the view found in onCreateView, and null before that method has run.
        return mContentView;
    }

    @Override
    public View getChildFragmentContentView() {
        return mChildView;
    }

    @Override
    public void onSelectionClosed() {
        // When the picker closes, the title and image set in newInstance are put back.
        setTitle(R.string.open_account_title);
        setImgId(R.drawable.depo_bar_icon_cover);
    }
}
