/*
 * Contract between a map screen and whatever supplies it. It exposes map objects grouped under
 * integer keys, promo address, merchant and offer lists, a cluster manager, and hooks to set the
 * title, move to one object and pick a marker type.
 */
package com.pelvolin.solutionbank.interfaces.deposit;

import com.pelvolin.solutionbank.classes.ClBaseMapObject;
import com.pelvolin.solutionbank.classes.card_features.ClPromoAddress;
import com.pelvolin.solutionbank.classes.card_features.ClPromoMerchant;
import com.google.maps.android.clustering.ClusterManager;

import java.util.List;
import java.util.Map;

public interface OnMapDataListener {

    /**
     * Each integer key maps to a list of any ClBaseMapObject subtype.
     */
    public Map<Integer, List<? extends ClBaseMapObject>> getMapObjects();

    public void setDataObjects(Map<Integer, List<? extends ClBaseMapObject>> dataObjects);

    public List<? extends ClPromoAddress> getPromoAddresses();

    public List<? extends ClPromoMerchant> getPromoMerchants();

    List<ClPromoMerchant> getPromoOffers();

    void onDataLoaded(Map<Integer, List<? extends ClBaseMapObject>> mapObjects);

    ClusterManager getClusterManager();

    void setTitle(String title);

    void goToObject(ClBaseMapObject item);

    boolean setMarkerType(ClBaseMapObject item);
}
