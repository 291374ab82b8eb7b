/*
 * Lets a page hand out its CardView and a card id string.
 */
package com.pelvolin.solutionbank.interfaces;

import androidx.cardview.widget.CardView;

public interface CardViewPageFragment {
    CardView getCardView();
    String getCardId();
}
