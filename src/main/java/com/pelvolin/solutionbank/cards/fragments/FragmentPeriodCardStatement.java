/*
 * Shows a card's statement for a chosen date range. The range is restored from saved state or
 * defaults to the last seven days, and the user can change it in a two-date picker. loadData
 * reuses the entries cached on the card when their bounds match the range and otherwise asks
 * mListener for them. Loaded entries reach onDataLoad, which sorts them, swaps in a fresh child
 * list fragment and rewrites the period caption. The range itself is kept by the base class
 * through setDateFrom and setDateTo, and is saved across recreation as two millisecond longs.
 */
package com.pelvolin.solutionbank.cards.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.ClCardVypiska;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.controls.ChangeCardControl;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.Utils;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FragmentPeriodCardStatement extends BaseFragmnetCardVypiska<ClCard> implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {

    /**
     * One static formatter shared by all instances, used only to write the day.month.year text of
     * the period caption.
     */
    public static final SimpleDateFormat format = Utils.createNewSimpleDateFormat("dd.MM.yyyy", null);
    private ChangeCardControl changeCardControl;
    protected TextView selectedPeriodView;
    protected DatePickerDialog dpd;
    private List<ClCardVypiska> vypiska;

    /**
     * The card id goes into the "_id" argument so initProduct can look the card up again after the
     * fragment is recreated; title and icon are set before the fragment is shown.
     */
    public static FragmentPeriodCardStatement newInstance(String id){
        FragmentPeriodCardStatement statement = new FragmentPeriodCardStatement();
        Bundle bundle = new Bundle();
        bundle.putString("_id", id);
        statement.setTitle(R.string.vypiska);
        statement.setImgId(R.drawable.ic_statement_white_cover);
        statement.setArguments(bundle);
        return statement;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_period_card_statement, container, false);
        view.findViewById(R.id.calendar).setOnClickListener(this);
        selectedPeriodView = (TextView) view.findViewById(R.id.selected_period);
        initProduct();

        Calendar calendar = Utils.createNewCalendar();
        // Saved state takes priority over the default range; checking only "startDate" is enough
        // because onSaveInstanceState writes both keys or neither.
        if (savedInstanceState != null && savedInstanceState.containsKey("startDate")) {
            setDateFrom(new Date(savedInstanceState.getLong("startDate")));
            setDateTo(new Date(savedInstanceState.getLong("endDate")));
        } else {
            // Default range: the end comes from a fresh calendar, and the start is seven days back
            // with its time reset, so opening the screen on the 10th starts the range on the 3rd.
            Utils.resetCalendarTimeToEndDay(calendar);
            setDateTo(Utils.createNewCalendar().getTime());
            calendar.add(Calendar.DATE, -7);
            Utils.resetCalendarTime(calendar);
            setDateFrom(calendar.getTime());
        }
        changeCardControl = (ChangeCardControl) view.findViewById(R.id.cardFrom);
        // updateCardBalance refreshes this control later; until onCreateView assigns it, that call
        // does nothing.
        changeCardControl.setCard(getProduct(), this, false);
        // loadData calls getTime() on both dates, so it must run only after the branch above has
        // set them.
        loadData();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writing both values or none keeps the restore in onCreateView consistent, since it reads
        // "endDate" whenever "startDate" exists.
        if (getDateFrom() != null && getDateTo() != null) {
            outState.putLong("startDate", getDateFrom().getTime());
            outState.putLong("endDate", getDateTo().getTime());
        }
    }

    @Override
    protected ClCard initProduct() {
        if (getArguments() != null){
            return getMainSys().findCardbyId(getArguments().getString("_id"));
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.calendar:
                Calendar toCalendar = Utils.createNewCalendar();
                Calendar fromCalendar = Utils.createNewCalendar();
                toCalendar.setTime(getDateTo());
                fromCalendar.setTime(getDateFrom());
                // The picker opens preset to the current range, using Calendar's zero-based
                // months; onDateSet receives months in the same form and passes them straight back
                // to Calendar.set.
                dpd = DatePickerDialog.newInstance(this, fromCalendar.get(Calendar.YEAR),
                        fromCalendar.get(Calendar.MONTH), fromCalendar.get(Calendar.DAY_OF_MONTH),toCalendar.get(
                                Calendar.YEAR),
                        toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH));
                dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd,
                          int monthOfYearEnd, int dayOfMonthEnd) {
        // The time is reset before set(year, month, day), which changes only the date fields, so
        // the start keeps its start-of-day time and the end keeps its end-of-day time; picking the
        // same day for both still gives end after start.
        Calendar startCalendar = Utils.createNewCalendar();
        Utils.resetCalendarTime(startCalendar);
        startCalendar.set(year, monthOfYear, dayOfMonth);

        Calendar endCalendar = Utils.createNewCalendar();
        Utils.resetCalendarTimeToEndDay(endCalendar);
        endCalendar.set(yearEnd, monthOfYearEnd, dayOfMonthEnd);
        // When the end precedes the start, only the alert is shown: the dialog stays open and the
        // range and data are left unchanged.
        if (endCalendar.getTimeInMillis() < startCalendar.getTimeInMillis()){
            DialogManager.showAlertMessage(getActivity(), R.string.date_error_text);
        } else {
            if (dpd != null) {
                dpd.dismiss();
                dpd = null;
            }
            setDateFrom(startCalendar.getTime());
            setDateTo(endCalendar.getTime());
            loadData();
        }
    }

    /**
     * Every call builds a new type-1 list fragment and replaces whatever sits in the container;
     * commitAllowingStateLoss lets this run even when data arrives after state was saved, at the
     * cost that the swap may be lost on recreation.
     */
    protected void updateView(List<ClCardVypiska> vypiska){
            FragmentVypiskaList list = FragmentVypiskaList.newInstance(getProduct().getId(), vypiska, 1);
            getChildFragmentManager().beginTransaction().replace(R.id.vypiska_fragment_container, list,
                    "vypiska_list").commitAllowingStateLoss();
    }

    @Override
    public void onDataLoad(List<ClCardVypiska> arrVypiska) {
        // The entries are sorted in place by the base-class sort before they are stored and handed
        // to the list.
        sort(arrVypiska);
        vypiska = arrVypiska;
        updateView(arrVypiska);
        updateCaptionView();
    }

    protected void updateCaptionView(){
        // builder is a StringBuilder held by the base class and cleared on every call; if either
        // date is missing the caption ends up empty.
        builder.setLength(0);
        if (getDateFrom() != null && getDateTo() != null){
            builder.append(format.format(getDateFrom()))
                    .append(" - ")
                    .append(format.format(getDateTo()));
        }
        selectedPeriodView.setText(builder.toString());
    }

    @Override
    public void loadData() {
        Date dateFrom = getDateFrom();
        Date dateTo = getDateTo();
        // Cached entries are reused only when they exist and their stored bounds equal both
        // current dates to the millisecond; otherwise the request goes through mListener with type
        // 1, and its result is expected back in onDataLoad.
        if (getProduct().getArrVypiska() == null
                || getProduct().getDtFromV() != dateFrom.getTime()
                || getProduct().getDtEndV() != dateTo.getTime()) {
            mListener.onGetProductVypiska(getProduct().getId(), 1, dateFrom, dateTo, true);
        } else {
            onDataLoad(((ClCard)getProduct()).getArrVypiska());
        }
    }

    @Override
    public void updateCardBalance() {
        if(changeCardControl != null){
            changeCardControl.updateBalance(getProduct());
        }
    }

    @Override
    public boolean hasPeriodLimit() {
        return true;
    }
}
