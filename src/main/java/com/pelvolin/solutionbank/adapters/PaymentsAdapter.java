/*
 * Shows PaymentListItem rows, using each item's getType as the view type: 1 for a header, 2 for a
 * clickable payment row. The adapter itself is the click listener for payment rows. The position
 * stored in the row's tag is mapped back to its item and passed to
 * OnItemClickListener.onPaymentClick.
 */
package com.pelvolin.solutionbank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.units.PaymentListItem;

import java.util.List;

public class PaymentsAdapter extends RecyclerView.Adapter<PaymentsAdapter.Holder> implements View.OnClickListener {

    private List<PaymentListItem> listItems;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onPaymentClick(PaymentListItem item);
    }

    public PaymentsAdapter(List<PaymentListItem> listItems, OnItemClickListener listener) {
        this.listItems = listItems;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_item_header, parent, false));
            }
            case 2: {
                Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.payments_list_item, parent, false));
                // Only payment rows get the click listener; header rows do not.
                holder.itemView.setOnClickListener(this);
                return holder;
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PaymentListItem listItem = listItems.get(position);
        holder.name.setText(listItem.getName());
        if(listItem.getType() == 2) {
            // A payment row that closes its group, by being last in the list or followed by a
            // header, shows a shadow instead of a divider. In header, A, B, header, C, for
            // example, A gets a divider while B and C get shadows.
            if (position == listItems.size()-1 || listItems.get(position+1).getType() == 1) {
                holder.divider.setVisibility(View.GONE);
                holder.shadow.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
                holder.shadow.setVisibility(View.GONE);
            }
            // onClick reads this position tag back to find the item.
            holder.itemView.setTag(position);
            holder.icon.setImageResource(listItem.getIconId());
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return listItems.get(position).getType();
    }

    @Override
    public void onClick(View v) {
        // Ignores views with no tag, and does nothing when no listener was given.
        if (v.getTag() != null && listener != null) {
            PaymentListItem item = listItems.get((int)v.getTag());
            listener.onPaymentClick(item);
        }
    }

    /**
     * One holder for both row kinds; binding touches icon, divider and shadow only for type 2, so
     * header layouts need only the name view.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        private TextView name;
        private ImageView icon;
        private View divider, shadow;

        public Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            divider = itemView.findViewById(R.id.divider);
            shadow = itemView.findViewById(R.id.shadows);
        }
    }
}
