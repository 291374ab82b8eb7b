/*
 * Models one node of a payment-service tree that Android can pass between components as a
 * Parcelable. Leaves come from a ServiceDto with isEnd set, and inner nodes come from a
 * ServiceTreeDto and get a refresh flag that depends on their depth. Children attached through
 * setMapTree inherit the parent's type and mobile flag. writeToParcel and the Parcel constructor
 * must keep the same field order, and subclasses append their fields after the superclass ones.
 */
package com.pelvolin.solutionbank.classes.classes_plategi;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.solutionbank.dto.ServiceDto;
import com.pelvolin.solutionbank.dto.ServiceTreeDto;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClPlateg  implements Parcelable
{
    /**
     * Name compared, ignoring case, against depth-1 nodes to decide whether they get the refresh
     * flag.
     */
    private static final String ANOTHER_STRING = "Последние оплаченные";
    public static final Creator<ClPlateg> CREATOR = new Creator<ClPlateg>() {
        @Override
        public ClPlateg createFromParcel(Parcel in) {
            return new ClPlateg(in);
        }

        @Override
        public ClPlateg[] newArray(int size) {
            return new ClPlateg[size];
        }
    };
    public boolean isExclude() {
        return exclude;
    }

    private boolean exclude = false;
    boolean isEnd = false;

    public boolean isChecked() {
       return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    private boolean checked;
    private ClAutoPl autoPayment;

    public void setAutoPayment(ClAutoPl autoPayment) {
        this.autoPayment = autoPayment;
    }

    public ClAutoPl getAutoPayment() {
        return autoPayment;
    }

    public boolean isLastPay() {
        return false;
    }

    public boolean isRefresh() {
        return refresh;
    }

    private boolean refresh;
    /**
     * Child nodes; null means no children were set, which writeToParcel encodes as a leading 0
     * byte.
     */
    private ArrayList<ClPlateg> mapTree = null;
    @SerializedName("name")
    protected String name;
    /**
     * transient keeps id out of Gson serialization, so it is filled only by the constructors and
     * carried only through Parcels.
     */
    protected transient String id;

    public ArrayList<ClPlateg> getMapTree() {
        return mapTree;
    }

    /**
     * Replaces the children and copies parent settings into them, so setType and setIsMobile must
     * be called first to reach the children, and later changes are not pushed down. Example: a
     * parent of type 3 with children of types 0 and 5 leaves them as 3 and 5.
     */
    public void setMapTree(ArrayList<ClPlateg> mapTree) {
        if (this.mapTree != null) {
            this.mapTree.clear();
        }
        this.mapTree = mapTree;

        if (mapTree == null)
            return;

        int count = mapTree.size();
        // Type 0 means unset: only children still at 0 inherit, and a parent at 0 changes nothing.
        if (type != 0) {
            for (int i = 0; i < count; i++) {
                if (mapTree.get(i).getType() == 0)
                    mapTree.get(i).setType(type);
            }
        }

        // Only a true flag is pushed down, so children already marked mobile stay marked when the
        // parent is not.
        if (isMobile) {
            for (int i = 0; i < count; i++) {
                mapTree.get(i).setIsMobile(true);
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isEnd() {
        return isEnd;
    }

    private int idx;

    public ClPlateg() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    protected int type = 0;

    /**
     * Reads fields in exactly the order writeToParcel writes them; the first byte tells whether a
     * child list follows.
     */
    protected ClPlateg(Parcel in) {
        if (in.readByte() == 1) {
            mapTree = in.createTypedArrayList(ClPlateg.CREATOR);
        }

        id = in.readString();
        name = in.readString();
        idx = in.readInt();
        isEnd = in.readByte() != 0; //myBoolean == true if byte != 0
        exclude = in.readByte() != 0; //myBoolean == true if byte != 0
        checked = in.readByte() != 0; //myBoolean == true if byte != 0
        type = in.readInt();
        isMobile = in.readByte() != 0;
        refresh = in.readByte() != 0;
        autoPayment = in.readParcelable(ClAutoPl.class.getClassLoader());
    }

    public ClPlateg(ServiceDto mainDto) {
        id = mainDto.getId();
        name = mainDto.getName();
        idx = mainDto.getIdx();
        exclude = mainDto.isExclude();
        isEnd = true;
    }

    /**
     * Builds an inner node at level deep. Only levels 0 and 1 can set refresh: id "1" or "2" at
     * level 0, or a name equal to ANOTHER_STRING at level 1.
     */
    public ClPlateg(ServiceTreeDto mainDto, int deep) {
        id = mainDto.getId();
        name = mainDto.getName();
        idx = mainDto.getIdx();
        isEnd = false;
        if (deep == 0) {
            if (id.equalsIgnoreCase("1") || id.equalsIgnoreCase("2"))
                refresh = true;
        } else if (deep == 1) {
            if (name.equalsIgnoreCase(ANOTHER_STRING))
                refresh = true;
        }

    }

    public boolean isMobile() {
        return isMobile;
    }

    public void setIsMobile(boolean value) {
        isMobile = value;
    }

    private boolean isMobile = false;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mapTree == null ? 0 : 1));
        if (mapTree != null) {
            dest.writeTypedList(mapTree);
        }
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(idx);
        dest.writeByte((byte) (isEnd ? 1 : 0));     //if myBoolean == true, byte == 1
        dest.writeByte((byte) (exclude ? 1 : 0));     //if myBoolean == true, byte == 1
        dest.writeByte((byte) (checked ? 1 : 0));     //if myBoolean == true, byte == 1
        dest.writeInt(type);
        dest.writeByte((byte) (isMobile ? 1 : 0));     //if myBoolean == true, byte == 1
        dest.writeByte((byte) (refresh ? 1 : 0));     //if myBoolean == true, byte == 1
        dest.writeParcelable(autoPayment, flags);
    }
}
