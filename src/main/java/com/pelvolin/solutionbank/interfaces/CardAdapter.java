/*
 * Exposes a count, the CardView at each position and a base elevation, plus a shared elevation
 * factor constant.
 */
package com.pelvolin.solutionbank.interfaces;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    float MAX_ELEVATION_FACTOR = 7.2f;

    int getCount();
    CardView getCardViewAt(int position);
    float getBaseElevation();
}
