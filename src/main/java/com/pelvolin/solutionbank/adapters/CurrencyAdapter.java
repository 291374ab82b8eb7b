/*
 * Shows currencies in a list or dialog, one row each with the currency's icon and enum name. Both
 * constructors reduce their input to an array of integer currency codes. `getView` turns each code
 * back into an `enumCurrency` with `valueOf(int)` to fill the row. `Holder` stores itself as the
 * row view's tag, so a recycled row gets its views back without searching again.
 */
package com.pelvolin.solutionbank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.enums.enumCurrency;

import java.util.List;

public class CurrencyAdapter extends BaseAdapter {
    /**
     * Holds codes, not enum constants, so `getItem` returns the boxed code as an `Integer`.
     */
    private int currencyArray[];

    public CurrencyAdapter(int[] currencyArray) {
        this.currencyArray = currencyArray;
    }

    /**
     * Codes are copied in list order, so position i shows `currencies.get(i)`.
     */
    public CurrencyAdapter(List<enumCurrency> currencies) {
        currencyArray = new int[currencies.size()];
        for (int i = 0; i < currencies.size(); i++) {
            currencyArray[i] = currencies.get(i).getCode();
        }
    }

    @Override
    public int getCount() {
        return currencyArray.length;
    }

    @Override
    public Object getItem(int position) {
        return currencyArray[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the array order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null `convertView` means no recycled row exists yet: inflate one and create its
        // holder, which tags the view. Otherwise the tag set earlier by `Holder` is read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.currency_dialog_item, parent, false);
            holder = new Holder(convertView);
        } else {
            holder = (Holder) convertView.getTag();
        }

        enumCurrency currency = enumCurrency.valueOf(currencyArray[position]);
        holder.icon.setImageResource(currency.getResId());
        holder.caption.setText(currency.name());
        return convertView;
    }

    public static class Holder {
        public ImageView icon;
        public TextView caption;

        public Holder(View view) {
            icon = view.findViewById(R.id.icon);
            caption = view.findViewById(R.id.caption);
            // Setting the tag here is what makes the cast in `getView` valid for recycled rows.
            view.setTag(this);
        }
    }
}
