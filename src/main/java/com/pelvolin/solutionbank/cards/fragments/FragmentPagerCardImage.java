/*
 * A pager page that shows one card image, loaded with Glide from a string kept in the fragment
 * arguments.
 */
package com.pelvolin.solutionbank.cards.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.pelvolin.solutionbank.R;
import com.bumptech.glide.Glide;

public class FragmentPagerCardImage extends Fragment{

    public static final String CARD_IMAGE = "image";

    /**
     * The image string is stored in the arguments, so the page can be recreated by the pager
     * without losing it.
     */
    public static final Fragment newInstance(String image) {
        Bundle args = new Bundle();
        args.putString(CARD_IMAGE, image);
        FragmentPagerCardImage fragment = new FragmentPagerCardImage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_image, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.card_image);
        // The request is tied to the image view's context, and the string from the arguments is
        // passed to Glide as the source to load.
        Glide.with(imageView.getContext())
                .load(getArguments().getString(CARD_IMAGE))
                .into(imageView);
        return view;
    }
}
