/*
 * Shows a card or product's operation history for a date range chosen with a range picker. By
 * default the range is the last seven days. onCreateView sets startDate and endDate, from saved
 * state or the default, and calls loadData. loadData either reuses the product's cached archive or
 * asks the listener to fetch the statement. The result goes through onHistoryLoad, which sorts it,
 * replaces the child list fragment and refreshes the period caption. Picking a new range in the
 * dialog updates both dates and loads again.
 */
package com.pelvolin.solutionbank.cards.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.ClTran;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.fragments.BasePeriodStatementFragment;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.Utils;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class FragmentPeriodCardHistory extends BasePeriodStatementFragment<ClBaseBankObj> implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {
    /**
     * The format is static and shared by every instance of this fragment.
     */
    public static final SimpleDateFormat format = Utils.createNewSimpleDateFormat("dd.MM.yyyy", null);
    protected TextView selectedPeriodView;
    protected Date startDate;
    protected Date endDate;
    protected DatePickerDialog dpd;
    protected ArrayList<ClTran> histories;

    public static FragmentPeriodCardHistory newInstance(String id) {
        FragmentPeriodCardHistory f = new FragmentPeriodCardHistory();
        Bundle arg = new Bundle();
        arg.putString("_id", id);
        f.setArguments(arg);
        f.setTitle(R.string.history_caption);
        f.setImgId(R.drawable.ic_history_white_cover);
        return f;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_period_vypiska, container, false);
        View vCalendar = view.findViewById(R.id.calendar);
        vCalendar.setOnClickListener(this);
        selectedPeriodView = (TextView) view.findViewById(R.id.selected_period);

        Calendar calendar = Utils.createNewCalendar();

        // The dates are saved and restored as epoch millis. onSaveInstanceState writes both keys
        // or neither, so checking for startDate alone is enough.
        if(savedInstanceState != null && savedInstanceState.containsKey("startDate")) {
            startDate = new Date(savedInstanceState.getLong("startDate"));
            endDate = new Date(savedInstanceState.getLong("endDate"));
        } else {
            // Default period: the last seven days
            Utils.resetCalendarTimeToEndDay(calendar);
            endDate = Utils.createNewCalendar().getTime();
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            Utils.resetCalendarTime(calendar);
            startDate = calendar.getTime();
        }

        loadData();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(startDate != null && endDate != null) {
            outState.putLong("startDate", startDate.getTime());
            outState.putLong("endDate", endDate.getTime());
        }
    }

    @Override
    protected ClBaseBankObj initProduct() {
        // Resolves the product by the "_id" argument; with no arguments the product is null.
        return getArguments() != null ? getMainSys().findObjByCode(getArguments().getString("_id")) : null;
    }

    @Override
    public void loadData() {
        // The cache is only used when its bounds match startDate and endDate to the millisecond.
        // Any other range, even one inside the cached period, triggers a new request with type 2.
        Date start = startDate;
        Date end =   endDate;

        // Reuse the cached archive when it covers exactly the selected period
        if(getProduct().getArrArchieve() != null &&
                getProduct().getDtFromA() == start.getTime() &&
                getProduct().getDtEndA() == end.getTime()) {
            onHistoryLoad(getProduct().getArrArchieve());
        } else {
            mListener.onGetProductVypiska(getProduct().getId(), 2, start, end, true);
        }

    }

    @Override
    public void onHistoryLoad(ArrayList<ClTran> vypiska){
        // The list is sorted in place before it is stored, so histories and the list shown are the
        // same, newest-first object.
        sortHistory(vypiska);
        histories = vypiska;
        updateHistoryView(vypiska);
        updateCaptionView();
    }

    @Override
    protected void updateCaptionView(){
        // Reuses the shared builder. When either date is missing the period label is set to an
        // empty string.
        builder.setLength(0);
        if( startDate != null && endDate != null){
            builder.append(format.format(startDate))
                    .append(" - ")
                    .append(format.format(endDate));
        }
        selectedPeriodView.setText(builder.toString());
    }

    @Override
    public void sortHistory(ArrayList<ClTran> vypiska){
        // Newest operations first
        Collections.sort(vypiska, new Comparator<ClTran>() {
            @Override
            public int compare(ClTran funish, ClTran second) {
                if (second.getOperationDate() > funish.getOperationDate()) {
                    return 1;
                } else if (second.getOperationDate() < funish.getOperationDate()) {
                    return -1;
                }else return 0;
            }
        });
    }

    @Override
    protected void updateHistoryView(ArrayList<ClTran> vypiska) {
        FragmentVypiskaList fragmentVypiskaList = FragmentVypiskaList.newHistoryInstance(getProduct().getId(), vypiska, 2);
        // Replaces the list under a fixed tag on each load. commitAllowingStateLoss lets this run
        // even after the state is saved, for example when data arrives while the screen is in the
        // background.
        getChildFragmentManager().beginTransaction().replace(R.id.vypiska_fragment_container, fragmentVypiskaList, "vypiska_list").commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.calendar:
                // cld holds the end date and cldTo the start date. The dialog gets the start as
                // its first year/month/day and the end as its second, and future days cannot be
                // picked.
                Calendar cld = Utils.createNewCalendar();
                Calendar cldTo = Utils.createNewCalendar();
                cld.setTime(endDate);
                cldTo.setTime(startDate);
                dpd = DatePickerDialog.newInstance(
                        this,
                        cldTo.get(Calendar.YEAR),
                        cldTo.get(Calendar.MONTH),
                        cldTo.get(Calendar.DAY_OF_MONTH),

                        cld.get(Calendar.YEAR),
                        cld.get(Calendar.MONTH),
                        cld.get(Calendar.DAY_OF_MONTH));
                dpd.setMaxDate(Utils.createNewCalendar());
                dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // The first picked date becomes toCal, which is the new start, with its time reset first.
        // Calendar.set(y, m, d) then keeps that time of day. The second date becomes fromCal, the
        // new end, set to the end of the day.
        Calendar toCal = Utils.createNewCalendar();
        Utils.resetCalendarTime(toCal);
        toCal.set(year, monthOfYear, dayOfMonth);
        Calendar fromCal = Utils.createNewCalendar();
        Utils.resetCalendarTimeToEndDay(fromCal);
        fromCal.set(yearEnd, monthOfYearEnd, dayOfMonthEnd);

        // If the end comes before the start, for example a start on the 10th and an end on the
        // 3rd, an error is shown. The old period is kept and nothing is loaded.
        if(fromCal.getTimeInMillis() < toCal.getTimeInMillis()) {
            DialogManager.showAlertMessage(getActivity(), R.string.date_error_text);
        } else {
            if(dpd != null) {
                dpd.dismiss();
                dpd = null;
            }
            startDate = toCal.getTime();
            endDate = fromCal.getTime();

            loadData();
        }
    }

    @Override
    public boolean hasPeriodLimit() {
        return false;
    }
}
