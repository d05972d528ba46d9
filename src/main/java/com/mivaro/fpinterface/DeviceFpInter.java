package com.mivaro.fpinterface;

/**
 * A ready device fingerprint: its token, asked for with a callback, or at once (also from web
 * pages, where it is added as a JavaScript interface).
 */
public interface DeviceFpInter {

    void getToken(FpTokenCallback callback);

    String getToken();
}
