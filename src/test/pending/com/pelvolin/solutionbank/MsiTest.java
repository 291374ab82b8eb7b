/*
 * Follows a person who is not a client through MSI sign-in into registration. The test waits for
 * the web view to load the identity service's authorize address. It has the server's identity part
 * build a callback from that address's state and redirect_uri, then hands the callback to the web
 * view client as a redirect. It then fills in the new-client form, using the SMS code read from
 * the server. Finally it checks that PinFingerActivity starts with the new login and that the
 * server holds the new client.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelvolin.solutionbank.fragments_msi.MsiCreateUserFragment;
import com.pelvolin.solutionbank.fragments_msi.MsiLoginFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankstub.BankServer;

/**
 * MSI sign-in of a person who is not a client yet: the identity service (a stand-in) signs her in,
 * the bank offers the new-client form, which registers her and signs her in.
 */
@RunWith(RobolectricTestRunner.class)
public class MsiTest {

    private final BankServer server = StartTest.newServer();

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void newClientThroughIdentityService() {
        BFActivity activity = AppDriver.start(server);
        AppDriver.tap(activity, R.id.sing_in_button);
        AppDriver.tap(activity, R.id.btnNotBankClient);
        assertTrue(AppDriver.page(activity) instanceof MsiLoginFragment);

        // the web view opens the identity service; the person signs in there and is sent back
        WebView web = AppDriver.page(activity).getView().findViewById(R.id.webView);
        // Waits for the page's first load; that URL is the authorize request whose state and
        // redirect_uri the callback must carry back.
        AppDriver.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        Uri authorize = Uri.parse(shadowOf(web).getLastLoadedUrl());
        String callback = server.identity.signIn("5040460E004PB4", authorize.getQueryParameter("state"),
                authorize.getQueryParameter("redirect_uri"));
        // Calling the client's shouldOverrideUrlLoading directly takes the place of the browser
        // following the redirect.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback);

        AppDriver.waitFor(() -> AppDriver.page(activity) instanceof MsiCreateUserFragment);
        View form = AppDriver.page(activity).getView();
        // The form's SMS field needs the code, so the test waits until the server has sent one to
        // the phone.
        AppDriver.waitFor(() -> server.lastSms("+375445556677") != null);
        ((EditText) form.findViewById(R.id.login)).setText("kozlova");
        ((EditText) form.findViewById(R.id.password)).setText("Anna2025x");
        ((EditText) form.findViewById(R.id.password_repeat)).setText("Anna2025x");
        ((EditText) form.findViewById(R.id.payPass)).setText("2468");
        ((EditText) form.findViewById(R.id.payPassRepeat)).setText("2468");
        ((EditText) form.findViewById(R.id.smsEdit)).setText(server.lastSms("+375445556677"));
        ((CheckBox) form.findViewById(R.id.offer_checkbox)).setChecked(true);
        form.findViewById(R.id.btnReg).performClick();

        Intent pin = AppDriver.nextStarted(activity);
        assertEquals(PinFingerActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals("kozlova", pin.getStringExtra("login"));
        // Confirms the registration on the server side: a client exists under the new login with
        // the expected last name.
        assertEquals("Kozlova", server.clientByLogin("kozlova").lastName);
    }
}
