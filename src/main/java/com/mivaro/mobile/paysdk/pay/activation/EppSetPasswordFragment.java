/*
 * Collects a payment password in two passes, entry then confirmation, on a custom safe keyboard,
 * and submits it to finish activation. initView reads the arguments left by the SMS step and fills
 * paramMap with the phone number, SMS code, order id and optional quick-auth id. onNumCompleted
 * routes each completed entry by confimState: an entry that passes the simple-password check moves
 * to confirmation, and a confirmation goes to checkPwd. checkPwd either submits through
 * ActivationNetHelper or counts a mismatch. SetPayPasswordObserver handles the reply, records the
 * user's details in SNPay on success, and exits the SDK.
 */
package com.mivaro.mobile.paysdk.pay.activation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.activation.net.ActivationNetHelper;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.EpaInputRuleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.common.view.SdkSecurityEditText;
import com.mivaro.mobile.paysdk.pay.common.view.SecurityPasswordEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置支付密码Fragment
 */
public class EppSetPasswordFragment extends BaseFragment implements SecurityPasswordEditText.SecurityEditCompleListener {

    public static final String TAG = EppSetPasswordFragment.class.getSimpleName();
    /**
     * Mismatched confirmations in the current round; checkPwd keeps it between 0 and 2, and a
     * match, a reset or a back press sets it to 0.
     */
    private int mCounter = 0;

