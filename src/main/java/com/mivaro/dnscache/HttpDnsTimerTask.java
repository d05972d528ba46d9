/*
 * Periodic job scheduled by HttpDnsManager.startTimer. While HTTP DNS is on, enabled, and
 * NetworkType.getType() is neither -1 nor 0, it walks the domain whitelist and asks the owner to
 * refresh entries. Missing entries and entries found in the cache's getAll() list get a forced
 * refresh; other entries get a non-forced refresh only when needRefresh is set.
 */
package com.mivaro.dnscache;

import com.mivaro.dnscache.util.DnsLog;
import com.mivaro.dnscache.model.CacheEntry;
import com.mivaro.dnscache.net.networktype.NetworkType;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

final class HttpDnsTimerTask extends TimerTask
{
    final HttpDnsManager owner;

    private HttpDnsTimerTask(HttpDnsManager manager)
    {
        super();
        owner = manager;
    }

    /**
     * The byte argument is ignored; it only selects this package-visible constructor over the
     * private one.
     */
    HttpDnsTimerTask(HttpDnsManager manager, byte marker)
    {
        this(manager);
    }

    @Override
    public final void run()
    {
        try
        {
            if (HttpDnsManager.httpDnsOn && HttpDnsManager.dnsEnabled && NetworkType.getType() != -1 && NetworkType.getType() != 0)
            {
                DnsLog.log("DNSCache", "HttpDnsTimerTask--run");
                ArrayList expiredEntries = owner.cache.getAll();
                for (String domain : (List<String>) DomainConfig.domainWhitelist)
                {
                    CacheEntry entry = owner.cache.get(domain);
                    if (entry == null)
                    {
                        owner.refreshDomain(domain, Boolean.valueOf(true));
                        continue;
                    }
                    if (expiredEntries != null && expiredEntries.size() != 0 && expiredEntries.contains(entry))
                    {
                        owner.refreshDomain(domain, Boolean.valueOf(true));
                        continue;
                    }
                    if (HttpDnsManager.needRefresh)
                    {
                        owner.refreshDomain(domain, Boolean.valueOf(false));
                    }
                }
            }
        }
        catch (Exception exception)
        {
            // Any failure, including a null whitelist, is logged and ends this run, while the
            // Timer keeps its schedule.
            DnsLog.log("DNSCache", "HttpDnsTimerTask--exception");
        }
    }
}
