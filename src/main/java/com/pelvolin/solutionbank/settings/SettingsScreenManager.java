/*
 * Screen manager for the settings area that opens each configuration fragment: widget setup, card
 * sorting, NFC settings, NFC base card and NFC card selection. Each method passes a fragment from
 * its factory to the inherited startFragment with the same flags, false and true.
 */
package com.pelvolin.solutionbank.settings;

import androidx.fragment.app.FragmentActivity;

import com.pelvolin.solutionbank.cards_sorting.prenestation.CardSortingFragment;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.nfc.FragmentNfcCardBaseSelect;
import com.pelvolin.solutionbank.nfc.FragmentNfcCardSelect;
import com.pelvolin.solutionbank.nfc.FragmentNfcConfig;
import com.pelvolin.solutionbank.widget.WidgetConfigFragment;

public class SettingsScreenManager extends ScreenManager {
    public SettingsScreenManager(FragmentActivity activityWeakReference) {
        super(activityWeakReference);
    }

    public void goToWidgetConfig() {
        startFragment(WidgetConfigFragment.newInstance(), false, true);
    }

    public void goToCardSortingScreen() {
        // The sorting fragment comes from its companion object rather than a static factory
        // method.
        startFragment(CardSortingFragment.Companion.instance(), false, true);
    }

    public void goToNfcConfig() {
        startFragment(FragmentNfcConfig.newInstance(), false, true);
    }

    public void goToNfcBaseCard() {
        startFragment(FragmentNfcCardBaseSelect.newInstance(), false, true);
    }

    public void goToNfcSelectCards() {
        startFragment(FragmentNfcCardSelect.newInstance(), false, true);
    }
}
