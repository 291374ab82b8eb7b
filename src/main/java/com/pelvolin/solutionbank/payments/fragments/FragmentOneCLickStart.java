/*
 * Builds the one-click payment screen for one bank object, chosen by the code stored under
 * KEY_SEL, and a list of ClPlategOneClick items that the user checks and fills in. onCreateView
 * wires up the list, the footer card control and the adapter, and the adapter calls back into this
 * fragment through loadInfo and resetInfo. update receives the fetched steps for a row, edits that
 * item in place, and refreshes the row and the totals that setItogo shows. Pressing btnStart
 * validates the checked, ready items and hands only those items, with the total text, to the
 * presenter for the summary step.
 */
package com.pelvolin.solutionbank.payments.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.OneClickAdapter;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayStepNew;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlategOneClick;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.controls.ChangeCardControl;
import com.pelvolin.solutionbank.interfaces.IOneClick;
import com.pelvolin.solutionbank.payments.presenters.OneClickStartPresenter;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentOneCLickStart extends BaseSignedFragment<OneClickStartPresenter> implements View.OnClickListener, IOneClick, OneClickStartPresenter.OneClickStartInterface {
    public static final String KEY_SEL = "_id";
    public static final String KEY_ARR = "_arr";
    /**
     * This is the working list behind the adapter. update and resetInfo change its rows in place
     * and then redraw them with notifyItemChanged, and onSaveInstanceState writes the list out so
     * that the edits survive recreation.
     */
    private ArrayList<ClPlategOneClick> mapPUslug;
    private OneClickAdapter oneClickAdapter;
    private RecyclerView shetLst;
    private TextView txtItogo, txtSelect;
    private ChangeCardControl changeCardControl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_one_click_start, container, false);
        Bundle arg = getArguments();
        // Each early return leaves the list, the adapter and the footer fields unset.
        if(arg == null){
            return v;
        }
        ClBaseBankObj clCard;
        ClMainSys mainSys = getMainSys();
        if(mainSys == null){
            return v;
        }
        clCard = mainSys.findObjByCode(arg.getString(KEY_SEL));
        if(clCard == null){
            return v;
        }

        v.findViewById(R.id.btnStart).setOnClickListener(this);
        txtSelect = v.findViewById(R.id.txtSelect);
        txtItogo = v.findViewById(R.id.txtItogo);

        shetLst = v.findViewById(R.id.shetLst);
        shetLst.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        shetLst.setLayoutManager(linearLayoutManager);
        shetLst.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        changeCardControl = v.findViewById(R.id.footer);
        changeCardControl.setCard(clCard, this, false);
        // On the first creation the list comes from the arguments and is then removed from them,
        // so from then on only mapPUslug and onSaveInstanceState hold it. On recreation it is read
        // back from the saved state.
        if(savedInstanceState == null){
            mapPUslug = arg.getParcelableArrayList(KEY_ARR);
            arg.remove(KEY_ARR);
        }else{
            mapPUslug = savedInstanceState.getParcelableArrayList(KEY_ARR);
        }
        oneClickAdapter = new OneClickAdapter(mapPUslug, this);
        shetLst.setAdapter(oneClickAdapter);
        // makeItogo runs here and again at the end of update, so the summary texts follow the
        // list.
        oneClickAdapter.makeItogo(getContext());
        return v;
    }

    @Override
    public void onClick(View v) {
        final ClMainSys mainSys = getMainSys();
        if(mainSys == null)
            return;
        final Bundle arg = getArguments();
        if(arg == null){
            return;
        }
        switch (v.getId()) {
            case R.id.btnStart:
                final ClBaseBankObj selSh = mainSys.findObjByCode(arg.getString(KEY_SEL));
                // Only a ClCard is checked for validity; any other bank object goes straight to
                // amount validation.
                if (selSh instanceof ClCard) {
                    if (!((ClCard) selSh).isValid()) {
                        DialogManager.showAlertMessage(getActivity(), R.string.blockCard);
                        return;
                    }
                }

                String msg;
                int pos = 0;
                int checkedCount = 0;
                boolean hasError = false;
                int cntCheck = mapPUslug.size();
                // mark every checked item whose amount fails validation
                for (int i = pos; i < cntCheck; i++) {
                    ClPlategOneClick clPlategOneClick = mapPUslug.get(i);
                    // An item counts only if it is in state 1 and checked. An empty message from
                    // tstFiled means its amount passed.
                    if (clPlategOneClick.getState() == 1 && clPlategOneClick.isChecked()) {
                        checkedCount++;
                        msg = clPlategOneClick.getClAmount().tstFiled(getContext());
                        if (TextUtils.isEmpty(msg))
                            continue;
                        try {
                            // The row is scrolled to first so that its holder is more likely to be
                            // bound. findViewHolderForAdapterPosition can still return null, which
                            // fails both instanceof checks, and then only the error flag is set.
                            shetLst.scrollToPosition(i);
                            RecyclerView.ViewHolder viewHolder = shetLst.findViewHolderForAdapterPosition(i);
                            if (viewHolder instanceof OneClickAdapter.State1ViewHolder) {
                                ((OneClickAdapter.State1ViewHolder) viewHolder).edtName1.setError(msg);
                            }else if(viewHolder instanceof OneClickAdapter.StateHardEViewHolder){
                                ((OneClickAdapter.StateHardEViewHolder) viewHolder).edtName1.setError(msg);
                            }
                        }catch (Exception e){
                            Log.e("sss", e.toString() );
                        }
                        // hasError is set even when no holder could show the message, so one bad
                        // amount blocks the whole payment.
                        hasError = true;
                    }
                }
                // Nothing is sent if any amount failed or if no item is checked. For example, with
                // three checked items and one failing, the user stays on this screen.
                if(hasError || checkedCount == 0)
                    return;
                // This second pass collects the same state-1, checked items in list order, and
                // checkedCount sizes the new list exactly.
                ArrayList<ClPlategOneClick> tPuslugList = new ArrayList<>(checkedCount);
                for(int i = 0; i < cntCheck; i++){
                    ClPlategOneClick clPlategOneClick = mapPUslug.get(i);
                    if (clPlategOneClick.getState() == 1 && clPlategOneClick.isChecked()) {
                        tPuslugList.add(clPlategOneClick);
                    }
                }
                // The current text of txtItogo is passed as the total, so it depends on the last
                // makeItogo call.
                getPresenter().showClickPaymentSummary(arg.getString(KEY_SEL), tPuslugList, txtItogo.getText().toString());
                break;
        }
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(KEY_ARR, mapPUslug);
        super.onSaveInstanceState(outState);
    }


    public static FragmentOneCLickStart newInstance(String idCard, List<ClPlategOneClick> dataArray){
        FragmentOneCLickStart fr = new FragmentOneCLickStart();
        fr.setTitle(R.string.one_click_payment_caption);
        fr.setImgId(R.drawable.one_click_ic_cover);
        final Bundle arg = new Bundle();
        arg.putString(KEY_SEL, idCard);
        // The cast requires dataArray to be an ArrayList; any other List type throws
        // ClassCastException here.
        arg.putParcelableArrayList(KEY_ARR, (ArrayList<? extends Parcelable>) dataArray);
        fr.setArguments(arg);
        return fr;
    }

    @Override
    public void loadInfo(int poz) {
        Bundle arg = getArguments();
        if(arg == null)
            return;
        final ClPlategOneClick pal = mapPUslug.get(poz);
        // Requests the payment fields for row poz, passing the selected object's code and the
        // payment's id and name, with null in the fourth argument.
        mListener.getPayFields(poz, arg.getString(KEY_SEL), pal.getId(), null, pal.getName());
    }

    @Override
    public void setItogo(String itogo, String select) {
        txtItogo.setText(itogo);
        txtSelect.setText(select);

    }

    @Override
    public void resetInfo(final int poz) {
        // Only on Yes is the row cleared: it is unchecked, its steps are removed, and its type,
        // state and typeP are reset to 0. The row is then redrawn and its fields are requested
        // again, as in loadInfo.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setMessage(R.string.cleanONeClick);
        builder.setPositiveButton(R.string.btnYes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                final ClPlategOneClick pal = mapPUslug.get(poz);
                pal.setChecked(false);
                pal.setStepNews(null);
                pal.setType(0);
                pal.setState((byte) 0);
                pal.setTypeP((byte) 0);
                final Bundle arg = getArguments();
                if(arg == null)
                    return;
                oneClickAdapter.notifyItemChanged(poz);
                mListener.getPayFields(poz, arg.getString(KEY_SEL), pal.getId(), null, pal.getName());
            }
        });
        builder.setNegativeButton(R.string.btnNo, null);
        builder.show();
    }

    @Override
    public void updateCardBalance() {
        // changeCardControl is set only when onCreateView got past its early returns.
        if(changeCardControl != null){
            final ClMainSys mainSys = getMainSys();
            final Bundle arg = getArguments();
             ClCard card = mainSys.findCardbyId(arg.getString(KEY_SEL));
            changeCardControl.updateBalance(card);
        }
    }

    /**
     * Applies the fetched steps to row pos; stepNews must be non-null and non-empty because its
     * last element is read. State, typeP and hint are copied only while getSteps() is null. For
     * typeP 1 the checked flag follows whether an amount exists; otherwise it is cleared only for
     * state -1.
     */
    public void update(int pos, byte state, byte typeP, String hint, ArrayList<ClPayStepNew> stepNews) {
        ClPlategOneClick tmpPuslog = mapPUslug.get(pos);
        if(tmpPuslog.getSteps() == null){
            tmpPuslog.setState(state);
            tmpPuslog.setTypeP(typeP);
            tmpPuslog.setHint(hint);
            if(typeP != 1) {
                tmpPuslog.setChecked(state != -1);
            }
        }
        tmpPuslog.setStepNews(stepNews);
        if(tmpPuslog.getTypeP() == 1 ){
            tmpPuslog.setChecked(tmpPuslog.getClAmount() != null);
        }
        // When the last step is final, maxPay becomes the first positive step amount, not the
        // largest. Each step whose amount exceeds it gets that value as its minimum. For example,
        // amounts 0, 50, 80 and 30 give maxPay 50, and only the step with 80 gets a minimum of 50.
        // If no amount is positive, nothing changes.
        if(stepNews.get(stepNews.size() - 1).isLast()){
            double maxPay = 0;
            for(ClPayStepNew clPayStepNew : stepNews){
                if(clPayStepNew.getClAmount().getValue() > 0){
                    maxPay = clPayStepNew.getClAmount().getValue();
                    break;
                }
            }
            for(ClPayStepNew clPayStepNew : stepNews){
                if(Math.max(maxPay, clPayStepNew.getClAmount().getValue()) == maxPay){
                    continue;
                }
                clPayStepNew.getClAmount().setMinValue(maxPay);
            }
        }
        oneClickAdapter.notifyItemChanged(pos);
        oneClickAdapter.makeItogo(getContext());
    }

    /**
     * Returns the list's own element; index must lie within the list.
     */
    public ClPlategOneClick getPay(int index){
        return mapPUslug.get(index);
    }

    @Override
    protected OneClickStartPresenter initPresenter() {
        // The presenter is bound to the payment controller, with this fragment receiving its
        // callbacks.
        return new OneClickStartPresenter(getController().getPaymentController(), this);
    }
}
