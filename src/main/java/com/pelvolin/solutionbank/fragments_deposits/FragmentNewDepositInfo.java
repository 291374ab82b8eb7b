/*
 * Builds the information screen for a deposit product from the arguments set in newInstance: the
 * product name, a list of bold-labelled description lines and a rate table. Description entries
 * whose code matches CODE_DEPOSIT_PERIOD_TYPE, ignoring case, are left out. Each percent row adds
 * an optional period header followed by one line per amount column. The first percent row gets a
 * one-dp padding on its top lines. The currency code from the arguments names the currency used to
 * format amounts.
 */
package com.pelvolin.solutionbank.fragments_deposits;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.depo.ClDepoDescr;
import com.pelvolin.solutionbank.classes.depo.ClDepoPercentCol;
import com.pelvolin.solutionbank.classes.depo.ClDepoPercentRow;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;

public class FragmentNewDepositInfo extends FragmentBase {

    private static final String ARG_DEPOSIT_DESCRIPTION = "deposit_description";
    private static final String ARG_DEPOSIT_PERCENTS = "percents";
    private static final String ARG_NAME = "name";
    private static final String ARG_CURRENCY = "currency";
    /**
     * Description code whose entry is skipped when the description list is built.
     */
    private static final String CODE_DEPOSIT_PERIOD_TYPE = "28808";

    private ViewGroup container;
    private ViewGroup tableContainer;

    /**
     * Packs the lists, name and currency into the arguments and sets the screen title and header
     * image before returning.
     */
    public static FragmentBase newInstance(ArrayList<ClDepoPercentRow> percentRows,
                                           String name, ArrayList<ClDepoDescr> descriptionList, int currency) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ARG_DEPOSIT_DESCRIPTION, descriptionList);
        bundle.putParcelableArrayList(ARG_DEPOSIT_PERCENTS, percentRows);
        bundle.putString(ARG_NAME, name);
        bundle.putInt(ARG_CURRENCY, currency);
        Fragment fragment = new FragmentNewDepositInfo();
        fragment.setArguments(bundle);
        FragmentNewDepositInfo fragmentDescription = ((FragmentNewDepositInfo) fragment);
        fragmentDescription.setTitle(R.string.deposit_info_title);
        fragmentDescription.setImgId(R.drawable.depo_bar_icon_cover);
        return fragmentDescription;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_depo_info, container, false);
        this.container = view.findViewById(R.id.container);
        tableContainer = view.findViewById(R.id.table_container);
        ((TextView) view.findViewById(R.id.card2TypeTxt)).setText(getArguments().getString(ARG_NAME));
        ArrayList<ClDepoDescr> clDepoDescrs = getArguments().getParcelableArrayList(ARG_DEPOSIT_DESCRIPTION);
        // A missing description list adds no description lines.
        if (clDepoDescrs != null) {
            for (ClDepoDescr item : clDepoDescrs) {
                if (!item.getDescriptionCode().equalsIgnoreCase(CODE_DEPOSIT_PERIOD_TYPE)) {
                    addDescriptionItem(this.container, item.getDescriptionName(),
                            item.getDescriptionValue());
                }
            }
        }

        ArrayList<ClDepoPercentRow> arrPercentRow = getArguments().getParcelableArrayList(ARG_DEPOSIT_PERCENTS);
        if (arrPercentRow != null) {
            // Only the first percent row is passed as first, so only that row gets the extra
            // padding.
            boolean isFirst = true;
            for (ClDepoPercentRow percentRow : arrPercentRow) {
                addTableRow(tableContainer, percentRow, isFirst);
                isFirst = false;
            }
        }

        return view;
    }

    protected void addDescriptionItem(ViewGroup descriptionContainer, String name, String value) {
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.product_description_item,
                descriptionContainer, false);
        SpannableStringBuilder text = new SpannableStringBuilder();
        TextView descriptionView = convertView.findViewById(R.id.value);
        descriptionView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack));
        text.append(name);
        text.append(": ");
        text.append(value);
        // The bold span covers the name plus the colon; for the name "Term" it spans indices 0 to
        // 5, that is "Term:", leaving the space and the value plain.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        descriptionView.setText(text, TextView.BufferType.SPANNABLE);
        descriptionContainer.addView(convertView);
    }

    protected void addTableRow(ViewGroup container, ClDepoPercentRow percentRow, boolean isFirst) {
        // A header is drawn only when the row has a period bound; a row with both bounds zero adds
        // just its amount lines.
        if (percentRow.getTill() !=0 || percentRow.getFrom()!=0){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.deposit_table_row,
                container, false);
            TextView period = view.findViewById(R.id.header);
            if (isFirst) {
                int onedp = getResources().getDimensionPixelSize(R.dimen.onedp);
                view.setPadding(onedp, onedp, onedp, onedp);
            }
            if (percentRow.getTill() ==0 ){
                // A zero till means an open-ended period, shown with the single-bound header; a
                // from of 1 is shown as 0 in both header forms.
                String string= getString(R.string.period_header1, percentRow.getFrom()==1?0:percentRow.getFrom());
                period.setText(string);

            } else {
                String string =getString(R.string.period_header2, percentRow.getFrom()==1?0:percentRow.getFrom(), percentRow.getTill());
                period.setText(string);
            }
            container.addView(view);
        }
        // enumCurrency maps the stored code to a constant whose name is passed to
        // Utils.formatCurrency for every amount in the row.
        String curr = enumCurrency.valueOf(getArguments().getInt(ARG_CURRENCY)).name();
        for (ClDepoPercentCol percentCol : percentRow.getArrPercentCols()) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.deposit_table_row2,
                    container, false);
            TextView amount = view.findViewById(R.id.amount);
            TextView percent = view.findViewById(com.google.android.material.R.id.percent);
            amount.setText(getString(R.string.amount_row1, Utils.formatCurrency(percentCol.getFrom(),curr)));
            String value = String.valueOf(percentCol.getValue());
            // Trims a zero fraction: 5.0 becomes "5", while 5.25 keeps its form because its
            // fraction is not "0" and the part from its second digit on is "5", not "0".
            if (value.contains(".")){
                value = value.substring(value.indexOf('.')+1).length()<3?
                        value.substring(value.indexOf('.')+1).equals("0")?value.substring(0, value.indexOf('.'))
                        :value.substring(value.indexOf('.')+2).equals("0")?
                        value.substring(0, value.indexOf(value.charAt(49))):value
                        :"";
            }
            percent.setText(getString(R.string.percent_row,value));
            // When the first row has no header, its amount lines are the top lines, so each of
            // them takes the padding instead.
            if (isFirst && percentRow.getTill() ==0 && percentRow.getFrom()==0) {
                int onedp = getResources().getDimensionPixelSize(R.dimen.onedp);
                view.setPadding(onedp, onedp, onedp, onedp);
            }
            container.addView(view);
        }

    }

}
