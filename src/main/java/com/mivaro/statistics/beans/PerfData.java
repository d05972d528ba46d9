package com.mivaro.statistics.beans;

/**
 * One performance record reported by the app: time, name, start, cost and its mode, and custom
 * text.
 */
public final class PerfData {

    private final String time;
    private final String perfName;
    private final String startTime;
    private final String costTime;
    private final String costTimeMode;
    private final String custom;

    public PerfData(String time, String perfName, String startTime, String costTime, String costTimeMode, String custom) {
        this.time = time;
        this.perfName = perfName;
        this.startTime = startTime;
        this.costTime = costTime;
        this.costTimeMode = costTimeMode;
        this.custom = custom;
    }

    @Override
    public String toString() {
        return time + "|" + perfName + "|" + startTime + "|" + costTime + "|" + costTimeMode + "|" + custom;
    }
}
