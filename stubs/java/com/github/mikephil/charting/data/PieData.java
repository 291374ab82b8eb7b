// Stand-in for MPAndroidChart 3.0 (com.github.PhilJay:MPAndroidChart, not served by Maven Central): called members only.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

public class PieData {
    private final PieDataSet mDataSet;
    private IValueFormatter mFormatter;
    private float mValueTextSize;
    private int mValueTextColor;

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }

    /**
     * Kept on this object only, whereas the library hands the formatter to each of its data sets.
     */
    public void setValueFormatter(IValueFormatter f) {
        mFormatter = f;
    }

    public IValueFormatter getValueFormatter() {
        return mFormatter;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getEntryCount() {
        return mDataSet == null ? 0 : mDataSet.getEntryCount();
    }
}
