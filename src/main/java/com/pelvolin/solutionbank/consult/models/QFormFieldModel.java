/*
 * Holds one form question, built from JSON, bound to views through observable getters, edited
 * through setValue or its cached text watcher, checked by isValid and written back out by
 * collectData. Only editable fields accept a new value, and any change of value raises the changed
 * flag, which no method here clears. The parcel carries the data fields, but the text watcher,
 * cached input type and error id start at their defaults after unparceling.
 */
package com.pelvolin.solutionbank.consult.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.utils.TextChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QFormFieldModel extends BaseObservable implements Parcelable {

    @Bindable
    private String id;
    @Bindable
    private String displayName;
    @Bindable
    private String hint;
    @Bindable
    private String type;
    @Bindable
    private String value;
    @Bindable
    private String pattern;
    @Bindable
    private String regExp;
    @Bindable
    private int displayOrder;
    @Bindable
    private boolean mandatory;
    @Bindable
    private boolean editable;
    @Bindable
    private boolean changed;
    @Bindable
    private boolean visible;
    @Bindable
    private List<String> values;
    /**
     * Created lazily and cached, so the same instance can be removed from a view later.
     */
    @Bindable
    private TextWatcher textWatcher;
    /**
     * -1 marks the input type as not yet computed.
     */
    @Bindable
    private int inputType = -1;
    /**
     * 0 means no validation error; otherwise it holds a string resource id.
     */
    @Bindable
    private int errorId = 0;
    @Bindable
    private int maxLength;

    public QFormFieldModel(JSONObject data, JSONArray values) {
        id = data.optString("id", "");
        displayName = data.optString("displayName", "");
        // A missing displayOrder becomes -1, which sorts ahead of every non-negative order.
        displayOrder = data.optInt("displayOrder", -1);
        // Flags arrive as integers: any non-zero value is true, and a missing key means false.
        mandatory = data.optInt("mandatory", 0) != 0;
        editable = data.optInt("editable", 0) != 0;
        type = data.optString("type", "");
        value = data.optString("value", "");
        hint = data.optString("hint", "");
        pattern = data.optString("pattern", "");
        regExp = data.optString("regExp", "");
        changed = data.optInt("changed", 0) !=0;
        visible = data.optInt("visible", 0) !=0;
        // A null values array leaves the list null, which makes the field a plain input; array
        // entries that are not objects are skipped, and an object without "value" adds null.
        if (values != null) {
            this.values = new ArrayList<>();
            for (int i = 0, size = values.length(); i < size; i++) {
                JSONObject o = values.optJSONObject(i);
                if (o != null) {
                    this.values.add(o.optString("value", null));
                }
            }
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side requires the same change
     * on the other.
     */
    protected QFormFieldModel(Parcel in) {
        id = in.readString();
        displayName = in.readString();
        type = in.readString();
        value = in.readString();
        hint = in.readString();
        pattern = in.readString();
        regExp = in.readString();
        displayOrder = in.readInt();
        mandatory = in.readInt() != 0;
        editable = in.readInt() != 0;
        changed = in.readInt() != 0;
        visible = in.readInt() != 0;
        // A null list written by writeStringList comes back as null, so a plain input field stays
        // plain after unparceling.
        values = in.createStringArrayList();
    }

    public static final Creator<QFormFieldModel> CREATOR = new Creator<QFormFieldModel>() {
        @Override
        public QFormFieldModel createFromParcel(Parcel in) {
            return new QFormFieldModel(in);
        }

        @Override
        public QFormFieldModel[] newArray(int size) {
            return new QFormFieldModel[size];
        }
    };

    public String getValue() {
        return value;
    }

    /**
     * Accepts a CharSequence so a view's Editable can be passed straight in; throws for a
     * non-editable field.
     */
    public void setValue(CharSequence value) {
        if (isEditable()) {
            // Marks the field changed when exactly one side is null or when
            // value.equals(this.value) is false; for a String, "abc" over "abc" leaves the flag as
            // it was.
            if (value != null && this.value == null
                    || value == null && this.value != null
                    || value != null && !value.equals(this.value)) {
                changed = true;
            }
            // Stores a String copy rather than the caller's CharSequence.
            this.value = value != null ? value.toString() : null;
        } else {
            throw new UnsupportedOperationException(String.format("Found try to edit not" +
                    " editable field '%s'!", getId()));
        }
    }

    public String getRegExp() {
        return regExp;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public List<String> getValues() {
        return values;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getHint() {
        // Falls back to the display name when the hint is null or empty.
        return TextUtils.isEmpty(hint) ? getDisplayName() : hint;
    }

    public String getId() {
        return id;
    }

    public String getPattern() {
        return pattern;
    }

    public String getType() {
        return type;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public TextWatcher getTextWatcher() {
        if (textWatcher == null) {
            textWatcher = new TextChangeListener() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Every text edit goes into setValue, so attaching this watcher to a
                    // non-editable field makes each edit throw.
                    setValue(editable);
                }
            };
        }
        return textWatcher;
    }

    public int getInputType() {
        // Computed once from the type and cached; for example "PHONE" yields TYPE_CLASS_PHONE and
        // any unknown type yields TYPE_NULL.
        if (inputType < 0) {
            switch (getType()) {
                case "NUMBER":
                    inputType = InputType.TYPE_CLASS_NUMBER |
                            InputType.TYPE_NUMBER_FLAG_DECIMAL;
                    break;
                case "TEXT":
                    inputType = InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                    break;
                case "PHONE":
                    inputType = InputType.TYPE_CLASS_PHONE;
                    break;
                case "TEXT_AREA":
                    inputType = InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                    break;
                default:
                    inputType = InputType.TYPE_NULL;
                    break;
            }
        }
        return inputType;
    }

    /**
     * Only mandatory fields are checked; an optional field always comes back valid with errorId
     * reset to 0.
     */
    public boolean isValid() {
        // reset error state before validation check
        setErrorId(0);
        if (isMandatory()) {
            // android natural
            if (TextUtils.isEmpty(getValue())) {
                setErrorId(R.string.eror_empty_field);
            } else {
                // unnatural
                if (!TextUtils.isEmpty(getPattern())) {
                    String value = getValue();
                    // Example: with a 12-character pattern and a 10-character value, the field is
                    // reported as empty.
                    String pattern = getPattern();
                    // a value shorter than its pattern is incomplete
                    if (value.length() < pattern.length())
                        setErrorId(R.string.eror_empty_field);
                }
                // regular expression exists
                if (!TextUtils.isEmpty(getRegExp())) {
                    // Runs even when the length check already failed, so a regex failure
                    // overwrites the earlier error id.
                    try {
                        Pattern p = Pattern.compile(getRegExp());
                        Matcher m = p.matcher(getValue());
                        if (!m.matches()) {
                            setErrorId(R.string.eror_field_val);
                        }
                    } catch (PatternSyntaxException pe) {
                        // An expression that cannot be compiled is reported with the server error
                        // message instead of failing validation with an exception.
                        setErrorId(R.string.serverErr);
                    }
                }
            }
        }
        return errorId == 0;
    }

    public void setErrorId(int errorResId) {
        this.errorId = errorResId;
    }

    public int getErrorId() {
        return errorId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(displayName);
        dest.writeString(type);
        dest.writeString(value);
        dest.writeString(hint);
        dest.writeString(pattern);
        dest.writeString(regExp);
        dest.writeInt(displayOrder);
        dest.writeInt(mandatory ? 1 : 0);
        dest.writeInt(editable ? 1 : 0);
        dest.writeInt(changed ? 1 : 0);
        dest.writeInt(visible ? 1 : 0);
        dest.writeStringList(values);
    }

    /**
     * Null pattern, regExp and value are written as empty strings, the hint goes through getHint,
     * and the values list is left out; a JSONException makes the method return null.
     */
    public JSONObject collectData() {
        JSONObject data = null;
        try {
            data = new JSONObject()
                    .put("id", getId())
                    .put("displayName", getDisplayName())
                    .put("displayOrder", getDisplayOrder())
                    .put("type", getType())
                    .put("pattern", getPattern() != null ? getPattern() : "")
                    .put("regExp", getRegExp() != null ? getRegExp() : "")
                    .put("mandatory", isMandatory() ? 1 : 0)
                    .put("editable", isEditable() ? 1 : 0)
                    .put("changed", isChanged() ? 1 : 0)
                    .put("visible", isVisible() ? 1 : 0)
                    .put("value", (getValue() != null ? getValue() : ""))
                    .put("hint", getHint());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public int getMaxLength() {
        int maxLength = 255; // on getting max length
        // Only phone fields with a regular expression get a limit other than 255; type must be
        // non-null here.
        if (!TextUtils.isEmpty(getRegExp()) && getType().equals("PHONE")) {
            // Checked in order, so an expression containing both "+" and "375" gives 13.
            if (getRegExp().contains("+")) {
                maxLength = 13;
            } else if (getRegExp().contains("375")) {
                maxLength = 12;
            } else {
                maxLength = 9;
            }
        }
        return maxLength;
    }
}
