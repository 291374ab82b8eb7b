/*
 * Represents one row of a payment list: either a header with only a name, or an item with an id, a
 * name and an icon resource id, told apart by type.
 */
package com.pelvolin.solutionbank.units;

public class PaymentListItem {
    public static final byte HEADER_TYPE = 1;
    public static final byte ITEM_TYPE = 2;

    private byte id;
    private String name;
    private int iconId;
    private byte type;

    public PaymentListItem(byte id, String name, int iconId) {
        this.id = id;
        this.name = name;
        this.iconId = iconId;
        this.type = ITEM_TYPE;
    }

    /**
     * Header rows leave id and iconId at 0.
     */
    public PaymentListItem(String header) {
        this.name = header;
        this.type = HEADER_TYPE;
    }

    public byte getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }

    public byte getType() {
        return type;
    }
}
