/*
 * Registration page for the card variant, where the product number is split over two inputs. A
 * first-digits field is kept starting with a fixed prefix from resources, and the inherited
 * product-number field holds the rest. Validation needs at least four characters in each field.
 * The submitted value is the first field without its first two characters, followed by the second
 * field.
 */
package com.pelvolin.solutionbank.fragments_start;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.utils.TextChangeListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentRegCardPage extends FragmentRegPage {


    private TextInputEditText firstDigitsTiet;
    private TextInputLayout firstDigitsTil;


    /**
     * Stores the registration type and residency under "arg_type" and "arg_is_resident", the same
     * keys FragmentRegLastStep defines as ARG_TYPE and ARG_IS_RESIDENT.
     */
    public static FragmentRegCardPage newInstance(int regType, boolean isResident) {

        FragmentRegCardPage fragment = new FragmentRegCardPage();
        Bundle args = new Bundle();
        args.putInt("arg_type", regType);
        args.putBoolean("arg_is_resident", isResident);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reg_card_page, container, false);
        initViews(v);
        return v;
    }


    @Override
    protected void initViews(View v) {
        // Runs first because productNumberInputLayout and productNumberEditTExt, used below, are
        // presumably assigned by the superclass.
        super.initViews(v);
        firstDigitsTil = v.findViewById(R.id.tilFirstDigits);
        firstDigitsTiet = v.findViewById(R.id.product_number_first);
        resetErrorText(firstDigitsTil, firstDigitsTiet);
        firstDigitsTiet.addTextChangedListener(new TextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // When an edit removes or breaks the prefix, the text is rebuilt from the
                // placeholder format with the last typed character, or with an empty string if
                // that character is "X". The cursor then moves to the end. The setText call fires
                // this listener again.
                if (!editable.toString().startsWith(getString(R.string.card_mask_2))) {
                    String digit = editable.toString().substring(editable.toString().length() - 1);
                    firstDigitsTiet.setText(getString(R.string.card_mask_2_placeholder, digit.equalsIgnoreCase("X") ? "" : digit));
                    firstDigitsTiet.setSelection(firstDigitsTiet.getText().length());
                }
            }
        });
        // Setting any non-null error turns error display on in TextInputLayout. Clearing it with
        // null hides the message but leaves display enabled. Both fields therefore start with
        // error display on and no visible message.
        productNumberInputLayout.setError("1");
        productNumberInputLayout.setError(null);
        firstDigitsTil.setError("1");
        firstDigitsTil.setError(null);

    }

    @Override
    protected String getProductNumberValue() {
        // For example, a first field of "1234" and a second field of "5678" give "345678".
        return firstDigitsTiet.getText().toString().substring(2) + productNumberEditTExt.getText().toString();
    }

    @Override
    protected boolean testProductNumberField() {
        // The first field is checked first, so the second field's error appears only once the
        // first has at least four characters after trimming.
        if (firstDigitsTiet.getText().toString().trim().length() < 4) {
            firstDigitsTil.setError(getString(R.string.fill_field_err));
            return false;
        }
        if (productNumberEditTExt.getText().toString().trim().length() < 4) {
            productNumberInputLayout.setError(getString(R.string.fill_field_err));
            return false;

        }

        return true;
    }


}
