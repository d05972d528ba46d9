package com.mivaro.dnscache.d;

import java.util.ArrayList;

/**
 * Keeps the addresses of each domain in the order they should be tried.
 */
public abstract class DnsIpStoreBase {

    /** Re-orders the given IpEntry list after new latency measurements. */
    public abstract void update(ArrayList ips);

    /** The addresses of the given IpEntry list, best first. */
    public abstract String[] getIps(ArrayList ips);
}
