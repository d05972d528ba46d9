package com.mivaro.mobile.msd.interestpoint.constants;

/**
 * Names of the interest-point pages' A/B tests.
 */
public final class PoiConstant {

    private PoiConstant() {
    }

    /** The address choice test: how many of the user's addresses show before "more". */
    public static final class ABTest {

        private ABTest() {
        }

        public static final class SceneKey {
            public static final String XDselectaddress = "XDselectaddress";
        }

        public static final class ChildScene {
            public static final String khdsy1 = "khdsy1";
        }

        public static final class ABValues {
            public static final String myaddress01 = "myaddress01";
            /** All addresses show at once. */
            public static final String myaddress02 = "myaddress02";
        }
    }
}
