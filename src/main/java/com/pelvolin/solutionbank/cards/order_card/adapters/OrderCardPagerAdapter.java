/*
 * Supplies one page of card products per payment system. The view interface gives the page count,
 * the payment system for each page index and that system's product list. getItemPosition returns
 * POSITION_NONE, so every notifyDataSetChanged rebuilds all pages. saveState returns null, so the
 * adapter keeps no page state. clearState first calls clearState on every fragment in the manager
 * and then triggers that rebuild.
 */
package com.pelvolin.solutionbank.cards.order_card.adapters;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.solutionbank.cards.order_card.fragments.CardsForOrderPageFragment;
import com.pelvolin.solutionbank.cards.order_card.model.ValueRestriction;

import java.util.List;

public class OrderCardPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager childFragMan;
    private CardsForOrderViewInterface mViewInterface;

    public OrderCardPagerAdapter(FragmentManager fm, CardsForOrderViewInterface viewInterface) {
        super(fm);
        childFragMan = fm;
        mViewInterface = viewInterface;
    }

    @Override
    public CardsForOrderPageFragment getItem(int position) {
        // The page index is turned into a payment system, the system into its product list, and
        // the list into a new page fragment.
        return CardsForOrderPageFragment.newInstance(getInterface().getProductsForOrder(getInterface().getPaySystem(position)));
    }

    @Override
    public int getCount() {
        // With no interface set there are no pages.
        return getInterface() != null ? getInterface().getPagesCount() : 0;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }


    private CardsForOrderViewInterface getInterface() {
        return mViewInterface;
    }

    public void clearState() {

        List<Fragment> fragmentList = childFragMan.getFragments();
        for (Fragment fragment : fragmentList) {
            // The cast assumes every fragment in this manager is a CardsForOrderPageFragment. Any
            // other fragment would throw ClassCastException.
            CardsForOrderPageFragment pageFragment = (CardsForOrderPageFragment)fragment;
            pageFragment.clearState();
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public interface CardsForOrderViewInterface {

        int getPagesCount();
        List<ValueRestriction> getProductsForOrder(String paySystem);
        String getPaySystem(int pageNum);
    }

}
