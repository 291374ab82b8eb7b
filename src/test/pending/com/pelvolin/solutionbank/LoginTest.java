/*
 * Drives the sign-in form against the server. openLoginForm goes from the start screen through two
 * buttons to FragmentLogin, and signIn fills in the login and password and taps enter; each test
 * then checks what follows. A good password must start PinFingerActivity with the login and fill
 * the user's last name in MainSys. A wrong one must show the server's message in an alert. For the
 * third test's login the server asks for an SMS code, which the test reads back from the server
 * and types into the dialog.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pelvolin.solutionbank.fragments_start.FragmentLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import androidx.appcompat.app.AlertDialog;

import bankstub.BankServer;

/** Sign-in with login and password: the SMS step where the server asks for it, the server's error. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final BankServer server = StartTest.newServer();

    @After
    public void stop() {
        server.close();
    }

    /** From the start to the sign-in form. */
    static BFActivity openLoginForm(BankServer server) {
        // MainScreen and PaymentsDriver build on this same path, so the final assert makes any of
        // them fail here if the buttons lead somewhere else.
        BFActivity activity = AppDriver.start(server);
        AppDriver.tap(activity, R.id.sing_in_button);
        AppDriver.tap(activity, R.id.btnBankClient);
        assertTrue(AppDriver.page(activity) instanceof FragmentLogin);
        return activity;
    }

    /**
     * Only types and taps and returns nothing, so the caller reads the outcome: the next started
     * intent, an alert, or the SMS dialog.
     */
    static void signIn(Activity activity, String login, String password) {
        AppDriver.type(activity, R.id.login, login);
        AppDriver.type(activity, R.id.password, password);
        AppDriver.tap(activity, R.id.btnEnter);
    }

    @Test
    public void signInLeadsToPinSetup() {
        BFActivity activity = openLoginForm(server);
        signIn(activity, "ivanov", "Passw0rd1");

        Intent pin = AppDriver.nextStarted(activity);
        assertEquals(PinFingerActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals(0, pin.getIntExtra("type_pin", -1));
        assertEquals("ivanov", pin.getStringExtra("login"));
        assertEquals("Ivanov", activity.getMainSys().getUser().getLastName());
    }

    @Test
    public void wrongPasswordShowsServersError() {
        BFActivity activity = openLoginForm(server);
        signIn(activity, "ivanov", "wrong");

        AlertDialog dialog = AppDriver.alert();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Wrong login or password", message.getText().toString());
    }

    @Test
    public void smsStepWhereServerAsksForIt() {
        BFActivity activity = openLoginForm(server);
        signIn(activity, "petrov", "Secret777");

        // The SMS code comes from the server's last message to the client's phone, so the test
        // never hard-codes it; confirming the dialog must then lead on to PIN setup.
        AlertDialog dialog = AppDriver.alert();
        ((TextView) dialog.findViewById(R.id.editTextSms)).setText(server.lastSms("+375297654321"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent pin = AppDriver.nextStarted(activity);
        assertEquals(PinFingerActivity.class.getName(), pin.getComponent().getClassName());
    }
}
