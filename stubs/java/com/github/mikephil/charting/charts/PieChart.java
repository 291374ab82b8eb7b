// Stand-in for MPAndroidChart 3.0 (com.github.PhilJay:MPAndroidChart, not served by Maven Central): called members only.
// Holds the settings and data it is given; it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class PieChart extends View {
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private PieData mData;
    private Highlight[] mIndicesToHighlight;
    private OnChartValueSelectedListener mSelectionListener;
    private String mNoDataText;
    private boolean mUsePercentValues, mDrawHole, mDrawCenterText, mRotationEnabled, mHighlightPerTap, mDrawSlicesUnderHole;
    private int mHoleColor, mTransparentCircleColor, mTransparentCircleAlpha, mEntryLabelColor;
    private float mHoleRadius, mTransparentCircleRadius, mRotationAngle, mEntryLabelTextSize, mCenterTextSize, mDragDecelerationFrictionCoef;
    private final float[] mExtraOffsets = new float[4];

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNoDataText(String text) { mNoDataText = text; }
    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left; mExtraOffsets[1] = top; mExtraOffsets[2] = right; mExtraOffsets[3] = bottom;
    }
    public void setDragDecelerationFrictionCoef(float coef) { mDragDecelerationFrictionCoef = coef; }
    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }
    public void setHoleColor(int color) { mHoleColor = color; }
    public void setTransparentCircleColor(int color) { mTransparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { mTransparentCircleAlpha = alpha; }
    public void setHoleRadius(float percent) { mHoleRadius = percent; }
    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadius = percent; }
    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; }
    public void setRotationAngle(float angle) { mRotationAngle = angle; }
    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighlightPerTap = enabled; }
    public void setDrawSlicesUnderHole(boolean enable) { mDrawSlicesUnderHole = enable; }
    /**
     * Does nothing in this stub, while the library animates the slices in along the Y axis over
     * the given time with the given easing.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) { }
    public void setEntryLabelColor(int color) { mEntryLabelColor = color; }
    public void setEntryLabelTextSize(float size) { mEntryLabelTextSize = size; }
    public void setCenterTextSize(float size) { mCenterTextSize = size; }
    public Legend getLegend() { return mLegend; }
    public Description getDescription() { return mDescription; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    /**
     * Only keeps the reference in this stub; the library's setData also recalculates and refreshes
     * the chart from the new data.
     */
    public void setData(PieData data) { mData = data; }
    public PieData getData() { return mData; }
    public void highlightValues(Highlight[] highs) { mIndicesToHighlight = highs; }
}
