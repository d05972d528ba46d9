package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SmsCodeValidator;
import com.mivaro.mobile.paysdk.kernel.utils.net.DataObserver;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.smspay.SmsAndPayResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkChannelNetHelper;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.common.view.SdkPopWindow;
import com.mivaro.mobile.paysdk.pay.config.SdkConfig;

/**
 * The SMS code of a payment signed with a newly installed certificate. The arguments are the
 * signed payment (ScapInstallFragment's) and its answer ("paySms"); the code goes with them.
 */
public class ScapSmsFragment extends SmsBaseFragment implements View.OnClickListener {

    private PaymentResponse paySms;
    private SdkChannelNetHelper netHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paySms = getArguments().getParcelable("paySms");
        if (paySms != null && paySms.getSmsInfo() != null) {
            isFirstSendSuccess = paySms.getSmsInfo().isSendSmsStatus();
            hidePhone = paySms.getSmsInfo().getHidePhone();
        }
        payMoney = getArguments().getLong("payMoney");
        mBaseActivity = (BaseActivity) getActivity();
        netHelper = new SdkChannelNetHelper();
        mSmsObserver = new SmsObserver();
    }

    @Override
    public void initData() {
        super.initData();
        showPhoneTip();
        mBtnGetSmsCode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mProtocolView.setOnClickListener(this);
    }

    private Bundle smsParams() {
        Bundle params = new Bundle(getArguments());
        params.remove("paySms");
        params.remove("cashierBean");
        if (paySms != null) {
            params.putString("payOrderId", paySms.getPayOrderId());
            params.putString("smsType", paySms.getSmsType());
        }
        if (smsBean != null && smsBean.getSmsInfo() != null) {
            params.putString("smsSessionId", smsBean.getSmsInfo().getSmsSessionId());
            params.putString("paySerialNum", smsBean.getSmsInfo().getPaySerialNum());
        } else if (paySms != null && paySms.getSmsInfo() != null) {
            params.putString("smsSessionId", paySms.getSmsInfo().getSmsSessionId());
            params.putString("paySerialNum", paySms.getSmsInfo().getPaySerialNum());
        }
        return params;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        hideNewPaySafeKeyboardPopWindow();
        if (id == R.id.epp_getsms_code) {
            ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
            netHelper.sendNetRequest(smsParams(), 1002, mSmsObserver, SmsResponseInfo.class);
        } else if (id == R.id.next) {
            mCode = mEditTextSmsCode.getText().toString().trim();
            FunctionUtils.hideSoftInputFromWindow(mBaseActivity);
            if (!SmsCodeValidator.isLengthValid(mCode) || !SmsCodeValidator.isFormatValid(mCode)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
                return;
            }
            ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_paying_str));
            sendFacePay();
        } else if (id == R.id.paysdk2_no_sms_protoy) {
            SdkPopWindow popWindow = new SdkPopWindow(mBaseActivity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popWindow.initCustomPop(SdkConfig.getInstance().popWindowTitle, ResUtil.getString(R.string.paysdk_no_sms_tip));
            popWindow.showPopWindow(rootView);
        }
    }

    /**
     * Sends the code with the signed payment; paid ends the cashier with SUCCESS.
     */
    @Override
    public void sendFacePay() {
        Bundle params = smsParams();
        params.putString("smsCode", mCode);
        netHelper.sendNetRequest(params, 1003, new DataObserver<CashierBean>() {
            @Override
            public void onUpdate(CashierBean bean) {
                ProgressView.getInstance().dismissProgress();
                if (ActivityStateUtil.isPageDestroyed(getActivity(), ScapSmsFragment.this) || bean == null) {
                    return;
                }
                if ("0000".equals(bean.getResponseCode())) {
                    SmsAndPayResponse response = (SmsAndPayResponse) bean.getResponseData();
                    if (response != null && !TextUtils.isEmpty(response.getPayOrderId())) {
                        SNPay.getInstance().setPayOrderId(response.getPayOrderId());
                    }
                    SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                    return;
                }
                Bundle dialog = new Bundle();
                CustomDialog.setContent(dialog, TextUtils.isEmpty(bean.getResponseMsg())
                        ? ResUtil.getString(R.string.paysdk2_pay_failed_tip) : bean.getResponseMsg());
                CustomDialog.setLeftBtnTxt(dialog, R.string.paysdk_confrim);
                CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialog.dismissDialog();
                    }
                });
                CustomDialog.show(getFragmentManager(), dialog);
            }
        }, SmsAndPayResponse.class);
    }
}
