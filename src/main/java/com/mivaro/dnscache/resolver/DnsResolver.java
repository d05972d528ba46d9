package com.mivaro.dnscache.resolver;

import com.mivaro.dnscache.model.CacheEntry;

/**
 * The addresses of a host: from the cache while fresh, otherwise from the HTTP DNS service.
 */
public interface DnsResolver {

    CacheEntry query(String host);

    /** Asks the service again and stores the answer; forceReload also replaces a fresh entry. */
    CacheEntry refresh(String host, boolean forceReload);
}
