package com.mivaro.dnscache.a;

import com.mivaro.dnscache.model.CacheEntry;
import com.mivaro.dnscache.model.DnsResult;

import java.util.ArrayList;

/**
 * Resolved domains kept between lookups.
 */
public interface CacheStore {

    /** Builds the cache entry for a server answer, or null when it holds no address. */
    CacheEntry convert(DnsResult result);

    /** The entry for key while it is still fresh, else null. */
    CacheEntry get(String key);

    /** The entries whose ttl has run out or is about to. */
    ArrayList getAll();

    void put(String key, CacheEntry entry);

    /** The entry for key, fresh or not. */
    CacheEntry getRaw(String key);

    void clear();
}
