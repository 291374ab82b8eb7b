/*
 * Shows a single-choice list of branches, each drawn as a radio labelled with region, city and
 * street on separate lines. The starting selection comes from the constructor. Tapping a row
 * stores that row's position and rebinds every row, so only it stays checked. getSelectedPosition
 * exposes the current choice, where -1 means none.
 */
package com.pelvolin.solutionbank.cards.order_card.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.order_card.model.OrderCardFilial;

import java.util.List;

public class OrderCardFilialAdapter extends RecyclerView.Adapter<OrderCardFilialAdapter.Holder> implements View.OnClickListener {

    private List<OrderCardFilial> filials;
    private int selectedPosition = -1;
    /**
     * One builder is reused for every bind. It is reset with setLength(0) before each label is
     * built.
     */
    private StringBuilder builder;

    public OrderCardFilialAdapter(List<OrderCardFilial> items, int selectablePosition) {
        super();
        filials = items;
        selectedPosition = selectablePosition;
        builder = new StringBuilder();
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filial_item, parent, false);
        Holder vh = new Holder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final OrderCardFilial filial = filials.get(position);
        holder.radioButton.setChecked(position == selectedPosition);
        builder.setLength(0);
        builder.append(filial.getRestrictionPlaceRegion())
                .append("\n").append(filial.getRestrictionPlaceCity())
                .append("\n").append(filial.getRestrictionPlaceStreet());
        holder.radioButton.setText(builder.toString());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time becomes the selection. The full refresh then
                // unchecks the previously chosen radio.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // filials must be non-null, because this method has no null guard.
        return filials.size();
    }


    static class Holder extends RecyclerView.ViewHolder {
        protected View layout;
        protected View view;
        RadioButton radioButton;

        Holder(View v) {
            super(v);
            view = v;
            radioButton = v.findViewById(R.id.radio);
            // The radio ignores taps so that they reach the row's click listener set in
            // onBindViewHolder.
            radioButton.setClickable(false);
        }

    }

    @Override
    public void onClick(View v) {

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
