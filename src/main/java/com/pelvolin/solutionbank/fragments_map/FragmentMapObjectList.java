/*
 * Lists PelvolinFilial entries in a vertical RecyclerView and narrows them by address text.
 * newInstance puts the list and an optional Location into the arguments, and onCreateView reads
 * them back and builds the adapter through createAdapter. The search callback onDataFiltered
 * reuses createAdapter to swap in a filtered list. Row clicks pass the filial tagged on the row to
 * MapActivity.goToMapObject.
 */
package com.pelvolin.solutionbank.fragments_map;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.MapActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.MapObjectAdapter;
import com.pelvolin.solutionbank.classes.card_features.CategoryFilterItem;
import com.pelvolin.solutionbank.interfaces.OnSearchListener;
import com.pelvolin.solutionbank.units.PelvolinFilial;

import java.util.ArrayList;
import java.util.List;

public class FragmentMapObjectList extends FragmentMapBase implements View.OnClickListener, OnSearchListener {

    private RecyclerView recyclerView;
    private MapObjectAdapter mapObjectAdapter;
    private Location location;
    private ArrayList<PelvolinFilial> filials;

    public FragmentMapObjectList() {
    }

    /**
     * With a null location no "location" key is written, so the location field stays null after
     * onCreateView.
     */
    public static FragmentMapObjectList newInstance(ArrayList<PelvolinFilial> filials, Location location) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("filials", filials);

        if (location != null) {
            args.putParcelable("location", location);
        }

        FragmentMapObjectList fragment = new FragmentMapObjectList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // These keys must match the ones written in newInstance.
        String FILIALS = "filials";
        if (getArguments().containsKey(FILIALS)) {
            filials = getArguments().getParcelableArrayList(FILIALS);
        }
        String LOCATION = "location";
        if (getArguments().containsKey(LOCATION)) {
            location = getArguments().getParcelable(LOCATION);
        }

        View view = inflater.inflate(R.layout.fragment_map_object_list, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layout);

        // With null filials no adapter is set and the list stays empty.
        createAdapter(filials);

        return view;
    }

    /**
     * The first non-null call builds the adapter with this fragment as its click listener, and
     * later calls hand the new list to setFilials. recyclerView must already be assigned, and null
     * input leaves the current adapter as it is.
     */
    private void createAdapter(ArrayList<PelvolinFilial> filials) {
        if (filials != null) {
            if (mapObjectAdapter == null) {
                mapObjectAdapter = new MapObjectAdapter(filials, this);
                recyclerView.setAdapter(mapObjectAdapter);
            } else {
                mapObjectAdapter.setFilials(filials);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only the location is saved here; the filial list comes back from the arguments when the
        // fragment is recreated.
        if (location != null) {
            savedInstanceState.putParcelable("location", location);
        }
    }

    /**
     * Each row view's tag must hold its PelvolinFilial, or this cast fails.
     */
    @Override
    public void onClick(View view) {
        ((MapActivity) getActivity()).goToMapObject((PelvolinFilial) view.getTag());
    }

    @Override
    public void onDataFiltered(String text) {
        // Before onCreateView assigns filials, every query is ignored.
        if (filials != null) {
            // An empty query puts the full list back.
            if (TextUtils.isEmpty(text)) {
                createAdapter(filials);
            } else {
                ArrayList<PelvolinFilial> filialLst = new ArrayList<>();
                // Both sides are lowercased, so the match ignores case: the query "Main" keeps a
                // filial whose address is "12 main st".
                text = text.toLowerCase();

                for (PelvolinFilial model : filials) {
                    if (model.getAddress().toLowerCase().contains(text)) {
                        filialLst.add(model);
                    }
                }

                createAdapter(filialLst);
            }
        }
    }

    @Override
    public void setCategories(List<CategoryFilterItem> categories) {
        //unused
    }

    @Override
    public long getMerchantId() {
        // Fixed 0, the same value FragmentPromoMap returns when it has no target merchant.
        return 0;
    }

    @Override
    public int getTitle() {
        return R.string.bank_on_map;
    }
}
