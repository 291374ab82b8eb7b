/*
 * Shows promo map entries as RecyclerView rows with a logo, a title, an address and offer text,
 * where the entries are either merchants or single offers. setObjects stores a list and picks one
 * row kind for the whole list from its first element. onBindViewHolder then casts every position
 * to that kind and fills the holder, whose views are looked up by id on first access and cached.
 * Each bound row keeps its object as the item view's tag. A list given only to the constructor
 * leaves the kind at 0, and under that kind a row receives only the tag.
 */
package com.pelvolin.solutionbank.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.ClBaseMapObject;
import com.pelvolin.solutionbank.classes.card_features.ClPromoAddress;
import com.pelvolin.solutionbank.classes.card_features.ClPromoMerchant;
import com.pelvolin.solutionbank.classes.card_features.ClPromoOffer;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.bumptech.glide.Glide;

import java.util.List;

public class PromoMarkerInfoAdapter extends RecyclerView.Adapter<PromoMarkerInfoAdapter.PromoMerchantInfoHolder> {

    /**
     * Rows to show. A null list makes getItemCount return 0, and binding then returns early.
     */
    private List<? extends ClPromoAddress> mObjects;
    /**
     * Row kind for the whole list: 1 for merchants, 2 for offers, 0 for anything else. Only
     * setObjectType writes it, from the list's first element.
     */
    private int mObjectsType = 0;
    /**
     * One buffer reused across binds to join a merchant's offer lines. It is cleared before each
     * merchant.
     */
    private StringBuilder mContentBuilder = new StringBuilder();

    public PromoMarkerInfoAdapter(List<? extends ClPromoAddress> merchants) {
        mObjects = merchants;
    }

    @NonNull
    @Override
    public PromoMerchantInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.promo_info_window_item, parent, false);
        return new PromoMerchantInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PromoMarkerInfoAdapter.PromoMerchantInfoHolder holder, int position) {
        // A null list or a position past the end leaves the holder untouched, including its tag.
        if (mObjects == null || position >= mObjects.size()) {
            return;
        }
        ClBaseMapObject object = mObjects.get(position);
        Context context;
        String url;
        // Every element is cast to the kind chosen from the first element, so all elements must be
        // of that same kind.
        switch (mObjectsType) {
            case 1:
                ClPromoMerchant merchant = (ClPromoMerchant) object;
                if (merchant != null) {
                    context = holder.itemView.getContext();

                    // The image is loaded only when the config flag is on and a URL exists; the
                    // assignment inside the condition runs only when the flag is true. Otherwise
                    // the logo is hidden with GONE so the text takes its space.
                    if (Constants.AppConfig.SHOW_PROMO_OBJECT_IMAGES && !TextUtils.isEmpty(url = merchant.getHighestResolutionUrl())) {
                        // fitCenter scales the image to fit the view. A failed load shows the
                        // loading_cards drawable instead.
                        Glide.with(context)
                                .load(url)
                                .crossFade()
                                .fitCenter()
                                .error(R.drawable.loading_cards)
                                .into(holder.getLogoView());
                        holder.getLogoView().setVisibility(View.VISIBLE);
                    } else {
                        holder.getLogoView().setVisibility(View.GONE);
                    }
                    holder.getTitleView().setText(merchant.getName());
                    // Both address lines go into a single string through the
                    // promo_map_address_desc format.
                    holder.getAddressView().setText(context.getString(R.string.promo_map_address_desc, merchant.getAddress1(), merchant.getAddress2()));
                    if (merchant.getOffers() != null) {
                        // Clears the previous merchant's text from the shared buffer.
                        mContentBuilder.setLength(0);
                        for (ClPromoOffer offer : merchant.getOffers()) {
                            if (offer != null) {
                                // Writes one line per non-null offer with its title, start and
                                // end, each line ending in a newline. For example, two offers give
                                // "line1\nline2\n", so the text ends with a newline.
                                mContentBuilder.append(context.getString(R.string.promo_map_offer_desc, offer.getTitle(), offer.getDisplayStartDate(), offer.getDisplayEndDate())).append("\n");
                            }
                        }
                        // Text is set only when at least one offer line was written. Otherwise the
                        // content view keeps the text it already had.
                        if (mContentBuilder.length() > 0) {
                            holder.getContentView().setText(mContentBuilder.toString());
                        }
                    }
                }
                break;
            case 2:
                ClPromoOffer offer = (ClPromoOffer) object;
                if (offer != null) {
                    context = holder.itemView.getContext();

                    if (Constants.AppConfig.SHOW_PROMO_OBJECT_IMAGES && !TextUtils.isEmpty(url = offer.getHighestResolutionUrl())) {
                        Glide.with(context)
                                .load(url)
                                .crossFade()
                                .fitCenter()
                                .error(R.drawable.loading_cards)
                                .into(holder.getLogoView());
                        holder.getLogoView().setVisibility(View.VISIBLE);
                    } else {
                        holder.getLogoView().setVisibility(View.GONE);
                    }
                    holder.getTitleView().setText(offer.getName());
                    holder.getAddressView().setText(context.getString(R.string.promo_map_address_desc, offer.getAddress1(), offer.getAddress2()));
                    // An offer row shows that one offer's title and dates, not a joined list.
                    holder.getContentView().setText(context.getString(R.string.promo_map_offer_desc, offer.getTitle(), offer.getDisplayStartDate(), offer.getDisplayEndDate()));
                }
                break;
        }
        // Stores the bound object on the row view so that code holding the view can read it back.
        holder.itemView.setTag(object);
    }

    @Override
    public int getItemCount() {
        return mObjects != null ? mObjects.size() : 0;
    }

    /**
     * Replaces the list and recomputes the row kind. A null or empty list keeps the previous kind,
     * and notifyDataSetChanged rebinds every row.
     */
    public void setObjects(List<? extends ClPromoAddress> objects) {
        mObjects = objects;
        if (objects != null && !objects.isEmpty()) {
            setObjectType(objects.get(0));
        }
        notifyDataSetChanged();
    }

    private void setObjectType(ClPromoAddress object) {
        // Offer is tested before merchant. Any other type, including null, sets 0.
        if (object instanceof ClPromoOffer) {
            mObjectsType = 2;
        } else if (object instanceof ClPromoMerchant) {
            mObjectsType = 1;
        } else {
            mObjectsType = 0;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Forces a full rebind as soon as the adapter is attached, so the rows reflect the current
        // list.
        notifyDataSetChanged();
    }

    /**
     * Holds one row. Each getter finds its view by id on the first call and caches it, so later
     * binds skip the lookup.
     */
    class PromoMerchantInfoHolder extends RecyclerView.ViewHolder {

        private ImageView mLogoView;
        private TextView mTitleView;
        private TextView mAddressView;
        private TextView mContentView;

        PromoMerchantInfoHolder(@NonNull View itemView) {
            super(itemView);
        }

        public ImageView getLogoView() {
            if (mLogoView == null) {
                mLogoView = itemView.findViewById(R.id.image_logo);
            }
            return mLogoView;
        }

        public TextView getTitleView() {
            if (mTitleView == null) {
                mTitleView = itemView.findViewById(R.id.tv_title);
            }
            return mTitleView;
        }

        public TextView getAddressView() {
            if (mAddressView == null) {
                mAddressView = itemView.findViewById(R.id.tv_address);
            }
            return mAddressView;
        }

        public TextView getContentView() {
            if (mContentView == null) {
                mContentView = itemView.findViewById(R.id.tv_content);
            }
            return mContentView;
        }
    }

}
