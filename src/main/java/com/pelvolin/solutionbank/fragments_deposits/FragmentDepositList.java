/*
 * Lists the user's deposits from the main system and keeps that list in step with later data
 * changes. onCreateView copies the deposits into a list owned by this fragment and gives it to
 * DepositsAdapter. notifyAdapter refills that list, switches between the list and the empty view,
 * and asks the adapter to refresh the last selected deposit. Row actions store the chosen number
 * in the fragment's arguments before moving to the next screen. The floating button asks the
 * presenter to start opening a new deposit, and under MSI registration a welcome dialog may appear
 * once the activity is created.
 */
package com.pelvolin.solutionbank.fragments_deposits;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.DepositsAdapter;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.deposits.DepositListPresenter;
import com.pelvolin.solutionbank.interfaces.ProductActionListener;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;
import com.pelvolin.solutionbank.utils.PreferencesManager;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class FragmentDepositList extends BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, DepositListPresenter> implements ProductActionListener, View.OnClickListener, DepositListPresenter.DepositListInterface {

    /**
     * Starts with an empty arguments bundle, so the row handlers and updateDepo always have a
     * bundle to write to and read from.
     */
    public static FragmentDepositList newInstance() {
        FragmentDepositList fragment = new FragmentDepositList();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private RecyclerView recyclerView;
    private DepositsAdapter mAdapter;
    /**
     * A copy of the main system's deposits that this fragment owns. The adapter keeps this same
     * instance, so notifyAdapter refills it in place instead of replacing it.
     */
    private List<ClDeposit> depositList;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Title and image are skipped only when MSI registration is on and BLOCK_NEW_MSI_IMPL is
        // set; any other combination sets them.
        if (!PreferencesManager.getInstance().getIsMsiRegistration() || !Constants.AppConfig.BLOCK_NEW_MSI_IMPL) {
            setTitle(R.string.deposits_and_accounts_title);
            setImgId(R.drawable.depo_bar_icon_cover);
        }

        View view = inflater.inflate(R.layout.fragment_sheta_main, container, false);

        recyclerView = view.findViewById(R.id.lstInfo);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        ClMainSys sys = getMainSys();
        // Without a main system the list gets no adapter and mAdapter stays null, so notifyAdapter
        // later returns at once.
        if (sys == null)
            return view;

        emptyView = view.findViewById(R.id.linearLayout8);

        List<ClDeposit> arrDeposits = sys.getArrDeposits();
        depositList = new ArrayList<>(arrDeposits);

        mAdapter = new DepositsAdapter(depositList, this);
        recyclerView.setAdapter(mAdapter);
        // An empty list hides the RecyclerView. A non-empty one shows it and hides the empty view.
        if (arrDeposits.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        FloatingActionButton fabbutton = view.findViewById(R.id.fabbutton);
        fabbutton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The welcome dialog appears only under MSI registration with BLOCK_NEW_MSI_IMPL set and
        // when the main system has no products.
        if (PreferencesManager.getInstance().getIsMsiRegistration()) {
            ClMainSys sys = getMainSys();
            if (Constants.AppConfig.BLOCK_NEW_MSI_IMPL && !sys.hasProducts()) {
                showWelcomeDlg();
            }
        }
    }

    @Override
    public void onVypiskaButtonClick(String number) {
        // The chosen number is stored in the arguments so updateDepo can refresh that row after
        // the next data change. The listener gets code 1 for this action and 2 for
        // onAddButtonClick.
        getArguments().putString(FragmentDepositInf.KEY_SEL, number);
        mListener.onNextFragment((byte) 1, number);
    }

    @Override
    public void onAddButtonClick(String number) {
        getArguments().putString(FragmentDepositInf.KEY_SEL, number);
        mListener.onNextFragment((byte) 2, number);
    }

    @Override
    public void notifyAdapter() {
        if (mAdapter == null)
            return;

        ClMainSys mainSys = getMainSys();
        if (mainSys == null)
            return;
        List<ClDeposit> arrDeposits = mainSys.getArrDeposits();
        // clear and addAll keep the list instance the adapter holds, and notifyDataSetChanged then
        // redraws every row.
        depositList.clear();
        depositList.addAll(arrDeposits);
        mAdapter.notifyDataSetChanged();
        // Here both views are set on each call, so the list and the empty view swap whenever the
        // count moves between zero and non-zero.
        if (arrDeposits.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        updateDepo();
    }

    public void updateDepo() {
        // Only a number stored by one of the row handlers triggers a row update. With none stored,
        // nothing is refreshed.
        if (getArguments() != null && getArguments().containsKey(FragmentDepositInf.KEY_SEL)) {
            mAdapter.updateInfo(getArguments().getString(FragmentDepositInf.KEY_SEL));
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fabbutton) {
            // The floating button is the only view this handler reacts to.
            getPresenter().startOpenNewDeposit();
        }
    }

    private void showWelcomeDlg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        String message = getString(R.string.all_opportunity_note);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view1 = inflater.inflate(R.layout.alert_dialog_custom_title, null);
        TextView dialogTitle = view1.findViewById(R.id.caption);
        dialogTitle.setText(R.string.welcome);
        builder.setCustomTitle(view1);
        // The message TextView is looked up after show(), because the dialog builds its views when
        // shown, so the restyling below must stay after this call.
        AlertDialog dialog = builder.show();
        TextView messageText = dialog.findViewById(android.R.id.message);
        messageText.setTextColor(getResources().getColor(R.color.secondary_text_color));
        messageText.setTextSize(18f);
        // The message gets 16 dp of horizontal and 8 dp of vertical padding, each rounded to whole
        // pixels.
        int dp_16 = Math.round(Utils.dpToPixels(16, getActivity()));
        int dp_8 = Math.round(Utils.dpToPixels(8, getActivity()));
        messageText.setPadding(dp_16, dp_8, dp_16, dp_8);
        messageText.setGravity(Gravity.LEFT);
    }

    @Override
    protected DepositListPresenter initPresenter() {
        return new DepositListPresenter(getController().getDepositController(), this);
    }
}
