/*
 * Lists deposit products, getting each product and the chosen currency from an INewDepoAdapter
 * callback that also receives taps. The adapter itself stores only a count. Rows whose rate text
 * is empty are collapsed instead of removed, so positions stay aligned with the callback's
 * products. A tap on the details view calls productDetails, and a tap on the row calls
 * openProduct, each with the row's layout position.
 */
package com.pelvolin.solutionbank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.depo.ClDepoMain;
import com.pelvolin.solutionbank.classes.depo.ClDepoPercentCol;
import com.pelvolin.solutionbank.classes.depo.ClDepoPercentRow;
import com.pelvolin.solutionbank.interfaces.INewDepoAdapter;

public class NewDepoAdapter extends RecyclerView.Adapter<NewDepoAdapter.ShetViewHolder> {
    private int size;
    private INewDepoAdapter iNewDepoAdapter;

    public void setSize(int size) {
        this.size = size;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    public NewDepoAdapter(int size, INewDepoAdapter iNewDepoAdapter) {
        this.size = size;
        this.iNewDepoAdapter = iNewDepoAdapter;
    }

    /**
     * Click handlers are set once per holder and read the current position when tapped, so
     * recycling does not tie them to a stale product.
     */
    class ShetViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView txtDescription;
        TextView txtPercent;

        ShetViewHolder(View view) {
            super(view);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtDescription = (TextView) view.findViewById(R.id.txtDescription);
            txtPercent = (TextView) view.findViewById(R.id.tv_percent);
            view.findViewById(R.id.tv_details).setOnClickListener(v -> iNewDepoAdapter.productDetails(getLayoutPosition()));
            view.setOnClickListener(v -> {
                if (iNewDepoAdapter != null) {
                    iNewDepoAdapter.openProduct(getLayoutPosition());
                }
            });
        }

        /**
         * Hides a row by zeroing its layout size as well as setting GONE, so the collapsed item
         * takes no space in the list; showing it again restores WRAP_CONTENT height and
         * MATCH_PARENT width.
         */
        public void setVisibility(boolean visible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

    @Override
    public void onBindViewHolder(ShetViewHolder holder, int position) {
        ClDepoMain product = iNewDepoAdapter.getProduct(position);
        String percent = getPercentStr(product);
        // Hidden rows skip the text updates, so a recycled view may still hold an older product's
        // text while it is collapsed.
        if (percent == null || percent.isEmpty()) {
            holder.setVisibility(false);
        } else {
            holder.setVisibility(true);
            holder.txtPercent.setText(percent);
            holder.txtName.setText(product.getProductName());
            holder.txtDescription.setText(product.getDescr());
        }
    }

    @Override
    public ShetViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_depo_item, viewGroup, false);
        ShetViewHolder viewHolder = new ShetViewHolder(view);
        return viewHolder;
    }

    /**
     * Formats the first percent column of the first percent row for the product's condition in the
     * callback's currency; it returns null when there is no callback.
     */
    private String getPercentStr(ClDepoMain product) {
        if (iNewDepoAdapter != null) {
            String str = String.valueOf(((ClDepoPercentCol) ((ClDepoPercentRow) product.getConditionForCurrency(iNewDepoAdapter.getCurrency()).getClDepoRow().getArrPercentRow().get(0)).getArrPercentCols().get(0)).getValue());
            // Decimal values keep at most two fraction digits: "5.0" becomes "5%", "5.25" becomes
            // "5.25%", and "5.125" becomes an empty string so the row is hidden.
            if (str.contains(".")) {
                if (str.substring(str.indexOf('.') + 1).length() < 3) {
                    if (str.substring(str.indexOf('.') + 1).equals("0"))
                        str = str.substring(0, str.indexOf('.')) + "%";
                    else if (str.substring(str.indexOf('.') + 2).equals("0"))
                        str = str.substring(0, str.indexOf(str.charAt(49))) + "%";
                    else
                        str += "%";
                } else
                    str = "";
            } else {
                // A value with no decimal point just gets the sign, so "12" becomes "12%".
                str += "%";
            }
            return str;
        }

        return null;
    }
}
