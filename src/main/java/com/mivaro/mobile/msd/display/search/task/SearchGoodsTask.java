package com.mivaro.mobile.msd.display.search.task;

import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.msd.display.search.bean.ChildGoodsModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The market's goods whose name holds a keyword (a list of ChildGoodsModel).
 */
public class SearchGoodsTask extends SearchJsonTask {

    public SearchGoodsTask(String keyword) {
        addParam("keyword", keyword);
    }

    @Override
    protected String getPath() {
        return "cmwsmdm-web/search/searchGoods.do";
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<ArrayList<ChildGoodsModel>>() {
        }.getType();
    }
}
