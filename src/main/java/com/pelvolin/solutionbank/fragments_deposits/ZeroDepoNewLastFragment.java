/*
 * Shows the last screen for opening a deposit and sends the order to NewZeroDepoOrderPresenter.
 * newInstance packs the product data into the arguments bundle, and onCreate copies most of it
 * into fields. The division list and the chosen division id are read from the bundle lazily, and
 * the id also survives recreation through the saved state. The submit button is enabled only while
 * all three switches are on. It refuses to submit until a division id of at least 1 is chosen, and
 * then builds the JSON request from the copied attributes.
 */
package com.pelvolin.solutionbank.fragments_deposits;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.depo.ClDepoAttr;
import com.pelvolin.solutionbank.classes.depo.ClDepoDescr;
import com.pelvolin.solutionbank.classes.depo.ClDepoPercentRow;
import com.pelvolin.solutionbank.classes.depo.ClDepoRestrict;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.deposits.BankDivisionModel;
import com.pelvolin.solutionbank.deposits.NewZeroDepoOrderPresenter;
import com.pelvolin.solutionbank.deposits.SelectDivisionPresenter;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZeroDepoNewLastFragment extends BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, NewZeroDepoOrderPresenter> implements View.OnClickListener, NewZeroDepoOrderPresenter.NewZeroDepoOrderInterface, SelectDivisionPresenter.SelectionCallback<Long>, CompoundButton.OnCheckedChangeListener {
    /**
     * Bundle keys shared by newInstance, onCreate, the lazy getters and onSaveInstanceState;
     * ARG_DIVISION_ID is used in both the arguments and the saved state.
     */
    private static final String ARG_DEPOSIT_DESCRIPTION = "deposit_description";
    private static final String ARG_IDX = "_idx";
    private static final String ARG_PERCENTS = "percentRows";
    private static final String ARG_CURRENCY = "_currency";
    private static final String ARG_PRODUCT_CODE = "_product_code";
    private static final String ARG_NAME = "name";
    private static final String ARG_OFFER = "offerUrl";

    private static final String ARG_DIVISIONS = "arg_divisions";
    private static final String ARG_DIVISION_ID = "arg_division_id";

    /**
     * Attribute codes and type compared against upper-cased values from ClDepoAttr, so matching
     * ignores case.
     */
    private static final String DBODEPNUM = "DBODEPNUM";
    private static final String LIST = "LIST";
    private static final String LTCONTRACTNUM = "LTCONTRACTNUM";
    private static final String ATTRIBUTE_VALUE = "attributeValue";
    private static final String ATTRIBUTE_CODE = "attributeCode";
    private static final String ATTRIBUTE_TYPE = "attributeType";

    private View mContentView;
    private View mChildView;
    private TextInputLayout mDivisionLayout;
    private TextView mDivisionView;
    private Button btnNext;
    private SwitchCompat ofertaSwitch;
    private SwitchCompat notUSASwitch;
    private SwitchCompat notPublicOfficialSwitch;

    private String name;
    private String offerUrl;
    private ArrayList<ClDepoAttr> arrayList;
    private ArrayList<ClDepoPercentRow> percentRows;
    private int currencyCode;
    private long productCode;
    private List<BankDivisionModel> mDivisions;
    /**
     * -1 means the id has not been read yet; getDivisionId reloads it from the arguments while it
     * is negative.
     */
    private long mDivisionId = -1;


    /**
     * Создание нового экземпляра фрагмента
     *
     * @return Новый экземпляр
     */

    public static ZeroDepoNewLastFragment newInstance(List<ClDepoAttr> array, int currency, long productCode, List<ClDepoPercentRow> percentRows, String name, List<ClDepoDescr> depoDescrs, String offerUrl, List<BankDivisionModel> divisions, long branchId) {
        ZeroDepoNewLastFragment fragment = new ZeroDepoNewLastFragment();
        Bundle args = new Bundle();
        // The casts require callers to pass ArrayList instances; any other List implementation
        // throws ClassCastException here.
        args.putParcelableArrayList(ARG_DEPOSIT_DESCRIPTION, (ArrayList<ClDepoDescr>) depoDescrs);
        args.putParcelableArrayList(ARG_IDX, (ArrayList<ClDepoAttr>) array);
        args.putParcelableArrayList(ARG_PERCENTS, (ArrayList<ClDepoPercentRow>) percentRows);
        args.putInt(ARG_CURRENCY, currency);
        args.putLong(ARG_PRODUCT_CODE, productCode);
        args.putString(ARG_NAME, name);
        args.putString(ARG_OFFER, offerUrl);
        args.putParcelableArrayList(ARG_DIVISIONS, (ArrayList<BankDivisionModel>) divisions);
        args.putLong(ARG_DIVISION_ID, branchId);
        fragment.setArguments(args);
        fragment.setTitle(R.string.noDepo2);
        fragment.setImgId(R.drawable.depo_bar_icon_cover);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // If there are no arguments, these fields stay at their defaults.
        arrayList = bundle.getParcelableArrayList(ARG_IDX);
        percentRows = bundle.getParcelableArrayList(ARG_PERCENTS);
        currencyCode = bundle.getInt(ARG_CURRENCY);
        productCode = bundle.getLong(ARG_PRODUCT_CODE);
        name = bundle.getString(ARG_NAME);
        offerUrl = bundle.getString(ARG_OFFER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_zero_new_depo_last, container, false);
        // ll_content and fl_child are kept so the presenter interface can reach them through the
        // content-view getters.
        mContentView = v.findViewById(R.id.ll_content);
        mChildView = v.findViewById(R.id.fl_child);
        ((TextView) v.findViewById(R.id.officeName)).setText(name);
        v.findViewById(R.id.offer_url).setOnClickListener(this);
        mDivisionLayout = v.findViewById(R.id.til_division);
        mDivisionView = mDivisionLayout.findViewById(R.id.tv_division);
        mDivisionView.setOnClickListener(this);
        // A restored id wins over the argument, so a division picked before recreation is kept;
        // mDivisionLayout and mDivisionView must already be assigned because setDivisionValue
        // writes to both.
        if (savedInstanceState != null) {
            mDivisionId = savedInstanceState.getLong(ARG_DIVISION_ID);
        } else {
            mDivisionId = getArguments().getLong(ARG_DIVISION_ID);
        }
        setDivisionValue(mDivisionId);
        btnNext = v.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        ofertaSwitch = v.findViewById(R.id.swUslow);
        ofertaSwitch.setOnCheckedChangeListener(this);
        notUSASwitch = v.findViewById(R.id.sw_usa_resident);
        notUSASwitch.setOnCheckedChangeListener(this);
        notPublicOfficialSwitch = v.findViewById(R.id.sw_public_official);
        notPublicOfficialSwitch.setOnCheckedChangeListener(this);
        // Only the first column of the first percent row is shown; it is placed on the submit
        // button's label.
        if (percentRows != null && percentRows.size() > 0 && percentRows.get(0).getArrPercentCols() != null && percentRows.get(0).getArrPercentCols().size() > 0) {
            setPercentInfo(percentRows.get(0).getArrPercentCols().get(0).getValue());
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.offer_url:
                if (TextUtils.isEmpty(offerUrl)) {
                    return;
                }
                Utils.startBrowser(getActivity(), offerUrl);
                break;
            case R.id.tv_division:
                getPresenter().selectDivision(getDivisions(), getDivisionId());
                break;
            case R.id.btnNext:
                // Both 0 and -1 count as no division. The error stays until setDivisionValue
                // clears it on the next selection.
                if (mDivisionId < 1) {
                    mDivisionLayout.setError(getString(R.string.select_division).toLowerCase());
                    mDivisionView.requestFocus();
                    return;
                }
                // Reaching here means a division id of at least 1 is set, which the DBODEPNUM
                // attribute in the request depends on.
                getPresenter().openZeroDeposit(createZeroDepoFilterJObject());
                break;
        }
    }

    private void setPercentInfo(double percent) {
        if (btnNext == null) {
            return;
        }
        // A percent of -1 leaves the rate slot in the openPod string empty instead of formatting
        // it.
        btnNext.setText(getString(R.string.openPod, percent == -1 ? "" : Utils.formatCurrency(percent)));
    }

    /**
     * Builds
     * {"retailDeposit":{"condition":[{"currency","depositAttribute":[...]}],"productCode"}}, with
     * one entry per copied attribute holding its code, type and value.
     */
    private JSONObject createZeroDepoFilterJObject() {
        JSONObject object = new JSONObject();
        try {
            String ltc = null;
            JSONArray depositAttribute = new JSONArray();
            ClDepoAttr temp;
            for (int i = 0; i < arrayList.size(); i++) {
                temp = arrayList.get(i);
                JSONObject attribute = new JSONObject();
                attribute.put(ATTRIBUTE_CODE, temp.getAttributeCode());
                attribute.put(ATTRIBUTE_TYPE, temp.getAttributeType());
                // For an LTCONTRACTNUM attribute of type LIST, the first restriction with a
                // non-empty value is used whole, with any semicolons kept. If none has a value,
                // the entry has no attributeValue key.
                if (temp.getAttributeCode().toUpperCase().equals(LTCONTRACTNUM)) {
                    if (temp.getAttributeType().toUpperCase().equals(LIST)) {
                        for (ClDepoRestrict l : temp.getArrAncets()) {
                            if (!TextUtils.isEmpty(l.getValue())) {
                                String[] codes = l.getValue().split(";");
                                if (codes.length > 0) {
                                    ltc = l.getValue();
                                    attribute.put(ATTRIBUTE_VALUE, ltc);
                                    break;
                                }
                            }
                        }
                    }
                } else if (temp.getAttributeCode().toUpperCase().equals(DBODEPNUM)) {
                    // The branch attribute takes the id chosen on this screen, sent as a string,
                    // for example "42".
                    attribute.put(ATTRIBUTE_VALUE, String.valueOf(getDivisionId()));
                } else {
                    // A null attribute value is sent as the number 0 instead of being omitted.
                    attribute.put(ATTRIBUTE_VALUE, temp.getAttributeValue() == null ? 0 : temp.getAttributeValue());
                }
                depositAttribute.put(attribute);
            }
            JSONObject condition = new JSONObject();
            condition.put("currency", currencyCode);
            condition.put("depositAttribute", depositAttribute);
            JSONArray conditionArr = new JSONArray();
            conditionArr.put(condition);
            JSONObject retailDeposit = new JSONObject();
            retailDeposit.put("condition", conditionArr);
            retailDeposit.put("productCode", productCode);
            object.put("retailDeposit", retailDeposit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }


    public String getName() {
        return getArguments().getString(ARG_NAME);
    }

    public ArrayList<ClDepoDescr> getDepositDescriptions() {
        return getArguments().getParcelableArrayList(ARG_DEPOSIT_DESCRIPTION);
    }

    public ArrayList<ClDepoPercentRow> getDepositPercents() {
        return getArguments().getParcelableArrayList(ARG_PERCENTS);
    }

    public int getCurr() {
        return currencyCode;
    }

    @Override
    protected NewZeroDepoOrderPresenter initPresenter() {
        return new NewZeroDepoOrderPresenter(getController().getDepositController(), this);
    }

    public List<BankDivisionModel> getDivisions() {
        if (mDivisions == null) {
            mDivisions = getArguments().getParcelableArrayList(ARG_DIVISIONS);
        }
        return mDivisions;
    }

    public long getDivisionId() {
        // Falls back to the argument only while the field still holds a negative value, for
        // example before onCreateView runs; the id is then cached.
        if (mDivisionId < 0) {
            mDivisionId = getArguments().getLong(ARG_DIVISION_ID);
        }
        return mDivisionId;
    }

    @Override
    public void onValueSelected(Long value) {
        setDivisionValue(value);
    }

    @Override
    public View getParentFragmentContentView() {
        return mContentView;
    }

    @Override
    public View getChildFragmentContentView() {
        return mChildView;
    }

    @Override
    public void onSelectionClosed() {
        // Restores the same title that newInstance set.
        setTitle(R.string.noDepo2);
    }

    /**
     * Stores the id first and clears any error shown by the submit check. A negative id or a
     * missing division list shows the placeholder. Otherwise the first division with a matching id
     * shows its address; if none matches, the label is left as it was.
     */
    private void setDivisionValue(long divisionId) {
        mDivisionId = divisionId;
        mDivisionLayout.setError(null);
        if (divisionId < 0 || getDivisions() == null) {
            mDivisionView.setText(R.string.select_division);
            return;
        }
        for (BankDivisionModel division : getDivisions()) {
            if (division.getId() == divisionId) {
                mDivisionView.setText(division.getAddress());
                return;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current id so onCreateView can prefer it over the argument after recreation.
        outState.putLong(ARG_DIVISION_ID, getDivisionId());
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Recomputed on every toggle from all three switches, whichever one changed, so switching
        // any one off disables submit again.
        btnNext.setEnabled(ofertaSwitch.isChecked() && notUSASwitch.isChecked() && notPublicOfficialSwitch.isChecked());
    }
}
