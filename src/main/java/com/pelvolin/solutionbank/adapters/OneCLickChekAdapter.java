/*
 * Shows a list of one-click payment checks as single text rows, each with a right-side icon chosen
 * by the check's error flag. The adapter handles every row tap itself, using the position saved in
 * the row tag to find the check. It forwards the check text, the error flag, the transaction id,
 * the amount, the currency and the system time to the fragment listener.
 */
package com.pelvolin.solutionbank.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCheckOneCLick;
import com.pelvolin.solutionbank.interfaces.OnFragmentListener;

import java.util.ArrayList;

public class OneCLickChekAdapter extends RecyclerView.Adapter<OneCLickChekAdapter.NewsHolder> implements View.OnClickListener {
    private ArrayList<ClCheckOneCLick> news;
    private OnFragmentListener mListener;
    private String sourceId;

    public OneCLickChekAdapter(ArrayList<ClCheckOneCLick> news, OnFragmentListener listener, String sourceId) {
        this.news = news;
        mListener = listener;
        this.sourceId = sourceId;
    }

    /**
     * The inflated root is cast to TextView, so the item layout's root must be a TextView.
     */
    static class NewsHolder extends RecyclerView.ViewHolder {
        protected TextView view;

        NewsHolder(View v, View.OnClickListener listener) {
            super(v);
            view = (TextView) v;
            view.setOnClickListener(listener);
        }
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.one_click_check_item, parent, false);
        NewsHolder vh = new NewsHolder(v, this);
        return vh;
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        ClCheckOneCLick n = news.get(position);
        holder.view.setTag(position);
        holder.view.setText(n.getName());
        // An error flag of false selects the fail icon and true selects the ok icon.
        holder.view.setCompoundDrawablesWithIntrinsicBounds(0, 0, !n.isbErr() ? R.drawable.ic_check_fail_cover : R.drawable.ic_check_ok_cover, 0);
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    @Override
    public void onClick(View v) {
        // Ignores taps on a row that has not been bound and so has no position tag.
        if(v.getTag() == null) return;
        int position = (int) v.getTag();
        ClCheckOneCLick n = news.get(position);
        // A non-empty sourceId replaces the check name as the first argument, so the name is
        // passed only when no source id was given.
        mListener.onNextFragment(TextUtils.isEmpty(sourceId) ? n.getName() : sourceId, n.getCheckText(), n.isbErr(), n.getTransactionId(), n.getAmount(), n.getCurrency(), n.getTimeSys());
    }
}
