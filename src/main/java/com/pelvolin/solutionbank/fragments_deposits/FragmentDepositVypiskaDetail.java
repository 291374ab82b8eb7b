/*
 * Shows the details of one deposit statement entry, reusing the card statement detail screen from
 * FragmentCardVypiskaDetail. newInstance packs the entry and the deposit id into arguments.
 * initItem reads them back and finds the deposit in the main system. fillContent sets the caption
 * by the sign of the amount and adds a row for each field that holds a value, while getNumber and
 * getDate supply the deposit id and the transaction date.
 */
package com.pelvolin.solutionbank.fragments_deposits;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.fragments.FragmentCardVypiskaDetail;
import com.pelvolin.solutionbank.classes.ClShetVypiska;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.utils.Utils;

import java.text.SimpleDateFormat;

public class FragmentDepositVypiskaDetail extends FragmentCardVypiskaDetail {

    private ClDeposit deposit;
    private ClShetVypiska clShetVypiska;
    /**
     * The day.month.year pattern is used for both dates, and DateFormat.format takes the long
     * millisecond values directly.
     */
    protected SimpleDateFormat simpleDateFormat = Utils.createNewSimpleDateFormat("dd.MM.yyyy", null);

    public static FragmentDepositVypiskaDetail newInstance(String sel, ClShetVypiska clCardVypiska){
        FragmentDepositVypiskaDetail fragmentCardVypiskaDetail = new FragmentDepositVypiskaDetail();
        Bundle bundle = new Bundle();
        // The keys "report" and "card_id" must match what initItem reads.
        bundle.putParcelable("report", clCardVypiska);
        bundle.putString("card_id", sel);
        fragmentCardVypiskaDetail.setArguments(bundle);
        fragmentCardVypiskaDetail.title = R.string.Navigation_tr_detail;
        return fragmentCardVypiskaDetail;
    }

    @Override
    protected void initItem(Bundle arg) {
        deposit = getMainSys().findDepositbyId(arg.getString("card_id"));
        // The same object goes into the inherited clCardVypiska and the typed clShetVypiska, so
        // base-class code and the deposit-specific getters see one record.
        clCardVypiska = clShetVypiska = (ClShetVypiska) arg.getParcelable("report");
    }

    @Override
    public String getNumber() {
        return deposit.getId();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void fillContent() {
        captionView = (TextView) view.findViewById(R.id.caption);
        // A negative amount picks operation_direction_1, and zero or positive picks the default
        // caption. For example, -25.0 gives the first and 25.0 the second.
        captionView.setText(clShetVypiska.getOperationAmount() < 0? R.string.operation_direction_1 : R.string.operation_direction_default);

        // Dates and a currency of 0 or less count as absent, and their rows are left out.
        if (clCardVypiska.getOperationDate() > 0) {
            addItems(R.string.operation_date_caption, simpleDateFormat.format(clCardVypiska.getOperationDate()));
        }

        if (clCardVypiska.getTransactionDate() > 0) {
            addItems(R.string.transaction_date_caption, simpleDateFormat.format(clCardVypiska.getTransactionDate()));
        }

        if (clCardVypiska.getOperationCurrency() > 0) {
            addItems(R.string.operation_sum, getFormatAmount(
                    clCardVypiska.getOperationAmount(),
                    clCardVypiska.getOperationCurrency()));
        }

        // -1 marks a missing balance; any other value, including 0, is shown.
        if (clShetVypiska.getAmountAfter() != -1d) {
            addItems(getString(R.string.amount_after_operation), Utils.formatCurrency(clShetVypiska.getAmountAfter()));
        }

        if (!TextUtils.isEmpty(clShetVypiska.getName())) {
            addItems(getString(R.string.payment_name), clShetVypiska.getName());
        }
    }

    @Override
    public long getDate() {
        return clCardVypiska.getTransactionDate();
    }
}
