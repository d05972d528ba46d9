/*
 * Integer resource ids of the two array resources used by this package.
 */
package com.mivaro.mobile.faceid;

public final class R$array {
        public static final int detect_result = 2131558403;
        public static final int detect_type = 2131558404;
    }
