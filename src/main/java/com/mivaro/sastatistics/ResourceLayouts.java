/*
 * Holds the hard-coded layout id MainActivity passes to setContentView.
 */
package com.mivaro.sastatistics;

public final class ResourceLayouts{
    public static int mainLayoutId=2130903040;
}
