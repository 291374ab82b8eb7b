/*
 * Supplies view holders to `BSDBaseAdapter`. Rows use a fixed item layout given at construction.
 * When that id is 0, the view type itself is used as the layout resource id.
 */
package com.pelvolin.solutionbank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.solutionbank.R;

public class DefaultBSDAdapter extends BSDBaseAdapter<BSDBaseAdapter.BSDBaseViewHolder> {
    /**
     * 0 means no fixed layout, so layouts are chosen per view type.
     */
    private int mItemResId = 0;

    public DefaultBSDAdapter(int itemResId) {
        mItemResId = itemResId;
    }

    public DefaultBSDAdapter() {
        this(0);
    }

    @Override
    public BSDBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // With `mItemResId` 0, a view type of e.g. `R.layout.x` inflates that layout directly.
        View inflatedView = inflater.inflate(mItemResId != 0 ? mItemResId : viewType, parent, false);
        // Only on the per-type path, the title's compound drawables are removed. Each such layout
        // must contain `tv_bsd_title`.
        if (mItemResId == 0) {
            TextView titleView = inflatedView.findViewById(R.id.tv_bsd_title);
            titleView.setCompoundDrawables(null, null, null, null);
        }
        return new BSDBaseViewHolder(inflatedView);
    }
}
