package com.mivaro.mobile.msd.view;

/**
 * Told which item of a HorizontalFlowMenu was picked.
 */
public interface FlowMenuListener {
    void onItemSelected(int position);
}
