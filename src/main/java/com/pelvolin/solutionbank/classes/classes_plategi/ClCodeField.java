/*
 * Adds a required code or password input row to a vertical container and reads its text back.
 * drawControl inflates the row and keeps its edit text and layout, so tstFiled and getText must
 * only be called after it. Typing clears any error shown by tstFiled, and an optional button
 * forwards to the fragment listener's pay-password setup.
 */
package com.pelvolin.solutionbank.classes.classes_plategi;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.legacy.widget.Space;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.interfaces.OnFragmentListener;
import com.pelvolin.solutionbank.utils.TextChangeListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ClCodeField {

    private TextInputEditText editText;
    private TextInputLayout inputLayout;

    /**
     * Only checks for empty text; on failure it shows the empty-field error on the layout and
     * returns false.
     */
    public boolean tstFiled() {
        if (TextUtils.isEmpty(editText.getText())) {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError(editText.getContext().getString(R.string.eror_empty_field));
            return false;
        }
        return true;
    }

    public void drawControl(LayoutInflater ltInflater, LinearLayout linearCurr, boolean payZ, final OnFragmentListener onFragmentListener) {

        // The 13-pixel spacer goes in only when rows already exist, as in the amount field.
        if (linearCurr.getChildCount() > 0) {
            Space separator = new Space(linearCurr.getContext());
            separator.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 13));
            linearCurr.addView(separator);
        }

        View view = ltInflater.inflate(R.layout.edit_pass, linearCurr, false);

        inputLayout = view.findViewById(R.id.edtName1);
        editText = view.findViewById(R.id.edtName);
        // Tag -2 marks this as the code field, set apart from the amount field's -1.
        editText.setTag(-2);

        editText.addTextChangedListener(new TextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                inputLayout.setError(null);
                inputLayout.setErrorEnabled(false);
            }
        });
        // The setup button is shown only when payZ is false; otherwise it keeps its visibility
        // from the layout.
        if (!payZ) {
            final ImageButton button = view.findViewById(R.id.linearLayout77);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (onFragmentListener != null) {
                        onFragmentListener.setUpPayPass();
                    }
                }
            });
        }
        linearCurr.addView(view);
    }

    /**
     * Returns the trimmed text; with bClean the field is then emptied, which also fires the
     * error-clearing listener.
     */
    public String getText(boolean bClean) {
        String retStr = editText.getText().toString().trim();
        if(bClean) {
            editText.setText("");
        }
        return retStr;
    }
}
