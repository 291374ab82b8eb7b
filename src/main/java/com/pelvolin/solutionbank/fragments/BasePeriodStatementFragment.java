/*
 * Base fragment for a product statement over a date range. It keeps a start and end date, reloads
 * whenever they change, and shows the loaded transactions, newest first, in a child list fragment
 * captioned with the range. The dates survive recreation through the saved-state bundle, default
 * to the last seven days, and change through a range picker whose result arrives in onDateSet.
 * Loaded history comes in through onHistoryLoad, which sorts, stores and displays it.
 */
package com.pelvolin.solutionbank.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.fragments.BaseFragmnetCardVypiska;
import com.pelvolin.solutionbank.cards.fragments.FragmentVypiskaList;
import com.pelvolin.solutionbank.classes.ClTran;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.Utils;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public abstract class BasePeriodStatementFragment<ProdType extends ClBaseBankObj> extends BaseFragmnetCardVypiska<ProdType> implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    protected TextView selectedPeriodView;
    /**
     * A single static instance is shared by all fragments of this type, and SimpleDateFormat keeps
     * internal state, so it does not support concurrent use from several threads.
     */
    public static final SimpleDateFormat format = Utils.createNewSimpleDateFormat("dd.MM.yyyy", null);
    protected DatePickerDialog dpd;
    protected Date startDate;
    protected Date endDate;

    protected ArrayList<ClTran> histories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_period_vypiska, container, false);

        view.findViewById(R.id.calendar).setOnClickListener(this);
        selectedPeriodView = (TextView) view.findViewById(R.id.selected_period);

        initProduct();

        final Calendar calendar = Utils.createNewCalendar();


        // Both keys are written together only when both dates exist, so checking startDate is
        // enough.
        if (savedInstanceState != null && savedInstanceState.containsKey("startDate")) {
            startDate = new Date(savedInstanceState.getLong("startDate"));
            endDate = new Date(savedInstanceState.getLong("endDate"));

        } else {
            Utils.resetCalendarTimeToEndDay(calendar);
            // endDate comes from a fresh calendar, so it is the current moment. The calendar
            // passed to resetCalendarTimeToEndDay is instead moved back seven days and reset again
            // to give startDate.
            endDate = Utils.createNewCalendar().getTime();
            calendar.add(Calendar.DATE, -7);
            Utils.resetCalendarTime(calendar);
            startDate = calendar.getTime();

        }

        loadData();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (startDate != null && endDate != null) {
            outState.putLong("startDate", startDate.getTime());
            outState.putLong("endDate", endDate.getTime());
        }
    }

    @Override
    public void onHistoryLoad(ArrayList<ClTran> arrArchieve) {
        // The list is sorted in place before it is stored, so histories and the displayed list are
        // the same newest-first object.
        sortHistory(arrArchieve);
        histories = arrArchieve;
        updateHistoryView(arrArchieve);
        updateCaptionView();
    }

    protected void updateCaptionView() {
        builder.setLength(0);
        // If either date is missing, the caption becomes empty rather than keeping an old range.
        if(startDate != null && endDate != null) {
            builder.append(format.format(startDate)).append(" - ").append(format.format(endDate));
        }
        selectedPeriodView.setText(builder.toString());
    }

    public void sortHistory(ArrayList<ClTran> arrayList) {
        Collections.sort(arrayList, new Comparator<ClTran>() {
            public int compare(ClTran object1, ClTran object2) {
                long d1 = object1.getOperationDate();
                long d2 = object2.getOperationDate();
                // Orders newest first: dates 200 and 100 put 200 ahead. Comparing rather than
                // subtracting avoids int overflow on long millisecond values.
                return d2 > d1 ? 1 : d2 < d1 ? -1 : 0;
            }
        });
    }

    protected void updateHistoryView(ArrayList<ClTran> vypiska) {
        FragmentVypiskaList historyFragment = FragmentVypiskaList.newHistoryInstance(getProduct().getId(),
                vypiska, 2);

        // Replacing under the same tag swaps out any earlier list. commitAllowingStateLoss lets
        // the commit run even after state was saved, but then that transaction is not restored.
        getChildFragmentManager().beginTransaction().replace(R.id.vypiska_fragment_container, historyFragment, "vypiska_list")
                .commitAllowingStateLoss();
    }

    @Override
    public boolean hasPeriodLimit() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calendar:
                Calendar calendarEnd = Utils.createNewCalendar();
                Calendar calendar = Utils.createNewCalendar();
                // The picker opens prefilled with the current range, which relies on onCreateView
                // having set both dates.
                calendarEnd.setTime(endDate);
                calendar.setTime(startDate);

                // A detached fragment has no activity, so the click then does nothing.
                if (getActivity() != null) {
                    dpd = DatePickerDialog.newInstance(
                            this,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH),
                            calendarEnd.get(Calendar.YEAR),
                            calendarEnd.get(Calendar.MONTH),
                            calendarEnd.get(Calendar.DAY_OF_MONTH)
                    );

                    dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
                }
                break;

        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year1, int month1, int day1, int year2, int month2, int day2) {

        Calendar start = Utils.createNewCalendar();
        // The time is reset before set(year, month, day), which replaces only the date, so each
        // calendar keeps the time from its own Utils reset call. Months are zero-based, as in
        // Calendar.
        Utils.resetCalendarTime(start);
        start.set(year1, month1, day1);

        Calendar end = Utils.createNewCalendar();
        Utils.resetCalendarTimeToEndDay(end);
        end.set(year2, month2, day2);

        // An end before the start shows an alert and leaves the dialog, the dates and the data
        // unchanged.
        if (end.getTimeInMillis() < start.getTimeInMillis()) {
            DialogManager.showAlertMessage(getActivity(), R.string.date_error_text);
        } else {
            if (dpd != null) {
                // Only a valid range dismisses and drops the dialog, then the new dates trigger a
                // reload.
                dpd.dismiss();
                dpd = null;
            }

            startDate = start.getTime();
            endDate = end.getTime();
            loadData();
        }
    }
}
