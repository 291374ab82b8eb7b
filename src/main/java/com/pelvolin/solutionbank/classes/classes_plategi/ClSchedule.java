/*
 * Describes one scheduled entry: a time value, a one-character type code and a description, with a
 * random UUID id created at construction and kept through parcelling. The int constructor turns a
 * selected position into the type code through setType.
 */
package com.pelvolin.solutionbank.classes.classes_plategi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class ClSchedule  implements Parcelable

{

    public long getDt() {
        return dt;
    }

    public char getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    private long dt =0;

    private char type;
    private String description;

    public String getId() {
        return id;
    }

    private String id;

    /**
     * Stores the type code as given, without checking it against the setType codes.
     */
    public ClSchedule(long dt, char type, String description) {
        this.id = UUID.randomUUID().toString();
        this.dt = dt;
        this.type = type;
        this.description = description;
    }

    /**
     * A new id is generated for each object, so two schedules with equal fields still differ by
     * id.
     */
    public ClSchedule(long dt, int type, String description) {
        this.id = UUID.randomUUID().toString();
        this.dt = dt;
        setType(type);
        this.description = description;
    }

    protected ClSchedule(Parcel in) {
        dt = in.readLong();
        description = in.readString();
        id = in.readString();;
        // The char is parceled as a one-element array, so index 0 gives it back; the read order
        // matches writeToParcel.
        type = in.createCharArray()[0] ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dt);
        dest.writeString(description);
        dest.writeString(id);
        dest.writeCharArray(new char[] {type});

    }

    public static final Parcelable.Creator<ClSchedule> CREATOR = new Parcelable.Creator<ClSchedule>() {
        @Override
        public ClSchedule createFromParcel(Parcel in) {
            return new ClSchedule(in);
        }

        @Override
        public ClSchedule[] newArray(int size) {
            return new ClSchedule[size];
        }
    };

    // Maps a selected position to its schedule type code; unknown positions give 'N'
    public void setType(int poz) {
       // Example: position 4 gives 'M', while 7 or -1 fall to the default 'N'.
       switch (poz)
       {
           case 0:
               type = 'O'; break;
           case 1 :
               type = 'D'; break;
           case 2 :
               type = 'W'; break;
           case 3 :
               type =  '2'; break;
           case 4:
               type = 'M'; break;
           case 5 :
               type = 'Q'; break;
           case 6 :
               type = 'Y'; break;
           default :
               type = 'N'; break;
       }
    }
}
