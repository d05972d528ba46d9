/*
 * Builds two reminder page addresses by appending fixed paths to the environment's respayUrl.
 */
package com.mivaro.mobile.paysdk.constant;

import com.mivaro.mobile.paysdk.config.EnvConfig;

public interface RemindUrls {
    /**
     * Interface fields are static final, so this concatenation runs once on first access and a
     * later environment change is not picked up.
     */
    String bankMobileUrl = EnvConfig.getInstance().respayUrl
            + "eppClientApp/html/remind/bankMobile.html";
    String eppMobileUrl = EnvConfig.getInstance().respayUrl
            + "eppClientApp/html/remind/EPPMobile.html";

}
