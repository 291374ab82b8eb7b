/*
 * Variant of the rates screen with rates type 3, its own layout and row adapter, and no filial.
 * CardRatesFragment checks for this class to load today's midnight with hidePrev true and step 1,
 * to keep btnNext visible on today, and to skip adding a day when moving forward.
 */
package com.pelvolin.solutionbank.fragments_rates;

import android.os.Bundle;
import android.view.View;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.NbrbRatesAdapter;
import com.pelvolin.solutionbank.adapters.RatesAdapter;
import com.pelvolin.solutionbank.units.Rate;

import java.util.ArrayList;

public class NbrbRatesFragment extends CardRatesFragment {

    @Override
    protected RatesAdapter getRatesAdapter(final ArrayList<Rate> rates) {
        return new NbrbRatesAdapter(rates, R.layout.nbrb_rates_list_item);
    }

    @Override
    public int getFilialId() {
        return -1;
    }

    @Override
    public int getFragmnetViewId() {
        return R.layout.fragment_nbrb_rates;
    }

    @Override
    protected int getRatesType() {
        return 3;
    }

    @Override
    protected void prepareView(View v, Bundle savedInstanceState) {

    }
}
