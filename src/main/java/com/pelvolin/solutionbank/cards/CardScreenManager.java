/*
 * Opens the card screens by wrapping each fragment's newInstance arguments in a startFragment
 * call, and uses backToFragment for flows that must start from the dashboard. It holds no state of
 * its own, so all navigation goes through the inherited ScreenManager. Card ordering, currency
 * choice, client form, requisites, SMS notification settings and mini statement each get one
 * method.
 */
package com.pelvolin.solutionbank.cards;

import androidx.fragment.app.FragmentActivity;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.fragments.CardRequisitesFragment;
import com.pelvolin.solutionbank.cards.fragments.FragmentCardListNew;
import com.pelvolin.solutionbank.cards.fragments.FragmentVypiskaList;
import com.pelvolin.solutionbank.cards.fragments.SmsNotifCfgFragment;
import com.pelvolin.solutionbank.cards.order_card.fragments.CardsForOrderFragment;
import com.pelvolin.solutionbank.cards.order_card.fragments.ClientFormFragment;
import com.pelvolin.solutionbank.cards.order_card.fragments.SelectCurrencyFragment;
import com.pelvolin.solutionbank.cards.order_card.model.OrderInfo;
import com.pelvolin.solutionbank.cards.order_card.model.ValueRestriction;
import com.pelvolin.solutionbank.cards.tasks.SetSmsNotificationTask;
import com.pelvolin.solutionbank.classes.ClCardVypiska;
import com.pelvolin.solutionbank.classes.depo.ClDepoAnceta;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.fragments_sys.FragmentDashboard;

import java.util.List;

public class CardScreenManager extends ScreenManager {
    public CardScreenManager(FragmentActivity activityWeakReference) {
        super(activityWeakReference);
    }

    public void onCardReorder(String deletedCardId) {
        // Navigates back to the dashboard fragment.
        backToFragment(FragmentDashboard.class, true);
        boolean isCardListOpened = getCurrentFragment() instanceof FragmentCardListNew;
    }

    public void showCardsForOrder(OrderInfo orderInfo, List<ValueRestriction> attrProducts) {
        // Uses the five-argument startFragment form, unlike the other screens here, with null in
        // the fourth position.
        startFragment(CardsForOrderFragment.newInstance(orderInfo, attrProducts),
                false, true, null, true);
    }

    public void showClientFormScreen(List<ClDepoAnceta> fields, int type, String productId) {
        startFragment(ClientFormFragment.newInstance(fields, type, productId), false, true);
    }

    public void showCurrencyScreen(OrderInfo orderInfo, List<ValueRestriction> attrProducts) {
        startFragment(SelectCurrencyFragment.newInstance(orderInfo, attrProducts), false, true);
    }

    public void showCardRequisites(String uniId) {
        startFragment(CardRequisitesFragment.newInstance(uniId), false, true);
    }

    public void showSmsNotificationConfig(String uniId, int providerCode, String phoneNum, SetSmsNotificationTask.OperationType opType) {
        startFragment(SmsNotifCfgFragment.newInstance(uniId, providerCode, phoneNum, opType), false, true);
    }

    public void showMiniStatement(String cardId, List<ClCardVypiska> vipsakaList) {
        // Passes the card id and list together with the value 7 and the miniVypiska title string
        // to the statement list fragment.
        startFragment(FragmentVypiskaList.newInstance(cardId, vipsakaList, 7, R.string.miniVypiska), false, true);
    }

    public void showCardDetailBeforeReorder(String uniId) {
        // Goes back to the dashboard first so the card list opens on top of it, built for the
        // given card id.
        backToFragment(FragmentDashboard.class, true);
        startFragment(FragmentCardListNew.newInstance(uniId), false, true);
    }
}
