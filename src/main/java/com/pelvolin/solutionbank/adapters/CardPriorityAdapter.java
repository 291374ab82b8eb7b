/*
 * Shows a reorderable list of cards and other bank products with an auto-pay switch, where each
 * auto-pay row displays its place in the payment order. Rows come from listCard, and each row's
 * product details are looked up in products by the row's product id. Dragging can start only on
 * auto-pay rows, and a move is applied only when the target row is also auto-pay, so rows without
 * auto-pay keep their places. Moves and switch changes edit listCard in place, so the caller's
 * list holds the new order and states.
 */
package com.pelvolin.solutionbank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCardPriority;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.List;

public class CardPriorityAdapter
        extends RecyclerView.Adapter<CardPriorityAdapter.MyViewHolder>
        implements DraggableItemAdapter<CardPriorityAdapter.MyViewHolder> {

    private List<ClCardPriority> listCard;
    private List<ClBaseBankObj> products;

    public CardPriorityAdapter(List<ClCardPriority> listCard, List<ClBaseBankObj> products) {
        // Stable ids come from each row's getsId, which lets the drag library follow a row while
        // positions shift.
        setHasStableIds(true);
        this.listCard = listCard;
        this.products = products;
    }

    @Override
    public long getItemId(int position) {
        return listCard.get(position).getsId();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_priority, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ClCardPriority card = listCard.get(position);

        // Cards show their masked number under the name; any other product shows its id instead.
        final ClBaseBankObj product = findProduct(card.getProductId());
        if (product instanceof ClCard) {
            holder.textName.setText(product.getFullName() + "\n" + ((ClCard)product).getcMaskedNumber());
        } else {
            holder.textName.setText(product.getFullName() + "\n" + product.getId());
        }

        // Only auto-pay rows carry a priority number; the number block is hidden for the rest.
        if (card.isAutoPay()) {
            holder.textPrioritet.setText(getPoz(position));
            holder.linearLayout1.setVisibility(View.VISIBLE);
        } else {
            holder.linearLayout1.setVisibility(View.GONE);
        }

        // The switch listener compares this value with the row's stored flag, so setting it during
        // binding triggers no extra refresh.
        holder.aSwitch.setChecked(card.isAutoPay());
    }

    @Override
    public int getItemCount() {
        return listCard.size();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            // A move onto a row without auto-pay is ignored, which keeps auto-pay rows from
            // trading places with the others.
            if (listCard.get(toPosition).isAutoPay()) {
                ClCardPriority item = listCard.remove(fromPosition);
                listCard.add(toPosition, item);
                notifyItemMoved(fromPosition, toPosition);
                // Every priority number depends on the rows above it, so after a move all rows are
                // rebound, not only the two positions involved.
                notifyDataSetChanged();
            }
        }
    }


    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {

        return true;
    }


    @Override
    public ItemDraggableRange onGetItemDraggableRange(MyViewHolder holder, int position) {
        // No range is supplied; limits on dragging come from onCheckCanStartDrag and onMoveItem.
        return null;
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {

    }

    @Override
    public boolean onCheckCanStartDrag(MyViewHolder holder, int position, int x, int y) {
        return listCard.get(position).isAutoPay();
    }

    class MyViewHolder extends AbstractDraggableItemViewHolder {
        TextView textName;
        TextView textPrioritet;
        ImageView mImageView;
        SwitchCompat aSwitch;
        View linearLayout1;

        MyViewHolder(View v) {
            super(v);
            textName = (TextView) v.findViewById(R.id.textCard);
            textPrioritet = (TextView) v.findViewById(R.id.CardPrioritynumber);
            mImageView = (ImageView) v.findViewById(R.id.SortIcon);
            aSwitch = (SwitchCompat) v.findViewById(R.id.switchAutoPayID);
            linearLayout1 = (View) v.findViewById(R.id.linearLayout1);

            aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Acts only on a real change of the flag; after storing it, this row and every
                    // other auto-pay row are refreshed, because turning one row on or off shifts
                    // the numbers shown below it.
                    if (listCard.get(getLayoutPosition()).isAutoPay() != isChecked) {
                        listCard.get(getLayoutPosition()).setAutoPay(isChecked);
                        notifyItemChanged(getLayoutPosition());
                        // refresh the priority numbers of the other auto-pay cards
                        int size = listCard.size();
                        for (int i=0; i<size; i++) {
                            if (i != getLayoutPosition() && listCard.get(i).isAutoPay()) {
                                notifyItemChanged(i);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Counts the auto-pay rows before the given position and adds one. Example: with rows [auto,
     * off, auto, auto], position 3 gives 1 + 2 = "3".
     */
    private String getPoz(int item) {
        int poz = 1;
        for (int i = 0; i < item; i++) {
            if (listCard.get(i).isAutoPay())
                poz++;
        }
        return String.valueOf(poz);
    }

    /**
     * Linear search by id, ignoring letter case; the first match wins and null comes back when
     * nothing matches.
     */
    private ClBaseBankObj findProduct(String id) {
        for (int i = 0, size=products.size(); i <size; i++) {
            if (products.get(i).getId().equalsIgnoreCase(id)) {
                return products.get(i);
            }
        }
        return null;
    }
}
