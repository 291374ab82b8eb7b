package com.pelvolin.solutionbank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows of the credit's current payment dialog: each payment's name and amount with currency.
 */
public class CreditPaymentsDialogAdapter extends RecyclerView.Adapter<CreditPaymentsDialogAdapter.PaymentViewHolder> {

    private final JSONArray mPayments;

    public CreditPaymentsDialogAdapter(JSONArray payments) {
        mPayments = payments;
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.credit_payment_dialog_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        JSONObject payment = mPayments.optJSONObject(position);
        if (payment == null) {
            return;
        }
        holder.name.setText(payment.optString("name"));
        holder.amount.setText(Utils.formatCurrency(payment.optDouble("amount", 0d),
                enumCurrency.valueOf(payment.optInt("currency")).name()));
    }

    @Override
    public int getItemCount() {
        return mPayments == null ? 0 : mPayments.length();
    }

    static class PaymentViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView amount;

        PaymentViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            amount = itemView.findViewById(R.id.amount);
        }
    }
}
