/*
 * Shows a guide screen that offers to turn on fingerprint payment and ends the SDK session with a
 * SUCCESS result however the user responds. The cancel label exits straight away. The fingerprint
 * button either enables fingerprint pay directly, or first runs a trust login and enables it from
 * that login's callback. In both paths the fingerprint result goes through handleResult for a
 * toast, and then the SDK exits.
 */
package com.mivaro.mobile.paysdk.pay.password.fingerprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.TrustLoginManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.utils.FingerprintHelper;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

public class FingerprintGuideFragment extends BaseFragment implements View.OnClickListener {
    private TextView cancelLabel;
    private Button fingerprintButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.paysdk2_fragment_fingerprint_guide, null);
        interceptViewClickListener(fragView);
        initViews(fragView);
        return fragView;
    }

    private void initViews(View fragView) {
        cancelLabel = (TextView) fragView.findViewById(R.id.paysdk_cancle_lab);
        fingerprintButton = (Button) fragView.findViewById(R.id.paysdk_fingerprint_btn);
        cancelLabel.setOnClickListener(this);
        fingerprintButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cancel path reports SUCCESS too, so the host cannot tell a declined offer from an
        // accepted one by the SDK result alone.
        if (v.getId() == R.id.paysdk_cancle_lab) {
            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
        } else if (v.getId() == R.id.paysdk_fingerprint_btn) {
            FingerprintHelper.FingerprintResultCallback resultCallback = new FingerprintHelper.FingerprintResultCallback() {
                @Override
                public void onResult(String fpStatus, String fpCode) {
                    handleResult(fpStatus, fpCode);
                    SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                }
            };
            // When isEpa is true, fingerprint pay is enabled at once. Otherwise a trust login with
            // the IFAASDK cookie type runs first, and the prompt is only opened once that login
            // calls back.
            if (SNPay.getInstance().isEpa()) {
                FingerprintHelper.enableFingerprintPay(getActivity(), resultCallback);
            } else {
                TrustLoginManager.getInstance().trustLogin(getActivity(), SNPayCookieType.IFAASDK, new TrustLoginManager.TrustLoginCallBack() {
                    @Override
                    public void onTrustLoginCallBack(KernelConfig.SDKResult sdkResult, String s) {
                        //信任登陆回调
                        FingerprintHelper.enableFingerprintPay(getActivity(), new FingerprintHelper.FingerprintResultCallback() {
                            @Override
                            public void onResult(String fpStatus, String fpCode) {
                                handleResult(fpStatus, fpCode);
                                SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Maps the status string to a toast. "success" shows a success message and "cancel" shows
     * nothing, so a user who backs out gets no failure toast. Any other status, for example
     * "fail", shows a failure message.
     */
    private void handleResult(String fpStatus, String fpCode) {
        if (fpStatus.equals("success")) {
            ToastUtil.showMessage("开启成功");
        } else if (!fpStatus.equals("cancel")) {
            ToastUtil.showMessage("开启失败");
        }
    }
}
