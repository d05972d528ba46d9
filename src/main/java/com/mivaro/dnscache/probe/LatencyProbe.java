package com.mivaro.dnscache.probe;

/**
 * Latency of one address in ms, or a negative value when it does not answer.
 */
public interface LatencyProbe {
    int measure(String ip);
}
