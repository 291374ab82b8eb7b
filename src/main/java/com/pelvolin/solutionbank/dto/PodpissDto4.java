/*
 * Maps one service parameter from XML. The element text gives the name, and attributes give the
 * id, maximum length, data type and value. The class is also Parcelable, so one instance can be
 * passed between Android components. The Parcel constructor must read fields in the same order
 * that writeToParcel writes them.
 */
package com.pelvolin.solutionbank.dto;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class PodpissDto4 implements Parcelable {
    /**
     * Id, MaxLength and DataType default to -1 when their attributes are absent, which sets them
     * apart from a real 0.
     */
    @Attribute(name = "Id", required = false)
    private int Id = -1;

    /**
     * The text is required, so a Parameter element with no body fails to parse.
     */
    @Text
    private String name;
    @Attribute(name = "MaxLength", required = false)
    private int MaxLength = -1;

    @Attribute(name = "DataType", required = false)
    private int DataType = -1;

    @Attribute(name = "Value", required = false)
    private String Value;

    public PodpissDto4() {
    }

    /**
     * The order here must match writeToParcel (Id, MaxLength, DataType, Value, name). Reordering
     * either side would put values into the wrong fields.
     */
    protected PodpissDto4(Parcel in) {
        Id = in.readInt();
        MaxLength = in.readInt();
        DataType = in.readInt();
        Value = in.readString();
        name = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PodpissDto4> CREATOR = new Creator<PodpissDto4>() {
        @Override
        public PodpissDto4 createFromParcel(Parcel in) {
            return new PodpissDto4(in);
        }

        @Override
        public PodpissDto4[] newArray(int size) {
            return new PodpissDto4[size];
        }
    };

    /**
     * Value and MaxLength can be changed after parsing, so a parameter can carry user input
     * forward when it is parcelled.
     */
    public void setValue(String value) {
        Value = value;
    }

    public int getId() {
        return Id;
    }

    public int getMaxLength() {
        return MaxLength;
    }

    public void setMaxLength(int maxLength) {
        MaxLength = maxLength;
    }

    public int getDataType() {
        return DataType;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return Value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(Id);
        parcel.writeInt(MaxLength);
        parcel.writeInt(DataType);
        parcel.writeString(Value);
        parcel.writeString(name);
    }
}
