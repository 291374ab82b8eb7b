/*
 * Shows the card's operations as rows, and each tap calls OnFragmentListener.onNextFragment with
 * an operation code and the current card id. The operation id doubles as the view type: 11 and 12
 * get NFC layouts, and other ids get the standard layout with a right-arrow drawable. The holder
 * constructor installs a default tap that sends the operation's own id once a listener and card id
 * exist. Binding then replaces that tap with code 95 for id 12, or code 96 for an NFC row whose
 * card the application data reports as suspended. A tap on the row's image icon sends code 92.
 */
package com.pelvolin.solutionbank.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.classes.ClCardOper;
import com.pelvolin.solutionbank.interfaces.OnFragmentListener;

import java.util.ArrayList;

public class CardOperAdapter extends RecyclerView.Adapter<CardOperAdapter.CardOperHolder> {

    private ArrayList<ClCardOper> arrayList;
    private OnFragmentListener mListener;
    /**
     * Stays null until setCardId is called, and until then the default row tap does nothing.
     */
    private String cardId = null;

    public ArrayList<ClCardOper> getArrayList() {
        return arrayList;
    }

    /**
     * Replacing the list does not notify the adapter; callers must trigger a refresh themselves.
     */
    public void setArrayList(ArrayList<ClCardOper> arrayList) {
        this.arrayList = arrayList;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public CardOperAdapter(ArrayList<ClCardOper> list, OnFragmentListener listener) {
        arrayList = list;
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The same number picks the layout in onCreateViewHolder, e.g. id 12 inflates the gray NFC
        // layout.
        return arrayList.get(position).getId();
    }

    @Override
    public CardOperHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v;

        LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (i == 11) {
            v = inflater.inflate(R.layout.card_oper_item_nfc, viewGroup, false);
        } else if (i == 12) {
            v = inflater.inflate(R.layout.card_oper_item_nfc_gray, viewGroup, false);
        } else {
            v = inflater.inflate(R.layout.card_oper_item, viewGroup, false);
        }

        return new CardOperHolder(v);
    }

    @Override
    public void onBindViewHolder(CardOperHolder holder, int position) {
        ClCardOper clCardOper = arrayList.get(position);
        Context context = holder.txtName.getContext();
        holder.txtName.setText(context.getString(clCardOper.getNameId()));

        // NFC rows get only the left icon, with no right-arrow drawable.
        if (arrayList.get(position).getId() == 11 || arrayList.get(position).getId() == 12) {
            holder.txtName.setCompoundDrawablesWithIntrinsicBounds(clCardOper.getResId(), 0, 0, 0);

            if (arrayList.get(position).getId() == 12) {
                // Replaces the constructor's tap, so id 12 sends 95 without the default's check
                // that cardId is set.
                holder.txtName.setOnClickListener(view -> {
                    mListener.onNextFragment((byte) 95, cardId);
                });
            }

            // Applies only when the layout has the image icon, the operation has a non-empty card
            // id and that card is suspended; set after the id 12 branch, so 96 takes precedence.
            if ((holder.imageView != null) && !clCardOper.getCardId().equals("")
                    && SolutionBankApplication.getAppD8().isCardSuspend(clCardOper.getCardId())) {
                holder.txtName.setOnClickListener(view -> {
                    mListener.onNextFragment((byte) 96, cardId);
                });
            }
        } else {
            holder.txtName.setCompoundDrawablesWithIntrinsicBounds(clCardOper.getResId(), 0, R.drawable.ic_right_action_cover, 0);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    class CardOperHolder extends RecyclerView.ViewHolder {

        TextView txtName;
        ImageView imageView;

        CardOperHolder(View v) {
            super(v);
            txtName = (TextView) v.findViewById(R.id.tv);
            txtName.setOnClickListener((clickedView) -> {
                if (mListener != null && cardId != null) {
                    // getLayoutPosition finds the row currently under the tap, so a recycled
                    // holder sends its current operation's id.
                    ClCardOper clCardOper = arrayList.get(getLayoutPosition());
                    mListener.onNextFragment(clCardOper.getId(), cardId);
                }
            });
            imageView = (ImageView) v.findViewById(R.id.img_icon_s);
            if (imageView != null)
                imageView.setOnClickListener((clickedView) -> {
                    // The icon tap sends 92 without the null checks the row tap makes.
                    mListener.onNextFragment((byte) 92, cardId);
                });
        }


    }
}
