/*
 * Screen that offers to turn on fingerprint payment. The confirm button calls
 * FpProxyUtils.openFpPay, and the result decides what follows: success finishes with RESULT_OK,
 * while failure and cancel show a toast and keep the screen open. A FIND_PAY_PWD result starts
 * payment-password setup through PayPwdManager, and when that succeeds, setPayPwdListener calls
 * openFingerprintPay again, so opening is retried once a password exists. Logon demands either
 * start the app's own logon or go to the host callback kept in PrimaryRealNameHelper.
 */
package com.mivaro.mobile.epa.primaryrealname.activity;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.common.SprefsCommon;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.model.PpmInfo;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.util.PrimaryRealNameHelper;

/**
 * 指纹开通页
 */
public class FPOpenActivity extends BaseActivity {

    private View confirmButton;
    private View laterButton;

    private void bindButtons() {
        confirmButton = findViewById(R.id.confirm_btn);
        laterButton = findViewById(R.id.later);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFingerprintPay();
            }
        });

        // 以后再说
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 开通指纹支付
     */
    private void openFingerprintPay() {
        // Uses EPP_ANDROID as the source together with the app's version name and device id; the
        // outcome arrives only through the listener below.
        FpProxyUtils.getInstance().openFpPay(FpProxyUtils.SourceType.EPP_ANDROID, DeviceInfoUtil.getVerName(this), this, null, DeviceInfoUtil.getDeviceId(this), new FpProxyUtils.OpenFpPayListener() {
            @Override
            public void callBack(FpProxyUtils.OpenFpPayResult openFpPayResult, String message) {
                LogUtils.d("PayPwdFPOpenActivity", "IFAA sdk return result code: " + openFpPayResult);
                switch (openFpPayResult) {
                    case FAIL:
                        LogUtils.d("PayPwdFPOpenActivity", "IFAA sdk return result -- open failed: " + message);
                        ToastUtil.showMessage(message);
                        break;
                    // Cancel shows the open-failed text and keeps the screen, so the user can
                    // press confirm again.
                    case CANCEL: //取消
                        ToastUtil.showMessage(getString(R.string.prn_sdk_pay_open_fail));
                        break;
                    case NEED_LOGON:
						// Inside the app whose package is "com.mivaro.mobile.epa" the logon screen
						// starts directly. A host app instead receives NEED_LOGON through the
						// saved callback, and the screen closes only when no callback is saved.
						if ("com.mivaro.mobile.epa".equals(getPackageName())) {
							PrimaryRealNameHelper.startLogon(FPOpenActivity.this, null);
						} else {
							if (PrimaryRealNameHelper.getCallback() != null)
								PrimaryRealNameHelper.getCallback().onResult(PrimaryRealNameProxy.PrimaryRealNameResult.NEED_LOGON, PrimaryRealNameHelper.getAuthFlag(), null);
							else
								finish();
						}
						break;
                    // The SDK asked for a payment password first, so one is set up and opening is
                    // retried after that succeeds.
                    case FIND_PAY_PWD:
                        setFingerprintPayPwd();
                        break;
                    case SUCCESS:       //开通成功
                        ToastUtil.showMessage(R.string.prn_sdk_fp_pay_open_success);
                        setResult(RESULT_OK);
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * 设置指纹支付密码
     */
    private void setFingerprintPayPwd() {
        SprefsCommon sprefsCommon = new SprefsCommon(this);
        PayPwdManager payPwdManager = PayPwdManager.getInstance();
        // Bundles the risk token, the saved city and province, and the device id for
        // PayPwdManager.
        PpmInfo ppmInfo = new PpmInfo(RiskTokenUtil.getInstance().getToken(), sprefsCommon.getCurrentCity(), sprefsCommon.getCurrentProvince(), null,
                null,DeviceInfoUtil.getDeviceId(this));

        String sceneType;
        String sourceType;
        // The SN_ANDROID source, compared as text with the saved source type, picks sceneType "8"
        // and sourceType "6"; every other value, including a null saved type, picks "7" and "5".
        if (PrimaryRealNameProxy.SourceType.SN_ANDROID.getResult().equals(PrimaryRealNameHelper.getSourceType())) {
            sceneType = "8";
            sourceType = "6";
        } else {
            sceneType = "7";
            sourceType = "5";
        }
        payPwdManager.setPayPwd(PayPwdManager.SourceType.EPP_ANDROID, sourceType, sceneType, DeviceInfoUtil.getVerName(this), this, ppmInfo, VolleyRequestController.getInstance().getCookieStore(), setPayPwdListener, trackListener, false);
    }


    /**
     * Field initializers run at construction, so this listener and setPayPwdListener both exist
     * before any click reaches setFingerprintPayPwd; this one passes PayPwdManager's click events
     * to LogUtils.sc.
     */
    private PayPwdManager.TrackListener trackListener = new PayPwdManager.TrackListener() {

        @Override
        public void clickTrack(String page, String title) {
            LogUtils.sc(page, title);
        }
    };

    /**
     * Success feeds back into openFingerprintPay. A logon demand opens the logon screen whatever
     * the host app is, and any other result leaves the screen as it is.
     */
    private PayPwdManager.SetPayPwdListener setPayPwdListener = new PayPwdManager.SetPayPwdListener() {
        @Override
        public void callBack(PayPwdManager.SetPayPwdResult resultCode, String errorMsg) {
            switch (resultCode) {
                case NEED_LOGON:
                    PrimaryRealNameHelper.startLogon(FPOpenActivity.this, null);
                    break;
                case SUCCESS:
                    openFingerprintPay();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout replaces the one set in BaseActivity.onCreate, so bindButtons must come
        // after it to find the button ids.
        setContentView(R.layout.prn_sdk_activity_fp_open);
        bindButtons();
    }
}
