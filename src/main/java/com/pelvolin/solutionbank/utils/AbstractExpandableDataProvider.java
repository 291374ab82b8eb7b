package com.pelvolin.solutionbank.utils;

/**
 * Groups and their children for an expandable list: each item has an id and a text.
 */
public abstract class AbstractExpandableDataProvider {

    public static abstract class BaseData {
        public abstract long getId();

        public abstract String getText();
    }

    public static abstract class GroupData extends BaseData {
    }

    public static abstract class ChildData extends BaseData {
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract GroupData getGroupItem(int groupPosition);

    public abstract ChildData getChildItem(int groupPosition, int childPosition);
}
