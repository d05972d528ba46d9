// Stand-in for MPAndroidChart's Easing: the names of the chart animations' easing curves.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        Linear, EaseInOutQuad
    }
}
