/*
 * Shows a read-only nested list of bank objects, used under an account row, with no clicks or
 * selection. Each row shows an image loaded asynchronously from the object's image URL, the
 * product name, and a description made of the full name and currency. The adapter keeps no icon
 * cache, so every bind with a URL starts a new load.
 */
package com.pelvolin.solutionbank.cards.order_card.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.List;

public class SubitemCardAccAdapter extends RecyclerView.Adapter<SubitemCardAccAdapter.CardSubviewHolder> {

    private List<ClBaseBankObj> mItems;

    public SubitemCardAccAdapter(List<ClBaseBankObj> items) {
        super();
        mItems = items;
    }

    @Override
    public CardSubviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_subview_item, parent, false);
        return new CardSubviewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CardSubviewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A full refresh on attach makes all rows rebind from mItems.
        notifyDataSetChanged();
    }

    class CardSubviewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameView;
        private TextView descView;

        CardSubviewHolder(View v) {
            super(v);

            imageView = (ImageView)v.findViewById(R.id.img_icon);
            nameView = (TextView)v.findViewById(R.id.tv_name);
            descView = (TextView)v.findViewById(R.id.tv_description);
        }

        public void bind(final ClBaseBankObj item) {

            // An item without an image URL starts no load and does not reset the image view.
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                final Context context = imageView.getContext();
                Utils.asyncLoadDrawable(context, item.getImgUrl(), new Utils.AsyncBitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {

                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                        // The callback targets the holder's image view, so a load that finishes
                        // after the holder is rebound still lands on that view.
                        imageView.setImageDrawable(drawable);
                    }
                });
            }

            nameView.setText(item.getProductName());
            // The currency is shown by its enum constant name. For example, full name "Main" with
            // constant X gives "Main, X". getCurrency must not be null.
            descView.setText(String.format("%s, %s", item.getFullName(), item.getCurrency().name()));
        }

    }


}
