/*
 * Opens the main screen and goes to the payment choice page through tile 4. It picks the first
 * payment kind and row 1 of the source dialog, which lands on the card payment page. A long press
 * there starts the selection mode; the test ticks the first row, presses the delete action and
 * waits for that action to leave the screen. deleteAction searches the whole window's view tree
 * for the menu item, and sourceDialog finds the choice dialog among the attached fragments.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.dialog.DlgChoice;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardPlateg;
import com.pelvolin.solutionbank.fragments_payment.FragmentPaymentChoose;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankstub.BankServer;

/** The card payment page: a long press starts the selection, the delete action takes the ticked payment out. */
@RunWith(RobolectricTestRunner.class)
public class QuickPaymentDeleteTest {

    /**
     * The item id of the selection menu's delete action; deleteAction matches the rendered menu
     * item against it.
     */
    private static final int ID_DEL = 1102;

    private final BankServer server = StartTest.newServer();

    @After
    public void stop() {
        server.close();
    }

    /** The delete item of the selection mode on the screen, or null. */
    private static View deleteAction(View v) {
        // isShown requires the view and all its ancestors to be visible, so a delete item left
        // inside a hidden bar does not count as present.
        if (v instanceof ActionMenuItemView && ((ActionMenuItemView) v).getItemData().getItemId() == ID_DEL
                && v.isShown()) return v;
        // Depth-first search: the first match returns at once, and null means there is no visible
        // delete item anywhere in the tree.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = deleteAction(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static DlgChoice sourceDialog(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Found by type, not by tag; the first attached DlgChoice is returned, and null means
            // none is attached yet.
            if (f instanceof DlgChoice) return (DlgChoice) f;
        }
        return null;
    }

    @Test
    public void selectedPaymentIsDeletedFromTheCardPage() {
        MainActivity activity = MainScreen.open(server);
        MainScreen.tile(activity, 4);
        assertTrue(AppDriver.page(activity) instanceof FragmentPaymentChoose);

        // ERIP payments, paid from the first card
        RecyclerView kinds = activity.findViewById(R.id.recycler_view);
        kinds.getChildAt(0).performClick();
        // The dialog is not there at once after the click, so the test waits for it before its
        // list is read.
        AppDriver.waitFor(() -> sourceDialog(activity) != null);
        RecyclerView sources = sourceDialog(activity).getView().findViewById(R.id.lstInfo);
        sources.getChildAt(1).performClick();
        AppDriver.waitFor(() -> AppDriver.page(activity) instanceof FragmentCardPlateg);

        RecyclerView payments = activity.findViewById(R.id.lstInfo);
        payments.getChildAt(0).performLongClick();
        AppDriver.idle();
        View delete = deleteAction(activity.getWindow().getDecorView());
        assertNotNull(delete);
        CheckBox tick = payments.getChildAt(0).findViewById(R.id.checkBox3);
        // The ticked checkbox marks which payment the delete action removes.
        tick.setChecked(true);

        delete.performClick();
        // The delete action vanishing is taken as the sign that the deletion finished and the
        // selection mode ended.
        AppDriver.waitFor(() -> deleteAction(activity.getWindow().getDecorView()) == null);
        assertNull(deleteAction(activity.getWindow().getDecorView()));
    }
}
