package com.mivaro.dnscache.d.a;

import com.mivaro.dnscache.d.SortManager;
import com.mivaro.dnscache.d.Sorter;
import com.mivaro.dnscache.model.IpEntry;

import java.util.ArrayList;

/**
 * Weighs addresses by measured latency: the fastest gets SortManager.baseScore, the others a share
 * of it in proportion to how much slower they are. Unmeasured or unreachable ones get nothing.
 */
public final class LatencySorter implements Sorter {

    @Override
    public void sort(ArrayList list) {
        int fastest = Integer.MAX_VALUE;
        for (Object o : list) {
            int rtt = rtt((IpEntry) o);
            if (rtt > 0 && rtt < fastest) {
                fastest = rtt;
            }
        }
        if (fastest == Integer.MAX_VALUE) {
            return;
        }
        for (Object o : list) {
            IpEntry entry = (IpEntry) o;
            int rtt = rtt(entry);
            if (rtt > 0) {
                entry.score += SortManager.baseScore * fastest / rtt;
            }
        }
    }

    private static int rtt(IpEntry entry) {
        try {
            int rtt = Integer.parseInt(entry.rtt);
            return rtt >= 9999 ? -1 : rtt;
        } catch (Exception e) {
            return -1;
        }
    }
}
