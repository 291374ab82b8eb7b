/*
 * Makes a ViewPager take the height of its current page instead of filling the space it is
 * offered. Each measure pass first lets ViewPager measure normally, then measures the current
 * page's view with free height and measures again with that exact height; scrolling repeats this
 * so the height follows the page being shown. The adapter's instantiateItem must return a Fragment
 * whose view already exists.
 */
package com.pelvolin.solutionbank.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public class WrappingViewPager extends ViewPager {

    public WrappingViewPager(Context context){
        this(context, null);
    }

    public WrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures the child at the given width with unbounded height and turns the result into an
     * exact spec; a page that lays out to 480 px yields EXACTLY 480.
     */
    int getMeasureExactly(View child, int widthMeasureSpec){
        child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // This tests the height spec: when the height is capped (AT_MOST), the width passed on
        // below is pinned to the width the first pass measured.
        boolean wrapWidth = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;

        if (getChildAt(0) == null) {
            return;
        }

        int w = getMeasuredWidth();
        if (wrapWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, getMeasureExactly(((Fragment) this.getAdapter().instantiateItem(this, this.getCurrentItem())).getView(), widthMeasureSpec));
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        measure(widthMeasureSpec, getMeasureExactly(((Fragment) this.getAdapter().instantiateItem(this, this.getCurrentItem())).getView(), widthMeasureSpec));
    }
}
