/*
 * Shows a chooser of mixed bank products. Each `ClProductItem`'s type picks both the row layout
 * and the holder: 0 is a section header, 1 a card, 4 a credit, 10 a current account. Binding looks
 * up the item id through `ClMainSys` to get the card, credit or deposit to display. Clickable rows
 * share one click listener and carry the item id as their view tag, which tells the listener which
 * product was chosen.
 */
package com.pelvolin.solutionbank.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.ClProductItem;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DlgChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Protected so that `DlgProductEventChooseAdapter` can read the items, listener and lookup
     * directly.
     */
    protected ArrayList<ClProductItem> mData;
    protected View.OnClickListener click;
    protected ClMainSys clMainSys;

    public DlgChoiceAdapter(ArrayList<ClProductItem> data, View.OnClickListener click, ClMainSys clMainSys) {
        this.clMainSys = clMainSys;
        this.mData = data;
        this.click = click;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // `viewType` is the item's type, taken from `getItemViewType`.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choice_item_header, parent, false);
                holder = new SectionCardSHeaderViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_choice_item, parent, false);
                holder = new CardViewHolder(view, click);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_sh_choice_item, parent, false);
                holder = new SectionCreditViewHolder(view, click);
                break;

            case 10:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.current_account_choice_item, parent, false);
                holder = new CurrentAccountViewHolder(view, click);
                break;
            // Any other type gets `card_item` with a `CardViewHolder`. Since `onBindViewHolder`
            // has no case for such types, the row is left unbound.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false);
                holder = new CardViewHolder(view, click);
                break;

        }


        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Each cast relies on `onCreateViewHolder` mapping the same type to that holder class. A
        // subclass that changes one mapping must change the other to match.
        switch (mData.get(i).getType()) {
            case 1: {
                bindProfileCard((CardViewHolder) holder, i);
                break;
            }
            case 10: {
                bindCurrentAccount((CurrentAccountViewHolder) holder, i);
                break;
            }

            case 4:
                bindProfileCredit((SectionCreditViewHolder) holder, i);
                break;

            case 0:
                bindProfileCardSheader((SectionCardSHeaderViewHolder) holder, i);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    private void bindProfileCardSheader(SectionCardSHeaderViewHolder holder, int position) {
        ClProductItem item = mData.get(position);
        // A header row shows the item's id string as its text.
        holder.textView.setText(item.getId());
    }


    private void bindProfileCredit(SectionCreditViewHolder holder, int position) {
        ClProductItem item = mData.get(position);
        // The tag is set before the lookup. The id must resolve, because the credit's fields are
        // read without a null check.
        holder.view.setTag(item.getId());
        ClCredit cr = clMainSys.findCreditbyId(item.getId());
        holder.txtName.setText(cr.getName());
        holder.txtAmount.setText(cr.getAmountString());

    }


    public class CardViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView txtName;
        public ImageView imageView2;
        public TextView txtAmount;

        public CardViewHolder(View view, View.OnClickListener listener) {
            super(view);
            this.view = view;
            this.view.setOnClickListener(listener);
            this.txtName = (TextView) view.findViewById(R.id.card_name);
            this.txtAmount = (TextView) view.findViewById(R.id.txtAmount);
            this.imageView2 = (ImageView) view.findViewById(R.id.imageView2);
        }
    }

    public class SectionCreditViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView txtName;
        public TextView txtAmount;
        public SectionCreditViewHolder(View view, View.OnClickListener listener) {
            super(view);
            this.view = view;
            this.view.setOnClickListener(listener);
            this.txtName = (TextView) view.findViewById(R.id.card_name);
            this.txtAmount = (TextView) view.findViewById(R.id.txtAmount);
        }
    }

    /**
     * The header layout's root must itself be a `TextView`, since the view is cast directly.
     */
    public class SectionCardSHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SectionCardSHeaderViewHolder(View view) {

            super(view);
            this.textView = (TextView) view;

        }
    }

    private void bindProfileCard(CardViewHolder holder, int i) {
        ClProductItem item = mData.get(i);
        ClCard curCard = clMainSys.findCardbyId(item.getId());
        holder.view.setTag(item.getId());
        // Clears any tag left on the amount view by an earlier bind of this recycled holder.
        holder.txtAmount.setTag(null);

        // Shows the user's own card name when it is set, and the masked number otherwise.
        if (TextUtils.isEmpty(curCard.getMyName())) {
            holder.txtName.setText(curCard.getcMaskedNumber());
        } else {
            holder.txtName.setText(curCard.getMyName());

        }
        Glide.with(holder.imageView2.getContext()).load(curCard.getImgUrl()).into(holder.imageView2);
        // The balance is shown only when the card's balance flag is on. Otherwise only the
        // currency name appears.
        if (curCard.isBalState())
            holder.txtAmount.setText(curCard.getAmountString());
        else
            holder.txtAmount.setText(curCard.getCurrency().name());
    }

    private void bindCurrentAccount(CurrentAccountViewHolder holder, int i) {
        ClProductItem item = mData.get(i);
        ClDeposit deposit = clMainSys.findDepositbyId(item.getId());
        holder.view.setTag(item.getId());
        holder.txtName.setText(deposit.getFullName());
        // The per-item flag decides between the deposit amount and just its currency name.
        if (item.isShowAmout()) {
            holder.txtAmount.setText(deposit.getAmountString());
        } else {
            holder.txtAmount.setText(deposit.getCurrency().name());
        }
    }


    public class CurrentAccountViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView txtName;
        public TextView txtAmount;

        public CurrentAccountViewHolder(View view, View.OnClickListener listener) {
            super(view);
            this.view = view;
            this.view.setOnClickListener(listener);
            this.txtName = (TextView) view.findViewById(R.id.card_name);
            this.txtAmount = (TextView) view.findViewById(R.id.txtAmount);
        }
    }

    private void bindProfileCardS(SectionCardSViewHolder holder, int i) {
        ClProductItem item = mData.get(i);
        holder.view.setTag(item.getId());
        ClCardShet cardShet = clMainSys.findCardSbyId(item.getId());
        holder.txtName.setText(cardShet.toString());
        enumCurrency cur = cardShet.getCurrency();
        // A null currency leaves the amount text empty.
        holder.txtAmount.setText(cur == null ? "" : cur.name());
    }


    public class SectionCardSViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView txtName;
        public TextView txtAmount;

        public SectionCardSViewHolder(View view, View.OnClickListener listener) {
            super(view);
            this.view = view;
            this.view.setOnClickListener(listener);
            this.txtName = (TextView) view.findViewById(R.id.card_name);
            this.txtAmount = (TextView) view.findViewById(R.id.txtAmount);
        }
    }
}
