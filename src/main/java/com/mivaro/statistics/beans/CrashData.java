package com.mivaro.statistics.beans;

/**
 * One crash report: what crashed and where, the pages visited before, and the state of the device
 * and app at the time. toString joins the fields with "|" in declaration order.
 */
public final class CrashData {

    private String sourcePages = "";
    private String currentPage = "";
    private String crashTime = "";
    private String crashInfo = "";
    private String crashStack = "";
    private String sessionId = "";
    private String runInfo = "";
    private String cpuUsage = "";
    private String memoryInfo = "";
    private String appMemory = "";
    private String activityInfo = "";
    private String orientation = "";
    private String deviceInfo = "";
    private String availableStorage = "";
    private String batteryLevel = "";
    private String charging = "";
    private String logs = "";

    public void setSourcePages(String sourcePages) {
        this.sourcePages = sourcePages == null ? "" : sourcePages;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage == null ? "" : currentPage;
    }

    public void setCrashTime(String crashTime) {
        this.crashTime = crashTime == null ? "" : crashTime;
    }

    public void setCrashInfo(String crashInfo) {
        this.crashInfo = crashInfo == null ? "" : crashInfo;
    }

    public void setCrashStack(String crashStack) {
        this.crashStack = crashStack == null ? "" : crashStack;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId == null ? "" : sessionId;
    }

    public void setRunInfo(String runInfo) {
        this.runInfo = runInfo == null ? "" : runInfo;
    }

    public void setCpuUsage(String cpuUsage) {
        this.cpuUsage = cpuUsage == null ? "" : cpuUsage;
    }

    public void setMemoryInfo(String memoryInfo) {
        this.memoryInfo = memoryInfo == null ? "" : memoryInfo;
    }

    public void setAppMemory(String appMemory) {
        this.appMemory = appMemory == null ? "" : appMemory;
    }

    public void setActivityInfo(String activityInfo) {
        this.activityInfo = activityInfo == null ? "" : activityInfo;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation == null ? "" : orientation;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo == null ? "" : deviceInfo;
    }

    public void setAvailableStorage(String availableStorage) {
        this.availableStorage = availableStorage == null ? "" : availableStorage;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel == null ? "" : batteryLevel;
    }

    public void setCharging(String charging) {
        this.charging = charging == null ? "" : charging;
    }

    public void setLogs(String logs) {
        this.logs = logs == null ? "" : logs;
    }

    @Override
    public String toString() {
        return sourcePages + "|" + currentPage + "|" + crashTime + "|" + crashInfo + "|" + crashStack + "|" + sessionId + "|" + runInfo + "|" + cpuUsage + "|" + memoryInfo + "|" + appMemory + "|" + activityInfo + "|" + orientation + "|" + deviceInfo + "|" + availableStorage + "|" + batteryLevel + "|" + charging + "|" + logs;
    }
}
