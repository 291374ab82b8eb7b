/*
 * Shows a mixed list of headers, credits and credit-account offers, picking a row layout from each
 * item's class. Item classes map to view types 1, 2 and 3, each view type to its own holder, and
 * binding is chosen by holder class, so a row's item and holder match. Taps on a credit row send
 * the credit's id to the product listener; the cancel and issue buttons on account rows pass the
 * row's item to the account listener. The items list is read by position at bind time and at click
 * time.
 */
package com.pelvolin.solutionbank.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.base.BaseItem;
import com.pelvolin.solutionbank.base.HeaderItem;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.databinding.CreditListItemBinding;
import com.pelvolin.solutionbank.fragments_credits.data.AccountCreditItem;
import com.pelvolin.solutionbank.fragments_credits.data.CreditItem;
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.AccountCreditsItemListener;
import com.pelvolin.solutionbank.interfaces.ProductActionListener;

import java.util.List;

public class CreditsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BaseItem> items;
    private ProductActionListener listener;
    private AccountCreditsItemListener accountCreditsItemListener;

    public CreditsAdapter(List<BaseItem> items,
                          ProductActionListener listener,
                          AccountCreditsItemListener accountCreditsItemListener) {
        this.items = items;
        this.listener = listener;
        this.accountCreditsItemListener = accountCreditsItemListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Header items are type 1, credit items type 2 and account credit items type 3; any other
        // item falls back to the header type and is shown by its title text.
        if (items.get(position) instanceof HeaderItem) {
            return 1;
        } else if (items.get(position) instanceof CreditItem) {
            return 2;
        } else if (items.get(position) instanceof AccountCreditItem) {
            return 3;
        }

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                // Each view type gets its own layout; an unknown type gets a header row, matching
                // the fallback in getItemViewType.
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_header, parent, false));
            case 2:
                LayoutInflater layoutInflater =
                        (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Credit rows are inflated through their data binding class, and the holder binds
                // the same root view again to get the binding it keeps.
                CreditListItemBinding binding = CreditListItemBinding.inflate(layoutInflater, parent, false);
                return new CreditViewHolder(binding.getRoot());
            case 3:
                return new AccountCreditViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_credit, parent, false), accountCreditsItemListener);
        }

        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_header, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is chosen by holder class; the item casts hold because each holder class came
        // from its item's view type.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).title.setText(items.get(position).getTitleText());
        } else if (holder instanceof CreditViewHolder) {
            CreditViewHolder creditViewHolder = (CreditViewHolder) holder;
            CreditItem creditItem = (CreditItem) items.get(position);
            ClCredit credit = creditItem.getCredit();

            // The bell block shows only when the credit asks for it; the binding receives the
            // credit for its other fields, and the name is set directly using the row's Context.
            creditViewHolder.llNotifications.setVisibility(credit.showNotificationBell() ? View.VISIBLE : View.GONE);
            creditViewHolder.binding.setCredit(credit);
            creditViewHolder.name.setText(credit.getFullName(holder.itemView.getContext()));
        } else if (holder instanceof AccountCreditViewHolder) {
            AccountCreditViewHolder accountCreditViewHolder = (AccountCreditViewHolder) holder;
            AccountCreditItem accountCreditItem = (AccountCreditItem) items.get(position);

            accountCreditViewHolder.title.setText(accountCreditItem.getTitleText());
            accountCreditViewHolder.description.setText(accountCreditItem.getDescription());
            // Each button's enabled state comes from the item, so one can be disabled while the
            // other stays active.
            accountCreditViewHolder.btnCancelAccount.setEnabled(accountCreditItem.getEnableReject());
            accountCreditViewHolder.btnIssueAccount.setEnabled(accountCreditItem.getEnableConfirm());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView icon;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            this.title = itemView.findViewById(R.id.textView);
            this.icon = itemView.findViewById(R.id.iconHeader);

            // The header icon is hidden for every header in this list.
            this.icon.setVisibility(View.GONE);
        }
    }

    public class CreditViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout llNotifications;
        CreditListItemBinding binding;

        public CreditViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            llNotifications = itemView.findViewById(R.id.ll_notifications);
            binding = DataBindingUtil.bind(itemView);

            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    // -1 means the holder has no layout position, for example while the row is
                    // being removed, so the click is dropped instead of reading a wrong index.
                    if (getLayoutPosition() != -1) {
                        // The item is cast to CreditItem, which holds because only credit items
                        // get this holder.
                        listener.onVypiskaButtonClick(((CreditItem) items.get(getLayoutPosition())).getCredit().getId());
                    }
                }
            });
        }
    }

    public class AccountCreditViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView description;
        private Button btnCancelAccount;
        private Button btnIssueAccount;

        public AccountCreditViewHolder(View itemView, AccountCreditsItemListener accountCreditsItemListener) {
            super(itemView);
            this.title = itemView.findViewById(R.id.nameAccount);
            this.description = itemView.findViewById(R.id.descriptionAccount);
            this.btnCancelAccount = itemView.findViewById(R.id.btnCancelAccount);
            this.btnIssueAccount = itemView.findViewById(R.id.btnIssueAccount);

            // Both buttons hand over the whole row item, leaving it to the listener to read what
            // it needs.
            btnCancelAccount.setOnClickListener(view -> {
                if (getLayoutPosition() != -1) {
                    accountCreditsItemListener.onCancel(items.get(getLayoutPosition()));
                }
            });

            btnIssueAccount.setOnClickListener(view -> {
                if (getLayoutPosition() != -1) {
                    accountCreditsItemListener.onIssue(items.get(getLayoutPosition()));
                }
            });
        }
    }
}
