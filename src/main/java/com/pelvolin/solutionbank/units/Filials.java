/*
 * Parses a JSON object, given as text or already built, into a list of Filial entries with id and
 * name. It carries that list across Android parcels behind a one-byte presence flag.
 */
package com.pelvolin.solutionbank.units;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Filials implements Parcelable {
    ArrayList<Filial> filials;

    public Filials(String json) throws JSONException {
        handleJson(json);
    }

    public Filials(JSONObject json) throws JSONException {
        handleJson(json);
    }

    protected Filials(Parcel in) {
        if (in.readByte() == 1) {
            filials = in.createTypedArrayList(Filial.CREATOR);
        }
    }

    private void handleJson(JSONObject jsonObject) throws JSONException {
        // The list is always created here, so after JSON parsing getFilials is never null. A
        // missing or null filial key leaves it empty.
        filials = new ArrayList<>();
        if (!jsonObject.isNull("filial")) {
            // getJSONArray and getJSONObject throw JSONException when the value is not an array or
            // an element is not an object, and the constructors pass that on.
            JSONArray jsonFilialArray = jsonObject.getJSONArray("filial");
            for (int i = 0; i < jsonFilialArray.length(); i++) {
                JSONObject jsonFilial = jsonFilialArray.getJSONObject(i);

                Filial filial = new Filial();
                // A null or missing id or name is skipped, leaving the Filial's own default.
                if (!jsonFilial.isNull("id"))
                    filial.setId(jsonFilial.getInt("id"));

                if (!jsonFilial.isNull("name"))
                    filial.setName(jsonFilial.getString("name"));

                filials.add(filial);
            }
        }
    }

    private void handleJson(String json) throws JSONException {
        handleJson(new JSONObject(json));
    }

    public List<Filial> getFilials() {
        return filials;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reader checks this byte before reading a list, so a null list comes back as null.
        dest.writeByte((byte) (filials != null ? 1 : 0));
        if (filials != null) {
            dest.writeTypedList(filials);
        }
    }

    public static final Creator<Filials> CREATOR = new Creator<Filials>() {
        @Override
        public Filials createFromParcel(Parcel in) {
            return new Filials(in);
        }

        @Override
        public Filials[] newArray(int size) {
            return new Filials[size];
        }
    };
}
