/*
 * Reads the display's pixel height and width once, when the class is first used.
 */
package com.mivaro.epa_plugin.paymentcode;

import com.mivaro.epa_plugin.EPAFusionState;

public class ScreenSize {
    public final static int screenHeight = EPAFusionState.getContext().getResources().getDisplayMetrics().heightPixels;
    public final static int screenWidth = EPAFusionState.getContext().getResources().getDisplayMetrics().widthPixels;
}
