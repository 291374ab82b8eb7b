/*
 * Holds the root of a form: it reads header values, builds a type-to-values dictionary from
 * "dictionary.fields" and passes it to every step it builds. The dictionary is used only while
 * parsing and is not stored; option values travel on the individual fields, so neither the parcel
 * nor collectData carries it. Steps are kept in order and round-trip through a Parcel and back to
 * JSON alongside the header values.
 */
package com.pelvolin.solutionbank.consult.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QFormModel implements Parcelable {

    private String id;
    private String displayName;
    private int displayOrder;
    private int stepCount;
    private ArrayList<QFormStepModel> stepList;

    public QFormModel(JSONObject data) {
        id = data.optString("id", "");
        displayName = data.optString("displayName", "");
        displayOrder = data.optInt("displayOrder", -1);
        stepCount = data.optInt("stepCount", -1);
        JSONObject objDictionary = data.optJSONObject("dictionary");
        Map<String, JSONArray> dictionary = null;
        JSONArray fields = null;
        // The assignment inside the condition both fetches the fields array and skips building the
        // map when it is absent, leaving the dictionary null.
        if (objDictionary != null && (fields = objDictionary.optJSONArray("fields")) != null) {
            dictionary = new HashMap<>();
            for (int i = 0, size = fields.length(); i < size; i++) {
                JSONObject field = fields.optJSONObject(i);
                if (field != null) {
                    JSONArray keys = field.optJSONArray("keys");
                    JSONArray values = field.optJSONArray("values");
                    if (keys != null && values != null) {
                        // Example: keys ["A","B"] with values [[...],[...]] map A to the first
                        // inner array and B to the second; keys ["A"] with values ["x","y"] map A
                        // to the whole values array.
                        if (keys.length() == values.length()) {
                            for (int j = 0, size2 = keys.length(); j < size2; j++) {
                                // Later fields reuse HashMap.put, so a key repeated across fields
                                // keeps only its last array; an element that is not an array is
                                // stored as null.
                                dictionary.put(keys.optString(j), values.optJSONArray(j));
                            }
                        } else {
                            dictionary.put(keys.optString(0), values);
                        }
                    }
                }
            }
        }
        JSONArray steps = data.optJSONArray("stepList");
        if (steps != null) {
            stepList = new ArrayList<>();
            for (int i = 0, size = steps.length(); i < size; i++) {
                // The same dictionary map, possibly null, is shared by every step.
                stepList.add(new QFormStepModel(steps.optJSONObject(i),
                        dictionary));
            }
        }
    }

    protected QFormModel(Parcel in) {
        // Presence flag first, matching writeToParcel, so a null step list survives as null.
        if (in.readInt() != 0) {
            stepList = in.createTypedArrayList(QFormStepModel.CREATOR);
        }
        id = in.readString();
        displayName = in.readString();
        displayOrder = in.readInt();
        stepCount = in.readInt();
    }

    public static final Creator<QFormModel> CREATOR = new Creator<QFormModel>() {
        @Override
        public QFormModel createFromParcel(Parcel in) {
            return new QFormModel(in);
        }

        @Override
        public QFormModel[] newArray(int size) {
            return new QFormModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getDisplayName() {
        return displayName;
    }

    public ArrayList<QFormStepModel> getStepList() {
        return stepList;
    }

    public int getStepCount() {
        return stepCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The 1/0 flag keeps a null step list distinct from an empty one after unparceling.
        if (stepList != null) {
            parcel.writeInt(1);
            parcel.writeTypedList(stepList);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(id);
        parcel.writeString(displayName);
        parcel.writeInt(displayOrder);
        parcel.writeInt(stepCount);
    }

    private JSONArray collectStepsData() {
        JSONArray data = null;
        if (getStepList() != null) {
            data = new JSONArray();
            for (QFormStepModel step : getStepList()) {
                data.put(step.collectData());
            }
        }
        return data;
    }

    /**
     * stepCount is written as parsed, not recomputed from the step list; a null step list makes
     * org.json drop the "stepList" key, and a JSONException yields null.
     */
    public JSONObject collectData() {
        JSONObject data = null;
        try {
            data = new JSONObject()
                    .put("id", getId())
                    .put("displayName", getDisplayName())
                    .put("displayOrder", getDisplayOrder())
                    .put("stepCount", getStepCount())
                    .put("stepList", collectStepsData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
