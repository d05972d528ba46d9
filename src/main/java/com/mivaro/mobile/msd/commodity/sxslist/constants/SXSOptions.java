/*
 * Holds two parallel string arrays of option keys and values.
 */
package com.mivaro.mobile.msd.commodity.sxslist.constants;

public class SXSOptions {
    public static final String[] optionKeys = {"1", "2"};
    public static final String[] optionValues = { "1", "2"};
}
