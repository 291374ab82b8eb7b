/*
 * Bottom sheet fragment that lists BSDItem entries under an optional title and reports the chosen
 * item. newInstance packs the title, items and divider flag into the arguments. setupDialog then
 * inflates the content, hooks the hide callback, sets up the title and list and attaches the
 * adapter. setAdapter must run after the arguments exist and before setupDialog, because it reads
 * the items from the arguments and setupDialog attaches whatever adapter is stored. Every click
 * ends in dismissal, and both cancel and dismiss report onCancel to the listener.
 */
package com.pelvolin.solutionbank.controls;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.BSDBaseAdapter;
import com.pelvolin.solutionbank.units.BSDItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private static final String ARG_BSD_TITLE = "bsd_title";
    private static final String ARG_BSD_ITEMS = "bsd_items";
    private static final String ARG_HAS_TITLE_DIVIDER = "arg_has_|title_divider";
    private RecyclerView mItemsLstView;
    /**
     * Hiding the sheet by dragging also dismisses the fragment, so it does not linger without a
     * visible sheet.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissAllowingStateLoss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    private BSDItem[] mItems;
    private BSDListener mListener;
    private BSDBaseAdapter mAdapter;


    public static BottomSheetDialog newInstance(String title, BSDItem[] items, boolean hasTitleDivider) {
        final BottomSheetDialog fragment = new BottomSheetDialog();
        final Bundle arg = new Bundle();

        arg.putString(ARG_BSD_TITLE, title);
        arg.putParcelableArray(ARG_BSD_ITEMS, items);
        arg.putBoolean(ARG_HAS_TITLE_DIVIDER, hasTitleDivider);

        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bsd_content_view, null);
        dialog.setContentView(contentView);
        // The inflated content's parent is the bottom sheet container inside a CoordinatorLayout,
        // and that container's layout params hold its BottomSheetBehavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        mItemsLstView = (RecyclerView) contentView.findViewById(R.id.lstInfo);
        mItemsLstView.setHasFixedSize(true);
        mItemsLstView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Without arguments the title keeps its layout defaults and no click handlers are set
        // here.
        if (getArguments() != null) {
            Bundle args = getArguments();
            TextView textView = (TextView) contentView.findViewById(R.id.tv_title);
            textView.setOnClickListener(this);

            String initString = args.getString(ARG_BSD_TITLE);
            boolean hasDividerTitle = args.getBoolean(ARG_HAS_TITLE_DIVIDER, false);
            View titleDivider = contentView.findViewById(R.id.title_divider);
            // The divider is shown only when there is a title and the flag asks for it.
            if (initString != null) {
                textView.setText(initString);
                textView.setVisibility(View.VISIBLE);
                if (hasDividerTitle) {
                    titleDivider.setVisibility(View.VISIBLE);
                } else {
                    titleDivider.setVisibility(View.GONE);
                }
            } else {
                textView.setVisibility(View.GONE);
                titleDivider.setVisibility(View.GONE);
            }
            mItemsLstView.setOnClickListener(this);
        }

        // mAdapter is null when setAdapter was not called, which leaves the list empty.
        mItemsLstView.setAdapter(mAdapter);
    }

    public void setAdapter(BSDBaseAdapter adapter) {
        mAdapter = adapter;

        mAdapter.setItems(getItems());
        // Item clicks from the adapter come back to onClick below.
        mAdapter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(mListener != null) {
            if(v.getTag() != null){
                // The tag must be a Long item id; a tag that matches no item passes null to the
                // listener. Views without a tag only dismiss.
                mListener.onItemClicked(getItemById((long)v.getTag()));
            }
        }
        dismissAllowingStateLoss();
    }

    /**
     * Linear search that returns the first item with the id, or null.
     */
    private BSDItem getItemById(long id) {
        BSDItem[] items = getItems();
        for (BSDItem item : items) {
            if (item.getItemId() == id)
                return item;
        }
        return null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null; // completely remove the listener
    }

    /**
     * The items are cached on first use and need the arguments that newInstance sets.
     */
    public BSDItem[] getItems() {
        if (mItems == null)
            mItems = (BSDItem[]) getArguments().getParcelableArray(ARG_BSD_ITEMS);
        return mItems;
    }

    public void setListener(BSDListener listener) {
        mListener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if(mListener != null)
            mListener.onCancel();
    }

    /**
     * A cancel also leads to a dismiss, so the listener can hear onCancel twice, and an item click
     * followed by dismissal also ends in onCancel.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(mListener != null)
            mListener.onCancel();
    }


    public interface BSDListener {
        void onItemClicked(BSDItem item);

        void onCancel();
    }
}
