/*
 * Lists news items by date and title and tracks which have been read. Read state is a boolean
 * stored in SharedPreferences under "news_" plus the item id. The adapter is the click listener
 * for every row, and the position saved in each row's tag tells onClick which item was tapped. A
 * tap marks the item read, redraws that row in the read color, and asks the fragment listener to
 * open the item by id.
 */
package com.pelvolin.solutionbank.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.interfaces.OnFragmentListener;
import com.pelvolin.solutionbank.units.News;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> implements View.OnClickListener {
    private ArrayList<News> news;
    private OnFragmentListener mListener;
    private SharedPreferences sharedPreferences;

    public NewsAdapter(ArrayList<News> news, OnFragmentListener listener, SharedPreferences sharedPreferences) {
        this.news = news;
        mListener = listener;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Gets the shared click listener at construction, so every row reports taps to the adapter.
     */
    static class NewsHolder extends RecyclerView.ViewHolder {
        TextView vDescription;
        TextView vDate;

        protected View view;
        protected View layout;

        NewsHolder(View v, View.OnClickListener listener) {
            super(v);
            view = v;
            v.setOnClickListener(listener);
            vDate = (TextView) v.findViewById(R.id.tvDate);
            vDescription = (TextView) v.findViewById(R.id.tvDescription);
        }
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.news_item, parent, false);
        NewsHolder vh = new NewsHolder(v, this);
        return vh;
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        News n = news.get(position);
        holder.vDate.setText(n.getFormattedDate());
        // onClick reads this position back from the tag, so it must be refreshed on each bind.
        holder.view.setTag(position);
        holder.vDescription.setText(n.getTitle());
        int readColor = ContextCompat.getColor(holder.vDescription.getContext(), R.color.secondary_text_color);
        // Only the presence of the key matters, so any stored value marks the item as read.
        holder.vDescription.setTextColor(sharedPreferences.contains("news_" + n.getId())
                ? readColor : ContextCompat.getColor(holder.vDescription.getContext(), R.color.newsTextColor));
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        News n = news.get(position);
        sharedPreferences.edit().putBoolean("news_" + n.getId(), true).apply();
        notifyItemChanged(position);
        // Passes -1 as a byte together with the item id to the fragment listener.
        mListener.onNextFragment((byte) -1, n.getId());
    }
}
