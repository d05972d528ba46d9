/*
 * Holds default settings as strings plus server URL and domain lists; DomainConfig.init fills them
 * and parses the strings into integers for the manager, probe and cache.
 */
package com.mivaro.dnscache;

import java.util.ArrayList;

public final class DnsConfig
{

    public ArrayList serverUrls;
    public String connectTimeout;
    public String cacheExpire;
    public String retryInterval;
    public ArrayList domainList;

    public DnsConfig()
    {
        serverUrls = new ArrayList();
        connectTimeout = "";
        cacheExpire = "";
        retryInterval = "";
        domainList = new ArrayList();
    }
}
