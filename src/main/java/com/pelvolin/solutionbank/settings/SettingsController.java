/*
 * Settings controller that routes each configuration action to its screen manager and applies
 * widget selection changes to cards held by the main system object.
 */
package com.pelvolin.solutionbank.settings;

import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.BaseSignedController;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;

import java.util.Iterator;
import java.util.Set;

public class SettingsController extends BaseSignedController<BaseSignedActivity, SettingsScreenManager> {
    public SettingsController(ClMainSys clMainSys, SettingsScreenManager screenManager, BaseSignedActivity activity) {
        super(clMainSys, screenManager, activity);

    }

    @Override
    protected SettingsScreenManager initScreenManager(BaseSignedActivity activity) {
        return new SettingsScreenManager(activity);
    }

    /**
     * Treats each id as a toggle, not a target state: a card in the widget is removed and a card
     * outside it is added. For example, ids {A,B} with A shown and B hidden leave A hidden and B
     * shown. Ids with no matching card are skipped, and the screen goes back afterwards in every
     * case.
     */
    public void applyWidgetChanges(Set<String> alias) {
        Iterator<String> al = alias.iterator();
        while (al.hasNext()) {
            String key = al.next();
            ClCard card = getClMainSys().findCardbyId(key);
            if (card != null) {
                card.setInWidget(!card.isInWidget());
            }
        }
        getScreenManager().backStack(true);
    }

    public void configureWidget() {
        getScreenManager().goToWidgetConfig();
    }

    public void configureNfc() {
        getScreenManager().goToNfcConfig();
    }

    public void configureCardsOrder() {
        getScreenManager().goToCardSortingScreen();
    }

    public void configureNfcBaseCard() {
        getScreenManager().goToNfcBaseCard();
    }

    public void configureNfcSelectCards() {
        getScreenManager().goToNfcSelectCards();
    }
}
