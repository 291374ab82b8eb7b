/*
 * Shows a list of enumCurrency values in a Spinner. The Spinner asks getView for the closed item
 * and getDropDownView for each open row. Both go through bind, which inflates the given layout
 * only when no view is offered for reuse, then writes the constant's name() into textViewId. Only
 * getView attaches clickListener, so the open rows keep the Spinner's own selection handling.
 */
package com.pelvolin.solutionbank.transfers.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvolin.solutionbank.enums.enumCurrency;

import java.util.List;

/**
 * Spinner adapter over currencies: the shown item uses layoutId, the drop-down rows dropLayoutId;
 * both show the currency's ISO name in textViewId. A tap on the shown item goes to clickListener.
 */
public class CurrencySpinnerAdapter extends BaseAdapter {

    private final List<enumCurrency> currencies;
    private final int layoutId;
    private final int dropLayoutId;
    private final int textViewId;
    private final View.OnClickListener clickListener;

    public CurrencySpinnerAdapter(List<enumCurrency> currencies, int layoutId, int dropLayoutId,
                                  int textViewId, View.OnClickListener clickListener) {
        this.currencies = currencies;
        this.layoutId = layoutId;
        this.dropLayoutId = dropLayoutId;
        this.textViewId = textViewId;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the Spinner never calls getItem on it.
        return currencies == null ? 0 : currencies.size();
    }

    @Override
    public enumCurrency getItem(int position) {
        return currencies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the currency's getCode(), not its position.
        return getItem(position).getCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = bind(position, convertView, parent, layoutId);
        View text = view.findViewById(textViewId);
        if (text != null)
            text.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, dropLayoutId);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        TextView text = view.findViewById(textViewId);
        // A layout without textViewId is returned as it is instead of failing.
        if (text != null)
            text.setText(getItem(position).name());
        return view;
    }
}
