package com.mivaro.dnscache.d;

import com.mivaro.dnscache.model.IpEntry;

import java.util.ArrayList;

/**
 * Orders addresses by the SortManager's scores.
 */
public final class DnsIpStore extends DnsIpStoreBase {

    private final SortManager sortManager = new SortManager();

    @Override
    public void update(ArrayList ips) {
        synchronized (sortManager) {
            sortManager.sort(ips);
        }
    }

    @Override
    public String[] getIps(ArrayList ips) {
        ArrayList sorted = new ArrayList(ips);
        update(sorted);
        String[] result = new String[sorted.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((IpEntry) sorted.get(i)).ip;
        }
        return result;
    }
}
