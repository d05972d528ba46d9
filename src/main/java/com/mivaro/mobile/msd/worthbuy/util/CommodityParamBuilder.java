package com.mivaro.mobile.msd.worthbuy.util;

import com.google.gson.Gson;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.home.model.AddressInfo;
import com.mivaro.mobile.msd.model.home.FloorCommodityBean;
import com.mivaro.mobile.msd.supermarket.model.Commodity;
import com.mivaro.mobile.msd.supermarket.model.PriceParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the price service's parameters (PriceParam as JSON) for a page of commodities: their
 * 18-digit codes, a quantity of 1 each, the city and the store of the current address.
 */
public class CommodityParamBuilder {

    public List<FloorCommodityBean> getPageCommodities(List<FloorCommodityBean> commodities, int begin, int end) {
        return new ArrayList<FloorCommodityBean>(commodities.subList(begin, end));
    }

    public String buildPriceParams(List<FloorCommodityBean> commodities) {
        List<String> codes = new ArrayList<String>();
        for (FloorCommodityBean commodity : commodities) {
            codes.add("000000000" + commodity.getCommCode());
        }
        return toJson(build(codes));
    }

    public PriceParam buildParams(List<Commodity> commodities, int begin, int end) {
        List<String> codes = new ArrayList<String>();
        for (Commodity commodity : commodities.subList(begin, end)) {
            codes.add("000000000" + commodity.getCommCode());
        }
        return build(codes);
    }

    public String toJson(PriceParam param) {
        return new Gson().toJson(param);
    }

    private PriceParam build(List<String> codes) {
        List<String> quantities = new ArrayList<String>();
        for (int i = 0; i < codes.size(); i++) {
            quantities.add("1");
        }
        AddressInfo address = SuningEBuyApplication.getInstance().mAddressInfo;
        PriceParam param = new PriceParam();
        param.setCmmdtyCodeList(codes);
        param.setRequestQtyList(quantities);
        param.setCityCodeList(address.getLesCityCode());
        param.setSelfTakeShopCodeList(address.getStoreLocation());
        return param;
    }
}
