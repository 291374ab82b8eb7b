/*
 * Exercises deposits, current accounts and transfers end to end under Robolectric against a local
 * BankServer. myDeposits signs in through the PIN flow, stores MainActivity in main and opens the
 * deposit list. page, deposit and every tap on main read that field, so myDeposits must run first
 * in each test. page polls until the current page has the given fragment class and then returns
 * it, which is how each test steps forward while data loads asynchronously. Results are checked
 * against the ClMainSys data held by main and against the texts and alerts on screen.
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

import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.deposits.fragments.AddAccountTypeFragment;
import com.pelvolin.solutionbank.deposits.fragments.NewAccountFragment;
import com.pelvolin.solutionbank.deposits.fragments.WebpayFragment;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepoAdd;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepoNewLast;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepoNewUserInfo;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositInf;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositList;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositVypiskaDetail;
import com.pelvolin.solutionbank.fragments_deposits.FragmentNewDepoLst;
import com.pelvolin.solutionbank.fragments_deposits.FragmentNewDepoLstBuCurr;
import com.pelvolin.solutionbank.fragments_deposits.FragmentOpenDepositDetails;
import com.pelvolin.solutionbank.fragments_deposits.FragmentPeriodDepositVypiska;
import com.pelvolin.solutionbank.fragments_deposits.FragmentRefillCurrentAccount;
import com.pelvolin.solutionbank.fragments_payment.FragmentPaymentChoose;
import com.pelvolin.solutionbank.fragments_payment.FragmentTransfer;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import bankstub.BankServer;

/** Deposits, current accounts and transfers, each from the start: sign in, then "My deposits". */
@RunWith(RobolectricTestRunner.class)
public class DepositsTest {

    /**
     * Maps a digit to its keypad button's id, indexed with c - '0'.
     */
    private static final int[] DIGITS = {R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4,
            R.id.digit_5, R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.digit_9};
    /** The seeded deposit and current account of the client "ivanov" (DepositsEndpoints). */
    private static final String DEPOSIT = "3404000007001", ACCOUNT = "3014000007002";

    /**
     * A new server for each test instance, closed after each test.
     */
    private final BankServer server = StartTest.newServer();
    /**
     * Set only by myDeposits and null until then.
     */
    private MainActivity main;

    @After
    public void stop() {
        server.close();
    }

