/*
 * Shows the signed-in user's credits as a list, or an empty-state panel when there are none. On
 * first creation the presenter from initPresenter is asked to refresh credit info. It calls back
 * into setItems, which rebuilds the adapter from the credits held by getMainSys, and into
 * onViewUpdate, which refreshes the rows and may show a liability alert once. A credit id passed
 * through newInstance makes the list scroll to that credit, and statement clicks in rows are
 * forwarded to the hosting listener.
 */
package com.pelvolin.solutionbank.fragments_credits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.MainActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.CreditsAdapter;
import com.pelvolin.solutionbank.base.BaseItem;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.credits.CreditPresenter;
import com.pelvolin.solutionbank.fragments_credits.data.CreditItem;
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.AccountCreditsItemListener;
import com.pelvolin.solutionbank.interfaces.ProductActionListener;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;
import com.pelvolin.solutionbank.utils.PreferencesManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FragmentCreditList extends BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, CreditPresenter> implements ProductActionListener, CreditPresenter.CreditFragmentInterface, AccountCreditsItemListener {
    /**
     * Bundle key for the credit id to scroll to; it is read lazily by getPreselectedId.
     */
    private static final String ARG_PRESELECTED_ID = "_preselected_id";

    private CreditsAdapter mAdapter;
    private View linearLayout8;
    private RecyclerView recyclerView;
    private String mPreselectedId;

    public FragmentCreditList() {
        // Required empty public constructor
    }

    /**
     * The title and toolbar image are set on the instance, while preselectedId goes into the
     * arguments so it survives recreation; a null id means no scrolling.
     */
    public static FragmentCreditList newInstance(String preselectedId) {
        FragmentCreditList fragment = new FragmentCreditList();
        fragment.setTitle(R.string.credit_caption);
        fragment.setImgId(R.drawable.credit_toolbar_cover);
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PRESELECTED_ID, preselectedId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CreditPresenter initPresenter() {
        return new CreditPresenter(getController().getCreditController(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_credit_main, container, false);
        recyclerView = v.findViewById(R.id.lstInfo);
        linearLayout8 = v.findViewById(R.id.linearLayout8);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        FloatingActionButton fab = v.findViewById(R.id.fabbutton);
        // The floating button delegates to mListener, which the base fragment supplies.
        fab.setOnClickListener(v1 -> mListener.openMpzCredits());

        if (getContext() != null)
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        // Without main system data the bare view is returned and no refresh is requested.
        if (getMainSys() == null)
            return v;

        // The refresh is requested only on a fresh creation, when savedInstanceState is null; a
        // restored fragment skips it.
        if (getMainSys() != null && (getMainSys().getArrCredits() != null || getMainSys().getArrCredits().size() > 0) && savedInstanceState == null) {
            getPresenter().updateCreditsInfo();
        }

        return v;
    }

    @Override
    public void onAddButtonClick(String productId) {

    }

    @Override
    public void onIssue(BaseItem item) {

    }

    @Override
    public void onCancel(BaseItem item) {

    }

    /**
     * The items argument only decides the empty state; the rows are built from getArrCredits. Each
     * credit becomes a CreditItem with a new random UUID string, so item ids differ on every call.
     * A new adapter replaces the old one each time.
     */
    @Override
    public void setItems(List<BaseItem> items) {
        List<ClCredit> credits = null;
        if (getMainSys() != null)
            credits = getMainSys().getArrCredits();
        else
            credits = new ArrayList<ClCredit>();

        // The empty panel shows only when both the stored credits and items are empty. With no
        // credits but some items, an empty adapter is shown instead.
        if ((credits == null || credits.size() == 0) && items.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            linearLayout8.setVisibility(View.VISIBLE);
        } else {
            ArrayList<BaseItem> newItems = new ArrayList<>();
            if (credits != null && credits.size() > 0) {
                for (ClCredit credit : credits) {
                    newItems.add(new CreditItem(-1, UUID.randomUUID().toString(), "", credit));
                }
            }
            mAdapter = new CreditsAdapter(newItems, this, this);
            recyclerView.setAdapter(mAdapter);

            recyclerView.setVisibility(View.VISIBLE);
            linearLayout8.setVisibility(View.GONE);
        }

        // newItems was built in credits order, so index i is also the adapter position; every
        // credit whose id matches issues its own smooth scroll.
        if (getPreselectedId() != null && credits != null) {
            for (int i = 0, size = credits.size(); i < size; i++) {
                if (credits.get(i).getId().equals(getPreselectedId())) {
                    recyclerView.smoothScrollToPosition(i);
                }
            }

        }
    }

    @Override
    public void showDialog(String title, String message) {
        // Building the dialog needs a Context, so nothing is shown while detached.
        if (getContext() == null)
            return; 

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        // With a null listener the OK button only dismisses the dialog.
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    @Override
    public void showConditionOrderCredit() {
        ((MainActivity) getActivity()).conditionsCredit();
    }

    @Override
    public void onVypiskaButtonClick(String productId) {
        // Forwards this credit's id to the listener's onNextFragment with code 1.
        mListener.onNextFragment((byte) 1, productId);
    }

    @Override
    public void onCardChanged(String cardId) {

    }

    @Override
    public void onViewUpdate() {
        // Rows are refreshed first. After that, only the first credit with a positive current
        // payment is checked, and the loop stops there even when the message is not due.
        notifyAdapter();
        final List<ClCredit> arrCredits = getMainSys().getArrCredits();
        if (arrCredits !=null) {
            for (ClCredit credit : arrCredits) {
                if (credit.getCurrentPaymentAmount() > 0) {
                    // The alert text depends on whether the presenter finds any item this credit
                    // can be repaid from.
                    boolean hasLiability = !((CreditPresenter)getPresenter()).getItemsToRepayFrom(credit.getId()).isEmpty();
                    if (PreferencesManager.getInstance().isNeedShowCreditInfoMessage()) {
                        // The preference flag is cleared before the alert is shown, so later calls
                        // skip the message while the flag stays false.
                        PreferencesManager.getInstance().setCreditInfoMessageFlag(false);
                        DialogManager.showAlertMessage(getActivity(), hasLiability ? R.string.has_credit_liability : R.string.has_credit_liability_woc);
                    }
                    break;
                }
                
            }
        }
    }

    @Override
    public void notifyAdapter() {
        // mAdapter stays null until setItems builds the list.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getTitle() {
        return R.string.credits_title;
    }

    /**
     * The argument is read once and then cached; the method returns null when there are no
     * arguments or the key is absent.
     */
    private String getPreselectedId() {
        if (mPreselectedId == null && getArguments() != null) {
            this.mPreselectedId = getArguments().getString(ARG_PRESELECTED_ID);
        }
        return mPreselectedId;
    }

    @Override
    public int getImgId() {
        return R.drawable.credit_toolbar_cover;
    }

}
