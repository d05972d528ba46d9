package com.mivaro.mobile.msd.display.search.task;

import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.msd.display.search.bean.specModel.GoodLabale;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The labels of the listed goods (an ArrayList of GoodLabale).
 */
public class GoodsLabelTask extends SearchJsonTask {

    public void setParams(String goods) {
        addParam("goods", goods);
    }

    @Override
    protected String getPath() {
        return "cmwsmdm-web/search/queryGoodsLabel.do";
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<ArrayList<GoodLabale>>() {
        }.getType();
    }
}
