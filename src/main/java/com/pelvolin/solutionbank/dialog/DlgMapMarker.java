/*
 * Marker list dialog for the map. It receives several map markers and an id through its arguments,
 * shows their count and lists them with MapBankItemsAdapter. Tapping a row passes the id and the
 * tapped marker to the RezultMapName delegate when one is set, then closes the dialog.
 */
package com.pelvolin.solutionbank.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.MapBankItemsAdapter;
import com.pelvolin.solutionbank.utils.MarkerOverlay;

import java.util.ArrayList;

public class DlgMapMarker extends DialogFragment implements AdapterView.OnItemClickListener {

    public static final String J_ARR = "jArr";
    public static final String M_ID = "_id";

    private ArrayList<MarkerOverlay> markerOverlays;

    private RezultMapName mDelegate;

    /**
     * The id is not shown in the list; it is only handed back with the chosen marker.
     */
    public static DlgMapMarker newInstance(ArrayList<MarkerOverlay> jsonMarkers, String id) {
        DlgMapMarker fragment = new DlgMapMarker();
        Bundle args = new Bundle();
        args.putParcelableArrayList(J_ARR, jsonMarkers);
        args.putString(M_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Assumes the fragment is shown as a dialog, because getDialog is dereferenced directly.
        // requestFeature has to run before the dialog content is set, which happens after
        // onCreateView returns.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dlg_map_marker, container, false);

        Bundle bundle = getArguments();
        if (bundle == null) {
            return view;
        }

        markerOverlays = bundle.getParcelableArrayList(J_ARR);

        TextView txtInfo = view.findViewById(R.id.txtInfoCount);
        // Shows the number of markers passed in.
        txtInfo.setText("Всего " + markerOverlays.size());

        ListView listView = view.findViewById(R.id.listView);
        listView.setAdapter(new MapBankItemsAdapter(getActivity(), markerOverlays));
        listView.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing delegate or missing arguments skips the callback, but the dialog is still
            // dismissed.
            if (mDelegate != null)
                mDelegate.setRezFromDlg(bundle.getString(M_ID), markerOverlays.get(position));
        }

        dismiss();
    }

    public interface RezultMapName {
        void setRezFromDlg(String id, MarkerOverlay jsonMarker);
    }
}
