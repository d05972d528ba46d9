package com.mivaro.statistics.tools.wrapper;

import com.squareup.okhttp.internal.Network;
import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.tools.LogUtil2;
import com.mivaro.statistics.tools.okhttp.HttpTracker;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Records the DNS start and end time of the current request.
 */
public final class ResolverWrapper implements Network {
	
   Network delegate;

    public ResolverWrapper(Network resolver) {
        this.delegate = resolver;
    }

	/**
	 * Needs a current tracker entry. If the delegate throws, dnsStart is set but dnsEnd is not.
	 */
	public final InetAddress[] resolveInetAddresses(String host) throws UnknownHostException {
		HttpInformationEntry entry = HttpTracker.current().getEntry();
		entry.dnsStart = System.currentTimeMillis();
		LogUtil2.debug("SNNetwork DNS Start, " + host);
		InetAddress[] results = delegate.resolveInetAddresses(host);
		entry.dnsEnd = System.currentTimeMillis();
		LogUtil2.debug("SNNetwork DNS End");
		return results;
	}

}
