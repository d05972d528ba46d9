// Stand-in for MPAndroidChart's Highlight, under the obfuscated name the code uses
// (com.github.mikephil.charting.c.d): which value of which data set is selected.
package com.github.mikephil.charting.c;

public class d {
    private final int xIndex;
    private final int dataSetIndex;

    public d(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }
}
