/*
 * Draws a thin divider after each visible list item. getItemOffsets reserves size pixels below
 * each item (vertical) or to its right (horizontal). onDraw paints a rectangle with the shared
 * paint into exactly that gap, so both use the same orientation and size.
 */
package com.pelvolin.solutionbank.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One-pixel line between list items, in the theme's divider colour or the colour given.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int orientation;
    private final Paint paint = new Paint();
    private final int size;

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, themeDividerColor(context));
    }

    public DividerItemDecoration(Context context, int orientation, int color) {
        this.orientation = orientation;
        paint.setColor(color);
        // The thickness is one density unit rounded to whole pixels and never below 1: density
        // 2.75 gives 3, and density 0.75 gives 1.
        size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    private static int themeDividerColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorForeground});
        int color = a.getColor(0, 0xff000000);
        a.recycle();
        // The theme's foreground colour keeps its RGB while its alpha becomes 0x1f, about 12%
        // opacity; a theme without the attribute yields black at that alpha.
        return (color & 0x00ffffff) | 0x1f000000;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) outRect.set(0, 0, 0, size);
        else outRect.set(0, 0, size, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == VERTICAL) {
                // The line spans the list's width inside its horizontal padding and runs from the
                // child's bottom edge down by size.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
