package com.mivaro.dnscache;

/**
 * One way to reach a URL through HTTP DNS: the URL with its host replaced by one resolved address.
 * The original host goes in the Host header.
 */
public final class DomainInfo {

    public final String url;
    public final String host;
    public final String ip;

    public DomainInfo(String url, String host, String ip) {
        this.url = url;
        this.host = host;
        this.ip = ip;
    }

    /**
     * One DomainInfo for each address, in the order given.
     */
    public static DomainInfo[] create(String[] ips, String url, String host) {
        DomainInfo[] infos = new DomainInfo[ips.length];
        for (int i = 0; i < ips.length; i++) {
            int start = url.indexOf(host);
            String ipUrl = start < 0 ? url : url.substring(0, start) + ips[i] + url.substring(start + host.length());
            infos[i] = new DomainInfo(ipUrl, host, ips[i]);
        }
        return infos;
    }

    @Override
    public String toString() {
        return "DomainInfo{url=" + url + ", host=" + host + "}";
    }
}
