/*
 * Implements CommandChannel by appending everything sent to one StringBuilder, whose text toString
 * returns.
 */
package com.quatalin.cardemulation;

public class StringBuilderSink implements CommandChannel {
    private StringBuilder builder;

    public StringBuilderSink(StringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public String toString() {
        return builder.toString();
    }

    @Override
    public int transmit(String data, int offset, int len) {
        builder.append(data, offset, len);
        return len;
    }

    @Override
    public int transmitTagged(String data, int offset, int len, String tag) {
        builder.append(data, offset, len);
        builder.append(tag);
        // Counts the tag as one unit whatever its length: 3 characters with tag "ab" append 5
        // characters but return 4.
        return len + 1;
    }

    @Override
    public CommandChannel select(String aid) {
        builder.append(aid);
        return this;
    }

}
