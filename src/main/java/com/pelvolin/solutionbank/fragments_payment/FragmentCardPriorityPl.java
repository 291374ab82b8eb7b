/*
 * Shows the auto-pay priority list in a reorderable list and hands it to the listener once the
 * user ticks the agreement checkbox. The list from the arguments is kept as received, while a copy
 * built from it is given to the adapter and later passed on. Tapping the underlined offer text
 * opens the offer document in a browser.
 */
package com.pelvolin.solutionbank.fragments_payment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.CardPriorityAdapter;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCardPriority;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;
import com.pelvolin.solutionbank.utils.Utils;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentCardPriorityPl extends FragmentBase implements View.OnClickListener {

    public static final String ARG_PRODUCTS_LIST = "productsList";

    /**
     * Copy handed to the adapter and passed to the listener on confirm.
     */
    private ArrayList<ClCardPriority> list = null;
    /**
     * List exactly as received in the arguments.
     */
    private ArrayList<ClCardPriority> mNotChangedList = null;

    public FragmentCardPriorityPl() {
    }

    /**
     * The title and cover image are set here, when the fragment is built.
     */
    public static FragmentBase newInstance(ArrayList<ClCardPriority> mNotChangedList) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(ARG_PRODUCTS_LIST, mNotChangedList);
        FragmentBase fr = new FragmentCardPriorityPl();
        fr.setArguments(arguments);
        fr.setTitle(R.string.card_priority_auto);
        fr.setImgId(R.drawable.ic_autopay_title_cover);
        return fr;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments == null) return;

        mNotChangedList = arguments.getParcelableArrayList(ARG_PRODUCTS_LIST);

        // Each item is rebuilt from its id, auto-pay flag, product id and sId, so list and
        // mNotChangedList hold separate objects.
        list = new ArrayList<>();
        for (ClCardPriority item : mNotChangedList) {
            list.add(
                    new ClCardPriority(
                            item.getId(),
                            item.isAutoPay(),
                            item.getProductId(),
                            item.getsId()
                    )
            );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_card_priority_pl, container, false);
        RecyclerView mRecyclerView = v.findViewById(R.id.cardPriorityLst);
        RecyclerView.LayoutManager mLayoutManager;
        RecyclerView.Adapter mWrappedAdapter;
        RecyclerViewDragDropManager mRecyclerViewDragDropManager;


        // drag & drop manager
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // Dragging starts only on a long press, not on a move, which keeps normal scrolling
        // working.
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mWrappedAdapter = new CardPriorityAdapter(list, getProducts());
        // The wrapped adapter, not the plain one, must go to the RecyclerView so the drag manager
        // can move items.
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(mWrappedAdapter); // wrap for dragging
        mRecyclerView.setAdapter(mWrappedAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRecyclerViewDragDropManager.attachRecyclerView(mRecyclerView);

        Button btnInput = v.findViewById(R.id.btnInput);
        // The button stays disabled until the agreement checkbox is ticked, and unticking disables
        // it again.
        btnInput.setEnabled(false);
        btnInput.setOnClickListener(this);

        CheckBox canAgreed = v.findViewById(R.id.checkBox2);
        canAgreed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnInput.setEnabled(isChecked);
            }
        });

        TextView txtAferta = v.findViewById(R.id.txtAferta);

        String sUnderLine = getString(R.string.enablAuto);
        Spannable spanMy1 = new SpannableString(sUnderLine);
        // Underlines the whole string so it reads as a link; the click listener below opens the
        // document.
        spanMy1.setSpan(new UnderlineSpan(), 0, spanMy1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtAferta.setText(spanMy1);
        txtAferta.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnInput:
                // Sends the copy, in its current order, to the listener.
                mListener.onNextFragment(list);
                break;
            case R.id.txtAferta:
                Utils.startBrowser(getContext(), "http://www.lender.example/download_files/docs/oferty/poryadok_predostavleniya__uslugi_avtooplata.htm");
                break;
        }
    }

    /**
     * Puts cards first, then adds only deposits that are current accounts; all other deposits are
     * left out.
     */
    private List<ClBaseBankObj> getProducts(){
        //возвращает сборку из всех доступных счетов в банке
        List<ClBaseBankObj> result = new ArrayList<>(getMainSys().getArrCard());

        for (ClDeposit deposit : getMainSys().getArrDeposits()) {
            if (deposit.isCurrentAccount()){
                result.add(deposit);
            }
        }

        return result;
    }
}
