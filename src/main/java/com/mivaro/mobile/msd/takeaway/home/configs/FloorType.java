/*
 * Floor identifiers whose toString gives the stored key string.
 */
package com.mivaro.mobile.msd.takeaway.home.configs;

public enum FloorType {
    sxs_wm_banner("sxs_wm_banner"),
    sxs_wm_category("sxs_wm_category"),
    sxs_wm_1b2s("sxs_wm_1b2s"),
    CMS_HOME_VERSION("app/version/");

    private String value;

    FloorType(String paramValue) {
        this.value = paramValue;
    }

    /**
     * Returns value rather than the constant name, so CMS_HOME_VERSION prints "app/version/".
     */
    public String toString() {
        return this.value;
    }
}
