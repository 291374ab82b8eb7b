/*
 * Feeds a ListView of map markers, showing a title and a second line for each marker. The
 * constructor reads the display text for every marker once through Utils.getMarkerInfoFromBd and
 * caches it in markerInfos, index-aligned with the marker list. getView only copies that cached
 * text into recycled rows, so later changes to the marker list are not reflected in the text.
 */
package com.pelvolin.solutionbank.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.utils.MarkerOverlay;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;

public class MapBankItemsAdapter extends BaseAdapter {
    private ArrayList<MarkerOverlay> markerOverlays;
    private LayoutInflater mInflater;
    /**
     * Holds one entry per marker in constructor order; getView reads it by the same position it
     * uses for the marker count.
     */
    private ArrayList<ViewInfo> markerInfos = new ArrayList<>();

    public MapBankItemsAdapter(Context context, ArrayList<MarkerOverlay> items) {
        this.markerOverlays = items;
        mInflater = LayoutInflater.from(context);
        int size = items.size();
        for (int i = 0; i < size; i++) {
            // The first returned builder is the title and the second is the text shown in the
            // work-hours view; the title gets the bank name appended in parentheses.
            SpannableStringBuilder[] mapInfos = Utils.getMarkerInfoFromBd(context, items.get(i));
            markerInfos.add(
                    new ViewInfo(
                            mapInfos[0].append("(").append(context.getString(R.string.bank_name)).append(")"),
                            mapInfos[1])
            );
        }
    }

    /**
     * Caches the prepared title and second-line text for one marker.
     */
    class ViewInfo {
        public SpannableStringBuilder titleView;
        public SpannableStringBuilder typeView;

        ViewInfo(SpannableStringBuilder titleView, SpannableStringBuilder typeView) {
            this.titleView = titleView;
            this.typeView = typeView;
        }
    }

    public int getCount() {
        return markerOverlays == null ? 0 : markerOverlays.size();
    }

    public Object getItem(int i) {
        return markerOverlays == null ? null : markerOverlays.get(i);
    }

    public long getItemId(int i) {
        // Uses the position as the id, so ids are stable only while the list order is unchanged.
        return markerOverlays == null ? 0 : i;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates and caches the child views only for a new row; recycled rows reuse the holder
        // stored in the view tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.custom_map_item_info, viewGroup, false);
            holder = new ViewHolder();
            holder.view = view;
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.typeView = (TextView) view.findViewById(R.id.work_hours);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();

        holder.typeView.setText(markerInfos.get(position).typeView);
        holder.titleView.setText(markerInfos.get(position).titleView);
        return view;
    }

    static class ViewHolder {
        public View view;
        public TextView typeView;
        public TextView titleView;
    }
}
