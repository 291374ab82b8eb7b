/*
 * Shows a deposit's statement for a chosen date period, built on BasePeriodStatementFragment. The
 * deposit is found by the id in the arguments, and onCreateView restores or defaults the period
 * and then calls loadData. loadData reuses the statement cached on the deposit when it was fetched
 * for the same dates; otherwise it requests the statement through mListener with type 4. Either
 * way the result reaches onDataLoad, which sorts it, swaps in a FragmentVypiskaList child and
 * refreshes the caption.
 */
package com.pelvolin.solutionbank.fragments_deposits;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.fragments.FragmentVypiskaList;
import com.pelvolin.solutionbank.classes.ClCardVypiska;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.fragments.BasePeriodStatementFragment;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FragmentPeriodDepositVypiska extends BasePeriodStatementFragment<ClDeposit> {

    protected ViewGroup descriptionContainer;

    public static FragmentPeriodDepositVypiska newInstance(String id, String title) {
        Fragment fragment = new FragmentPeriodDepositVypiska();
        Bundle bundle = new Bundle();
        bundle.putString("_id", id);
        fragment.setArguments(bundle);
        ((FragmentPeriodDepositVypiska) fragment).setImgId(R.drawable.depo_bar_icon_cover);
        ((FragmentPeriodDepositVypiska) fragment).setTitleString(title);
        return (FragmentPeriodDepositVypiska) fragment;
    }

    // on create view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_period_vypiska_with_detail,
                container, false);
        // Clicks on the calendar go to this fragment's own click handler.
        rootView.findViewById(R.id.calendar).setOnClickListener(this);
        selectedPeriodView = (TextView) rootView.findViewById(R.id.selected_period);
        descriptionContainer = (ViewGroup) rootView.findViewById(R.id.container);
        ((TextView) rootView.findViewById(R.id.amount)).setText(getProduct().getAmountString());
        Calendar today = Utils.createNewCalendar();
        // A saved state holding "startDate" restores both ends of the period from millisecond
        // longs. Otherwise the period starts one month back from today, with the time reset, and
        // ends at a fresh calendar's time.
        if (savedInstanceState != null && savedInstanceState.containsKey("startDate")) {
            startDate = new Date(savedInstanceState.getLong("startDate"));
            endDate = new Date(savedInstanceState.getLong("endDate"));
        } else {
            Utils.resetCalendarTimeToEndDay(today);
            endDate = Utils.createNewCalendar().getTime();
            today.add(Calendar.MONTH, -1);
            Utils.resetCalendarTime(today);
            startDate = today.getTime();
        }

        // The description container starts hidden.
        rootView.findViewById(R.id.container).setVisibility(View.GONE);

        loadData();

        return rootView;
    }

    protected void addDescriptionItem(ViewGroup descriptionContainer, String name, String value) {
        // Plain line: no underline and no click handling.
        addDescriptionItem(descriptionContainer, name, value, false, null);
    }

    protected void addDescriptionItem(ViewGroup descriptionContainer, String name, String value,
                                      boolean isLink, View.OnClickListener clickListener) {

        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.product_description_item,
                descriptionContainer, false);

        final SpannableStringBuilder text = new SpannableStringBuilder();
        final TextView descriptionView = (TextView) convertView.findViewById(R.id.value);
        text.append(name);

        // With a null value only the name is shown; otherwise the black span covers the value
        // after the space, so name "Rate" and value "5%" give "Rate 5%" with indices 5 to 7
        // coloured.
        if (value != null) {
            text.append(" ");
            text.append(value);
            text.setSpan(new ForegroundColorSpan(Color.BLACK), name.length() + 1, name.length() + value.length() + 1, 0);
        }
        descriptionView.setText(text, TextView.BufferType.SPANNABLE);

        if (isLink) {
            descriptionView.setPaintFlags(descriptionView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        if (clickListener != null) {
            descriptionView.setOnClickListener(clickListener);
            descriptionView.setClickable(true);
        }

        descriptionContainer.addView(convertView);
    }

    @Override
    protected ClDeposit initProduct() {

        if (getArguments() != null) {
            String productId = getArguments().getString("_id");
            // The id is looked up among the deposits through getMainSys; without arguments no
            // lookup happens and null is returned.
            return getMainSys().findDepositbyId(productId);
        }
        return null;
    }

    protected void updateView(List<ClCardVypiska> vypiskas) {

        // The list fragment is replaced only when a deposit is known; commitAllowingStateLoss lets
        // the replacement run even after the state is saved, at the cost that it may be lost on
        // restore.
        if (getProduct() != null) {

            Fragment fragment = FragmentVypiskaList.newInstance(getProduct().getId(),
                    vypiskas, getType());
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.vypiska_fragment_container,
                            fragment, "vypiska_list")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void loadData() {
        long startTime = startDate.getTime();
        long endTime = endDate.getTime();
        // The cache counts only if it exists and the deposit's stored from and end times equal the
        // selected period to the millisecond.
        if (getProduct().getArrDepositVypiska() == null
                || getProduct().getDtFromD() != startTime || getProduct().getDtEndD() != endTime) {
            // 4 is the same statement type that getType returns.
            mListener.onGetProductVypiska(getProduct().getId(), 4, startDate, endDate, true);
        } else {
            onDataLoad(getProduct().getArrDepositVypiska());
        }
    }

    public int getType() {
        return 4;
    }

    public String getNumber() {
        return getProduct().getId();
    }

    @Override
    public boolean hasPeriodLimit() {
        return false;
    }

    @Override
    public void onDataLoad(List<ClCardVypiska> arrVypiska) {
        // Sorting happens before the list fragment gets the data, so the child receives it in
        // sorted order.
        sort(arrVypiska);
        updateView(arrVypiska);
        updateCaptionView();
    }
}
