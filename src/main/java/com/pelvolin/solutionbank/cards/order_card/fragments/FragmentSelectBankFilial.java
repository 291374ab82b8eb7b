/*
 * Lets the user pick a bank branch for a card order. The branch list is parsed from the order's
 * JSON attributes and shown in a RecyclerView that tracks one selected position. On next, the
 * chosen branch is stored in OrderInfo and the order card screen opens. The selected position
 * survives recreation through the saved state, while the list itself is rebuilt from the arguments
 * each time the view is created.
 */
package com.pelvolin.solutionbank.cards.order_card.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.MapActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.order_card.adapters.OrderCardFilialAdapter;
import com.pelvolin.solutionbank.cards.order_card.model.OrderCardFilial;
import com.pelvolin.solutionbank.cards.order_card.model.OrderInfo;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSelectBankFilial extends BaseTypizedFragment<MapActivity, ScreenManager, BaseController<MapActivity, ScreenManager>, BasePresenter> implements View.OnClickListener {
	public static final String ORDER_INFO = "order_info";
	/**
	 * Holds the selected row. onClick and onSaveInstanceState read that position from it.
	 */
	OrderCardFilialAdapter filialAdapter;
	/**
	 * Stays null if the order JSON cannot be parsed.
	 */
	private List<OrderCardFilial> filials;
	private OrderInfo orderInfo;


	public static FragmentBase newInstance(OrderInfo orderInfo) {
		FragmentBase ret = new FragmentSelectBankFilial();
		Bundle args = new Bundle();
		args.putParcelable(ORDER_INFO, orderInfo);
		ret.setArguments(args);
		ret.setImgId(R.drawable.ic_newcard);
		return ret;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderInfo = getArguments().getParcelable(ORDER_INFO);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_select_bank_filial, container, false);
		// Must run before the adapter is built, because the adapter receives the list filled here.
		init();
		RecyclerView rcFilials = view.findViewById(R.id.recycler_view);
		rcFilials.setLayoutManager(new LinearLayoutManager(getActivity()));
		// -1 means no row is selected. A saved position is restored after recreation.
		int position = savedInstanceState != null && savedInstanceState.containsKey("selected_position") ? savedInstanceState.getInt("selected_position") : -1;
		filialAdapter = new OrderCardFilialAdapter(filials, position);
		rcFilials.setAdapter(filialAdapter);
		rcFilials.addItemDecoration(new DividerItemDecoration(getContext(), 1, ContextCompat.getColor(getActivity(), R.color.colorPrimary)));
		view.findViewById(R.id.btnNext).setOnClickListener(this);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(filialAdapter != null)
			outState.putInt("selected_position", filialAdapter.getSelectedPosition());
	}

	/**
	 * Only entries whose attributeCode equals CARDDEPID in any case are used. Each object in their
	 * valueRestrictions becomes an OrderCardFilial through Gson, and empty ones are skipped. For
	 * example, a CARDDEPID entry with three restrictions, one of them empty, yields two branches.
	 */
	private void init() {
		JSONArray orderJson = null;
		try {
			// On a parse error the trace is printed and orderJson stays null, so no list is built.
			orderJson = new JSONArray(orderInfo.getOrderJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Gson gson = new GsonBuilder().create();
		if (orderJson != null) {
			filials = new ArrayList<>();
			for (int i = 0; i < orderJson.length(); i++) {
				JSONObject item = orderJson.optJSONObject(i);
				if ("CARDDEPID".equalsIgnoreCase(item.optString("attributeCode"))) {
					JSONArray valueRestrictions = item.optJSONArray("valueRestrictions");
					if (valueRestrictions != null) {
						for (int j = 0; j < valueRestrictions.length(); j++) {
							OrderCardFilial filial = gson.fromJson(valueRestrictions.optJSONObject(j).toString(), OrderCardFilial.class);

							if (!filial.isEmpty())
								filials.add(filial);
						}
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.btnNext) {
			// A negative position means nothing was picked, so the user gets an alert and no
			// navigation happens.
			if (filialAdapter.getSelectedPosition() < 0) {
				DialogManager.showAlertMessage(getActivity(), getString(R.string.select_filial_error));
			} else {
				orderInfo.setOrderCardFilial(filials.get(filialAdapter.getSelectedPosition()));
				// Passing null divisions makes FragmentCardOrder show the ordinary order layout,
				// not the virtual-card one.
				getController().getScreenManager().goToOrderCardFragment(orderInfo, null);
			}
		}
	}

	@Override
	protected BasePresenter initPresenter() {
		// This screen has no presenter. All its logic is in the fragment.
		return null;
	}

	@Override
	public int getTitle() {
		return R.string.order_card_filial_title;
	}


}
