package com.mivaro.mobile.msd.interestpoint.task;

import com.mivaro.mobile.msd.interestpoint.bean.LocateCityByIpBean;

/**
 * 按请求的 IP 定位城市，没有定位权限或定位不到时用。
 */
public class LocateCityTask extends PoiJsonTask {

    @Override
    protected String getPath() {
        return "cmwsmdm-web/poi/locateCityByIp.do";
    }

    @Override
    protected Object parseData(String data) {
        return object(data, LocateCityByIpBean.class);
    }
}
