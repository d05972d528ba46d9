package com.mivaro.dnscache.model;

/**
 * A server answer for one domain: the A records and their ttl.
 */
public final class DnsResult {
    public String domain;
    public String key;
    public String ttl;
    public int networkType;
    public String networkName;
    public DomainRecord[] records;
}
