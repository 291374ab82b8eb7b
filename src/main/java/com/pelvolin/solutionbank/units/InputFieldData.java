/*
 * Holds the state of one form input field (its value, hints, validation pattern, current error and
 * edit flag), exposes it to data binding through the @Bindable getters, and can be written to and
 * read back from a Parcel. isValid checks the current value, stores the resulting error message or
 * clears it, and returns the outcome. linkInputView attaches one lazily created text listener to a
 * TextView. After that, each edit copies the text into value and clears the error, so a later
 * isValid call checks what was typed.
 */
package com.pelvolin.solutionbank.units;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.utils.TextChangeListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFieldData extends BaseObservable implements Parcelable {

        private int idx;
        private String name;
        private String value;
        private String hint;
        private String error;
        private String regExp;
        private String regExpMatchError;
        private int maxLength;
        private String specialHint;
        private boolean isEditable = true;

        /**
         * The linked view and listener are not written to the parcel, so a restored instance has
         * no linked view until linkInputView is called again.
         */
        private TextView mTextView;
        private TextChangeListener mTextListener;

        public InputFieldData(int idx, String name, String value, String hint, String regExp, String regExpMatchError, int maxLength, boolean isEditable, String specialHint) {
            this.idx = idx;
            this.name = name;
            this.value = value;
            this.hint = hint;
            this.regExp = regExp;
            this.regExpMatchError = regExpMatchError;
            this.maxLength = maxLength;
            this.isEditable = isEditable;
            this.specialHint = specialHint;
        }

        @Bindable
        public int getIdx() {
            return idx;
        }

        @Bindable
        public String getName() {
            return name;
        }

        @Bindable
        public String getValue() {
            return value;
        }

        @Bindable
        public String getHint() {
            return hint;
        }

        public void setError(String error) {
            this.error = error;
        }

        @Bindable
        public String getError() {
            return error;
        }

        @Bindable
        public String getRegExp() {
            return regExp;
        }


        /**
         * Reads fields in exactly the order writeToParcel writes them, so the two must be changed
         * together; the boolean travels as an int where any non-zero value means true.
         */
        protected InputFieldData(Parcel in) {
            idx = in.readInt();
            name = in.readString();
            value = in.readString();
            hint = in.readString();
            error = in.readString();
            regExp = in.readString();
            regExpMatchError = in.readString();
            maxLength = in.readInt();
            isEditable = in.readInt() != 0;
            specialHint = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(idx);
            dest.writeString(name);
            dest.writeString(value);
            dest.writeString(hint);
            dest.writeString(error);
            dest.writeString(regExp);
            dest.writeString(regExpMatchError);
            dest.writeInt(maxLength);
            dest.writeInt(isEditable ? 1 : 0);
            dest.writeString(specialHint);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<InputFieldData> CREATOR = new Creator<InputFieldData>() {
            @Override
            public InputFieldData createFromParcel(Parcel in) {
                return new InputFieldData(in);
            }

            @Override
            public InputFieldData[] newArray(int size) {
                return new InputFieldData[size];
            }
        };

        /*
         *
         * #validation
         *
         */

        public boolean isValid(Context context) {
            // An empty or null value fails with the empty-field message before any pattern is
            // checked.
            if (TextUtils.isEmpty(getValue())) {
                setError(context.getString(R.string.eror_empty_field));
                return false;

            } else if (!TextUtils.isEmpty(getRegExp())) {
                // The pattern is compiled on every call, and an invalid pattern throws
                // PatternSyntaxException here. matches() requires the whole value to match, so a
                // pattern of four digits accepts 1234 but rejects 12345.
                Pattern pattern = Pattern.compile(getRegExp());
                Matcher matcher;
                matcher = pattern.matcher(getValue());
                boolean isRight = matcher.matches();
                if (!isRight) {
                    // A per-field match error takes precedence, and the string resource is used
                    // only when none was given.
                    setError(regExpMatchError != null ? regExpMatchError : context.getString(R.string.eror_field_val2));
                    return false;
                }
            }
            // Clearing the error on success makes isContainsError return false afterwards.
            setError(null);
            return true;
        }

        @Bindable
        public boolean isContainsError() {
            // Both a null and an empty error count as no error.
            return !TextUtils.isEmpty(getError());
        }

        @Bindable
        public boolean isSpecialHintEnabled() {
            return !TextUtils.isEmpty(specialHint);
        }

        @Bindable
        public String getSpecialHint() {
            return specialHint;
        }

        public void setSpecialHint(String specialHint) {
            this.specialHint = specialHint;
        }

        public void linkInputView(TextView txtView) {
            // The same listener instance is reused, so this removal detaches it from the previous
            // view and only one view keeps writing into value.
            if (mTextView != null)
                mTextView.removeTextChangedListener(getTextListener());
            mTextView = txtView;
            // A non-editable field gets no listener, so typing in the view never changes value.
            if (isEditable())
            mTextView.addTextChangedListener(getTextListener());
        }

        private TextChangeListener getTextListener(){
            // Created once and kept, which is what lets linkInputView remove exactly the listener
            // it added earlier.
            if (mTextListener == null) {
                mTextListener = new TextChangeListener() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        setError(null);
                        value = s.toString();
                    }
                };
            }
            return mTextListener;
        }

        @Bindable
        public boolean isEditable() {
            return isEditable;
        }


        @Bindable
        public int getMaxLength() {
            // A negative maxLength is replaced with 255, so -1 gives 255, while 0 is returned as
            // 0.
            return maxLength < 0 ? 255 : maxLength;
        }
    }
