package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelvolin.solutionbank.fragments_start.FragmentStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import bankstub.BankServer;

/** The start: the application and the launcher's start screen. Prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final BankServer server = newServer();

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void startScreenShowsSignIn() {
        BFActivity activity = AppDriver.start(server);

        View signIn = activity.findViewById(R.id.sing_in_button);
        assertEquals(View.VISIBLE, signIn.getVisibility());
        assertTrue(AppDriver.page(activity) instanceof FragmentStart);

        List<String> texts = AppDriver.visibleTexts(activity.getWindow().getDecorView());
        System.out.println("Start screen of " + activity.getClass().getSimpleName() + ":");
        for (String t : texts) System.out.println("  " + t);
        assertTrue(texts.contains(activity.getString(R.string.sign_in)));
    }

    static BankServer newServer() {
        try {
            return new BankServer();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
