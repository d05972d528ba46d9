package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Page-flow statistics of a screen or a fragment, by page name; see StatisticsDispatcher.
 */
public class PageStatisticsUtil {

    public static void onResume(Context context, String pageName) {
        StatisticsDispatcher.onResume(context, pageName);
    }

    public static void onPause(Context context, String pageName) {
        StatisticsDispatcher.onPause(context, pageName);
    }

    public static void onPageResume(Fragment fragment, String pageName) {
        if (fragment.getActivity() != null) {
            StatisticsDispatcher.onResume(fragment.getActivity(), pageName);
        }
    }

    public static void onPagePause(Fragment fragment, String pageName) {
        if (fragment.getActivity() != null) {
            StatisticsDispatcher.onPause(fragment.getActivity(), pageName);
        }
    }
}
