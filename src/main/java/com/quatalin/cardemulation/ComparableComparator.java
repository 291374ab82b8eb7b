package com.quatalin.cardemulation;

import java.util.Comparator;

public class ComparableComparator implements Comparator {
    private Resolver keyExtractor;

    /**
     * Orders objects by the Comparable key keyExtractor resolves. When resolving throws
     * WalletException the pair counts as equal, so a sort continues instead of failing.
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        try {
            Comparable key1 = (Comparable) keyExtractor.resolve(lhs);
            Comparable key2 = (Comparable) keyExtractor.resolve(rhs);
            return key1.compareTo(key2);
        } catch (WalletException e) {
            return 0;
        }
    }
}
