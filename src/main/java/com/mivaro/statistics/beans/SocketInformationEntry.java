package com.mivaro.statistics.beans;

import com.mivaro.statistics.tools.StatUtils;

/**
 * One socket connection the statistics watched, with the network check results of a failure.
 */
public final class SocketInformationEntry extends BaseInformationEntry {

    @Override
    public String toString() {
        return StatUtils.escape(getRequestHostUrl()) + "|" + getExceptionCode() + "|"
                + StatUtils.escape(getExceptionMessage()) + "|" + StatUtils.escape(getDnsValue()) + "|"
                + StatUtils.escape(getTracerouteValue()) + "|" + StatUtils.escape(getPingValue());
    }
}
