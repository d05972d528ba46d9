package com.mivaro.statistics.config;

/**
 * The process the statistics run in.
 */
public final class ProcessInfo {

    private String packageName;
    private int pid;
    private String processName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }
}
