package com.mivaro.epa.ui.safekeyboard;

import android.content.Context;

/**
 * Density conversions.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
