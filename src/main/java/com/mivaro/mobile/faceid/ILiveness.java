package com.mivaro.mobile.faceid;

/**
 * Called when a liveness check has captured its pictures (LivenessUtil's getters).
 */
public interface ILiveness {
    void confirm();
}
