package com.mivaro.statistics.beans;

import com.mivaro.statistics.agent.outenum.AppLaunchType;

/**
 * One cold launch: when, the entrance page, how long it took (ms) and how it was started.
 */
public final class ColdLaunchData {

    private final String time;
    private final String entrancePage;
    private final long costTime;
    private final AppLaunchType type;

    public ColdLaunchData(String time, String entrancePage, long costTime, AppLaunchType type) {
        this.time = time;
        this.entrancePage = entrancePage;
        this.costTime = costTime;
        this.type = type;
    }

    @Override
    public String toString() {
        return time + "|" + entrancePage + "|" + costTime + "|" + type;
    }
}
