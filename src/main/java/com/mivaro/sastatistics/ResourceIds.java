/*
 * Holds hard-coded view ids; MainActivity finds its button through clickButtonId.
 */
package com.mivaro.sastatistics;

public final class ResourceIds{
    public static int titleId=2131230722;
    public static int clickButtonId=2131230721;
    public static int fallbackId=2131230720;
}
