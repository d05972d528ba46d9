package com.mivaro.dnscache.model;

/**
 * One address of a domain. rtt is the measured latency in ms as text ("9999" when unreachable);
 * score is the weight the sorters give it.
 */
public final class IpEntry {
    public String ip;
    public String ttl;
    public String rtt;
    public float score;

    @Override
    public String toString() {
        return ip + "(" + rtt + "ms)";
    }
}
