/*
 * Walks through registration by card, starting from the login form. The test picks the
 * registration type and fills step one on the pager's current page. Once the server accepts that
 * step, it fills the last step and accepts the offer. Success shows in two ways: the PIN screen is
 * started for the new login, and the server holds the typed password for it.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.solutionbank.fragments_start.FragmentChoiseRegType;
import com.pelvolin.solutionbank.fragments_start.FragmentRegLastStep;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankstub.BankServer;

/** Registration by card: step one, the SMS code, login and passwords, then sign-in with them. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private final BankServer server = StartTest.newServer();

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void registerByCardThenSignIn() {
        BFActivity activity = LoginTest.openLoginForm(server);
        AppDriver.tap(activity, R.id.registration);
        assertTrue(AppDriver.page(activity) instanceof FragmentChoiseRegType);
        AppDriver.tap(activity, R.id.by_card);

        // the resident page of step one: personal number and the card's digits
        ViewPager pager = AppDriver.page(activity).getView().findViewById(R.id.viewpager);
        // Step one is a fragment inside the pager; instantiateItem at the current item returns the
        // page on screen, whose fields are then filled.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        ((EditText) page.findViewById(R.id.personal_number)).setText("4030370C003PB3");
        ((EditText) page.findViewById(R.id.product_number_first)).setText("**53");
        ((EditText) page.findViewById(R.id.product_number)).setText("00720000005678");
        AppDriver.tap(activity, R.id.btnNextStep1);

        // The last step appears only after the server answers step one, so the test waits for it.
        AppDriver.waitFor(() -> AppDriver.page(activity) instanceof FragmentRegLastStep);
        // The SMS code is read from the server's record of the last message sent to that phone, so
        // the test does not rely on a fixed code.
        View last = AppDriver.page(activity).getView();
        ((EditText) last.findViewById(R.id.sms_code)).setText(server.lastSms("+375331112233"));
        ((EditText) last.findViewById(R.id.login)).setText("sidorov");
        ((EditText) last.findViewById(R.id.password)).setText("NewPass123");
        ((EditText) last.findViewById(R.id.password_repeat)).setText("NewPass123");
        ((EditText) last.findViewById(R.id.editTextPP)).setText("5555");
        ((EditText) last.findViewById(R.id.pp_repeat)).setText("5555");
        ((CheckBox) last.findViewById(R.id.offer_checkbox)).setChecked(true);
        last.findViewById(R.id.btnReg).performClick();

        // registered, then signed in with the new login: the PIN is set next
        Intent pin = AppDriver.nextStarted(activity);
        assertEquals(PinFingerActivity.class.getName(), pin.getComponent().getClassName());
        // The new login reaches the PIN screen as the "login" extra.
        assertEquals("sidorov", pin.getStringExtra("login"));
        // The password stored on the server for the new client equals the one typed, so the form's
        // values reached the server.
        assertEquals("NewPass123", server.clientByLogin("sidorov").password);
    }
}
