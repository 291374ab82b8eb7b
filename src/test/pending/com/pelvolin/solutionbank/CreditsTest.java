/*
 * Drives the app's credit screens, and a few related ones, end to end under Robolectric against a
 * local BankServer. It checks both what the screens show and what CreditsEndpoints records on the
 * server side. Every test first calls main, which signs in through the login form, enters the PIN
 * on PinFingerActivity, hands the PIN result back to the first activity and starts MainActivity
 * from the intent that activity fires. From there each step finds the current page through
 * AppDriver.page and polls with waitFor, because screens fill with server data asynchronously. The
 * static helpers find, tap and type into views by text or id, and are package-visible so other
 * tests in the package can call them.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.pelvolin.solutionbank.consult.fragments.RequestCallFragment;
import com.pelvolin.solutionbank.credits.presentation.FragmentCreditApplications;
import com.pelvolin.solutionbank.credits.presentation.FragmentCreditsRouter;
import com.pelvolin.solutionbank.fragments_credits.CreditRepayFragment;
import com.pelvolin.solutionbank.fragments_credits.FragmentCreditVypiskaDetail;
import com.pelvolin.solutionbank.fragments_credits.FragmentPeriodCreditVypiska;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.FillingApplicationFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.SelectionCardEnrollmentFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.SelectionCreditFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.VerifyUserDataFragment;
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditActivity;
import com.pelvolin.solutionbank.retail.presentation.ui.RetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bankstub.BankServer;
import bankstub.CreditsEndpoints;

/** The credit jobs, each from the start (sign-in, PIN, main screen) against the bank server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CreditsTest {

    /**
     * Maps a digit to the id of its keypad button; indexing with c - '0' turns the character '3'
     * into index 3.
     */
    private static final int[] DIGITS = {R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4,
            R.id.digit_5, R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.digit_9};

    /**
     * JUnit makes a new instance for each test method, so each test gets its own server. bank is
     * built from this same server, and the tests read its credits, orders, claims, retail
     * operations and call requests to check what the app sent.
     */
    private final BankServer server = StartTest.newServer();
    private final CreditsEndpoints bank = CreditsEndpoints.of(server);

    /**
     * Runs after every test, failed ones included, so no server outlives its test.
     */
    @After
    public void stop() {
        server.close();
    }

    /** Signed in as ivanov with a new PIN: the main screen. */
    static MainActivity main(BankServer server) {
        // Sign-in goes through LoginTest's helpers; the next intent the login activity starts is
        // the PIN setup, kept as setPin so its result can be returned later.
        BFActivity first = LoginTest.openLoginForm(server);
        LoginTest.signIn(first, "ivanov", "Passw0rd1");
        Intent setPin = AppDriver.nextStarted(first);
        PinFingerActivity pin = AppDriver.start(PinFingerActivity.class, setPin);
        // The PIN 12345 is entered twice, ten taps in all, each character mapped to its button
        // through DIGITS.
        for (int i = 0; i < 2; i++) for (char c : "12345".toCharArray()) AppDriver.tap(pin, DIGITS[c - '0']);
        // Robolectric does not carry an activity's result back to its caller by itself, so the PIN
        // screen's result code and intent are handed to the login activity as the answer to
        // setPin. After an idle, the next intent the login activity starts is taken as
        // MainActivity.
        shadowOf(first).receiveResult(setPin, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        AppDriver.idle();
        return AppDriver.start(MainActivity.class, AppDriver.nextStarted(first));
    }

    /** The dashboard's "Order a credit" tile: the credits router. */
    static FragmentCreditsRouter credits(MainActivity main) {
        // Tiles carry byte tags, and findViewWithTag compares with equals, so the cast to byte is
        // needed: an Integer 2 would not match a Byte 2.
        View tile = AppDriver.page(main).getView().findViewWithTag((byte) 2);
        tile.performClick();
        // The page switch is asynchronous, so the helper polls until the current page is the
        // router before casting it.
        AppDriver.waitFor(() -> AppDriver.page(main) instanceof FragmentCreditsRouter);
        return (FragmentCreditsRouter) AppDriver.page(main);
    }

    /**
     * Returns false while the page or its view does not exist yet, so it is safe to poll inside
     * waitFor. Otherwise it returns true when any visible text contains text as a substring.
     */
    static boolean shows(Fragment page, String text) {
        if (page == null || page.getView() == null) return false;
        for (String t : AppDriver.visibleTexts(page.getView())) if (t.contains(text)) return true;
        return false;
    }

    /** Taps the first visible text containing the text, through its nearest clickable view. */
    static void tapText(View root, String text) {
        // Search is depth-first and skips hidden subtrees, so the first match in layout order
        // wins; no match fails the test at once.
        TextView found = find(root, text);
        if (found == null) throw new AssertionError("no text " + text);
        // Climbs parents until one is clickable, because a label inside a clickable row is usually
        // not clickable itself. If no ancestor up to the root is clickable, the text view itself
        // is clicked.
        View v = found;
        while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        (v == null ? found : v).performClick();
        // Idling the main looper runs the work posted by the click before the caller goes on.
        AppDriver.idle();
    }

    private static TextView find(View v, String text) {
        // A view that is INVISIBLE or GONE ends the search of its whole subtree, so texts under a
        // hidden parent are never matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The match is a substring, so "Cash credit" also matches any longer label that contains
        // it.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The views with the id under root, in order. */
    static List<View> all(View root, int id) {
        // Returns an empty list rather than failing when no view has the id; callers index into
        // it, so a missing view shows up as an IndexOutOfBoundsException.
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View v, int id, List<View> found) {
        // Preorder, parent before children, so index 0 is the first such view in layout order.
        // Unlike find, visibility is not checked, so hidden views are collected too.
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    /**
     * The cast fails with ClassCastException if the view is not an EditText. The idle lets any
     * work posted by the text change run.
     */
    static void type(View field, String text) {
        ((EditText) field).setText(text);
        AppDriver.idle();
    }

    /** Job 1: the credit list, the credit's statement for the period, an operation's details. */
    @Test
    public void creditStatementAndOperation() {
        MainActivity main = main(server);
        FragmentCreditsRouter router = credits(main);
        // The credit list loads from the server, so the test waits for the entry before tapping
        // it.
        AppDriver.waitFor(() -> shows(router, "Cash credit"));

        tapText(router.getView(), "Cash credit");
        AppDriver.waitFor(() -> AppDriver.page(main) instanceof FragmentPeriodCreditVypiska);
        Fragment statement = AppDriver.page(main);
        // The statement's operations also arrive asynchronously; the tap follows only once the
        // operation title is drawn.
        AppDriver.waitFor(() -> shows(statement, "Scheduled repayment"));

        tapText(statement.getView(), "Scheduled repayment");
        AppDriver.waitFor(() -> AppDriver.page(main) instanceof FragmentCreditVypiskaDetail);
        // The detail page must show the same operation title that was tapped in the statement.
        assertTrue(shows(AppDriver.page(main), "Scheduled repayment"));
    }

    /** Job 2: repaying the credit from a card with the payment password. */
    @Test
    public void repayFromCard() {
        // The first credit is read on the server side before the app acts, and its residual is
        // kept to prove that the payment lowered it.
        CreditsEndpoints.Credit credit = bank.credits.get(0);
        double before = credit.residual;
        MainActivity main = main(server);
        FragmentCreditsRouter router = credits(main);
        AppDriver.waitFor(() -> shows(router, "Cash credit"));
        tapText(router.getView(), "Cash credit");
        AppDriver.waitFor(() -> AppDriver.page(main) instanceof FragmentPeriodCreditVypiska);

        AppDriver.tap(main, R.id.button_repay);
        AppDriver.waitFor(() -> AppDriver.page(main) instanceof CreditRepayFragment);
        View form = AppDriver.page(main).getView();
        // The amount and password inputs are compound views, so the inner EditText is found by id
        // within each: edit for the amount, edtName for the password.
        type(form.findViewById(R.id.amountView).findViewById(R.id.edit), "100");
        type(form.findViewById(R.id.payPasswView).findViewById(R.id.edtName), "1234");
        form.findViewById(R.id.button_pay).performClick();

        // Waits until the credit has more than one operation and a residual below the saved one;
        // the last operation must then carry the 100 that was typed.
        AppDriver.waitFor(() -> credit.operations.size() > 1 && credit.residual < before);
        assertEquals(100.0, credit.operations.get(credit.operations.size() - 1).amount, 0.001);
    }

    /** Job 3: the router's applications tab lists the client's claims. */
    @Test
    public void applicationsList() {
        MainActivity main = main(server);
        FragmentCreditsRouter router = credits(main);
        ((TabLayout) router.getView().findViewById(R.id.tabLay)).getTabAt(1).select();
        AppDriver.idle();
        // The applications page lives inside the router, so it is taken from the router's child
        // fragments rather than from AppDriver.page; if it is absent, the test fails.
        Fragment applications = router.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentCreditApplications).findFirst().orElseThrow(AssertionError::new);
        AppDriver.waitFor(() -> shows(applications, "MPZ-0001"));
        assertTrue(shows(applications, "Goods credit: 1200 BYN for 12 months, approved"));
    }

    /** Job 4: applying for a credit; the empty required amount is refused, the filled form is sent. */
    @Test
    public void applyForCredit() {
        MainActivity main = main(server);
        credits(main);
        // Calls onNextFragment with byte 0 directly to reach the credit selection step, instead of
        // tapping.
        main.onNextFragment((byte) 0);
        AppDriver.waitFor(() -> AppDriver.page(main) instanceof SelectionCreditFragment && shows(AppDriver.page(main), "Cash credit"));
        all(AppDriver.page(main).getView(), R.id.btnSelectionCredit).get(0).performClick();
        // The card step is ready only once at least one card radio button has been drawn; the
        // default choice is then kept.
        AppDriver.waitFor(() -> AppDriver.page(main) instanceof SelectionCardEnrollmentFragment
                && !all(AppDriver.page(main).getView(), R.id.radioBtnSelectionCard).isEmpty());
        AppDriver.tap(main, R.id.btnSelectionCardNext);

        // The verify page is ready once the client's data with the name Ivanov is shown.
        AppDriver.waitFor(() -> AppDriver.page(main) instanceof VerifyUserDataFragment && shows(AppDriver.page(main), "Ivanov"));
        View verify = AppDriver.page(main).getView();
        // Every consent switch is turned on before the payment password is filled.
        for (View s : all(verify, R.id.switchBoolean)) ((CompoundButton) s).setChecked(true);
        type(all(verify, R.id.editTextAttrPayPass).get(0), "1234");
        AppDriver.tap(main, R.id.btnVerifyUserDataCardNext);

        AppDriver.waitFor(() -> AppDriver.page(main) instanceof FillingApplicationFragment && shows(AppDriver.page(main), "Amount"));
        View form = AppDriver.page(main).getView();
        // Sending with only the password filled must be refused: an alert is shown and dismissed,
        // and the server holds no order.
        type(all(form, R.id.editTextAttrPayPass).get(0), "1234");
        AppDriver.tap(main, R.id.btnVerifyUserDataCardNext);
        AppDriver.alert().dismiss();
        assertTrue(bank.orders.isEmpty());

        // The form has two amount fields, with 3000 in the first and 2500 in the second, and a
        // number field set to 24.
        List<View> amounts = all(form, R.id.editTextAttrAmount);
        type(amounts.get(0), "3000");
        type(all(form, R.id.editTextAttrNumber).get(0), "24");
        type(amounts.get(1), "2500");
        // The dictionary field opens a choice list. Picking Employed and confirming with
        // btnSelectionDictionary returns to the form, which is awaited before sending again.
        all(form, R.id.editTextAttrDictionary).get(0).performClick();
        AppDriver.waitFor(() -> shows(AppDriver.page(main), "Employed"));
        tapText(AppDriver.page(main).getView(), "Employed");
        AppDriver.tap(main, R.id.btnSelectionDictionary);
        AppDriver.waitFor(() -> AppDriver.page(main) instanceof FillingApplicationFragment);
        AppDriver.tap(main, R.id.btnVerifyUserDataCardNext);

        // Once the order reaches the server, the app's alert must report the registration, and the
        // stored order must keep the amount 3000 and the status APPROVED.
        AppDriver.waitFor(() -> !bank.orders.isEmpty());
        TextView message = AppDriver.alert().findViewById(android.R.id.message);
        assertEquals("Application Z-00001 is registered", message.getText().toString());
        assertEquals(3000.0, bank.orders.get(0).amount, 0.001);
        assertEquals("APPROVED", bank.orders.get(0).status);
    }

    /** Job 5: the MPZ claim: choose the credit, fill the form, send it with the payment password. */
    @Test
    public void mpzClaim() {
        MainActivity main = main(server);
        FragmentCreditsRouter router = credits(main);
        // Polls until the router's view contains the floating button, since the button may not
        // exist as soon as the router is shown.
        AppDriver.waitFor(() -> router.getView().findViewById(R.id.fabbutton) != null);
        router.getView().findViewById(R.id.fabbutton).performClick();
        // The button starts an activity rather than a fragment; its intent is checked and then
        // started through AppDriver.
        Intent start = AppDriver.nextStarted(main);
        assertEquals(MpzCreditActivity.class.getName(), start.getComponent().getClassName());
        MpzCreditActivity mpz = AppDriver.start(MpzCreditActivity.class, start);

        AppDriver.waitFor(() -> shows(AppDriver.page(mpz), "Cash credit"));
        tapText(AppDriver.page(mpz).getView(), "Cash credit");
        // The form is read as the last entry of the MPZ activity's fragment list, and the test
        // waits until that fragment shows the amount label.
        AppDriver.waitFor(() -> shows(mpz.getSupportFragmentManager().getFragments().get(
                mpz.getSupportFragmentManager().getFragments().size() - 1), "Amount, BYN"));
        View form = mpz.getSupportFragmentManager().getFragments().get(mpz.getSupportFragmentManager().getFragments().size() - 1).getView();
        // Two numberCredit fields in layout order: the amount 5000 and then the term 24.
        List<View> numbers = all(form, R.id.numberCredit);
        type(numbers.get(0), "5000");
        type(numbers.get(1), "24");
        ((CompoundButton) all(form, R.id.switchBooleanCreditItem).get(0)).setChecked(true);
        type(all(form, R.id.editTextPayPassCreditItem).get(0), "1234");
        tapText(form, "Send");

        // Sending ends the activity; its result intent must carry key_message with the sent
        // confirmation.
        AppDriver.waitFor(mpz::isFinishing);
        assertEquals(2, bank.claims.size());
        assertTrue(shadowOf(mpz).getResultIntent().getStringExtra("key_message").contains("is sent to the bank"));
    }

    /** Job 6: a retail operation on a deposit: withdrawing its interest to an account. */
    @Test
    public void retailWithdrawInterest() {
        MainActivity main = main(server);
        // The tile tagged 3 loads the client's deposits into main's system object. The wait is on
        // that list, not on a page, because the next step needs a deposit.
        View tile = AppDriver.page(main).getView().findViewWithTag((byte) 3);
        tile.performClick();
        AppDriver.waitFor(() -> main.getMainSys().getArrDeposits() != null && !main.getMainSys().getArrDeposits().isEmpty());
        // The interest withdrawal is started through the deposit controller on the first deposit
        // rather than by taps, and it must open RetailFragment.
        main.getController().getDepositController().withDrawPercentAccount(main.getMainSys().getArrDeposits().get(0));
        AppDriver.waitFor(() -> AppDriver.page(main) instanceof RetailFragment);
        View form = AppDriver.page(main).getView();
        type(all(form, R.id.edtPayPass).get(0), "1234");
        AppDriver.tap(main, R.id.btnNext);
        AppDriver.waitFor(() -> !bank.retailOperations.isEmpty());
        // retailOperations holds the JSON bodies the app sent; the first one must carry the
        // withdrawal title.
        assertEquals("Withdrawal of interest to an account", bank.retailOperations.get(0).optString("title"));
    }

    /** Job 7: a call from a consultant: the questionnaire, filled and sent. */
    @Test
    public void requestCall() {
        MainActivity main = main(server);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_contacts, 0);
        AppDriver.idle();
        AppDriver.tap(main, R.id.cv_request_consult);
        AppDriver.waitFor(() -> AppDriver.page(main) instanceof RequestCallFragment);
        View form = AppDriver.page(main).getView();
        // The questionnaire fields are drawn after loading, so the test waits for them.
        // field_value is shared by views that are not EditTexts, so only the EditTexts are kept.
        AppDriver.waitFor(() -> !all(form, R.id.field_value).isEmpty());
        List<View> edits = new ArrayList<>();
        for (View v : all(form, R.id.field_value)) if (v instanceof EditText) edits.add(v);
        type(edits.get(0), "Ivan Ivanov");
        type(edits.get(1), "Minsk");
        // The first two text fields get the name and the city, and the last gets the call time
        // range; any fields between are left as they are.
        type(edits.get(edits.size() - 1), "10.00-12.00");
        AppDriver.tap(main, R.id.btn_request);

        AppDriver.waitFor(() -> !bank.callRequests.isEmpty());
        // Checks only that the sent request contains the city that was typed.
        assertTrue(bank.callRequests.get(0).toString().contains("Minsk"));
    }
}
