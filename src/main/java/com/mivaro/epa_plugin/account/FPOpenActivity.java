/*
 * Shows a page that invites the user to turn on fingerprint payment, and closes itself whenever
 * that offer does not apply. On creation it shows a progress dialog the user cannot dismiss. It
 * then either finishes at once, when the fingerprint proxy reports no support or no IFAA device
 * id, or asks the server for the current status through statusCallback. The confirm button hands
 * the shared cookie store and the device id to the fingerprint SDK and reacts to each result; the
 * later button only closes the page. A login request from the SDK starts trust login, and a
 * successful login repeats the same open attempt.
 */
package com.mivaro.epa_plugin.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.account.bind.FingerprintStatusRequest;
import com.mivaro.epa_plugin.account.model.FingerprintSwitchInfo;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.retrievePayPwd.activity.PayPwdTransferActivity;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;

import org.apache.http.client.CookieStore;

/**
 * 开启指纹支付引导界面
 */
public class FPOpenActivity extends EPAPluginBaseActivity {
    private View confirmButton;
    private View laterButton;

    /**
     * Decides from the server's status reply whether the page stays. With code "0000",
     * switchStatus "1" and isOpen "-1" it stays; switchStatus "0", a null isOpen or any isOpen
     * other than "-1" closes it.
     */
    private FingerprintStatusRequest.StatusCallback statusCallback = new FingerprintStatusRequest.StatusCallback() {

        @Override
        public void onResult(FingerprintSwitchInfo result) {
            // The dialog is dismissed before the destroyed check, so it is not left showing when
            // the activity is gone.
            ProgressHelper.getInstance().dismissProgress();
            // activity comes from the base class; a page that is already destroyed is not finished
            // again.
            if (ActivityUtils.isActivityDestroyed(activity)) {
                return;
            }
            if ("0000".equals(result.getResponseCode())) {
                if ("0".equals(result.switchStatus) || !"-1".equals
                        (result.isOpen)) {
                    // 仅在开关状态不为0且isOpen为-1时留在本页
                    finish();
                }
            } else {
                // Any other response code, including a missing one, also closes the page.
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fp_open);
        super.setPageName("钱包/指纹支付引导页");
        setStatisticsData(getString(R.string.statisticsdata10067));
        initViews();
        // The blocking dialog keeps the user from tapping confirm or later before the status
        // decision is known.
        ProgressHelper.getInstance().showProgress(this);
        ProgressHelper.getInstance().setNotDismissable();
        // Failing either check means fingerprint payment cannot be offered, so the dialog is
        // dropped and the page closes without sending any request.
        if (!FpProxyUtils.getInstance().isSupported() || TextUtils.isEmpty(FpProxyUtils.getInstance().getIfaaDeviceId())) {
            ProgressHelper.getInstance().dismissProgress();
            this.finish();
        } else {
            // If this request fails at network level, only the dialog is dismissed and
            // statusCallback is never called, so the page stays open.
            new FingerprintStatusRequest().queryFingerprintStatus(statusCallback);
        }
    }

    private void initViews() {
        confirmButton = findViewById(R.id.confirm_btn);
        laterButton = findViewById(R.id.later);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               PluginHelper.reportClick(getResources().getString(R.string.sn510001));
                openFingerprintPay();
            }
        });

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PluginHelper.reportClick(getResources().getString(R.string.sn510002));
                FPOpenActivity.this.finish();
            }
        });
    }

    private void openFingerprintPay() {
        // The cookie store comes from the shared request controller and the device id from
        // PluginHelper. The listener can run after the page is gone, which is why it checks first.
        FpProxyUtils.getInstance().openFpPay(FpProxyUtils.SourceType.SN_ANDROID, "2.8.2", this.activity,
                obtainCookieStore(), PluginHelper.getDeviceId(), new FpProxyUtils.OpenFpPayListener() {
                    @Override
                    public void callBack(FpProxyUtils.OpenFpPayResult openFpPayResult, String str) {
                        if (ActivityUtils.isActivityDestroyed(activity)) {
                            return;
                        }
                        // A result with no case here is ignored and the page stays open.
                        switch (openFpPayResult) {
                            case SUCCESS: //认证成功
                                ToastUtils.show("开启成功");
                                PluginHelper.reportClick(getResources().getString(R.string.sn480008));
                                // RESULT_OK is set before finishing so the caller can tell the
                                // feature was turned on; the later button leaves the default
                                // result.
                                setResult(RESULT_OK);
                                finish();
                                break;
                            case FIND_PAY_PWD:
                                Intent payPwdIntent = new Intent(FPOpenActivity.this.activity, PayPwdTransferActivity.class);
                                // Opens the pay-password flow with request code 147 and keeps this
                                // page open beneath it.
                                startForResult(payPwdIntent, 147);
                                PluginHelper.reportClick(getResources().getString(R.string.sn480012));
                                break;
                            case NEED_LOGON: //需要登录
                                // The listener is registered before trust login starts so that the
                                // login result reaches it. Only a true result retries the whole
                                // open attempt; a false one leaves the page as it is.
                                setLoginListener(new com.mivaro.epa_plugin.trust_login.TrustLoginManager.LoginResultListener() {
                                    @Override
                                    public void onResult(boolean z) {
                                        if (ActivityUtils.isActivityDestroyed(activity)) {
                                            return;
                                        }
                                        if (z) {
                                            openFingerprintPay();
                                        }
                                    }
                                });
                                startTrustLogin();
                                break;
                            case FAIL: //失败
                                // Shows the SDK's message text and keeps the page, so the user can
                                // try again.
                                ToastUtils.show(str);
                                PluginHelper.reportClick(getResources().getString(R.string.sn480007));
                                break;
                            case RESULT_SYSTEMBLOCK: //系统维护
                                PluginHelper.reportClick(getResources().getString(R.string.sn480009));
                                break;
                            case CANCEL: //用户取消
                                // A cancel that comes with an empty message is not reported.
                                if (!TextUtils.isEmpty(str)) {
                                    PluginHelper.reportClick(getResources().getString(R.string.sn480010));
                                }
                                break;
                            case NOENROLLED: //未录入指纹
                                PluginHelper.reportClick(getResources().getString(R.string.sn480004));
                                break;
                        }
                    }
                });
    }

    private CookieStore obtainCookieStore() {
        return RequestQueueHolder.getRequestController().getCookieStore();
    }
}
