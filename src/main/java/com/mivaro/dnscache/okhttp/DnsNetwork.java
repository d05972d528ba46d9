package com.mivaro.dnscache.okhttp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.squareup.okhttp.internal.Network;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DnsNetwork implements Network {
    /**
     * Answers OkHttp's host lookups with DnsResolve.dns instead of the platform resolver. A
     * supported PatchProxy result takes precedence and is returned unchanged.
     */
    public InetAddress[] resolveInetAddresses(String host)throws UnknownHostException{
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host},this,changeQuickRedirect,false,728, new Class[]{String.class}, InetAddress[].class);
        if (result.isSupported) {
            return (InetAddress[])result.result;
        }
        return DnsResolve.dns(host);
    }
        public static ChangeQuickRedirect changeQuickRedirect;
}
