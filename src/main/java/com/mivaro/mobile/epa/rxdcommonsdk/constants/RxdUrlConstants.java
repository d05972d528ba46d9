package com.mivaro.mobile.epa.rxdcommonsdk.constants;

/**
 * The back URL of the loan module's H5 pages: a page that is done loads a URL holding the back
 * mark (and, with a result, the result mark), which the web view catches instead of loading.
 */
public final class RxdUrlConstants {

    private RxdUrlConstants() {
    }

    public static String getBackUrlMark() {
        return "rxdsdk://back";
    }

    public static String getBackResultMark() {
        return "result=";
    }

    /** The back URL given to a page that names none of its own. */
    public static String defaultUrl() {
        return getBackUrlMark();
    }
}
