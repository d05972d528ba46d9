/*
 * Measures latency to an IP address by running a single ping through CommandTimer, returning
 * milliseconds or -1 when the ping fails or throws.
 */
package com.mivaro.dnscache.e.a;

import android.util.Patterns;

import com.mivaro.dnscache.e.Probe;

/**
 * ping 获取延迟
 */
public final class PingProbe extends Probe {

    /**
     * @return ms,-1 on failure
     */
	@Override
    public int probe(String ip) {
        // Only strings matching Patterns.IP_ADDRESS pass, so host names and null are rejected
        // before any process is started.
        if (ip == null || !Patterns.IP_ADDRESS.matcher(ip).matches()) {
            return -1;
        }
        try {
            // Sends one packet (-c1) with a 1-byte payload (-s1) and a 1-second deadline (-w1).
            int latency = CommandTimer.measure("ping -c1 -s1 -w1 " + ip);
            return latency;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


}
