/*
 * Turns deposit description records into rich-text rows, each rendered as a bold "name: " label
 * followed by the value. Rows use `deposit_detail_item`. The `Context` constructor builds the
 * items with `generateBindableItems` and passes no navigation listener, so its rows have no click
 * handling.
 */
package com.pelvolin.solutionbank.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.depo.ClDepoDescr;
import com.pelvolin.solutionbank.interfaces.ViewNavigationListener;
import com.pelvolin.solutionbank.units.BindableItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DepositDetailAdapter extends BindableRVAdapter<BindableItem> {

    /**
     * Descriptions with this code are left out of the generated rows.
     */
    private static final String CODE_DEPOSIT_PERIOD_TYPE = "28808";

    public DepositDetailAdapter(List<BindableItem> items, ViewNavigationListener<BindableItem> listener) {
        super(items, listener);
    }

    public DepositDetailAdapter(Context context, List<ClDepoDescr> srcItems) {
        this(generateBindableItems(context, srcItems), null);
    }

    @SuppressWarnings("deprecation")
    public static List<BindableItem> generateBindableItems(Context context, List<ClDepoDescr> srcItems) {
        List<BindableItem> resultList = new ArrayList<>();

        // Ids are counted only over kept items. For example, three records with the middle one
        // skipped get ids 0 and 1.
        long idsCount = 0;
        // `getDescriptionCode` must be non-null here, because `equalsIgnoreCase` is called on it.
        for (ClDepoDescr item : srcItems)
            if (!item.getDescriptionCode().equalsIgnoreCase(CODE_DEPOSIT_PERIOD_TYPE)) {
                // `Locale.ROOT` keeps formatting independent of the device locale. For example,
                // name "Rate" and value "5%" become "<b>Rate: </b>5%".
                String source = String.format(
                        Locale.ROOT,
                        "<b>%s: </b>%s",
                        item.getDescriptionName(),
                        item.getDescriptionValue()
                );
                // The single-argument `fromHtml` is the only form before API 24. From API 24 on,
                // legacy mode is asked for explicitly.
                Spanned spanned = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                        ? Html.fromHtml(source)
                        : Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
                resultList.add(
                        new BindableItem(
                                idsCount++,
                                spanned,
                                null,
                                -1
                        )
                );
            }

        return resultList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.deposit_detail_item;
    }
}
