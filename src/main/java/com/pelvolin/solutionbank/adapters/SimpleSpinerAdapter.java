/*
 * Shows a list of Filial items in an Android list or spinner, with each item's name in a
 * CheckedTextView, and narrows the list by a case-insensitive substring match on the name. The
 * first filter pass copies the current list into mUnfilteredData, and later passes match against
 * that copy. publishResults swaps filials for a fresh copy of the matches and tells attached views
 * to redraw. ClearFilter copies the stored list back into filials and drops it, so the next filter
 * pass takes a new copy of whatever filials holds then.
 */
package com.pelvolin.solutionbank.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.Filter;
import android.widget.Filterable;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.units.Filial;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SimpleSpinerAdapter extends BaseAdapter implements Filterable {

    /**
     * Items shown right now; replaced by a new list after each filter result or ClearFilter. It
     * may be null, and the count and item accessors treat null as an empty list.
     */
    private List<Filial> filials;
    private Filter filter;
    /**
     * Lowercased constraint from the most recent non-empty filter pass.
     */
    private String prefixString;
    /**
     * Reused buffer for one lowercased name at a time; emptied before the loop and after each
     * name.
     */
    private StringBuilder strB = new StringBuilder();
    /**
     * Full list copied on the first filter pass; null until then and null again after ClearFilter.
     */
    private List<Filial> mUnfilteredData;

    private LayoutInflater mInflater;

    public SimpleSpinerAdapter(Context context, List<Filial> items) {
        this.mInflater = LayoutInflater.from(context);
        this.filials = items;
    }

    @Override
    public int getCount() {
        return filials == null ? 0 : filials.size();
    }

    @Override
    public Object getItem(int position) {
        return filials == null ? null : filials.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the Filial id as the row id, or 0 when there is no list.
        return filials == null ? 0 : filials.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Inflates a row and caches its text view in a ViewHolder only when no recycled view is
        // passed in; recycled rows reuse the holder stored in their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.select_filial_item, parent, false);
            holder = new ViewHolder();
            holder.txtName = (CheckedTextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Filial item = (Filial) getItem(position);
        holder.txtName.setText(item.getName());

        return convertView;
    }

    static class ViewHolder {
        public CheckedTextView txtName;
    }

    @Override
    public Filter getFilter() {
        // Builds one filter lazily and returns that same instance on every later call.
        if (filter != null) return filter;
        filter = new CustomFilter();
        return filter;
    }

    private class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            final FilterResults oReturn = new FilterResults();

            // The full list is copied only once, so repeated filtering never narrows a list that
            // is already filtered; filials must be non-null when this runs.
            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<>();
                int len = filials.size();

                for (int i = 0; i < len; i++) {
                    mUnfilteredData.add(filials.get(i));
                }
            }

            // Example: constraint "Ab" becomes "ab", and a Filial named "Central Abbey" matches
            // because "central abbey" contains "ab". A null or empty constraint returns the whole
            // stored list.
            if (constraint != null && constraint.length() != 0) {
                prefixString = constraint.toString().toLowerCase(Locale.getDefault());

                List<Filial> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();

                List<Filial> newValues = new ArrayList<>();

                strB.setLength(0);

                for (int i = 0; i < count; i++) {
                    Filial pc = unfilteredValues.get(i);
                    strB.append(pc.getName().toLowerCase(Locale.getDefault()));

                    if (strB.indexOf(prefixString) >= 0) {
                        newValues.add(pc);
                    }

                    strB.setLength(0);
                }

                oReturn.values = newValues;
                oReturn.count = newValues.size();
            } else {
                // The stored list itself goes into the result, but publishResults copies it, so
                // filials does not become the same object as mUnfilteredData.
                oReturn.values = mUnfilteredData;
                oReturn.count  = mUnfilteredData.size();
            }

            return oReturn;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Copying into a new list keeps later changes to filials away from the stored full
            // list and from the filter's result list.
            List<Filial> resultList = (ArrayList<Filial>) results.values;
            int len = resultList.size();
            filials = new ArrayList<>();

            for (int i = 0; i < len; i++) {
                filials.add(resultList.get(i));
            }

            notifyDataSetChanged();
        }
    }

    public void ClearFilter() {
        // With no stored copy, no filter has run yet, so filials still holds the full list.
        if (mUnfilteredData == null) return;
        int len = mUnfilteredData.size();

        filials = new ArrayList<>();

        for (int i = 0; i < len; i++) {
            filials.add(mUnfilteredData.get(i));
        }

        // Dropping the copy makes the next filter pass copy filials again.
        mUnfilteredData = null;
    }
}
