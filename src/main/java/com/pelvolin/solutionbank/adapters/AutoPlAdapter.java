/*
 * RecyclerView adapter for ClAutoPl entries with two row layouts: view type 0 for entries whose
 * isInUse() is false, and type 1 for entries in use. The type-1 layout adds a second text line,
 * filled when the entry has a non-empty list. On both layouts the whole row and its menu button
 * share one click listener and carry the entry id as their tag. A single StringBuilder is reused
 * to build display text.
 */
package com.pelvolin.solutionbank.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAutoPl;

import java.util.List;

public class AutoPlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ClAutoPl> clAutoPlList;

    /**
     * Reused buffer; each use resets it with setLength(0) before appending.
     */
    private StringBuilder builder = new StringBuilder();

    /**
     * One listener for both the row and its menu button; both views are tagged with the same entry
     * id, so the listener tells them apart by the view it receives.
     */
    private View.OnClickListener click;

    public AutoPlAdapter(List<ClAutoPl> contactList, View.OnClickListener click) {
        this.clAutoPlList = contactList;
        this.click = click;
    }

    @Override
    public int getItemCount() {
        return clAutoPlList.size();
    }

    /**
     * Holder for type-0 rows: name text plus a menu button.
     */
    private class ShetViewHolder extends RecyclerView.ViewHolder {
        View view;
        protected android.widget.TextView txtName;
        View btnMenu;

        public ShetViewHolder(View v, View.OnClickListener click) {
            super(v);
            view = v;
            txtName = v.findViewById(R.id.textView10);

            view.setOnClickListener(click);
            btnMenu = v.findViewById(R.id.btnMenu);
            btnMenu.setOnClickListener(click);
        }
    }

    /**
     * Holder for type-1 rows, adding the textView5 line.
     */
    private class State2ViewHolder extends RecyclerView.ViewHolder {
        View view;
        protected android.widget.TextView txtName;
        View btnMenu;
        TextView textView5;

        public State2ViewHolder(View v, View.OnClickListener click) {
            super(v);
            view = v;
            txtName = v.findViewById(R.id.textView10);
            view.setOnClickListener(click);
            textView5 = v.findViewById(R.id.textView5);
            btnMenu = v.findViewById(R.id.btnMenu);
            btnMenu.setOnClickListener(click);
        }
    }

    private void bindState0(final ShetViewHolder shetViewHolder, int i) {
        ClAutoPl ci = clAutoPlList.get(i);
        // A custom name wins; otherwise the text is name and account joined by a space, for
        // example "Water" and "123" give "Water 123".
        if (TextUtils.isEmpty(ci.getCustomName())) {
            builder.setLength(0);
            builder.append(ci.getName());
            builder.append(" ");
            builder.append(ci.getAccaunt());
            shetViewHolder.txtName.setText(builder);
        } else {
            shetViewHolder.txtName.setText(ci.getCustomName());
        }

        shetViewHolder.view.setTag(ci.getId());
        shetViewHolder.btnMenu.setTag(ci.getId());
    }

    private void bindState2(final State2ViewHolder shetViewHolder, int i) {
        ClAutoPl ci = clAutoPlList.get(i);
        if (TextUtils.isEmpty(ci.getCustomName())) {
            builder.setLength(0);
            builder.append(ci.getName());
            builder.append(" ");
            builder.append(ci.getAccaunt());
            shetViewHolder.txtName.setText(builder);
        } else {
            shetViewHolder.txtName.setText(ci.getCustomName());
        }
        // Emptied unconditionally, so entries with no list show an empty line instead of text left
        // over from a recycled row.
        builder.setLength(0);
        if (ci.getArrayList() != null && ci.getArrayList().size() > 0) {
            builder.append(shetViewHolder.textView5.getContext().getString(R.string.po_raspiss));
        }
        shetViewHolder.textView5.setText(builder);

        shetViewHolder.view.setTag(ci.getId());
        shetViewHolder.btnMenu.setTag(ci.getId());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        // Any non-zero type gets the in-use layout; getItemViewType only returns 0 or 1.
        if (type != 0) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.auto_pl_card_item_on, viewGroup, false);
            return new State2ViewHolder(itemView, click);
        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.auto_pl_card_item, viewGroup, false);
            return new ShetViewHolder(itemView, click);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myViewHolder, int i) {

        // Must branch the same way as onCreateViewHolder, or the holder casts fail.
        switch (getItemViewType(i)) {
            case 0:
                bindState0((ShetViewHolder) myViewHolder, i);
                break;
            default:
                bindState2((State2ViewHolder) myViewHolder, i);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // In-use entries map to 1, all others to 0.
        return clAutoPlList.get(position).isInUse() ? 1 : 0;
    }
}
