/*
 * Shows a list of ClPlateg rows in a RecyclerView and forwards row clicks, long presses and taps
 * on the extra icon to an IPay callback. Each bind sets the arrow, the checkbox and the extra icon
 * from the item's flags and the adapter's action-mode flag. Checkbox taps write the checked state
 * back into the item held in the list.
 */
package com.pelvolin.solutionbank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlateg;
import com.pelvolin.solutionbank.interfaces.IPay;

import java.util.ArrayList;

public class PlategiAdapter extends RecyclerView.Adapter<PlategiAdapter.ShetViewHolder> {

    private ArrayList<ClPlateg> arrayList;
    private IPay iPay;
    /**
     * Read on every bind to decide whether excludable end rows show a checkbox. The setter does
     * not refresh the list, so rows must be rebound before a change shows.
     */
    private boolean actMode;

    public ArrayList<ClPlateg> getArrayList() {
        return arrayList;
    }

    public boolean isActMode() {
        return actMode;
    }

    public void setActMode(boolean actMode) {
        this.actMode = actMode;
    }

    public PlategiAdapter(ArrayList<ClPlateg> arrayList, IPay iPay){
        this.arrayList = arrayList;
        this.iPay = iPay;
    }

    public void setArrayList(ArrayList<ClPlateg> arrayList) {
        this.arrayList = arrayList;
        // Rebinds all rows, since the whole list reference changed and any row may differ.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(final ShetViewHolder viewHolder, int i) {
        final ClPlateg items = arrayList.get(i);

        // Clears the position tag before setChecked below, so the holder's listener ignores the
        // programmatic change on a recycled checkbox and does not write it into the item an old
        // tag pointed at.
        viewHolder.checkBox3.setTag(null);

        viewHolder.icMore.setOnClickListener(v -> iPay.onRemovePayment(v, items));

        viewHolder.linearLayout.setOnClickListener(null);
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (iPay == null) { return; }

                iPay.onNextStep(items);
            }
        });

        viewHolder.linearLayout.setOnLongClickListener(null);
        viewHolder.linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if (iPay == null) { return false; }

                iPay.onStartActionMode();
                return false;
            }
        });

        viewHolder.txtName.setText(items.getName());

        // End items have no arrow. A checkbox appears only when action mode is on and the item is
        // excludable, so actMode true with isExclude false keeps it hidden.
        if (items.isEnd()) {
            viewHolder.imgArrow.setVisibility(View.GONE);

            if (actMode && items.isExclude()) {
                viewHolder.checkBox3.setVisibility(View.VISIBLE);
                viewHolder.checkBox3.setChecked(items.isChecked());
                // Set after setChecked so that only later user taps reach the listener, which uses
                // this position to find the item.
                viewHolder.checkBox3.setTag(i);
            } else {
                viewHolder.checkBox3.setVisibility(View.GONE);
            }

        } else {
            viewHolder.imgArrow.setVisibility(View.VISIBLE);
            viewHolder.checkBox3.setVisibility(View.GONE);
        }

        // The extra icon, whose tap calls onRemovePayment, shows only for items that have an auto
        // payment.
        if (items.getAutoPayment() != null) {
            viewHolder.icMore.setVisibility(View.VISIBLE);
        } else {
            viewHolder.icMore.setVisibility(View.GONE);
        }
    }

    @Override
    public ShetViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.puslug_item, viewGroup, false);

        return new ShetViewHolder(view);
    }

    /**
     * Caches the row's views; the whole inflated row serves as the clickable layout.
     */
    class ShetViewHolder extends RecyclerView.ViewHolder {

        public View linearLayout;
        public TextView txtName;
        ImageView imgArrow;
        ImageView icMore;
        CheckBox checkBox3;

        ShetViewHolder(View view) {
            super(view);

            linearLayout = view;

            txtName = view.findViewById(R.id.tw_name);
            imgArrow = view.findViewById(R.id.imgArrow);
            icMore = view.findViewById(R.id.icMore);
            checkBox3 = view.findViewById(R.id.checkBox3);

            checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A null tag marks a hidden checkbox or a bind still in progress, so no item
                    // is updated. The list is read from the adapter field at tap time, so it
                    // follows setArrayList.
                    if (buttonView.getTag() == null) { return; }
                    arrayList.get((int)buttonView.getTag()).setChecked(isChecked);
                }
            });
        }
    }
}
