/*
 * Shows the details of one new-deposit product: its name, a minimum-amount and rate table for the
 * chosen currency, and its description list. The deposit, currency code and index travel in the
 * arguments set by newInstance, and the deposit is unparcelled lazily. Only the first condition
 * whose currency equals the argument currency fills the table, using its first percent row. The
 * open button pops the back stack until the fragment tagged "page_main" is a FragmentNewDepoLst,
 * then asks it to open this product in the chosen currency.
 */
package com.pelvolin.solutionbank.fragments_deposits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.DepositDetailAdapter;
import com.pelvolin.solutionbank.classes.depo.ClDepoCondition;
import com.pelvolin.solutionbank.classes.depo.ClDepoMain;
import com.pelvolin.solutionbank.classes.depo.ClDepoPercentCol;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.enums.enumCurrency;

public class FragmentOpenDepositDetails extends FragmentBase {

    /**
     * Argument keys written by newInstance and read back in onCreateView and the lazy getters.
     */
    public static final String ARG_DEPOSIT = "_online_deposit";
    public static final String ARG_CURRENCY = "_currency_code";
    public static final String ARG_DEPOSIT_IDX = "_deposit_idx";

    private ClDepoMain deposit;
    private int depositIdx = -1;
    /**
     * Filled from the arguments only when the deposit has conditions; it is also the currency the
     * open button passes on.
     */
    private int currencyCode = 0;

    public static FragmentOpenDepositDetails newInstance(ClDepoMain deposit, int currencyCode, int depositIdx) {
        FragmentOpenDepositDetails fragment = new FragmentOpenDepositDetails();
        Bundle args = new Bundle();
        args.putParcelable(ARG_DEPOSIT, deposit);
        args.putInt(ARG_CURRENCY, currencyCode);
        args.putInt(ARG_DEPOSIT_IDX, depositIdx);
        fragment.setArguments(args);
        fragment.setImgId(R.drawable.depo_bar_icon_cover);
        fragment.setTitle(R.string.deposit_info_title);
        return fragment;
    }

    // Inflate the layout for this fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_open_deposit_details,
                container, false);
        ((TextView) rootView.findViewById(R.id.tv_productName)).setText(getDeposit().getProductName());
        LinearLayout tableContainer = rootView.findViewById(R.id.table_container);
        // With no conditions the table is hidden and the argument currency is not read.
        if (getDeposit().getArrPercentRow() == null || getDeposit().getArrPercentRow().isEmpty()) {
            tableContainer.setVisibility(View.GONE);
        } else {
            // -1 when there are no arguments or the currency key is absent.
            currencyCode = getArguments() != null ? getArguments().getInt(ARG_CURRENCY, -1) : -1;
            for (ClDepoCondition clDepoCondition : getDeposit().getArrPercentRow()) {
                if (clDepoCondition.getCurrency() == currencyCode) {
                    // Without rate columns in the first percent row, a single line shows the
                    // condition's minimum payment and hides the value column.
                    if (clDepoCondition.getClDepoRow().getArrPercentRow()==null
                            || clDepoCondition.getClDepoRow().getArrPercentRow().isEmpty()
                            || clDepoCondition.getClDepoRow().getArrPercentRow().get(0).getArrPercentCols().isEmpty()) {
                        View itemView = LayoutInflater.from(requireContext()).inflate(R.layout.table_row_pair_item,
                                    null,
                                    false);
                            String value = String.valueOf(clDepoCondition.getMinPayment());
                            // Drops a one-digit fraction: 1000.0 gives ".0", of length 2, and
                            // becomes "1000", while "1000.25" is left as it is.
                            String minSumm = value.contains(".") && value.substring(value.indexOf(".")).length() == 2 ?
                                    value.substring(0, value.length()-2) : value;
                            ((TextView) itemView.findViewById(R.id.row_name))
                                    .setText(getString(R.string.deposit_min_amount_mask,
                                            minSumm, enumCurrency.valueOf(clDepoCondition.getCurrency()).name()));
                            itemView.findViewById(R.id.row_value).setVisibility(View.GONE);
                            tableContainer.addView(itemView);
                    } else {
                        // One line per amount column of the first percent row, each labelled with
                        // that column's lower amount and the currency name.
                        for (ClDepoPercentCol depoPercentCol : clDepoCondition.getClDepoRow().getArrPercentRow().get(0).getArrPercentCols()) {
                            View itemView = LayoutInflater.from(requireContext()).inflate(R.layout.table_row_pair_item,
                                    null,
                                    false);
                            String value = String.valueOf(depoPercentCol.getFrom());
                            String minSumm = value.contains(".") && value.substring(value.indexOf(".")).length() == 2 ?
                                    value.substring(0, value.length()-2) : value;
                            ((TextView) itemView.findViewById(R.id.row_name))
                                    .setText(getString(R.string.deposit_min_amount_mask,
                                            minSumm, enumCurrency.valueOf(clDepoCondition.getCurrency()).name()));
                            double percent = depoPercentCol.getValue();
                            // A zero or negative rate hides the value column instead of showing a
                            // percentage.
                            if (percent > 0) {
                                value = String.valueOf(percent);
                                if (value.contains(".")) {
                                    // Same trimming as in the rate table: 7.0 becomes "7" and 7.5
                                    // stays "7.5".
                                    value = value.substring(value.indexOf('.') + 1).length() < 3 ?
                                            value.substring(value.indexOf('.') + 1).equals("0") ?
                                                    value.substring(0, value.indexOf('.'))
                                                    : value.substring(value.indexOf('.') + 2).equals("0") ?
                                                    value.substring(0, value.indexOf(value.charAt(49)))
                                                    : value
                                            : "";
                                }
                                ((TextView) itemView.findViewById(R.id.row_value)).setText(getString(R.string.percent_row, value));
                            } else {
                                itemView.findViewById(R.id.row_value).setVisibility(View.GONE);
                            }
                            tableContainer.addView(itemView);
                        }
                    }
                    // Only the first matching condition is used; if none matches, the table stays
                    // visible but empty.
                    break;
                }
            }
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_details);
        LinearLayoutManager lLayout = new LinearLayoutManager(getActivity());
        lLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lLayout);
        recyclerView.setAdapter(new DepositDetailAdapter(getActivity(), getDeposit().getArrDescr()));

        rootView.findViewById(R.id.button_open_deposit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getFragmentManager();
                Fragment fragment = null;
                // Each pass checks "page_main" before popping, so the loop stops as soon as the
                // list fragment is there or the back stack is empty.
                while (fragmentManager.getBackStackEntryCount()>0) {
                    fragment = fragmentManager.findFragmentByTag("page_main");
                    if (fragment instanceof FragmentNewDepoLst) {
                        break;
                    }
                    fragmentManager.popBackStackImmediate();
                }
                // If the list fragment was never found, including when the back stack was empty
                // from the start, the click does nothing.
                if (fragment instanceof FragmentNewDepoLst) {
                    ((FragmentNewDepoLst) fragment).openProduct(currencyCode, getDeposit().getProductCode());
                }
            }
        });

        return rootView;
    }

    /**
     * Unparcels the deposit on first use and caches it; the arguments must be present.
     */
    private ClDepoMain getDeposit() {
        if (deposit == null) {
            deposit = getArguments().getParcelable(ARG_DEPOSIT);
        }
        return deposit;
    }

    private int getDepositIndex() {
        if (depositIdx < 0) {
            depositIdx = getArguments().getInt(ARG_DEPOSIT_IDX);
        }
        return depositIdx;
    }


}
