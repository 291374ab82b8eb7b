/*
 * Fills a list of exactly four fixed rows, each position choosing its own caption string,
 * description and icon resource. getView reuses a recycled row when one is passed in, finding its
 * views through the Holder saved in the row's tag.
 */
package com.pelvolin.solutionbank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.solutionbank.R;

public class PhoneAdapter extends BaseAdapter {

    private static class Holder {
        public ImageView icon;
        public TextView caption;
        public TextView description;

        /**
         * The constructor stores the holder in the view's tag, so recycled rows skip the
         * findViewById lookups.
         */
        Holder(View view) {
            icon = (ImageView) view.findViewById(R.id.icon);
            caption = (TextView) view.findViewById(R.id.caption);
            description = (TextView) view.findViewById(R.id.description);
            view.setTag(this);
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Object getItem(int position) {
        // Rows have no data object; the position is returned both as the item and as its id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // With no recycled view, a row is inflated and gets a new Holder; otherwise the Holder
        // saved in its tag is reused.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.phone_item, viewGroup, false);
            holder = new Holder(view);
        } else {
            holder = (Holder) view.getTag();
        }
        // Every view is set on each call, because a recycled row still shows another position's
        // caption, description and icon.
        switch (position) {
            case 0: {
                holder.caption.setText(viewGroup.getContext().getString(R.string.bank_phone1));
                holder.description.setText(R.string.phone1_description);
                holder.icon.setImageResource(R.drawable.phone_cover);
                break;
            }
            case 1: {
                holder.caption.setText(viewGroup.getContext().getString(R.string.bank_phone_velcom));
                holder.description.setText(R.string.a1_description);
                holder.icon.setImageResource(R.drawable.a1_cover);
                break;
            }
            case 2: {
                holder.caption.setText(viewGroup.getContext().getString(R.string.bank_phone_mts));
                holder.description.setText(R.string.mts_description);
                holder.icon.setImageResource(R.drawable.mts_cover);
                break;
            }
            case 3: {
                holder.caption.setText(viewGroup.getContext().getString(R.string.bank_phone_life));
                holder.description.setText(R.string.life_description);
                holder.icon.setImageResource(R.drawable.ic_life_cover);
                break;
            }

        }
        return view;
    }
}
