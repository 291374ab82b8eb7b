/*
 * Holds a dotted name as an ordered list of segments. parse splits a string on literal dots,
 * append and removeLast edit the list at its end, and equality and hashing follow the segment
 * list. For example, parse("a.b.c") has size 3 and prints as "[ a.b.c ]".
 */
package com.quatalin.cardemulation;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DottedName {
    LinkedList segments = new LinkedList();

    public DottedName() {
    }

    public DottedName append(String segment) {
        segments.add(segment);
        return this;
    }

    public int size() {
        return segments.size();
    }

    public DottedName(String... segments) {
        for (String seg : segments)
            this.segments.add(seg);
    }
    
    /**
     * A null input gives an empty name. "" gives a single empty segment, and trailing dots add no
     * segments because split drops trailing empty strings.
     */
    public static DottedName parse(String sourceName) {
        if (sourceName != null)
            return new DottedName(sourceName.split("\\."));
        else
            return new DottedName();
    }

    /**
     * Returns the live list, so callers that change it change this name as well.
     */
    public List getSegments() {
        return segments;
    }

    /**
     * Throws NoSuchElementException when there are no segments.
     */
    public String removeLast() {
        return (String) segments.removeLast();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DottedName that = (DottedName) o;

        if (!segments.equals(that.segments)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        // An empty name prints as "[  ]", with two spaces.
        StringBuilder sb = new StringBuilder("[ ");
        Iterator iterator = segments.iterator();
        boolean notFirst = false;
        while (iterator.hasNext()) {
            String segment = (String) iterator.next();
            if (notFirst) sb.append(".");
            sb.append(segment);
            notFirst = true;
        }
        sb.append(" ]");
        return sb.toString();
    }
}
