/*
 * Holds the hard-coded menu id MainActivity inflates into its options menu.
 */
package com.mivaro.sastatistics;

public final class ResourceMenus{
    public static int mainMenuId=2131165184;
}
