/*
 * Shows a searchable list of name/value pairs and, when a row is tapped, writes the chosen value
 * into an EditText supplied by the caller and goes back. newInstance splits the map into two
 * parallel static lists, with names and values at matching indexes, and keeps the target EditText
 * in a static field, so it must run before the view is created. onCreateView hands both lists to
 * LookupAdapter, and the search menu narrows them as the query changes. The adapter reports taps
 * through onLookupItemClickListener.
 */
package com.pelvolin.solutionbank.fragments_payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.MainActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.LookupAdapter;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class FragmentLookup extends FragmentBase implements LookupAdapter.LookupClickListener {
    private MenuItem mSearchItem;

    public static final byte FRAGMENT_LOOKUP = 15;

    protected LinearLayoutManager mLayoutManager;
    protected RecyclerView mRecyclerView;
    LookupAdapter lookupAdapter;
    protected View noDataMessage;

    /**
     * Index i of this list and of arrayListValue describe the same entry, because newInstance
     * fills both from one map entry at a time; the order is the map's iteration order.
     */
    private static ArrayList<String> arrayListName; // имена тегов автозаполнения
    private static ArrayList<String> arrayListValue; // сами автозаполняемые значения
    private static EditText editTextL;

    /**
     * Rebuilt on every query change; these keep the same index pairing as the full lists.
     */
    private ArrayList<String> arrayListNameFiltered;
    private ArrayList<String> arrayListValueFiltered;

    public FragmentLookup() {

    }

    public static FragmentLookup newInstance(Map<String, String> hashMapLookup, String title, EditText editText) {
        FragmentLookup fragment = new FragmentLookup();

        arrayListName = new ArrayList<>();
        arrayListValue = new ArrayList<>();

        for (Map.Entry<String, String> entry : hashMapLookup.entrySet()) {
            arrayListValue.add(entry.getValue());
            arrayListName.add(entry.getKey());
        }

        editTextL = editText;

        try {
            // Keeps only the text after the first '$'. indexOf gives -1 when there is none, so
            // substring(0) leaves the title whole; for example, "Group$City" becomes "City". A
            // null title makes the call throw, and the catch sets the title unchanged.
            title = title.substring(title.indexOf("$") + 1);
            fragment.setTitleString(title);
        } catch (Exception e) {
            fragment.setTitleString(title);
        }

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_lookup, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(getActivity());
        noDataMessage = view.findViewById(R.id.not_found_message);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        mRecyclerView.setVisibility(View.VISIBLE);
        noDataMessage.setVisibility(View.GONE);

        // The adapter starts with the full, unfiltered lists.
        lookupAdapter = new LookupAdapter(arrayListName, arrayListValue, this);
        mRecyclerView.setAdapter(lookupAdapter);

        // Needed so that onCreateOptionsMenu is called and the search action appears.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onLookupItemClickListener(String value) {
        // Writes into the EditText captured by the last newInstance call, then leaves through the
        // back action so the previous screen shows the filled field.
        editTextL.setText(value);
        getActivity().onBackPressed();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.search_menu, menu);
        mSearchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) mSearchItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // On submit the search action view is collapsed; returning false lets SearchView
                // also run its default submit handling.
                if (((MainActivity) getActivity()).getSupportActionBar() != null)
                    ((MainActivity) getActivity()).getSupportActionBar().collapseActionView();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Matching is a case-insensitive substring test under Locale.ROOT against either
                // the name or its value; for example, the query "MIN" keeps an entry whose value
                // is "Minsk". An empty query restores the full lists instead of filtering.
                arrayListNameFiltered = new ArrayList<>();
                arrayListValueFiltered = new ArrayList<>();

                if (!s.isEmpty()) {

                    for (String n : arrayListName) {
                        int ind = arrayListName.indexOf(n);
                        if (n.toLowerCase(Locale.ROOT).contains(s.toLowerCase(Locale.ROOT))
                                || arrayListValue.get(ind).toLowerCase(Locale.ROOT).contains(s.toLowerCase(Locale.ROOT))) {
                            arrayListNameFiltered.add(arrayListName.get(ind));
                            arrayListValueFiltered.add(arrayListValue.get(ind));
                        }
                    }

                    lookupAdapter.updateData(arrayListNameFiltered, arrayListValueFiltered);
                    lookupAdapter.notifyDataSetChanged();
                } else {
                    lookupAdapter.updateData(arrayListName, arrayListValue);
                    lookupAdapter.notifyDataSetChanged();
                }

                return false;

            }
        });


        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search collapses it and hides the soft keyboard; returning false
                // keeps SearchView's default close behaviour.
                if (((MainActivity) getActivity()).getSupportActionBar() != null)
                    ((MainActivity) getActivity()).getSupportActionBar().collapseActionView();
                Utils.hideKeyboard((MainActivity) getActivity(), (Window) null);
                return false;
            }
        });

    }


}
