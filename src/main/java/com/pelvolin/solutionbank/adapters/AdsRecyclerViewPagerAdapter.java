/*
 * RecyclerView adapter for ad cards: each card shows an image loaded by Glide, a caption in an
 * optional colour, and an info button. Tapping the button passes that ad's link to ClickListener.
 * The list can be replaced through setArrayList, which refreshes every row.
 */
package com.pelvolin.solutionbank.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.units.ClReclama;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import lombok.Getter;

public class AdsRecyclerViewPagerAdapter extends RecyclerView.Adapter<AdsRecyclerViewPagerAdapter.AdsViewHolder> {

    /**
     * Receives the linkUrl of the ad whose info button was tapped.
     */
    public interface ClickListener {
        void onAdsInfoClickListener(String content);
    }

    /**
     * Looks up the image, caption and button views once per inflated row and keeps them for later
     * binds.
     */
    class AdsViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView caption, info;

        AdsViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            caption = itemView.findViewById(R.id.caption);
            info = itemView.findViewById(R.id.btnInfo);
        }
    }

    private ClickListener clickListener;

    public AdsRecyclerViewPagerAdapter(ArrayList<ClReclama> arrayList, ClickListener clickListener) {
        this.arrayList = arrayList;
        this.clickListener = clickListener;
    }

    @Override
    public AdsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent for layout params but not attached; RecyclerView adds the view
        // itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ads_item, viewGroup, false);
        return new AdsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AdsViewHolder adsViewHolder,final int i) {

        final ClReclama reclama = arrayList.get(i);

        // into() replaces any earlier Glide request on the same ImageView, so a recycled row does
        // not show a late image from its previous ad.
        Glide.with(adsViewHolder.itemView.getContext())
                .load(reclama.getImageUrl())
                .crossFade()
                .fitCenter()
                .into(adsViewHolder.image);

        adsViewHolder.caption.setText(reclama.name);
        adsViewHolder.info.setText(reclama.buttonName);
        // The colour is stored without '#', so "FF0000" becomes "#FF0000"; Color.parseColor throws
        // IllegalArgumentException on a malformed value. An empty colour leaves the caption's
        // current colour as it was.
        if (!TextUtils.isEmpty(reclama.color))
            adsViewHolder.caption.setTextColor(Color.parseColor("#" + reclama.color));

        if (clickListener != null) {
            // The lambda captures this position's ClReclama, so each button reports its own link.
            adsViewHolder.info.setOnClickListener(v -> clickListener.onAdsInfoClickListener(reclama.linkUrl));
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Getter
    private ArrayList<ClReclama> arrayList;

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void setArrayList(ArrayList<ClReclama> arrayList) {

        synchronized (arrayList) {
            this.arrayList = arrayList;
            notifyDataSetChanged();
        }
    }

    /**
     * A separate counter from getItemCount, locked on the current list.
     */
    public int getCount() {
        synchronized (arrayList) {
            return arrayList != null ? arrayList.size() : 0;
        }
    }
}
