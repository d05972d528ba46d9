/*
 * Integer ID of one style; must match the compiled resource table.
 */
package com.mivaro.dl.ebuy.dynamicload;

public final class R$style {
    public static final int AppTheme = 2131361916;
}
