/*
 * Collects and verifies a phone number for a user who has none bound. Typing in the number field
 * enables and recolours the get-code button. Clicks validate the number, then either request an
 * SMS code or submit the typed code through ActivationNetHelper. Replies arrive in the two
 * observer classes, which hold this fragment and read its package-visible fields mTimeCount,
 * mCode, mMobileNo and mBaseActivity, so those fields must be set before a request is sent.
 */
package com.mivaro.mobile.paysdk.pay.activation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.activation.net.ActivationNetHelper;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.EpaInputRuleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.TimeCount;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.view.EditTextUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;

/**
 * 用户没有绑定手机时补录手机号
 *
 */
public class EppBindPhoneFragment extends BaseFragment implements View.OnClickListener{
    public static final String TAG = EppBindPhoneFragment.class.getSimpleName();
    BaseActivity mBaseActivity;
    EditText mPhoneNum;
    Button mNext;
    EditText mEditTextSmsCode;
    private View noticeLay;
    private TextView marqueeView;
    String mMobileNo;
    String mCode;
    TimeCount mTimeCount;
    private Button mBtnGetSmsCode;
    private ActivationNetHelper mNetHelper;
    private SendSMSCodeObserver mSMSListener;
    private SendValidateSMSCodeObserver mValidateSMSListener;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here rather than in initView because onActivityCreated runs after onCreateView,
        // so mBtnGetSmsCode has already been found; SendSMSCodeObserver starts this after a
        // successful send.
        mTimeCount = new TimeCount(60000,1000,mBtnGetSmsCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_eppbindphone_layout, container,false);
        setHeadTitle(getString(R.string.paysdk_title_bind_phone));
        interceptViewClickListener(view);
        initView(view);
        initNetDataHelper();
        return view;
    }

    private void initView(View view){
        // The validation observer swaps fragments through this cast reference, so the host
        // activity must be a BaseActivity.
        mBaseActivity = (BaseActivity) getActivity();
        noticeLay = view.findViewById(R.id.notice_layout);
        marqueeView = (TextView) view.findViewById(R.id.paysdk_sales_maqruee);
        mPhoneNum = (EditText) view.findViewById(R.id.epp_phonenumber);
        mEditTextSmsCode = (EditText) view.findViewById(R.id.epp_sms_code);
        mBtnGetSmsCode = (Button) view.findViewById(R.id.epp_getsms_code);
        ImageView phoneNumClear = (ImageView) view.findViewById(R.id.epp_phonenumber_delete);
        EditTextUtils.editTextPhone(mPhoneNum, phoneNumClear);
        mNext = (Button) view.findViewById(R.id.next);
        mNext.setOnClickListener(this);
        mBtnGetSmsCode.setOnClickListener(this);
        mPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text enables the button, valid or not; validity only sets the
                // colour, and onClick repeats the check, so an invalid number gets a toast rather
                // than a request. Clearing the field disables the button.
                if(editable != null && editable.length() > 0){
                    mBtnGetSmsCode.setEnabled(true);
                    // Spaces are dropped before checking, so input shown as "138 0000 0000" is
                    // tested as its 11 digits.
                    String mobileNum = editable.toString().replaceAll(" ", "");
                    if(EpaInputRuleUtil.isMobileNo(mobileNum)){
                        mBtnGetSmsCode.setTextColor(ResUtil.getColor(R.color.paysdk_eded56));
                    }else{
                        mBtnGetSmsCode.setTextColor(ResUtil.getColor(R.color.paysdk_gray_33));
                    }
                }else{
                    mBtnGetSmsCode.setEnabled(false);
                    mBtnGetSmsCode.setTextColor(ResUtil.getColor(R.color.paysdk_gray_66));
                }
            }
        });
        mEditTextSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The notice bar is shown only when the arguments carry a non-empty salesDesc, which then
        // becomes its text.
        if(!TextUtils.isEmpty(getArguments().getString("salesDesc"))){
            noticeLay.setVisibility(View.VISIBLE);
            marqueeView.setText(getArguments().getString("salesDesc"));
        }else{
            noticeLay.setVisibility(View.GONE);
        }
    }


    /**
     * 注入数据层
     */
    private void initNetDataHelper(){
        mNetHelper = new ActivationNetHelper();
        // Each observer keeps a reference to this fragment so it can update the UI when its reply
        // arrives.
        mSMSListener = new SendSMSCodeObserver(this);
        mValidateSMSListener = new SendValidateSMSCodeObserver(this);
        mNetHelper.setSMSCodeListener(mSMSListener);
        mNetHelper.setValidateSMSCodeListener(mValidateSMSListener);
    }

    /**
     * 销毁所有的的网络请求
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(null != mNetHelper){
            // Cancelling here keeps replies from arriving for a torn-down view; the observers also
            // check for a destroyed fragment before touching it.
            mNetHelper.cancelPendingRequests();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The number is checked first for both buttons, so neither request goes out without a
        // valid mobile number; the cleaned value is stored for SendValidateSMSCodeObserver to pass
        // on.
        mMobileNo = mPhoneNum.getText().toString().trim().replaceAll(" ", "");
        if(!EpaInputRuleUtil.isMobileNo(mMobileNo)){
            ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_enter_right_phonenumber));
        }else if(id == R.id.epp_getsms_code){
            // The progress view shown here is dismissed by the matching observer when the reply
            // arrives.
            ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
            mNetHelper.sendSMSCodeRequest(mMobileNo);
        }else if(id == R.id.next){
            // mCode is kept so that, once the server accepts it, the validation observer can hand
            // it to the set-password step.
            mCode = mEditTextSmsCode.getText().toString();
            if(EpaInputRuleUtil.isVerifyCode(mCode)){
                ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
                mNetHelper.sendValidateSmsRequest(mMobileNo, mEditTextSmsCode.getText().toString());
            }else{
                ToastUtil.showMessage(ResUtil.getString(R.string.paysdk2_sms_error_tip));
            }
        }
    }





}
