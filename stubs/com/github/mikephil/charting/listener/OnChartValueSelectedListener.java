// Stand-in for MPAndroidChart's OnChartValueSelectedListener: a value of the chart was selected,
// or none.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.c.d;
import com.github.mikephil.charting.data.Entry;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, int dataSetIndex, d h);

    void onNothingSelected();
}
