package com.mivaro.dl.ebuy.dynamicload.utils;

/**
 * Keys and codes of the plug-in framework.
 */
public final class DLConstants {

    /** Extra with the plug-in package and the plug-in class a proxy activity or service hosts. */
    public static final String EXTRA_PACKAGE = "extra.package";
    public static final String EXTRA_CLASS = "extra.class";

    /** Bundle key telling a plug-in activity whether a proxy hosts it. */
    public static final String FROM = "extra.from";
    /** The plug-in runs as an activity of its own. */
    public static final int FROM_INTERNAL = 0;
    /** A proxy activity hosts the plug-in. */
    public static final int FROM_EXTERNAL = 1;

    private DLConstants() {
    }
}
