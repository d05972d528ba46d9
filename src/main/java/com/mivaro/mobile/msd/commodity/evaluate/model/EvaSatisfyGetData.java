/*
 * Pairs a list position with the helpful count received for the item at that position.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

public class EvaSatisfyGetData {
    public int position;
    public int usefulCount;

    public EvaSatisfyGetData(int position, int count) {
        this.position = position;
        usefulCount = count;
    }
}
