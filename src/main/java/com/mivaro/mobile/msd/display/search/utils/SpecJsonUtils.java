package com.mivaro.mobile.msd.display.search.utils;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.msd.display.search.bean.specModel.SpecModel;

/**
 * A goods' specs as the spec dialog takes them: the spec items, and the prices of the kinds.
 */
public final class SpecJsonUtils {

    private SpecJsonUtils() {
    }

    public static String getSpecJson(SpecModel specModel) {
        return specModel == null || specModel.getSpecList() == null ? "[]" : JSON.toJSONString(specModel.getSpecList());
    }

    public static String getPriceJson(SpecModel specModel) {
        return specModel == null || specModel.getPriceList() == null ? "[]" : JSON.toJSONString(specModel.getPriceList());
    }
}
