package com.mivaro.mobile.msd.service.config;

/**
 * Constants the cart shares with the shop pages.
 */
public final class PublicContants {

    private PublicContants() {
    }

    /** Where goods added to the cart come from (the cart's storeOrigin). */
    public static final class StoreCodeOrigin {
        /** The vegetable market (a brand of type "1"). */
        public static final String CODE_VEGETABLE_MARKET = "2";

        private StoreCodeOrigin() {
        }
    }
}
