package com.mivaro.mobile.msd.display.search.task;

import android.content.Context;

import com.mivaro.mobile.msd.display.search.bean.specModel.FindSourceResultModel;

import java.lang.reflect.Type;

/**
 * Where the listed goods can be had (stock and price at the nearest sources) in a district of a city.
 */
public class FindSourceTask extends SearchJsonTask {

    public FindSourceTask(Context context) {
    }

    public void setParams(String goods, String districtCode, String cityId) {
        addParam("goods", goods);
        addParam("districtCode", districtCode);
        addParam("cityId", cityId);
    }

    @Override
    protected String getPath() {
        return "cmwsmdm-web/search/findSource.do";
    }

    @Override
    protected Type getDataType() {
        return FindSourceResultModel.class;
    }
}
