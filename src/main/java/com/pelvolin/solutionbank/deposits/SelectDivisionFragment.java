/*
 * Lets the user pick one bank division from a list passed in the fragment arguments and confirm it
 * with a button. The list is turned once into BindableItem rows whose code is their position. The
 * chosen id lives in mSeletedId: it drives the checked marks, survives recreation through saved
 * state and is sent to the presenter on confirm. When the parent fragment implements
 * SelectionCallback, the back stack listener and onDetach switch visibility between the parent's
 * own content and the child container.
 */
package com.pelvolin.solutionbank.deposits;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.interfaces.ViewNavigationListener;
import com.pelvolin.solutionbank.units.BindableItem;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectDivisionFragment extends BaseTypizedFragment<BaseActivity, ScreenManager,
        BaseController<BaseActivity, ScreenManager>, SelectDivisionPresenter>
        implements View.OnClickListener,
        ViewNavigationListener<BindableItem>,
        SelectDivisionPresenter.SelectDivisionInterface,
        FragmentManager.OnBackStackChangedListener {

    public static final String ARG_DIVISIONS = "arg_divisions";
    public static final String ARG_SELECTED_ID = "arg_selected_id";

    private List<BindableItem> mDivisionBindables;
    private SelectDivisionAdapter mAdapter;
    /**
     * -1 means no division is chosen; getPosById treats any negative id as absent.
     */
    private long mSeletedId = -1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getFragmentManager() != null) {
            // Registers for back stack changes so that onBackStackChanged can switch the parent's
            // views.
            getFragmentManager().addOnBackStackChangedListener(this);
        }
    }

    public static FragmentBase newInstance(List<BankDivisionModel> selectListdata, long selectedId) {
        FragmentBase fragment = new SelectDivisionFragment();
        Bundle args = new Bundle();
        // The cast requires the caller to pass an ArrayList, because Bundle stores parcelable
        // lists only as ArrayList.
        args.putParcelableArrayList(ARG_DIVISIONS, (ArrayList<? extends Parcelable>) selectListdata);
        args.putLong(ARG_SELECTED_ID, selectedId);
        fragment.setArguments(args);
        fragment.setTitle(R.string.select_division);
        fragment.setImgId(R.drawable.depo_bar_icon_cover);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_bank_filial, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(mLayoutManager);
        // The id is restored before the adapter is built, because getBindables marks rows as
        // checked from mSeletedId the first time it runs.
        if (savedInstanceState != null) {
            mSeletedId = savedInstanceState.getLong(ARG_SELECTED_ID);
        } else {
            mSeletedId = getArguments().getLong(ARG_SELECTED_ID);
        }

        mAdapter = new SelectDivisionAdapter(getBindables(), this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                RecyclerView.VERTICAL,
                ContextCompat.getColor(getActivity(), R.color.colorPrimary)));
        recyclerView.setHasFixedSize(true);

        Button btn = view.findViewById(R.id.submit_button);
        btn.setText(R.string.choose);
        btn.setOnClickListener(this);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAdapter != null) {
            // Written only once the adapter exists; the key matches the argument key, so
            // onCreateView reads both sources the same way.
            outState.putLong(ARG_SELECTED_ID, mSeletedId);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_button) {
            // Sends the current id, which is still -1 if the user confirms without picking a row.
            getPresenter().onDivisionSelected(mSeletedId);
        }
    }

    @Override
    protected SelectDivisionPresenter initPresenter() {
        return new SelectDivisionPresenter<>(getController(), this);
    }

    public List<BindableItem> getBindables() {
        // Built only on the first call, so later calls return the same items whose checked state
        // onItemSelected changes; null is returned when the arguments hold no list.
        if (mDivisionBindables == null && getDivisions() != null) {
            mDivisionBindables = new ArrayList<>();
            int i = 0;
            for (BankDivisionModel filial : getDivisions()) {
                // Invalid divisions are dropped and i counts only the rows kept, so each row's
                // code equals its position: for divisions A valid, B invalid and C valid, A gets
                // code 0 and C gets code 1.
                if (filial.isValid()) {
                    mDivisionBindables.add(new BindableItem(filial.getId(), filial.getName(), filial.getAddress(),
                            i++).setChecked(filial.getId() == mSeletedId));
                }
            }

        }
        return mDivisionBindables;
    }

    public List<BankDivisionModel> getDivisions() {
        // Reads the list from the arguments, so newInstance must have set them first.
        return getArguments().getParcelableArrayList(ARG_DIVISIONS);
    }

    @Override
    public void onItemSelected(BindableItem clickedItem) {
        if (getBindables() != null) {
            // The previous row is found by id and unchecked first, so at most one row shows as
            // checked.
            int pos = getPosById(mSeletedId);
            if (pos >= 0) {
                BindableItem oldBank = getBindables().get(pos);
                oldBank.setChecked(false);
                mAdapter.notifyItemChanged(pos);
            }

            this.mSeletedId = clickedItem.getId();
            // The clicked row's code is used as its adapter position, which holds because
            // getBindables numbers the rows by position.
            BindableItem selectedBank = getBindables().get(clickedItem.getCode());
            selectedBank.setChecked(true);
            mAdapter.notifyItemChanged(clickedItem.getCode());
        }
    }

    public int getPosById(long id) {
        // Linear scan; a negative id, such as -1 for nothing chosen, returns -1 without searching.
        if (id >= 0) {
            for (int i = 0; i < getBindables().size(); i += 1) {
                BindableItem item = getBindables().get(i);
                if (item.getId() == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void dismiss() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            // Removes this fragment, then pops the back stack; commitAllowingStateLoss lets the
            // removal go through even after the activity state has been saved.
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
            fm.popBackStack();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar home button closes the picker instead of the default up navigation.
            case android.R.id.home:
                dismiss();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public int getTitle() {
        return R.string.select_division;
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager fragManager = getFragmentManager();
        // Acts only when the parent implements SelectionCallback, this fragment is not being
        // removed and both views exist; then the parent's own content is hidden and the child
        // container is shown.
        if (getParentFragment() != null && getParentFragment() instanceof SelectDivisionPresenter.SelectionCallback) {
            SelectDivisionPresenter.SelectionCallback parentCallback = (SelectDivisionPresenter.SelectionCallback) getParentFragment();
            if (fragManager != null && !isRemoving() && parentCallback.getParentFragmentContentView() != null && parentCallback.getChildFragmentContentView() != null) {
                parentCallback.getParentFragmentContentView().setVisibility(View.GONE);
                parentCallback.getChildFragmentContentView().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDetach() {
        // Undoes the back stack switch before detaching: the child container is hidden, the parent
        // content is shown again and the parent is told the selection closed, all only when both
        // views exist.
        if (getParentFragment() != null && getParentFragment() instanceof SelectDivisionPresenter.SelectionCallback) {
            SelectDivisionPresenter.SelectionCallback parentCallback = (SelectDivisionPresenter.SelectionCallback) getParentFragment();
            if (parentCallback.getParentFragmentContentView() != null && parentCallback.getChildFragmentContentView() != null) {
                parentCallback.getChildFragmentContentView().setVisibility(View.GONE);
                parentCallback.getParentFragmentContentView().setVisibility(View.VISIBLE);
                parentCallback.onSelectionClosed();
            }
        }
        super.onDetach();
    }
}
