/*
 * Shows exchange rates as rows with a name and a buy value, plus a sell value when the layout has
 * a view for it, each followed by a change amount and an up or down arrow. The caller picks the
 * row layout. A layout without a sell text view shows only the buy side. onBindViewHolder builds
 * the name in a shared StringBuilder, then passes each side's delta to setDelta, which reuses the
 * same builder.
 */
package com.pelvolin.solutionbank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.units.Rate;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;

public class RatesAdapter extends RecyclerView.Adapter<RatesAdapter.ViewHolder> {

    /**
     * Delta of the side being shown. It serves only as a temporary during the current bind.
     */
    protected double lastDelta;
    protected int resId;
    /**
     * Shared by onBindViewHolder and setDelta. Each clears it before use, so the name must be set
     * on the view before setDelta runs.
     */
    protected StringBuilder builder = new StringBuilder();
    /**
     * Rows to show. getItemCount and binding read it without a null check.
     */
    private ArrayList<Rate> rates = null;

    public RatesAdapter(ArrayList<Rate> rates, int resource) {
        resId = resource;
        this.rates = rates;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName;
        public TextView txtBuy;
        public TextView txtBuyDelta;
        public TextView txtSell;
        public TextView txtSellDelta;
        public ImageView arrowBuy;
        public ImageView arrowSell;

        public ViewHolder(View convertView) {
            super(convertView);
            txtName = convertView.findViewById(R.id.txtName);
            txtBuy = convertView.findViewById(R.id.txtBuy);
            txtBuyDelta = convertView.findViewById(R.id.txtBuyDelta);
            txtSell = convertView.findViewById(R.id.txtSell);
            txtSellDelta = convertView.findViewById(R.id.txtSellDelta);
            arrowBuy = convertView.findViewById(R.id.arrowBuy);
            arrowSell = convertView.findViewById(R.id.arrowSell);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return new ViewHolder(inflater.inflate(resId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Rate rate = rates.get(i);

        builder.setLength(0);

        // A plain rate puts the scale before the code. For example, scale 100 and buy currency X
        // give "100 X". A conversion skips the scale and gives a pair such as "X/Y".
        if (!rate.isConversion()) {
            builder.append(rate.getScale()).append(" ");
        }

        builder.append(enumCurrency.valueOf(rate.getBuy_good_id()).name());

        if (rate.isConversion()) {
            builder.append("/");
            builder.append(enumCurrency.valueOf(rate.getSell_good_id()).name());
        }

        viewHolder.txtName.setText(builder.toString());
        viewHolder.txtBuy.setText(Utils.formatCurrencyForRates(rate.getBuy_amount()));

        lastDelta = rate.getBuy_amount_delta();
        setDelta(lastDelta, viewHolder.txtBuyDelta, viewHolder.arrowBuy);
        // Layouts without txtSell get buy data only.
        if (viewHolder.txtSell != null) {
            viewHolder.txtSell.setText(Utils.formatCurrencyForRates(rate.getSell_amount()));
            lastDelta = rate.getSell_amount_delta();
            setDelta(lastDelta, viewHolder.txtSellDelta, viewHolder.arrowSell);
        }
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

    /**
     * A delta of zero hides the arrow and clears the text. A positive delta shows in the up color
     * with a green up arrow. A negative delta shows as its absolute value in the down color with a
     * red down arrow.
     */
    void setDelta(double delta, TextView txtDelta, ImageView arrow) {
        if (delta == 0d) {
            arrow.setVisibility(View.GONE);
            txtDelta.setText("");
        } else {
            arrow.setVisibility(View.VISIBLE);

            if (delta > 0d) {
                txtDelta.setTextColor(ContextCompat.getColor(txtDelta.getContext(), R.color.rateUpColor));
                builder.setLength(0);
                builder.append(Utils.formatCurrencyForRates(delta, true));
                txtDelta.setText(builder.toString());
                arrow.setImageResource(R.drawable.green_arrow_up);
            } else {
                txtDelta.setTextColor(ContextCompat.getColor(txtDelta.getContext(), R.color.rateDownColor));
                // drop the leading minus sign
                String text = String.valueOf(delta).substring(1);
                // The stripped string is parsed back so the formatter receives a positive value,
                // as in the up branch. For example, -0.05 becomes "0.05".
                txtDelta.setText(Utils.formatCurrencyForRates(Double.parseDouble(text), true));
                arrow.setImageResource(R.drawable.red_arrow_down);
            }
        }
    }

    public ArrayList<Rate> getRates() {
        return rates;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id stays tied to its row only while the list order is
        // unchanged.
        return position;
    }
}
