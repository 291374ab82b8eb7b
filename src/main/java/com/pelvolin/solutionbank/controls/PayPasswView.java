/*
 * Wraps a material text field and a help button, inflated from edit_pass into this layout. Any
 * edit clears a shown error, tstFiled sets one when the field is empty, and getText returns the
 * trimmed content, clearing the field if asked. The help button is visible by default and passes
 * clicks to the listener stored by setHelpButtonClickListener, doing nothing while none is set.
 */
package com.pelvolin.solutionbank.controls;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.utils.TextChangeListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class PayPasswView extends LinearLayout {
    private TextInputLayout editTextLayout;
    private TextInputEditText editText;
    private ImageButton mHelpBtn;

    private View.OnClickListener mHelpClickListener;
    public PayPasswView(Context context) {
        this(context, null, 0);
    }

    public PayPasswView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPasswView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns false and shows the empty-field error when there is no text; text of only spaces
     * passes, though getText would return it empty.
     */
    public boolean tstFiled(){
        if (TextUtils.isEmpty(editText.getText())){
            editTextLayout.setErrorEnabled(true);
            editTextLayout.setError(editText.getContext().getString(R.string.eror_empty_field));
            return false;
        }
        return true;
    }

    private void init(Context context){
        inflate(context, R.layout.edit_pass, this);
        editTextLayout = findViewById(R.id.edtName1);
        editText = findViewById(R.id.edtName);
        editText.setTag(Integer.valueOf(-2));
        TextChangeListener listener = new TextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every change, so an error from tstFiled disappears as soon as the user
                // types.
                editTextLayout.setError(null);
                editTextLayout.setErrorEnabled(false);
            }
        };
        editText.addTextChangedListener(listener);

        mHelpBtn = findViewById(R.id.btn_help);
        mHelpBtn.setVisibility(VISIBLE);
        mHelpBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it can be set or replaced after init.
                if (mHelpClickListener != null) mHelpClickListener.onClick(mHelpBtn);
            }
        });
    }

    public String getText(boolean bClean){
        String text = editText.getText().toString().trim();
        if (bClean){
            // Clearing the field also fires the text watcher, which removes any error.
            editText.setText("");
        }
        return text;
    }

    public void setHelpButtonClickListener(OnClickListener listener) {
        mHelpClickListener = listener;
    }

    public void setHelpButtonVisible(boolean isVisible) {
        mHelpBtn.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
