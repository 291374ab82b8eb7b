/*
 * Shows the details of one map object passed in through the fragment arguments. newInstance stores
 * the object as a Parcelable, and onCreateView reads it back lazily through getObject. The text
 * views are filled only when the object is a ClPromoOffer, and the distance and each contact row
 * are hidden when their value is empty. Tapping the address passes the object to
 * MapActivity.goToMapObject.
 */
package com.pelvolin.solutionbank.fragments_map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.solutionbank.MapActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.ClBaseMapObject;
import com.pelvolin.solutionbank.classes.card_features.ClPromoOffer;

public class FragmentMapObjectDetails extends FragmentMapBase implements View.OnClickListener {
    /**
     * Bundle key shared by newInstance, which writes it, and getObject, which reads it.
     */
    private static final String ARG_OBJECT = "_arg_object_";

    private TextView mNameView;
    private TextView mAddressView;
    private TextView mDistanceView;
    private TextView mPhoneView;
    private TextView mWebPageView;
    private TextView mEmailView;
    private TextView mOfferView;
    private TextView mMerchantTermsView;
    private TextView mVisaTermsView;

    /**
     * Cache of the argument object, filled on the first getObject call.
     */
    private ClBaseMapObject mObject;

    public FragmentMapObjectDetails() {
    }

    /**
     * The object goes into the arguments Bundle, so the framework can recreate the fragment with
     * it, which is why it must be Parcelable.
     */
    public static FragmentMapObjectDetails newInstance(ClBaseMapObject object) {
        FragmentMapObjectDetails fragment = new FragmentMapObjectDetails();
        Bundle args = new Bundle();
        args.putParcelable(ARG_OBJECT, object);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_object_details, container, false);
        mNameView = (TextView) view.findViewById(R.id.tv_merchant_name);
        mAddressView = (TextView) view.findViewById(R.id.tv_address);
        mDistanceView = (TextView) view.findViewById(R.id.tv_distance);
        mPhoneView = (TextView) view.findViewById(R.id.tv_phone);
        mWebPageView = (TextView) view.findViewById(R.id.tv_webpage);
        mEmailView = (TextView) view.findViewById(R.id.tv_email);
        mOfferView = (TextView) view.findViewById(R.id.tv_offer);
        mMerchantTermsView = (TextView) view.findViewById(R.id.tv_merchant_terms);
        mVisaTermsView = (TextView) view.findViewById(R.id.tv_visa_terms);

        // Objects of any other ClBaseMapObject type leave the views as the layout defines them;
        // instanceof is also false for null.
        if (getObject() != null && getObject() instanceof ClPromoOffer) {
            ClPromoOffer offer = (ClPromoOffer) getObject();

            mNameView.setText(offer.getName());
            mAddressView.setText(getString(R.string.promo_map_address_desc,
                    offer.getAddress1(), offer.getAddress2()));
            // onAttach runs before onCreateView, so mMapInterface is set here; an empty distance
            // hides the view instead of leaving a blank line.
            String distance = offer.getDisplayDistance(mMapInterface.getDeviceLocation());
            if(TextUtils.isEmpty(distance)){
                mDistanceView.setVisibility(View.GONE);
            } else {
                mDistanceView.setText(distance);
            }

            // Each empty contact value hides its whole ll_ container, not just the text view, so
            // the row disappears as a unit.
            if (TextUtils.isEmpty(offer.getRedemptionPhone())) {
                view.findViewById(R.id.ll_phone).setVisibility(View.GONE);
            } else {
                mPhoneView.setText(offer.getRedemptionPhone());
            }

            if (TextUtils.isEmpty(offer.getRedemptionUrl())) {
                view.findViewById(R.id.ll_webpage).setVisibility(View.GONE);
            } else {
                mWebPageView.setText(offer.getRedemptionUrl());
            }

            if (TextUtils.isEmpty(offer.getRedemptionEmail())) {
                view.findViewById(R.id.ll_email).setVisibility(View.GONE);
            } else {
                mEmailView.setText(offer.getRedemptionEmail());
            }

            mOfferView.setText(offer.getOfferCopy());
            mMerchantTermsView.setText(offer.getMerchantTerms());
            mVisaTermsView.setText(offer.getVisaTerms());

            // Only the address is clickable, and only for offers; other objects get no listener.
            mAddressView.setOnClickListener(this);
        }

        return view;
    }

    /**
     * getArguments() must be non-null, so the fragment has to come from newInstance; if the stored
     * object is null, each call reads the Bundle again.
     */
    private ClBaseMapObject getObject(){
        if (mObject == null) {
            mObject = (ClBaseMapObject) getArguments().getParcelable(ARG_OBJECT);
        }
        return mObject;
    }

    /**
     * Casts the host to MapActivity, so this click only works inside that activity.
     */
    @Override
    public void onClick(View v) {
        ((MapActivity) getActivity()).goToMapObject(getObject());
    }
}
