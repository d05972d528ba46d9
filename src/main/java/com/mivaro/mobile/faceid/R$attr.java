/*
 * Integer ids of the two custom attributes, repeated in R$styleable.
 */
package com.mivaro.mobile.faceid;

public final class R$attr {
        public static final int prefer = 2130772064;
        public static final int ratio = 2130772063;
    }
