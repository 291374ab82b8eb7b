/*
 * Starts the app on a fresh bank server stub and checks the launcher's first page: a visible
 * sign-in button, the start fragment, the sign-in text among the visible texts, and three tabs,
 * the first of which shows the call-the-bank caption. Native graphics mode lets drawScreen render
 * the real decor view into a bitmap. newServer is also used by SettingsTest.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.pelvolin.solutionbank.fragments_start.FragmentStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import bankstub.BankServer;

/**
 * The start: the application and the launcher's start screen. Prints what the screen shows and
 * draws it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        drawScreen(activity.getWindow().getDecorView(), "target/start-screen.png");

        // its pages: contacts, main, rates; the contacts page lists the ways to reach the bank
        TabLayout tabs = AppDriver.page(activity).getView().findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(0).select();
        AppDriver.idle();
        assertTrue(AppDriver.visibleTexts(activity.getWindow().getDecorView())
                .contains(activity.getString(R.string.call_bank_caption)));
    }

    private static void drawScreen(View root, String file) {
        // The bitmap takes the root's laid-out size, and a width or height of 0, as before layout,
        // makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so if target is missing, FileOutputStream
        // throws and the test fails with an IllegalStateException.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("Screen drawn to " + file);
    }

    /**
     * A field initializer in a class with only the default constructor cannot throw a checked
     * exception, so BankServer's IOException is wrapped here as an unchecked one.
     */
    static BankServer newServer() {
        try {
            return new BankServer();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