    /** Signs in as ivanov (setting the PIN), opens the main screen and taps the "My deposits" tile. */
    private FragmentDepositList myDeposits() {
        BFActivity first = LoginTest.openLoginForm(server);
        LoginTest.signIn(first, "ivanov", "Passw0rd1");
        Intent setPin = AppDriver.nextStarted(first);
        PinFingerActivity pin = AppDriver.start(PinFingerActivity.class, setPin);
        for (int i = 0; i < 2; i++) for (char c : "12345".toCharArray()) AppDriver.tap(pin, DIGITS[c - '0']);
        shadowOf(first).receiveResult(setPin, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        AppDriver.idle();
        main = AppDriver.start(MainActivity.class, AppDriver.nextStarted(first));
        // Searched from the window's decor view rather than from the current page. The tag must be
        // a byte, because findViewWithTag compares with equals.
        View tile = main.getWindow().getDecorView().findViewWithTag((byte) 3);
        tile.performClick();
        return (FragmentDepositList) page(FragmentDepositList.class);
    }

    private Fragment page(Class<? extends Fragment> type) {
        // Waits until the current page is an instance of type and returns it uncast; callers cast
        // it to the class they asked for.
        AppDriver.waitFor(() -> type.isInstance(AppDriver.page(main)));
        return AppDriver.page(main);
    }

    private ClDeposit deposit(String id) {
        // Reads the app's own client data, so amounts seen here are what the app holds after its
        // server calls.
        return main.getMainSys().findDepositbyId(id);
    }

    /** Taps the first visible view under root that shows text (or its nearest clickable parent). */
    private static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view showing " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        AppDriver.idle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // The text must match in full, through contentEquals on the shown CharSequence; "Classic"
        // would not match "Classic plus".
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View dialogView() {
        // Requires the latest dialog to be showing, so a dialog that was already dismissed is not
        // used. Its decor view is the root for finding the dialog's fields and buttons.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types the amount and the payment password into the fields the screen drew in its container. */
    private void fill(View screen, String amount) {
        ((EditText) screen.findViewById(R.id.amount_edit_text)).setText(amount);
        ((EditText) screen.findViewById(R.id.edtName)).setText("1234");
        // Both ids must exist under screen, or findViewById gives null and setText fails; the
        // payment password is always 1234.
        AppDriver.idle();
    }

    @Test
    public void depositListDetailsAndStatementWithAnOperation() {
        FragmentDepositList list = myDeposits();
        // The seeded deposit's product name must be visible in the list.
        assertTrue(AppDriver.visibleTexts(list.getView()).contains("Classic"));
        // Opens the seeded deposit's details by its id instead of tapping the list.
        list.onVypiskaButtonClick(DEPOSIT);
        FragmentDepositInf details = (FragmentDepositInf) page(FragmentDepositInf.class);
        // The shown amount must equal the formatted amount in the client data.
        assertEquals(deposit(DEPOSIT).getAmountString(),
                ((TextView) details.getView().findViewById(R.id.tvDepositAmount)).getText().toString());

        AppDriver.tap(main, R.id.button_statement);
        FragmentPeriodDepositVypiska statement = (FragmentPeriodDepositVypiska) page(FragmentPeriodDepositVypiska.class);
        // The statement's operations load asynchronously, so the test waits for the title before
        // tapping it.
        AppDriver.waitFor(() -> find(statement.getView(), "Top-up from a card") != null);
        tapText(statement.getView(), "Top-up from a card");
        FragmentDepositVypiskaDetail operation = (FragmentDepositVypiskaDetail) page(FragmentDepositVypiskaDetail.class);
        assertTrue(AppDriver.visibleTexts(operation.getView()).contains("Top-up from a card"));
    }

    @Test
    public void openDepositFromTheProductListWithTheClientsForm() {
        myDeposits();
        AppDriver.tap(main, R.id.fabbutton);
        page(AddAccountTypeFragment.class);
        AppDriver.tap(main, R.id.tv_open_deposit);
        FragmentNewDepoLst products = (FragmentNewDepoLst) page(FragmentNewDepoLst.class);
        // the BYN page: Classic has the highest rate; its details, then "open"
        FragmentNewDepoLstBuCurr byn = (FragmentNewDepoLstBuCurr) products.getChildFragmentManager().getFragments().get(0);
        // The first child page of the product list must report currency 933 and have Classic as
        // product 0; the details for that index are opened next.
        assertEquals(933, byn.getCurrency());
        assertEquals("Classic", byn.getProduct(0).getProductName());
        byn.productDetails(0);
        page(FragmentOpenDepositDetails.class);
        AppDriver.tap(main, R.id.button_open_deposit);

        page(FragmentDepoNewUserInfo.class);
        ((CompoundButton) main.findViewById(R.id.swPersonalData)).setChecked(true);
        AppDriver.tap(main, R.id.btnOpenDepo);
        FragmentDepoNewLast last = (FragmentDepoNewLast) page(FragmentDepoNewLast.class);
        fill(last.getView(), "150");
        ((CompoundButton) main.findViewById(R.id.swUslow)).setChecked(true);
        // The count before sending lets the wait detect exactly one new entry. Some deposit must
        // then be Classic with amount 150 and must not be a current account.
        int before = main.getMainSys().getArrDeposits().size();
        AppDriver.tap(main, R.id.btnNext);
        AppDriver.waitFor(() -> main.getMainSys().getArrDeposits().size() == before + 1);
        assertTrue(main.getMainSys().getArrDeposits().stream().anyMatch(d -> !d.isCurrentAccount()
                && "Classic".equals(d.getProductName()) && d.getAmount() == 150));
    }

    @Test
    public void topUpDepositFromCardAndTheWebPaymentPage() {
        myDeposits().onVypiskaButtonClick(DEPOSIT);
        page(FragmentDepositInf.class);
        // Kept to check that the top-up of 40 raised the amount by exactly that much. The
        // comparison is exact on doubles, so the app's sum must equal before + 40, e.g. 100.0 + 40
        // = 140.0.
        double before = deposit(DEPOSIT).getAmount();
        AppDriver.tap(main, R.id.refillBtn);
        tapText(dialogView(), main.getString(R.string.from_bank_card));
        FragmentDepoAdd add = (FragmentDepoAdd) page(FragmentDepoAdd.class);
        fill(add.getView(), "40");
        AppDriver.tap(main, R.id.btnNext);
        AppDriver.waitFor(() -> deposit(DEPOSIT).getAmount() == before + 40);

        // Back returns to the details page so the refill dialog opens again for the other source;
        // for that branch only the web payment page opening is checked.
        main.onBackPressed();
        page(FragmentDepositInf.class);
        AppDriver.tap(main, R.id.refillBtn);
        tapText(dialogView(), main.getString(R.string.from_another_bank_card));
        page(WebpayFragment.class);
    }

    @Test
    public void currentAccountOpenRefillAndWithdraw() {
        myDeposits();
        AppDriver.tap(main, R.id.fabbutton);
        page(AddAccountTypeFragment.class);
        AppDriver.tap(main, R.id.tv_open_account);
        AppDriver.waitFor(() -> find(AppDriver.page(main).getView(), "Current account") != null);
        tapText(AppDriver.page(main).getView(), "Current account");
        // Either the open button appears at once or the client's form with next comes first, and
        // the test handles both paths.
        AppDriver.waitFor(() -> main.findViewById(R.id.button_open) != null || main.findViewById(R.id.next) != null);
        if (main.findViewById(R.id.button_open) == null) {   // the client's form
            ((CompoundButton) main.findViewById(R.id.swPersonalData)).setChecked(true);
            AppDriver.tap(main, R.id.next);
        }
        NewAccountFragment account = (NewAccountFragment) page(NewAccountFragment.class);
        // All three switches must be present and checked; a missing one fails the cast-and-set.
        for (int id : new int[]{R.id.swUslow, R.id.sw_usa_resident, R.id.sw_public_official}) {
            ((CompoundButton) account.getView().findViewById(id)).setChecked(true);
        }
        EditText payPass = account.getView().findViewById(R.id.edtName);
        // The payment password field is optional on this screen and is filled only when it exists.
        if (payPass != null) payPass.setText("1234");
        // The account count before opening lets the wait detect exactly one new account.
        int accounts = main.getMainSys().getAccounts().size();
        AppDriver.tap(main, R.id.button_open);
        AppDriver.waitFor(() -> main.getMainSys().getAccounts().size() == accounts + 1);

        // the new account is topped up from the client's other account in its currency (the only way offered)
        String opened = main.getMainSys().getAccounts().stream().map(ClDeposit::getId)
                .filter(id -> !id.equals(ACCOUNT)).findFirst().get();
        // The new account's id is the first account id other than ACCOUNT, and the app must be
        // back on the deposit list for its details to be opened.
        FragmentDepositList list = (FragmentDepositList) page(FragmentDepositList.class);
        list.onVypiskaButtonClick(opened);
        page(FragmentDepositInf.class);
        AppDriver.tap(main, R.id.refillBtn);
        FragmentRefillCurrentAccount refill = (FragmentRefillCurrentAccount) page(FragmentRefillCurrentAccount.class);
        fill(refill.getView(), "25");
        AppDriver.tap(main, R.id.btnSign);
        // The wait needs the new account's amount to be exactly 25 after the refill is signed.
        AppDriver.waitFor(() -> deposit(opened).getAmount() == 25);
    }

    @Test
    public void transfersBetweenOwnCardsAndToAnotherClient() {
        myDeposits();
        // Back from the deposit list to the dashboard; the tile tagged 4 is then searched from the
        // decor view.
        main.onBackPressed();
        main.getWindow().getDecorView().findViewWithTag((byte) 4).performClick();   // "Payments and transfers"
        page(FragmentPaymentChoose.class);
        tapText(main.getWindow().getDecorView(), main.getString(R.string.transfer_caption));
        FragmentTransfer own = (FragmentTransfer) page(FragmentTransfer.class);
        // At least two cards are needed for the own transfer, or get(1) throws.
        List<ClCard> cards = main.getMainSys().getCardForOwnTransfer();
        // Calls the presenter directly with an amount of 99999 from the first own card to the
        // second; this must be refused with an Insufficient funds alert, which is then dismissed.
        own.getPresenter().transfer(cards.get(0).getId(), cards.get(1).getId(), 99999, 933, "1234", (byte) 5, false);
        assertEquals("Insufficient funds",
                ((TextView) AppDriver.alert().findViewById(android.R.id.message)).getText().toString());
        AppDriver.alert().dismiss();

        // to another client found by phone number: the server answers with the client's cards
        main.onBackPressed();
        page(FragmentPaymentChoose.class);
        tapText(main.getWindow().getDecorView(), main.getString(R.string.phone_transfer_caption));
        ((EditText) dialogView().findViewById(R.id.tiet_phone)).setText("+375297654321");
        // The search button is tapped in the same phone dialog, and it must lead to a new transfer
        // page.
        tapText(dialogView(), main.getString(R.string.btnSearch));
        FragmentTransfer toOther = (FragmentTransfer) page(FragmentTransfer.class);
        // The recipient id is "F" followed by the upper-case hexadecimal String.hashCode of the
        // masked card number. Locale.ROOT keeps that case mapping independent of the default
        // locale.
        toOther.getPresenter().transfer(cards.get(0).getId(), "F" + Integer.toHexString("4255 19** **** 7777".hashCode())
                .toUpperCase(java.util.Locale.ROOT), 10, 933, "1234", (byte) 7, false);
        // Success is taken to be the app leaving the transfer page.
        AppDriver.waitFor(() -> !(AppDriver.page(main) instanceof FragmentTransfer));
    }
}
