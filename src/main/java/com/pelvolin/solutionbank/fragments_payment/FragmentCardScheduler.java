/*
 * Builds the form for one scheduled auto-payment and hands the result to the parent fragment
 * through IAuto. The form has an amount field, a start date, a schedule-type spinner and a switch
 * (swUslow) that drops the amount. The parent must implement IAuto: onCreate casts it into
 * mListener before onCreateView reads the ClAutoPl for the currency icon. The chosen start date is
 * kept as epoch milliseconds in the date view's tag, which the date dialog, the submit handler and
 * the saved state all read and write. Submitting is possible only while the agreement box is
 * ticked, and it calls onSaveScheduler with the amount, a ClSchedule and the code 'A'.
 */
package com.pelvolin.solutionbank.fragments_payment;

import android.app.DatePickerDialog;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAutoPl;
import com.pelvolin.solutionbank.classes.classes_plategi.ClSchedule;
import com.pelvolin.solutionbank.interfaces.IAuto;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FragmentCardScheduler extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Shows the date as dd.MM.yyyy text, while its tag holds the same date as a Long of epoch
     * milliseconds. The tag, not the text, is what gets saved, restored and submitted.
     */
    private TextView edtStartDt;
    private TextInputEditText edtAmount;
    /**
     * Set from the parent fragment in onCreate and cleared in onDetach; every handler here calls
     * through it.
     */
    protected IAuto mListener = null;
    private TextInputLayout edtName1;
    private Button btnInput;
    private View icon_container;
    private CircleImageView icon;
    private SimpleDateFormat format = Utils.createNewSimpleDateFormat("dd.MM.yyyy", null);
    private Spinner spCategory;
    private SwitchCompat swUslow;

    /**
     * Always attaches an empty Bundle, so the null-argument checks in onCreateView and onClick
     * pass for fragments made here.
     */
    public static FragmentCardScheduler newInstance() {
        FragmentCardScheduler fragment = new FragmentCardScheduler();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so mListener is already set when the view calls getAutoPL.
        onAttachFragment(getParentFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shedule, container, false);
        Bundle args = getArguments();
        if (args == null)
            return rootView;
        icon_container = rootView.findViewById(R.id.icon_container);
        icon = rootView.findViewById(R.id.icon);
        ClAutoPl autoPL = mListener.getAutoPL();

        edtName1 = rootView.findViewById(R.id.edtName1);
        edtAmount = rootView.findViewById(R.id.edtAmount);

        swUslow = rootView.findViewById(R.id.swUslow);
        swUslow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When the switch is on, the amount layout and the currency icon are hidden.
                // Submit then skips amount validation and sends -1 as the amount.
                edtName1.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                icon.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                icon_container.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });

        btnInput = rootView.findViewById(R.id.btnInput);
        // Stays disabled until the agreement checkbox is ticked, and unticking it disables the
        // button again.
        btnInput.setEnabled(false);
        CheckBox chAgree = rootView.findViewById(R.id.checkBox2);
        chAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnInput.setEnabled(isChecked);
            }
        });

        edtStartDt = rootView.findViewById(R.id.edtStartDt);
        edtStartDt.setOnClickListener(this);

        Calendar calendar = Utils.createNewCalendar();
        // A fresh form defaults to tomorrow at the current time of day. After recreation, the
        // millis saved under edtStartDt are restored instead.
        if (savedInstanceState == null) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            edtStartDt.setText(format.format(calendar.getTime()));
            edtStartDt.setTag(calendar.getTimeInMillis());
        } else {
            long mills = savedInstanceState.getLong("edtStartDt");
            edtStartDt.setText(format.format(mills));
            edtStartDt.setTag(mills);
        }

        spCategory = rootView.findViewById(R.id.spCategory);

        Resources res = getResources();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, res.getStringArray(R.array.arr_shedule_types));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCategory.setAdapter(adapter);

        btnInput.setOnClickListener(this);

        final StringBuilder stringBuilder = new StringBuilder();

        edtAmount.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                edtName1.setError(null);
                // The watcher is detached while the text is rewritten, so text set on edtAmount
                // inside this block does not call back into it recursively. It is reattached at
                // the end.
                edtAmount.removeTextChangedListener(this);
                if (s.length() == 0)
                    edtAmount.setText("");
                else {
                    String doubleString = s.toString();
                    double amount = Utils.parseStringToDouble(doubleString);
                    // The same stringBuilder instance is passed on every edit.
                    Utils.formatCurr4Edt(amount, doubleString, edtAmount, stringBuilder);
                }
                edtAmount.addTextChangedListener(this);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // The icon is shown only when the currency has a positive drawable id; otherwise it keeps
        // the layout's visibility.
        if (autoPL.getCurrency().getResId() > 0) {
            icon.setImageResource(autoPL.getCurrency().getResId());
            icon.setVisibility(View.VISIBLE);
            icon_container.setVisibility(View.VISIBLE);
        }

        TextView txtAferta = rootView.findViewById(R.id.txtAferta);
        SpannableString content = new SpannableString(getString(R.string.enablAuto));
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtAferta.setOnClickListener(this);
        txtAferta.setText(content);

        View btnChange = rootView.findViewById(R.id.btnChange);
        btnChange.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        Bundle args = getArguments();
        if (args == null)
            return;
        switch (v.getId()) {
            case R.id.btnChange:
            case R.id.edtStartDt:
                // Opens the picker on the stored date, read back from the tag rather than parsed
                // from the text.
                Calendar calendar = Utils.createNewCalendar();
                calendar.setTime(new Date((Long) edtStartDt.getTag()));
                ContextWrapper context = getActivity();
                // When the Utils device check returns true, the dialog is built on a Holo light
                // dialog theme wrapper instead of the activity's own theme.
                if (Utils.isBrokenSamsungDevice()) {
                    context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
                }
                DatePickerDialog dpd = new DatePickerDialog(context,
                        this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
                // The minimum is one second before this moment tomorrow. At 10:00:00 on day D it
                // is 09:59:59 on day D+1, so day D+1 is the first selectable day and today is not.
                Calendar min = Utils.createNewCalendar();
                min.add(Calendar.DAY_OF_MONTH, 1);
                min.add(Calendar.MILLISECOND, -1000);
                dpd.getDatePicker().setMinDate(min.getTimeInMillis());
                dpd.show();
                break;
            case R.id.btnInput:
                // -1 stays as the amount when swUslow is on; the list fragment's notify shows its
                // special text for that value.
                double amount = -1.d;
                if (!swUslow.isChecked()) {
                    if (TextUtils.isEmpty(edtAmount.getText())) {
                        edtName1.setError(getString(R.string.eror_empty_field));
                        return;
                    }
                    amount = Utils.parseStringToDouble(edtAmount.getText().toString());
                    // Zero or negative parsed amounts are rejected with the same empty-field error
                    // as a blank field, shown on the edtName1 layout.
                    if (amount <= 0) {
                        edtName1.setError(getString(R.string.eror_empty_field));
                        return;
                    }
                }
                if (edtStartDt.getTag() == null) {
                    edtStartDt.setError(getString(R.string.eror_empty_field));
                    return;
                }
                long dateTime = (long) edtStartDt.getTag();
                // The schedule keeps both the spinner position and its displayed label.
                ClSchedule schedule = new ClSchedule(dateTime, spCategory.getSelectedItemPosition(), (String) spCategory.getSelectedItem());
                // Passes action code 'A'; the list fragment passes 'D' from its delete
                // confirmation.
                mListener.onSaveScheduler(amount, schedule, 'A', swUslow.isChecked());
                break;
            case R.id.txtAferta:
                Utils.startBrowser(getContext(), "http://www.bank.example/download_files/docs/oferty/poryadok_predostavleniya__uslugi_avtooplata.htm");
                break;
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        try {
            // Throws ClassCastException with an explanatory message when the parent doesn't
            // implement IAuto.
            mListener = (IAuto) childFragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(childFragment.toString() + " must implement OnPlayerSelectionSetListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Ignores callbacks whose picker is not on screen.
        if (!view.isShown()) return;
        Calendar calendar = Utils.createNewCalendar();
        // Only the year, month and day change, so the stored millis keep the current time of day.
        calendar.set(year, monthOfYear, dayOfMonth);
        edtStartDt.setText(format.format(calendar.getTime()));
        edtStartDt.setTag(calendar.getTimeInMillis());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the tag millis under the key that onCreateView reads back.
        outState.putLong("edtStartDt", (Long) this.edtStartDt.getTag());
        super.onSaveInstanceState(outState);
    }
}
