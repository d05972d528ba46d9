/*
 * Runs one network diagnosis for a host and stores the results on the given entry. It first builds
 * a DNS report. It then runs traceroute and ping only when at least one address is known, using
 * the A records DnsLookup collected or, failing that, the system resolver. Any exception during
 * these steps is swallowed, so the entry is always passed to the sync call that matches its
 * concrete type, even if it was only partly filled.
 */
package com.mivaro.statistics.tools.netcheck;

import android.content.Context;

import com.mivaro.statistics.beans.BaseInformationEntry;
import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.beans.SocketInformationEntry;
import com.mivaro.statistics.tools.LogUtil2;
import com.mivaro.statistics.tools.SNInstrumentation;
import com.mivaro.statistics.tools.SocketInstrumentation;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public final class NetCheckTask implements Runnable {
    private Context context;
    private String host;
    private BaseInformationEntry entry;
    /**
     * Appears only in the timing log line. TaskManager sets it to the md5 key used for
     * deduplication.
     */
    private String taskId;

    public NetCheckTask(Context context, BaseInformationEntry entry, String host) {
        this.context = context;
        this.host = host;
        this.entry = entry;
    }

    public final void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public final void run() {
        try {
            long start = System.currentTimeMillis();

            // Filled by DnsLookup.resolve as a side effect with the addresses from the A records
            // it found.
            List<InetAddress> inetList = new ArrayList<>();
            DnsLookup.getInstance();
            String dnsValue = DnsLookup.resolve(host, inetList);
            entry.setDnsValue(dnsValue);
            InetAddress[] addrs = new InetAddress[0];
            if (inetList.size() > 0) {
                addrs = new InetAddress[inetList.size()];
                inetList.toArray(addrs);
            } else {
                // Fallback used only when DNS produced no A records. If this throws, addrs stays
                // empty.
                try {
                    addrs = InetAddress.getAllByName(host);
                } catch (UnknownHostException e) {
                    LogUtil2.error("netcheck reslove hostName, " + e.getMessage());
                }
            }

            // An empty array here means both lookups failed. Traceroute and ping are then skipped,
            // and those entry values are not set by this run.
            if (addrs != null && addrs.length > 0) {
                Traceroute.getInstance();
                // Traceroute receives the resolved addresses, while Ping receives the host name
                // string.
                String tracerouteValue = Traceroute.trace(context, addrs);
                entry.setTracerouteValue(tracerouteValue.trim());

                Ping.getInstance();
                String pingValue = Ping.ping(host);
                entry.setPingValue(pingValue.trim());
            }

            LogUtil2.debug("net check task spend time: " + (System.currentTimeMillis() - start) + "ms, id: " + taskId);
            LogUtil2.debug("\n" + entry.getDnsValue());
            LogUtil2.debug("\n" + entry.getTracerouteValue());
            LogUtil2.debug("\n" + entry.getPingValue());
        } catch (Exception e) {
            // whatever was collected is still synced below
        }
        
        // Entries of any other type are not synced.
        if (entry instanceof HttpInformationEntry) {
        	SNInstrumentation.SyncHttpList((HttpInformationEntry) entry);
        } else if (entry instanceof SocketInformationEntry) {
        	SocketInstrumentation.syncList((SocketInformationEntry) entry);
        }
    }
}
