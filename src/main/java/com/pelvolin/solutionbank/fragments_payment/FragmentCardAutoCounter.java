/*
 * Edits the counter parameter values of an automatic payment. A RecyclerView shows the parameters
 * with their entered values, and the input button compares those values with the stored ones. The
 * value array is passed to the parent fragment's IAuto.onSaveCounter only when at least one value
 * differs. The listener is taken from the parent fragment in onCreate and cleared in onDetach.
 */
package com.pelvolin.solutionbank.fragments_payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.CardCounterAutoAdapter;
import com.pelvolin.solutionbank.dto.PodpissDto4;
import com.pelvolin.solutionbank.interfaces.IAuto;

import java.util.ArrayList;

public class FragmentCardAutoCounter extends Fragment implements View.OnClickListener {

    private static final String KEY_AUTO = "_auto";
    private static final String KEY_SEL = "_id";
    /**
     * Stays null when there is no parent fragment, and onClick then saves nothing.
     */
    protected IAuto mListener = null;
    /**
     * Entered values, one per parameter by index; restored from saved state when the view is
     * recreated.
     */
    private String[] arrayList;

    public static FragmentCardAutoCounter newInstance(String[] id, ArrayList<PodpissDto4> clAutoPl) {
        FragmentCardAutoCounter autoCounter = new FragmentCardAutoCounter();
        Bundle args = new Bundle();
        args.putStringArray(KEY_SEL, id);
        args.putParcelableArrayList(KEY_AUTO, clAutoPl);
        autoCounter.setArguments(args);
        return autoCounter;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // onAttachFragment is called by hand with the parent, not a child, so the parent becomes
        // the listener; a parent that does not implement IAuto throws ClassCastException here.
        onAttachFragment(getParentFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View res = inflater.inflate(R.layout.fragment_card_auto_counter, container, false);

        Bundle arguments = getArguments();
        if (arguments == null) return res;
        ArrayList<PodpissDto4> clPodpiss = arguments.getParcelableArrayList(KEY_AUTO);

        // Saved state takes priority over the arguments, so values kept by onSaveInstanceState
        // survive recreation.
        if (savedInstanceState != null) {
            arrayList = savedInstanceState.getStringArray(KEY_SEL);
        } else {
            arrayList = arguments.getStringArray(KEY_SEL);
        }

        // init recycler view
        RecyclerView recyclerView = res.findViewById(R.id.shetLst);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter receives the same array reference that this fragment holds in arrayList.
        recyclerView.setAdapter(new CardCounterAutoAdapter(arrayList, clPodpiss));

        res.findViewById(R.id.btnInput).setOnClickListener(this);
        return res;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putStringArray(KEY_SEL, arrayList);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        switch (v.getId()) {
            case R.id.btnInput:
                ArrayList<PodpissDto4> lstAutoPay = arguments.getParcelableArrayList(KEY_AUTO);

                arrayList = arguments.getStringArray(KEY_SEL);

                // save only when some entered value differs from the stored one
                boolean modify = false;
                for (int i = 0, size = lstAutoPay.size(); i < size; ++i) {

                    // Null and empty count as equal and case is ignored, so a stored null against
                    // an entered "" is no change, and neither is "ab" against "AB". The loop runs
                    // over the stored list, so the value array must be at least that long.
                    String ar = TextUtils.isEmpty(arrayList[i]) ? "" : arrayList[i];
                    String value = TextUtils.isEmpty(lstAutoPay.get(i).getValue()) ? "" : lstAutoPay.get(i).getValue();
                    if (!value.equalsIgnoreCase(ar)) {
                        modify = true;
                        break;
                    }
                }

                if (!modify) return;

                if (mListener != null)
                    mListener.onSaveCounter(arrayList);
                break;
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        try {
            // A null parent casts to null without error, leaving no listener.
            mListener = (IAuto) childFragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(childFragment.toString()
                    + " must implement OnPlayerSelectionSetListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment keeps no reference to its parent.
        this.mListener = null;
    }
}
