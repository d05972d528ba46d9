/*
 * Runs 1.5 seconds after HttpDnsManager.onPause posts it: if the manager is not already paused and
 * the app is in the background, it marks the manager paused and, when DNS is enabled, stops its
 * refresh timer.
 */
package com.mivaro.dnscache;

import com.mivaro.dnscache.util.DnsLog;
import com.mivaro.dnscache.util.NetworkUtil;

final class DelayedResumeTask implements Runnable
{
    final HttpDnsManager manager;

    DelayedResumeTask(HttpDnsManager httpDnsManager)
    {
        manager = httpDnsManager;
    }

    @Override
    public final void run()
    {
       try {
           if (!manager.paused && NetworkUtil.isBackground(HttpDnsManager.appContext)) {
               manager.paused = true;
               if (HttpDnsManager.dnsEnabled) {
                   manager.stopTimer();
               }
           }
       } catch (Exception e) {
           DnsLog.log("DNSCache", "--onPause--Runnable--exception");
       }
    }
}
