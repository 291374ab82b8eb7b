// Stand-in for com.borax12.materialdaterangepicker.date.DatePickerDialog (material date range
// picker, not served): a dialog with two date pickers, start and end, that hands the range on.
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener mCallback;
    private final int[] mStart = new int[3];
    private final int[] mEnd = new int[3];
    private Calendar mMaxDate;

    public static DatePickerDialog newInstance(OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth,
                                               int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.mCallback = callback;
        dialog.mStart[0] = year;
        dialog.mStart[1] = monthOfYear;
        dialog.mStart[2] = dayOfMonth;
        dialog.mEnd[0] = yearEnd;
        dialog.mEnd[1] = monthOfYearEnd;
        dialog.mEnd[2] = dayOfMonthEnd;
        return dialog;
    }

    public void setMaxDate(Calendar calendar) {
        mMaxDate = calendar;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker start = new DatePicker(getActivity());
        final DatePicker end = new DatePicker(getActivity());
        start.init(mStart[0], mStart[1], mStart[2], null);
        end.init(mEnd[0], mEnd[1], mEnd[2], null);
        if (mMaxDate != null) {
            start.setMaxDate(mMaxDate.getTimeInMillis());
            end.setMaxDate(mMaxDate.getTimeInMillis());
        }
        layout.addView(start);
        layout.addView(end);
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (mCallback != null) {
                        mCallback.onDateSet(this, start.getYear(), start.getMonth(), start.getDayOfMonth(),
                                end.getYear(), end.getMonth(), end.getDayOfMonth());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
