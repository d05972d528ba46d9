package com.mivaro.mobile.common.config;

/** The environment the app talks to ("prd", "pre", "prexg", "sit") and its content host. */
public class EnvConfig {

    public static String ENV = "prd";

    /** Host of the published channel pages; callers append "/scms/api/app/...". */
    public static String CMS_HOST = "https://res.m.shop.example";
}
