package com.mivaro.mobile.msd.display.channel.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.msd.common.network.UrlConfig;

/**
 * Sends the coupon check's SMS code again; the answer is the seconds until it may be sent again.
 */
public class CouponVerifyRequest extends ChannelTask {

    public CouponVerifyRequest() {
        super(UrlConfig.baseUrl + "cmwsmdm-web/coupon/sendVerifyCode.do", new Parser() {
            @Override
            public Object parse(String data) {
                JSONObject object = data == null ? null : JSON.parseObject(data);
                return object == null ? "" : object.getString("second");
            }
        });
    }
}
