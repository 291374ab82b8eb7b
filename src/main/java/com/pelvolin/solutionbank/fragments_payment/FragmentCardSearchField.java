/*
 * Shows a search form built from a list of SearchFDto field definitions. On Enter it turns the
 * filled fields into a FilterList XML string and passes it to mListener.onNextFragment along with
 * the id given at creation. Each DTO draws its own control into linearCurr; saveEditValue later
 * walks those children, copies their text back into the DTOs and validates them. Typed values
 * survive recreation because onSaveInstanceState copies them into the DTO list and parcels it, and
 * onCreateView prefers that saved list over the arguments.
 */
package com.pelvolin.solutionbank.fragments_payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.dto.SearchFDto;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import org.apache.commons.text.StringEscapeUtils;

public class FragmentCardSearchField extends FragmentBase implements View.OnClickListener {
    private static final String KEY_ID = "_id";
    private static final String KEY_ARR = "_arr";
    private ArrayList<SearchFDto> arrFilter;
    private LinearLayout linearCurr;

    /**
     * The DTO list and target id travel in the arguments; title is a FragmentBase field set here.
     */
    public static FragmentCardSearchField newInstance(String idFragment, ArrayList<SearchFDto> arrDto) {
        FragmentCardSearchField fragment = new FragmentCardSearchField();
        Bundle args = new Bundle();
        args.putString(KEY_ID, idFragment);
        args.putParcelableArrayList(KEY_ARR, arrDto);
        fragment.setArguments(args);
        fragment.title = R.string.pSearchFull;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_field, container, false);
        Bundle args = getArguments();
        if (args == null) return rootView;

        if (savedInstanceState == null) {
            arrFilter = args.getParcelableArrayList(KEY_ARR);
            // Removed after first use, so later recreations take the list only from saved state.
            args.remove(KEY_ARR);
        } else {
            arrFilter = savedInstanceState.getParcelableArrayList(KEY_ARR);
        }
        if (arrFilter == null) return rootView;

        linearCurr = rootView.findViewById(R.id.linearCurr);
        rootView.findViewById(R.id.btnEnter).setOnClickListener(this);
        final int size = arrFilter.size();
        for (int i = 0; i < size; i++) {
            SearchFDto item = arrFilter.get(i);
            // Each DTO gets its index, and saveEditValue reads an edit view's tag as a position in
            // arrFilter.
            item.drawControl(inflater, linearCurr, i);
        }
        return rootView;
    }


    @Override
    public void onClick(View view) {
        if (getMainSys() == null) return;
        Bundle args = getArguments();
        if (args == null) return;

        if (view.getId() == R.id.btnEnter) {
            String req = saveEditValue(true);
            // An empty result means no field was filled or a field failed its check, and then
            // nothing is sent.
            if (req.isEmpty()) return;
            mListener.onNextFragment(args.getString(KEY_ID), req, null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Copies the current text into the DTOs first, so the parcelled list carries what the user
        // typed.
        saveEditValue(false);
        outState.putParcelableArrayList(KEY_ARR, arrFilter);
        super.onSaveInstanceState(outState);
    }

    private String saveEditValue(boolean isBack) {
        int count = linearCurr.getChildCount();
        boolean isFilter = false, isTstOk = true;
        View nodeM;

        // builder is a field reused across calls, so it is reset before each run.
        builder.setLength(0);
        builder.append("<FilterList>");
        for (int i = 0; i < count; i++) {
            nodeM = linearCurr.getChildAt(i);
            if (nodeM.getId() != R.id.edtMain) continue;

            TextInputLayout edtName1 = nodeM.findViewById(R.id.edtName1);
            TextInputEditText edtName = nodeM.findViewById(R.id.edtName);

            // Controls lacking edtName1 are looked up under the alternate til_payField and
            // tiet_payField ids.
            if (edtName1 == null) {
                edtName1 = nodeM.findViewById(R.id.til_payField);
                edtName = nodeM.findViewById(R.id.tiet_payField);
            }
            if (edtName.getTag() == null) continue;

            int poz = (int) edtName.getTag();
            SearchFDto searchFDTo = arrFilter.get(poz);
            searchFDTo.setValue(edtName.getText().toString());
            // With isBack false only the values are copied. isFilter stays false, so the method
            // returns an empty string.
            if (!isBack) continue;
            // After the first failed check, later non-empty fields are still checked so their
            // errors show, but nothing more is appended.
            if (isTstOk) {
                if ((!TextUtils.isEmpty(edtName.getText()))) {
                    isTstOk = searchFDTo.tstFiled(edtName1, edtName);
                    isFilter = true;
                    // For a field with id 7 and value a&b, this appends a Filter element with Id 7
                    // whose text is a&amp;b. Only the value is XML-escaped.
                    builder.append("<Filter Id=\"");
                    builder.append(searchFDTo.getId());
                    builder.append("\"");
                    builder.append(">");
                    builder.append(StringEscapeUtils.escapeXml11(searchFDTo.getValue()));
                    builder.append("</Filter>");
                }
            } else {
                if (!TextUtils.isEmpty(edtName.getText()))
                    searchFDTo.tstFiled(edtName1, edtName);
            }
        }//for
        if (!isFilter) return "";
        builder.append("</FilterList>");
        // A failed check clears the whole string, so callers get the same empty result as when
        // nothing was filled.
        if (!isTstOk) builder.setLength(0);

        return builder.toString();
    }
}
