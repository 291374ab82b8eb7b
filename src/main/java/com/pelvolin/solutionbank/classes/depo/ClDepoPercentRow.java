/*
 * Holds one row of a deposit percent table: integer from/till bounds, isFixed and percRateType
 * stored as bytes, and a list of ClDepoPercentCol cells. ClDepoCondition builds rows from the JSON
 * row array and ClDepoRow groups them, while each row builds its own cells from its col array. The
 * parcel form puts a flag byte and the cell list first, then the four scalar fields in a fixed
 * order.
 */
package com.pelvolin.solutionbank.classes.depo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Depo Table percent row model class
 */
public class ClDepoPercentRow implements Parcelable {
    @SerializedName("col")
    private ArrayList<ClDepoPercentCol> arrPercentCols;

    @SerializedName("from")
    private int from;

    @SerializedName("till")
    private int till;

    /**
     * Stored as a byte, so the JSON integer is narrowed by the cast in the JSONObject constructor.
     */
    @SerializedName("isFixed")
    private byte isFixed;

    @SerializedName("percRateType")
    private byte percRateType;

    public ClDepoPercentRow() {
        //its for Json parse
    }

    public ClDepoPercentRow(JSONObject rowObj) {
        // Missing bounds and a missing percRateType default to -1, but a missing isFixed defaults
        // to 0.
        from = rowObj.optInt("from", -1);
        till = rowObj.optInt("till", -1);
        // The cast keeps only the low 8 bits: 1 stays 1, while 300 would become 44.
        isFixed = (byte) rowObj.optInt("isFixed", 0);
        percRateType = (byte) rowObj.optInt("percRateType", -1);
        JSONArray jColArr = rowObj.optJSONArray("col");
        // An absent or empty col array leaves arrPercentCols null rather than an empty list.
        if (jColArr != null && jColArr.length() > 0) {
            arrPercentCols = new ArrayList<>();
            int colsCount = jColArr.length();
            for (int i = 0; i < colsCount; i++) {
                arrPercentCols.add(new ClDepoPercentCol(jColArr.optJSONObject(i)));
            }
        }
    }

    protected ClDepoPercentRow(Parcel in) {
        // A 0x00 flag means no cells were written, so the list stays null.
        if (in.readByte() == 0x01) {
            arrPercentCols = in.createTypedArrayList(ClDepoPercentCol.CREATOR);
        }
        from = in.readInt();
        till = in.readInt();
        isFixed = in.readByte();
        percRateType = in.readByte();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Empty and null cell lists both write 0x00, and both read back as null.
        if (arrPercentCols != null && arrPercentCols.size() > 0) {
            dest.writeByte((byte) 0x01);
            dest.writeTypedList(arrPercentCols);
        } else {
            dest.writeByte((byte) 0x00);
        }
        dest.writeInt(from);
        dest.writeInt(till);
        dest.writeByte(isFixed);
        dest.writeByte(percRateType);
    }

    /**
     * getter from
     * @return int
     */
    public int getFrom() {
        return from;
    }

    /**
     * getter till
     * @return int
     */
    public int getTill() {
        return till;
    }

    /**
     * getter isFixed
     * @return byte
     */
    public byte getIsFixed() {
        return isFixed;
    }

    /**
     * getter percRateType
     * @return byte
     */
    public byte getPercRateType() {
        return percRateType;
    }

    /**
     * getter arrPercentCols
     * @return ArrayList
     */
    public ArrayList<ClDepoPercentCol> getArrPercentCols() {
        return arrPercentCols;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ClDepoPercentRow> CREATOR = new Parcelable.Creator<ClDepoPercentRow>() {
        @Override
        public ClDepoPercentRow createFromParcel(Parcel in) {
            return new ClDepoPercentRow(in);
        }

        @Override
        public ClDepoPercentRow[] newArray(int size) {
            return new ClDepoPercentRow[size];
        }
    };
}
