package com.pelvolin.solutionbank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvolin.solutionbank.fragments_payment.FragmentPaymentChoose;

import bankstub.BankServer;

/** The way to the payment screens for the payment tests: signed in as "ivanov", a card's payments. */
final class PaymentsDriver {

    private static final int[] DIGITS = {R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4,
            R.id.digit_5, R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.digit_9};

    private PaymentsDriver() {
    }

    /** From the start: sign in, set the PIN, and the main screen with the client's products. */
    static MainActivity signIn(BankServer server) {
        BFActivity first = LoginTest.openLoginForm(server);
        LoginTest.signIn(first, "ivanov", "Passw0rd1");
        Intent setPin = AppDriver.nextStarted(first);
        PinFingerActivity pin = AppDriver.start(PinFingerActivity.class, setPin);
        for (int i = 0; i < 2; i++) for (char c : "12345".toCharArray()) AppDriver.tap(pin, DIGITS[c - '0']);
        shadowOf(first).receiveResult(setPin, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        AppDriver.idle();
        MainActivity main = AppDriver.start(MainActivity.class, AppDriver.nextStarted(first));
        AppDriver.waitFor(() -> !main.getMainSys().getPaymentSourceList().isEmpty());
        return main;
    }

    /** Back to the dashboard, the first screen after sign-in. */
    static void home(MainActivity main) {
        while (main.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            main.getSupportFragmentManager().popBackStackImmediate();
        }
        AppDriver.idle();
    }

    /** The first card's "Payments" action on the dashboard: the payment choice screen of that card. */
    static String openPayments(MainActivity main) {
        home(main);
        String card = main.getMainSys().getPaymentSourceList().get(0).getId();
        main.onNextFragment((byte) 4, card);
        waitPage(main, FragmentPaymentChoose.class);
        return card;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T waitPage(MainActivity main, Class<T> type) {
        AppDriver.waitFor(() -> type.isInstance(AppDriver.page(main)));
        return (T) AppDriver.page(main);
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Taps the visible text as a user does: the nearest view that takes the tap. */
    static void tapText(Activity activity, String text) {
        AppDriver.waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        View v = find(activity.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("nothing to tap on " + text);
        v.performClick();
        AppDriver.idle();
    }

    /** Types into the editable field whose tag (its field index) is given, under root. */
    static void typeField(View root, int id, Object tag, String text) {
        EditText e = findTagged(root, id, tag);
        if (e == null) throw new AssertionError("no field " + tag);
        e.setText(text);
        AppDriver.idle();
    }

    static EditText findTagged(View v, int id, Object tag) {
        if (v.getId() == id && v instanceof EditText && (tag == null || tag.equals(v.getTag()))) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findTagged(g.getChildAt(i), id, tag);
                if (e != null) return e;
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
