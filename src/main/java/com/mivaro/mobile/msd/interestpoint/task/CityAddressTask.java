package com.mivaro.mobile.msd.interestpoint.task;

import com.mivaro.mobile.msd.interestpoint.bean.CityAddressBean;

/**
 * 城市列表：热门城市和按首字母分组的全部城市。
 */
public class CityAddressTask extends PoiJsonTask {

    @Override
    protected String getPath() {
        return "cmwsmdm-web/poi/queryCityList.do";
    }

    @Override
    protected Object parseData(String data) {
        return object(data, CityAddressBean.class);
    }
}
