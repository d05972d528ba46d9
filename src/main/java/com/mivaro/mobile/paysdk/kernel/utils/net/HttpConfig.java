/*
 * Empty interface; SdkHttpStack stores an instance, which may be null.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net;

public interface HttpConfig {
}
