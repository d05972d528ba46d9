/*
 * Resolves host names for OkHttp's Dns interface. lookup wraps the array from resolveInetAddresses
 * in a list. resolveInetAddresses returns the PatchProxy result when it reports isSupported, and
 * otherwise delegates to DnsResolve.dns.
 */
package com.mivaro.dnscache.okhttp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.squareup.okhttp.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public class DnsNetwork implements Dns {
    public InetAddress[] resolveInetAddresses(String host)throws UnknownHostException{
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host},this,changeQuickRedirect,false,728, new Class[]{String.class}, InetAddress[].class);
        if (result.isSupported) {
            return (InetAddress[])result.result;
        }
        return DnsResolve.dns(host);
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // Arrays.asList gives a fixed-size list view over the returned array.
        return Arrays.asList(resolveInetAddresses(hostname));
    }

        public static ChangeQuickRedirect changeQuickRedirect;
}
