/*
 * Integer ID of one string; must match the compiled resource table.
 */
package com.mivaro.dl.ebuy.dynamicload;

public final class R$string {
    public static final int app_name = 2131231089;
}
