package com.mivaro.statistics.beans;

/**
 * A request the statistics watched. When it fails, a network check adds DNS, traceroute and ping
 * results before the entry is reported.
 */
public abstract class BaseInformationEntry {

    private String requestHostUrl = "";
    private String exceptionCode = "";
    private String exceptionMessage = "";
    private String dnsValue = "";
    private String tracerouteValue = "";
    private String pingValue = "";

    public String getRequestHostUrl() {
        return requestHostUrl;
    }

    public void setRequestHostUrl(String requestHostUrl) {
        this.requestHostUrl = requestHostUrl == null ? "" : requestHostUrl;
    }

    public String getExceptionCode() {
        return exceptionCode;
    }

    public void setExceptionCode(String exceptionCode) {
        this.exceptionCode = exceptionCode == null ? "" : exceptionCode;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage == null ? "" : exceptionMessage;
    }

    public String getDnsValue() {
        return dnsValue;
    }

    public void setDnsValue(String dnsValue) {
        this.dnsValue = dnsValue;
    }

    public String getTracerouteValue() {
        return tracerouteValue;
    }

    public void setTracerouteValue(String tracerouteValue) {
        this.tracerouteValue = tracerouteValue;
    }

    public String getPingValue() {
        return pingValue;
    }

    public void setPingValue(String pingValue) {
        this.pingValue = pingValue;
    }
}
