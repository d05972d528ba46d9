package com.mivaro.statistics.beans;

/**
 * Timing of one module from moduleStart to moduleEnd, with the stamps in between (ms). Two
 * ModuleData are equal when their ids are.
 */
public final class ModuleData {

    private final String id;
    private String moduleName = "";
    private String requestUrl = "";
    private long moduleStart;
    private long httpStart;
    private long httpEnd;
    private long jsonStart;
    private long jsonEnd;
    private long viewStart;
    private long viewEnd;
    private long moduleEnd;

    public ModuleData(String moduleName, String requestUrl, long moduleStart, String id) {
        this.moduleName = moduleName;
        this.requestUrl = requestUrl;
        this.moduleStart = moduleStart;
        this.id = id;
    }

    /** A probe for looking an entry up by id. */
    public ModuleData(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setHttpStart(long httpStart) {
        this.httpStart = httpStart;
    }

    public void setHttpEnd(long httpEnd) {
        this.httpEnd = httpEnd;
    }

    public void setJsonStart(long jsonStart) {
        this.jsonStart = jsonStart;
    }

    public void setJsonEnd(long jsonEnd) {
        this.jsonEnd = jsonEnd;
    }

    public void setViewStart(long viewStart) {
        this.viewStart = viewStart;
    }

    public void setViewEnd(long viewEnd) {
        this.viewEnd = viewEnd;
    }

    public void setModuleEnd(long moduleEnd) {
        this.moduleEnd = moduleEnd;
    }

    /**
     * A timing is useless when it never ended or ended before it started, or when a started phase
     * never ended.
     */
    public boolean isDiscarded() {
        if (moduleEnd <= 0 || moduleEnd < moduleStart) {
            return true;
        }
        return (httpStart > 0 && httpEnd < httpStart) || (jsonStart > 0 && jsonEnd < jsonStart)
                || (viewStart > 0 && viewEnd < viewStart);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModuleData && id != null && id.equals(((ModuleData) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return moduleName + "|" + requestUrl + "|" + moduleStart + "|" + httpStart + "|" + httpEnd + "|" + jsonStart
                + "|" + jsonEnd + "|" + viewStart + "|" + viewEnd + "|" + moduleEnd;
    }
}
