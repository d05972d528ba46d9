package com.mivaro.statistics.beans;

import com.mivaro.statistics.tools.StatUtils;

/**
 * One HTTP request: URL, times of its phases (ms, 0 when not reached), status, sizes, response
 * head and any failure. toString joins the fields with "|" for the report.
 */
public final class HttpInformationEntry extends BaseInformationEntry {

    public long startTime = System.currentTimeMillis();
    public long endTime;
    public long dnsStart;
    public long dnsEnd;
    public long connectStart;
    public long connectEnd;
    public long secureConnStart;
    public long remainingPkgStart;
    public long remainingPkgEnd;
    private String method = "GET";
    private String statusCode = "";
    private String requestLength = "";
    private String responseLength = "";
    private String responseHead = "";

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setRequestLength(String requestLength) {
        this.requestLength = requestLength;
    }

    public void setResponseLength(String responseLength) {
        this.responseLength = responseLength;
    }

    public void setResponseHead(String responseHead) {
        this.responseHead = responseHead;
    }

    @Override
    public String toString() {
        return StatUtils.escape(getRequestHostUrl()) + "|" + method + "|" + startTime + "|" + endTime + "|" + dnsStart
                + "|" + dnsEnd + "|" + connectStart + "|" + connectEnd + "|" + secureConnStart + "|"
                + remainingPkgStart + "|" + remainingPkgEnd + "|" + statusCode + "|" + requestLength + "|"
                + responseLength + "|" + StatUtils.escape(responseHead) + "|" + getExceptionCode() + "|"
                + StatUtils.escape(getExceptionMessage()) + "|" + StatUtils.escape(getDnsValue()) + "|"
                + StatUtils.escape(getTracerouteValue()) + "|" + StatUtils.escape(getPingValue());
    }
}
