/*
 * Extends the product chooser to show products with event counts. Types 1 (card), 3 (deposit) and
 * 4 (credit) use `card_event_chooser_item` with this class's own `CardViewHolder`. Other types go
 * to `DlgChoiceAdapter` for both creating and binding. Each event row shows the number of events
 * and a marker when there is an event today. The row's tag is the whole `ClEventProductItem`, not
 * an id string.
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
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.ClEventProductItem;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.ClProductItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DlgProductEventChooseAdapter extends DlgChoiceAdapter {
    public DlgProductEventChooseAdapter(ArrayList<ClProductItem> data, View.OnClickListener click, ClMainSys clMainSys) {
        super(data, click, clMainSys);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // These types must match the branches in `onBindViewHolder`, which cast to this class's
        // `CardViewHolder`.
        switch (type) {
            case 1:
            case 3:
            case 4: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_event_chooser_item, parent, false);
                return new CardViewHolder(view, click);
            }

            default: {
                return super.onCreateViewHolder(parent, type);
            }
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The cast is done for every item, including ones passed to the parent, so every entry in
        // `mData` must be a `ClEventProductItem`.
        ClEventProductItem item = (ClEventProductItem) mData.get(i);
        switch (mData.get(i).getType()) {
            case 1: {
                ClCard curCard = clMainSys.findCardbyId(item.getId());

                CardViewHolder cardViewHolder = (CardViewHolder) holder;
                // Counter, marker, click listener and tag are set first. The name and image are
                // set after them.
                bindDefaultEventItem(cardViewHolder, item);
                if (TextUtils.isEmpty(curCard.getMyName())) {
                    cardViewHolder.txtName.setText(curCard.getcMaskedNumber());
                } else {
                    cardViewHolder.txtName.setText(curCard.getMyName());

                }
                // The card image is shown only for cards. The deposit and credit branches hide it.
                cardViewHolder.imageView2.setVisibility(View.VISIBLE);
                Glide.with(cardViewHolder.imageView2.getContext()).load(curCard.getImgUrl()).into(cardViewHolder.imageView2);

                break;
            }
            case 3: {
                CardViewHolder cardViewHolder = (CardViewHolder) holder;
                cardViewHolder.imageView2.setVisibility(View.GONE);
                bindDefaultEventItem(cardViewHolder, item);

                ClDeposit deposit = clMainSys.findDepositbyId(item.getId());
                // Uses the deposit's full name when it is present, and its product name otherwise.
                if (!TextUtils.isEmpty(deposit.getFullName())) {
                    cardViewHolder.txtName.setText(deposit.getFullName());
                } else {
                    cardViewHolder.txtName.setText(deposit.getProductName());

                }
                break;
            }
            case 4: {
                CardViewHolder cardViewHolder = (CardViewHolder) holder;
                cardViewHolder.imageView2.setVisibility(View.GONE);
                bindDefaultEventItem(cardViewHolder, item);

                ClCredit credit = clMainSys.findCreditbyId(item.getId());
                // A credit's full name needs a `Context`. When it is empty, the product name is
                // shown instead.
                if (!TextUtils.isEmpty(credit.getFullName(cardViewHolder.txtName.getContext()))) {
                    cardViewHolder.txtName.setText(credit.getFullName(cardViewHolder.txtName.getContext()));
                } else {
                    cardViewHolder.txtName.setText(credit.getProductName());

                }
                break;
            }
            default: {
                super.onBindViewHolder(holder, i);
                break;
            }
        }

    }

    /**
     * Shared binding for all three event types. For example, an item with three events, one of
     * them today, shows "3" with the marker visible.
     */
    private void bindDefaultEventItem(CardViewHolder cardViewHolder, ClEventProductItem item) {
        if (item.isHasEventToday()) {
            cardViewHolder.marker.setVisibility(View.VISIBLE);
        } else {
            cardViewHolder.marker.setVisibility(View.GONE);
        }
        cardViewHolder.txtCount.setText(String.valueOf(item.getCountEvent()));
        // Sets the same shared listener the constructor set.
        cardViewHolder.itemView.setOnClickListener(click);
        // Unlike the parent's binders, which tag with the id string, the tag here is the item
        // object itself.
        cardViewHolder.itemView.setTag(item);

    }

    /**
     * Hides `DlgChoiceAdapter.CardViewHolder` inside this subclass. It has `txtCount` and `marker`
     * in place of `txtAmount`.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView txtName;
        public ImageView imageView2;
        public TextView txtCount;
        public ImageView marker;

        public CardViewHolder(View view, View.OnClickListener listener) {
            super(view);
            this.view = view;
            this.view.setOnClickListener(listener);
            this.txtName = (TextView) view.findViewById(R.id.card_name);
            this.txtCount = (TextView) view.findViewById(R.id.countEvent);
            this.imageView2 = (ImageView) view.findViewById(R.id.imageView2);
            this.marker = (ImageView) view.findViewById(R.id.imageView1);

        }
    }
}
