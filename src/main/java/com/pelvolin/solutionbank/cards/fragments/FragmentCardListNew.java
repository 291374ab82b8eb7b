/*
 * Shows the user's cards in a swipeable pager, followed by pending reissued-card orders, with a
 * list of actions for the selected card underneath. The pager pages come from the main system
 * object's card list first and then its reissue list. A page index below the card count therefore
 * maps to a card, and any higher index maps to a reissue order. Selecting a page either rebuilds
 * the action list through CardOperAdapter or swaps it for a placeholder that describes the order's
 * status. The floating buttons forward requests to CardListFragmentPresenter, which reads back the
 * current card id through the view interface.
 */
package com.pelvolin.solutionbank.cards.fragments;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.d8lib.AppD8;
import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.adapters.CardFragmentPagerAdapter;
import com.pelvolin.solutionbank.adapters.CardOperAdapter;
import com.pelvolin.solutionbank.adapters.ShadowTransformer;
import com.pelvolin.solutionbank.cards.order_card.model.BaseCardPageModel;
import com.pelvolin.solutionbank.cards.order_card.model.CardPageModel;
import com.pelvolin.solutionbank.cards.order_card.model.ReissueCardPageModel;
import com.pelvolin.solutionbank.cards.presenters.CardListFragmentPresenter;
import com.pelvolin.solutionbank.classes.ClCardOper;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.classes_bank_obj.ClReissueCard;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;
import com.pelvolin.solutionbank.utils.Utils;
import com.github.clans.fab.FloatingActionMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view: the presenter asks it for the selected card id through getCardId
 * and tells it to refresh through updateCardBalance.
 */
public class FragmentCardListNew extends BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, CardListFragmentPresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener, CardListFragmentPresenter.CardListFragmentInterface, FloatingActionMenu.OnMenuToggleListener {

    // region Constants
    public static final byte
            TAG_ABOUT_CARD = 1,
            TAG_CARD_STATEMENT = 2,
            TAG_CARD_HISTORY = 3,
            TAG_PAY_N_TRANSFER = 4,
            TAG_MINI_STATEMENT = 5,
            TAG_TDS_CARD = 6,
            TAG_BLOCK_CARD = 7,
            TAG_PREMIUM_FEATURES = 9,
            TAG_SMS_NOTIFICATIONS = 10,
            TAG_NFC_PAY_START = 11,
            TAG_NFC_PAY_START_NO = 12,
            TAG_REORDER_CARD = 19,
            TAG_ADDITIONAL_CARD = 20,
            TAG_REORDER_VIRTUAL_CARD = 21,
            TAG_CARD_REPLENISHMENT = 22,
            TAG_SEND_PIN = 23;

    // endregion

    // region Fields
    public static final SimpleDateFormat format = Utils.createNewSimpleDateFormat("dd.MM.yyyy", null);
    /**
     * Built by createPagerAdapter and holds one page model per card, then one per reissue order,
     * in that order.
     */
    private CardFragmentPagerAdapter pagerAdapter;
    RecyclerView recyclerView;
    /**
     * The adapter's own list is cleared and refilled on every page selection rather than replaced
     * with a new list.
     */
    private CardOperAdapter cardOperAdapter;
    private ViewPager pager;
    private View placeholder;
    private FloatingActionMenu mFloatingMenu;
    private static final String ARG_PRESELECTED_ID = "_preselected_id";
    private ImageView mPageIconView;
    private TextView mPageTitleView;
    private TextView mPageDescView;
    /**
     * Filled lazily from the fragment arguments by getPreselectedId, so it stays null until that
     * getter first runs.
     */
    private String mPreselectedId;
    // endregion

    // region Constructors + init


    public static FragmentCardListNew newInstance(String preselectedId) {
        // Title and toolbar image are set on the instance before it is attached, alongside the
        // preselected card id in the arguments bundle.
        FragmentCardListNew f = new FragmentCardListNew();
        Bundle b = new Bundle();
        b.putString(ARG_PRESELECTED_ID, preselectedId);
        f.setArguments(b);

        f.setTitle(R.string.headerCardS);
        f.setImgId(R.drawable.ic_card_toolbar_cover);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_card_list, container, false);

        placeholder = rootView.findViewById(R.id.placeholder);
        mPageIconView = placeholder.findViewById(R.id.img_page_icon);
        mPageTitleView = placeholder.findViewById(R.id.tv_page_title);
        mPageDescView = placeholder.findViewById(R.id.tv_page_desc);

