/*
 * Lists statement entries with their name, amount, currency and date, colouring the amount by its
 * sign. The type given to the constructor picks the colour rule and whether rows react to taps,
 * and it stays fixed for the adapter's life. A single click listener serves all rows and finds the
 * tapped entry through the item view's tag.
 */
package com.pelvolin.solutionbank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.ClCardVypiska;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.utils.Utils;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CardVypiskaAdapter extends RecyclerView.Adapter<CardVypiskaAdapter.MyBaseViewHolder> {

    /**
     * Shared by every instance and row; the pattern gives day, month and four-digit year separated
     * by dots.
     */
    public static final SimpleDateFormat format = Utils.createNewSimpleDateFormat("dd.MM.yyyy", null);

    ArrayList<ClCardVypiska> cardVypiskas;
    private View.OnClickListener onClickListener;
    private int type;

    static class MyBaseViewHolder extends AbstractExpandableItemViewHolder {
        public TextView description;
        public TextView amount;
        public TextView currency;
        public TextView date;
        View amountContainer;
        View mContainer;

        MyBaseViewHolder(View v) {
            super(v);

            mContainer = v.findViewById(R.id.container);
            description = v.findViewById(R.id.description);
            amountContainer = v.findViewById(R.id.amount_container);
            amount = v.findViewById(R.id.amount);
            currency = v.findViewById(R.id.currency);
            date = v.findViewById(R.id.date);

        }
    }

    public CardVypiskaAdapter(ArrayList<ClCardVypiska> cardVypiskas, View.OnClickListener onClickListener, int type) {
        this.cardVypiskas = cardVypiskas;
        this.onClickListener = onClickListener;
        this.type = type;
    }

    @Override
    public MyBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_item, parent, false);

        return new MyBaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyBaseViewHolder holder, int position) {

        ClCardVypiska cardVypiska = cardVypiskas.get(position);

        // The colour is set on every bind so a recycled row starts from the default text colour.
        holder.description.setTextColor(ContextCompat.getColor(holder.mContainer.getContext(), R.color.default_text_color));
        holder.description.setText(cardVypiska.getName());

        holder.amountContainer.setVisibility(View.VISIBLE);

        // The operation currency is turned into its enum constant and shown by that constant's
        // name.
        holder.currency.setText(enumCurrency.valueOf(cardVypiska.getOperationCurrency()).name());
        holder.amount.setText(Utils.formatCurrency(cardVypiska.getOperationAmount()));
        // Tagging the row with its entry lets the shared click listener tell which entry was
        // tapped.
        holder.itemView.setTag(cardVypiska);

        long dataTime = cardVypiska.getTransactionDate();
        // A transaction date of 0 counts as missing, so the operation date is shown instead.
        if (dataTime == 0) {
            dataTime = cardVypiska.getOperationDate();
        }
        holder.date.setText(format.format(dataTime));


        // Rows of type 5 get no click listener, so tapping them does nothing.
        if (type != 5) {
            holder.itemView.setOnClickListener(onClickListener);
        }


        // Type 4 uses three colours: minus for negative, plus for positive and the default colour
        // for exactly zero. Type 5 uses the minus colour whatever the sign. Any other type treats
        // zero as positive. Example: an amount of 0 is default-coloured under type 4 but
        // plus-coloured under type 1.
        switch (type){
            case 4:
                if (cardVypiska.getOperationAmount() <0) {
                    createMinusAmount(holder);
                } else if (cardVypiska.getOperationAmount() >0) {
                    createPlusAmountColor(holder);
                }else {
                    createDefaultAmountColor(holder);
                }
                break;
            case 5:
                createMinusAmount(holder);
                break;
            default:
                if (cardVypiska.getOperationAmount() <0) {
                    createMinusAmount(holder);
                } else {
                    createPlusAmountColor(holder);
                }
                break;
        }

   }

    /**
     * Each colour helper paints amount and currency together so both read as one value.
     */
    private void createDefaultAmountColor(MyBaseViewHolder holder) {
        holder.amount.setTextColor(ContextCompat.getColor(holder.mContainer.getContext(), R.color.default_text_color));
        holder.currency.setTextColor(ContextCompat.getColor(holder.mContainer.getContext(), R.color.default_text_color));
    }

    private void createMinusAmount(MyBaseViewHolder holder) {
        holder.amount.setTextColor(ContextCompat.getColor(holder.mContainer.getContext(), R.color.amount_minus_color));
        holder.currency.setTextColor(ContextCompat.getColor(holder.mContainer.getContext(), R.color.amount_minus_color));
    }

    private void createPlusAmountColor(MyBaseViewHolder holder) {
        holder.amount.setTextColor(ContextCompat.getColor(holder.mContainer.getContext(), R.color.amount_plus_color));
        holder.currency.setTextColor(ContextCompat.getColor(holder.mContainer.getContext(), R.color.amount_plus_color));
    }

    @Override
    public int getItemCount() {
        return cardVypiskas.size();
    }
}
