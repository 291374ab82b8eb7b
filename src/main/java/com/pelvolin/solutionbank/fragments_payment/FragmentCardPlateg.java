/*
 * Shows a list of payment entries (ClPlateg) in a RecyclerView and acts as the IPay callback for
 * the PlategiAdapter it creates. The list comes from the arguments bundle: a ready list if one was
 * passed, otherwise categories for a code array on the bank object found by KEY_SEL, otherwise
 * that object's full map. The arguments bundle is the shared state: newInstance fills it, every
 * later method reads it, and onRemovePayment writes the chosen id into it so notifyDelete can
 * filter that entry out. Navigation, demo-mode checks and deletion of the entry from the tree are
 * handed to mListener.
 */
package com.pelvolin.solutionbank.fragments_payment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.PlategiAdapter;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCardPriority;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlateg;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.interfaces.IPay;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentCardPlateg extends FragmentBase
		implements IPay {

	/**
	 * Argument keys; all but KEY_DELETE_ID are written in newInstance, while KEY_DELETE_ID is
	 * added at runtime when a delete is confirmed.
	 */
	private static final String KEY_SEL = "_id";
	private static final String KEY_ARR = "_arr";
	private static final String KEY_SEARCH = "_search";
	private static final String KEY_MAP = "_map";
	private static final String KEY_PRIORITY_CARDS = "_priority_cards";
	private static final String KEY_DELETE_ID = "_delete_id";

	/**
	 * selId is always stored, even when null, but the other nullable inputs are left out, and
	 * whether a key exists decides which list source and behaviour are used later; title and image
	 * go to fields, not the bundle.
	 */
	public static FragmentCardPlateg newInstance(String selId, String[] arr,
												 String title,
												 ArrayList<ClPlateg> arrT,
												 String filter,
												 ArrayList<ClCardPriority> priorityCards) {
		FragmentCardPlateg frag = new FragmentCardPlateg();
		Bundle bnd = new Bundle();
		bnd.putString(KEY_SEL, selId);
		if (arr != null) bnd.putStringArray(KEY_ARR, arr);
		if (arrT != null) bnd.putParcelableArrayList(KEY_MAP, arrT);
		if (filter != null) bnd.putString(KEY_SEARCH, filter);
		if (priorityCards != null) bnd.putParcelableArrayList(KEY_PRIORITY_CARDS, priorityCards);
		frag.titleString = title;
		Log.d("M_TAG", "erip title: " + title);
		frag.setArguments(bnd);
		frag.setImgId(R.drawable.pay_and_transfer_cover);
		return frag;

	}

	private PlategiAdapter plategiAdapter;

	public FragmentCardPlateg() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_plateg, container, false);
		Bundle bnd = getArguments();
		// Without arguments the list is left unset and plategiAdapter stays null.
		if (bnd == null) return view;
		RecyclerView rwView = view.findViewById(R.id.lstInfo);
		rwView.setHasFixedSize(true);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		rwView.setLayoutManager(mLayoutManager);
		rwView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

		// KEY_MAP wins over KEY_ARR; obj is only needed by the other two branches, which fetch the
		// list from it.
		ClBaseBankObj obj = getMainSys().findObjByCode(bnd.getString(KEY_SEL));

		if (bnd.containsKey(KEY_MAP)) {
			ArrayList<ClPlateg> arr = bnd.getParcelableArrayList(KEY_MAP);
			plategiAdapter = new PlategiAdapter(arr, this);
		} else if (bnd.containsKey(KEY_ARR)) {
			ArrayList<ClPlateg> arr = obj.getCategoriesForUsluga(bnd.getStringArray(KEY_ARR));
			plategiAdapter = new PlategiAdapter(arr, this);
		}
		else {
			ArrayList<ClPlateg> arr = obj.getMapPUslug();
			plategiAdapter = new PlategiAdapter(arr, this);
		}

		rwView.setAdapter(plategiAdapter);
		return view;
	}

	/**
	 * True for the top-level list, meaning no code array was passed.
	 */
	public boolean isFirst() {
		Bundle bnd = getArguments();
		return bnd != null && !bnd.containsKey(KEY_ARR);
	}

	public String getProductId() {
		Bundle bnd = getArguments();
		if (bnd == null) return null;
		return bnd.getString(KEY_SEL);
	}

	public String[] getArr() {
		Bundle bnd = getArguments();
		if (bnd == null) return null;
		return bnd.getStringArray(KEY_ARR);
	}

	public boolean isSearch() {

		Bundle bnd = getArguments();
		return bnd != null && bnd.containsKey(KEY_SEARCH);

	}

	// Shows a delete menu for a payment and removes it from the payment tree on confirmation
	@Override
	public void onRemovePayment(View view, ClPlateg clPlateg){
		// Deletion is only offered when priority cards were passed; the first card's product id
		// identifies where the payment is removed from.
		Bundle bnd = getArguments();
		if (bnd == null) return;

		ArrayList<ClCardPriority> priorityCards = bnd.getParcelableArrayList(KEY_PRIORITY_CARDS);

		if (priorityCards == null) return;

		PopupMenu popup = new PopupMenu(view.getContext(), view);
		popup.inflate(R.menu.menu_del);
		popup.setOnMenuItemClickListener(item -> {
			// In demo mode the menu item does nothing and the click is not consumed.
			if (mListener.onDemoMode(null)) return false;
			switch (item.getItemId()) {
				case R.id.itemDel: {

					View viewFromALD = LayoutInflater
							.from(getContext())
							.inflate(R.layout.dlg_vertical_btns, null);

					TextView message = viewFromALD.findViewById(R.id.message);
					TextView positiveButton = viewFromALD.findViewById(R.id.btnPositive);
					TextView cancelButton = viewFromALD.findViewById(R.id.btnNegative);


					message.setText(getString(R.string.delete_payment_question, clPlateg.getName()));

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
					alertDialogBuilder.setView(viewFromALD);
					AlertDialog alertDialog = alertDialogBuilder.create();
					positiveButton.setOnClickListener(v -> {
						// Perform positive action

						bnd.putString(KEY_DELETE_ID, clPlateg.getId());

						mListener.deletePaymentFromPaymentTree(clPlateg, priorityCards.get(0).getProductId());

						alertDialog.dismiss();


					});

					cancelButton.setOnClickListener(view1 -> {
						// Perform cancel action
						alertDialog.dismiss();
					});

					alertDialog.show();

					return true;
				}
				default:
					return false;
			}
		});

		popup.show();
	}

	/**
	 * Rebuilds the list from the same source onCreateView used, drops entries whose id equals the
	 * stored delete id ignoring case, and shows the new list; for ids A, B, C and stored id "b"
	 * the new list is A, C.
	 */
	public void notifyDelete() {
		Bundle bnd = getArguments();
		if (bnd == null) return;

		ClBaseBankObj obj = getMainSys().findObjByCode(bnd.getString(KEY_SEL));
		ArrayList<ClPlateg> arrayList;
		String id =bnd.getString(KEY_DELETE_ID);
		if (bnd.containsKey(KEY_MAP)) {
			arrayList = bnd.getParcelableArrayList(KEY_MAP);
		} else if (bnd.containsKey(KEY_ARR)) {
			arrayList = obj.getCategoriesForUsluga(bnd.getStringArray(KEY_ARR));
		}
		else {
			arrayList = obj.getMapPUslug();
		}

		ArrayList<ClPlateg> newList = new ArrayList<>();

		// With nothing to filter it returns without updating the adapter or showing the success
		// message.
		if(arrayList == null || arrayList.isEmpty()){
			return;
		}

		for (ClPlateg clPlateg : arrayList) {
			if(!clPlateg.getId().equalsIgnoreCase(id)){
				newList.add(clPlateg);
			}
		}

		String[] dataCodes = null;
		if (bnd.containsKey(KEY_ARR)) {
			dataCodes = bnd.getStringArray(KEY_ARR);
		}

		// Only the KEY_ARR source is written back into the bank object's tree; the other sources
		// only change what the adapter shows.
		if (dataCodes != null) {
			obj.getPlateg(dataCodes).setMapTree(newList);
		}
		plategiAdapter.setArrayList(newList);
		DialogManager.showAlertMessage(requireContext(), getString(R.string.payment_is_deleted), getString(R.string.success_cry));

		// Once the last entry is removed the screen is left, since nothing would remain to show.
		if (newList.isEmpty() && getActivity() != null) {
			getActivity().onBackPressed();
		}

	}

	@Override
	public void onNextStep(ClPlateg clPlateg) {
		// Selection is ignored during action mode and in demo mode; otherwise the product code,
		// optional code array, chosen entry and optional search filter are forwarded.
		if (isActionMode()) return;
		if (getMainSys() == null) return;

		if (mListener.onDemoMode(null)) return;

		Bundle bnd = getArguments();
		if (bnd == null) return;
		mListener.onNextFragment(bnd.getString(KEY_SEL), bnd.containsKey(KEY_ARR) ? bnd.getStringArray(KEY_ARR) : null,
				clPlateg, bnd.containsKey(KEY_SEARCH) ? bnd.getString(KEY_SEARCH) : null);
	}

	/**
	 * Action mode is never started on a search result and only starts when at least one entry is
	 * marked exclude; the listener is told first, then the adapter redraws in selection mode.
	 */
	@Override
	public void onStartActionMode() {
		Bundle bnd = getArguments();
		if (bnd == null) return;
		if (isActionMode()) return;
		if (plategiAdapter == null) return;
		if (bnd.containsKey(KEY_SEARCH)) return;

		int sCount = plategiAdapter.getArrayList().size();
		for (int i = 0; i < sCount; i++) {
			if (plategiAdapter.getArrayList().get(i).isExclude()) {
				mListener.onNextFragment((byte) 1);
				plategiAdapter.setActMode(true);
				plategiAdapter.notifyDataSetChanged();
				return;
			}
		}

	}

	public void stopActionMode() {
		plategiAdapter.setActMode(false);
		plategiAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns the id of the first entry that is both exclude and checked, so the list holds at
	 * most one id because of the break; null is returned instead of an empty list.
	 */
	public List<String> onGetArrForDel() {
		Bundle bnd = getArguments();
		if (bnd == null) return null;
		if (!isActionMode()) return null;
		if (plategiAdapter == null) return null;
		int sCount = plategiAdapter.getArrayList().size();
		List<String> a = null;
		for (int i = 0; i < sCount; i++) {
			if (plategiAdapter.getArrayList().get(i).isExclude()
					&& plategiAdapter.getArrayList().get(i).isChecked()) {
				if (a == null) a = new ArrayList<>();
				a.add(plategiAdapter.getArrayList().get(i).getId());
				break;
			}
		}
		if (a != null && a.size() > 0) {
			return a;
		}
		return null;
	}
}
