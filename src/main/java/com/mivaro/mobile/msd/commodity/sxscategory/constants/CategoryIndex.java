/*
 * Provides the strings "0" to "3" as a shared index array.
 */
package com.mivaro.mobile.msd.commodity.sxscategory.constants;

public class CategoryIndex {

    public static final String[] indexValues = {
            0 + "",
            1 + "",
            2 + "",
            3 + ""};

}
