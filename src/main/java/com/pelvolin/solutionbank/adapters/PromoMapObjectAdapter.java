/*
 * Lists promo map objects in a RecyclerView in one of two modes fixed at construction. In details
 * mode the given list is shown as is, with name, address, offer dates, distance and a more button.
 * Otherwise the input is reduced to one entry per merchant id, and only the name and arrow show.
 * setObjects builds the shown list and sorts it with a PromoObjectSorter that uses the device
 * location from MapActivityInterface. Rows and their more button carry the bound object as a tag
 * and share one click listener.
 */
package com.pelvolin.solutionbank.adapters;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.card_features.ClBasePromoObject;
import com.pelvolin.solutionbank.classes.card_features.ClPromoAddress;
import com.pelvolin.solutionbank.classes.card_features.ClPromoMerchant;
import com.pelvolin.solutionbank.classes.card_features.ClPromoOffer;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.interfaces.MapActivityInterface;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromoMapObjectAdapter extends RecyclerView.Adapter<PromoMapObjectAdapter.ViewHolder> {

    private MapActivityInterface mMapInterface;
    private View.OnClickListener listener;
    private List<ClPromoMerchant> mPromoObjects;
    private boolean mIsDetails;
    /**
     * Reused for every details bind to build the address and offer text.
     */
    private StringBuilder builder;
    private PromoObjectSorter mSorter;

    public PromoMapObjectAdapter(List<ClPromoMerchant> objects, boolean isDetails, View.OnClickListener listener,
                                 MapActivityInterface mapInterface) {
        this.listener = listener;
        builder = new StringBuilder();
        mIsDetails = isDetails;
        mMapInterface = mapInterface;
        // Must follow the field assignments: setObjects reads the mode, and getSorter asks
        // mMapInterface for the device location.
        setObjects(objects);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.map_object_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Every shown entry is cast to ClPromoOffer for binding, in both modes.
        ClPromoOffer obj = (ClPromoOffer) mPromoObjects.get(position);
        if (mIsDetails) {
            // When this config flag is off, the icon's visibility is left untouched.
            if (Constants.AppConfig.SHOW_PROMO_OBJECT_IMAGES) {
                String logoUrl = obj.getHighestResolutionUrl();
                if (!TextUtils.isEmpty(logoUrl)) {
                    // Glide loads the logo asynchronously and falls back to the loading_cards
                    // drawable on failure; an empty URL hides the icon instead.
                    Glide.with(context)
                            .load(logoUrl)
                            .crossFade()
                            .fitCenter()
                            .error(R.drawable.loading_cards)
                            .into(holder.getIconView());
                    holder.getIconView().setVisibility(View.VISIBLE);
                } else {
                    holder.getIconView().setVisibility(View.GONE);
                }
            }
            holder.getNameView().setText(obj.getName());
            // Clears the text left from the previous row; without this, each bind would append to
            // the text of all earlier rows.
            builder.setLength(0);
            builder.append(context.getString(R.string.promo_map_address_desc, obj.getAddress1(), obj.getAddress2()))
                    .append("\n\t")
                    .append(context.getString(R.string.promo_map_offer_desc, obj.getTitle(),
                                            obj.getDisplayStartDate(), obj.getDisplayEndDate()));
            holder.getAddressView().setText(builder.toString());
            holder.getAddressView().setVisibility(View.VISIBLE);
            // An empty result hides the distance view instead of showing a blank line.
            String distance = obj.getDisplayDistance(mMapInterface.getDeviceLocation());
            if (TextUtils.isEmpty(distance)) {
                holder.getDistanceView().setVisibility(View.GONE);
            }
            else {
                holder.getDistanceView().setText(distance);
                holder.getDistanceView().setVisibility(View.VISIBLE);
            }

            // The tag tells the shared listener which offer the more button belongs to.
            holder.getMoreView().setTag(obj);
            holder.getMoreView().setOnClickListener(listener);
            holder.getMoreView().setVisibility(View.VISIBLE);
        }
        else {
            if (Constants.AppConfig.SHOW_PROMO_OBJECT_IMAGES) {
                String logoUrl = obj.getHighestResolutionUrl();
                if (!TextUtils.isEmpty(logoUrl)) {
                    Glide.with(context)
                            .load(logoUrl)
                            .crossFade()
                            .fitCenter()
                            .error(R.drawable.loading_cards)
                            .into(holder.getIconView());
                    holder.getIconView().setVisibility(View.VISIBLE);
                } else {
                    holder.getIconView().setVisibility(View.GONE);
                }
            }
            holder.getNameView().setText(obj.getName());
            holder.getAddressView().setVisibility(View.GONE);
            holder.getDistanceView().setVisibility(View.GONE);
        }
        // Set in both modes so the shared listener can read the bound object from the clicked row.
        holder.itemView.setTag(obj);
        holder.itemView.setOnClickListener(listener);
        holder.getArrowView().setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list, which details mode keeps when null is passed in, shows no rows.
        return mPromoObjects != null ? mPromoObjects.size() : 0;
    }

    public void setObjects(List<ClPromoMerchant> objects) {
        if (isDetails()) {
            // Details mode keeps the caller's list itself, so the sort below reorders that list in
            // place.
            mPromoObjects = objects;
        }
        else {
            mPromoObjects = new ArrayList<>();
            if (objects != null && !objects.isEmpty()) {
                ClBasePromoObject obj = objects.get(0);
                // group by merchant and keep the first entry of each group
                Map<Long, List<ClPromoMerchant>> values = new HashMap<>();
                // When the first entry is an offer, each entry is grouped by its own merchant id.
                // Otherwise each entry is read as a merchant whose offers are grouped under its
                // id, and merchants with no offers are skipped.
                if (obj instanceof ClPromoOffer) {
                    for (ClBasePromoObject itm : objects) {
                        ClPromoMerchant merchant = (ClPromoMerchant) itm;
                        if (!values.containsKey(merchant.getMerchantId())) {
                            values.put(merchant.getMerchantId(), new ArrayList<>());
                        }
                        values.get(merchant.getMerchantId()).add(merchant);
                    }
                }
                else if (obj != null) {
                    for (ClBasePromoObject itm : objects) {
                        ClPromoMerchant merchant = (ClPromoMerchant) itm;
                        if (merchant.getOffers() != null && !merchant.getOffers().isEmpty()) {
                            if (!values.containsKey(merchant.getMerchantId())) {
                                values.put(merchant.getMerchantId(), new ArrayList<>());
                            }
                            values.get(merchant.getMerchantId()).addAll(merchant.getOffers());
                        }
                    }
                }
                // Keeps the first entry added to each group. For example, offers A1 and A2 of
                // merchant 7 plus B1 of merchant 9 give the rows A1 and B1. HashMap order is
                // arbitrary, but the sort below sets the final order.
                for (Map.Entry<Long, List<ClPromoMerchant>> vals : values.entrySet()) {
                    mPromoObjects.add(vals.getValue().get(0));
                }
            }
        }
        // Null or empty lists are not sorted, but all rows are still refreshed.
        if (mPromoObjects != null && !mPromoObjects.isEmpty()) {
            Collections.sort(mPromoObjects, getSorter());
        }
        notifyDataSetChanged();
    }

    private boolean isDetails() {
        return mIsDetails;
    }

    /**
     * The sorter is created once, with the mode as it is at that time. Later calls only refresh
     * its location, so each sort measures distance from the device's latest position.
     */
    private PromoObjectSorter getSorter() {
        if (mSorter == null) {
            mSorter = new PromoObjectSorter(mMapInterface.getDeviceLocation(), isDetails());
        }
        else {
            mSorter.updateLocation(mMapInterface.getDeviceLocation());
        }
        return mSorter;
    }

    /**
     * Orders promo objects for setObjects; a pair with a null member compares as equal.
     */
    private static class PromoObjectSorter implements Comparator<ClBasePromoObject> {

        private Location mLocation;
        private boolean mIsDetails;

        private PromoObjectSorter(Location location, boolean isDetails) {
            mLocation = location;
            mIsDetails = isDetails;
        }

        @Override
        public int compare(ClBasePromoObject obj1, ClBasePromoObject obj2) {
            if (obj1 != null && obj2 != null) {
                int result;
                // Both distances are recomputed from the stored location on every comparison and
                // sorted ascending. Distances 120 and 300 give -1, so the nearer object comes
                // first.
                if (mIsDetails) {
                    obj1.initDistance(mLocation);
                    obj2.initDistance(mLocation);
                    if (obj1.getDistance() < obj2.getDistance()) {
                        result = -1;
                    } else {
                        result = obj2.getDistance() == obj1.getDistance() ? 0 : 1;
                    }
                }
                else if (obj1 instanceof ClPromoMerchant) {
                    // Outside details mode, the first object's type picks the key: merchants by
                    // name, addresses by first address line, both ignoring case, so "alpha" sorts
                    // before "Beta". Other types compare as equal.
                    result = (((ClPromoMerchant) obj1).getName()).compareToIgnoreCase(((ClPromoMerchant) obj2).getName());
                }
                else if (obj1 instanceof ClPromoAddress){
                    result = (obj1.getAddress1()).compareToIgnoreCase(obj2.getAddress1());
                }
                else {
                    result = 0;
                }
                return result;
            }
            else {
                return 0;
            }
        }

        public void updateLocation(Location location) {
            mLocation = location;
        }
    }

    /**
     * Each child view is looked up on the first call to its getter and then cached, so a recycled
     * holder searches its row once per view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIconView;
        private TextView mNameView;
        private TextView mAddressView;
        private TextView mDistanceView;
        private View mMoreView;
        private View mArrowView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ImageView getIconView() {
            if (mIconView == null) {
                mIconView = itemView.findViewById(R.id.image_icon);
            }
            return mIconView;
        }

        public TextView getNameView() {
            if (mNameView == null) {
                mNameView = itemView.findViewById(R.id.address);
            }
            return mNameView;
        }

        public TextView getAddressView() {
            if (mAddressView == null) {
                mAddressView = itemView.findViewById(R.id.textview);
            }
            return mAddressView;
        }

        public TextView getDistanceView() {
            if (mDistanceView == null) {
                mDistanceView = itemView.findViewById(R.id.distance);
            }
            return mDistanceView;
        }

        public View getMoreView() {
            if (mMoreView == null) {
                mMoreView = itemView.findViewById(R.id.tv_more);
            }
            return mMoreView;
        }

        public View getArrowView() {
            if (mArrowView == null) {
                mArrowView = itemView.findViewById(R.id.image_arrow);
            }
            return mArrowView;
        }
    }
}
