package com.mivaro.mobile.mp.snmodule.statistics;

import android.content.Context;

import java.util.Map;

/** What a mini program reports to the host's statistics: errors, clicks, page views, events, play. */
public interface StatisticsInterface {

    void miniProgramError(Context context, Map<String, String> params);

    void setSPMClick(Context context, Map<String, String> params);

    void onPause(Context context, String pageCode, Map<String, String> params);

    void onResume(Context context, String pageCode, Map<String, String> params);

    void setCustomEvent(Context context, String eventId, Map<String, String> params);

    void setPlayInfo(Context context, Map<String, String> exInfo, Map<String, String> map);

    void setPlayingInfo(Context context, Map<String, String> exInfo, Map<String, String> map);
}
