package com.mivaro.dnscache.resolver;

import com.mivaro.dnscache.a.CacheStore;
import com.mivaro.dnscache.b.Resolver;
import com.mivaro.dnscache.b.a.HttpResolver;
import com.mivaro.dnscache.model.CacheEntry;
import com.mivaro.dnscache.model.DnsResult;

/**
 * Cache first; the HTTP resolver fills the cache. A lookup that finds nothing fresh answers with
 * the stale entry, if any, and refreshing is left to the manager's tasks.
 */
public final class DnsResolverImpl implements DnsResolver {

    private final CacheStore cache;
    private final Resolver resolver = new HttpResolver();

    public DnsResolverImpl(CacheStore cache) {
        this.cache = cache;
    }

    @Override
    public CacheEntry query(String host) {
        CacheEntry entry = cache.get(host);
        return entry != null ? entry : cache.getRaw(host);
    }

    @Override
    public CacheEntry refresh(String host, boolean forceReload) {
        if (!forceReload) {
            CacheEntry fresh = cache.get(host);
            if (fresh != null) {
                return fresh;
            }
        }
        DnsResult result = resolver.resolve(host);
        CacheEntry entry = cache.convert(result);
        if (entry != null) {
            cache.put(host, entry);
        }
        return entry;
    }
}
