package com.pelvolin.solutionbank.adapters;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner rows of currency ISO names; the item is the name itself. alignEnd puts the text at the
 * end side (the target currency of the calculator).
 */
public class CurrencySpinnerAdapter extends BaseAdapter {

    private final List<String> mValues;
    private final boolean mAlignEnd;

    public CurrencySpinnerAdapter(List<String> values, boolean alignEnd) {
        mValues = values;
        mAlignEnd = alignEnd;
    }

    @Override
    public int getCount() {
        return mValues == null ? 0 : mValues.size();
    }

    @Override
    public String getItem(int position) {
        return mValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layoutId) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        view.setText(getItem(position));
        view.setGravity((mAlignEnd ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        return view;
    }
}
