/*
 * Shows a list of cards, each row with the masked number, currency and full name, an image loaded
 * by Glide and a checkbox. The checkbox drives two separate pieces of state. A click copies its
 * state into the card's NFC pay flag. A checked-state change copies it into the wrapping model's
 * checked flag and then reports to the callback. The list is kept by reference, so a caller
 * reading getCardModels sees these in-place edits.
 */
package com.pelvolin.solutionbank.nfc.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.nfc.data.ActivatedCardModel;
import com.pelvolin.solutionbank.nfc.interfaces.ActivatedCardsCallback;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**Адаптер для списка карт с добавлением их в лист активированных при выборе*/
public class ActivCardAdapter extends RecyclerView.Adapter<ActivCardAdapter.CardActivHolder> implements View.OnClickListener {
    /**
     * Shared with the caller; rows edit its elements in place rather than a copy.
     */
    private List<ActivatedCardModel> cardModels;
    private ActivatedCardsCallback cardsCallback;

    public ActivCardAdapter(List<ActivatedCardModel> items, ActivatedCardsCallback callback) {
        this.cardModels = items;
        this.cardsCallback = callback;
    }

    public List<ActivatedCardModel> getCardModels() {
        return cardModels;
    }

    @NonNull
    @Override
    public ActivCardAdapter.CardActivHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach, since RecyclerView adds
        // the row itself.
        return new CardActivHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_item_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ActivCardAdapter.CardActivHolder holder, int position) {
        holder.textView.setText(cardModels.get(position).getCard().getcMaskedNumber());
        holder.txtName.setText(cardModels.get(position).getCard().getCurrency()+", "+cardModels.get(position).getCard().getFullName());
        // When the value differs, setting it fires the holder's change listener, so binding can
        // also update the model's checked flag and call the callback.
        holder.checkBox.setChecked(cardModels.get(position).getCard().getNfcPay());
        // Only a user click updates the NFC pay flag, and it reads the box after the click has
        // already toggled it.
        holder.checkBox.setOnClickListener(v -> cardModels.get(position).getCard().setNfcPay(holder.checkBox.isChecked()));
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

    class CardActivHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;
        private TextView txtName;

        private CheckBox checkBox;

        public CardActivHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewCard);
            textView = itemView.findViewById(R.id.txtMaskedNumber);
            txtName = itemView.findViewById(R.id.name);

            checkBox = itemView.findViewById(R.id.cbCardSelect);
            // Runs for user taps and for programmatic setChecked calls alike; the position check
            // skips holders that are no longer bound to an adapter position.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    cardModels.get(getAdapterPosition()).setChecked(isChecked);
                    cardsCallback.activated(isNotEmptyChecked());

                }
            });
        }
    }

    /**
     * Walks every model and collects the flags of the checked ones into a local list.
     */
    private boolean isNotEmptyChecked() {
        List<Boolean> list = new ArrayList<>();
        for (ActivatedCardModel a : cardModels) {
            if (a.isChecked()) {
                list.add(a.isChecked());
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
    }
}
