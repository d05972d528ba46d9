package com.mivaro.mobile.msd.common.config;

/**
 * The store hosts under the name some callers import: the same values as
 * {@link com.mivaro.mobile.msd.common.network.UrlConfig}, which SuningApplication.initUrl sets.
 */
public class UrlConfig extends com.mivaro.mobile.msd.common.network.UrlConfig {
}
