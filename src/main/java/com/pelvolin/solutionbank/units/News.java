/*
 * Holds one news entry read from a JSONObject and passed between screens as a Parcelable, writing
 * and reading its three strings in the order id, title, date. The date is kept as received and
 * converted only when getFormattedDate is called.
 */
package com.pelvolin.solutionbank.units;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.solutionbank.utils.Utils;

import org.json.JSONObject;

import java.text.ParseException;
import java.util.Date;

/**
 * One item of the news list: id, title and publication date ("yyyy-MM-dd HH:mm:ss" from the
 * news service, shown as "dd.MM.yyyy").
 */
public class News implements Parcelable {

    private final String id;
    private final String title;
    private final String date;

    public News(JSONObject json) {
        // optString gives an empty string, not null, for a missing key, so all three fields are
        // non-null after this constructor.
        id = json.optString("id");
        title = json.optString("title");
        date = json.optString("date");
    }

    protected News(Parcel in) {
        id = in.readString();
        title = in.readString();
        date = in.readString();
    }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** The date as "dd.MM.yyyy"; unreadable dates are shown as given. */
    public String getFormattedDate() {
        try {
            // An empty or differently shaped date makes parse throw, and the raw text is returned;
            // a null result from parse falls back the same way. Both formats use the default
            // locale.
            Date d = Utils.createNewSimpleDateFormat("yyyy-MM-dd HH:mm:ss", null).parse(date);
            return d == null ? date : Utils.createNewSimpleDateFormat("dd.MM.yyyy", null).format(d);
        } catch (ParseException e) {
            return date;
        }
    }
}
