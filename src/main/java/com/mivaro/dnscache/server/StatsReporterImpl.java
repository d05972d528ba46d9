package com.mivaro.dnscache.server;

/**
 * The reporter HttpDnsManager uses; results go out through HttpDnsManager.reportDomain.
 */
public final class StatsReporterImpl implements StatsReporter {
}
