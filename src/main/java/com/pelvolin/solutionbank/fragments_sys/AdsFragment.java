/*
 * Shows one ClReclama ad. newInstance puts the object in the fragment arguments, and onCreate
 * reads it back into a field. onCreateView then uses that field to load the image with Glide, set
 * the caption and an optional text colour, and open the link in a browser when the info button is
 * tapped. onCreate must therefore run before onCreateView.
 */
package com.pelvolin.solutionbank.fragments_sys;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.units.ClReclama;
import com.pelvolin.solutionbank.utils.Utils;
import com.bumptech.glide.Glide;

public class AdsFragment extends Fragment {
    public static final String ADS_KEY = "ads";
    private ClReclama clReclama;

    /**
     * The object goes into the arguments bundle rather than a constructor, so the framework can
     * restore it when it recreates the fragment.
     */
    public static Fragment newInstance(ClReclama ads) {
        Bundle args = new Bundle();
        args.putParcelable(ADS_KEY, ads);
        AdsFragment f = new AdsFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        clReclama = getArguments().getParcelable(ADS_KEY);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ads_item, container, false);
        ImageView imageView = (ImageView) v.findViewById(R.id.imageView);
        Glide.with(getActivity())
                .load(clReclama.getImageUrl())
                .crossFade()
                .fitCenter()
                .into(imageView);

        TextView textView = (TextView) v.findViewById(R.id.caption);
        textView.setText(clReclama.name);
        // The colour is stored without the leading '#', so it is prefixed here. A null or empty
        // value keeps the colour from the layout. A malformed value makes Color.parseColor throw
        // IllegalArgumentException.
        if (!TextUtils.isEmpty(clReclama.color)) {
            textView.setTextColor(Color.parseColor("#" + clReclama.color));
        }

        v.findViewById(R.id.btnInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read from the field at click time and opened from whichever activity
                // is attached then.
                Utils.startBrowser(getActivity(), clReclama.linkUrl);
            }
        });

        return v;
    }

}
