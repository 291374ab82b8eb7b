package com.pelvolin.solutionbank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.enums.enumQPTypes;

/**
 * Rows of the quick payment category dialog, one per enumQPTypes value in enum order.
 */
public class QPDialogAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return enumQPTypes.values().length;
    }

    @Override
    public enumQPTypes getItem(int position) {
        return enumQPTypes.values()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.currency_dialog_item, parent, false);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(getItem(position).getDrawable());
        ((TextView) view.findViewById(R.id.caption)).setText(getItem(position).getName());
        return view;
    }
}
