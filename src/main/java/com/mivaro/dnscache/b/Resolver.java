package com.mivaro.dnscache.b;

import com.mivaro.dnscache.model.DnsResult;

/**
 * Asks a DNS service for the addresses of a host.
 */
public interface Resolver {
    DnsResult resolve(String host);
}
