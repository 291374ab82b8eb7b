/*
 * Fills a fixed five-row list of bank contact options: the first row is a write-to-bank action and
 * the next four are phone numbers, each with its own caption, note and icon. The item and its id
 * are both just the row position, and all content comes from string and drawable resources. Row
 * views are recycled through a holder kept in the view's tag.
 */
package com.pelvolin.solutionbank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.solutionbank.R;

public class ContactBankAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        // The count is fixed at five to match cases 0 to 4 in getView.
        return 5;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A new view creates its holder, which stores itself as the view's tag; a recycled view
        // gets its holder back from that tag.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.phone_item, viewGroup, false);
            holder = new Holder(view);
        } else {
            holder = (Holder) view.getTag();
        }

        switch (i) {
            case 0:
                holder.caption.setText(R.string.write_bank_action);
                // Row 0 clears and hides the description, because a recycled view may come from a
                // phone row that showed one; the phone rows set it visible again for the same
                // reason.
                holder.description.setText(null);
                holder.description.setVisibility(View.GONE);
                holder.icon.setImageResource(R.drawable.ic_write_bank_mail_cover);
                break;
            case 1:
                holder.caption.setText(viewGroup.getContext().getString(R.string.bank_phone1));
                holder.description.setText(R.string.phone1_description);
                holder.description.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.ic_phone_bank_cover);
                break;
            case 2:
                holder.caption.setText(viewGroup.getContext().getString(R.string.bank_phone_velcom));
                holder.description.setText(R.string.a1_description);
                holder.description.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.a1_cover);
                break;
            case 3:
                holder.caption.setText(viewGroup.getContext().getString(R.string.bank_phone_mts));
                holder.description.setText(R.string.mts_description);
                holder.description.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.mts_cover);
                break;
            case 4:
                holder.caption.setText(viewGroup.getContext().getString(R.string.bank_phone_life));
                holder.description.setText(R.string.life_description);
                holder.description.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.ic_life_cover);
                break;
        }

        return view;
    }

    private static class Holder {
        public ImageView icon;
        public TextView caption;
        public TextView description;

        Holder(View view) {
            icon = view.findViewById(R.id.icon);
            caption = view.findViewById(R.id.caption);
            description = view.findViewById(R.id.description);

            // Storing the holder as the tag is what lets getView reuse the looked-up views.
            view.setTag(this);
        }
    }
}
