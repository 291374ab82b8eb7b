/*
 * Category filter dialog for the map screen. It shows one switch per category and records which
 * switches differ from each category's stored selection. The stored selections change only when
 * Apply is pressed. Toggle events arrive in onCheckedChanged, which adds or drops the category key
 * in the pending-change list and refreshes the Reset button. Apply refuses to leave every checked
 * switch off, then flips the changed items and hands the list to the host MapActivity. Reset turns
 * all checked-off switches back on.
 */
package com.pelvolin.solutionbank.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.MapActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.CategoryFilterAdapter;
import com.pelvolin.solutionbank.classes.card_features.CategoryFilterItem;
import com.pelvolin.solutionbank.utils.DialogManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DlgCategoryFilter extends DialogFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private final static String ARG_CATEGORIES = "_arg_Categories";

    private RecyclerView mCategoriesView;
    private CategoryFilterAdapter mAdapter;
    private View mResetButton;

    private List<CategoryFilterItem> mCategories;
    private List<String> mChanges;

    /**
     * The cast requires the caller to pass an ArrayList, because Bundle only stores ArrayList
     * instances.
     */
    public static DlgCategoryFilter newInstance(List<CategoryFilterItem> categories) {
        DlgCategoryFilter fragment = new DlgCategoryFilter();

        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_CATEGORIES, (ArrayList<? extends Parcelable>) categories);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppCompatAlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A transparent window background lets the layout draw its own shape instead of the
        // default dialog frame.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View root = inflater.inflate(R.layout.dlg_category_filter, container, false);

        mCategoriesView = root.findViewById(R.id.rv_categories);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        mCategoriesView.setLayoutManager(layoutManager);
        // The adapter receives this fragment as its listener, so switch changes come back through
        // onCheckedChanged.
        mAdapter = new CategoryFilterAdapter(getCategories(), this);
        mCategoriesView.setAdapter(mAdapter);

        mResetButton = root.findViewById(R.id.button_reset);
        mResetButton.setOnClickListener(this);
        View mApplyButton = root.findViewById(R.id.button_apply);
        mApplyButton.setOnClickListener(this);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, when both the adapter and the reset button exist, so the
        // initial button state reflects the adapter's flags.
        updateResetBtnState();
    }

    /**
     * Reads the list from the arguments once and caches it, so the setSelected calls in Apply
     * change the same objects that are passed to the host.
     */
    private List<CategoryFilterItem> getCategories() {
        if (mCategories == null) {
            mCategories = getArguments().getParcelableArrayList(ARG_CATEGORIES);
        }

        return mCategories;
    }

    /**
     * The switch tag holds the category key. A switch that now differs from the stored selection
     * adds its key to the pending changes; switching it back removes the key. For example,
     * selected → off adds the key, and off → on removes it again.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String key = (String)buttonView.getTag();
        for (CategoryFilterItem item: getCategories()) {
            if (!item.getKey().equals(key)) continue;
            if (item.isSelected() != isChecked) getChanges().add(key);
            else getChanges().remove(key);

            updateResetBtnState();
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_apply:

                // With no pending changes, Apply just closes the dialog.
                if (!getChanges().isEmpty()) {
                    int count = mCategoriesView.getChildCount();
                    boolean haveCheckedItem = false;
                    // Checks holders at adapter positions 0 up to the number of attached child
                    // views; if none is checked, a warning is shown and the dialog stays open.
                    for(int index = 0; index < count; ++index) {
                        CategoryFilterAdapter.CategoryHolder holder =
                                (CategoryFilterAdapter.CategoryHolder) mCategoriesView.findViewHolderForAdapterPosition(index);
                        if (holder.getSwitcher().isChecked()) {
                            haveCheckedItem = true;
                            break;
                        }
                    }
                    if (!haveCheckedItem) {
                        DialogManager.showAlertMessage(getActivity(), R.string.category_filter_empty);
                        return;
                    }
                    // Each pending key flips the stored selection of its category, so categories
                    // whose switch was toggled back are never flipped.
                    for (String key: getChanges()) {
                        for (CategoryFilterItem item: getCategories()) {
                            if (item.getKey().equals(key)) item.setSelected(!item.isSelected());
                        }
                    }

                    ((MapActivity)getActivity()).applyCategories(getCategories());
                }
                dismiss();
                break;
            case R.id.button_reset:
            {
                // Turns on every switch whose holder falls within the attached-child count;
                // switches already on are left alone.
                int count = mCategoriesView.getChildCount();
                if (count > 0) {
                    for (int i=0; i < count; ++i) {
                        CategoryFilterAdapter.CategoryHolder holder =
                                (CategoryFilterAdapter.CategoryHolder)mCategoriesView.findViewHolderForAdapterPosition(i);
                        if (!holder.getSwitcher().isChecked())
                            holder.getSwitcher().setChecked(true);
                    }
                }
            }
            break;
        }
    }

    /**
     * Reset is enabled only while at least one adapter flag is false, that is, while some category
     * is off.
     */
    private void updateResetBtnState() {
        boolean[] flags = mAdapter.getFlags();
        boolean enabled = false;
        for (boolean flag: flags) {
            if (!flag) {
                enabled = true;
                break;
            }
        }

        mResetButton.setEnabled(enabled);
    }

    /**
     * Created on first use, so onCheckedChanged and Apply always get a non-null list.
     */
    public List<String> getChanges() {
        if (mChanges == null) mChanges = new LinkedList<>();
        return mChanges;
    }
}
