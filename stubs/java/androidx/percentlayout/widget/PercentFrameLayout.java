// Stand-in for androidx.percentlayout.widget.PercentFrameLayout (androidx.percentlayout, not
// served): a FrameLayout that sizes and places its children by the percents in their params.
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PercentFrameLayout extends FrameLayout {
    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams p = child.getLayoutParams();
            if (p instanceof LayoutParams) {
                PercentLayoutHelper.PercentLayoutInfo info = ((LayoutParams) p).getPercentLayoutInfo();
                LayoutParams params = (LayoutParams) p;
                // The sizes stay overwritten after layout in this stub, while the library restores
                // them.
                if (info.widthPercent >= 0) params.width = Math.round(width * info.widthPercent);
                if (info.heightPercent >= 0) params.height = Math.round(height * info.heightPercent);
                if (info.leftMarginPercent >= 0) params.leftMargin = Math.round(width * info.leftMarginPercent);
                if (info.topMarginPercent >= 0) params.topMargin = Math.round(height * info.topMarginPercent);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * This stub has only this constructor and does not override generateLayoutParams, so children
     * inflated from XML get plain FrameLayout params and no percent attributes, unlike the
     * library.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        private final PercentLayoutHelper.PercentLayoutInfo mPercentLayoutInfo = new PercentLayoutHelper.PercentLayoutInfo();

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return mPercentLayoutInfo;
        }
    }
}
