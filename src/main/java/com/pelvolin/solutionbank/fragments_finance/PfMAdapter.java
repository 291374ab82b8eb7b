/*
 * Lists personal-finance entries in a RecyclerView, drawing items whose type is 0 as section
 * headers and all others as entries. mData is the single backing list. A header's click appends
 * its child entries to the end of that list or removes them again, and reports expansion through
 * iGoToDetail. A header treats itself as expanded when the list is longer than the position of the
 * first type-0 item plus one. Amounts are shown in the adapter's currency when one is set,
 * otherwise in each entry's own currency.
 */
package com.pelvolin.solutionbank.fragments_finance;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClPfm;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.List;

public class PfMAdapter extends RecyclerView.Adapter<PfMAdapter.BasePFMViewHolder> {

    private List<ClPfm> mData;
    private iGoToDetail toDetail;
    private boolean select;

    /**
     * TYPE_SELECTED only differs from TYPE_ITEM as a view type; both inflate pfm_item and bind
     * through PfmItem.
     */
    private static final int TYPE_HEADER = 0, TYPE_ITEM = 1, TYPE_SELECTED = 2;

    /**
     * Both animators are static, so every adapter instance shares them. setTarget rebinds them to
     * whichever arrow was clicked last. They rotate over 500 ms: expand goes 180→90→0 and collapse
     * goes 0→90→180.
     */
    private static final Animator animExpand = ObjectAnimator.ofFloat(null, "rotation", 180f, 90f, 0f).setDuration(500);
    private static final Animator animCollapse = ObjectAnimator.ofFloat(null, "rotation", 0f, 90f, 180f).setDuration(500);
    private enumCurrency currency;

    public PfMAdapter(List<ClPfm> ls, enumCurrency currency, iGoToDetail to) {
        this(ls, currency, to, false);
    }

    public PfMAdapter(List<ClPfm> ls, enumCurrency currency, iGoToDetail to, boolean selection) {
        setArray(ls, selection);
        toDetail = to;
        this.currency = currency;
    }

