/*
 * Shows one currency's group of new-deposit offers as a vertical list, with an empty-state layout
 * for when no group is set. The ClDepoCurr group comes from the fragment arguments or from
 * updateAdapter. The NewDepoAdapter holds only the item count and calls back through the
 * INewDepoAdapter methods with a position. Those methods resolve the position against the group's
 * list and hand the currency and item to mListener, which onCreate takes from the parent fragment,
 * so the parent must implement NewDepositListInterface.
 */
package com.pelvolin.solutionbank.fragments_deposits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.NewDepoAdapter;
import com.pelvolin.solutionbank.classes.depo.ClDepoCurr;
import com.pelvolin.solutionbank.classes.depo.ClDepoMain;
import com.pelvolin.solutionbank.deposits.NewDepositListPresenter;
import com.pelvolin.solutionbank.interfaces.INewDepoAdapter;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;
import com.pelvolin.solutionbank.utils.Utils;

public class FragmentNewDepoLstBuCurr extends Fragment implements INewDepoAdapter {

    private static final String ARG_DEPO_CURR = "arg_depo_curr";

    private RelativeLayout noDepoLay;
    private RecyclerView shetLst;

    private NewDepoAdapter newDepoAdapter;

    /**
     * Set in onCreate from the parent fragment and cleared in onDetach; the product callbacks go
     * through it.
     */
    protected NewDepositListPresenter.NewDepositListInterface mListener = null;

    /**
     * Cached group; once updateAdapter sets it, it takes precedence over the one stored in the
     * arguments.
     */
    private ClDepoCurr clDepoCurr;

    // draw list of depos by
    // currency
    public static FragmentNewDepoLstBuCurr newInstance(ClDepoCurr clDepoShet) {
        FragmentNewDepoLstBuCurr fragment;
        fragment = new FragmentNewDepoLstBuCurr();

        Bundle args = new Bundle();
        args.putParcelable(ARG_DEPO_CURR, clDepoShet);
        fragment.setArguments(args);

        return fragment;
    }

    public FragmentNewDepoLstBuCurr() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing the parent rather than a child makes the parent fragment the listener; a parent
        // that does not implement the interface fails here with a ClassCastException.
        onAttachFragment(getParentFragment());
    }

    // on create view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LinearLayoutManager lLayout;
        View rootView = inflater.inflate(R.layout.fragment_card_auto_pl,
                container, false);

        // With no list in the group the bare layout is returned, and the view fields and adapter
        // are left unset.
        if (getDepoCurr().getArrayList() == null) return rootView;

        noDepoLay = (RelativeLayout) rootView
                .findViewById(R.id.emptyDepoLay);

        shetLst = (RecyclerView) rootView.findViewById(R.id.shetLst);
        shetLst.setHasFixedSize(true);

        // use a linear layout manager
        lLayout = new LinearLayoutManager(getActivity());
        lLayout.setOrientation(LinearLayoutManager.VERTICAL);

        shetLst.setLayoutManager(lLayout);

        // specify an adapter
        newDepoAdapter = new NewDepoAdapter(getDepoCurr().getArrayList().size(), this);

        shetLst.setAdapter(newDepoAdapter);
        shetLst.addItemDecoration(
                new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        return rootView;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        try {
            mListener = (NewDepositListPresenter.NewDepositListInterface) childFragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(childFragment.toString() + " must implement " +
                    "NewDepositListInterface");
        }
    }

    @Override
    public void calcPercent() {

    }



    // on detach fragment
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * A non-null group replaces the cached one, resizes the adapter to its list and shows the
     * list; null shows the empty-state layout and keeps the previous group.
     */
    public void updateAdapter(ClDepoCurr clDepoCurr) {
        if (clDepoCurr != null) {
            this.clDepoCurr = clDepoCurr;
            newDepoAdapter.setSize(clDepoCurr.getArrayList().size());
            shetLst.setVisibility(View.VISIBLE);
            noDepoLay.setVisibility(View.GONE);
        } else {
            noDepoLay.setVisibility(View.VISIBLE);
            shetLst.setVisibility(View.GONE);
        }
    }

    @Override
    public ClDepoMain getProduct(int poz) {
        // poz indexes the group's list, so it must be below the list size or get throws
        // IndexOutOfBoundsException.
        return mListener.getProduct(getDepoCurr().getCurr(), getDepoCurr().getArrayList().get(poz));
    }

    @Override
    public void openProduct(int poz) {
        mListener.openProduct(getDepoCurr().getCurr(), getDepoCurr().getArrayList().get(poz));
    }

    @Override
    public void productDetails(int poz) {
        // The details screen is started on the parent's fragment manager next to the fragment
        // tagged "page_main", with the resolved product, the currency and the position.
        FragmentManager fm = getParentFragment().getFragmentManager();
        Fragment parentFragment = fm.findFragmentByTag("page_main");
        Fragment f = FragmentOpenDepositDetails.newInstance(getProduct(poz), getDepoCurr().getCurr(), poz);
        Utils.startFragment(fm, parentFragment, f, false, true, null);
    }

    @Override
    public int getCurrency() {
        return getDepoCurr().getCurr();
    }

    /**
     * Lazily unparcels the group from the arguments on first use; returns null when none was set
     * and there are no arguments.
     */
    private ClDepoCurr getDepoCurr() {
        if (clDepoCurr == null) {
            if (getArguments() != null) {
                clDepoCurr = getArguments().getParcelable(ARG_DEPO_CURR);
            }
        }
        return clDepoCurr;
    }
}
