/*
 * Holds the caller's list of quick payments next to two parallel lists of pinned flags and view
 * types, one entry per payment, which start as false and 0. removeItem removes the same index from
 * all three so the indexes stay aligned; the payment list is not copied, so removing also shrinks
 * the caller's list.
 */
package com.pelvolin.solutionbank.utils;

import com.pelvolin.solutionbank.classes.classes_plategi.ClQuickPayment;

import java.util.ArrayList;
import java.util.List;

public class QuickPaymentDataProvider {
    private List<ClQuickPayment> quickPayments;
    private ArrayList<Boolean> pinnedArray;
    private ArrayList<Integer> viewTypeArray;

    public QuickPaymentDataProvider(List<ClQuickPayment> data) {
        quickPayments = data;
        pinnedArray = new ArrayList<>();
        viewTypeArray = new ArrayList<>();


            for (int i = 0; i < data.size(); ++i) {
                pinnedArray.add(false);
                viewTypeArray.add(0);
            }
    }

    public int getItemViewType(int position) {
        return viewTypeArray.get(position);
    }

    public ClQuickPayment getItem(int index) {
        return quickPayments.get(index);
    }

    public void removeItem(int position) {
        quickPayments.remove(position);
        pinnedArray.remove(position);
        viewTypeArray.remove(position);
    }

    public int getCount() {
        return quickPayments.size();
    }

    public boolean isPinned(int index) {
        return pinnedArray.get(index);
    }

    /**
     * Removing and then inserting at the same index replaces the flag and keeps the list size
     * unchanged.
     */
    public void setPinned(int index, boolean pinned) {
        pinnedArray.remove(index);
        pinnedArray.add(index, pinned);
    }
}
