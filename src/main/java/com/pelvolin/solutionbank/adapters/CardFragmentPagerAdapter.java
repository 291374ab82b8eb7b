/*
 * Turns a list of card page models into pager fragments, one per model. A CardPageModel becomes a
 * CardFragment, and any other model becomes a ReissueCardPageFragment. Through the CardAdapter
 * interface it exposes the base elevation and each page's CardView. The fragment list is built up
 * front in the constructor. instantiateItem then overwrites each entry with the fragment instance
 * the state pager adapter actually returns, which may be a restored one, so getCardViewAt reaches
 * the fragment on screen.
 */
package com.pelvolin.solutionbank.adapters;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.solutionbank.cards.fragments.CardFragment;
import com.pelvolin.solutionbank.cards.order_card.fragments.ReissueCardPageFragment;
import com.pelvolin.solutionbank.cards.order_card.model.BaseCardPageModel;
import com.pelvolin.solutionbank.cards.order_card.model.CardPageModel;
import com.pelvolin.solutionbank.cards.order_card.model.ReissueCardPageModel;
import com.pelvolin.solutionbank.interfaces.CardAdapter;
import com.pelvolin.solutionbank.interfaces.CardViewPageFragment;

import java.util.ArrayList;
import java.util.List;

public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

    private List<CardViewPageFragment> mFragments = new ArrayList<>();
    private float mBaseElevation;

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // An empty list yields null, but a non-empty list with an out-of-range position throws.
        return mFragments == null || mFragments.size() == 0 ? null : mFragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range position or an entry that is not a Fragment falls back to a blank
        // Fragment.
        try {
            return (Fragment) mFragments.get(position);
        } catch (Exception e) {
            return new Fragment();
        }
    }

    public CardFragmentPagerAdapter(FragmentManager fm, float baseElevation, List<BaseCardPageModel> listOfCards) {
        super(fm);
        mBaseElevation = baseElevation;
        int sizeList = listOfCards.size();
        BaseCardPageModel cardModel;

        for (int i = 0; i < sizeList; i++) {
            cardModel = listOfCards.get(i);
            // Every model that is not a CardPageModel is cast to ReissueCardPageModel, so any
            // other subclass would throw ClassCastException.
            if (cardModel instanceof CardPageModel)
                mFragments.add(CardFragment.newInstance(((CardPageModel) cardModel).getCard()));
            else
                mFragments.add(ReissueCardPageFragment.newInstance(((ReissueCardPageModel) cardModel).getCard()));
        }
    }

    /**
     * Same build as the other constructor, except that isHideImage is passed on to CardFragment
     * pages; reissue pages ignore it.
     */
    public CardFragmentPagerAdapter(FragmentManager fm, float baseElevation, List<BaseCardPageModel> listOfCards, boolean isHideImage) {
        super(fm);
        mBaseElevation = baseElevation;
        int sizeList = listOfCards.size();
        BaseCardPageModel cardModel;

        for (int i = 0; i < sizeList; i++) {
            cardModel = listOfCards.get(i);
            if (cardModel instanceof CardPageModel)
                mFragments.add(CardFragment.newInstance(((CardPageModel) cardModel).getCard(), isHideImage));
            else
                mFragments.add(ReissueCardPageFragment.newInstance(((ReissueCardPageModel) cardModel).getCard()));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // The returned fragment must implement CardViewPageFragment for this cast to succeed.
        mFragments.set(position, (CardViewPageFragment) fragment);
        return fragment;
    }

}
