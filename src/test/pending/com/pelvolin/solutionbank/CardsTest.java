/*
 * Robolectric tests of the card screens. Each test starts a fresh server from StartTest, closed
 * after it, and reaches the card list through myCards. The helpers drive the app by tapping
 * operations, rows and buttons, then poll AppDriver.waitFor until the expected page, alert or
 * model state shows. Checks read a page's visible texts, the card objects the app keeps in
 * getMainSys(), and the server's state through serverCard or through post, which acts as a second
 * session of the same client.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.cards.fragments.CardRequisitesFragment;
import com.pelvolin.solutionbank.cards.fragments.FragmentCardInfo;
import com.pelvolin.solutionbank.cards.fragments.FragmentCardListNew;
import com.pelvolin.solutionbank.cards.fragments.FragmentCardVypiskaDetail;
import com.pelvolin.solutionbank.cards.fragments.FragmentPeriodCardHistory;
import com.pelvolin.solutionbank.cards.fragments.FragmentPeriodCardStatement;
import com.pelvolin.solutionbank.cards.fragments.FragmentTdsEdit;
import com.pelvolin.solutionbank.cards.fragments.FragmentVypiskaList;
import com.pelvolin.solutionbank.cards.fragments.SmsNotifCfgFragment;
import com.pelvolin.solutionbank.cards.order_card.fragments.AddCardTypeFragment;
import com.pelvolin.solutionbank.cards.order_card.fragments.CardsForOrderFragment;
import com.pelvolin.solutionbank.cards.order_card.fragments.ClientFormFragment;
import com.pelvolin.solutionbank.cards.order_card.fragments.SelectCurrencyFragment;
import com.pelvolin.solutionbank.cards.order_card.fragments.FragmentCardOrder;
import com.pelvolin.solutionbank.cards.order_card.fragments.FragmentSelectBankFilial;
import com.pelvolin.solutionbank.cards.send_pin.presentation.SendPinFragment;
import com.pelvolin.solutionbank.cards_sorting.prenestation.CardSortingFragment;
import com.pelvolin.solutionbank.cards_sorting.prenestation.adapter.CardSortingAdapter;
import com.pelvolin.solutionbank.classes.ClCardOper;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.utils.Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

import bankstub.BankServer;

/** The card screens (part 3), each from the start: sign-in as ivanov, a new PIN, then "My cards". */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    /**
     * Index i holds the id of the keypad's digit i, so a PIN character c is tapped as DIGITS[c -
     * '0'].
     */
    private static final int[] DIGITS = {R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4,
            R.id.digit_5, R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.digit_9};

    private final BankServer server = StartTest.newServer();

    @After
    public void stop() {
        server.close();
    }

    /** Signs in as ivanov, sets the PIN 12345 and opens "My cards" from the dashboard. */
    static MainActivity myCards(BankServer server) {
        BFActivity start = LoginTest.openLoginForm(server);
        LoginTest.signIn(start, "ivanov", "Passw0rd1");
        // Sign-in ends by starting the PIN screen; its intent is captured here and the activity is
        // started by hand, since Robolectric only records started activities.
        Intent setPin = AppDriver.nextStarted(start);
        PinFingerActivity pin = AppDriver.start(PinFingerActivity.class, setPin);
        // Taps the digits of 1234512345 in order, which types the PIN 12345 two times.
        for (char c : "1234512345".toCharArray()) AppDriver.tap(pin, DIGITS[c - '0']);
        // Hands the PIN screen's result back to the sign-in activity by hand, as Robolectric does
        // not deliver it; the main activity's intent is read only after this.
        shadowOf(start).receiveResult(setPin, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        AppDriver.idle();
        MainActivity main = AppDriver.start(MainActivity.class, AppDriver.nextStarted(start));
        main.onNextFragment((byte) 1); // the dashboard's "My cards"
        AppDriver.waitFor(() -> AppDriver.page(main) instanceof FragmentCardListNew);
        return main;
    }

    /** Taps the operation of the selected card whose caption is the given string. */
    static void operation(MainActivity main, int caption) {
        // Reads the operations from the adapter rather than from the screen, so an operation far
        // down the list is found before it is laid out.
        RecyclerView list = main.findViewById(R.id.lstInfo);
        List<ClCardOper> operations = ((com.pelvolin.solutionbank.adapters.CardOperAdapter) list.getAdapter()).getArrayList();
        for (int i = 0; i < operations.size(); i++) {
            // Matched by string resource id, not by text, so the caption must be the same R.string
            // the operation was built with.
            if (operations.get(i).getNameId() == caption) {
                // Scrolling first gets the row bound, since findViewHolderForAdapterPosition
                // returns null for a position that is not laid out.
                list.scrollToPosition(i);
                AppDriver.idle();
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no operation " + main.getString(caption));
    }

    static Fragment waitForPage(MainActivity main, Class<? extends Fragment> type) {
        // Passes once the shown page is of the given class; because isInstance is used, a subclass
        // also counts.
        AppDriver.waitFor(() -> type.isInstance(AppDriver.page(main)));
        return AppDriver.page(main);
    }

    static String texts(View root) {
        // The views' texts are joined by newlines, so a value spread over several views, like the
        // requisites' four number groups, is matched as lines.
        return String.join("\n", AppDriver.visibleTexts(root));
    }

    /** The request an internet-bank session of the same client sends (outside the app). */
    private String post(String path, JSONObject body) throws Exception {
        // A fresh session of the same client, opened on the server directly, so the request comes
        // from outside the app's own session.
        String token = server.openSession(server.clientByLogin("ivanov"), true).token;
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("session_token", token);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // For codes of 400 and up the error stream is read, since HttpURLConnection's
        // getInputStream throws on them; the result starts with the code, which the tests match by
        // prefix.
        return c.getResponseCode() + " " + new String((c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
    }

    // 1. The card list with balances, card info and requisites.
    @Test
    public void cardListBalanceInfoAndRequisites() {
        MainActivity main = myCards(server);
        // Kept as the app's own object, so the waits below see its state change in place.
        ClCard card = main.getMainSys().getArrCard().get(0);
        View page = AppDriver.page(main).requireView();
        assertTrue(texts(page).contains("4255 19** **** 1234"));

        // After the tap the test waits for isBalState before looking for the formatted balance.
        AppDriver.tap(main, R.id.txtAmount);
        AppDriver.waitFor(() -> card.isBalState());
        assertTrue(texts(page).contains(Utils.formatCurrency(1520.35, "BYN")));

        operation(main, R.string.cards_about);
        View info = waitForPage(main, FragmentCardInfo.class).requireView();
        assertTrue(texts(info).contains("ACC3014000000001/1234"));

        ((FragmentCardInfo) AppDriver.page(main)).onClickGetRequisites(card.getId());
        // The info page's handler was called directly above; its card number shows in four groups,
        // each in its own view, hence the newlines.
        View requisites = waitForPage(main, CardRequisitesFragment.class).requireView();
        assertTrue(texts(requisites).contains("4255\n1900\n0000\n1234"));
    }

    // 2. The statement for a chosen period, an operation's details; the card history; the mini statement.
    @Test
    public void statementForPeriodDetailsAndMiniStatement() {
        MainActivity main = myCards(server);
        operation(main, R.string.vypiska);
        FragmentPeriodCardStatement statement = (FragmentPeriodCardStatement) waitForPage(main, FragmentPeriodCardStatement.class);
        // The period is the last 30 days up to today; Calendar.MONTH is zero-based, and both ends
        // are read the same way.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -30);
        Calendar till = Calendar.getInstance();
        // Calls the date-range callback directly instead of driving the picker, with null as the
        // picker view.
        statement.onDateSet(null, from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH),
                till.get(Calendar.YEAR), till.get(Calendar.MONTH), till.get(Calendar.DAY_OF_MONTH));
        // The statement's rows live in a child fragment tagged vypiska_list, which is added after
        // the period is set.
        AppDriver.waitFor(() -> statement.getChildFragmentManager().findFragmentByTag("vypiska_list") != null);
        FragmentVypiskaList list = (FragmentVypiskaList) statement.getChildFragmentManager().findFragmentByTag("vypiska_list");
        AppDriver.idle();
        RecyclerView rows = list.requireView().findViewById(R.id.recycler_view);
        assertTrue(texts(rows).contains("Salary"));
        // Row 0 is opened, and its details show Green market; Salary only has to be somewhere in
        // the list.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        View detail = waitForPage(main, FragmentCardVypiskaDetail.class).requireView();
        assertTrue(texts(detail).contains("Green market"));

        main.onBackPressed();
        main.onBackPressed();
        AppDriver.idle();
        operation(main, R.string.history_caption); // payments made in the app with the card
        FragmentPeriodCardHistory history = (FragmentPeriodCardHistory) waitForPage(main, FragmentPeriodCardHistory.class);
        history.onDateSet(null, from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH),
                till.get(Calendar.YEAR), till.get(Calendar.MONTH), till.get(Calendar.DAY_OF_MONTH));
        AppDriver.waitFor(() -> history.getChildFragmentManager().findFragmentByTag("vypiska_list") != null);
        AppDriver.idle();
        assertTrue(texts(history.requireView()).contains("Mobile phone top-up"));

        main.onBackPressed();
        AppDriver.idle();
        operation(main, R.string.miniVypiska);
        AppDriver.idle();
        ((SwitchCompat) main.findViewById(R.id.swUslow)).setChecked(true);
        // The switch above is set in code before next is tapped; the mini statement then replaces
        // the page with a FragmentVypiskaList.
        AppDriver.tap(main, R.id.btnNext_MVW);
        AppDriver.waitFor(() -> AppDriver.page(main) instanceof FragmentVypiskaList);
        assertTrue(texts(AppDriver.page(main).requireView()).contains("Fuel station"));
    }

    // 3. Block a card; a card already blocked gets the server's refusal.
    @Test
    public void blockCardAndRefusalForBlockedCard() throws Exception {
        MainActivity main = myCards(server);
        List<ClCard> cards = main.getMainSys().getArrCard();
        operation(main, R.string.block_card);
        // The positive button confirms the block; the wait holds until the app's card object is no
        // longer valid.
        AppDriver.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> !cards.get(0).isValid());
        // Blocking the same card again through another session must be refused with 400.
        assertTrue(post("services/v2/card/blockCard", new JSONObject().put("cardHash", cards.get(0).getId()).put("block", 1))
                .startsWith("400"));

        // the second card, blocked meanwhile from the internet bank: the app still offers to block it
        assertTrue(post("services/v2/card/blockCard", new JSONObject().put("cardHash", cards.get(1).getId()).put("block", 1))
                .startsWith("200"));
        FragmentCardListNew list = (FragmentCardListNew) AppDriver.page(main);
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1, false);
        AppDriver.idle();
        // Shows that the pager's move reached the list fragment: its selected card is now the
        // second one.
        assertEquals(cards.get(1).getId(), list.getCardId());
        operation(main, R.string.block_card);
        // The app still lists the card as valid, so it asks again, and confirming sends the
        // request the server refuses.
        AppDriver.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView message = AppDriver.alert().findViewById(android.R.id.message);
        assertEquals("The card is already blocked", message.getText().toString());
        // After the refusal the app's own object for the second card is no longer valid either.
        assertFalse(cards.get(1).isValid());
    }

    // 4. Rename a card; 3-D Secure; SMS notification.
    @Test
    public void renameTdsAndSmsNotification() throws Exception {
        MainActivity main = myCards(server);
        ClCard card = main.getMainSys().getArrCard().get(0);
        AppDriver.tap(main, R.id.txtCardName);
        // Tapping the name opens an alert holding the edit field; alert() waits until it shows.
        AlertDialog rename = AppDriver.alert();
        ((EditText) rename.findViewById(R.id.edtName)).setText("Salary card");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> "Salary card".equals(card.getFullName()));
        // The new name must reach the server as well, checked in its products overview.
        assertEquals("Salary card", serverCard(card.getId()).getString("personalizedName"));

        main.onNextFragment((byte) 12, card.getId()); // the 3-D Secure dialog's "connect"
        waitForPage(main, FragmentTdsEdit.class);
        AppDriver.type(main, R.id.phoneEdit, "291234567");
        AppDriver.type(main, R.id.welcome_message_edit, "Hello Ivan");
        AppDriver.tap(main, R.id.connect_tds_btn);
        AppDriver.waitFor(() -> !(AppDriver.page(main) instanceof FragmentTdsEdit));

        // Waiting for the card list as well makes sure the connect flow has finished before the
        // next operation is looked up.
        AppDriver.waitFor(() -> AppDriver.page(main) instanceof FragmentCardListNew);
        operation(main, R.string.sms_notification);
        View sms = waitForPage(main, SmsNotifCfgFragment.class).requireView();
        ((com.pelvolin.solutionbank.controls.SingleSelectRadioGroup) sms.findViewById(R.id.ssrg_providers)).setSelectedItem(1);
        ((com.pelvolin.solutionbank.controls.PhoneLayout) sms.findViewById(R.id.pl_phone)).setValue("291234567");
        ((EditText) sms.findViewById(R.id.ppv_code).findViewById(R.id.edtName)).setText("1234");
        ((SwitchCompat) sms.findViewById(R.id.switchSmsAgreement)).setChecked(true);
        // All fields are filled in code: the second provider, the phone, the code 1234 in the
        // nested field, and the agreement switch.
        AppDriver.tap(main, R.id.btn_link);
        AppDriver.waitFor(() -> AppDriver.page(main) instanceof FragmentCardListNew);
        // The success message shows in an alert over the card list, and its text must be the
        // linked-notification string.
        assertEquals(main.getString(R.string.sms_notification_linked),
                ((TextView) AppDriver.alert().findViewById(android.R.id.message)).getText().toString());
    }

    // 5. Order a card: the client form, currency, type, the branch, confirm.
    @Test
    public void orderCardAccount() {
        MainActivity main = myCards(server);
        // Card accounts are counted before ordering; the order counts as done once the app's list
        // has exactly one more.
        int before = main.getMainSys().getArrCardShets().size();
        AppDriver.tap(main, R.id.fab_add_card);
        waitForPage(main, AddCardTypeFragment.class);
        AppDriver.tap(main, R.id.add_card_account);
        waitForPage(main, ClientFormFragment.class);
        ((SwitchCompat) main.findViewById(R.id.swPersonalData)).setChecked(true);
        AppDriver.tap(main, R.id.next);
        waitForPage(main, SelectCurrencyFragment.class);
        clickRow(main.findViewById(R.id.rv_items), 1); // USD, the second currency the products offer: goes on by itself
        waitForPage(main, CardsForOrderFragment.class);
        clickRow(main.findViewById(R.id.rv_products), 0);
        AppDriver.tap(main, R.id.button_continue);
        waitForPage(main, FragmentSelectBankFilial.class);
        clickRow(main.findViewById(R.id.recycler_view), 1);
        AppDriver.tap(main, R.id.btnNext);
        waitForPage(main, FragmentCardOrder.class);
        ((SwitchCompat) main.findViewById(R.id.reward_checkbox)).setChecked(true);
        ((SwitchCompat) main.findViewById(R.id.sw_usa_resident)).setChecked(true);
        ((SwitchCompat) main.findViewById(R.id.sw_public_person)).setChecked(true);
        AppDriver.type(main, R.id.edtName, "1234");
        AppDriver.tap(main, R.id.btnNext);
        AppDriver.waitFor(() -> main.getMainSys().getArrCardShets().size() == before + 1);
        // The branch chosen above, the second row, must show on the first reissue entry the app
        // keeps.
        assertEquals("Branch 2", main.getMainSys().getReissueCards().get(0).getDepartmentName());
    }

    private static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.idle();
    }

    // 6. Send the PIN by SMS.
    @Test
    public void sendPinBySms() {
        MainActivity main = myCards(server);
        operation(main, R.string.get_pin_code);
        View page = waitForPage(main, SendPinFragment.class).requireView();
        assertTrue(texts(page).contains("*"));
        AppDriver.tap(main, R.id.btnGet);
        // The alert's body view is android.R.id.message, as for every AlertDialog; only its start
        // is checked.
        TextView message = AppDriver.alert().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("The PIN code has been sent to"));
    }

    // 7. Card sorting: change the order of the cards and keep it.
    @Test
    public void cardSortingIsKept() throws Exception {
        MainActivity main = myCards(server);
        String first = main.getMainSys().getArrCard().get(0).getId();
        // Opens the sorting page through the settings controller instead of a menu tap.
        main.getController().getSettingsController().configureCardsOrder();
        View page = waitForPage(main, CardSortingFragment.class).requireView();
        RecyclerView cards = page.findViewById(R.id.rvCards);
        // The list's adapter is wrapped for drag-and-drop, so the sorting adapter is dug out of
        // the wrappers.
        CardSortingAdapter adapter = com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.findWrappedAdapter(
                cards.getAdapter(), CardSortingAdapter.class);
        adapter.onMoveItem(0, 1); // what a drag of the first card below the second does
        AppDriver.idle();
        AppDriver.tap(main, R.id.btnSave);
        // The save button turns disabled when saving is done, which is what the wait polls for.
        AppDriver.waitFor(() -> !page.findViewById(R.id.btnSave).isEnabled());
        // After the move the former first card sits at index 1, both in the app's list and,
        // zero-based, in the server's orderIndex.
        assertEquals(first, main.getMainSys().getArrCard().get(1).getId());
        assertEquals(1, serverCard(first).getInt("orderIndex"));
    }

    /** The card as the server's products overview lists it now. */
    private JSONObject serverCard(String hash) {
        try {
            // Reads the server's products overview for the test client as JSON: card accounts,
            // each with a cards array keyed by cardHash.
            org.json.JSONArray accounts = server.overview.get("cardAccount").of(server.clientByLogin("ivanov"));
            for (int i = 0; i < accounts.length(); i++) {
                org.json.JSONArray cards = accounts.getJSONObject(i).getJSONArray("cards");
                for (int j = 0; j < cards.length(); j++) {
                    if (cards.getJSONObject(j).getString("cardHash").equals(hash)) return cards.getJSONObject(j);
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no card " + hash);
    }
}
