/*
 * Backs an expandable list with a list of Group entries, each pairing one ConcreteGroupData with
 * its ConcreteChildData list. Every accessor indexes straight into these lists, so positions must
 * lie within the counts the provider reports. maxRdFix is only stored and returned; nothing here
 * compares items to it.
 */
package com.pelvolin.solutionbank.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable list data held as a list of groups, each with its children; maxRdFix is the time
 * (ms) up to which the items are fixed.
 */
public class ExpandableDataProvider extends AbstractExpandableDataProvider {

    private final List<Group> data;
    private final long maxRdFix;

    public static final class Group {
        /**
         * Package-private fields, read only by the accessors of the outer class.
         */
        final ConcreteGroupData group;
        final List<ConcreteChildData> children;

        public Group(ConcreteGroupData group, List<ConcreteChildData> children) {
            this.group = group;
            this.children = children;
        }
    }

    public ExpandableDataProvider(List<Group> data, long maxRdFix) {
        // A null list becomes a new empty one, so getGroupCount returns 0 instead of throwing. A
        // given list is kept as it is, not copied, so later changes by the caller are seen here.
        this.data = data == null ? new ArrayList<>() : data;
        this.maxRdFix = maxRdFix;
    }

    public long getMaxRdFix() {
        return maxRdFix;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A Group whose children list is null throws a NullPointerException here.
        return data.get(groupPosition).children.size();
    }

    @Override
    public GroupData getGroupItem(int groupPosition) {
        return data.get(groupPosition).group;
    }

    @Override
    public ChildData getChildItem(int groupPosition, int childPosition) {
        return data.get(groupPosition).children.get(childPosition);
    }

    public static final class ConcreteGroupData extends GroupData {
        private final long id;
        private final String text;

        public ConcreteGroupData(long id, String text) {
            this.id = id;
            this.text = text;
        }

        @Override
        public long getId() {
            return id;
        }

        @Override
        public String getText() {
            return text;
        }
    }

    public static final class ConcreteChildData extends ChildData {
        private final long id;
        private final String text;

        public ConcreteChildData(long id, String text) {
            this.id = id;
            this.text = text;
        }

        @Override
        public long getId() {
            return id;
        }

        @Override
        public String getText() {
            return text;
        }
    }
}
