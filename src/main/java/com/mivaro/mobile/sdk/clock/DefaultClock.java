package com.mivaro.mobile.sdk.clock;

/** The system clock. */
public class DefaultClock implements IClock {

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
