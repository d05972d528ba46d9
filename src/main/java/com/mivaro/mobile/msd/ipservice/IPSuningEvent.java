package com.mivaro.mobile.msd.ipservice;

/**
 * Posted when the delivery address changed; data is the new IPInfo.
 */
public class IPSuningEvent {

    public final Object data;

    public IPSuningEvent(Object data) {
        this.data = data;
    }
}
