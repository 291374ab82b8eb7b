package com.quatalin.cardemulation;

import java.util.Arrays;

/**
 * Dot-separated pattern in which a "*" segment absorbs zero or more name segments.
 */
public class PathPattern {
    String[] segments;

    boolean wildcard = false;

    boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    //a.b.* matches a.b.c
    //a.b.*.d.* matches a.b.d.e.*
    //a.b.* matches a.b.c.*
    //a.*.c.* matches a.b.c
    public boolean matches(DottedName name) {
        int a = 0;
        int b = 0;
        // a indexes the name and b the pattern. A "*" advances only b. A mismatch right after a
        // "*" advances only a, so the wildcard keeps absorbing until the next literal matches.
        while (a < name.size()) {
            String s = name.getSegments().get(a);
            if (!(b < segments.length && segments[b].equals("*"))) {
                if (!(b < segments.length && segments[b].equals(s))) {
                    if (b - 1 >= 0 && segments[b - 1].equals("*")) {
                        // the preceding wildcard absorbs this segment
                        a++;
                        continue;
                    } else {
                        return false;
                    }
                } else {
                    a++;
                }
            }
            b++;
        }
        if (b > 0 && segments[b - 1].equals("*")) {
            return a >= name.size() && b >= segments.length;
        } else {
            // An empty name never matches here.
            return a >= name.size() && name.size() > 0;
        }
    }

    public PathPattern(String pattern, boolean enabled) {
        // split takes a regex, so the dot is escaped. Trailing empty strings are dropped, so
        // "a.b." gives two segments.
        this.segments = pattern.split("\\.");
        this.wildcard = pattern.indexOf('*') >= 0;
        this.enabled = enabled;
    }

    public boolean isWildcard() {
        return wildcard;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PathPattern pattern = (PathPattern) o;

        if (!Arrays.equals(segments, pattern.segments)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return segments != null ? Arrays.hashCode(segments) : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < segments.length; i++) {
            sb.append(segments[i]);
            if (i < segments.length-1) sb.append(",");
        }
        sb.append("]");
        return sb.toString();
    }
}