        ClMainSys mainSys;
        // Without a main system object, the bare layout is returned with no listeners, list
        // adapter or pager adapter, so none of the card UI below is set up.
        if ((mainSys = getMainSys()) == null) return rootView;

        View addCardFab = rootView.findViewById(R.id.fab_add_card);
        addCardFab.setOnClickListener(this);

        mFloatingMenu = rootView.findViewById(R.id.fam_add);
        mFloatingMenu.setClosedOnTouchOutside(true);
        mFloatingMenu.setOnMenuToggleListener(this);
        // Chooses exactly one add control: both are hidden when adding is blocked, otherwise
        // either the floating menu or the single add button is shown.
        if (Constants.AppConfig.BLOCK_ADD_CARD_ACCOUNT_OPTION) {
            addCardFab.setVisibility(View.GONE);
            mFloatingMenu.setVisibility(View.GONE);
        } else if (Constants.AppConfig.USE_FLOATING_MENU_FOR_CARD_ORDER) {
            addCardFab.setVisibility(View.GONE);
            mFloatingMenu.setVisibility(View.VISIBLE);
        } else {
            mFloatingMenu.setVisibility(View.GONE);
            addCardFab.setVisibility(View.VISIBLE);
        }

        View newCardAccountBtn = rootView.findViewById(R.id.fab_add_card_acc);
        newCardAccountBtn.setOnClickListener(this);
        // The card-account button obeys the same blocking flag, while the additional-card button
        // is always left as the layout defines it.
        if (Constants.AppConfig.BLOCK_ADD_CARD_ACCOUNT_OPTION) {
            newCardAccountBtn.setVisibility(View.GONE);
        }

        View newAdditionalBtn = rootView.findViewById(R.id.fab_additional_card);
        newAdditionalBtn.setOnClickListener(this);

        recyclerView = rootView.findViewById(R.id.lstInfo);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        // Starts with an empty list; onPageSelected fills it for whichever page ends up selected.
        cardOperAdapter = new CardOperAdapter(new ArrayList<>(), mListener);
        recyclerView.setAdapter(cardOperAdapter);

        pager = rootView.findViewById(R.id.pager);
        // The adapter must exist before it is handed to the pager and to ShadowTransformer, which
        // both take it as an argument.
        createPagerAdapter();

        pager.addOnPageChangeListener(this);
        pager.setAdapter(pagerAdapter);

        ShadowTransformer shadowTransformer = new ShadowTransformer(pager, pagerAdapter);
        shadowTransformer.enableScaling(true);
        pager.setPageTransformer(false, shadowTransformer);
        // Keeps up to three pages on each side of the current one alive, so neighbouring card
        // pages are not recreated while swiping.
        pager.setOffscreenPageLimit(3);

        boolean initialSelectDone = false;
        // Only real cards are searched; a preselected id can never select a reissue page. For
        // example, if the id matches card 2 while the pager sits on 0, setCurrentItem(2) fires
        // onPageSelected through the listener added above, and the flag suppresses the explicit
        // call below.
        if (getPreselectedId() != null && mainSys.getArrCard() != null) {
            int cardsCount = mainSys.getArrCard().size();
            for (int i = 0; i < cardsCount; i++) {
                ClCard card = mainSys.getArrCard().get(i);
                if (card.getId().equals(getPreselectedId())) {
                    // When the matching card is already page 0, no page change happens, so the
                    // flag stays false and onPageSelected(0) still runs.
                    if (pager.getCurrentItem() != i) {
                        pager.setCurrentItem(i, true);
                        initialSelectDone = true;
                    }

                    break;
                }
            }
        }

        // Must run after the pager adapter exists, because it only notifies an adapter that is
        // already present.
        updateListDependentUI();

        if (!initialSelectDone) {
            // The pager does not report the initial page as a selection, so page 0's actions and
            // card view are built by calling the handler directly.
            onPageSelected(0);
        }

