/*
 * Shows a list of form fields in a RecyclerView, a Next button whose enabled state follows a
 * switch, and a contact link. The fields come from the fragment arguments, are cached in mFields,
 * and are saved to and restored from instance state under the same key. Next calls the presenter's
 * acceptForm with the type and product id from the arguments unless the listener reports demo
 * mode; the contact link asks the listener to move to TYPE_CONTACT_BANK.
 */
package com.pelvolin.solutionbank;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.adapters.NewDepoUserIndfoAdapter;
import com.pelvolin.solutionbank.classes.depo.ClDepoAnceta;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseClientFormFragment<CtrlType extends BaseController, PresenterType extends BaseClientFormPresenter<CtrlType>>
		extends BaseSignedFragment<PresenterType>
		 implements View.OnClickListener, BaseClientFormPresenter.ClientFormInterface
{
	/**
	 * Used both as the argument key and as the saved-state key, so either source fills the same
	 * list.
	 */
	private final static String ARG_CLIENT_FIELDS = "_arg_form_fields";
	private final static String ARG_PRODUCT_ID = "_arg_productId";
	/**
	 * Read in onClick; a missing entry gives 0 from getInt and null from getString.
	 */
	private final static String ARG_TYPE = "_arg_type";

	/**
	 * Passed to onNextFragment when the contact link is tapped.
	 */
	public static final byte TYPE_CONTACT_BANK = 0;

	private List<ClDepoAnceta> mFields;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the cached list on recreation so getFields does not need to reread the
		// arguments.
		if (savedInstanceState != null) {
			mFields = savedInstanceState.getParcelableArrayList(ARG_CLIENT_FIELDS);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.client_form_fragment, container, false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		RecyclerView rvFields = (RecyclerView) v.findViewById(R.id.rv_fields);
		rvFields.setHasFixedSize(true);

		rvFields.setLayoutManager(layoutManager);

		rvFields.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
		rvFields.setAdapter(new NewDepoUserIndfoAdapter(getFields()));

		final Button btnNext = (Button) v.findViewById(R.id.next);
		btnNext.setOnClickListener(this);

		((SwitchCompat) v.findViewById(R.id.swPersonalData)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The listener fires only on changes, so Next's state before the first toggle
				// comes from the layout.
				btnNext.setEnabled(isChecked);
			}
		});

		v.findViewById(R.id.contactBankId).setOnClickListener(this);

		return v;
	}

	@Override
	public void onClick(View v) {
		// Without arguments there is no type, product id or field list, so every click is ignored.
		if (getArguments() == null) return;

		int id = v.getId();
		if(id == R.id.next){
			// When onDemoMode(null) returns true, the form is not submitted.
			if(!mListener.onDemoMode(null))
				getPresenter().acceptForm(getArguments().getInt(ARG_TYPE), getArguments().getString(ARG_PRODUCT_ID));
		} else if (id == R.id.contactBankId) {
			mListener.onNextFragment(TYPE_CONTACT_BANK);
		}

	}

	private List<ClDepoAnceta> getFields(){
		// Reads the arguments only when nothing was restored; returns null if neither source holds
		// a list.
		if(mFields == null && getArguments() != null)
			mFields = getArguments().getParcelableArrayList(ARG_CLIENT_FIELDS);
		return mFields;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// getParcelableArrayList returns an ArrayList, so the cast holds for lists from either
		// source; a null list is stored as null and restored as null.
		outState.putParcelableArrayList(ARG_CLIENT_FIELDS, (ArrayList<? extends Parcelable>) getFields());
	}

}
