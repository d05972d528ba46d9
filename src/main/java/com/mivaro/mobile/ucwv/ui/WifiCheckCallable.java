/*
 * On call, checks whether the stored network type equals "wifi", ignoring case; a null type gives
 * false.
 */
package com.mivaro.mobile.ucwv.ui;

import java.util.concurrent.Callable;

/**
 * 判断给定的网络类型是否为wifi
 */
final class WifiCheckCallable implements Callable<Boolean> {
    final String netType;

    WifiCheckCallable(final String netType) {
        this.netType = netType;
    }

    @Override
    public Boolean call() {
        return "wifi".equalsIgnoreCase(netType);
    }
}
