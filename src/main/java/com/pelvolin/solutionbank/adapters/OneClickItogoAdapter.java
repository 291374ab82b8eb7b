/*
 * Lists ClPlategOneClick items with their formatted amount and currency, followed by one extra
 * final row showing the itogo text given at construction. The position alone decides the row kind:
 * indices below the list size are item rows (type 0), and the one past the end is the summary row
 * (type 1).
 */
package com.pelvolin.solutionbank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlategOneClick;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;

public class OneClickItogoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ClPlategOneClick> arrayList;
    private String itogo;

    public OneClickItogoAdapter(ArrayList<ClPlategOneClick> arrayList, String itogo) {
        this.arrayList = arrayList;
        this.itogo = itogo;
    }

    @Override
    public int getItemCount() {
        // One extra position for the trailing summary row, so an empty list still shows that row.
        return arrayList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, for example, positions 0 to 2 are type 0 and position 3 is type 1.
        return position < arrayList.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_click_itogo_item, parent, false);
            return new State0ViewHolder(view);
        }

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_click_itogo1_item, parent, false);
        return new State2ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                bindState0((State0ViewHolder) holder, position);
                break;
            default:
                bindState2((State2ViewHolder) holder, position);
                break;
        }
    }

    private class State0ViewHolder extends RecyclerView.ViewHolder {
        TextView txtHint;
        TextView txtName;

        State0ViewHolder(View itemView) {
            super(itemView);
            txtHint = (TextView) itemView.findViewById(R.id.txtHint);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
        }
    }

    private class State2ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        State2ViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
        }
    }

    private void bindState0(final State0ViewHolder holder, int position) {
        ClPlategOneClick click = arrayList.get(position);
        holder.txtHint.setText(click.getName());
        // Every listed item needs a non-null amount; its currency code is turned into the enum
        // name passed to formatCurrency.
        holder.txtName.setText(Utils.formatCurrency(click.getClAmount().getValue(), enumCurrency.valueOf(click.getClAmount().getCurrency()).name()));
    }

    private void bindState2(final State2ViewHolder holder, int position) {
        // The summary text is fixed at construction and is written the same way on every bind.
        holder.txtName.setText(itogo);
    }
}
