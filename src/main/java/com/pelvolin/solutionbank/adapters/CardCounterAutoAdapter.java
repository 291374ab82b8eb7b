/*
 * Shows one text input per entry and writes what the user types back into the String array at that
 * row's index. The array gives the row count and receives edits. The PodpissDto4 list gives each
 * row's hint and initial value. Only its first element's max length and data type set the input
 * constraints, and those apply to every row when the holders are created. The edit field's tag
 * carries the row index, and the text watcher uses it to pick the array slot to write.
 */
package com.pelvolin.solutionbank.adapters;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.dto.PodpissDto4;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class CardCounterAutoAdapter extends RecyclerView.Adapter<CardCounterAutoAdapter.ShetViewHolder> {
    private String[] arrayList;
    private ArrayList<PodpissDto4> dto4ArrayList;

    @Override
    public int getItemCount() {
        // The count comes from the String array, so the dto list must have at least as many
        // entries for get(i) in onBindViewHolder.
        return arrayList.length;
    }

    public CardCounterAutoAdapter(String[] arrayList, ArrayList<PodpissDto4> array) {
        this.arrayList = arrayList;
        this.dto4ArrayList = array;
    }

    @Override
    public void onBindViewHolder(final ShetViewHolder shetViewHolder, final int i) {
        final PodpissDto4 dto4 = dto4ArrayList.get(i);
        shetViewHolder.edtName1.setHint(dto4.getName());
        // A null tag makes the watcher return early, so the setText below does not copy the dto
        // value into the array.
        shetViewHolder.edtName.setTag(null);
        if (!TextUtils.isEmpty(dto4.getValue()))
            shetViewHolder.edtName.setText(dto4.getValue());
        else
            shetViewHolder.edtName.setText("");
        // Only after the text is set does the tag become the row index, so later typing in this
        // row writes to arrayList[i].
        shetViewHolder.edtName.setTag(i);
    }

    @Override
    public ShetViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.counter_edit, viewGroup, false);
        // Constraints come from the first dto for every row, so the dto list must not be empty
        // when a holder is created.
        return new ShetViewHolder(v, dto4ArrayList.get(0));
    }

    public class ShetViewHolder extends RecyclerView.ViewHolder {
        protected TextInputLayout edtName1;
        protected TextInputEditText edtName;

        public ShetViewHolder(View v, PodpissDto4 type) {
            super(v);
            edtName1 = (TextInputLayout) v.findViewById(R.id.edtName1);
            edtName = (TextInputEditText) v.findViewById(R.id.edtName);

            // A max length of 0 means no length filter; otherwise setFilters replaces any filters
            // the layout declared.
            if (type.getMaxLength() != 0) {
                InputFilter[] filtArray = new InputFilter[1];
                filtArray[0] = new InputFilter.LengthFilter(type.getMaxLength());
                edtName.setFilters(filtArray);
            }

            // Data type 1 allows digits only and 2 allows digits with a decimal point; any other
            // value keeps the layout's input type.
            switch (type.getDataType()) {
                case 1: {
                    edtName.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                }
                case 2: {
                    edtName.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;
                }
            }

            edtName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The error is cleared on every text change, including the programmatic ones
                    // made during binding.
                    edtName1.setError(null);
                    if (edtName.getTag() == null)
                        return;
                    edtName.removeTextChangedListener(this);
                    // The tag set at bind time is the index, e.g. typing in the row bound at
                    // position 2 stores the text in arrayList[2].
                    arrayList[(int) edtName.getTag()] = s.toString();
                    edtName.addTextChangedListener(this);
                }
            });
        }
    }


}
