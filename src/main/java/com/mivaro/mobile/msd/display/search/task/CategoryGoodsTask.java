package com.mivaro.mobile.msd.display.search.task;

import com.mivaro.mobile.msd.display.search.bean.specModel.CategoryGoodModel;

import java.lang.reflect.Type;

/**
 * The goods of third-level categories (their codes, comma-separated), sorted (0 default, 1 sales,
 * 4/5 price up/down, 6/7 commission) and filtered (delivery time).
 */
public class CategoryGoodsTask extends SearchJsonTask {

    public CategoryGoodsTask(boolean withStock) {
        addParam("withStock", withStock ? "1" : "0");
    }

    public void setParams(String categoryCodes, String sortPolicy, String sortType, String filterParam) {
        addParam("categoryCodes", categoryCodes);
        addParam("sortPolicy", sortPolicy);
        addParam("sortType", sortType);
        addParam("filterParam", filterParam);
    }

    @Override
    protected String getPath() {
        return "cmwsmdm-web/search/queryCategoryGoods.do";
    }

    @Override
    protected Type getDataType() {
        return CategoryGoodModel.class;
    }
}
