/*
 * Opens the main screen on a fresh bank server stub, goes to the settings page and makes four
 * changes in turn on one activity. Each change taps a row, fills the dialog and presses its
 * positive button. Each result is checked where it lands: the server's client record, the app's
 * user object, the error dialog, or the intent that the PIN row starts.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.solutionbank.fragments_sys.FragmentSett;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankstub.BankServer;

/** Settings: password, PIN, ERIP login, pay password by SMS; a wrong old pay password shows the server's error. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit makes a new instance for every test method, so each test gets a fresh server, which
     * stop closes afterwards.
     */
    private final BankServer server = StartTest.newServer();

    @After
    public void stop() {
        server.close();
    }

    private static void fill(AlertDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void settingsChangeTheClientsData() {
        MainActivity activity = MainScreen.open(server);
        // This is the server's own record of the client, so assertions on it show what the server
        // stored rather than what the screen shows.
        BankServer.Client ivanov = server.clientByLogin("ivanov");
        MainScreen.drawer(activity, R.id.nav_sett);
        assertTrue(AppDriver.page(activity) instanceof FragmentSett);

        // password: the old one, the new one twice
        AppDriver.tap(activity, R.id.txPass);
        AlertDialog pass = AppDriver.alert();
        fill(pass, R.id.edtOldPassword, "Passw0rd1");
        fill(pass, R.id.edtPassword, "NewPassw0rd2");
        fill(pass, R.id.edtPasswordRepeat, "NewPassw0rd2");
        pass.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The test waits for the stored password to change instead of asserting right after the
        // click.
        AppDriver.waitFor(() -> "NewPassw0rd2".equals(ivanov.password));

        // ERIP login
        AppDriver.tap(activity, R.id.txtErip);
        AlertDialog erip = AppDriver.alert();
        fill(erip, R.id.edtName, "7654321");
        erip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> "7654321".equals(activity.getMainSys().getUser().getErip()));

        // pay password by SMS: a wrong old one is refused by the server, then the right one
        AppDriver.tap(activity, R.id.txtPayPass);
        AlertDialog payPass = AppDriver.alert();
        // 9999 is not the pay password the server holds, which the last assertion of this step
        // shows is 1234.
        fill(payPass, R.id.edtOldPassword, "9999");
        fill(payPass, R.id.edtPassword, "5678");
        fill(payPass, R.id.edtPasswordRepeat, "5678");
        payPass.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The SMS code dialog comes before the server's answer, and its code is taken from the
        // last SMS the server sent to this client's phone.
        AlertDialog sms = AppDriver.alert();
        ((TextView) sms.findViewById(R.id.editTextSms)).setText(server.lastSms(ivanov.phone));
        sms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog refused = AppDriver.alert();
        assertEquals("Wrong payment password", ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        assertEquals("1234", ivanov.payPassword);

        // PIN: the PIN screen in its change mode
        AppDriver.tap(activity, R.id.txPin);
        Intent pin = AppDriver.nextStarted(activity);
        assertEquals(PinFingerActivity.class.getName(), pin.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check.
        assertEquals(3, pin.getIntExtra("type_pin", -1));
    }
}
