package com.mivaro.mobile.msd.interestpoint.task;

import com.mivaro.mobile.msd.interestpoint.bean.ReceiveAddressBean;

/**
 * 登录用户的收货地址，每个带它的兴趣点。
 */
public class ReceiveAddressTask extends PoiJsonTask {

    @Override
    protected String getPath() {
        return "cmwsmdm-web/address/queryReceiveAddress.do";
    }

    @Override
    protected Object parseData(String data) {
        return list(data, ReceiveAddressBean.class);
    }
}
