/*
 * Shows a card's automatic-payment setup as tabbed pages. The scheduler tab is either an empty
 * scheduler form or a schedule list, depending on whether the ClAutoPl holds schedules, and a
 * counter tab is added only when it has parameters. Child pages report user actions through IAuto,
 * and each report is forwarded to mListener.onNextFragment with the card id and the same ClAutoPl.
 * Results come back through the notifyChange overloads, which edit that shared ClAutoPl and then
 * either rebuild the pager or update the list page in place.
 */
package com.pelvolin.solutionbank.fragments_payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAutoPl;
import com.pelvolin.solutionbank.classes.classes_plategi.ClSchedule;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.interfaces.IAuto;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentCardAuto extends FragmentBase implements IAuto {

    /**
     * Argument key for the card id; the ClAutoPl itself is stored under the separate key
     * "arrayList".
     */
    public static final String ID = "id";
    private ClAutoPl clAutoPl;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;

    public static FragmentCardAuto newInstance(String id, ClAutoPl clAutoPl) {
        FragmentCardAuto scheduler = new FragmentCardAuto();
        scheduler.setTitle(R.string.autoPayCaption);
        scheduler.setImgId(R.drawable.ic_autopay_title_cover);
        Bundle arguments = new Bundle();
        arguments.putString(ID, id);
        arguments.putParcelable("arrayList", clAutoPl);
        scheduler.setArguments(arguments);
        return scheduler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_card_auto_pager, container, false);
        Bundle arguments = getArguments();
        // Without arguments the bare layout is returned: no pager, adapter or ClAutoPl is set up.
        if (arguments == null) return root;
        clAutoPl = (ClAutoPl) arguments.getParcelable("arrayList");

        viewPager = root.findViewById(R.id.viewpager);

        // setAdapter needs both clAutoPl and viewPager, so it runs only after both are assigned;
        // the tabs are linked afterwards so they take their titles from that adapter.
        setAdapter();

        TabLayout tabLayout = root.findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        return root;
    }

    @Override
    public void onSaveCounter(String[] arrayList) {
        // Counter values entered on the counter tab are passed on together with the card id and
        // the shared ClAutoPl.
        mListener.onNextFragment(getCardId(), clAutoPl, arrayList);
    }

    @Override
    public ClAutoPl getAutoPL() {
        return clAutoPl;
    }

    public String getCardId() {
        Bundle arguments = getArguments();
        if (arguments == null) return null;
        return arguments.getString(ID);
    }

    @Override
    public void onSaveScheduler(double amount, ClSchedule account, char state, boolean mppol) {
        mListener.onNextFragment(getCardId(), clAutoPl, amount, state, account, mppol);
    }

    @Override
    public void onEditPay() {
        // The byte argument is the only difference between these two calls: 2 here, 1 in
        // onAddScheduler.
        mListener.onNextFragment(getCardId(), clAutoPl, (byte) 2);
    }

    @Override
    public void onAddScheduler() {
        mListener.onNextFragment(getCardId(), clAutoPl, (byte) 1);
    }

    /**
     * Writes entered values into the parameters by index and stores empty text as null; the array
     * must not be longer than the parameter list. Example: {"5", ""} sets parameter 0 to "5" and
     * parameter 1 to null.
     */
    public void notifyChange(String[] arrayList) {
        for (int i = 0, size = arrayList.length; i < size; ++i) {
            clAutoPl.getArrParametr().get(i).setValue(TextUtils.isEmpty(arrayList[i]) ? null : arrayList[i]);
        }
    }

    public void notifyChange(ClSchedule clSchedule, char state, double amount) {
        // Any state other than 'A' removes the schedule whose id matches, ignoring case; 'A'
        // appends the schedule.
        if (state != 'A') {
            int position = 0;
            int size = clAutoPl.getArrayList().size();
            for (int i = 0; i < size; ++i) {
                if (clAutoPl.getArrayList().get(i).getId().equalsIgnoreCase(clSchedule.getId())) {
                    position = i;
                    clAutoPl.getArrayList().remove(i);
                    break;
                }
            }
            // Removing the last schedule sets the list to null and rebuilds the pager, so the
            // scheduler tab switches back to the empty form. Otherwise the list page at tab 0
            // drops the row. Example: with three schedules and a match at index 1, two are kept
            // and row 1 is removed.
            if (clAutoPl.getArrayList().size() == 0) {
                clAutoPl.setArrayList(null);
                setAdapter();
            } else {
                FragmentCardSchedulerLst fragmentCardSchedulerList = (FragmentCardSchedulerLst) adapter.getItem(0);
                fragmentCardSchedulerList.notifyAdpRemove(position);
            }
        } else {
            // The first schedule creates the list, records the amount and rebuilds the pager so
            // the list page replaces the empty form. Later additions only tell the list about the
            // new last row, and on that path the amount is not updated.
            if (clAutoPl.getArrayList() == null) {
                clAutoPl.setArrayList(new ArrayList<ClSchedule>(1));
                clAutoPl.getArrayList().add(clSchedule);
                clAutoPl.setRegAmount(amount);
                setAdapter();
            } else {
                clAutoPl.getArrayList().add(clSchedule);
                FragmentCardSchedulerLst fragmentCardSchedulerList = (FragmentCardSchedulerLst) adapter.getItem(0);
                fragmentCardSchedulerList.notifyAdpAdd(clAutoPl.getArrayList().size() - 1);
            }
        }
    }

    private void setAdapter() {

        // A new adapter is built on each call from the current ClAutoPl, so the tab content
        // follows its schedule and parameter state.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        if (clAutoPl.getArrayList() == null || clAutoPl.getArrayList().size() == 0)
            adapter.addFragment(FragmentCardScheduler.newInstance(), getString(R.string.scheduler));
        else adapter.addFragment(FragmentCardSchedulerLst.newInstance(), getString(R.string.scheduler));


        if (clAutoPl.getArrParametr() != null && clAutoPl.getArrParametr().size() > 0) {
            int size = clAutoPl.getArrParametr().size();
            // The counter tab gets a new String array filled from the current parameter values,
            // one entry per parameter in the same order.
            String[] arrayList = new String[clAutoPl.getArrParametr().size()];
            for (int i = 0; i < size; ++i) {
                arrayList[i] = clAutoPl.getArrParametr().get(i).getValue();
            }
            adapter.addFragment(FragmentCardAutoCounter.newInstance(arrayList, clAutoPl.getArrParametr()), getString(R.string.shetchik));
        }
        // Clearing the adapter first, together with POSITION_NONE from getItemPosition, makes the
        // pager drop its old pages instead of reusing them.
        viewPager.setAdapter(null);
        viewPager.setAdapter(adapter);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void notifyChange(double amount) {
        this.clAutoPl.setRegAmount(amount);
        // Assumes tab 0 is the schedule list page; the cast fails while the empty scheduler form
        // is shown.
        FragmentCardSchedulerLst fragmentCardSchedulerList = (FragmentCardSchedulerLst) adapter.getItem(0);
        fragmentCardSchedulerList.notify(amount);
    }

    /**
     * Keeps fragments and titles in two parallel lists, index for index. getItem returns the
     * stored instance, which is how notifyChange reaches the list page through getItem(0).
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManger) {
            super(fragmentManger);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
