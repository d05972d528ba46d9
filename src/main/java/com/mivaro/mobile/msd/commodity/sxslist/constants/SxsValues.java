/*
 * Holds two public constant code arrays, both containing "1" and "2".
 */
package com.mivaro.mobile.msd.commodity.sxslist.constants;

public class SxsValues {

    public static final String[] primaryCodes = {"1", "2"};
    public static final String[] secondaryCodes = {"1", "2"};

}
