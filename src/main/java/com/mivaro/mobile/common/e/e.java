package com.mivaro.mobile.common.e;

/** Picture urls of the CMS pictures; the same as {@link g}. */
public class e {

    /** The picture at width by height pixels. */
    public static String a(String url, int width, int height) {
        return g.a(url, width, height);
    }
}
