/*
 * Adapts two parallel string lists into a RecyclerView of single-line rows, each showing "value -
 * name" and reporting the value when tapped. The constructor keeps the caller's lists as given,
 * while updateData swaps in copies and refreshes every row. Entries are matched by index, so both
 * lists are expected to have the same length and order.
 */
package com.pelvolin.solutionbank.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;

import java.util.ArrayList;

/**
 * Row count comes from the name list alone, so a value list shorter than the name list makes
 * binding fail at the missing index.
 */
public class LookupAdapter extends RecyclerView.Adapter<LookupAdapter.LookupViewHolder> {

    private ArrayList<String> arrayListName;
    private ArrayList<String> arrayListValue;
    /**
     * May be null, in which case rows are bound without a click handler.
     */
    LookupClickListener onClickListener;

    static class LookupViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        View view;

        LookupViewHolder(View v) {
            super(v);
            view = v;
            name = (TextView) v.findViewById(R.id.textView);
        }
    }

    public LookupAdapter(ArrayList<String> listName, ArrayList<String> listValue, LookupClickListener listener) {
        arrayListName = listName;
        arrayListValue = listValue;
        onClickListener = listener;
    }

    @Override
    public LookupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.item_lookup, parent, false);
        LookupViewHolder vh = new LookupViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(LookupViewHolder holder, int position) {
        // Builds the label from the same index in both lists, for example value "933" and name
        // "USD" give "933 - USD".
        holder.name.setText(arrayListValue.get(position) + " - " + arrayListName.get(position));
        if (onClickListener != null)
            holder.name.setOnClickListener(v -> onClickListener.onLookupItemClickListener(arrayListValue.get(position)));
    }

    @Override
    public int getItemCount() {
        return arrayListName.size();
    }

    /**
     * Copies both lists, so later changes to the caller's lists do not reach the adapter until the
     * next updateData call.
     */
    public void updateData(ArrayList<String> listName, ArrayList<String> listValue) {
        arrayListName = new ArrayList<> (listName);
        arrayListValue = new ArrayList<> (listValue);
        notifyDataSetChanged();
    }

    public interface LookupClickListener {
        public void onLookupItemClickListener(String value);
    }
}
