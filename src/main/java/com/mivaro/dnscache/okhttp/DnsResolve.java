package com.mivaro.dnscache.okhttp;

import com.mivaro.dnscache.DomainInfo;
import com.mivaro.dnscache.SNDnsProcessor;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Host lookups for OkHttp: the HTTP DNS addresses of a whitelisted host, best first, otherwise
 * the platform resolver.
 */
public final class DnsResolve {

    private DnsResolve() {
    }

    public static InetAddress[] dns(String host) throws UnknownHostException {
        DomainInfo[] infos = SNDnsProcessor.getDomainServerIp("http://" + host);
        if (infos != null && infos.length > 0) {
            InetAddress[] addresses = new InetAddress[infos.length];
            for (int i = 0; i < infos.length; i++) {
                // a literal address: no lookup happens here
                addresses[i] = InetAddress.getByName(infos[i].ip);
            }
            return addresses;
        }
        return InetAddress.getAllByName(host);
    }
}
