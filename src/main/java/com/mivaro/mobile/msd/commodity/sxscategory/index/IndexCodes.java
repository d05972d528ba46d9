package com.mivaro.mobile.msd.commodity.sxscategory.index;

public class IndexCodes {
    /**
     * Position i holds String.valueOf(i), for i from 0 to 3.
     */
    public final static String[] INDEXES = new String[]{"0", "1", "2", "3"};
}
