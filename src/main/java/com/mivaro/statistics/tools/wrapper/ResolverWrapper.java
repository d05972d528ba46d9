/*
 * OkHttp Dns that records the start and end time of each lookup on the current HttpTracker entry
 * and leaves the actual resolution to the wrapped resolver.
 */
package com.mivaro.statistics.tools.wrapper;

import com.squareup.okhttp.Dns;
import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.tools.LogUtil2;
import com.mivaro.statistics.tools.okhttp.HttpTracker;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Records the DNS start and end time of the current request.
 */
public final class ResolverWrapper implements Dns {
	
   Dns delegate;

    public ResolverWrapper(Dns resolver) {
        this.delegate = resolver;
    }

	public final List<InetAddress> lookup(String host) throws UnknownHostException {
		HttpInformationEntry entry = HttpTracker.current().getEntry();
		entry.dnsStart = System.currentTimeMillis();
		LogUtil2.debug("SNNetwork DNS Start, " + host);
		// If the delegate throws UnknownHostException, dnsStart is already set but dnsEnd is not
		// written.
		List<InetAddress> results = delegate.lookup(host);
		entry.dnsEnd = System.currentTimeMillis();
		LogUtil2.debug("SNNetwork DNS End");
		return results;
	}

}
