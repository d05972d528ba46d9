/*
 * In-memory CacheStore over a ConcurrentHashMap keyed by string. convert turns a DnsResult into a
 * CacheEntry stamped with the current time in milliseconds and a TTL capped at 300 seconds. get
 * hides entries whose age passes ttl plus a grace period, getAll collects entries that are expired
 * or within 3 seconds of their TTL, and getRaw skips the age check.
 */
package com.mivaro.dnscache.a;

import android.annotation.SuppressLint;

import com.mivaro.dnscache.util.DnsLog;
import com.mivaro.dnscache.model.CacheEntry;
import com.mivaro.dnscache.model.DnsResult;
import com.mivaro.dnscache.model.DomainRecord;
import com.mivaro.dnscache.model.IpEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存缓存
 */
public final class MemoryCacheStore implements CacheStore {

	/**
	 * Extra seconds past the TTL during which get still returns an entry.
	 */
	public static int ttlGraceSeconds = 20;

	private final int initialCapacity = 8;

	private final int maxEntries = 32;

	@SuppressLint("NewApi")
	public ConcurrentHashMap cache = new ConcurrentHashMap(initialCapacity, maxEntries);


	/**
	 * Stored timestamps are milliseconds and are cut to seconds; expiry needs age strictly greater
	 * than ttl + extraGrace. With ttl 60 and grace 20, an entry 80 s old is kept and one 81 s old
	 * is expired.
	 */
	private static boolean isExpired(CacheEntry entry, long extraGrace) {
		// A non-numeric timestamp or ttl throws NumberFormatException, which get does not catch.
		long timestamp = Long.parseLong(entry.timestamp)/1000;
		long ttl = Long.parseLong(entry.ttl);
		long current = System.currentTimeMillis()/1000;
		return current - timestamp > ttl + extraGrace;
	}

	 /**
     * 将查询结果数据转换为CacheEntry模型,ttl的值为DnsResult和本地配置中最小的值
     */
    @Override
	public CacheEntry convert(DnsResult domainResultModel) {
        try {
            if (domainResultModel == null) {
                return null;
            }
            if (domainResultModel.records == null || domainResultModel.records.length == 0) {
                return null;
            }

            CacheEntry cacheEntry = new CacheEntry();

            cacheEntry.domain = domainResultModel.domain;
            cacheEntry.key = domainResultModel.key;
            cacheEntry.timestamp = String.valueOf(System.currentTimeMillis());
            cacheEntry.ips = new ArrayList<IpEntry>();
            // Caps the TTL at 300 seconds: "600" becomes 300 and "120" stays 120. A non-numeric
            // ttl throws here, and the catch makes convert return null.
            int ttl = Math.min(300, Integer.valueOf(domainResultModel.ttl));
            cacheEntry.ttl = String.valueOf(ttl);

            for (DomainRecord record : domainResultModel.records) {
                IpEntry ipEntry = new IpEntry();
                ipEntry.ip = record.ip;

                cacheEntry.ips.add(ipEntry);
            }
            if(cacheEntry.ips != null && cacheEntry.ips.size() != 0) {
                return cacheEntry;
            }
        } catch (Exception exception){
            DnsLog.log("DnsCacheManager","convertDomainModel");
        }
        return null;
    }


	@Override
	public CacheEntry get(String key) {
		CacheEntry entry = (CacheEntry) cache.get(key);
		if (entry == null) {
			return null;
		}
		else if (isExpired(entry, ttlGraceSeconds)) {
			return null;
		}
		else {
			return entry;
		}
	}


	@Override
	public ArrayList getAll() {
		ArrayList list = new ArrayList();
        Set entries =cache.entrySet();
        Iterator iterator=entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry=(Map.Entry) iterator.next();
            CacheEntry cacheEntry = (CacheEntry) cache.get(entry.getKey());
            // Passing -3 as grace selects entries older than ttl - 3 seconds; with ttl 60, an
            // entry 58 s old is included. The value is read again by key, so a key removed
            // meanwhile gives null and is skipped.
            if (cacheEntry != null && isExpired(cacheEntry, -3)) {
            	list.add(cacheEntry);
            }
        }
		return list;
	}

	@Override
	public void put(String key, CacheEntry entry) {
        if ((entry != null) && (entry.ips != null) && entry.ips.size() > 0) {
            Iterator localIterator = entry.ips.iterator();
            // Walks the ips until the end and only then stores the entry, replacing any old value;
            // meeting a null IpEntry ends the loop early and nothing is stored.
            do {
                if (!localIterator.hasNext()) {
                    if (cache.get(key) != null)
                    {
                        cache.remove(key);
                    }
                    cache.put(key, entry);
                    break;
                }
            }
            while (((IpEntry)localIterator.next()) != null);
        }
	}


	@Override
	public CacheEntry getRaw(String key) {
		// Returns the entry even when it has expired.
		return (CacheEntry) cache.get(key);
	}


    @Override
    public void clear() {
        cache.clear();
    }


}
