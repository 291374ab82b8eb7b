/*
 * Shows one reissued card as a page with its image, holder name, masked number and expiry date,
 * all taken from the ClReissueCard in the arguments. Each text is hidden when the card lacks it.
 * getCardView hands the CardView to whatever holds these pages through CardViewPageFragment.
 */
package com.pelvolin.solutionbank.cards.order_card.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClReissueCard;
import com.pelvolin.solutionbank.interfaces.CardViewPageFragment;
import com.pelvolin.solutionbank.utils.Utils;

public class ReissueCardPageFragment extends Fragment implements CardViewPageFragment {
	/**
	 * Bundle key for the ClReissueCard.
	 */
	private static final String ARG_PARAM1 = "_id";
	private CardView mCardView;
	private TextView txtName;
	private TextView txtAmount;

	public ReissueCardPageFragment() {
		// Required empty public constructor
	}

	public static ReissueCardPageFragment newInstance(ClReissueCard clCard) {
		ReissueCardPageFragment fragment = new ReissueCardPageFragment();
		Bundle args = new Bundle();
		args.putParcelable(ARG_PARAM1, clCard);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_reissue_card_page, container, false);

		mCardView = (CardView) view.findViewById(R.id.cardView);
		// The maximum elevation is set to 7.2 times the resting elevation. For example, a resting
		// elevation of 2 gives a maximum of 14.4.
		mCardView.setMaxCardElevation(mCardView.getCardElevation()
				* 7.2F);
		ImageView imgCard = (ImageView) view.findViewById(R.id.imageView1);
		txtName = (TextView)view.findViewById(R.id.txtName);
		TextView txtMaskedNumber = (TextView) view.findViewById(R.id.txtMaskedNumber);
		TextView txtDate = (TextView) view.findViewById(R.id.txtDate);
		txtAmount = (TextView)view.findViewById(R.id.txtAmount);
		// Without arguments the views keep whatever the layout set.
		if (getArguments() == null) return view;
		ClReissueCard mCard = getArguments().getParcelable(ARG_PARAM1);
		if (mCard != null) {

			if (TextUtils.isEmpty(mCard.getFullName())) {
				txtName.setVisibility(View.GONE);
			} else {
				txtName.setText(mCard.getFullName());
				txtName.setVisibility(View.VISIBLE);
			}

			// An empty image URL shows the new_card drawable directly and skips the async load.
			if (!TextUtils.isEmpty(mCard.getImgUrl()))
				Utils.asyncLoadDrawable(getActivity(), imgCard, mCard.getImgUrl(), R.drawable.new_card);
			else {
				imgCard.setImageResource(R.drawable.new_card);
			}

			if (!TextUtils.isEmpty(mCard.getCardNumberMasked())) {
				txtMaskedNumber.setText(mCard.getCardNumberMasked());
				txtMaskedNumber.setVisibility(View.VISIBLE);
			} else {
				txtMaskedNumber.setVisibility(View.GONE);
			}
			// An expiry of zero or below is treated as missing and hides the date.
			if (mCard.getExpireDate() > 0) {
				txtDate.setText(mCard.getCardExpireStr());
				txtDate.setVisibility(View.VISIBLE);
			} else {
				txtDate.setVisibility(View.GONE);
			}
			// Asks for a new layout pass after the visibility changes above.
			view.requestLayout();
		}


		return view;
	}

	@Override
	public String getCardId() {
		// Returns null when the fragment has no arguments.
		if(getArguments() != null) {
			return (String) (Object) getArguments().getParcelable(ARG_PARAM1);
		}
		return null;
	}

	@Override
	public CardView getCardView() {
		// Null until onCreateView has run.
		return mCardView;
	}
}
