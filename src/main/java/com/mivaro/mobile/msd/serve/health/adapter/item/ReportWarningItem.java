package com.mivaro.mobile.msd.serve.health.adapter.item;

/**
 * The warning that the body fat figures don't hold (a child under 7, or no impedance measured).
 */
public class ReportWarningItem extends ReportItem {
    private boolean showWarning;

    @Override
    public int getItemType() {
        return TYPE_WARNING;
    }

    public boolean isShowWarning() {
        return showWarning;
    }

    public void setShowWarning(boolean showWarning) {
        this.showWarning = showWarning;
    }
}
