package com.mivaro.mobile.msd.commodity.sxscategory.index;

public class IndexCodes {
    /**
     * Position i holds String.valueOf(i), for i from 0 to 3.
     */
    public final static String[] INDEXES = new String[]{"0", "1", "2", "3"};
    /** The same codes under the names that the category pages read. */
    public final static String[] categoryCodes = INDEXES;
    public final static String[] catalogTypes = INDEXES;
    public final static String[] CATALOG_CODES = INDEXES;
}
