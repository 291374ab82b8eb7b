/*
 * Shows promo merchants or offers in a vertical list in one of two modes, chosen by the merchant
 * id in the arguments. Zero lists one representative per group; a positive id lists that
 * merchant's offers. getPromoObjects loads the raw list once through mMapInterface, then narrows
 * it to the merchant (in merchant mode) and to the selected categories. getSortList groups that
 * result and keeps the first item of each group. createAdapter feeds the chosen list into a single
 * reused adapter. Category changes clear the cached lists, and search text filters whichever list
 * the mode uses.
 */
package com.pelvolin.solutionbank.fragments_map;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.MapActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.PromoMapObjectAdapter;
import com.pelvolin.solutionbank.classes.ClBaseMapObject;
import com.pelvolin.solutionbank.classes.card_features.CategoryFilterItem;
import com.pelvolin.solutionbank.classes.card_features.ClBasePromoObject;
import com.pelvolin.solutionbank.classes.card_features.ClPromoMerchant;
import com.pelvolin.solutionbank.classes.card_features.ClPromoOffer;
import com.pelvolin.solutionbank.interfaces.OnSearchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentPromoObjects extends FragmentMapBase
        implements View.OnClickListener, OnSearchListener {

    private Location mStartLocation;
    private PromoMapObjectAdapter mObjectAdapter;
    private List<String> mCategories;
    /**
     * Raw promo list before merchant and category filtering. Null means it must be reloaded;
     * setCategories sets it to null to force that.
     */
    private List<ClPromoMerchant> mPromoObjects;
    private List<ClPromoMerchant> mSortList;
    private RecyclerView recyclerView;

    private static final String ARG_DETAIL = "_Detail";

    public static FragmentPromoObjects newInstance(long value) {
        FragmentPromoObjects fragment = new FragmentPromoObjects();
        Bundle args = new Bundle();
        args.putLong(ARG_DETAIL, value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_object_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // In merchant mode the title is the name of the first item left after merchant and
        // category filtering.
        if (getMerchantId() > 0) {
            getActivity().setTitle(getPromoObjects().get(0).getName());
        } else {
            getActivity().setTitle(getString(R.string.premium_features_visa_title));
        }
        // Must run after recyclerView is assigned above, because createAdapter attaches the
        // adapter to it.
        createAdapter();
        return view;
    }

    /**
     * A null list is ignored and the current contents stay. The first non-null list creates the
     * adapter with the mode flag, this fragment as click listener and mMapInterface. Later lists
     * only replace its objects, so the mode flag is fixed at creation.
     */
    private void createAdapter(List<ClPromoMerchant> mUseLst) {
        if(mUseLst != null) {
            if (mObjectAdapter == null) {
                mObjectAdapter = new PromoMapObjectAdapter(mUseLst, getMerchantId() > 0, this, mMapInterface);
                recyclerView.setAdapter(mObjectAdapter);
            } else {
                mObjectAdapter.setObjects(mUseLst);
            }
        }
    }

    public void createAdapter() {
        List<ClPromoMerchant> mUseLst = getMerchantId() > 0 ? getPromoObjects() : getSortList();
        createAdapter(mUseLst);
    }

    private List<ClPromoMerchant> getSortList() {
        // Rebuilds when there is no cache yet or when setCategories has cleared mPromoObjects.
        // getSortedMap calls getPromoObjects, so the rebuild also reloads the raw list.
        if (mSortList == null || mPromoObjects == null) {
            Map<Long, List<ClPromoMerchant>> sortedMap = getSortedMap();
            mSortList = new ArrayList<>();
            if(sortedMap!= null) {
                for (Map.Entry<Long, List<ClPromoMerchant>> entry : sortedMap.entrySet()) {
                    // Every group holds at least one item, because a group is created only when an
                    // item is added to it. HashMap order does not follow input order. Example:
                    // offers with ids 5, 5, 7 give {5: [a, b], 7: [c]} and a sort list of a and c.
                    mSortList.add(entry.getValue().get(0));
                }
            }
        }
        return mSortList;
    }


    @Override
    public void onClick(View view) {
        // The tv_more view opens details for its tagged object. Other views use the mode: in
        // merchant mode they open the tagged map object, otherwise the merchant list of the tagged
        // offer. A tag of another type throws ClassCastException.
        if (view.getId() != R.id.tv_more) {
            if (getMerchantId() > 0)
                ((MapActivity) getActivity()).goToMapObject((ClBaseMapObject) view.getTag());
            else  {
                ClPromoOffer clPromoOffer = (ClPromoOffer) view.getTag();
                ((MapActivity) getActivity()).showPromoObjectsList(clPromoOffer.getMerchantId());
            }

        } else
            ((MapActivity) getActivity()).showObjectDetails((ClBaseMapObject) view.getTag());
    }


    public List<ClPromoMerchant> getPromoObjects() {
        if(mPromoObjects == null) {
            mPromoObjects = mMapInterface.getPromoOffers();
        }
        // Only the raw list is cached; merchant narrowing and category filtering run again on
        // every call.
        return applyCategories(getMerchantId() > 0 ? MapActivity.getOffersByMerchantId(mPromoObjects, getMerchantId()) : mPromoObjects);

    }

    /**
     * Groups by offer id or by merchant id, depending on the type of the first element. A null or
     * empty list gives null.
     */
    private Map<Long, List<ClPromoMerchant>> getSortedMap() {
        List<ClPromoMerchant> mPromoObjects = getPromoObjects();
        Map<Long, List<ClPromoMerchant>> newOfferList = null;
        if(mPromoObjects != null && !mPromoObjects.isEmpty()) {
            newOfferList = new HashMap<>();
            // ClPromoOffer is checked first because it is a subtype of ClPromoMerchant (it is
            // added to a ClPromoMerchant list), so the merchant branch would also match offers.
            // Every element is cast to the first element's type.
            if (mPromoObjects.get(0) instanceof ClPromoOffer) {
                for (ClBasePromoObject clBasePromoObject : mPromoObjects) {
                    ClPromoOffer clPromoOffer = (ClPromoOffer) clBasePromoObject;
                    if (!newOfferList.containsKey(clPromoOffer.getOfferId())) {
                        newOfferList.put(clPromoOffer.getOfferId(), new ArrayList<ClPromoMerchant>());
                    }
                    newOfferList.get(clPromoOffer.getOfferId()).add(clPromoOffer);
                }
            } else if (mPromoObjects.get(0) instanceof ClPromoMerchant) {
                for (ClBasePromoObject clBasePromoObject : mPromoObjects) {
                    ClPromoMerchant clPromoMerchant = (ClPromoMerchant) clBasePromoObject;
                    if (!newOfferList.containsKey(clPromoMerchant.getMerchantId())) {
                        newOfferList.put(clPromoMerchant.getMerchantId(), new ArrayList<ClPromoMerchant>());
                    }
                    newOfferList.get(clPromoMerchant.getMerchantId()).add(clPromoMerchant);
                }
            }
        }
        return newOfferList;
    }
    @Override
    public void onDataFiltered(String filterPattern) {
        // Filters the same list createAdapter would show in the current mode; an empty pattern
        // restores that whole list.
        List<ClPromoMerchant> resultList = getMerchantId() > 0 ? getPromoObjects():getSortList();
        if (resultList != null) {
            if (TextUtils.isEmpty(filterPattern)) {
                createAdapter(resultList);
            } else {
                String filter = filterPattern.toLowerCase();
                List<ClPromoMerchant> newList = new ArrayList<>();
                for (ClPromoMerchant promoObject : resultList) {
                    if (promoObject.isAcceptsFilter(filter, getMerchantId() > 0))
                        newList.add(promoObject);
                }
                createAdapter(newList);
            }
        }
    }

    @Override
    public void setCategories(List<CategoryFilterItem> categories) {
        // Keeps the keys of selected items plus every subcategory key under a selected item,
        // whether or not that subcategory is selected. A null argument leaves an empty list, which
        // makes applyCategories drop all objects.
        mCategories = new ArrayList<>();
        if (categories!=null) {
            for (CategoryFilterItem item : categories) {
                if(item.isSelected()) {
                    mCategories.add(item.getKey());
                    if(item.getSubCategories() != null) {
                        for(CategoryFilterItem subItem : item.getSubCategories()) {
                            mCategories.add(subItem.getKey());
                        }
                    }
                }
            }
        }
        // Clearing the raw list makes getPromoObjects reload it and getSortList rebuild, so the
        // adapter reflects the new categories.
        mPromoObjects = null;
        createAdapter();
    }

    @Override
    public long getMerchantId() {
        // A missing key yields 0, which means list mode.
        return getArguments().getLong(ARG_DETAIL, 0);
    }

    private List<String> getCategories() {
        if (mCategories == null) {
            // setCategories assigns mCategories before it calls createAdapter, so the nested
            // getCategories call during that refresh sees a non-null list and does not re-enter.
            setCategories(((MapActivity) getActivity()).getPromoCategories());
        }
        return mCategories;
    }

    /**
     * Keeps each object that belongs to at least one key. The break adds an object only once: with
     * keys [a, b], an object in both categories appears once. An empty key list removes
     * everything; a null input is returned as is.
     */
    private List<ClPromoMerchant> applyCategories(List<ClPromoMerchant> objLst) {
        if (getCategories() != null && objLst != null) {
            List<ClPromoMerchant> mTempLst = new ArrayList<>();
                for (ClPromoMerchant mObjectItem : objLst) {
                    for (String mCatItem : getCategories()) {
                        if (mObjectItem.isBelongsCategory(mCatItem)) {
                            mTempLst.add(mObjectItem);
                            break;
                        }
                    }
                }
            return mTempLst;
        }
        return objLst;
    }
}
