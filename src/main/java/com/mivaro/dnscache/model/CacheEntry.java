package com.mivaro.dnscache.model;

import java.util.ArrayList;

/**
 * One cached domain: its addresses, the ttl in seconds and the time (ms, as text) it was stored.
 */
public final class CacheEntry {
    public String domain;
    public String key;
    public String ttl;
    public String timestamp;
    public int networkType;
    public ArrayList<IpEntry> ips = new ArrayList<IpEntry>();

    @Override
    public String toString() {
        return "CacheEntry{domain=" + domain + ", ttl=" + ttl + ", timestamp=" + timestamp + ", ips=" + ips + "}";
    }
}
