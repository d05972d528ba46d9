package com.mivaro.service.ebuy.service.user.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.List;

/**
 * 自动登录：signs in again with the remember-me cookie (ids_r_me) that the caller has set.
 */
public class AutoLoginTask extends PassportTask {

    private final Context mContext;

    public AutoLoginTask(Context context) {
        mContext = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = commonParams();
        params.add(new BasicNameValuePair("terminal", "MOBILE"));
        params.add(new BasicNameValuePair("deviceId", DeviceInfoService.getTelphoneIMEI(mContext)));
        return params;
    }
}
