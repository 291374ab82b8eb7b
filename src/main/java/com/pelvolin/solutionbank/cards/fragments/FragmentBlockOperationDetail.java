/*
 * Detail screen for a blocked card operation. It reuses the parent statement-detail layout, swaps
 * the commission row for the authorization code, and shares a text summary that includes that
 * code.
 */
package com.pelvolin.solutionbank.cards.fragments;

import android.os.Bundle;
import android.view.View;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.ClCardVypiska;
import com.pelvolin.solutionbank.utils.Utils;

public class FragmentBlockOperationDetail extends FragmentCardVypiskaDetail {

    /**
     * Passes the item and the card id under the keys report and card_id, and sets the title
     * directly on the inherited field.
     */
    public static FragmentCardVypiskaDetail newInstance(String id, ClCardVypiska item) {
        FragmentBlockOperationDetail fragment = new FragmentBlockOperationDetail();
        Bundle args = new Bundle();
        args.putParcelable("report", item);
        args.putString("card_id", id);
        fragment.setArguments(args);
        fragment.title = R.string.Navigation_tr_detail;
        return fragment;
    }

    @Override
    protected void initView(){
        // The original-sum row is reused to hold the authorization code, so both of its views are
        // forced visible.
        commissionCaption.setVisibility(View.GONE);
        commissionValue.setVisibility(View.GONE);
        originalSumTextView.setVisibility(View.VISIBLE);
        originalSumCaption.setVisibility(View.VISIBLE);
        originalSumTextView.setText(clCardVypiska.getAuthCode());
        originalSumCaption.setText(R.string.auth_code_caption);
        dateView.setText(simpleDateFormat.format(getDate()));
    }

    @Override
    protected void shareResult() {
        // The builder is a reused field, so it is cleared before each use. The subject is the app
        // name followed by the caption; the body is a series of caption-and-value lines.
        builder.setLength(0);
        builder.append(getString(R.string.app_name)).append(". ");
        builder.append(caption).append(".");
        String strSubj = builder.toString();

        builder.setLength(0);
        builder.append(caption).append("\n");
        builder.append(getString(R.string.account_caption)).append("\n");
        builder.append(getNumber()).append("\n");
        builder.append(getString(R.string.operation_date_caption)).append("\n").append(simpleDateFormat.format(getDate())).append("\n");
        builder.append(getString(R.string.amount_caption)).append("\n").append(getFormatAmount(getAmount(), getCurrency())).append("\n");
        builder.append(getString(R.string.auth_code_caption)).append("\n").append(clCardVypiska.getAuthCode()).append("\n");
        builder.append(getString(R.string.payment_description_caption)).append("\n").append(getDescription());
        String strMessage = builder.toString();
        Utils.sendTextDt(getActivity(), strMessage, strSubj);
    }

}
