/*
 * Integer resource ids of the two animations this package refers to.
 */
package com.mivaro.mobile.faceid;

public final class R$anim {
        public static final int liveness_leftout = 2131034151;
        public static final int liveness_rightin = 2131034152;
    }
