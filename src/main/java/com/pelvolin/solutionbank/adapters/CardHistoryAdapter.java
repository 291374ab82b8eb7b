/*
 * Lists card transactions with description, amount and currency, date, and an optional result
 * line. Amount and currency use the minus color for a negative sum and the plus color otherwise.
 * Each row view carries its ClTran as a tag and shares one click listener, so the listener gets
 * the transaction from the tag. The holder extends the advrecyclerview library's expandable item
 * holder, while the adapter itself is a plain RecyclerView adapter.
 */
package com.pelvolin.solutionbank.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.ClTran;
import com.pelvolin.solutionbank.utils.Utils;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CardHistoryAdapter extends RecyclerView.Adapter<CardHistoryAdapter.MyBaseViewHolder> {

    private ArrayList<ClTran> cardHistory;
    /**
     * One static formatter shared by all instances, producing day.month.four-digit year.
     */
    public static final SimpleDateFormat format = Utils.createNewSimpleDateFormat("dd.MM.yyyy", null);
    private View.OnClickListener onClickListener;

    public CardHistoryAdapter(ArrayList<ClTran> cardVypiskas, View.OnClickListener onClickListener) {
        cardHistory = cardVypiskas;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MyBaseViewHolder(inflater.inflate(R.layout.history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyBaseViewHolder holder, int position) {

        ClTran v = cardHistory.get(position);

        // All colors and visibilities are set on every bind because holders are recycled; a row
        // that last showed a negative amount would otherwise keep the minus color.
        holder.description.setTextColor(ContextCompat.getColor(((View) holder.mContainer).getContext(), R.color.default_text_color));
        holder.description.setText(v.getDescription());
        holder.amountContainer.setVisibility(View.VISIBLE);
        // The currency is shown by its enum constant name.
        holder.currency.setText(v.getOperationCurrency().name());
        holder.amount.setText(Utils.formatCurrency(v.getOperationSum()));
        // The click listener reads this tag to get the tapped transaction.
        holder.itemView.setTag(v);
        holder.date.setText(format.format(v.getOperationDate()));
        holder.itemView.setOnClickListener(onClickListener);
        // A sum of exactly zero takes the plus color.
        if (v.getOperationSum() < 0) {
            holder.amount.setTextColor(ContextCompat.getColor(((View) holder.mContainer).getContext(), R.color.amount_minus_color));
            holder.currency.setTextColor(ContextCompat.getColor(((View) holder.mContainer).getContext(), R.color.amount_minus_color));
        } else {
            holder.amount.setTextColor(ContextCompat.getColor(((View) holder.mContainer).getContext(), R.color.amount_plus_color));
            holder.currency.setTextColor(ContextCompat.getColor(((View) holder.mContainer).getContext(), R.color.amount_plus_color));
        }
        // The result text is always set, but whether it shows depends only on the terminal error
        // text; with no terminal error the line is hidden even when the result text is non-empty.
        holder.errorResult.setText(v.getResultText());
        if (TextUtils.isEmpty(v.getTerminalErrorText())) {
            holder.errorResult.setVisibility(View.GONE);
            holder.errorResult.setTextColor(ContextCompat.getColor(((View) holder.mContainer).getContext(), R.color.secondary_text_color));
        } else {
            holder.errorResult.setTextColor(ContextCompat.getColor(((View) holder.mContainer).getContext(), R.color.amount_minus_color));
            holder.errorResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // cardHistory must not be null.
        return cardHistory.size();

    }

    static class MyBaseViewHolder extends AbstractExpandableItemViewHolder {

        /**
         * Used only as a source of a Context for the color lookups in onBindViewHolder.
         */
        View mContainer;
        public TextView description;
        View amountContainer;
        public TextView amount;
        public TextView currency;
        public TextView date;
        public TextView errorResult;

        MyBaseViewHolder(View v) {
            super(v);
            mContainer = v.findViewById(R.id.container);
            description = (TextView) v.findViewById(R.id.description);
            amountContainer = v.findViewById(R.id.amount_container);
            amount = (TextView) v.findViewById(R.id.amount);
            currency = (TextView) v.findViewById(R.id.currency);
            date = (TextView) v.findViewById(R.id.date);
            errorResult = (TextView) v.findViewById(R.id.tv_result_error);
        }

    }

}
