package com.mivaro.mobile.msd.serve.health.adapter.item;

/**
 * One row of the measure report: the header, a warning or the indicators.
 */
public abstract class ReportItem {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_WARNING = 1;
    public static final int TYPE_INDICATOR = 2;

    public abstract int getItemType();
}
