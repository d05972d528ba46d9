package com.mivaro.mobile.msd.gooddetail.model;

import com.mivaro.mobile.msd.supermarket.model.Commodity;

/**
 * The commodity of the detail page, with the stock left for this store once its price (and so its
 * requested quantity) is known.
 */
public class Comm extends Commodity {

    private int repertory;

    public int getRepertory() {
        return repertory;
    }

    public void setRepertory(int repertory) {
        this.repertory = repertory;
    }
}
