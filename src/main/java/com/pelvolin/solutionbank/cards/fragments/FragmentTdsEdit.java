/*
 * Form that collects a phone number and a welcome message for a card, then passes the card id, the
 * prefixed phone and the message to mListener.onChangeTds with true. The title and description
 * switch between two string resources depending on whether the card reports isBelcard(). The phone
 * field is stripped to digits as the user types, and both fields are validated only when the
 * connect button is pressed.
 */
package com.pelvolin.solutionbank.cards.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.utils.ClearErrorTextWatcher;
import com.pelvolin.solutionbank.utils.TextChangeListener;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentTdsEdit extends FragmentBase
        implements View.OnClickListener{

    public static final String CARD_ID = "cardid";
    private TextInputLayout phoneTextLayout;
    private TextInputLayout welcomeMessageTextLayout;
    private EditText phoneEditText;
    private EditText welcomeEditText;

    /**
     * The card is looked up lazily from the "cardid" argument on the first getCard call and cached
     * here.
     */
    private ClCard mCard;

    public static FragmentBase newInstance(final String cardId) {
        FragmentBase fragment = new FragmentTdsEdit();
        Bundle bundle = new Bundle();
        bundle.putString(CARD_ID, cardId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getCard returns null when no card matches the id; both the title and the description
        // then fall back to the tds caption.
        setTitle(getCard() != null && getCard().isBelcard() ? R.string.belcard_ipass : R.string.tds_caption);
        View view = inflater.inflate(R.layout.fragment_tds_edit, container, false);
        TextView descriptionTextView = (TextView) view.findViewById(R.id.tv_description);
        descriptionTextView.setText(getString(R.string.tds_text, getString(getCard() == null || !getCard().isBelcard()
                ? R.string.tds_caption : R.string.belcard_ipass)));
        phoneTextLayout = (TextInputLayout) view.findViewById(R.id.phone);
        phoneEditText = (EditText) view.findViewById(R.id.phoneEdit);
        welcomeMessageTextLayout = (TextInputLayout) view.findViewById(R.id.welcome_message);
        welcomeEditText = (EditText) view.findViewById(R.id.welcome_message_edit);
        // These watchers clear a field's error as soon as it is edited, so errors from checkFields
        // last only until the next change.
        welcomeEditText.addTextChangedListener(new ClearErrorTextWatcher(welcomeMessageTextLayout));
        phoneEditText.addTextChangedListener(new ClearErrorTextWatcher(phoneTextLayout));
        phoneEditText.addTextChangedListener(new TextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    int selectionIndex = phoneEditText.getSelectionEnd() > 0 ? phoneEditText.getSelectionEnd() :
                            s.length();
                    // The watcher removes itself before setText so that replacing the text does
                    // not call back into this method recursively, and re-adds itself afterwards.
                    phoneEditText.removeTextChangedListener(this);
                    phoneEditText.setText(formatValue(s.toString().trim()));
                    // The cursor moves by the change in length: with "12-3" and the cursor at 4,
                    // the text becomes "123" and the cursor moves to 4 + 3 - 4 = 3, clamped to the
                    // new length.
                    int newSelectionIndex = selectionIndex + phoneEditText.getText().length() - s.length();
                    phoneEditText.setSelection(Math.min(newSelectionIndex, phoneEditText.getText().length()));
                    phoneEditText.addTextChangedListener(this);
                }
            }
        });
        view.findViewById(R.id.connect_tds_btn).setOnClickListener(this);
        view.findViewById(R.id.btnHelp).setOnClickListener(this);
        return view;
    }

    private String formatValue(final String phone) {
        // The class includes \D, so every non-digit character is removed; for example "(29)
        // 123-45-67" becomes "291234567".
        return phone.replaceAll("[\\D,-,\\(,\\),+]", "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnHelp:
                mListener.onNextFragment((byte) 1);
                break;
            case R.id.connect_tds_btn:
                if (!checkFields()) {
                    return;
                }
                // The belarus_phone_prefix string resource is prepended to the digits typed in the
                // field.
                mListener.onChangeTds(true, getArguments().getString(CARD_ID),
                        getString(R.string.belarus_phone_prefix) + phoneEditText.getText().toString(),
                        welcomeEditText.getText().toString());
                break;
        }
    }

    /**
     * Both fields are always checked, so all errors appear at once. After spaces are removed, an
     * empty phone gets the empty-field error, 1 to 8 characters get the length error, and 9 or
     * more pass.
     */
    private boolean checkFields(){
        boolean error = false;
        String message = welcomeEditText.getText().toString();
        if (message.isEmpty()){
            welcomeMessageTextLayout.setError(getString(R.string.eror_empty_field));
            error = true;
        }
        String phone = phoneEditText.getText().toString().replaceAll(" ", "");
        if (phone.length() == 0) {
            phoneTextLayout.setError(getString(R.string.eror_empty_field));
            error = true;
        }
        if (phone.length() < 9 && phone.length() > 0) {
            phoneTextLayout.setError(getString(R.string.eror_field_length));
            error = true;
        }

        return !error;
    }

    public void setPhone(String phone) {
        // Longer numbers keep only their last nine characters, so a 12-digit number with a country
        // code becomes its final 9 digits and matches the minimum in checkFields; null is passed
        // to setText unchanged.
        if (phone != null && phone.length() > 9) {
            phone = phone.substring(phone.length() - 9);
        }
        phoneEditText.setText(phone);
    }

    private ClCard getCard() {
        if (mCard == null) {
            mCard = getMainSys().findCardbyId(getArguments().getString(CARD_ID));
        }
        return mCard;
    }
}
