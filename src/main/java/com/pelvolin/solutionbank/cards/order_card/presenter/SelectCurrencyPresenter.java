/*
 * Lets the user choose a currency for a card order from the product list it is given. The distinct
 * currencies of those products become selectable items. Selecting one only reports its code back
 * to the view. showCardsForOrder then stores that code on the shared OrderInfo and hands the
 * controller only the products in that currency.
 */
package com.pelvolin.solutionbank.cards.order_card.presenter;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.cards.order_card.controllers.OrderCardController;
import com.pelvolin.solutionbank.cards.order_card.model.OrderInfo;
import com.pelvolin.solutionbank.cards.order_card.model.ValueRestriction;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.interfaces.ViewNavigationListener;
import com.pelvolin.solutionbank.units.BindableItem;

import java.util.ArrayList;
import java.util.List;

public class SelectCurrencyPresenter extends BasePresenter<OrderCardController, SelectCurrencyPresenter.SelectCurrencyInterface> implements ViewNavigationListener<BindableItem> {

	private OrderInfo mOrderInfo;
	private List<ValueRestriction> mAttrsProducts;
	/**
	 * Built on first use and then reused; mAttrsProducts is never reassigned, so the cache stays
	 * consistent with it.
	 */
	private List<Integer> mCurrencies;

	public SelectCurrencyPresenter(OrderCardController controller, OrderInfo orderInfo, List<ValueRestriction> attrsProducts, SelectCurrencyInterface view) {
		super(controller, view);
		mOrderInfo = orderInfo;
		mAttrsProducts = attrsProducts;
	}

	/**
	 * Collects each positive contractCurrency once, in first-seen order; for example, products
	 * with currencies 5, 0, 7, 5 give [5, 7]. A null product list gives an empty list.
	 */
	private List<Integer> getCurrencies() {
		if (mCurrencies == null) {
			mCurrencies = new ArrayList<>();
			if (getAttrsProducts() != null) {
				for (ValueRestriction restriction : getAttrsProducts())
					if (restriction.getContractCurrency() > 0 && !mCurrencies.contains(restriction.getContractCurrency()))
						mCurrencies.add(restriction.getContractCurrency());
					}
		}
		return mCurrencies;
	}

	public List<BindableItem> getItems() {
		List<BindableItem> list = new ArrayList<>(getCurrencies().size());
		for (int i = 0; i < getCurrencies().size(); i++) {
			int code = getCurrencies().get(i);
			// The item id is the position in the currency list and the text is the name of the
			// enumCurrency constant for the code. The code itself is carried so onItemSelected can
			// return it.
			list.add(new BindableItem(i, enumCurrency.valueOf(code).name(), null, code));
		}
		return list;
	}

	private OrderInfo getOrderInfo() {
		return mOrderInfo;
	}

	private List<ValueRestriction> getAttrsProducts() {
		return mAttrsProducts;
	}

	/**
	 * Keeps products whose contractCurrency equals the code exactly, in list order; a code with no
	 * products gives an empty list.
	 */
	private List<ValueRestriction> getProductsByCurrency(int currencyCode) {
		List<ValueRestriction> res = new ArrayList<>();
		for (ValueRestriction item : getAttrsProducts()) {
			if (item.getContractCurrency() == currencyCode)
				res.add(item);
		}
		return res;
	}

	@Override
	public void onItemSelected(BindableItem item) {
		getInterface().onCurrencySelected(item.getCode());
	}

	/**
	 * Sets the currency on the same OrderInfo object given to the constructor, so anyone else
	 * holding it sees the choice before the controller is called.
	 */
	public void showCardsForOrder(int currencyCode) {
		getOrderInfo().setCurrencyCode(currencyCode);
		getController().showCardsForOrder(getOrderInfo(), getProductsByCurrency(currencyCode));
	}

	public interface SelectCurrencyInterface extends BaseViewInterface {
		void onCurrencySelected(int currencyCode);
	}
}
