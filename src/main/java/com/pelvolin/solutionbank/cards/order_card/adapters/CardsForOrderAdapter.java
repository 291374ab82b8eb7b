/*
 * Shows a single-choice list of orderable card products (ValueRestriction), each row with an icon,
 * a name and an optional "virtual" label. Every bound row stores its position as the item view's
 * tag and uses the adapter as its click listener. onClick turns that tag into mSelectedPos,
 * reports the item to the listener and rebinds all rows, so only the new position is shown
 * checked. Icons loaded from an item's URL are cached in mIcons by type code, so later binds of
 * the same type reuse the drawable instead of loading it again.
 */
package com.pelvolin.solutionbank.cards.order_card.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.order_card.model.ValueRestriction;
import com.pelvolin.solutionbank.interfaces.ViewNavigationListener;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardsForOrderAdapter extends RecyclerView.Adapter<CardsForOrderAdapter.CardOrderHolder> implements View.OnClickListener {

    /**
     * When true, rows are also checked while nothing is selected yet. It is false and is not
     * changed here.
     */
    private static boolean PRE_SELECTION = false;

    private List<ValueRestriction> mItems;
    private ViewNavigationListener<ValueRestriction> mViewListener;
    private Map<Integer, Drawable> mIcons;
    private int mSelectedPos = RecyclerView.NO_POSITION;

    public CardsForOrderAdapter(List<ValueRestriction> items, ViewNavigationListener<ValueRestriction> viewListener) {
        super();
        mItems = items;
        mViewListener = viewListener;
    }



    @Override
    public CardOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_for_order_item, parent, false);
        return new CardOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(final CardOrderHolder holder, int position) {
        // onClick reads this tag to know which position was tapped.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.bind(mItems.get(position));

        // Rows other than the selected one are unchecked explicitly, because recycled holders keep
        // their old radio state.
        if (position == mSelectedPos || (PRE_SELECTION && mSelectedPos < 0)) {
            holder.setChecked(true);
            onClick(holder.imageView);
        } else
            holder.setChecked(false);


    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    public int getSelectedPos() { return mSelectedPos; }
    /**
     * This only stores and returns the position. No rows are refreshed, so the caller must trigger
     * a rebind to show the change.
     */
    public int setSelectedPos(int pos) { mSelectedPos = pos; return mSelectedPos; }

    @Override
    public void onClick(View view) {

        if (view.getTag() == null)
            return;

        // Rebinding every row clears the previous checked radio. For example, tapping row 2 while
        // row 0 was selected leaves only row 2 checked.
        mSelectedPos = (int)view.getTag();
        if (mViewListener != null)
            mViewListener.onItemSelected(mItems.get(mSelectedPos));

        notifyDataSetChanged();
    }



    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A full refresh on attach makes all rows rebind against the current selection.
        notifyDataSetChanged();
    }


    class CardOrderHolder extends RecyclerView.ViewHolder {

        private AppCompatRadioButton radioView;
        private ImageView imageView;
        private TextView textView;
        private TextView descView;


        CardOrderHolder(View v) {
            super(v);

            radioView = (AppCompatRadioButton)v.findViewById(R.id.rbtn_item);
            imageView = (ImageView)v.findViewById(R.id.img_icon);
            textView = (TextView)v.findViewById(R.id.tv_title);
            descView = (TextView)v.findViewById(R.id.tv_description);
        }

        public void bind(final ValueRestriction item) {

            // The cached drawable for this type code is used first. A URL load happens only when
            // nothing is cached, and only if the item has a URL.
            final Drawable icon = getIcon(item.getTypeCode());
            if (icon != null)
                imageView.setImageDrawable(icon);
            else if (!TextUtils.isEmpty(item.getURL())){
                final Context context = imageView.getContext();
                Utils.asyncLoadDrawable(context, item.getURL(), new Utils.AsyncBitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {

                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);

                        imageView.setImageDrawable(drawable);
                        // The map is created lazily on the first loaded icon. Because it is keyed
                        // by type code, items that share a type code share one icon.
                        if (mIcons == null)
                            mIcons = new HashMap<>();
                        mIcons.put(item.getTypeCode(), drawable);
                    }
                });
            }

            textView.setText(item.getCardName());

            // The "virtual card" line is hidden for other items, so recycled rows do not keep the
            // label.
            if (item.isVirtual()) {
                descView.setText(R.string.virtual_card);
                descView.setVisibility(View.VISIBLE);
            } else
                descView.setVisibility(View.GONE);

        }


        public void setChecked(boolean b) { radioView.setChecked(b); }
        public boolean isChecked() { return radioView.isChecked(); }
    }



    /**
     * Returns null when the cache does not exist yet or holds nothing for this code.
     */
    private Drawable getIcon(int drawableCode) {
        return mIcons != null ? mIcons.get(drawableCode) : null;
    }
}
