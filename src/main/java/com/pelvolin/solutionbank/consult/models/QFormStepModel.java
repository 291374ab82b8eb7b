/*
 * Holds one step of a questionnaire form: an id, a display order and a list of groups built from
 * server JSON, with the shared dictionary map handed to each group. The same data can pass between
 * Android components as a Parcelable. collectData turns it back into JSON by asking each group for
 * its own JSON in list order.
 */
package com.pelvolin.solutionbank.consult.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QFormStepModel implements Parcelable {

    private String id;
    private int displayOrder;
    private List<QFormGroupModel> groupList;

    public QFormStepModel(JSONObject data, Map<String, JSONArray> dictValues) {
        id = data.optString("id", "");
        displayOrder = data.optInt("displayOrder", -1);
        JSONArray groupListArray = data.optJSONArray("groupList");
        // When the key is missing or is not an array, groupList stays null rather than empty, and
        // both writeToParcel and collectGroupsData check for that null.
        if (groupListArray != null) {
            groupList = new ArrayList<>();
            int groupsCount = groupListArray.length();
            for (int i = 0; i < groupsCount; i++) {
                groupList.add(new QFormGroupModel(groupListArray.optJSONObject(i), dictValues));
            }
        }
    }

    protected QFormStepModel(Parcel in) {
        // Reads in exactly the order writeToParcel writes: a 0 or 1 flag, the list only when the
        // flag is 1, then id, then displayOrder. Changing one side without the other breaks
        // unparceling.
        if (in.readInt() != 0) {
            groupList = in.createTypedArrayList(QFormGroupModel.CREATOR);
        }
        id = in.readString();
        displayOrder = in.readInt();
    }

    public static final Creator<QFormStepModel> CREATOR = new Creator<QFormStepModel>() {
        @Override
        public QFormStepModel createFromParcel(Parcel in) {
            return new QFormStepModel(in);
        }

        @Override
        public QFormStepModel[] newArray(int size) {
            return new QFormStepModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public List<QFormGroupModel> getGroupList() {
        return groupList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (groupList != null) {
            dest.writeInt(1);
            dest.writeTypedList(groupList);
        } else dest.writeInt(0);
        dest.writeString(id);
        dest.writeInt(displayOrder);
    }

    private JSONArray collectGroupsData() {
        JSONArray groupsArray = null;
        // A null group list yields null here, and JSONObject.put with a null value drops the key,
        // so the step JSON then has no groupList entry.
        if (getGroupList() != null) {
            groupsArray = new JSONArray();
            for (QFormGroupModel field : getGroupList()) {
                groupsArray.put(field.collectData());
            }
        }
        return groupsArray;
    }

    public JSONObject collectData() {
        try {
            return new JSONObject()
                    .put("id", getId())
                    .put("displayOrder", getDisplayOrder())
                    .put("groupList", collectGroupsData());
        } catch (JSONException e) {
            // The error is only printed, and the caller receives null instead of a partial object.
            e.printStackTrace();
        }
        return null;
    }
}
