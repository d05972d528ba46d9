package com.mivaro.mobile.sdk.clock;

/** Source of the current time, so that callers can be given another one. */
public interface IClock {

    long currentTimeMillis();
}
