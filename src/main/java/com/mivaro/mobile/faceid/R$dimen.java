/*
 * Integer resource id of the single dimension this package uses.
 */
package com.mivaro.mobile.faceid;

public final class R$dimen {
        public static final int title_hight = 2131296641;
    }
