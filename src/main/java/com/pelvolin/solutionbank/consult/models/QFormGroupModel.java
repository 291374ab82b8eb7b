/*
 * Holds one group of form questions: it builds each question from JSON and round-trips the group
 * through a Parcel and back to JSON. A question receives the dictionary array stored under its own
 * type, so questions of the same type share one array instance. A missing question list stays
 * null; the parcel records that with a presence flag, and JSON output leaves the key out.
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

public class QFormGroupModel implements Parcelable {

    private List<QFormFieldModel> questionList;
    private String id;
    private int displayOrder;

    public QFormGroupModel(JSONObject data, Map<String, JSONArray> dictionaries) {
        id = data.optString("id", "");
        displayOrder = data.optInt("displayOrder", -1);
        JSONArray array = data.optJSONArray("questionList");
        if (array != null) {
            questionList = new ArrayList<>();
            for (int i = 0, size = array.length(); i < size; i++) {
                // Entries that are not JSON objects are skipped, so the list can be shorter than
                // the array.
                JSONObject o = array.optJSONObject(i);
                if (o != null) {
                    JSONArray dict = null;
                    String type = o.optString("type", "");
                    // With no dictionary map, or no entry for the type, the question gets a null
                    // array and becomes a plain input field.
                    if (dictionaries != null
                            && dictionaries.containsKey(type)) {
                        dict = dictionaries.get(type);
                    }
                    questionList.add(new QFormFieldModel(o, dict));
                }
            }
        }
    }

    protected QFormGroupModel(Parcel in) {
        // Reads the presence flag first, matching writeToParcel, so a null list stays null instead
        // of becoming empty.
        if (in.readInt() != 0) {
            questionList = in.createTypedArrayList(QFormFieldModel.CREATOR);
        }
        id = in.readString();
        displayOrder = in.readInt();
    }

    public static final Creator<QFormGroupModel> CREATOR = new Creator<QFormGroupModel>() {
        @Override
        public QFormGroupModel createFromParcel(Parcel in) {
            return new QFormGroupModel(in);
        }

        @Override
        public QFormGroupModel[] newArray(int size) {
            return new QFormGroupModel[size];
        }
    };

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getId() {
        return id;
    }

    public List<QFormFieldModel> getQuestionList() {
        return questionList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The 1/0 flag lets a null list be told apart from an empty one on the way back.
        if (questionList != null) {
            parcel.writeInt(1);
            parcel.writeTypedList(questionList);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(id);
        parcel.writeInt(displayOrder);
    }

    private JSONArray collectQuestionsData() {
        JSONArray data = null;
        // Returns null when there is no question list, rather than an empty array.
        if (getQuestionList() != null) {
            data = new JSONArray();
            for (QFormFieldModel field : getQuestionList()) {
                data.put(field.collectData());
            }
        }
        return data;
    }

    public JSONObject collectData() {
        JSONObject data = null;
        try {
            // A null questionList value makes org.json remove the key, so a group without
            // questions is written without that key.
            data = new JSONObject()
                    .put("id", getId())
                    .put("displayOrder", getDisplayOrder())
                    .put("questionList", collectQuestionsData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
