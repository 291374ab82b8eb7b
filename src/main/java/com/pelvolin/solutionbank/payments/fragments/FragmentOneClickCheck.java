/*
 * Shows a read-only list of ClCheckOneCLick entries for one bank object; both the object's code
 * and the entries arrive through the arguments that newInstance sets. The adapter receives the
 * entries, the fragment's mListener and the stored code.
 */
package com.pelvolin.solutionbank.payments.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.OneCLickChekAdapter;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCheckOneCLick;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentOneClickCheck extends FragmentBase {
    private static final String KEY_SEL = "_id";
    private static final String KEY_ARR = "_arr";

    public static FragmentOneClickCheck newInstance(String idCard, List<ClCheckOneCLick> arrCheck){
        FragmentOneClickCheck fr = new FragmentOneClickCheck();
        fr.setTitle(R.string.one_click_check_caption);
        fr.setImgId(R.drawable.one_click_ic_cover);
        final Bundle args = new Bundle();
        args.putString(KEY_SEL, idCard);
        // The cast requires arrCheck to be an ArrayList. The key strings equal those of
        // FragmentOneCLickStart but are private here.
        args.putParcelableArrayList(KEY_ARR, (ArrayList<? extends Parcelable>) arrCheck);
        fr.setArguments(args);
        return fr;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_one_click_check, container, false);
        final Bundle args = getArguments();
        // Without arguments, the inflated layout is returned with no adapter on its list.
        if(args == null)
            return v;
        ArrayList<ClCheckOneCLick> dataArray = args.getParcelableArrayList(KEY_ARR);

        RecyclerView listView = v.findViewById(R.id.lstInfo);
        // Fixed size lets RecyclerView skip a full relayout when the adapter's contents change.
        listView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);

        listView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        listView.setAdapter(new OneCLickChekAdapter(dataArray, mListener, args.getString(KEY_SEL)));
        return v;
    }

}