    /**
     * Index of the first type-0 (header) item, or -1 if there is none.
     */
    private int getOthersPos() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getType() == 0) {
                return i;
            }
        }
        return -1;
    }

    private int getMajorSize() {
        // Counts items up to and including the first header. For example, [a, b, header] gives 3,
        // and with no header it gives 0.
        return getOthersPos() + 1;
    }

    @Override
    public BasePFMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pfm_section_header, parent, false);
            return new PfmSection(v);
        } else if (viewType == TYPE_SELECTED) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pfm_item, parent, false);
            return new PfmItem(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pfm_item, parent, false);
            return new PfmItem(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type is looked up per position, so a child entry appended after the header still
        // renders as an entry unless its own type is 0.
        if (getItemByPosition(position).getType() == 0) {
            return TYPE_HEADER;
        } else {
            return select ? TYPE_SELECTED : TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(BasePFMViewHolder holder, int position) {
        final ClPfm dataItem = getItemByPosition(position);
        holder.bind(dataItem);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Positions inside mData map directly to an item. Past the end, the position is taken as an
     * offset into the child list of the first item that has children. For example, with size 3 and
     * position 4, it returns child 1; it returns null if no item has children.
     */
    private ClPfm getItemByPosition(int position) {
        if (position < mData.size()) {
            return mData.get(position);
        } else {
            int large = -1;
            for (int i = 0; i < mData.size(); i++) {
                ClPfm top = mData.get(i);
                if (top.getPfmArrayList() != null && !top.getPfmArrayList().isEmpty()) {
                    large = i;
                    break;
                }
            }
            if (large < 0) return null;
            ClPfm parent = mData.get(large);
            return parent.getPfmArrayList().get(position - mData.size());
        }
    }

    /**
     * Replaces the backing list without copying it, so expanding and collapsing afterwards mutate
     * the caller's list.
     */
    public void setArray(List<ClPfm> ls, boolean selection) {
        mData = ls;
        select = selection;
        notifyDataSetChanged();
    }

    public enumCurrency getCurrency() {
        return currency;
    }

    public interface iGoToDetail {
        void onGoToDetail(int type, String Target2);

        void onSectionExpanded(int position);
    }

    public abstract static class BasePFMViewHolder extends RecyclerView.ViewHolder {
        public BasePFMViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(ClPfm item);
    }

    private class PfmSection extends BasePFMViewHolder {
        private View mChartColorView;
        private TextView mNameView;
        private TextView mAmountBYNView;
        private View sectionArrow;
        private boolean isExpanded = false;

        PfmSection(View itemView) {
            super(itemView);
            mChartColorView = itemView.findViewById(R.id.img_chart_color);
            mNameView = itemView.findViewById(R.id.tv_name);
            mAmountBYNView = itemView.findViewById(R.id.tv_amount_curr);
            sectionArrow = itemView.findViewById(R.id.img_indicator);
        }

        @Override
        public void bind(final ClPfm dataItem) {
            // When the adapter has no currency, the label comes from the item's currency code
            // converted through enumCurrency.valueOf.
            mNameView.setText(dataItem.getName());
            mAmountBYNView.setText(
                    Utils.formatCurrency(
                            dataItem.getAmount(),
                            getCurrency() != null ? getCurrency().name() : enumCurrency.valueOf(dataItem.getCurrency()).name()
                    )
            );
            if (dataItem.getColor() != 0) {
                mChartColorView.setBackgroundColor(dataItem.getColor());
                mChartColorView.setVisibility(View.VISIBLE);
            } else {
                mChartColorView.setVisibility(View.INVISIBLE);
            }
            // Expansion is recomputed on every bind from the list length. For example, [a, b,
            // header] has major size 3, so it is collapsed; after two children are appended the
            // size is 5, so it is expanded.
            isExpanded = getMajorSize() < mData.size();
            if (isExpanded) {
                // Bind sets rotationY, while the click animators change rotation, so both
                // properties can affect the arrow.
                sectionArrow.setRotationY(0);
            } else {
                sectionArrow.setRotationY(180);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isExpanded) {
                        animCollapse.setTarget(sectionArrow);
                        animCollapse.start();
                        // Removal uses List.remove(Object), so each child is matched by equals and
                        // only its first occurrence is dropped.
                        for (ClPfm pfm : dataItem.getPfmArrayList()) {
                            mData.remove(pfm);
                            notifyItemRemoved(mData.size());
                        }
                    } else {
                        animExpand.setTarget(sectionArrow);
                        animExpand.start();
                        for (ClPfm pfm : dataItem.getPfmArrayList()) {
                            // Children are always appended at the end of mData, not directly after
                            // the header.
                            mData.add(pfm);
                            notifyItemInserted(mData.size());
                        }
                        if (toDetail != null) {
                            // The listener receives the header's layout position only on expand,
                            // not on collapse.
                            toDetail.onSectionExpanded(getLayoutPosition());
                        }
                    }
                    // The local flag is flipped after the list change, so the next click takes the
                    // opposite branch.
                    isExpanded = !isExpanded;
                }
            });
        }

        public boolean isExpanded() {
            return isExpanded;
        }
    }

    private class PfmItem extends BasePFMViewHolder {
        private View mChartColorView;
        private TextView mNameView;
        private TextView mNumberView;
        private TextView mAmountCURView;
        private TextView mAmountBYNView;

        PfmItem(View itemView) {
            super(itemView);
            mChartColorView = itemView.findViewById(R.id.img_chart_color);
            mNameView = itemView.findViewById(R.id.tv_name);
            mNumberView = itemView.findViewById(R.id.tv_number);
            mAmountCURView = itemView.findViewById(R.id.tv_amount_curr);
            mAmountBYNView = itemView.findViewById(R.id.tv_amount_byn);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (toDetail != null) {
                        // The item is looked up at click time from the layout position, so it
                        // follows list changes made by expanding or collapsing. Items with a null
                        // id do nothing when clicked.
                        ClPfm pfm = getItemByPosition(getLayoutPosition());
                        if (pfm.getId() != null) {
                            toDetail.onGoToDetail(pfm.getType(), pfm.getId());
                        }
                    }
                }
            });
        }

        @Override
        public void bind(ClPfm dataItem) {
            mNameView.setText(dataItem.getName());
            if (!TextUtils.isEmpty(dataItem.getDopName())) {
                mNumberView.setText(dataItem.getDopName());
                mNumberView.setVisibility(View.VISIBLE);
            } else {
                mNumberView.setVisibility(View.GONE);
            }
            // An entry of type 1 with an amount of -1 blanks both amount lines.
            if (dataItem.getType() == 1 && dataItem.getAmount() == -1) {
                mAmountCURView.setText(" ");
                mAmountBYNView.setText(" ");
            } else {
                mAmountCURView.setText(
                        Utils.formatCurrency(
                                dataItem.getOri_amount(),
                                getCurrency() != null ? getCurrency().name() : enumCurrency.valueOf(dataItem.getCurrency()).name()
                        )
                );
                // The second line shows the converted amount in BYN only when the adapter has no
                // fixed currency and the entry is not already in BYN; otherwise it is blanked.
                if (getCurrency() == null && dataItem.getCurrency() != enumCurrency.BYN.getCode()) {
                    mAmountBYNView.setText(Utils.formatCurrency(dataItem.getAmount(), enumCurrency.BYN.name()));
                } else {
                    mAmountBYNView.setText(" ");
                }
            }
            if (dataItem.getColor() != 0) {
                mChartColorView.setBackgroundColor(dataItem.getColor());
                mChartColorView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the colour marker's space, so names stay
                // aligned across rows.
                mChartColorView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
