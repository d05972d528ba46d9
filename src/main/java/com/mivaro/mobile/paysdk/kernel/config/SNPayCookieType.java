package com.mivaro.mobile.paysdk.kernel.config;

/**
 * Which kernel module a trust login signs in for; each module keeps its own copy of the pay
 * cookies in PayKernelApplication.
 */
public enum SNPayCookieType {
    PAYSDK, AUTHSDK, IFAASDK, PWDSDK, UNFREEZESDK
}
