/*
 * Shows a swipeable carousel of the cards that can pay by NFC. When the pay button is pressed, it
 * hands the selected card's retail id to the host activity for the next step. createPagerAdapter
 * builds the card models in one of two ways: from getMainSys() cards that the payment library
 * reports as added, or, when getMainSys() is null, from cards stored in the library itself.
 * onCreateView then turns the pager to the card whose id came in the arguments. onPageSelected
 * keeps cardId and cardRetailId in step with the visible page, and onClick reads them after a
 * 2-second debounce and a check that NFC is on.
 */
package com.pelvolin.solutionbank.nfc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.d8lib.AppD8;
import com.pelvolin.d8lib.IProgressTracker;
import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.adapters.CardFragmentPagerAdapter;
import com.pelvolin.solutionbank.adapters.ShadowTransformer;
import com.pelvolin.solutionbank.cards.fragments.CardFragment;
import com.pelvolin.solutionbank.cards.order_card.model.BaseCardPageModel;
import com.pelvolin.solutionbank.cards.order_card.model.CardPageModel;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.interfaces.CardViewPageFragment;
import com.pelvolin.solutionbank.nfc.common.HceUtils;
import com.pelvolin.solutionbank.nfc.presenters.NfcPresenter;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FragmentPayNfcStart extends BaseSignedFragment<NfcPresenter>
        implements NfcPresenter.NfcInterface, View.OnClickListener, IProgressTracker, ViewPager.OnPageChangeListener {

    /**
     * Argument key that newInstance writes and onCreateView reads back to pick the starting card.
     */
    public static final String CARD_ID = "card_id";
    /**
     * Id of the visible card. It is empty until onCreateView reads the argument, is replaced by
     * the first model's id in createPagerAdapter if still empty, and is then updated on each page
     * selection.
     */
    String cardId = "";
    /**
     * Retail id paired with cardId; onClick passes it on when getMainSys() is null.
     */
    String cardRetailId = "";

    /**
     * Title and icon are set on the instance before it is shown, and the card to preselect travels
     * in the arguments bundle.
     */
    public static FragmentPayNfcStart newInstance(String cardId) {
        FragmentPayNfcStart pay = new FragmentPayNfcStart();
        Bundle args = new Bundle();
        args.putString(CARD_ID, cardId);
        pay.setTitle(R.string.nfc_title);
        pay.setImgId(R.drawable.wifi_icon_with_paddings);
        pay.setArguments(args);
        return pay;
    }

    @Override
    protected NfcPresenter initPresenter() {
        return null;
    }

    @Override
    public boolean getAuth() {
        return false;
    }

    /**
     * Asks the presenter whether getMainSys() is authorised; the cardId parameter is not used.
     */
    @Override
    public boolean getAuth(String cardId) {
        return getPresenter().isAuth(getMainSys());
    }

    @Override
    public void error(int resultProcedure, int uiMessageEvent) {
        DialogManager.showErrorHce(resultProcedure, uiMessageEvent, getContext());
    }

    @Override
    public void updateUI() {

    }

    @Override
    public boolean getScreen() {
        return true;
    }

    @Override
    public void onProgress() {

    }

    @Override
    public void onComplete(int type) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the info item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_nfc_pay_start, container, false);
        View btn = v.findViewById(R.id.button_pay_card);
        btn.setOnClickListener(this);

        // This must come before createPagerAdapter, which tests cardId for the empty string and
        // may overwrite it.
        cardId = getArguments().getString(CARD_ID);

        pager = (ViewPager) v.findViewById(R.id.pager);
        // Creates cardPageModels and pagerAdapter, so it has to run before setAdapter and before
        // the selection loop below.
        createPagerAdapter();
        pager.addOnPageChangeListener(this);
        pager.setAdapter(pagerAdapter);
        ShadowTransformer fragmentCardShadowTransformer = new ShadowTransformer(pager, pagerAdapter);
        fragmentCardShadowTransformer.enableScaling(true);
        pager.setPageTransformer(false, fragmentCardShadowTransformer);
        // Keeps up to three pages on each side of the current one alive, so nearby card fragments
        // are not recreated while swiping.
        pager.setOffscreenPageLimit(3);
        // Finds the model whose card id matches and turns the pager to it, e.g. a match at index 2
        // scrolls to item 2. cardRetailId is set directly because no page change, and so no
        // onPageSelected, happens when the match is already the current item.
        if (cardId != null && cardPageModels != null) {
            for (int i = 0, size = cardPageModels.size(); i < size; i++) {
                if (((ClCard) cardPageModels.get(i).getCard()).getId().equals(cardId)) {
                    cardRetailId = ((ClCard) cardPageModels.get(i).getCard()).getRetailCardId();
                    if (pager.getCurrentItem() != i) {
                        pager.setCurrentItem(i, true);
                    }
                    break;
                }
            }
        }
        // Starting the debounce clock here makes the pay button ignore taps for the first 2
        // seconds after the view is created.
        mLastClickTime = SystemClock.elapsedRealtime();
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Drops items added by the host or earlier fragments, so only the info item shows.
        menu.clear();
        inflater.inflate(R.menu.menu_info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The info item opens FragmentNfcInfoFirst relative to the "page_main" fragment; returning
        // false for other items lets them reach other handlers.
        switch (item.getItemId()) {
            case R.id.info:
                FragmentManager fm = getActivity().getSupportFragmentManager();
                Fragment mainfm = fm.findFragmentByTag("page_main");
                Utils.startFragment(fm, mainfm, FragmentNfcInfoFirst.newInstance(true), false, true, getMainSys());
                return true;
        }
        return false;
    }

    // The time (milliseconds) of the last click action
    private long mLastClickTime = 0;

    @Override
    public void onClick(View view) {
        // A tap less than 2000 ms after the last accepted tap is dropped. For example, 1500 ms
        // later it is ignored, while 2100 ms later it is accepted and resets the clock.
        if ((SystemClock.elapsedRealtime() - mLastClickTime) < 2000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        NfcManager manager = (NfcManager) getContext().getSystemService(Context.NFC_SERVICE);
        NfcAdapter adapter = manager.getDefaultAdapter();

        if (adapter.isEnabled()) {
            if (getActivity() != null) {
                // With getMainSys() available, the retail id is looked up fresh through
                // findCardbyIdAndRetailId(cardId); otherwise the cardRetailId kept by paging is
                // sent with code 93.
                if (getMainSys() != null) {
                    ((BaseActivity) getActivity()).onNextFragment((byte) 93, getMainSys().findCardbyIdAndRetailId(cardId).getRetailCardId());
                } else {
                    ((BaseActivity) getActivity()).onNextFragment((byte) 93, cardRetailId);
                }
            }
        } else {
            // NFC is off: the positive button only dismisses the dialog, while the negative button
            // opens the NFC settings screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.nfc_title_dialog);
            builder.setMessage(R.string.nfc_dialog_info_);

            builder.setPositiveButton(R.string.nfc_dialog_positiv, null);

            builder.setNegativeButton(R.string.nfc_dialog_negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent nfcSettings = new Intent(Settings.ACTION_NFC_SETTINGS);
                        getActivity().startActivity(nfcSettings);
                    } catch (Exception e) {
                        //nfc settings screen can't be opened directly on this device -> just open Settings
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        getActivity().startActivity(intent);
                    }
                }
            });
            builder.show();
        }
    }


    private CardFragmentPagerAdapter pagerAdapter;
    private ViewPager pager;
    /**
     * Models in page order; index i must match pager item i, since onPageSelected and the
     * selection loop in onCreateView index into this list.
     */
    List<BaseCardPageModel> cardPageModels;

    /**
     * Builds the models and the adapter that shows them, and picks the first card when no card id
     * was given.
     */
    private void createPagerAdapter() {
        cardPageModels = new ArrayList<>();
        AppD8 appD8 = SolutionBankApplication.getAppD8();
        if (getMainSys() != null) {
            Context context = SolutionBankApplication.getContext();
            // Sets "start_app" to true in the shared "hce" file with a synchronous commit.
            // NfcService.getAuth(String) reads this flag to decide whether to skip its PIN screen.
            SharedPreferences preferences = context.getSharedPreferences("hce", Context.MODE_MULTI_PROCESS);
            preferences.edit().putBoolean("start_app", true).commit();
            for (ClCard card : getMainSys().getArrCard()) {
                if (appD8.isCardAdded(card.getRetailCardId())) {
                    cardPageModels.add(new CardPageModel(card));
                }
            }
        } else  {
            ClCard card;
            // Without getMainSys(), one placeholder card is made for each library card with at
            // least three info entries; cards with fewer are skipped.
            for (String cardName: appD8.getCards()) {
                List<String> cardInfo = appD8.getCardInfo(cardName);
                if (cardInfo.size() >= 3) {
                    card = new ClCard(cardName, 0, HceUtils.getNameCard(cardName), "contractId", "productName", true, "bankCode", "rkcCode", "accountType");
                    card.setImgUrl(HceUtils.getUrlCard(cardName));
                    card.setNfcPay(true);
                    // The first four characters of entry 2 become "XX/XX", e.g. "1225" gives
                    // "12/25"; an entry shorter than four characters makes substring throw.
                    card.setStrExpDate(cardInfo.get(2).substring(0, 2) + "/" + cardInfo.get(2).substring(2, 4));
                    card.setCardName(HceUtils.getNameCard(cardName));
                    // Entry 0 goes after a fixed mask, e.g. "1234" gives "**** **** **** 1234".
                    card.setStrMaskedNum("**** **** **** " + cardInfo.get(0));
                    card.setRetailCardId(cardName);
                    cardPageModels.add(new CardPageModel(card));
                }
            }
        }
        // Falls back to the first model, so at least one model must exist here, or get(0) throws
        // IndexOutOfBoundsException.
        if (cardId.equals("")) {
            cardId = ((ClCard) cardPageModels.get(0).getCard()).getId();
            cardRetailId = ((ClCard) cardPageModels.get(0).getCard()).getRetailCardId();
        }
        // A page margin of 2 dp is converted to pixels for the adapter.
        pagerAdapter = new CardFragmentPagerAdapter(getChildFragmentManager(),
                Utils.dpToPixels(2, getActivity()),
                cardPageModels);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // On a valid page, the ids are taken from the model at the selected index, so onClick uses
        // whatever card is on screen.
        if (pager.getCurrentItem() == -1) {
            return;
        }
        cardId = ((ClCard) cardPageModels.get(i).getCard()).getId();
        cardRetailId = ((ClCard) cardPageModels.get(i).getCard()).getRetailCardId();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void updateCardBalance() {
        ClCard card = getCurrentCard();
        if (card != null) {
            CardFragment cardFragment = (CardFragment) pagerAdapter.getItem(pager.getCurrentItem());
            cardFragment.updateUI(card);
        }
    }

    /**
     * Gets card class object which is visible at a time
     *
     * @return Card class object which is visible at a time
     */
    public ClCard getCurrentCard() {
        ClCard clCard = null;

        // Returns null when getMainSys() or the pager is missing. The index is bounded by
        // getMainSys().getArrCard() size, and the card is then found by the id that the page
        // fragment reports.
        if (getMainSys() != null && pager != null && pager.getCurrentItem() >= 0
                && pager.getCurrentItem() < getMainSys().getArrCard().size()) {

            Fragment fragment = (Fragment) pagerAdapter.getItem(pager.getCurrentItem());
            if (fragment instanceof CardViewPageFragment) {
                String cardId = ((CardViewPageFragment) fragment).getCardId();
                clCard = getMainSys().findCardbyId(cardId);
            }
        }

        return clCard;
    }

}