    SecurityPasswordEditText pwdEditText;
    private ActivationNetHelper mNetHelper;
    private PayNewSafeKeyboard mSafeKeyboard;
    Bundle mBundle;
    private TextView pwdCheckTv;
    private TextView marqueeView;
    private View noticeLay;
    private SetPayPasswordObserver mObserver;
    /**
     * 是否是密码确认阶段的标识
     */
    private boolean confimState;
    /**
     * Password from the first pass, compared against confirmPwd in checkPwd.
     */
    private String initPwd;
    private String confirmPwd;
    /**
     * Request body for completeUserInfo; checkPwd adds "payPwd" just before sending.
     */
    private Map<String, Object> paramMap;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.paysdk_fragment_eppsetpassword_layout, container, false);
        setHeadTitle(getString(R.string.paysdk_activation_title));
        interceptViewClickListener(layout);
        initView(layout);
        // Called after initView, so the observer is wired before any password can be completed and
        // submitted.
        initNetDataHelper();
        return layout;
    }

    private void initNetDataHelper() {
        mNetHelper = new ActivationNetHelper();
        mObserver = new SetPayPasswordObserver(this);
        mNetHelper.setPayPasswordListener(mObserver);
    }

    private void initView(View layout) {
        noticeLay = layout.findViewById(R.id.notice_layout);
        marqueeView = (TextView) layout.findViewById(R.id.paysdk_sales_maqruee);
        pwdCheckTv = (TextView) layout.findViewById(R.id.paysdk_pwd_check_tip);
        pwdEditText = (SecurityPasswordEditText) layout.findViewById(R.id.skd_pwd_set_edit);
        pwdEditText.setSecurityEditCompleListener(this);
        mSafeKeyboard = (PayNewSafeKeyboard) layout.findViewById(R.id.paysdk_keyboard_setpassword);
        // Binds the secure edit to this keyboard so digits go to pwdEditText; delete removes one
        // character and confirm only hides the keyboard.
        mSafeKeyboard.initType(3);
        mSafeKeyboard.setOnConfirmClickedListener(new PayNewSafeKeyboard.OnConfirmClickedListener() {
            @Override public void OnConfirmClicked() {
                hidePasswordKeyBoard();
            }
        });
        mSafeKeyboard.setOnDeleteClickedListener(new PayNewSafeKeyboard.OnDeleteClickedListener() {
            @Override
            public void OnDeleteClicked() {
                pwdEditText.delTextValue();
            }
        });
        SdkSecurityEditText securityEdit = (SdkSecurityEditText) pwdEditText.getSecurityEdit();
        securityEdit.setBindNewSafeKeyboard(mSafeKeyboard);
        securityEdit.KeyBoardCancle();
        // Starts in the entry pass, and the left head button is hidden there.
        updateFragmentTip(false);

        // Read after updateFragmentTip(false), which does not use the bundle; paramInit needs it
        // set first.
        mBundle = getArguments();
        paramInit();
    }

    private void paramInit() {
        paramMap = new HashMap<String, Object>();
        paramMap.put("phoneNo", mBundle.getString("activateMobileNo"));
        // Falls back to "" when no "code" argument exists.
        paramMap.put("smsCode", StringUtil.getBundleString(mBundle, "code", ""));
        paramMap.put("payOrderId", SNPay.getInstance().getPayOrderId());
        if (!TextUtils.isEmpty(mBundle.getString("quickAuthId"))) {
            paramMap.put("quickAuthId", mBundle.getString("quickAuthId"));
        }
        // Shows the scrolling notice only when "salesDesc" is present and non-empty; otherwise the
        // notice layout is collapsed.
        if (!TextUtils.isEmpty(mBundle.getString("salesDesc"))) {
            noticeLay.setVisibility(View.VISIBLE);
            marqueeView.setText(mBundle.getString("salesDesc"));
        } else {
            noticeLay.setVisibility(View.GONE);
        }
    }

    /**
     * 更新Fragment提示信息
     *
     * @param isCheck
     *            控制是否是确认密码标识
     */
    public void updateFragmentTip(boolean isCheck) {
        // The confirmation pass shows the head left button and the entry pass hides it; both
        // passes clear any digits already typed.
        if (isCheck) {
            pwdCheckTv.setText(ResUtil.getString(R.string.paysdk_mobile_pwd_confirm_inittext));
            setHeadLeftBtn(null);
        } else {
            pwdCheckTv.setText(ResUtil.getString(R.string.paysdk_set_simplepwd_tip));
            dismissHeadLeftBtn();
        }
        confimState = isCheck;
        pwdEditText.clearSecurityEdit();
    }



    @Override public void onNumCompleted(String pwd) {
        if (confimState) {
            confirmPwd = pwd;
            checkPwd();
            if (mCounter == 3) {
                hidePasswordKeyBoard();
                FunctionUtils.hideSoftInputFromWindow(getActivity());
            }
        } else {
            // A password that EpaInputRuleUtil.isFormatSimplePwd flags is cleared and rejected
            // with a toast, and the fragment stays in the entry pass.
            if (EpaInputRuleUtil.isFormatSimplePwd(pwd)) {
                pwdEditText.clearSecurityEdit();
                ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_set_simplepwd_reg_edit_tip));
            } else {
                initPwd = pwd;
                updateFragmentTip(true);
            }
        }
    }


    private void checkPwd() {
        // On a match the counter resets and the hashed password, not the plain one, is sent.
        // Mismatches count up: the first goes 0 to 1, the second 1 to 2, and the third, found at
        // 2, resets to 0 and returns to the entry pass.
        if (confirmPwd.equals(initPwd)) {
            mCounter = 0;
            ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
            paramMap.put("payPwd", FunctionUtils.getMD5Str(confirmPwd));
            mNetHelper.completeUserInfo(paramMap);
        } else {
            if (mCounter == 2) {
                mCounter = 0;
                updateFragmentTip(false);
            } else {
                mCounter++;
            }
            ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_mobile_pwd_dismatch));
        }
        // Runs on both paths, so the field is empty for the next attempt or for after a failed
        // submit.
        pwdEditText.clearSecurityEdit();
    }

    final void hidePasswordKeyBoard() {
        if (mSafeKeyboard.getVisibility() == View.VISIBLE) {
            mSafeKeyboard.hideKeyboard();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hidePasswordKeyBoard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mSafeKeyboard is null after onDestroy, so this check guards a resume that comes after
        // destruction.
        if (mSafeKeyboard != null) {
            mSafeKeyboard.showKeyboard();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSafeKeyboard = null;
    }

    /**
     * In the confirmation pass, back returns to the entry pass with a fresh counter and reports
     * the event as handled; in the entry pass it returns false.
     */
    public boolean onBackPressed() {
        if (confimState) {
            mCounter = 0;
            updateFragmentTip(false);
            return true;
        }
        return false;
    }

    static class SetPayPasswordObserver implements NetDataListener<CashierBean> {
        final EppSetPasswordFragment fragment;

        SetPayPasswordObserver(EppSetPasswordFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onUpdate(CashierBean bean) {
            // Dismissed before the destroyed check, so the spinner closes even when the reply
            // arrives after the fragment is gone.
            ProgressView.getInstance().dismissProgress();
            if(ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)){
                return;
            }
            // Success requires the response code to equal "0000"; any other code shows the server
            // message in a dialog.
            if ("0000".equals(bean.getResponseCode())) {
                ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_activate_success));
                SNPay.getInstance().setActivated(true);
                // The number bound after an SMS check, else the saved mobileNo.
                SNPay.getInstance().setBindingCellPhone(fragment.mBundle.getString(
                        TextUtils.isEmpty(fragment.mBundle.getString("code")) ? "mobileNo" : "activateMobileNo"));
                // Identity and holder name come straight from the "certNo" and "cardHolderName"
                // arguments and may be null if they were not supplied.
                SNPay.getInstance().setIdCardNum(
                        fragment.mBundle.getString("certNo"));
                SNPay.getInstance().setUserName(fragment.mBundle.getString("cardHolderName"));
                SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
            } else {
                Bundle bundle = new Bundle();
                CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_confrim);
                CustomDialog.setContent(bundle, bean.getResponseMsg());
                CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.dismissDialog();
                        // The dialog's only button closes it and also ends the SDK with SUCCESS,
                        // the same result code used for a successful activation.
                        SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                    }
                });
                CustomDialog.show(fragment.getFragmentManager(), bundle);
            }
        }
    }
}
