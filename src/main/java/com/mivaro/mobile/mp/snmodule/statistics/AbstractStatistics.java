/*
 * Base implementation of StatisticsInterface that gives each listed callback an empty body: error
 * reports, clicks, page pause and resume, custom events and playback info. A subclass overrides
 * only the reports it actually sends, and calls it leaves alone do nothing.
 */
package com.mivaro.mobile.mp.snmodule.statistics;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public abstract class AbstractStatistics implements StatisticsInterface {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void miniProgramError(Context context, Map<String, String> params) {
    }

    @Override
    public void setSPMClick(Context context, Map<String, String> params) {
    }

    @Override
    public void onPause(Context context, String pageCode, Map<String, String> params) {
    }

    @Override
    public void onResume(Context context, String pageCode, Map<String, String> params) {
    }

    @Override
    public void setCustomEvent(Context context, String eventId, Map<String, String> params) {
    }

    @Override
    public void setPlayInfo(Context context, Map<String, String> exInfo, Map<String, String> map) {
    }

    @Override
    public void setPlayingInfo(Context context, Map<String, String> exInfo, Map<String, String> map) {
    }
}
