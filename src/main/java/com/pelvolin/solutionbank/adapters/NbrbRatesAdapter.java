/*
 * Shows official exchange rates as a rates list that has only the buy side. It reuses the row
 * holder, the shared StringBuilder, lastDelta and setDelta inherited from RatesAdapter.
 */
package com.pelvolin.solutionbank.adapters;

import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.units.Rate;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;

public class NbrbRatesAdapter extends RatesAdapter {

    public NbrbRatesAdapter(ArrayList<Rate> rates, int layoutID) {
        super(rates, layoutID);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Rate rate = getRates().get(position);

        builder.setLength(0);
        // A scale of 0 is shown as 1, so scale 100 gives "100 " and scale 0 gives "1 " before the
        // currency name.
        if(rate.getScale() != 0)
            builder.append(rate.getScale()).append(" ");
        else
            builder.append("1 ");

        builder.append(enumCurrency.valueOf(rate.getBuy_good_id()).name());
        holder.txtName.setText(builder.toString());

        holder.txtBuy.setText(Utils.formatCurrencyForRates(rate.getBuy_amount()));

        // Stores the delta in the inherited field before setDelta draws the change text and arrow.
        lastDelta = rate.getBuy_amount_delta();
        setDelta(lastDelta, holder.txtBuyDelta, holder.arrowBuy);
    }
}
