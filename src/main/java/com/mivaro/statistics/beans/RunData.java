package com.mivaro.statistics.beans;

/**
 * CPU and memory over a stretch of time. toString gives "start|end|session|metrics", the metrics
 * as "totalCpu,cpuRate,appMemory,memoryInfo".
 */
public final class RunData {

    private String startTime = "";
    private String endTime = "";
    private String sessionId = "";
    private final RunDataMetrics metrics = new RunDataMetrics();

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public RunDataMetrics getMetrics() {
        return metrics;
    }

    @Override
    public String toString() {
        return startTime + "|" + endTime + "|" + sessionId + "|" + metrics;
    }

    public static final class RunDataMetrics {
        private float totalCpu;
        private float cpuRate;
        private float appMemory;
        private String memoryInfo = "";

        public float getTotalCpu() {
            return totalCpu;
        }

        public void setTotalCpu(float totalCpu) {
            this.totalCpu = totalCpu;
        }

        public float getCpuRate() {
            return cpuRate;
        }

        public void setCpuRate(float cpuRate) {
            this.cpuRate = cpuRate;
        }

        public float getAppMemory() {
            return appMemory;
        }

        public void setAppMemory(float appMemory) {
            this.appMemory = appMemory;
        }

        public String getMemoryInfo() {
            return memoryInfo;
        }

        public void setMemoryInfo(String memoryInfo) {
            this.memoryInfo = memoryInfo == null ? "" : memoryInfo.replace("|", " ");
        }

        @Override
        public String toString() {
            return totalCpu + "," + cpuRate + "," + appMemory + "," + memoryInfo;
        }
    }
}
