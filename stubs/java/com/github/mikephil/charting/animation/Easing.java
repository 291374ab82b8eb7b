// Stand-in for MPAndroidChart 3.0 (com.github.PhilJay:MPAndroidChart, not served by Maven Central): called members only.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption { EaseInOutQuad }
}
