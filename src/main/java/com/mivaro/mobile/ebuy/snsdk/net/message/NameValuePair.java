package com.mivaro.mobile.ebuy.snsdk.net.message;

/**
 * One form field of a request body.
 */
public interface NameValuePair {

    String getName();

    String getValue();
}
