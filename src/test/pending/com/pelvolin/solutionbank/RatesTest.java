/*
 * Checks rates in three places against the bank server: the start screen's pager, the main screen
 * after a sign-in with PIN setup, and the calculator dialog of RatesActivity. The helper loaded
 * waits until a CardRatesFragment child of a page is attached under its tag and no longer needs
 * loading. Every rate check reads that fragment's current rates. The calculator's expected text is
 * derived from the loaded dollar rate, not from a fixed figure.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.fragments_rates.CardRatesFragment;
import com.pelvolin.solutionbank.fragments_start.FragmentRatesPage;
import com.pelvolin.solutionbank.fragments_start.FragmentStart;
import com.pelvolin.solutionbank.units.Rate;
import com.pelvolin.solutionbank.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import bankstub.BankServer;

/** Rates: the bank's cash and card rates and the national bank's, on the start screen and after sign-in; the calculator. */
@RunWith(RobolectricTestRunner.class)
public class RatesTest {

    private final BankServer server = StartTest.newServer();

    @After
    public void stop() {
        server.close();
    }

    private static CardRatesFragment loaded(Fragment page, String tag) {
        // A one-element array lets the lambda hand back the fragment it found, because a lambda
        // may only use effectively final locals.
        CardRatesFragment[] found = new CardRatesFragment[1];
        AppDriver.waitFor(() -> {
            found[0] = (CardRatesFragment) page.getChildFragmentManager().findFragmentByTag(tag);
            // The fragment is looked up again on each poll, since it may be added later.
            // isNeedLoad turning false means its rates have arrived.
            return found[0] != null && !found[0].isNeedLoad();
        });
        return found[0];
    }

    @Test
    public void bankAndNationalBankRatesOnStartScreen() {
        BFActivity start = AppDriver.start(server);
        FragmentStart page = (FragmentStart) AppDriver.page(start);
        ViewPager pager = page.getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(FragmentStart.RATES_PAGE_POSITION);
        AppDriver.idle();
        // The page is selected first so the pager attaches it; instantiateItem then gives back the
        // page fragment at that position.
        FragmentRatesPage rates = (FragmentRatesPage) pager.getAdapter().instantiateItem(pager, FragmentStart.RATES_PAGE_POSITION);

        // the bank's cash rates of its first branch: dollar, euro, rouble and the euro in dollars
        CardRatesFragment bank = loaded(rates, "bank");
        RecyclerView rows = bank.getView().findViewById(R.id.lstCurs);
        assertEquals(4, rows.getAdapter().getItemCount());
        // The first entry of the loaded list is the dollar, matching the first of the rows counted
        // above.
        Rate usd = bank.getCurrentRates().getArrCurs().get(0);
        assertEquals(enumCurrency.USD.getCode(), usd.getBuy_good_id());
        // A buying rate below the selling rate checks that the buy and sell fields were not
        // swapped.
        assertTrue(usd.getBuy_amount() < usd.getSell_amount());
        // Branch id 1 shows that the first branch is picked when none has been chosen.
        assertEquals(1, bank.getFilialId());

        // the national bank's official rates
        AppDriver.tap(start, R.id.tabNbrb);
        CardRatesFragment nbrb = loaded(rates, "nbrb");
        assertEquals(3, nbrb.getCurrentRates().getArrCurs().size());
        // A scale of 100 means the third official rate is quoted per 100 units, so one unit costs
        // its amount divided by 100.
        assertEquals(100, nbrb.getCurrentRates().getArrCurs().get(2).getScale());
    }

    @Test
    public void ratesAfterSignIn() {
        BFActivity start = LoginTest.openLoginForm(server);
        LoginTest.signIn(start, "ivanov", "Passw0rd1");
        Intent setPin = AppDriver.nextStarted(start);
        PinFingerActivity pin = AppDriver.start(PinFingerActivity.class, setPin);
        // Two rounds of 1-2-3-4-5: the first sets the PIN and the second confirms it, so the
        // screen finishes with a result.
        for (int i = 0; i < 2; i++) {
            for (int digit : new int[]{R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4, R.id.digit_5}) {
                AppDriver.tap(pin, digit);
            }
        }
        // The PIN screen's result is handed back by hand, as in PinTest, so that the sign-in
        // screen starts the main screen.
        org.robolectric.Shadows.shadowOf(start).receiveResult(setPin, org.robolectric.Shadows.shadowOf(pin).getResultCode(),
                org.robolectric.Shadows.shadowOf(pin).getResultIntent());
        AppDriver.idle();
        // The main screen is started from the intent the sign-in screen issued, so it gets the
        // extras given at sign-in.
        MainActivity main = AppDriver.start(MainActivity.class, AppDriver.nextStarted(start));

        // the main menu's rates item
        main.onNextFragment((byte) 7);
        AppDriver.idle();
        Fragment page = AppDriver.page(main);
        assertTrue(page instanceof FragmentRatesPage);
        // After sign-in the bank tab loads four rates, as it does on the start screen.
        CardRatesFragment bank = loaded(page, "bank");
        assertEquals(4, bank.getCurrentRates().getArrCurs().size());
    }

    @Test
    public void calculatorConvertsWithTheBankRate() {
        BFActivity start = AppDriver.start(server);
        start.onNextFragment((byte) 4);
        Intent intent = AppDriver.nextStarted(start);
        assertEquals(RatesActivity.class.getName(), intent.getComponent().getClassName());
        RatesActivity activity = AppDriver.start(RatesActivity.class, intent);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        CardRatesFragment[] bank = new CardRatesFragment[1];
        // Each poll instantiates pager item 0 again and keeps the result in bank[0], so the
        // fragment can still be used after the wait.
        AppDriver.waitFor(() -> !(bank[0] = (CardRatesFragment) pager.getAdapter().instantiateItem(pager, 0)).isNeedLoad());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.calculate));
        AppDriver.idle();
        DialogFragment calculator = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dlg_calculate");
        ((EditText) calculator.getDialog().findViewById(R.id.edtSumm)).setText("100");
        // The conversion runs when the amount field changes; idle lets the result text update
        // before it is read.
        AppDriver.idle();

        // 100 dollars in the national currency at the bank's buying rate
        Rate usd = bank[0].getCurrentRates().getArrCurs().get(0);
        // The expected text is the amount per unit (buy_amount divided by scale) times 100. For
        // example, a buying rate equal to 3.2 per dollar shows 100 dollars as 320 in the national
        // currency.
        String expected = Utils.formatCurrency(100, "USD") + " = "
                + Utils.formatCurrency(usd.getBuy_amount() / usd.getScale() * 100, "BYN");
        assertEquals(expected, ((TextView) calculator.getDialog().findViewById(R.id.txtSum2)).getText().toString());
    }
}
