/*
 * Drives the SMS step of activation. It asks the server to send a code to the number in the
 * "activateMobileNo" argument, shows that number masked, fills in the code from incoming messages
 * through SMSParser, and sends the entered code back for checking. onCreate registers the SMS
 * listener and wires two ActivationNetHelper observers. onActivityCreated then creates the
 * 60-second countdown and sends the first request, so the countdown exists before any send result
 * can start it. Each observer dismisses the progress view, ignores results once the fragment is
 * destroyed, and on a valid code passes the arguments bundle, with the code added, on to
 * EppSetPasswordFragment.
 */
package com.mivaro.mobile.paysdk.pay.activation;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.activation.net.ActivationNetHelper;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.EpaInputRuleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.TimeCount;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.sms.SMSParser;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.common.view.SdkPopWindow;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;

/**
 * 输入短信Fragment
 */
public class EppPhoneSMSFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = EppPhoneSMSFragment.class.getSimpleName();

    private Button mBtnNext;

    /**
     * SMS短信Observer
     */
    private SendSMSCodeObserver mSMSListener;

    BaseActivity mBaseActivity;
    Bundle mBundle;

    /**
     * The code the user entered when Next passed the format check; the validate observer later
     * forwards this value, not the field's current text, under "code".
     */
    String mCode;
    EditText mEditTextSmsCode;
    /**
     * Countdown on the get-code button; it is created in onActivityCreated and only started by
     * SendSMSCodeObserver after a send succeeds.
     */
    TimeCount mTimeCount;

    private TextView mTip; // 提示文本
    private TextView mProtocolView; // 查看无法接收验证码

    private StringBuffer buffer;
    private Button mBtnGetSmsCode; // 获取验证码
    private SendValidateSMSCodeObserver mValidateSMSListener;
    private ActivationNetHelper mNetHelper;
    private View mView;

    /**
     * Registered in onCreate and again after every successful send, because the listener
     * unregisters itself once it finds a code.
     */
    SMSParser mSmsParser = new SMSParser();

    /**
     * Fills the code field from the first message of type 1 with non-empty content that yields a
     * code, then stops listening until the next send.
     */
    SMSParser.SmsListener mSmsListener = new SMSParser.SmsListener(){
        @Override
        public void onSmsChanged(Cursor cursor, int type, String content) {
            if (type != 1 || TextUtils.isEmpty(content)) {
                return;
            }

            String code = mSmsParser.getValidateCode(content);
            if(!TextUtils.isEmpty(code)){
                mEditTextSmsCode.setText(code);
                mSmsParser.unregisterSmsObserver();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseActivity = (BaseActivity) getActivity();
        mBundle = getArguments();
        mSmsParser.registerSmsObserver(mSmsListener);
        initNetDataHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Also kept in mView so the "no SMS" popup can be anchored to the root view.
        mView = inflater.inflate(R.layout.paysdk_fragment_eppsmscheck_layout,
                container, false);
        setHeadTitle(getString(R.string.paysdk_title_phone_sms));
        // Sets the head title to the SMS title; onDestroyView restores the bind-phone title when
        // that fragment is still present.
        interceptViewClickListener(mView);
        initView(mView);
        return mView;
    }

    @Override
    public void onDestroy() {
        // Cancels outstanding requests, the countdown and the SMS observer, so no callback or
        // countdown tick reaches this fragment after it is gone.
        if (mNetHelper != null) {
            mNetHelper.cancelPendingRequests();
        }
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        mSmsParser.unregisterSmsObserver();
        super.onDestroy();
    }

    private void initView(View v) {
        mTip = (TextView) v.findViewById(R.id.sms_check_tip);
        mProtocolView = (TextView) v.findViewById(R.id.paysdk2_no_sms_protoy);
        mEditTextSmsCode = (EditText) v.findViewById(R.id.epp_sms_code);
        mBtnGetSmsCode = (Button) v.findViewById(R.id.epp_getsms_code);
        mBtnNext = (Button) v.findViewById(R.id.next);
        mBtnGetSmsCode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mProtocolView.setOnClickListener(this);

        // Masks the middle digits: "13812345678" becomes "138" + "******" + "678". The number must
        // be at least 8 characters long, or substring throws.
        buffer = new StringBuffer();
        buffer.append(mBundle.getString("activateMobileNo").substring(0, 3));
        buffer.append("******");
        buffer.append(mBundle.getString("activateMobileNo").substring(8));
        mTip.setText(ResUtil.getString(R.string.paysdk_sms_check_tip,
                buffer.toString()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The progress view shown here is dismissed by SendSMSCodeObserver when the first send
        // returns.
        ProgressView.getInstance().showProgressView(getActivity(),
                ResUtil.getString(R.string.paysdk_loading));
        // Must exist before the request is sent, because a successful reply calls
        // mTimeCount.start().
        mTimeCount = new TimeCount(60000, 1000, mBtnGetSmsCode);
        mNetHelper.sendSMSCodeRequest(mBundle.getString("activateMobileNo"));
        super.onActivityCreated(savedInstanceState);
    }

    private void initNetDataHelper() {
        mNetHelper = new ActivationNetHelper();
        mSMSListener = new SendSMSCodeObserver(this);
        mValidateSMSListener = new SendValidateSMSCodeObserver(this);

        mNetHelper.setSMSCodeListener(mSMSListener);
        mNetHelper.setValidateSMSCodeListener(mValidateSMSListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.epp_getsms_code) {
            ProgressView.getInstance().showProgressView(getActivity(),
                    ResUtil.getString(R.string.paysdk_loading));
            mNetHelper.sendSMSCodeRequest(mBundle
                    .getString("activateMobileNo"));

        } else if (id == R.id.next) {
            // Stored before the format check so that a code which passes is the one handed on to
            // the password step.
            mCode = mEditTextSmsCode.getText().toString();
            if (EpaInputRuleUtil.isVerifyCode(mCode)) {
                ProgressView.getInstance().showProgressView(getActivity(),
                        ResUtil.getString(R.string.paysdk_loading));
                mNetHelper.sendValidateSmsRequest(
                        mBundle.getString("activateMobileNo"),
                        mEditTextSmsCode.getText().toString());
            } else {
                ToastUtil.showMessage(ResUtil.getString(R.string.paysdk2_sms_error_tip));
            }

        } else if (id == R.id.paysdk2_no_sms_protoy) {
            // Popup sized full width and wrap-content height, filled from the authApiConfig
            // setting and the no-SMS tip text.
            SdkPopWindow dialog = new SdkPopWindow(mBaseActivity,
                    WindowManager.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.initCustomPop(
                    PayConfig.getInstance().authApiConfig,
                    ResUtil.getString(R.string.paysdk_no_sms_tip));
            dialog.showPopWindow(mView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the bind-phone title only if EppBindPhoneFragment is still held by the fragment
        // manager.
        if (getFragmentManager().findFragmentByTag(EppBindPhoneFragment.TAG) != null) {
            setHeadTitle(getString(R.string.paysdk_title_bind_phone));
        }
    }

    /**
     * Static nested class that keeps a direct reference to the fragment, so it reaches the
     * countdown and parser fields without an inner-class reference.
     */
    static class SendSMSCodeObserver implements NetDataListener<CashierBean> {

        final EppPhoneSMSFragment fragment;

        SendSMSCodeObserver(EppPhoneSMSFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onUpdate(CashierBean bean) {
            // Dismissed before the destroyed check, so the spinner never stays on screen when the
            // fragment is already gone.
            ProgressView.getInstance().dismissProgress();
            if(ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)){
                return;
            }
            if (bean.isSuccess()) {
                ToastUtil.showMessage(fragment.getString(R.string.paysdk_sms_send_success));
                fragment.mTimeCount.start();
                // Registers again because the SMS listener unregisters itself after filling a
                // code, so each new send needs a fresh registration.
                fragment.mSmsParser.registerSmsObserver(fragment.mSmsListener);
            } else if (bean.getMessage() != null){
                ToastUtil.showMessage(bean.getMessage());

            }
        }
    }

    static class SendValidateSMSCodeObserver implements NetDataListener<CashierBean> {

        final EppPhoneSMSFragment fragment;

        SendValidateSMSCodeObserver(EppPhoneSMSFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onUpdate(CashierBean bean) {
            ProgressView.getInstance().dismissProgress();
            if(ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)){
                return;
            }
            if ((bean.isSuccess())) {
                EppSetPasswordFragment fragment1 = new EppSetPasswordFragment();
                // Reuses this fragment's own arguments bundle, so fields such as "quickAuthId" and
                // "salesDesc" reach the password step together with the added "code".
                Bundle bundle = fragment.getArguments();
                bundle.putString("code", fragment.mCode);
                bundle.putString("activateMobileNo",
                        fragment.mBundle.getString("activateMobileNo"));
                fragment1.setArguments(bundle);

                fragment.mBaseActivity.replaceFragment(fragment1,
                        EppSetPasswordFragment.TAG, true);
            } else if(bean.getMessage()!=null) {
                // 提示弹窗
                if (bean.getMessage().length() > 15) {
                    Bundle args = new Bundle();
                    CustomDialog.setContent(args, bean.getMessage());
                    CustomDialog.setRightBtnTxt(args, R.string.paysdk_dialog_confirm);
                    CustomDialog.setRightBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomDialog.dismissDialog();
                        }
                    });
                    CustomDialog.show(fragment.getFragmentManager(), args);
                } else {
                    ToastUtil.showMessage(bean.getMessage());
                }
            }
        }
    }
}
