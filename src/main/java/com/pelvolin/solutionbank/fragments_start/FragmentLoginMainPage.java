/*
 * Shows the start screen, with an auto-scrolling ad pager and page indicator, a news list, a
 * button to browse solutions, and an NFC-pay button that appears only when the wallet exists and
 * has cards. Ads come from mListener at view creation or later through setReclama, and a
 * java.util.Timer advances the pager every six seconds by posting timerTick to the UI thread. The
 * timer starts in onResume or setReclama and stops in onPause. A page-change listener restarts the
 * timer while auto-scroll is active. News either comes from the host BFActivity's list or is
 * requested through its loadNews.
 */
package com.pelvolin.solutionbank.fragments_start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.d8lib.AppD8;
import com.pelvolin.solutionbank.BFActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.adapters.AdsRecyclerViewPagerAdapter;
import com.pelvolin.solutionbank.adapters.NewsAdapter;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.controls.CirclePageIndicator;
import com.pelvolin.solutionbank.units.ClReclama;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;
import com.pelvolin.solutionbank.utils.Utils;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentLoginMainPage extends FragmentBase implements View.OnClickListener, AdsRecyclerViewPagerAdapter.ClickListener {
    private View progressBar;

    private TextView btnNfcPay;

    private RecyclerView recyclerView;
    private RecyclerViewPager adsRecyclerViewPager;
    private CirclePageIndicator indicator;

    private AdsRecyclerViewPagerAdapter adsRecyclerViewPagerAdapter;

    /**
     * The timer is null while auto-scroll is stopped; the page-change listener in initAds uses
     * this to decide whether to restart it.
     */
    private Timer timer;
    /**
     * The same 6000 ms value is used as both the initial delay and the repeat period.
     */
    private static final long CONST_TIMER_DUTATION = 6 * 1000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_login_main_page, container, false);

        fragmentView.findViewById(R.id.news_button).setOnClickListener(this);
        fragmentView.findViewById(R.id.btn_look_solution).setOnClickListener(this);

        btnNfcPay = (TextView) fragmentView.findViewById(R.id.btnNfcPay);
        btnNfcPay.setOnClickListener(this);
        AppD8 appD8 = SolutionBankApplication.getAppD8();
        // The NFC button is shown only when the wallet is created and cards are added; updateUI
        // repeats this check on every resume, since that state can change while the screen is
        // away.
        if (appD8.isWalletCreate() && appD8.isCardsAdded()) {
            fragmentView.findViewById(R.id.btnNfcPay).setVisibility(View.VISIBLE);
            fragmentView.findViewById(R.id.btnNfcPay).setOnClickListener(this);
        } else {
            fragmentView.findViewById(R.id.btnNfcPay).setVisibility(View.GONE);
        }

        adsRecyclerViewPager = (RecyclerViewPager) fragmentView.findViewById(R.id.recycler_view_pager);
        LinearLayoutManager layoutManagerHorizontal = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        adsRecyclerViewPager.setLayoutManager(layoutManagerHorizontal);

        indicator = (CirclePageIndicator) fragmentView.findViewById(R.id.indicator);

        // The pager adapter and indicator are set up only for a non-empty ad list; otherwise the
        // indicator is hidden and the adapter stays null until setReclama supplies ads.
        if (mListener.onGetReclama () != null && mListener.onGetReclama ().size() > 0) {
            adsRecyclerViewPagerAdapter = new AdsRecyclerViewPagerAdapter(mListener.onGetReclama (), this);
            adsRecyclerViewPager.setAdapter(adsRecyclerViewPagerAdapter);
            if (adsRecyclerViewPagerAdapter.getCount() > 0) {
                indicator.setVisibility(View.VISIBLE);
                indicator.setViewPager(adsRecyclerViewPager);
            } else {
                indicator.setVisibility(View.GONE);
            }
        } else {
            indicator.setVisibility(View.GONE);
        }

        progressBar = fragmentView.findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.recycler_view);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        // Either shows the news list already held by the activity or asks it to load one.
        updateNews();

        initAds();

        return fragmentView;
    }

    public void initAds(){
        // Restart the auto-scroll timer whenever the user changes the page
        adsRecyclerViewPager.addOnPageChangedListener((oldPosition, newPosition) -> {
                if (timer != null) {
                    timer.cancel();
                    startAdsTimer();
                }
        });
    }

    public void startAdsTimer(){
        // The previous timer is cancelled first, so only one timer is ever scheduled.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread, so the pager work is posted to the UI
                // thread; a tick is skipped once the fragment has no activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(timerTick);
                }
            }
        }, CONST_TIMER_DUTATION, CONST_TIMER_DUTATION);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer starts only when an adapter with ads exists; otherwise setReclama starts it
        // once ads arrive.
        if (adsRecyclerViewPagerAdapter != null) {
            if (adsRecyclerViewPagerAdapter.getCount() > 0) {
                startAdsTimer();
            }
        }

        updateUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the timer here also sets the field to null, so the page-change listener will
        // not restart it while the fragment is paused.
        stopAdsTimer();
    }

    /**
     * Moves the pager one page forward and wraps to the start after the last page. With 3 ads the
     * positions go 0→1→2→0. It does nothing with a single ad, and any exception is printed and
     * swallowed so the UI thread keeps running.
     */
    private Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            try {
                int currentPosition =  adsRecyclerViewPager.getCurrentPosition();
                if (adsRecyclerViewPager != null &&
                        adsRecyclerViewPager.getAdapter() != null &&
                        adsRecyclerViewPagerAdapter.getArrayList().size() > 1){
                    if (currentPosition != adsRecyclerViewPagerAdapter.getCount() - 1){
                        adsRecyclerViewPager.smoothScrollToPosition(++currentPosition);
                    } else {
                        adsRecyclerViewPager.smoothScrollToPosition(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onClick(View button) {
        switch (button.getId()) {
            case R.id.btn_look_solution:
                mListener.onNextFragment((byte) 8);
            break;
            case R.id.news_button:
                if (mListener != null) {
                    // News opens only when the host is a BFActivity that already holds a news
                    // list; otherwise the tap does nothing.
                    if (getActivity() != null && getActivity() instanceof BFActivity) {
                        BFActivity activity = (BFActivity) getActivity();
                        if (activity.getNewsList() != null) {
                            activity.openNewsFragment(activity.getNewsList());
                        }
                    }
                }
            break;
            case R.id.btnNfcPay:
                mListener.onNextFragment((byte) 11,"");
            break;

        }

    }

    public void updateNews() {
        if (getActivity() != null && getActivity() instanceof BFActivity) {
            // The progress bar is hidden and the list shown before checking whether news exists;
            // when the list is null, only loadNews is called and no adapter is set.
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            BFActivity activity = (BFActivity) getActivity();
            if (activity.getNewsList() != null) {
                recyclerView.setAdapter(new NewsAdapter(activity.getNewsList(), activity, getPreferences()));
            } else {
                activity.loadNews();
            }
        }
    }

    public void stopAdsTimer(){
        if (timer != null) {
            timer.cancel();
        }
        // Setting the field to null marks auto-scroll as stopped for initAds and startAdsTimer.
        timer = null;
    }

    public void setReclama(ArrayList<ClReclama> reclama) {
        // Ignores a null or empty list, and also calls made before the view exists, while
        // indicator is still null.
        if (reclama != null && reclama.size() != 0 && indicator != null) {
            // On the first call the adapter is created and attached; later calls swap its list in
            // place. The timer restarts either way.
            if (adsRecyclerViewPagerAdapter == null) {
                adsRecyclerViewPagerAdapter = new AdsRecyclerViewPagerAdapter(reclama, this);
                adsRecyclerViewPager.setAdapter(adsRecyclerViewPagerAdapter);
                adsRecyclerViewPagerAdapter.notifyDataSetChanged();
            } else {
                adsRecyclerViewPagerAdapter.setArrayList(reclama);
                adsRecyclerViewPagerAdapter.notifyDataSetChanged();
            }
            if (adsRecyclerViewPagerAdapter.getCount() > 0) {
                indicator.setVisibility(View.VISIBLE);
                indicator.setViewPager(adsRecyclerViewPager);
            } else {
                indicator.setVisibility(View.GONE);
            }

            startAdsTimer();
        }
    }

    @Override
    public void onAdsInfoClickListener(String adsLink) {
        // Ad taps open the link carried by the ad in a browser.
        Utils.startBrowser(getActivity(), adsLink);
    }

    public void updateUI() {
        if (btnNfcPay != null) {
            if (SolutionBankApplication.getAppD8().isWalletCreate() && SolutionBankApplication.getAppD8().isCardsAdded()) {
                // View.findViewById also matches the view's own id, so these calls return
                // btnNfcPay itself.
                btnNfcPay.findViewById(R.id.btnNfcPay).setVisibility(View.VISIBLE);
                btnNfcPay.findViewById(R.id.btnNfcPay).setOnClickListener(this);
            } else {
                btnNfcPay.findViewById(R.id.btnNfcPay).setVisibility(View.GONE);
            }
        }
    }
}
