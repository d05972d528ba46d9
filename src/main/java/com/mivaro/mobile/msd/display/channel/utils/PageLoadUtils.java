package com.mivaro.mobile.msd.display.channel.utils;

import android.app.Activity;

import com.mivaro.mobile.msd.SuningActivity;

/**
 * The loading view of a channel page while its floors load.
 */
public final class PageLoadUtils {

    private PageLoadUtils() {
    }

    public static void setLoading(Activity activity, boolean loading) {
        if (!(activity instanceof SuningActivity) || activity.isFinishing()) {
            return;
        }
        if (loading) {
            ((SuningActivity) activity).showLoadingView();
        } else {
            ((SuningActivity) activity).hideLoadingView();
        }
    }
}
