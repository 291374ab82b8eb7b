/*
 * Lets map components pull promo merchant offers, filter categories and the device Location from
 * whatever hosts the map.
 */
package com.pelvolin.solutionbank.interfaces;

import android.location.Location;

import com.pelvolin.solutionbank.classes.card_features.CategoryFilterItem;
import com.pelvolin.solutionbank.classes.card_features.ClPromoMerchant;

import java.util.List;

public interface MapActivityInterface {

    List<ClPromoMerchant> getPromoOffers();

    List<CategoryFilterItem> getCategories();

    Location getDeviceLocation();
}
