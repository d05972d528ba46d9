package com.mivaro.dnscache.server;

/**
 * Reporter of HTTP DNS results; HttpDnsManager holds one.
 */
public interface StatsReporter {
}
