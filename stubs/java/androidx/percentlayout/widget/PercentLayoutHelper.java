// Stand-in for androidx.percentlayout.widget.PercentLayoutHelper (androidx.percentlayout, not
// served): the percent values a child's layout params carry.
package androidx.percentlayout.widget;

public class PercentLayoutHelper {
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;

        public PercentLayoutInfo() {
        }
    }
}
