/*
 * Builds the screen for ordering a new card or reordering an existing one, from an OrderInfo and
 * an optional list of bank divisions kept in the fragment arguments. If a divisions list was
 * supplied, a different layout is used and a division picker is turned on. Order type 99 takes the
 * reorder branch, which looks up the user's existing card, and type 0 shows extra compliance
 * switches. Pressing next checks, in turn, the visible agreement switches, the payment password,
 * the division choice and the code field, and only then passes the filled OrderInfo to
 * CardOrderPresenter. A division picked through the presenter comes back via onValueSelected and
 * is written into the cached OrderInfo.
 */
package com.pelvolin.solutionbank.cards.order_card.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.order_card.model.OrderCardFilial;
import com.pelvolin.solutionbank.cards.order_card.model.OrderInfo;
import com.pelvolin.solutionbank.cards.order_card.presenter.CardOrderPresenter;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCodeField;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayFieldNew;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.deposits.BankDivisionModel;
import com.pelvolin.solutionbank.deposits.SelectDivisionPresenter;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.Utils;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentCardOrder extends BaseSignedFragment<CardOrderPresenter> implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, CardOrderPresenter.CardOrderInterface,
        SelectDivisionPresenter.SelectionCallback<Long> {
	/**
	 * Bundle key for the OrderInfo. It is public so other screens can build the same arguments.
	 */
	public static final String ORDER_INFO = "order_info";
	private static final String ARG_DIVISIONS = "arg_divisions";
	private SwitchCompat rewardCheckbox;
	private SwitchCompat offerCheckbox;
	private SwitchCompat notPublicPerson;
	private SwitchCompat notUSAResident;
	private Button btnNext;
	private ClCodeField codeField;
	private EditText codeEdit;
	/**
	 * The user's existing card whose id matches the order's card id. It is looked up only for
	 * order type 99.
	 */
	private ClCard virtualCard;
	/**
	 * Filled lazily by getOrderInfo. The pay password and chosen division are set on this same
	 * instance, so the values persist until submit.
	 */
	private OrderInfo orderInfo;
	private TextInputLayout mDivisionLayout;
	private TextView mDivisionView;
	private TextView tvReward;
	private View mContentView;
	private View mChildFragmentView;

	/**
	 * Null when no division list was passed, and that null is what makes isVirtualCard return
	 * false.
	 */
	private List<BankDivisionModel> mDivisions;

	/**
	 * The divisions list is cast to ArrayList, so callers must pass an ArrayList or null. A null
	 * list is stored as null, which selects the ordinary order layout.
	 */
	public static FragmentCardOrder newInstance(OrderInfo orderInfo, List<BankDivisionModel> divisions) {
		FragmentCardOrder ret = new FragmentCardOrder();
		Bundle args = new Bundle();
		args.putParcelable(ORDER_INFO, orderInfo);
		args.putParcelableArrayList(ARG_DIVISIONS, (ArrayList) divisions);
		ret.setArguments(args);
		// Arguments are set before getTitle runs because getTitle reads the OrderInfo from them to
		// choose between the reorder and order titles.
		ret.setTitle(ret.getTitle());
		ret.setImgId(R.drawable.ic_newcard);
		return ret;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Both branches below look up the same view ids in whichever layout was inflated here.
		final View view = inflater.inflate(isVirtualCard() ? R.layout.order_virtual_card_fragment : R.layout.fragment_order_card, container, false);
		mContentView = view.findViewById(R.id.ll_content);
		mChildFragmentView = view.findViewById(R.id.fl_child);
		ImageView cardImage = (ImageView) mContentView.findViewById(R.id.card_image);
		rewardCheckbox = (SwitchCompat) view.findViewById(R.id.reward_checkbox);
		offerCheckbox = (SwitchCompat) view.findViewById(R.id.offer_checkbox);
		notUSAResident = (SwitchCompat) view.findViewById(R.id.sw_usa_resident);
		notPublicPerson = (SwitchCompat) view.findViewById(R.id.sw_public_person);
		btnNext = (Button) view.findViewById(R.id.btnNext);
		tvReward = (TextView) view.findViewById(R.id.tvReward);
		// For type 99 every card of the user is scanned. If more than one card shares the order's
		// card id, the last one found is kept.
		if (getOrderInfo().getType() == 99) {
			for (ClCard card : getMainSys().getArrCard()) {
				if (card.getId().equals(getOrderInfo().getCardId()))
					virtualCard = card;
			}
			TextView name = (TextView) mContentView.findViewById(R.id.name);
			if (virtualCard.getCardName() != null) {
				name.setText(virtualCard.getCardName() + ", " + virtualCard.getCurrName());
			} else
				name.setText("");
			// The code field draws the password input into its container. codeEdit is the edtName
			// field inside it, and onClick reads it on submit.
			codeField = new ClCodeField();
			LinearLayout payField = (LinearLayout) view.findViewById(R.id.code_field_container);
			codeField.drawControl(LayoutInflater.from(getActivity()), payField, getMainSys().getUser().isPassExists(), mListener);
			codeEdit = (EditText) payField.findViewById(R.id.edtName);
			initCardholder(inflater, (LinearLayout) mContentView.findViewById(R.id.container));
			notUSAResident.setVisibility(View.GONE);
			notPublicPerson.setVisibility(View.GONE);
			offerCheckbox.setOnCheckedChangeListener(this);
			offerCheckbox.setVisibility(View.VISIBLE);
			tvReward.setText(Utils.getHtmlText(getString(R.string.reward_agreement)));
			tvReward.setMovementMethod(LinkMovementMethod.getInstance());
			rewardCheckbox.setOnCheckedChangeListener(this);
			// The button is always enabled, and all validation is done in onClick.
			btnNext.setEnabled(true);
			btnNext.setText(R.string.reorder_card_button);
			btnNext.setOnClickListener(this);
			// The card picture is loaded from the existing card's image URL, and the new_card
			// drawable is shown if loading fails.
			Glide.with(getActivity())
					.load(virtualCard.getImgUrl())
					.crossFade()
					.fitCenter()
					.error(R.drawable.new_card)
					.into(cardImage);
		} else {

			// A non-empty type URL is loaded. A missing card type loads an empty URL with the
			// new_card fallback. A type whose URL is empty makes no load call, so the image keeps
			// what the layout set.
			if (getOrderInfo().getOrderCardType() != null && !TextUtils.isEmpty(getOrderInfo().getOrderCardType().getURL())) {
				Utils.asyncLoadDrawable(getActivity(), cardImage, getOrderInfo().getOrderCardType().getURL(), R.drawable.new_card);
			}
			else if (getOrderInfo().getOrderCardType() == null) {
				Utils.asyncLoadDrawable(getActivity(), cardImage, "", R.drawable.new_card);
			}
			TextView name = (TextView) mContentView.findViewById(R.id.name);

			// The name is the card name followed by the name of the enumCurrency constant.
			// getContractCurrency must equal a constant name, or valueOf throws
			// IllegalArgumentException.
			if(getOrderInfo().getOrderCardType() != null && getOrderInfo().getOrderCardType().getCardName() != null)
				name.setText(String.format("%s %s", getOrderInfo().getOrderCardType().getCardName(), enumCurrency.valueOf(getOrderInfo().getOrderCardType().getContractCurrency()).name()));
			else
				name.setText("");
			initCardholder(inflater, (LinearLayout) mContentView.findViewById(R.id.container));
			btnNext.setEnabled(true);
			btnNext.setText(getOrderInfo() != null && getOrderInfo().isCardReOrder() ? R.string.reorder_card_button : R.string.order_card_button);
			btnNext.setOnClickListener(this);
			codeField = new ClCodeField();
			LinearLayout payField = (LinearLayout) view.findViewById(R.id.code_field_container);
			codeField.drawControl(LayoutInflater.from(getActivity()), payField, getMainSys().getUser().isPassExists(), mListener);
			codeEdit = (EditText) payField.findViewById(R.id.edtName);
			// The warning stays only when the card name contains PLATINUM in any case. For
			// example, "Gold platinum" keeps it, while "Gold" or a missing name hides it.
			if (getOrderInfo().getOrderCardType() == null
					|| getOrderInfo().getOrderCardType().getCardName() == null
					|| !getOrderInfo().getOrderCardType().getCardName().toUpperCase().contains("PLATINUM")) {
				mContentView.findViewById(R.id.tv_platinum_warn).setVisibility(View.GONE);
			}

			// Type 0 swaps the offer switch for the US-resident and public-person switches.
			// onClick decides which switches are required from their visibility, so these settings
			// also choose the checks made on submit.
			if (getOrderInfo() != null && getOrderInfo().getType() == 0) {
				offerCheckbox.setVisibility(View.GONE);
				notUSAResident.setOnCheckedChangeListener(this);
				notUSAResident.setVisibility(View.VISIBLE);
				notPublicPerson.setOnCheckedChangeListener(this);
				notPublicPerson.setVisibility(View.VISIBLE);
				tvReward.setText(Utils.getHtmlText(getString(R.string.reward_agreement_new)));
			} else {
				notUSAResident.setVisibility(View.GONE);
				notPublicPerson.setVisibility(View.GONE);
				offerCheckbox.setOnCheckedChangeListener(this);
				offerCheckbox.setVisibility(View.VISIBLE);
				tvReward.setText(Utils.getHtmlText(getString(R.string.reward_agreement)));
			}

			tvReward.setMovementMethod(LinkMovementMethod.getInstance());
			rewardCheckbox.setOnCheckedChangeListener(this);

			// The division picker exists only in the virtual-card layout. The saved division is
			// restored, and -1 leaves the field empty.
			if (isVirtualCard()) {
				mDivisionLayout = (TextInputLayout) mContentView.findViewById(R.id.til_division);
				mDivisionView = (TextView) mDivisionLayout.findViewById(R.id.tv_division);
				mDivisionView.setOnClickListener(this);
				if (getOrderInfo().getOrderCardFilial() != null) {
					setDivisionValue(getOrderInfo().getOrderCardFilial().getId());
				} else {
					setDivisionValue(-1);
				}
			}
		}

		return view;
	}

	@Override
	public void onClick(View v) {
		// Each check below stops at the first failure, so the user sees one alert per press.
		switch (v.getId()) {
			case R.id.btnNext:
				// The reward agreement is always required. Only the alert text differs between a
				// reorder and a new order.
				if (!rewardCheckbox.isChecked())
					if (getOrderInfo() != null && getOrderInfo().isCardReOrder()) {
						DialogManager.showAlertMessage(getActivity(), R.string.to_reorder_card_compliance, R.string.to_open_card_error_title);
					} else {
						DialogManager.showAlertMessage(getActivity(), R.string.to_open_card_compliance, R.string.to_open_card_error_title);
					}
				else if (!notUSAResident.isChecked() && notUSAResident.getVisibility() == View.VISIBLE)
					DialogManager.showAlertMessage(getActivity(), R.string.to_open_card_usa_resident);
				else if (!offerCheckbox.isChecked() && offerCheckbox.getVisibility() == View.VISIBLE)
					DialogManager.showAlertMessage(getActivity(), R.string.to_open_card_usa_resident);
				else if (!notPublicPerson.isChecked() && notPublicPerson.getVisibility() == View.VISIBLE)
					DialogManager.showAlertMessage(getActivity(), R.string.to_open_card_public_person);
				else if (!getMainSys().getUser().isPassExists())
					getController().setUpPayPass();
				else {
					// Checked before the code field, so a missing division marks its field and
					// still lets tstFiled report on the code field.
					boolean isDataValid = true;
					// Virtual-card orders cannot be sent without a division. The error text is the
					// lowercased select_division string.
					if (isVirtualCard() && getOrderInfo().getOrderCardFilial() == null) {
						isDataValid = false;
						mDivisionLayout.setError(getString(R.string.select_division).toLowerCase());
						mDivisionLayout.requestFocus();
					}

					// The password is read and then cleared from the field before the request is
					// sent, so it does not stay on screen.
					if (codeField.tstFiled() && isDataValid) {
						String pass = codeEdit.getText().toString();
						codeEdit.setText("");

						// A type 99 reorder copies currency code, contract number and the card
						// account's product code, or an empty string if that code is null, from
						// the existing card into OrderInfo.
						if (getOrderInfo().getType() == 99) {
							getOrderInfo().setPayPass(pass);
							OrderInfo info = getOrderInfo();
							if (virtualCard != null) {
								info.setCurrencyCode(virtualCard.getCurrency().getCode());
								info.setContractNumber(virtualCard.getContractNumber());
								info.setContractKind(getMainSys().findCardAccountByCardId(getOrderInfo().getCardId()).getProductCode() != null ? getMainSys().findCardAccountByCardId(getOrderInfo().getCardId()).getProductCode() : "");
							}

							// The reorder goes to its own presenter call, while every other type
							// goes through orderCard below.
							getPresenter().reorderVirtualCard(info);
						}
						else {
							getOrderInfo().setPayPass(pass);
							getPresenter().orderCard(getOrderInfo());
						}

					}
				}
				break;
			case R.id.tv_division:
				// Opens the division selection with the current division id, or -1 if none is set.
				// The chosen id comes back through onValueSelected.
				getPresenter().selectDivision(getDivisions(), getOrderInfo().getOrderCardFilial() != null ? getOrderInfo().getOrderCardFilial().getId() : -1);
				break;
		}

	}

	/**
	 * Switch changes are not acted on here. onClick reads isChecked directly when next is pressed.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}


	@Override
	public int getTitle() {
		// Also called from newInstance and onSelectionClosed, so the title follows the reorder
		// flag in OrderInfo.
		if (getOrderInfo() != null && getOrderInfo().isCardReOrder())
			return R.string.reorder_card_title;
		return R.string.order_card_title;
	}

	@Override
	protected CardOrderPresenter initPresenter() {
		return new CardOrderPresenter(getController().getOrderCardController(), this);
	}

	@Override
	public void onValueSelected(Long value) {
		setDivisionValue(value);
	}

	@Override
	public View getParentFragmentContentView() {
		// The inflated content container. It is null until onCreateView has run.
		return mContentView;
	}

	@Override
	public View getChildFragmentContentView() {
		// The child-fragment container from the inflated layout. It is null until onCreateView has
		// run.
		return mChildFragmentView;
	}

	@Override
	public void onSelectionClosed() {
		// Sets the screen title and icon again once the division selection closes.
		setTitle(getTitle());
		setImgId(R.drawable.ic_newcard);
	}

	/**
	 * Reads the arguments only once. After that, every caller shares the same mutable instance.
	 */
	private OrderInfo getOrderInfo() {
		if (orderInfo == null)
			orderInfo = getArguments().getParcelable(ORDER_INFO);
		return orderInfo;
	}

	/**
	 * Finds the name to print on the card. The user's own cardholder name is tried first. After
	 * that come the beneficiary of the card with the order's card id, and then, only while the
	 * name is still null, the first card or first reissue card of the order's card account. A
	 * read-only field is drawn only if a non-empty name is found.
	 */
	private void initCardholder(LayoutInflater inflaterm, LinearLayout container) {
		String cardholder;
		String paySystem ="";
		if (getOrderInfo().getOrderCardType() != null) {
			paySystem = getOrderInfo().getOrderCardType()
					.getPaySystem();
		}
		// The flag passed to getCardholder is true only for a virtual card whose non-empty pay
		// system contains the fixed substring and does not contain "maestro", compared in lower
		// case.
		cardholder = getMainSys().getUser().getCardholder(!TextUtils.isEmpty(paySystem) && isVirtualCard() && paySystem.toLowerCase().contains("белкарт") && !paySystem.toLowerCase().contains("maestro"));
		if (TextUtils.isEmpty(cardholder)) {
			if (!TextUtils.isEmpty(getOrderInfo().getCardId())) {
				ClCard card = getMainSys().findCardbyId(getOrderInfo().getCardId());
				if (card != null)
					cardholder = card.getBeneficiaryName();
			}
			if (cardholder == null && !TextUtils.isEmpty(getOrderInfo().getCardAccId())) {
				ClCardShet cardShet = getMainSys().findCardSbyId(getOrderInfo().getCardAccId());
				if (cardShet != null)
					if (cardShet.getArrCards() != null && !cardShet.getArrCards().isEmpty()) {
						cardholder = cardShet.getArrCards().get(0).getBeneficiaryName();
					} else if (cardShet.getArrReissueCards() != null && !cardShet.getArrReissueCards().isEmpty()) {
						cardholder = cardShet.getArrReissueCards().get(0).getOwner();
					}

			}
		}
		if (!TextUtils.isEmpty(cardholder)) {
			ClPayFieldNew cpfn = new ClPayFieldNew();
			cpfn.setEdit(false);
			cpfn.setType("S");
			cpfn.setName(getString(R.string.name_on_card));
			cpfn.setValue(cardholder);
			cpfn.drawControl(inflaterm, container, mListener);
		}
	}

	/**
	 * Cached after the first read from arguments. It stays null if the arguments hold no list.
	 */
	public List<BankDivisionModel> getDivisions() {
		if (mDivisions == null && getArguments() != null) {
			mDivisions = getArguments().getParcelableArrayList(ARG_DIVISIONS);
		}
		return mDivisions;
	}

	/**
	 * A negative id, a missing list or an unmatched id changes nothing. A match clears the error,
	 * shows the address and stores a new OrderCardFilial. For example, id 5 matching a model gives
	 * a filial built from 5 and that model's name and address.
	 */
	private void setDivisionValue(long divisionId) {
		if (divisionId >= 0 && getDivisions() != null) {
			for (BankDivisionModel model : getDivisions()) {
				if (model.getId() == divisionId) {
					mDivisionLayout.setError(null);
					mDivisionView.setText(model.getAddress());
					getOrderInfo().setOrderCardFilial(new OrderCardFilial(model.getId(), model.getName(), model.getAddress()));
					return;
				}
			}
		}
	}

	/**
	 * Any supplied list counts, even an empty one, so an empty list still selects the virtual-card
	 * layout.
	 */
	private boolean isVirtualCard() {
		return getDivisions() != null;
	}
}
