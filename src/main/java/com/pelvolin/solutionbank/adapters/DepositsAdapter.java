/*
 * Lists deposits using data-bound rows and adds section headers. Position 0 always gets a header.
 * The first current account gets one too, if it is not at position 0. A tap on a row passes that
 * deposit's id to `ProductActionListener.onVypiskaButtonClick`. `updateInfo` refreshes the one row
 * matching an id. `setArray` replaces the contents of the same list object the adapter was given.
 */
package com.pelvolin.solutionbank.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.databinding.DepositListItemBinding;
import com.pelvolin.solutionbank.interfaces.ProductActionListener;

import java.util.List;

public class DepositsAdapter extends RecyclerView.Adapter<DepositsAdapter.ViewHolder> {
    /**
     * Kept by reference. `setArray` clears and refills this same list, so the caller's list
     * changes with it.
     */
    private List<ClDeposit> deposits;
    private ProductActionListener listener;

    public DepositsAdapter(List<ClDeposit> credits, ProductActionListener listener) {
        this.deposits = credits;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DepositListItemBinding binding = DepositListItemBinding.inflate(
                (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                parent, false);
        // The holder calls `DataBindingUtil.bind` on this root to get the binding back.
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setDeposit(deposits.get(position));
        // Rescans the whole list on every bind to find the index of the first current account, or
        // -1 if there is none.
        int idCurrentAccount = -1;
        for (ClDeposit deposit : deposits) {
            if (deposit.isCurrentAccount()) {
                idCurrentAccount = deposits.indexOf(deposit);
                break;
            }
        }
        // Example: if item 0 is a current account, its header reads current accounts and no other
        // header shows. If instead the first current account is at index 3, position 0 shows the
        // deposits header and position 3 shows the current-accounts header.
        if (position == 0) {
            holder.binding.header.setVisibility(View.VISIBLE);
            holder.binding.header.setText(idCurrentAccount == 0
                    ? holder.itemView.getContext().getText(R.string.current_accounts_caps)
                    : holder.itemView.getContext().getText(R.string.deposits_ads));
        } else if (idCurrentAccount != -1 && position == idCurrentAccount) {
            holder.binding.header.setVisibility(View.VISIBLE);
            holder.binding.header.setText(holder.itemView.getContext().getText(R.string.current_accounts_caps));
        } else
            holder.binding.header.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return deposits.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        DepositListItemBinding binding;

        public ViewHolder(final View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // The id is looked up from `getLayoutPosition()` at tap time, not from the position
            // captured when the row was bound.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onVypiskaButtonClick(deposits.get(getLayoutPosition()).getId());
                    }
                }
            });
        }
    }

    /**
     * The id match ignores case, and only the first matching row is refreshed. A null list or no
     * match does nothing.
     */
    public void updateInfo(String cardId) {
        if (deposits == null){
            return;
        }
        int cnt = deposits.size();
        for (int i = 0; i < cnt; i++) {
            if (deposits.get(i).getId().equalsIgnoreCase(cardId)) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setArray(List<ClDeposit> array) {
        deposits.clear();
        deposits.addAll(array);
        // A full refresh is needed because header placement depends on the whole list, not on
        // single rows.
        notifyDataSetChanged();

    }
}
