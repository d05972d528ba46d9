/*
 * Attribute set of AutoRatioImageView and each attribute's index in it.
 */
package com.mivaro.mobile.faceid;

public final class R$styleable {
        public static final int[] AutoRatioImageView = {
                2130772063, 2130772064
        };
        /**
         * Index 1 reads the second entry, which equals R$attr.prefer.
         */
        public static final int AutoRatioImageView_prefer = 1;
        public static final int AutoRatioImageView_ratio = 0;
    }
