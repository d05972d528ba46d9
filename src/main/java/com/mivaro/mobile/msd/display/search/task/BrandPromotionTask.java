package com.mivaro.mobile.msd.display.search.task;

import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.msd.display.search.bean.specModel.GoodLabale;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The brands' time-limited promotions of the listed goods, for the user (a list of GoodLabale).
 */
public class BrandPromotionTask extends SearchJsonTask {

    public void setParams(String goods, String custNum, String terminal, String leaderState, String channel) {
        addParam("goods", goods);
        addParam("custNum", custNum);
        addParam("terminal", terminal);
        addParam("leaderState", leaderState);
        addParam("channel", channel);
    }

    @Override
    protected String getPath() {
        return "cmwsmdm-web/search/queryBrandPromotion.do";
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<ArrayList<GoodLabale>>() {
        }.getType();
    }
}
