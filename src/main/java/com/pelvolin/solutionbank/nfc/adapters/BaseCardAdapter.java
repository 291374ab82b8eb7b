/*
 * Lets the user pick one main card from a list shown as radio rows. Each card's NFC base-pay flag
 * decides which row is marked. Tapping a visible row clears the flag on every card, sets it on the
 * tapped one and rebinds all rows. Binding a flagged row records that card as the selection that
 * getSelectedCard returns. setVisibilityItems dims or restores all rows together and drops the
 * selection, and dimmed rows ignore taps.
 */
package com.pelvolin.solutionbank.nfc.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.nfc.data.TabAndGoCardModel;
import com.bumptech.glide.Glide;

import java.util.List;

/**Адаптер для выбора основной карты*/
public class BaseCardAdapter extends RecyclerView.Adapter<BaseCardAdapter.CardBaseHolder> implements View.OnClickListener {
    /**
     * Held by reference; setCardModels replaces it without any notify call, so the caller must
     * notify the adapter for the new list to show.
     */
    private List<TabAndGoCardModel> cardModels;
    /**
     * Last card chosen by a tap or found flagged while binding; becomes null after
     * setVisibilityItems runs on a non-empty list.
     */
    private ClCard selectCard;

    public BaseCardAdapter(List<TabAndGoCardModel> items) {
        this.cardModels = items;
    }

    public void setCardModels(List<TabAndGoCardModel> cardModels) {
        this.cardModels = cardModels;
    }

    @NonNull
    @Override
    public BaseCardAdapter.CardBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseCardAdapter.CardBaseHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_item_select_base, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCardAdapter.CardBaseHolder holder, int position) {
        ClCard card = cardModels.get(position).getCard();
        holder.textView.setText(card.getcMaskedNumber());
        holder.checkBox.setChecked(card.getNfcBasePay());
        // Calling name() on the currency requires it to be non-null for every card.
        holder.name.setText(card.getPaySystemName() + ", " + card.getCurrency().name());
        // The selection follows the flag, so whichever flagged row is bound last becomes the
        // selected card.
        if (cardModels.get(position).getCard().getNfcBasePay()) {
            setSelect(cardModels.get(position).getCard());
        }
        // Hidden rows are drawn at half opacity.
        holder.container.setAlpha(cardModels.get(position).isVisible() ? 1.0f : 0.5f);

        holder.container.setOnClickListener(v -> {

            // Taps on dimmed rows do nothing. Example with three cards where the first is flagged:
            // tapping the second leaves the flags false, true, false, and the rebind below moves
            // the radio mark to it.
            if (cardModels.get(position).isVisible()) {
                for (TabAndGoCardModel t : cardModels) {
                    t.getCard().setNfcBasePay(false);
                }
                cardModels.get(position).getCard().setNfcBasePay(true);
                selectCard = cardModels.get(position).getCard();
                setSelect(selectCard);
                // The rebind that follows resets every radio button from the flags, including this
                // one.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                notifyDataSetChanged();
            }
        });
        Glide.with(holder.imageView.getContext())
                .load(cardModels.get(position).getCard().getImgUrl())
                .into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return cardModels != null ? cardModels.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Rebinds every row once the adapter is attached to a RecyclerView.
        notifyDataSetChanged();
    }

    class CardBaseHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;
        private RadioButton checkBox;
        private LinearLayout container;
        private TextView name;

        public CardBaseHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewCard);
            textView = itemView.findViewById(R.id.txtMaskedNumber);
            checkBox = itemView.findViewById(R.id.cbCardSelect);
            container = itemView.findViewById(R.id.linearLayout);
            name = itemView.findViewById(R.id.name);

        }
    }

    @Override
    public void onClick(View v) {
    }


    private void setSelect(ClCard c) {
        this.selectCard = c;
    }

    public ClCard getSelectedCard() {
        return selectCard;
    }

    /**
     * Applies one visibility to every row and clears the selection; with an empty list the loop
     * never runs and the selection is kept.
     */
    public void setVisibilityItems(boolean isVisibility) {
        for (TabAndGoCardModel t : cardModels) {
            t.setVisible(isVisibility);
            selectCard = null;
        }
        // Redraws all rows so the new alpha and tap rule take effect.
        notifyDataSetChanged();
    }
}
