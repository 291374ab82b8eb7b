// Stand-in for MPAndroidChart 3.0 (com.github.PhilJay:MPAndroidChart, not served by Maven Central): called members only.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
