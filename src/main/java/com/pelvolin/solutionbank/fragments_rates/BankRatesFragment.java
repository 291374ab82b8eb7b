/*
 * Adds a filial picker and a map button to the card rates screen. onRatesLoad stores the id of the
 * loaded rates' filial in the picker button's tag and in shared preferences, then builds an
 * AdapterChoice over the returned filials. getFilialId reads that tag back, so later requests from
 * the base class's date controls and from loadRates carry the chosen filial. The filials list and
 * the button's caption and tag survive recreation through the saved-state bundle.
 */
package com.pelvolin.solutionbank.fragments_rates;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.AdapterChoice;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.dialog.DlgFilialOnMap;
import com.pelvolin.solutionbank.units.Filial;
import com.pelvolin.solutionbank.units.Filials;
import com.pelvolin.solutionbank.units.JsonCursMain;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.Calendar;
import java.util.List;
import java.util.NoSuchElementException;

public class BankRatesFragment extends CardRatesFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Preference key under which onRatesLoad saves the filial id of the last loaded rates;
     * loadRates reads it back with -1 as the default.
     */
    public static final String LAST_SELECT_FILIAL_KEY = "last_Filial_id";

    private View filialContainer;
    private TextView selectFilialButton;
    private Filials filials;

    @Override
    protected int getRatesType() {
        return 1;
    }

    @Override
    protected void prepareView(View v, Bundle savedInstanceState) {
        // The base onCreateView calls this before reading its own bundle, so the button exists
        // before its tag and caption are restored below.
        initFilialsButton(v);
        if(savedInstanceState != null) {
            if(savedInstanceState.containsKey("filials")) {
                filials = savedInstanceState.getParcelable("filials");
            }
            if(savedInstanceState.containsKey("select_filial_button_id")) {
                selectFilialButton.setTag(savedInstanceState.getString("select_filial_button_id"));
            }
            if(savedInstanceState.containsKey("select_filial_button_caption")) {
                selectFilialButton.setText(savedInstanceState.getString("select_filial_button_caption"));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(filials != null) {
            outState.putParcelable("filials", filials);
        }
        // Caption and id are saved only as a pair, and only once onRatesLoad or a restore has set
        // a tag.
        if(selectFilialButton.getTag() != null) {
            outState.putString("select_filial_button_caption", selectFilialButton.getText().toString());
            outState.putString("select_filial_button_id", selectFilialButton.getTag().toString());
        }
    }

    @Override
    public int getFilialId() {
        // -1 means no filial. It is returned when the view is not created yet, when no tag is set,
        // or when the tag is not an Integer.
        if(selectFilialButton != null && selectFilialButton.getTag() != null) {
            try {
                return (Integer)selectFilialButton.getTag();
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    private void initFilialsButton(View v) {
        selectFilialButton = (TextView)v.findViewById(R.id.select_filial);
        View container = v.findViewById(R.id.filial_container);
        container.setVisibility(View.VISIBLE);
        View mapButton = v.findViewById(R.id.goMapButton);
        mapButton.setOnClickListener(this);
    }

    @Override
    public void onRatesLoad(JsonCursMain rates, Filials filials) {
        // super.onRatesLoad may return early when fromTime is 0, but the tag and preference below
        // are still updated from rates.getId().
        super.onRatesLoad(rates, filials);
        selectFilialButton.setTag(rates.getId());
        final SharedPreferences prefs = getPreferences();
        prefs.edit().putInt(LAST_SELECT_FILIAL_KEY, rates.getId()).apply();
        // A null or empty filial list leaves any filials and click handler kept from an earlier
        // load in place.
        if(filials != null && filials.getFilials().size() > 0) {
            this.filials = filials;
            int position = 0;
            AdapterChoice choice = new AdapterChoice(getActivity(), R.string.chooseFilial, filials.getFilials(), this);
            selectFilialButton.setOnClickListener(choice);
            try {
                // Finds the loaded filial so the choice starts on it; for example, ids [5, 9, 12]
                // with rates id 9 give position 1.
                position = getPositionById(filials.getFilials(), rates.getId());
            } catch (NoSuchElementException e) {
                // fall back to the first filial
            }
            choice.setTxV(selectFilialButton);
            // Called directly with null parent and view, passing the position and the id of the
            // filial at that position.
            choice.onItemClick(null, null, position, filials.getFilials().get(position).getId());
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.select_filial:
                if(filials != null) {
                    loadRates(ratesListener, getActivity());
                }
                break;
            case R.id.goMapButton:
                if(filials == null) {
                    return;
                }
                final int filialId = getFilialId();
                // Looks up the filial currently on the button. A latitude or longitude of exactly
                // 0 is treated as missing coordinates, and no map opens.
                final int filialPosition = Utils.getPositionById(filials.getFilials(), filialId);
                final Filial fl = filials.getFilials().get(filialPosition);
                if(fl == null) {
                    return;
                }
                final double latitude = fl.getLatitude();
                final double longitude =fl.getLongitude();
                if(latitude == 0 || longitude == 0) {
                    return;
                }
                DlgFilialOnMap dlg;
                dlg = DlgFilialOnMap.newInstance(latitude, longitude, fl.getName(), fl.getDescription());
                dlg.show(getChildFragmentManager(), "filial_on_map");
                break;
        }
    }

    /**
     * Linear scan that returns the index of the first item whose id matches. An empty list or an
     * absent id throws NoSuchElementException, which onRatesLoad turns into position 0.
     */
    public static int getPositionById(final List<Filial> items, final long id) throws NoSuchElementException {
        final int len = items.size();
        for (int i = 0; i < len; i++) {
            if (id == items.get(i).getId()) return i;
        }
        throw new NoSuchElementException();
    }

    @Override
    public void loadRates(RateListener ratesListener, Context context) {
        final Calendar cal = Utils.createNewCalendar();
        // Always a plain date request with hidePrev false and step 0. Preferences are read only
        // when there is a listener, and a missing stored id gives -1.
        if (ratesListener != null) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            prefs = context.getSharedPreferences("ender", Context.MODE_PRIVATE);
        }
            final int filialId = getFilialId();
            // without a selected filial, use the last one stored and let the user choose
            ratesListener.loadRates(cal.getTimeInMillis(), false, 0, getRatesType(), filialId == -1 ?
                    prefs.getInt(LAST_SELECT_FILIAL_KEY, -1) : filialId, filialId == -1, BaseTask.TaskObjective.OBJECTIVE_REGULAR);
        }
    }
}
