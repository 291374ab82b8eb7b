/*
 * Tests the payment screens of a signed-in client against the server's payment endpoints; every
 * test starts from PaymentsDriver.signIn. openUtilities leads to the utilities node of the service
 * tree. payElectricity builds on it with a full two-step payment ending on the receipt screen, and
 * receipt reads that screen's text. The tests cover search by field, an empty-field refusal, a
 * past receipt shared as text, and quick payments from creation to removal. They also cover
 * autopayment priority and counter, one-click payment, a scanned QR code and the finance chart.
 * Some tests check state recorded by the server through PaymentsEndpoints.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.pelvolin.solutionbank.fragments_finance.FragmentFinance;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardAutoCounter;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardAutoPlLst;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardCheck;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardPlateg;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardPlategMaker;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardPriorityPl;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardSearchField;
import com.pelvolin.solutionbank.fragments_payment.FragmentPaymentChoose;
import com.pelvolin.solutionbank.fragments_payment.FragmentQuickPaymentEdit;
import com.pelvolin.solutionbank.fragments_payment.FragmentQuickPayments;
import com.pelvolin.solutionbank.payments.fragments.FragmentOneCLickStart;
import com.pelvolin.solutionbank.payments.fragments.FragmentOneClickCheck;
import com.pelvolin.solutionbank.payments.fragments.FragmentOneCliclPlPass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import bankstub.BankServer;
import bankstub.PaymentsEndpoints;

/** Payments, from the start (sign-in) to a card's "Payments" screen, against the bank server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    private final BankServer server = StartTest.newServer();

    @After
    public void stop() {
        server.close();
    }

    /** Pay for services -> ERIP -> Utilities: the services of the node. */
    private static void openUtilities(MainActivity main) {
        PaymentsDriver.openPayments(main);
        // Each step waits on a page or a visible text because the screens fill from the server,
        // and tapText itself waits for its text before tapping.
        PaymentsDriver.tapText(main, main.getString(R.string.payment_for_services));
        PaymentsDriver.waitPage(main, FragmentCardPlateg.class);
        PaymentsDriver.tapText(main, "ERIP");
        PaymentsDriver.tapText(main, "Utilities");
        AppDriver.waitFor(() -> PaymentsDriver.shows(main, "Electricity"));
    }

    /** Pays electricity for account 12345 (two steps, the amount the server proposes): the receipt screen. */
    private static FragmentCardCheck payElectricity(MainActivity main) {
        openUtilities(main);
        PaymentsDriver.tapText(main, "Electricity");
        FragmentCardPlategMaker maker = PaymentsDriver.waitPage(main, FragmentCardPlategMaker.class);
        // The account goes into the field tagged 0; the field tagged 1 appears only after the
        // first enter, so the test waits for it.
        PaymentsDriver.typeField(maker.getView(), R.id.tiet_payField, 0, "12345");
        AppDriver.tap(main, R.id.btnEnter);
        AppDriver.waitFor(() -> PaymentsDriver.findTagged(maker.getView(), R.id.tiet_payField, 1) != null);
        PaymentsDriver.typeField(maker.getView(), R.id.tiet_payField, 1, "777");
        // The amount is never typed; the receipt's amount is the one the server proposes.
        PaymentsDriver.typeField(maker.getView(), R.id.edtName, -2, "1234");
        AppDriver.tap(main, R.id.btnEnter);
        return PaymentsDriver.waitPage(main, FragmentCardCheck.class);
    }

    private static String receipt(FragmentCardCheck check) {
        // The receipt is one TextView, so tests compare or search its whole text.
        return ((TextView) check.getView().findViewById(R.id.txt)).getText().toString();
    }

    @Test
    public void paymentTreeAndSearchByFields() {
        MainActivity main = PaymentsDriver.signIn(server);
        openUtilities(main);
        // The mobile service must be absent before the search, so the later assertTrue shows that
        // the search itself found it.
        assertFalse(PaymentsDriver.shows(main, "MTS by phone number"));

        AppDriver.tap(main, R.id.btnSearchFull);
        FragmentCardSearchField search = PaymentsDriver.waitPage(main, FragmentCardSearchField.class);
        PaymentsDriver.typeField(search.getView(), R.id.tiet_payField, 1, "393931");
        AppDriver.tap(main, R.id.btnEnter);
        // Checks isSearch as well as the class, because FragmentCardPlateg also shows the plain
        // tree.
        AppDriver.waitFor(() -> AppDriver.page(main) instanceof FragmentCardPlateg && ((FragmentCardPlateg) AppDriver.page(main)).isSearch());
        assertTrue(PaymentsDriver.shows(main, "MTS by phone number"));
        assertFalse(PaymentsDriver.shows(main, "Electricity"));
    }

    @Test
    public void payInStepsEmptyFieldRefused() {
        MainActivity main = PaymentsDriver.signIn(server);
        openUtilities(main);
        PaymentsDriver.tapText(main, "Electricity");
        FragmentCardPlategMaker maker = PaymentsDriver.waitPage(main, FragmentCardPlategMaker.class);
        // Pressing enter with the account empty must set the error on the layout and must not
        // reveal the second field.
        AppDriver.tap(main, R.id.btnEnter);
        TextInputLayout account = maker.getView().findViewById(R.id.til_payField);
        assertEquals(main.getString(R.string.eror_empty_field), String.valueOf(account.getError()));
        assertTrue(PaymentsDriver.findTagged(maker.getView(), R.id.tiet_payField, 1) == null);

        main.getSupportFragmentManager().popBackStackImmediate();
        FragmentCardCheck check = payElectricity(main);
        // contains checks two receipt lines without fixing the rest of the layout.
        assertTrue(receipt(check).contains("Personal account: 12345"));
        assertTrue(receipt(check).contains("Amount: 18.75 BYN"));
    }

    @Test
    public void receiptOfAPastPaymentSharedAsText() {
        MainActivity main = PaymentsDriver.signIn(server);
        String paid = receipt(payElectricity(main));
        // The payment just made is the last one the server recorded; its clientId and service name
        // lead back to it.
        PaymentsEndpoints.Payment last = lastPayment();

        // the card's history lists the payment; its receipt comes again from the server
        PaymentsDriver.home(main);
        main.onNextFragment((byte) 3, last.clientId);
        PaymentsDriver.tapText(main, last.serviceName());
        FragmentCardCheck check = PaymentsDriver.waitPage(main, FragmentCardCheck.class);
        // The receipt fetched again from the history must match the one shown right after paying.
        assertEquals(paid, receipt(check));

        AppDriver.tap(main, R.id.share);
        AlertDialog formats = AppDriver.alert();
        ((AppCompatRadioButton) formats.findViewById(R.id.rbTxt)).setChecked(true);
        // Confirming the text format must start a chooser whose wrapped EXTRA_INTENT is a
        // plain-text ACTION_SEND.
        formats.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent chooser = AppDriver.nextStarted(main);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
    }

    @Test
    public void quickPaymentAddPayEditRemove() {
        MainActivity main = PaymentsDriver.signIn(server);
        // A payment is made first so that its receipt offers btnQuick for saving a quick payment.
        payElectricity(main);
        AppDriver.tap(main, R.id.btnQuick);
        PaymentsDriver.waitPage(main, FragmentQuickPaymentEdit.class);
        AppDriver.type(main, R.id.edtName, "Home power");
        AppDriver.tap(main, R.id.btnSave);
        PaymentsDriver.waitPage(main, FragmentCardCheck.class);

        PaymentsDriver.openPayments(main);
        PaymentsDriver.tapText(main, main.getString(R.string.quick_payment_caption));
        PaymentsDriver.waitPage(main, FragmentQuickPayments.class);
        PaymentsDriver.tapText(main, "Home power");
        FragmentCardPlategMaker maker = PaymentsDriver.waitPage(main, FragmentCardPlategMaker.class);
        // The saved quick payment must open with the account 12345 from the earlier payment
        // already filled in.
        AppDriver.waitFor(() -> PaymentsDriver.shows(main, "12345"));
        main.getSupportFragmentManager().popBackStackImmediate();

        FragmentQuickPayments list = PaymentsDriver.waitPage(main, FragmentQuickPayments.class);
        list.getView().findViewById(R.id.imageView2).performClick();
        // The latest popup's listener is invoked directly with the edit item, taking the place of
        // a tap on that item.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.itemEdit));
        PaymentsDriver.waitPage(main, FragmentQuickPaymentEdit.class);
        AppDriver.type(main, R.id.edtName, "Power at home");
        AppDriver.tap(main, R.id.btnSave);
        PaymentsDriver.waitPage(main, FragmentQuickPayments.class);
        AppDriver.waitFor(() -> PaymentsDriver.shows(main, "Power at home"));

        PaymentsDriver.waitPage(main, FragmentQuickPayments.class).getView().findViewById(R.id.imageView2).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.itemDel));
        // Deleting asks for confirmation; the test ends only when MainSys's quick payment list is
        // empty.
        AppDriver.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> main.getMainSys().getQuickPayments().isEmpty());
    }

    @Test
    public void autopaymentPriorityScheduleAndCounter() {
        MainActivity main = PaymentsDriver.signIn(server);
        PaymentsDriver.openPayments(main);
        PaymentsDriver.tapText(main, main.getString(R.string.autoPayCaption));
        FragmentCardAutoPlLst list = PaymentsDriver.waitPage(main, FragmentCardAutoPlLst.class);
        AppDriver.waitFor(() -> PaymentsDriver.shows(main, "Electricity"));

        // priority of the cards
        main.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(1011));
        // Selecting item 1011 must open FragmentCardPriorityPl; ticking the box and pressing input
        // must return to the list.
        PaymentsDriver.waitPage(main, FragmentCardPriorityPl.class);
        ((CheckBox) main.findViewById(R.id.checkBox2)).setChecked(true);
        AppDriver.tap(main, R.id.btnInput);
        PaymentsDriver.waitPage(main, FragmentCardAutoPlLst.class);

        // the counter of the autopayment
        PaymentsDriver.tapText(main, "Electricity");
        PaymentsDriver.tapText(main, main.getString(R.string.shetchik));
        FragmentCardAutoCounter counter = null;
        // The counter is a child fragment of the current page, so it is looked up among that
        // page's children.
        for (androidx.fragment.app.Fragment f : AppDriver.page(main).getChildFragmentManager().getFragments())
            if (f instanceof FragmentCardAutoCounter) counter = (FragmentCardAutoCounter) f;
        // A null tag makes typeField take the first edtName under the counter's view, whatever its
        // tag.
        PaymentsDriver.typeField(counter.getView(), R.id.edtName, null, "812");
        counter.getView().findViewById(R.id.btnInput).performClick();
        AppDriver.idle();
        // The value reaches the server asynchronously, so the test polls the counter the server
        // stores under 2001 until it reads 812.
        AppDriver.waitFor(() -> PaymentsEndpoints.of(server).counter("2001").equals("812"));
    }

    @Test
    public void oneClickPaymentWithPayPassword() {
        MainActivity main = PaymentsDriver.signIn(server);
        payElectricity(main);
        PaymentsDriver.openPayments(main);
        PaymentsDriver.tapText(main, main.getString(R.string.one_click_payment_caption));
        FragmentOneCLickStart start = PaymentsDriver.waitPage(main, FragmentOneCLickStart.class);
        // Loads the first one-click payment and waits for its steps before btnStart is pressed.
        start.loadInfo(0);
        AppDriver.waitFor(() -> start.getPay(0).getSteps() != null);
        AppDriver.tap(main, R.id.btnStart);
        PaymentsDriver.waitPage(main, FragmentOneCliclPlPass.class);
        AppDriver.type(main, R.id.edtName, "1234");
        AppDriver.tap(main, R.id.btnStart);
        PaymentsDriver.waitPage(main, FragmentOneClickCheck.class);
        // Two payments are expected on the server: the electricity payment made first and the
        // one-click payment.
        assertEquals(2, payments().size());
    }

    @Test
    public void payByQrCodeText() {
        MainActivity main = PaymentsDriver.signIn(server);
        PaymentsDriver.openPayments(main);
        FragmentPaymentChoose choose = PaymentsDriver.waitPage(main, FragmentPaymentChoose.class);
        // ERIP service 100200 (merchant account 32: ERIP code 01, account 10), 18.75 BYN
        String code = "000201" + "3219" + "0106100200" + "100512345" + "5303933" + "540518.75";
        Intent scanned = new Intent().putExtra(Intents.Scan.RESULT, code);
        // onActivityResult is called with the scanner's request code and result extra, taking the
        // place of a finished scan.
        choose.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scanned);
        AlertDialog confirm = AppDriver.alert();
        // The confirmation must begin with the service's name; accepting it must open the payment
        // form.
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().startsWith("Electricity"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PaymentsDriver.waitPage(main, FragmentCardPlategMaker.class);
        // Once the form is open, the user's service id must be the scanned service's id, 2001.
        assertEquals("2001", main.getMainSys().getUser().getServiceId());
    }

    @Test
    public void myFinancesChartAndCategories() {
        MainActivity main = PaymentsDriver.signIn(server);
        main.onNextFragment((byte) 8);
        FragmentFinance finance = PaymentsDriver.waitPage(main, FragmentFinance.class);
        PieChart chart = finance.getView().findViewById(R.id.chart1);
        // The chart is filled later, so the test polls until it has at least one entry.
        AppDriver.waitFor(() -> chart.getData() != null && chart.getData().getEntryCount() > 0);
        AppDriver.tap(main, R.id.btn_filter);
        AlertDialog filter = AppDriver.alert();
        // The dialog's own decor view is searched, because the dialog draws in its own window
        // rather than the activity's.
        AppDriver.waitFor(() -> PaymentsDriver.shows(filter.getWindow().getDecorView(), "Cards"));
    }

    private PaymentsEndpoints.Payment lastPayment() {
        java.util.List<PaymentsEndpoints.Payment> all = payments();
        // Takes the newest recorded payment; callers use it only after a payment has been made.
        return all.get(all.size() - 1);
    }

    private java.util.List<PaymentsEndpoints.Payment> payments() {
        return PaymentsEndpoints.of(server).payments();
    }
}
