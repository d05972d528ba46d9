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
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.willpay.WillPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkCreditNetHelper;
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
 * The SMS code of a credit payment ("willPaymentResponse" names its order and SMS session): the
 * code goes with the credit payment; paid ends the cashier with SUCCESS.
 */
public class CreditSmsFragment extends SmsBaseFragment implements View.OnClickListener {

    private WillPaymentResponse willPaymentResponse;
    private SdkCreditNetHelper netHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        willPaymentResponse = getArguments().getParcelable("willPaymentResponse");
        if (willPaymentResponse != null && willPaymentResponse.getSmsInfo() != null) {
            isFirstSendSuccess = willPaymentResponse.getSmsInfo().isSendSmsStatus();
            hidePhone = willPaymentResponse.getSmsInfo().getHidePhone();
        }
        mBaseActivity = (BaseActivity) getActivity();
        netHelper = new SdkCreditNetHelper();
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

    private Bundle orderParams() {
        Bundle params = new Bundle();
        params.putString("payOrderId", willPaymentResponse.getPayOrderId());
        params.putString("smsType", willPaymentResponse.getSmsType());
        if (smsBean != null && smsBean.getSmsInfo() != null) {
            params.putString("smsSessionId", smsBean.getSmsInfo().getSmsSessionId());
        } else if (willPaymentResponse.getSmsInfo() != null) {
            params.putString("smsSessionId", willPaymentResponse.getSmsInfo().getSmsSessionId());
        }
        return params;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        hideNewPaySafeKeyboardPopWindow();
        if (id == R.id.epp_getsms_code) {
            ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
            netHelper.sendNetRequest(orderParams(), 1017, mSmsObserver, SmsResponseInfo.class);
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
     * Sends the code with the credit payment.
     */
    @Override
    public void sendFacePay() {
        Bundle params = orderParams();
        params.putString("smsCode", mCode);
        netHelper.sendNetRequest(params, 1018, new DataObserver<CashierBean>() {
            @Override
            public void onUpdate(CashierBean bean) {
                ProgressView.getInstance().dismissProgress();
                if (ActivityStateUtil.isPageDestroyed(getActivity(), CreditSmsFragment.this) || bean == null) {
                    return;
                }
                if ("0000".equals(bean.getResponseCode())) {
                    SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                    return;
                }
                String msg = TextUtils.isEmpty(bean.getResponseMsg()) ? ResUtil.getString(R.string.paysdk2_pay_failed_tip) : bean.getResponseMsg();
                Bundle dialog = new Bundle();
                CustomDialog.setContent(dialog, msg);
                CustomDialog.setLeftBtnTxt(dialog, R.string.paysdk_confrim);
                CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialog.dismissDialog();
                    }
                });
                CustomDialog.show(getFragmentManager(), dialog);
            }
        }, SmsResponseInfo.class);
    }
}
