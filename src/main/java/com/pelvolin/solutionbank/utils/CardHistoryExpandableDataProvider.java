/*
 * Expandable-list data provider over transactions that are already grouped: each inner list is one
 * group, and its transactions are the children. The parent gets no data list, and every count and
 * item is served from groupedLists.
 */
package com.pelvolin.solutionbank.utils;

import com.pelvolin.solutionbank.classes.ClTran;

import java.util.ArrayList;

public class CardHistoryExpandableDataProvider extends ExpandableDataProvider {
    private ArrayList<ArrayList<ClTran>> groupedLists = null;

    public CardHistoryExpandableDataProvider(ArrayList<ArrayList<ClTran>> groupedLists, long maxRdFix) {
        // The list given to the parent is null, so the overrides below must answer every query
        // that would read it.
        super(null, maxRdFix);
        this.groupedLists = groupedLists;
    }

    @Override
    public int getGroupCount() {
        return groupedLists.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A group with one transaction reports no children, so it does not expand; for group sizes
        // [1, 3] the counts are 0 and 3.
        int count = groupedLists.get(groupPosition).size();
        return count == 1 ? 0 : count;
    }

    @Override
    public AbstractExpandableDataProvider.GroupData getGroupItem(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }

        // The group's label is the number of transactions in it, e.g. "3".
        return new ConcreteGroupData(groupPosition, String.valueOf(groupedLists.get(groupPosition).size()));
    }

    @Override
    public ChildData getChildItem(int groupPosition, int childPosition) {
        // Child positions index straight into the group's list, so they follow its order; a bad
        // index throws from the list.
        final ClTran child = groupedLists.get(groupPosition).get(childPosition);
        return new ConcreteChildData(childPosition, child.getDescription());
    }

    public ArrayList<ArrayList<ClTran>> getHistoryGroupedLists() {
        return groupedLists;
    }
}
