/*
 * Shows the rates for one date in a RecyclerView, with previous/next buttons and a date picker.
 * Every request goes through the RateListener that onAttach takes from the host. Results come back
 * to onRatesLoad, which sets the date caption, button visibility and a new adapter, and keeps the
 * JsonCursMain that isNeedLoad and getCurrentRates report. Subclasses change the layout, adapter,
 * rates type and filial id through overridable hooks, and several branches test for
 * NbrbRatesFragment directly. The loaded list, button visibility and caption survive recreation
 * via the saved-state bundle.
 */
package com.pelvolin.solutionbank.fragments_rates;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.RatesAdapter;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.units.Filials;
import com.pelvolin.solutionbank.units.JsonCursMain;
import com.pelvolin.solutionbank.units.Rate;
import com.pelvolin.solutionbank.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CardRatesFragment extends FragmentBase implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private final SimpleDateFormat format = Utils.createNewSimpleDateFormat("dd.MM.yyyy HH:mm", null);
    /**
     * Writes the date caption in onRatesLoad.
     */
    private final SimpleDateFormat shortFormat = Utils.createNewSimpleDateFormat("dd.MM.yyyy", null);
    protected RateListener ratesListener;
    protected JsonCursMain cursMain;
    private RecyclerView lstCurs;
    private TextView selectDateButton;
    private ImageButton btnPrev, btnNext;
    private ArrayList<Rate> rates = null;
    private RatesAdapter adapter;
    /**
     * Start time of the loaded day, taken from fromTime; the next and previous requests are built
     * from it.
     */
    private long selectDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getFragmnetViewId(), container, false);
        selectDateButton = (TextView) v.findViewById(R.id.select_date_button);
        selectDateButton.setOnClickListener(this);

        btnPrev = (ImageButton) v.findViewById(R.id.btnPrev);
        btnPrev.setOnClickListener(this);
        btnNext = (ImageButton) v.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);

        lstCurs = (RecyclerView) v.findViewById(R.id.lstCurs);
        lstCurs.setLayoutManager(new LinearLayoutManager(getContext()));
        // The hook runs after the shared views exist but before the bundle is read, so subclass
        // views are ready before any state is restored.
        prepareView(v, savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("btnPrevVisible")) {
                btnPrev.setVisibility(savedInstanceState.getBoolean("btnPrevVisible") ? View.VISIBLE : View.GONE);
            }
            if (savedInstanceState.containsKey("btnNextVisible")) {
                btnNext.setVisibility(savedInstanceState.getBoolean("btnNextVisible") ? View.VISIBLE : View.GONE);
            }
            if (savedInstanceState.containsKey("selectDateButton")) {
                selectDateButton.setText(savedInstanceState.getCharSequence("selectDateButton"));
            }
            // Restoring the list rebuilds the adapter without a request. cursMain is not restored,
            // so isNeedLoad stays true after recreation.
            if (savedInstanceState.containsKey("rates")) {
                rates = savedInstanceState.getParcelableArrayList("rates");
                adapter = getRatesAdapter(rates);
                lstCurs.setAdapter(adapter);
            }
        }

        return v;
    }

    /**
     * Hook for subclasses to swap the row adapter and layout; it is used both on restore and on
     * every load.
     */
    protected RatesAdapter getRatesAdapter(final ArrayList<Rate> rates) {
        return new RatesAdapter(rates, R.layout.rates_list_item);
    }

    public int getFragmnetViewId() {
        return R.layout.fragment_bank_rates;
    }

    /**
     * Sent as ratesType in every request; the shown subclasses return 1 and 3.
     */
    protected int getRatesType() {
        return 2;
    }

    protected void prepareView(View v, Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        savePageStateToBundle(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Each view is null-checked in case onCreateView has not run. An empty date caption is not
     * saved.
     */
    private void savePageStateToBundle(Bundle outState) {
        if (rates != null) {
            outState.putParcelableArrayList("rates", rates);
        }
        if (btnNext != null) {
            outState.putBoolean("btnNextVisible", btnNext.getVisibility() == View.VISIBLE);
        }
        if (btnPrev != null) {
            outState.putBoolean("btnPrevVisible", btnPrev.getVisibility() == View.VISIBLE);
        }
        if (selectDateButton != null && !TextUtils.isEmpty(selectDateButton.getText())) {
            outState.putCharSequence("selectDateButton", selectDateButton.getText());
        }

    }

    public void onRatesLoad(JsonCursMain cursMain, Filials filials) {
        this.cursMain = cursMain;
        // cursMain is stored first, so even a result with fromTime 0 makes isNeedLoad false, while
        // the list, caption and buttons stay untouched.
        if (cursMain.getFromTime() == 0) return;
        boolean hasNext = cursMain.hasNext();
        boolean hasPrev = cursMain.hasPrev();

        btnNext.setVisibility(hasNext ? View.VISIBLE : View.GONE);
        btnPrev.setVisibility(hasPrev ? View.VISIBLE : View.GONE);
        selectDate = cursMain.getFromTime();
        // Builds today's local midnight: after clear, setting only year, month and day leaves the
        // time fields at zero, so the check below matches only when fromTime is exactly that
        // millisecond.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        calendar.clear();
        calendar.set(year, month, date);
        // no next day for bank rates when today is already shown
        if (!(this instanceof NbrbRatesFragment)) {
            if (selectDate == calendar.getTimeInMillis()) {
                btnNext.setVisibility(View.GONE);
            }
        }
        selectDateButton.setText(shortFormat.format(cursMain.getFromTime()));
        rates = cursMain.getArrCurs();
        adapter = getRatesAdapter(rates);
        lstCurs.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                moveRateDate(1);
                break;
            case R.id.btnPrev:
                moveRateDate(-1);
                break;
            case R.id.select_date_button:
                // An empty caption means nothing has loaded yet, so there is no date to open the
                // picker at.
                if (TextUtils.isEmpty(selectDateButton.getText())) {
                    return;
                }
                Calendar calendar = Utils.createNewCalendar();
                try {
                    // If parsing fails, the stack trace is printed and the calendar keeps what
                    // createNewCalendar set, so the picker opens on that date.
                    calendar.setTime(format.parse(selectDateButton.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                DatePickerDialog dlg = new DatePickerDialog(Utils.getContextForPicker(getActivity()), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                dlg.show();
                break;
        }
    }

    /**
     * amount becomes statusDeleni: 1 from btnNext, -1 from btnPrev. Backward requests, and forward
     * requests from NbrbRatesFragment, send selectDate unchanged. Other screens send selectDate
     * plus 24*60*60*1000 = 86,400,000 ms, which fits in an int before widening; for example,
     * midnight of day D becomes midnight of D+1 when D has 24 hours.
     */
    private void moveRateDate(int amount) {
        if (amount > 0) {
            if (this instanceof NbrbRatesFragment) {
                ratesListener.loadRates(selectDate, false, amount, getRatesType(), getFilialId(), false, BaseTask.TaskObjective.OBJECTIVE_REGULAR);
            } else {
                ratesListener.loadRates(selectDate + 24 * 60 * 60 * 1000, false, amount, getRatesType(), getFilialId(), false, BaseTask.TaskObjective.OBJECTIVE_REGULAR);
            }
        } else {
            ratesListener.loadRates(selectDate, false, amount, getRatesType(), getFilialId(), false, BaseTask.TaskObjective.OBJECTIVE_REGULAR);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (!view.isShown()) return;
        final Calendar cal = Utils.createNewCalendar();
        // set changes only year, month and day, so the time of day stays as createNewCalendar left
        // it. A picked date is requested with step 0.
        cal.set(year, month, day);
        ratesListener.loadRates(cal.getTime().getTime(), false, 0, getRatesType(), getFilialId(), false, BaseTask.TaskObjective.OBJECTIVE_REGULAR);
    }

    /**
     * Initial request. NbrbRatesFragment asks for today's local midnight with hidePrev true and
     * step 1; other screens send the raw calendar time with hidePrev false and step 0. With no
     * listener, nothing is requested.
     */
    public void loadRates(RateListener ratesListener, Context context) {
        final Calendar cal = Utils.createNewCalendar();
        if (this instanceof NbrbRatesFragment) {
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int date = cal.get(Calendar.DATE);
            cal.clear();
            cal.set(year, month, date);
            if (ratesListener != null) {
                ratesListener.loadRates(cal.getTimeInMillis(), true, 1, getRatesType(), getFilialId(), false, BaseTask.TaskObjective.OBJECTIVE_REGULAR);
            }
        } else {
            if (ratesListener != null) {
                ratesListener.loadRates(cal.getTimeInMillis(), false, 0, getRatesType(), getFilialId(), false, BaseTask.TaskObjective.OBJECTIVE_REGULAR);
            }
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * True until onRatesLoad has run on this instance.
     */
    public boolean isNeedLoad() {
        return cursMain == null;
    }

    public JsonCursMain getCurrentRates() {
        return cursMain;
    }

    /**
     * -1 means no filial; BankRatesFragment returns the selected id instead.
     */
    public int getFilialId() {
        return -1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement RateListener fails here at attach rather than at the
            // first request.
            ratesListener = (RateListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnRegFragmentListener"
            );
        }
    }

    public interface RateListener {

        /**
         * In these fragments, statusDeleni is 0 for a direct date, 1 for forward or
         * NbrbRatesFragment's initial load, and -1 for backward. depId is getFilialId(), and
         * needChooseFilial is true only when BankRatesFragment has no selected filial.
         */
        void loadRates(long date, boolean hidePrev, int statusDeleni, int ratesType, int depId, boolean needChooseFilial, BaseTask.TaskObjective objective);

    }
}
