package com.mivaro.mobile.msd.commodity.sxsdetail.model;

import org.json.JSONObject;

/**
 * The big-sale activity of the fresh-store detail page: the same data as the goods detail page's.
 */
public class BigSaleInfo extends com.mivaro.mobile.msd.commodity.detail.model.BigSaleInfo {

    public BigSaleInfo() {
    }

    public BigSaleInfo(JSONObject jsonObject) {
        super(jsonObject);
    }
}
