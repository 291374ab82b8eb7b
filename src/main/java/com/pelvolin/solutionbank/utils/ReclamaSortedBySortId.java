/*
 * Orders ClReclama items by ascending sort id, and equal ids compare as 0.
 */
package com.pelvolin.solutionbank.utils;

import com.pelvolin.solutionbank.units.ClReclama;

import java.util.Comparator;

public class ReclamaSortedBySortId implements Comparator<ClReclama> {
    @Override
    public int compare(ClReclama o1, ClReclama o2) {
        int comp1 = o1.getSortId();
        int comp2 = o2.getSortId();
        if (comp1 > comp2) {
            return 1;
        } else if (comp1 < comp2) {
            return -1;
        }

        return 0;
    }
}
