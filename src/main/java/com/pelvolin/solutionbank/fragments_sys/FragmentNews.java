/*
 * Shows a vertical, divided list of News items. newInstance stores the list in the arguments and
 * sets the title and cover image. onCreateView then builds a RecyclerView with a linear layout
 * manager and a divider decoration, and hands the list to NewsAdapter together with mListener and
 * the preferences.
 */
package com.pelvolin.solutionbank.fragments_sys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.NewsAdapter;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.units.News;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;

import java.util.ArrayList;

public class FragmentNews extends FragmentBase {

    private static final String KEY_NEWS = "news";
    /**
     * The framework recreates fragments through this public no-argument constructor and restores
     * the list from the arguments.
     */
    public FragmentNews() {
        // Required empty public constructor
    }

    public static FragmentBase newInstance(ArrayList<News> arrListNews) {
        Bundle args = new Bundle();
        // The list travels in the arguments, so it survives recreation; onCreateView reads it back
        // under the same key.
        args.putParcelableArrayList(KEY_NEWS, arrListNews);

        FragmentNews fragment = new FragmentNews();
        fragment.setArguments(args);

        // Title and image are set on the new instance before it is attached; getTitle below
        // returns the same string resource.
        fragment.setTitle(R.string.news_title);
        fragment.setImgId(R.drawable.ic_news_cover);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Without arguments no adapter is set and the list stays empty.
        if (getArguments() != null) {
            ArrayList<News> news = getArguments().getParcelableArrayList(KEY_NEWS);
            // The adapter receives mListener and the preferences, so onCreateView must run while
            // this fragment is attached.
            recyclerView.setAdapter(new NewsAdapter(news, mListener, getPreferences()));
        }

        return view;
    }

    @Override
    public int getTitle() {
        return R.string.news_title;
    }

}
