/*
 * Shows the details of a new deposit for confirmation and sends the request to open it.
 * newInstance stores the ClDepoAnceta list, currency, product code and zero-deposit flag in the
 * fragment's arguments. onCreateView lists the ClDepoAnceta items through NewDepoUserIndfoAdapter
 * and ties the open button's enabled state to the personal-data switch. onClick reads the same
 * arguments back. It either moves to the contact screen or passes currency, product code and flag
 * to the deposit controller's onOpenDepo.
 */
package com.pelvolin.solutionbank.fragments_deposits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.NewDepoUserIndfoAdapter;
import com.pelvolin.solutionbank.classes.depo.ClDepoAnceta;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;

import java.util.ArrayList;

public class FragmentDepoNewUserInfo extends BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, BasePresenter>
        implements View.OnClickListener {

    /**
     * Argument keys. newInstance writes under them and onCreateView and onClick read under them,
     * so each pair must use the same key or the lookup returns nothing.
     */
    private static final String ARG_IDX = "_idx";
    private static final String ARG_PRODUCT_CODE = "_product_code";
    private static final String ARG_CURRENCY = "_currency";
    private static final String ARG_IZ_ZERO = "_isZeroDeposit";

    /**
     * Code passed to mListener.onNextFragment when the contact control is tapped.
     */
    public static final byte TYPE_CONTACT_BANK = 0x00;

    public FragmentDepoNewUserInfo() {
    }

    public static FragmentDepoNewUserInfo newInstance(ArrayList<ClDepoAnceta> arr_idx, int currency, long productCode, boolean isZeroDeposit) {
        FragmentDepoNewUserInfo fragment = new FragmentDepoNewUserInfo();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_IDX, arr_idx);
        args.putInt(ARG_CURRENCY, currency);
        args.putLong(ARG_PRODUCT_CODE, productCode);
        args.putBoolean(ARG_IZ_ZERO, isZeroDeposit);
        fragment.setArguments(args);

        // Every instance built through this factory gets the same title and header image.
        fragment.setTitle(R.string.noDepo4);

        fragment.setImgId(R.drawable.ic_person_light_cover);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sheta_user_info, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.shetLst);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        // The list is read back from the arguments newInstance stored, so the adapter shows
        // exactly the items passed to the factory.
        ArrayList<ClDepoAnceta> arr_idx = getArguments().getParcelableArrayList(ARG_IDX);
        NewDepoUserIndfoAdapter adapter = new NewDepoUserIndfoAdapter(arr_idx);
        recyclerView.setAdapter(adapter);

        final Button btnNext = (Button) view.findViewById(R.id.btnOpenDepo);
        btnNext.setOnClickListener(this);

        SwitchCompat switchCompat = (SwitchCompat) view.findViewById(R.id.swPersonalData);

        // After any change of the switch, the button's enabled state matches it. The open request
        // in onClick comes from that button.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnNext.setEnabled(isChecked);
            }
        });

        view.findViewById(R.id.contactBankId).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        Bundle args = getArguments();
        // Without arguments neither branch has the values it needs, so the click is ignored.
        if (args == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.contactBankId:
                mListener.onNextFragment(FragmentDepoNewUserInfo.TYPE_CONTACT_BANK);
                break;
            case R.id.btnOpenDepo:
                // When onDemoMode reports true, the open request is not sent.
                if (mListener.onDemoMode(null)) {
                    return;
                }
                // Argument order is currency, product code, a fixed true, the zero-deposit flag,
                // then the order-card controller.
                getController().getDepositController().onOpenDepo(
                        args.getInt(ARG_CURRENCY),
                        args.getLong(ARG_PRODUCT_CODE),
                        true,
                        args.getBoolean(ARG_IZ_ZERO),
                        getController().getOrderCardController());
                break;
        }
    }

    /**
     * No presenter is created for this screen. All actions go through mListener and the
     * controller.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
