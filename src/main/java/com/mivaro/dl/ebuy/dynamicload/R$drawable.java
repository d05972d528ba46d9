/*
 * Integer ID of one drawable; must match the compiled resource table.
 */
package com.mivaro.dl.ebuy.dynamicload;

public final class R$drawable {
    public static final int icon_dl = 2130837809;
}
