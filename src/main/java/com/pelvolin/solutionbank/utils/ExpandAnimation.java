/*
 * View animation that changes a view's layout height linearly from a start height to an end height
 * as the animation runs.
 */
package com.pelvolin.solutionbank.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandAnimation extends Animation {

    private View view;
    private final int mStartHeight;
    private final int mDeltaHeight;

    public ExpandAnimation(View view, int startHeight, int endHeight) {
        mStartHeight = startHeight;
        // A negative delta, when endHeight is smaller, makes the same code collapse the view.
        mDeltaHeight = endHeight - startHeight;
        this.view = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // With start 100 and end 300 the delta is 200, so at interpolated time 0.5 the height is
        // 100 + 200 × 0.5 = 200; the cast to int drops fractions.
        layoutParams.height =(int) (mStartHeight + mDeltaHeight * interpolatedTime);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
