/*
 * Reuses the parent statement adapter's row binding, passing -1 as its third constructor argument,
 * and then replaces each row's date text with the entry's operation date.
 */
package com.pelvolin.solutionbank.adapters;

import android.view.View;

import com.pelvolin.solutionbank.classes.ClCardVypiska;

import java.util.ArrayList;

public class CardBlockOperationVypiskaAdapter extends CardVypiskaAdapter {

    public CardBlockOperationVypiskaAdapter(ArrayList<ClCardVypiska> cardVypiskas, View.OnClickListener onClickListener) {
        super(cardVypiskas, onClickListener, -1);
    }

    @Override
    public void onBindViewHolder(MyBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ClCardVypiska v = cardVypiskas.get(position);
        // Runs after super, so this text replaces whatever the parent wrote into the date view.
        holder.date.setText(format.format(v.getOperationDate()));
    }
}
