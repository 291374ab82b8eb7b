/*
 * Builds DEFAULT_PIN_LENGTH fixed dots once in the constructor and never adds or removes any.
 * refresh repaints all of them from a count of digits entered.
 */
package com.pelvolin.solutionbank.controls;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of round dots, one per PIN digit; refresh(n) fills the first n.
 */
public class PinCodeRoundView extends LinearLayout {

    public static final int DEFAULT_PIN_LENGTH = 5;

    public PinCodeRoundView(Context context) {
        this(context, null);
    }

    public PinCodeRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Sizes are dp converted to pixels: at density 2.0, dots are 28px with 16px on each side,
        // so 32px of space separates neighbouring dots.
        int size = Math.round(14 * getResources().getDisplayMetrics().density);
        int margin = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < DEFAULT_PIN_LENGTH; i++) {
            View dot = new View(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            addView(dot, lp);
        }
        refresh(0);
    }

    /**
     * A new drawable is built per dot on each call. A count above the dot count fills every dot,
     * and zero or a negative count leaves all of them hollow.
     */
    public void refresh(int pinLength) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The border is the density rounded, but at least 1px: density 0.75 gives 1px, and 3.0
            // gives 3px.
            shape.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), 0xff2e7d32);
            shape.setColor(i < pinLength ? 0xff2e7d32 : 0x00000000);
            getChildAt(i).setBackground(shape);
        }
    }
}
