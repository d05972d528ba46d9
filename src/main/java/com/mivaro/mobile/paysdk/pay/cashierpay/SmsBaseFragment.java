package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.DataObserver;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.ValidateFaceElement;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.TimeCount;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.pay.common.utils.sms.SMSParser;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;

/**
 * The SMS code page of a payment: the tip with the masked phone, the code field on the safe
 * keyboard, "get the code again" with its countdown, reading the code from an incoming SMS, and
 * "can't receive the code". Subclasses send the code with their payment (sendFacePay runs it
 * again after a face check).
 */
public abstract class SmsBaseFragment extends BaseFragment {

    protected View rootView;
    protected BaseActivity mBaseActivity;
    protected TextView mTip;
    protected TextView mProtocolView;
    protected EditText mEditTextSmsCode;
    protected Button mBtnGetSmsCode;
    protected Button mBtnNext;
    protected TimeCount mTimeCount;
    protected NewPaySafeKeyboardPopWindow smsKeyboard;
    protected final SMSParser mSmsParser = new SMSParser();

    /** The phone the code went to, masked; the tip shows it. */
    protected String hidePhone;
    /** Whether the code was sent with the payment's first answer; then the countdown starts at once. */
    protected boolean isFirstSendSuccess;
    protected double payMoney;
    protected String mCode;
    /** The answer to the last request for a new code; it replaces the first answer's session. */
    protected SmsResponseInfo smsBean;
    protected DataObserver<CashierBean> mSmsObserver;

    /** "10" after the user chose to pay the original price. */
    protected String reqSource = "";
    /** Set while the payment is confirmed by a face check instead of the SMS code. */
    protected boolean isFaceMode;
    protected String faceVerifyToken;
    protected String faceVerifySerialNo;

    protected final SMSParser.SmsListener mSmsListener = new SMSParser.SmsListener() {
        @Override
        public void onSmsChanged(Cursor cursor, int type, String sms) {
            if (type == SMSParser.SMS_INBOX_TYPE && !TextUtils.isEmpty(sms)) {
                String code = mSmsParser.getValidateCode(sms);
                if (!TextUtils.isEmpty(code) && mEditTextSmsCode != null) {
                    mEditTextSmsCode.setText(code);
                    mSmsParser.unregisterSmsObserver();
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk_fragment_eppsmscheck_layout, container, false);
        setHeadTitle(getString(R.string.paysdk_title_phone_sms));
        interceptViewClickListener(rootView);
        mTip = (TextView) rootView.findViewById(R.id.sms_check_tip);
        mProtocolView = (TextView) rootView.findViewById(R.id.paysdk2_no_sms_protoy);
        mEditTextSmsCode = (EditText) rootView.findViewById(R.id.epp_sms_code);
        mBtnGetSmsCode = (Button) rootView.findViewById(R.id.epp_getsms_code);
        mBtnNext = (Button) rootView.findViewById(R.id.next);
        initData();
        return rootView;
    }

    /**
     * Sets up the page's parts; subclasses add their listeners after calling this.
     */
    public void initData() {
        mTimeCount = new TimeCount(60000, 1000, mBtnGetSmsCode);
        if (isFirstSendSuccess) {
            mTimeCount.start();
            mSmsParser.registerSmsObserver(mSmsListener);
        }
        smsKeyboard = new NewPaySafeKeyboardPopWindow(getActivity(), mEditTextSmsCode, PayNewSafeKeyboard.TYPE_ALL_NUMBER);
        mBtnNext.setEnabled(false);
        mEditTextSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnNext.setEnabled(s.toString().trim().length() > 0);
            }
        });
    }

    /**
     * "The code was sent to ..." with the masked phone, or to the bank's reserved phone when the
     * phone is not known.
     */
    protected void showPhoneTip() {
        String phone = TextUtils.isEmpty(hidePhone) ? ResUtil.getString(R.string.paysdk_reserved_bank_mobile_phone) : hidePhone;
        mTip.setText(ResUtil.getString(R.string.paysdk_sms_check_tip, phone));
    }

    protected void hideNewPaySafeKeyboardPopWindow() {
        if (smsKeyboard != null) {
            smsKeyboard.dismiss();
        }
    }

    /**
     * Sends the payment again (after a face check, with its tokens).
     */
    public abstract void sendFacePay();

    /**
     * Ends the face check's waiting state.
     */
    protected void clearLoadingAnimation() {
        ProgressView.getInstance().dismissProgress();
    }

    /**
     * The face check failed: the user pays with the SMS code instead, or leaves.
     */
    protected void toFaceVerifyFailedFragment(Activity activity, ValidateFaceElement element, Bundle args) {
        isFaceMode = false;
        faceVerifyToken = null;
        faceVerifySerialNo = null;
        Bundle bundle = new Bundle();
        String tips = element.getValidateFaceTips();
        CustomDialog.setContent(bundle, TextUtils.isEmpty(tips) ? ResUtil.getString(R.string.paysdk_face_verify_failed) : tips);
        CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_cancel);
        CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_face_verify_use_sms);
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
            }
        });
        CustomDialog.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
            }
        });
        CustomDialog.show(getFragmentManager(), bundle);
    }

    @Override
    public void onPause() {
        hideNewPaySafeKeyboardPopWindow();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        mSmsParser.unregisterSmsObserver();
        super.onDestroy();
    }

    /**
     * The answer to "get the code again": the countdown restarts and the tip shows the phone the
     * new code went to.
     */
    protected class SmsObserver implements DataObserver<CashierBean> {

        @Override
        public void onUpdate(CashierBean bean) {
            ProgressView.getInstance().dismissProgress();
            if (ActivityStateUtil.isPageDestroyed(getActivity(), SmsBaseFragment.this)) {
                return;
            }
            if (bean == null) {
                ToastUtil.showMessage(R.string.paysdk_pay_sms_error_str);
                return;
            }
            if ("0000".equals(bean.getResponseCode())) {
                ToastUtil.showMessage(R.string.paysdk_sms_send_succ);
                mTimeCount.start();
                mSmsParser.registerSmsObserver(mSmsListener);
                smsBean = (SmsResponseInfo) bean.getResponseData();
                if (smsBean != null && smsBean.getSmsInfo() != null && !TextUtils.isEmpty(smsBean.getSmsInfo().getHidePhone())) {
                    hidePhone = smsBean.getSmsInfo().getHidePhone();
                    showPhoneTip();
                }
            } else {
                ToastUtil.showMessage(bean.getResponseMsg());
            }
        }
    }
}
