/*
 * Detail screen for one credit statement operation. It reuses the deposit statement detail screen
 * and changes only how its item is loaded, the number shown, the caption and the shared text.
 * newInstance packs the operation and credit id into arguments, and initItem reads them back,
 * looking the credit up through getMainSys. shareResult builds a title and a multi-line body and
 * hands both to Utils.sendTextDt.
 */
package com.pelvolin.solutionbank.fragments_credits;

import android.os.Bundle;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.ClShetVypiska;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositVypiskaDetail;
import com.pelvolin.solutionbank.utils.Utils;

public class FragmentCreditVypiskaDetail extends FragmentDepositVypiskaDetail {

    /**
     * The keys "report" and "card_id" must match those read in initItem; cardId here carries the
     * credit id.
     */
    public static FragmentCreditVypiskaDetail newInstance(String cardId, ClShetVypiska clCardVypiskaDetail) {
        FragmentCreditVypiskaDetail ret = new FragmentCreditVypiskaDetail();
        Bundle b = new Bundle();
        b.putParcelable("report", clCardVypiskaDetail);
        b.putString("card_id", cardId);
        ret.setArguments(b);
        ret.title = R.string.Navigation_tr_detail;
        return ret;
    }

    private ClCredit credit;

    @Override
    protected void initItem(Bundle b) {
        // getNumber relies on this lookup finding the credit for the stored id.
        credit = getMainSys().findCreditbyId(b.getString("card_id"));
        super.clCardVypiska = b.getParcelable("report");
    }

    @Override
    public String getNumber() {
        return credit.getId();
    }

    @Override
    protected void initView() {
        super.initView();
        captionView.setText(R.string.credit_detail_caption);
    }

    @Override
    protected void shareResult() {
        // builder is a StringBuilder inherited from the superclass. It is cleared before the title
        // and again before the body so neither picks up earlier text; the title reads as app name,
        // ". ", caption, ".".
        builder.setLength(0);
        builder.append(getString(R.string.app_name)).append(". ");
        builder.append(caption).append(".");
        String title = builder.toString();
        builder.setLength(0);
        builder.append(caption).append("\n");
        builder.append(getString(R.string.credit_account_caption)).append("\n");
        builder.append(getNumber()).append("\n");
        builder.append(getString(R.string.operation_date_caption)).append("\n").append(
                shortDateFormat.format(getDate())).append("\n");
        // The original amount lines are written only when the operation has one; every other
        // section is always present.
        if (hasOriginalAmount()) {
            builder.append(getString(R.string.amount_original_caption)).append("\n").append(
                    getFormatAmount(getOriginalAmount(), getOriginalCurrency())).append("\n");
        }

        builder.append(getString(R.string.deposit_transaction_description_caption)).append("\n").append(
                getDescription());
        Utils.sendTextDt(getActivity(), builder.toString(), title);
    }
}
