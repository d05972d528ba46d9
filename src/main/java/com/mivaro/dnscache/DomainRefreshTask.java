package com.mivaro.dnscache;

import com.mivaro.dnscache.model.CacheEntry;
import com.mivaro.dnscache.util.DnsLog;

/**
 * Resolves one domain through the HTTP DNS service, measures its addresses and stores them, then
 * frees the domain's slot in the manager's pending tasks.
 */
final class DomainRefreshTask implements Runnable {

    private final HttpDnsManager manager;
    private final boolean forceReload;
    private final String domain;

    DomainRefreshTask(HttpDnsManager manager, Boolean forceReload, String domain) {
        this.manager = manager;
        this.forceReload = forceReload.booleanValue();
        this.domain = domain;
    }

    @Override
    public void run() {
        try {
            CacheEntry entry = manager.resolver.refresh(domain, forceReload);
            if (entry != null) {
                manager.sortIpsByLatency(entry);
            }
        } catch (Exception e) {
            DnsLog.log("DNSCache", "refresh " + domain + " failed: " + e);
        } finally {
            manager.pendingTasks.remove(domain);
        }
    }
}
