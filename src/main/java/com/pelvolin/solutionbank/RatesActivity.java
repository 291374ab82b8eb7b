/*
 * Shows exchange rates in three tabbed pages, each a CardRatesFragment from RatesViewPagerAdapter.
 * Selecting a page asks its fragment to load if it needs to; the fragment calls back loadRates,
 * which starts a RatesTask through the base activity's task manager. onTaskComplete hands the
 * loaded rates and filials to the fragment on screen at that moment, and the menu opens a
 * calculator over that fragment's current rates.
 */
package com.pelvolin.solutionbank;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.solutionbank.adapters.RatesViewPagerAdapter;
import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.dialog.DlgCalculator;
import com.pelvolin.solutionbank.fragments_rates.CardRatesFragment;
import com.pelvolin.solutionbank.tasks.RatesTask;
import com.pelvolin.solutionbank.utils.NoInetException;
import com.google.android.material.tabs.TabLayout;

public class RatesActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener,
        TabLayout.OnTabSelectedListener,
        CardRatesFragment.RateListener{

    private ViewPager viewPager;
    private LinearLayout myTabsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rates);
        myTabsContainer = (LinearLayout) findViewById(R.id.myTabsContainer);
        // The custom tab container is hidden; tab_layout is the one wired to the pager.
        myTabsContainer.setVisibility(View.GONE);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Syncs the tab strip when the pager is swiped; the reverse direction is handled by
        // onTabSelected, registered further down.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.rates_title);
        }

        RatesViewPagerAdapter adapter = new RatesViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // With three pages, a limit of 3 keeps every fragment alive, so instantiateItem returns
        // the same instance and loaded data is not lost on swipes.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.addTab(tabLayout.newTab().setText(R.string.cash_caption));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.cards_rates_caption));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.nbrb_caption));

        tabLayout.addOnTabSelectedListener(this);
        // Selecting the initial page does not fire onPageSelected, so page 0 is loaded by calling
        // it directly.
        onPageSelected(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rates_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // instantiateItem returns the existing fragment for the position or creates one; the cast
        // expects the adapter to supply CardRatesFragment for every page.
        CardRatesFragment frag = (CardRatesFragment) viewPager.getAdapter()
                .instantiateItem(viewPager, position);
        if (frag.isNeedLoad()) {
            frag.loadRates(this, this);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}

    // RateListener
    @Override
    public void loadRates(long date, boolean isShortDateFormat, int direction, int type,
                          int filialId, boolean needLoadFilial, BaseTask.TaskObjective taskObjective) {

        BaseTask task = new RatesTask(this, date, isShortDateFormat, direction, type, filialId, needLoadFilial);
        task.setTaskObjective(taskObjective);
        try {
            // NoInetException is only logged, so without a connection nothing is loaded and no
            // message appears here.
            getmAsyncTaskManager().setupTask(task);
        } catch (NoInetException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskComplete(BaseTask task) {
        if(task instanceof RatesTask) {
            // Results go to the page current when the task completes, not necessarily the page
            // that asked for them.
            CardRatesFragment frag = (CardRatesFragment) viewPager.getAdapter()
                    .instantiateItem(viewPager, viewPager.getCurrentItem());
            if (frag != null) {
                frag.onRatesLoad(((RatesTask) task).getCursMain(), ((RatesTask) task).getFilials());
            }
        }
    }

    @Override
    public MainController getMainController() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }else if (item.getItemId() == R.id.calculate) {
            CardRatesFragment frag = (CardRatesFragment) viewPager.getAdapter()
                    .instantiateItem(viewPager, viewPager.getCurrentItem());
            // The calculator opens only when the current page has at least one loaded rate.
            if (frag != null && frag.getCurrentRates() != null && frag.getCurrentRates().getArrCurs().size() > 0) {
                DlgCalculator.newInstance(frag.getCurrentRates()).show(getSupportFragmentManager(), "dlg_calculate");
            }
        }

        // super is still called after handling home or calculate.
        return super.onOptionsItemSelected(item);
    }
}
