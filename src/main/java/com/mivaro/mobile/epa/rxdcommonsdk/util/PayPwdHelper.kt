/*
 * Starts PayPwdManager's pay-password setup for the current user. The call passes session values
 * from AppState, risk data from RiskTokenUtil and RiskInfoHelper, and the device id. It also
 * passes the cookie store of the shared VolleyRequestController.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util

import android.app.Activity
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager
import com.mivaro.mobile.epa.paypwdmanager.model.PpmInfo
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoHelper
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings.AppState

object PayPwdHelper {

    /** 设置支付密码 */
    fun setupPayPassword(context: Activity) {
        // Risk values are read at the moment of the call. RiskManager.getOrCreate is the shown
        // path that runs RiskInfoHelper.init. Latitude and longitude are passed as strings.
        PayPwdManager.getInstance().setPayPwd(
                AppState.userToken,
                PayPwdManager.SourceType.OTHER_ANDROID,
                "7",
                "9",
                AppState.mobileNo,
                AppState.h5Url,
                context,
                PpmInfo(
                        RiskTokenUtil.getInstance().token,
                        RiskInfoHelper.getDetectInfo(),
                        RiskInfoHelper.getFingerprintToken(),
                        RiskInfoHelper.getLatitude().toString(),
                        RiskInfoHelper.getLongitude().toString(),
                        DeviceInfoUtil.getDeviceId(context)
                ),
                VolleyRequestController.getInstance().cookieStore,
                null, null, true
        )
    }
}
