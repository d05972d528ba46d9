package com.mivaro.mobile.paysdk.kernel.location.model;

/**
 * The device location a host gives the pay kernel (PayKernelApplication.setLocation).
 */
public class SdkLocation {
}
