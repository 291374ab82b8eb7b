/*
 * Shows a single-choice list of card accounts (ClCardShet). Each row is a radio titled with the
 * account id and currency, with a nested list below it of the account's cards and reissued cards,
 * rendered by SubitemCardAccAdapter. A row click is resolved through the position stored as the
 * item view's tag. onClick moves mSelectedPos, rebinds only the previous row and the new row, and
 * then passes the chosen account to the listener. Selection starts empty (NO_POSITION).
 */
package com.pelvolin.solutionbank.cards.order_card.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.interfaces.ViewNavigationListener;

import java.util.ArrayList;
import java.util.List;

public class ExpCardAccAdapter extends RecyclerView.Adapter<ExpCardAccAdapter.ExpCardAccHolder> implements View.OnClickListener {

    private static boolean PRE_SELECTION = false;

    private List<ClCardShet> mItems;
    private ViewNavigationListener<ClCardShet> mViewListener;
    private int mSelectedPos = RecyclerView.NO_POSITION;

    public ExpCardAccAdapter(List<ClCardShet> items, String selectedId, ViewNavigationListener<ClCardShet> viewListener) {
        super();
        mItems = items;
        mViewListener = viewListener;
    }

    @Override
    public ExpCardAccHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exp_card_acc_item, null, false);
        return new ExpCardAccHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExpCardAccHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.bind(mItems.get(position));

        // Unselected rows are unchecked explicitly, because recycled holders keep their old radio
        // state.
        if (position == mSelectedPos || (PRE_SELECTION && mSelectedPos < 0))
            holder.setChecked(true);
        else
            holder.setChecked(false);

    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    public int getSelectedPos() { return mSelectedPos; }

    @Override
    public void onClick(View view) {

        if (view.getTag() == null)
            return;

        // The previous position is kept so that only two rows are rebound instead of the whole
        // list.
        int prvSelectedPos = mSelectedPos;
        mSelectedPos = (int)view.getTag();

        notifyItemChanged(prvSelectedPos);
        notifyItemChanged(mSelectedPos);
        if (mViewListener != null)
            mViewListener.onItemSelected(mItems.get(mSelectedPos));
    }



    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        notifyDataSetChanged();
    }


    class ExpCardAccHolder extends RecyclerView.ViewHolder {

        private AppCompatRadioButton radioView;
        private RecyclerView recyclerView;


        ExpCardAccHolder(View v) {
            super(v);

            radioView = (AppCompatRadioButton)v.findViewById(R.id.rbtn_item);
            // The radio itself ignores taps, so they reach the item view's listener, and the
            // checked state changes only through setChecked.
            radioView.setClickable(false);

            recyclerView = (RecyclerView)v.findViewById(R.id.rv_subitems);
        }

        public void setTitle(CharSequence title) {
            radioView.setText(title);
        }

        public void bind(final ClCardShet item) {

            // The title is built from the account id and the currency constant's name, so
            // getCurrency must not be null.
            setTitle(itemView.getContext().getString(R.string.card_account_w_curr_mask, item.getId(), item.getCurrency().name()));

            // Regular cards are listed first, then reissued cards. A null list from either source
            // is skipped.
            List<ClBaseBankObj> subitems = new ArrayList<>();

            if (item.getArrCards() != null)
                subitems.addAll(item.getArrCards());

            if (item.getArrReissueCards() != null)
                subitems.addAll(item.getArrReissueCards());

            // Each bind builds a new layout manager and adapter for the nested list. The list is
            // hidden when empty, so recycled rows do not show another account's cards.
            if (!subitems.isEmpty()) {
                LinearLayoutManager llManager = new LinearLayoutManager(itemView.getContext());
                llManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(llManager);
                SubitemCardAccAdapter adapter = new SubitemCardAccAdapter(subitems);
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
            } else
                recyclerView.setVisibility(View.GONE);
        }

        public void setChecked(boolean b) { radioView.setChecked(b); }
        public boolean isChecked() { return radioView.isChecked(); }


    }


    /**
     * A linear scan by account id. For example, an id matching the third account returns 2. An
     * empty id, an empty list or no match gives NO_POSITION.
     */
    private int getPosById(String id) {

        if (getItemCount() > 0 && !TextUtils.isEmpty(id))
            for (int i = 0; i < getItemCount(); i++)
                if (mItems.get(i).getId().equals(id))
                    return i;

        return RecyclerView.NO_POSITION;
    }

}
