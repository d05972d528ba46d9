/*
 * Starts the pay-password set or reset flow from intent extras and turns its callback into this
 * activity's result. onCreate reads the mode and both source ids, keeping the field defaults when
 * the bundle or a key is absent. It then hands them to PayPwdRetriever together with
 * payPwdListener. Every branch of that listener finishes the activity; only SUCCESS sets RESULT_OK
 * and only CANCEL sets 10002.
 */
package com.mivaro.epa_plugin.retrievePayPwd.activity;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.retrievePayPwd.PayPwdRetriever;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;

/**
 * Description: 设置或者修改支付密码的界面
 */
public class PayPwdTransferActivity extends EPAPluginBaseActivity {


    /**
     * Chooses resetPayPwd when true and setPayPwd when false; it stays true unless the extras
     * carry isResetPayPwd.
     */
    private boolean isResetPayPwd = true;

    /**
     * These are defaults; bundle.getString returns them unchanged when setSourceId or
     * setEmsSourceId is absent.
     */
    private String sourceId = "6";
    private String emsSourceId = "8";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatisticsPageName(getString(R.string.statisticsdata0033));
        setStatisticsPageTitle(getString(R.string.statisticsdata0033));
        final Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            isResetPayPwd = bundle.getBoolean("isResetPayPwd", true);
            sourceId = bundle.getString("setSourceId", sourceId);
            emsSourceId = bundle.getString("setEmsSourceId", emsSourceId);
        }
        if (isResetPayPwd){
            PayPwdRetriever.resetPayPwd(activity, sourceId, emsSourceId,payPwdListener);
        }else {
            PayPwdRetriever.setPayPwd(activity, sourceId, emsSourceId, payPwdListener);
        }

    }

    private PayPwdManager.SetPayPwdListener payPwdListener = new PayPwdManager.SetPayPwdListener() {
        @Override
        public void callBack(PayPwdManager.SetPayPwdResult result, String strMsg) {
            // A null result, FAIL, NEED_LOGON and any unmatched result all finish without calling
            // setResult, so the caller gets whatever result was set before.
            if (null == result) {
                finish();
            } else if (PayPwdManager.SetPayPwdResult.SUCCESS.getResult().equals(result.getResult())) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (PayPwdManager.SetPayPwdResult.FAIL.getResult().equals(result.getResult())) {
                finish();
            } else if (PayPwdManager.SetPayPwdResult.CANCEL.getResult().equals(result.getResult())) {// 用户取消
                setResult(10002);
                finish();
            } else if (PayPwdManager.SetPayPwdResult.NEED_LOGON.getResult().equals(result.getResult())) { // 未登录或失效
                finish();
            } else {
                finish();
            }
        }
    };


    /**
     * Finishes without setting a result, so the caller cannot see RESULT_OK or 10002 from a back
     * press.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