        return rootView;
    }

    /**
     * Cards come before reissue orders, and onPageSelected, showPlaceHolder and
     * getCurrentReissueCard all rely on that order. With 3 cards and 2 orders, pages 0 to 2 are
     * cards and pages 3 and 4 are orders.
     */
    private void createPagerAdapter() {
        List<BaseCardPageModel> pageModels = new ArrayList<>();

        for (ClCard card : getMainSys().getArrCard()) {
            pageModels.add(new CardPageModel(card));
        }

        for (ClReissueCard reissueCard : getMainSys().getReissueCards()) {
            pageModels.add(new ReissueCardPageModel(reissueCard));
        }


        // The adapter also receives 2 dp converted to pixels for the current display.
        pagerAdapter = new CardFragmentPagerAdapter(getChildFragmentManager(), Utils.dpToPixels(2, getActivity()), pageModels);
    }

    // endregion

    // region Pager

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Does nothing when the main system object is missing.
        if (pager.getCurrentItem() != -1 && getMainSys() != null) {
            List<ClCard> arrclCard = getMainSys().getArrCard();
            // Any position past the last card index is a reissue page. With 3 cards, position 3
            // gives 3 > 2 and shows the placeholder instead of actions.
            if (position > arrclCard.size() - 1) {
                showPlaceHolder();
            } else {
                hidePlaceHolder();

                ClCard clCard = arrclCard.get(position);

                // The page fragment is looked up by the pager's current item and cast to
                // CardFragment, so this branch assumes the current item is a card page.
                CardFragment f = (CardFragment) pagerAdapter.getItem(pager.getCurrentItem());
                f.updateUI(clCard);

                cardOperAdapter.setCardId(clCard.getId());

                // The existing list is emptied and refilled in place, then set back on the adapter
                // and redrawn at the end.
                ArrayList<ClCardOper> operations = cardOperAdapter.getArrayList();
                // Valid cards get the full action set. Other cards get a reduced set whose last
                // entry reuses the block tag with an unblock label.
                if (clCard.isValid()) {
                    operations.clear();

                    NfcManager manager = (NfcManager) getContext().getSystemService(Context.NFC_SERVICE);
                    NfcAdapter adapter = manager.getDefaultAdapter();
                    // The NFC entry appears only on devices that report an NFC adapter. If the
                    // wallet exists and holds this card, a start-payment entry is added, carrying
                    // the retail card id only when that card is suspended and an empty id
                    // otherwise. Otherwise, only cards whose payment system name is exactly "VISA"
                    // get the not-yet-added entry.
                    if (adapter != null) {
                        AppD8 appd8 = SolutionBankApplication.getAppD8();
                        if(appd8 != null && appd8.isWalletCreate() && appd8.isCardAdded(clCard.getRetailCardId())) {
                            ClCardOper oper = new ClCardOper(TAG_NFC_PAY_START, R.string.nfc_title, R.drawable.wifi_signal);
                            if(appd8.isCardSuspend(clCard.getRetailCardId())) {
                                oper.setCardId(clCard.getRetailCardId());
                            } else {
                                oper.setCardId("");
                            }

                            operations.add(oper);
                        }
                        else if (clCard.getPaySystemName().equals("VISA")) {
                            operations.add(new ClCardOper(TAG_NFC_PAY_START_NO, R.string.nfc_title, R.drawable.wifi_signal));
                        }
                    }

                    // The order of these adds is the order the actions appear in the list.
                    operations.add(new ClCardOper(TAG_ABOUT_CARD, R.string.cards_about, R.drawable.ic_card_info_cover));

                    operations.add(new ClCardOper(TAG_CARD_STATEMENT, R.string.vypiska, R.drawable.ic_extract_cover));

                    operations.add(new ClCardOper(TAG_PAY_N_TRANSFER, R.string.payments_caption, R.drawable.ic_pay_transfer_cover));

                    operations.add(new ClCardOper(TAG_CARD_REPLENISHMENT, R.string.card_replenishment, R.drawable.cards_cover));

                    operations.add(new ClCardOper(TAG_CARD_HISTORY, R.string.history_caption, R.drawable.ic_history_cover));

                    operations.add(new ClCardOper(TAG_MINI_STATEMENT, R.string.miniVypiska, R.drawable.ic_mini_statement_cover));

                    if (clCard.isVirtual() && clCard.isExpired()) {
                        operations.add(new ClCardOper(TAG_REORDER_VIRTUAL_CARD, R.string.reorder_card, R.drawable.ic_reorder_card_cover));
                    }

                    if (clCard.isCanChangeSmsNotification()) {
                        operations.add(new ClCardOper(TAG_SMS_NOTIFICATIONS, R.string.sms_notification, R.drawable.ic_sms_notification_cover));
                    }

                    if (clCard.getPremiumType() != ClCard.PremiumType.NOT_PREMIUM) {
                        operations.add(new ClCardOper(TAG_PREMIUM_FEATURES, R.string.premium_features_visa_title, R.drawable.ic_promo_visa_action_cover));
                    }

                    if (!clCard.isVirtual()) {
                        operations.add(new ClCardOper(TAG_REORDER_CARD, R.string.reorder_card, R.drawable.ic_reorder_card_cover));
                    }

                    if (clCard.isCanChange3D()) {
                        // Same action tag either way; only the label changes depending on whether
                        // the card is a Belcard.
                        operations.add(new ClCardOper(TAG_TDS_CARD, clCard.isBelcard() ? R.string.belcard_ipass : R.string.tds_caption, R.drawable.ic_tds_cover));
                    }

                    operations.add(new ClCardOper(TAG_BLOCK_CARD, R.string.block_card, R.drawable.ic_pay_block_card_cover));

                    operations.add(new ClCardOper(TAG_SEND_PIN, R.string.get_pin_code, R.drawable.ic_pin_cover));
                } else {
                    operations.clear();

                    operations.add(new ClCardOper(TAG_ABOUT_CARD, R.string.cards_about, R.drawable.ic_card_info_cover));
                    operations.add(new ClCardOper(TAG_CARD_STATEMENT, R.string.vypiska, R.drawable.ic_extract_cover));
                    operations.add(new ClCardOper(TAG_CARD_HISTORY, R.string.history_caption, R.drawable.ic_history_cover));

                    if (clCard.getPremiumType() != ClCard.PremiumType.NOT_PREMIUM) {
                        operations.add(new ClCardOper(TAG_PREMIUM_FEATURES, R.string.premium_features_visa_title, R.drawable.ic_card_info_cover));
                    }

                    if (clCard.isVirtual() && clCard.isExpired()) {
                        operations.add(new ClCardOper(TAG_REORDER_VIRTUAL_CARD, R.string.reorder_card, R.drawable.ic_reorder_card_cover));
                    }

                    if (!clCard.isVirtual()) {
                        operations.add(new ClCardOper(TAG_REORDER_CARD, R.string.reorder_card, R.drawable.ic_reorder_card_cover));
                    }

                    // Same tag as blocking, with the unblock label and an unlocked icon for a card
                    // that is not valid.
                    operations.add(new ClCardOper(TAG_BLOCK_CARD, R.string.unblock_card, R.drawable.ic_unlocked_cover));

                }

                cardOperAdapter.setArrayList(operations);
                cardOperAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showPlaceHolder() {
        // Checks the current item again, so a call while a card page is current simply hides the
        // placeholder.
        if (pager.getCurrentItem() >= getMainSys().getArrCard().size()) {
            ClReissueCard currentReissueCard = getCurrentReissueCard();

            if (currentReissueCard != null) {
                // A ready order gets the ready texts and any other status gets the in-process
                // texts. When there is no reissue order, the texts set earlier by
                // updateListDependentUI are kept.
                switch (currentReissueCard.getCardOrderStatus()) {
                    case ORDER_STATUS_READY:
                        mPageTitleView.setText(getString(R.string.card_ready));
                        mPageDescView.setText(getString(R.string.card_ready_description));
                        break;
                    default:
                        mPageTitleView.setText(getString(R.string.card_in_process));
                        mPageDescView.setText(getString(R.string.card_in_process_description));
                        break;
                }
            }

            // The placeholder and the action list take the same space: one is visible exactly when
            // the other is gone.
            placeholder.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            hidePlaceHolder();
        }
    }

    private void hidePlaceHolder() {
        placeholder.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the card at the pager's current index, treating only -1 as no selection.
     */
    public ClCard getSelectedCard() {
        if (pager.getCurrentItem() != -1) {
            ClCard clCard = getMainSys().getArrCard().get(pager.getCurrentItem());
            return clCard;
        }

        return null;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public ClReissueCard getCurrentReissueCard() {
        List<ClReissueCard> reissueCards = getMainSys().getReissueCards();

        if (pager.getCurrentItem() >= 0 && pager.getCurrentItem() < getMainSys().getArrCard().size() + reissueCards.size()) {
            // The reissue index is the page index minus the card count. With 3 cards, page 4 gives
            // reissueCards.get(1).
            return reissueCards.get(pager.getCurrentItem() - getMainSys().getArrCard().size());
        }

        return null;
    }

    // endregion

    // region Custom Getters

    public ClCard getCurrentCard() {
        // Returns null when the main system object or the pager is missing, or when the current
        // page is a reissue order rather than a card.
        if (getMainSys() != null && pager != null && pager.getCurrentItem() >= 0) {

            List<ClCard> cards = getMainSys().getArrCard();

            if (pager.getCurrentItem() < cards.size()) {
                return cards.get(pager.getCurrentItem());
            }
        }

        return null;
    }

    @Override
    public void updateCardBalance() {
        // Only the current card page is refreshed. The action list is rebuilt through
        // onPageSelected only when no card was preselected by id.
        ClCard clCard = getCurrentCard();
        if (clCard != null) {
            CardFragment f = (CardFragment) pagerAdapter.getItem(pager.getCurrentItem());
            f.updateUI(clCard);

            if (getPreselectedId() == null) {
                onPageSelected(pager.getCurrentItem());
            }
        }
    }

    private String getPreselectedId() {
        // Arguments are read once; after a non-null id is cached, later calls return it directly.
        if (mPreselectedId == null && getArguments() != null) {
            mPreselectedId = getArguments().getString(ARG_PRESELECTED_ID);
        }

        return mPreselectedId;
    }

    // endregion

    @Override
    public void onClick(View v) {
        // The menu is closed without animation before any action runs, so it never stays open
        // behind a dialog or a new screen.
        if (mFloatingMenu.isOpened()) {
            mFloatingMenu.close(false);
        }

        ClCard currentCard = getCurrentCard();
        switch (v.getId()) {
            case R.id.fab_add_card_acc:
                getPresenter().orderNewCard();
                break;
            case R.id.fab_add_card:
                getPresenter().addNewCard(currentCard);
                break;
            case R.id.fab_additional_card:
                if (currentCard != null) {
                    // An additional card needs the card account that owns the current card. When
                    // no such account is found, the click does nothing.
                    ClCardShet cardShet = getMainSys().findCardSByCardId(currentCard.getId());
                    if (cardShet != null) {
                        getPresenter().orderAdditionalCard(cardShet.getId());
                    }
                } else {
                    // Reached when no card is current, for example on a reissue page.
                    DialogManager.showAlertMessage(getActivity(), R.string.cardPrioritetIsEmpty);
                }

                break;
        }
    }

    @Override
    protected CardListFragmentPresenter initPresenter() {
        // The presenter gets the order-card controller and this fragment as its view, which it
        // uses for getCardId and updateCardBalance.
        return new CardListFragmentPresenter(getController().getOrderCardController(), this);
    }

    @Override
    public String getCardId() {
        // Stays null when the current page is not a card.
        String result = null;

        ClCard clCard = getCurrentCard();
        if (clCard != null) {
            result = clCard.getId();
        }

        return result;
    }

    @Override
    public void onMenuToggle(boolean opened) {
    }

    public void updateListDependentUI() {
        List<ClCard> cards = getMainSys().getArrCard();
        List<ClReissueCard> reissueCards = getMainSys().getReissueCards();

        // && binds tighter than ||, so this is true when either list is non-null and non-empty.
        boolean isTrue = cards != null && !cards.isEmpty() || reissueCards != null && !reissueCards.isEmpty();
        if(isTrue) {
            if(pagerAdapter == null) {
                // On later calls the existing adapter is only notified, so the page models it was
                // built with are kept.
                createPagerAdapter();
            } else {
                pagerAdapter.notifyDataSetChanged();
            }

            // Resets the placeholder to the in-process state with the wait icon. showPlaceHolder
            // then overwrites the texts only when a reissue order is current.
            mPageIconView.setImageResource(R.drawable.wait);
            mPageTitleView.setText(getString(R.string.card_in_process));
            mPageDescView.setText(getString(R.string.card_in_process_description));

            // On a card page, showPlaceHolder finds the index below the card count and falls
            // through to hidePlaceHolder. On a reissue page, getCurrentCard is null, so
            // hidePlaceHolder runs directly.
            if (getCurrentCard() != null) {
                showPlaceHolder();
            } else {
                hidePlaceHolder();
            }

            pager.setVisibility(View.VISIBLE);
        } else {
            // Nothing to page through, so the pager is hidden and the placeholder becomes the
            // empty-state message.
            pager.setVisibility(View.GONE);

            mPageIconView.setImageResource(R.drawable.ic_globo_cards_cover);
            mPageTitleView.setText(getString(R.string.no_cards_title));
            // With adding blocked, the description is hidden rather than inviting the user to add
            // a card.
            if (Constants.AppConfig.BLOCK_ADD_CARD_ACCOUNT_OPTION) {
                mPageDescView.setVisibility(View.GONE);
            } else {
                mPageDescView.setText(getString(R.string.no_cards_description));
                mPageDescView.setVisibility(View.VISIBLE);
            }

            // With no cards, current item 0 is not below a card count of 0, so the placeholder is
            // shown. With no orders, getCurrentReissueCard returns null and the empty-state texts
            // stay.
            showPlaceHolder();
        }
    }
}
