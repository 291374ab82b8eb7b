/*
 * Compound phone input that inflates a layout holding an EditText inside a TextInputLayout, a
 * description line, a static hint and a contacts button. It keeps the number in one of two display
 * formats built around the country code 375. Each non-empty edit is rewritten by formatValue
 * through a text watcher, while input filters cap the length and undo deletions inside the +375
 * prefix. isValidValue checks the text and puts any error on the TextInputLayout, and getValue
 * strips the formatting back to digits. The contact picker is reached from the right compound
 * drawable or from the separate button, depending on mUseCompoundButton, and both report to the
 * host's PhoneLayoutInterface.
 */
package com.pelvolin.solutionbank.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.res.ResourcesCompat;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.utils.OnCompoundDrawableTouchListener;
import com.pelvolin.solutionbank.utils.TextChangeListener;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PhoneLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Implemented by the host; onContactButtonClick receives the EditText when either contact
     * control is tapped.
     */
    public interface PhoneLayoutInterface {

        public void onContactButtonClick(TextView textView);

        public void onContactSelected(int requestCode, String s);
    }

    private static final String COUNTRY_CODE = "375";

    /**
     * Matches the digits-only simple form: an optional 375, one optional separator, one of the
     * codes 25, 29, 33 or 44, another optional separator and exactly seven digits, e.g.
     * 375291234567 or 291234567.
     */
    private static final Pattern SHORT_PHONE_REGEX_PATTERN = Pattern.compile(
            "^(".concat(COUNTRY_CODE).concat("){0,1}(\\D){0,1}(25|29|33|44)(\\D){0,1}\\d{7}$")
    );
    /**
     * Matches the full form starting with +375, allowing up to two separators or '(' around the
     * code and one before each of the last two digit pairs; isValidValue strips spaces and dashes
     * first, so +375 (29) 123-45-67 reaches this pattern as +375(29)1234567.
     */
    private static final Pattern PHONE_REGEX_PATTERN = Pattern.compile(
            "^\\+".concat(COUNTRY_CODE)
                    .concat("(\\D|\\(){0,2}(25|29|33|44)(\\D|\\(){0,2}\\d{3}(\\D|\\(){0,1}\\d{2}(\\D|\\(){0,1}\\d{2}$")
    );
    /**
     * The four-character prefix whose digits the deletion filter in resetFilters keeps from being
     * erased.
     */
    private static final String STATIC_TEXT = "+".concat(COUNTRY_CODE);

    private EditText mTextView;
    private TextInputLayout mInputLayout;
    private TextView mDescriptionView;
    private ImageButton mPhonebookButton;
    private TextView mStaticHint;

    private Drawable mPhonebookIcon = null;
    private boolean mUseCompoundButton = true;
    private boolean mUseStaticHint = false;
    /**
     * False by default, which selects the full +375 (xx) xxx-xx-xx format; true selects the
     * space-separated simple format.
     */
    private boolean mUseSimpleFormat9;
    private PhoneLayoutInterface mInterface;
    /**
     * When true, isValidValue also requires 12 digits starting with 375 followed by one of the
     * known two-digit codes.
     */
    private boolean isFindForeignPhone = false;

    public PhoneLayout(Context context) {
        this(context, null, 0);
    }

    public PhoneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses the default layout and no callback; the callback can be supplied later with
        // setInterface.
        init(context, 0, null);
    }

    public PhoneLayout(Context context, @LayoutRes int layoutId, PhoneLayoutInterface anInterface) {
        this(context, null, 0);
        init(context, layoutId, anInterface);
    }

    private void init(Context context, @LayoutRes int layoutId, PhoneLayoutInterface phoneLayoutInterface) {
        // A layoutId of 0 falls back to the default layout; children are attached to this view, so
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(layoutId != 0 ? layoutId : R.layout.phone_edit_layout, this, true);
        mInputLayout = findViewById(R.id.til_phone);
        mDescriptionView = findViewById(R.id.tv_description);
        mStaticHint = findViewById(R.id.tv_static_hint);
        mTextView = findViewById(R.id.tiet_phone);
        mTextView.addTextChangedListener(new TextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears a previously shown validation error.
                mInputLayout.setError(null);
                if (s.length() > 0) {
                    // When the selection end is 0, the cursor is placed at the end of the text
                    // instead.
                    int cursorPos =  mTextView.getSelectionEnd() > 0 ? mTextView.getSelectionEnd() : s.length();

                    // The watcher is detached while setText runs; otherwise writing the formatted
                    // text would re-enter afterTextChanged again and again.
                    mTextView.removeTextChangedListener(this);
                    mTextView.setText(formatValue(s.toString().trim()));
                    // Shifts the cursor by the characters that formatting added: typing 2 after
                    // +375 gives +3752, which is formatted to +375 (2, so the cursor moves from 5
                    // to 7; the min below keeps it inside the text.
                    cursorPos += mTextView.getText().length() - s.length();
                    mTextView.setSelection(Math.min(cursorPos, mTextView.getText().length()));
                    mTextView.addTextChangedListener(this);
                }
            }
        });
        // Also clears the field and installs the filters for the current format.
        resetFilters();

        // Tapping the right compound drawable opens the contact picker
        mTextView.setOnTouchListener(new OnCompoundDrawableTouchListener(mTextView) {
            @Override
            public boolean onTopDrawableTouched(Drawable dr, MotionEvent ev) {
                return false;
            }

            @Override
            public boolean onRightDrawableTouched(Drawable dr, MotionEvent ev) {
                // Consumes the touch only when a callback is set and the view is enabled;
                // returning false leaves the touch to the EditText.
                if (mInterface != null && getView().isEnabled()) {
                    mInterface.onContactButtonClick(mTextView);
                    return true;
                } else
                    return false;
            }

            @Override
            public boolean onLeftDrawableTouched(Drawable dr, MotionEvent ev) {
                return false;
            }

            @Override
            public boolean onBottomDrawableTouched(Drawable dr, MotionEvent ev) {
                return false;
            }
        });

        mPhonebookButton = findViewById(R.id.btn_contact);
        mPhonebookButton.setOnClickListener(this);
        // The separate button is hidden while the compound drawable is used, which is the default.
        mPhonebookButton.setVisibility(isUseCompoundButton() ? GONE : VISIBLE);
        mInterface = phoneLayoutInterface;
    }

    /**
     * Clears the text and rebuilds the filter chain: the prefix guard first, then a length cap for
     * the chosen format, along with the matching description. Because it runs on every format
     * change, switching format wipes the current number.
     */
    private void resetFilters() {
        mTextView.setText(null);
        List<InputFilter> filters = new ArrayList<>();
        filters.add(new InputFilter() {
            @Override
            public CharSequence filter(final CharSequence source, final int start, final int end,
                                       final Spanned dest, final int dstart, final int dend) {
                // Example: backspacing the 5 in +375 gives dstart 3, dend 4 and an empty source,
                // so the removed 5 is returned and the text stays the same; the '+' at position 0
                // is not covered because dstart must be above 0.
                if (dstart > 0 && dstart < STATIC_TEXT.length() && dend > 0  && dend <= STATIC_TEXT.length()
                        && dstart < STATIC_TEXT.length() && // change touches the country code prefix
                        start == 0 && end == 0) { // empty source, i.e. a deletion: keep the removed text
                    return dest.subSequence(Math.min(dstart,dend), Math.max(dstart,dend));
                } else {
                    return source;
                }
            }
        });

        if (isUseSimpleFormat()) {
            // 14 characters fit 375 29 1234567; 19 fit +375 (29) 123-45-67.
            filters.add(new InputFilter.LengthFilter(14));
            mDescriptionView.setText(R.string.phone_layout_hint_simple);
            mTextView.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            filters.add(new InputFilter.LengthFilter(19));
            mDescriptionView.setText(R.string.phone_layout_hint);
            mTextView.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        mTextView.setFilters(filters.toArray(new InputFilter[0]));
    }

    @Override
    public void onClick(View view) {
        // Reacts only while this layout is enabled and a callback exists.
        if (view.getId() == R.id.btn_contact && mInterface != null && isEnabled()) {
            mInterface.onContactButtonClick(mTextView);
        }
    }

    /**
     * Shows an error and returns false for empty text, or for simple-format text matching neither
     * pattern. When isFindForeignPhone is set, it also fails unless the digits are 375, a known
     * code and seven more. In the full format with isFindForeignPhone off, any non-empty text
     * passes.
     */
    public boolean isValidValue() {
        // Remove space and '-' from edit box
        String p = mTextView.getText().toString().trim()
                .replace(" ", "")
                .replace("-", "");

        if (TextUtils.isEmpty(p)){
            if (mInputLayout != null) {
                mInputLayout.setErrorEnabled(true);
                mInputLayout.setError(mInputLayout.getContext().getString(R.string.eror_empty_field));
            }
            return false;
        }
        else if (isUseSimpleFormat() && !SHORT_PHONE_REGEX_PATTERN.matcher(p).matches() && !PHONE_REGEX_PATTERN.matcher(p).matches()) {
            if (mInputLayout != null) {
                mInputLayout.setErrorEnabled(true);
                mInputLayout.setError(mInputLayout.getContext().getString(R.string.eror_field_val));
            }
            return false;
        }
        else {
            if(isFindForeignPhone) {
                // Removes brackets and plus, e.g. +375(29)1234567 becomes 375291234567: 12
                // characters, with the code 29 at positions 3 and 4.
                String WipeConfigB = p.replace("(","").replace(")", "").replace("+","");
                String MIDWipeConfigB;
                if (!WipeConfigB.startsWith("375")) {
                    if (mInputLayout != null) {
                        mInputLayout.setErrorEnabled(true);
                        mInputLayout.setError(mInputLayout.getContext().getString(R.string.eror_field_val));
                    }
                    return false;
                }
                if (WipeConfigB.length() != 12) {
                    if (mInputLayout != null) {
                        mInputLayout.setErrorEnabled(true);
                        mInputLayout.setError(mInputLayout.getContext().getString(R.string.eror_field_val));
                    }
                    return false;
                } else {
                    MIDWipeConfigB = WipeConfigB.substring(WipeConfigB.indexOf("375")+3,WipeConfigB.indexOf("375")+5);
                    if (     !(MIDWipeConfigB.equalsIgnoreCase("29")
                            || MIDWipeConfigB.equalsIgnoreCase("44")
                            || MIDWipeConfigB.equalsIgnoreCase("25")
                            || MIDWipeConfigB.equalsIgnoreCase("33")))
                    {
                        if (mInputLayout != null) {
                            mInputLayout.setErrorEnabled(true);
                            mInputLayout.setError(mInputLayout.getContext().getString(R.string.eror_field_val));
                        }
                        return false;
                    }
                }
            }
            return true;
        }
    }

    public void setInterface(PhoneLayoutInterface anInterface) {
        mInterface = anInterface;
    }

    /**
     * Keeps 375 plus the last nine digits, e.g. +375 (29) 123-45-67 clears to 375291234567, and
     * 291234567 is kept. Shorter input is only prefixed, and null leaves just 375. setText then
     * fires the watcher, which formats the result.
     */
    public void setValue(CharSequence value) {
        if (value != null) {
            String cleared = clearValueFormat(value.toString());
            if (cleared.length() > 9) {
                cleared = COUNTRY_CODE.concat(cleared.substring(cleared.length() - 9));
                mTextView.setText(cleared);
            } else {
                cleared = COUNTRY_CODE.concat(cleared);
                mTextView.setText(cleared);
            }
        } else {
            mTextView.setText(COUNTRY_CODE);
        }
    }

    public String getValue() {
        // Digits only, e.g. 375291234567 for +375 (29) 123-45-67.
        return clearValueFormat(mTextView.getText().toString());
    }

    public String getFormattedValue() {
        return mTextView.getText().toString().trim();
    }

    public String clearValueFormat(String value) {
        // \D already matches every non-digit, so the result contains digits only.
        return value.replaceAll("[\\D,-,\\(,\\),+]", "");
    }

    /**
     * Rebuilds the display text from the digits alone, so it gives the same result whatever
     * separators the input had; empty input is returned as is.
     */
    public String formatValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            value = clearValueFormat(value);
            if (isUseSimpleFormat()) {
                if (value.length() > 3) {
                    // When the digits do not begin with 375, the first four are dropped and 375 is
                    // put in front.
                    if (!value.startsWith(COUNTRY_CODE))
                        value = COUNTRY_CODE.concat(value.substring(4));
                    // Inserts spaces after the code and after the next two digits: 375291234567
                    // becomes 375 291234567, then 375 29 1234567.
                    value = value.substring(0, 3).concat(" ").concat(value.substring(3));
                    if (value.length() > 6) {
                        value = value.substring(0, 6).concat(" ").concat(value.substring(6));
                    }
                }
            } else {
                // Each step adds a separator only once the text is long enough: +375291234567
                // becomes +375 (291234567, then +375 (29) 1234567, +375 (29) 123-4567 and finally
                // +375 (29) 123-45-67.
                value = "+".concat(value);
                if (value.length() > 4) {
                    value = value.substring(0, 4).concat(" (").concat(value.substring(4));
                    if (value.length() > 8) {
                        value = value.substring(0, 8).concat(") ").concat(value.substring(8));
                        if (value.length() > 13) {
                            value = value.substring(0, 13).concat("-").concat(value.substring(13));
                            if (value.length() > 16) {
                                value = value.substring(0, 16).concat("-").concat(value.substring(16));
                            }
                        }
                    }
                }
            }
        }
        return value;
    }

    public void setUseSimpleFormat9(boolean useFormat9) {
        mUseSimpleFormat9 = useFormat9;
        // Resetting the filters also clears the field.
        resetFilters();
    }

    public void setUseCompoundButton(boolean isUseCompoundButton) {
        mUseCompoundButton = isUseCompoundButton;
        if (mUseCompoundButton) {
            mPhonebookButton.setVisibility(GONE);
        } else {
            mTextView.setCompoundDrawables(null, null, null, null);
            mPhonebookButton.setVisibility(VISIBLE);
        }
        // Applies the icon again to whichever control is now active, using the button's drawable
        // from the layout if none was set.
        if (getPhonebookIcon() != null)
            setPhonebookIcon(getPhonebookIcon());
    }

    public void setFindForeignPhone(boolean _FindForeignPhone) {
        isFindForeignPhone = _FindForeignPhone;
    }

    public boolean isFindForeignPhone() {
        return isFindForeignPhone;
    }

    public boolean isUseCompoundButton() {
        return mUseCompoundButton;
    }

    public boolean isUseSimpleFormat() {
        return mUseSimpleFormat9;
    }

    public void setPhonebookIcon(@DrawableRes int iconResources) {
        setPhonebookIcon(iconResources != 0 ? ResourcesCompat.getDrawable(getResources(), iconResources, null) : null);
    }

    public void setPhonebookIcon(Drawable icon) {
        mPhonebookIcon = icon;
        mPhonebookButton.setImageDrawable(mPhonebookIcon);
        if (isUseCompoundButton()) {
            mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, mPhonebookIcon, null);
        }
    }

    private Drawable getPhonebookIcon() {
        // Lazily takes the icon from the button's drawable when none has been set explicitly.
        if (mPhonebookIcon == null)
            mPhonebookIcon = mPhonebookButton != null ? mPhonebookButton.getDrawable() : null;
        return mPhonebookIcon;
    }

    public void setHint(CharSequence hint) {
        if (mStaticHint != null && mInputLayout != null) {
            mStaticHint.setHint(hint);
            mInputLayout.setHint(hint);
            mInputLayout.setHintEnabled(!mUseStaticHint);
        }
    }

    /**
     * Shows the static text view in place of the floating hint, copying the floating hint into it
     * when it has no text of its own.
     */
    public void setUseStaticHint(boolean useStaticHint) {
        if (mStaticHint != null && mInputLayout != null) {
            mStaticHint.setVisibility(useStaticHint ? VISIBLE : GONE);
            mInputLayout.setHintEnabled(!useStaticHint);
            if (TextUtils.isEmpty(mStaticHint.getText()) && !TextUtils.isEmpty(mInputLayout.getHint())) {
                mStaticHint.setText(mInputLayout.getHint());
            }
        }
    }

    public void setSecondHint(CharSequence hint) {
        if (mTextView != null) {
            mTextView.setHint(hint);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mTextView != null) {
            mTextView.setEnabled(enabled);
        }
        if (mDescriptionView != null) {
            // A disabled layout hides the description and removes the contact icon from whichever
            // control shows it; taps are already ignored by the isEnabled checks.
            mDescriptionView.setVisibility(enabled ? VISIBLE : GONE);
        }
        if (isUseCompoundButton()) {
            mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, enabled ? mPhonebookIcon : null, null);
        } else {
            mPhonebookButton.setImageDrawable(enabled ? mPhonebookIcon : null);
        }
    }
}
