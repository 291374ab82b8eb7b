/*
 * Receives filter text and a category list, and supplies a merchant id.
 */
package com.pelvolin.solutionbank.interfaces;

import com.pelvolin.solutionbank.classes.card_features.CategoryFilterItem;

import java.util.List;

public interface OnSearchListener {
    void onDataFiltered(String text);

    long getMerchantId();

    void setCategories(List<CategoryFilterItem> categories);
}
