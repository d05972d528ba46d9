package com.mivaro.dnscache.probe;

import com.mivaro.dnscache.e.Probe;
import com.mivaro.dnscache.e.a.PingProbe;

/**
 * Pings the address; an answer slower than timeout (ms) counts as none.
 */
public final class LatencyProbeImpl implements LatencyProbe {

    public static int timeout = 60000;

    private final Probe probe = new PingProbe();

    @Override
    public int measure(String ip) {
        int latency = probe.probe(ip);
        return latency > timeout ? -1 : latency;
    }
}
