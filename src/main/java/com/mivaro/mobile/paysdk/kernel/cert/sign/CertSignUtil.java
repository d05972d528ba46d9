package com.mivaro.mobile.paysdk.kernel.cert.sign;

/**
 * The payment certificate store under its other name; everything is in
 * com.mivaro.mobile.paysdk.kernel.security.cert.CertSignUtil.
 */
public class CertSignUtil extends com.mivaro.mobile.paysdk.kernel.security.cert.CertSignUtil {
}
