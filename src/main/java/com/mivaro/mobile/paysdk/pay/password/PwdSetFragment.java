/*
 * Runs a two-step numeric password entry on a PayNewSafeKeyboard. A first entry that
 * EpaInputRuleUtil judges too simple is rejected; otherwise it is stored and the screen switches
 * to a confirmation stage. When the confirmation matches, the findType argument picks the path: a
 * PwdResetRequest call for MobilePayPwd or PayPwd, or PwdFlowNavigator.requestRegister for any
 * other value. The reset calls report back through SetPwdNetListener or SpecialPwdSetListener,
 * which initController binds to the request. The fields inConfirmStage, firstPwd and mismatchCount
 * carry state between keyboard callbacks, and back handling returns from confirmation to the first
 * stage.
 */
package com.mivaro.mobile.paysdk.pay.password;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.EpaInputRuleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.NumberSoftShowTimer;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.common.view.SdkSecurityEditText;
import com.mivaro.mobile.paysdk.pay.common.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.password.forgetpwd.PwdFlowNavigator;
import com.mivaro.mobile.paysdk.pay.password.forgetpwd.PwdResetRequest;
import com.mivaro.mobile.paysdk.pay.password.retrieve_paypwd.RetrievePayPwdFragment;

/**
 * description:密码设置
 * 设置新的密码 和忘记密码界面通用
 */

public class PwdSetFragment extends BaseFragment implements SecurityPasswordEditText.SecurityEditCompleListener {
    public static final String TAG = PwdSetFragment.class.getSimpleName();

    private View rootView;
    private TextView tipText, resetPwdButton;
    SecurityPasswordEditText pwdEditText;
    private PayNewSafeKeyboard keyboard;
    private NumberSoftShowTimer timer;

    private String firstPwd, confirmPwd;
    /**
     * True while the second entry is expected. Only setConfirmStage sets it; onNumCompleted and
     * the back handlers read it.
     */
    private boolean inConfirmStage;
    private PwdResetRequest pwdController = null;
    private SetPwdNetListener setPwdListener = null;
    // 专用支付密码监听
    private SpecialPwdSetListener payPwdListener = null;
    /**
     * Counts consecutive failed confirmations. It goes 0, 1, 2, and on the third mismatch it
     * resets to 0 and the screen returns to the first stage.
     */
    private int mismatchCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk_mobile_pwd_input, null);
        // getArguments() is dereferenced without a null check, so the caller must supply a Bundle,
        // normally one carrying findType.
        String findType = getArguments().getString("findType");
        if ("MobilePayPwd".equals(findType)
                || "PayPwd".equals(findType)) {
            setHeadTitle("设置六位数支付密码");
        } else {
            ((MobilePayPwdActivity) getActivity()).setHeadTitle(ResUtil.getString(R.string.paysdk_mobile_pwd_title_setting));
            ((MobilePayPwdActivity) getActivity()).hideHeadRightBtn();
        }
        interceptViewClickListener(rootView);
        initViews();
        initController();
        return rootView;
    }

    /**
     * Binds the views and keyboard callbacks, then ends with setConfirmStage(false). That call
     * uses tipText, resetPwdButton and pwdEditText, so the lookups must come before it.
     */
    private void initViews() {
        tipText = (TextView) rootView.findViewById(R.id.paysdk_pwd_set_tv);
        resetPwdButton = (TextView) rootView.findViewById(R.id.btn_toCommPwd);
        String urType = getArguments().getString("findType");
        //找回类型为PayPwd且允许重置支付密码时，显示重置支付密码按钮
        if (StringUtil.isShowResetPayPwd() && "PayPwd".equals(urType)) {
            resetPwdButton.setVisibility(View.VISIBLE);
            resetPwdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RetrievePayPwdFragment retrievePwdFragment = new RetrievePayPwdFragment();
                    // The reset screen receives the same arguments, including findType.
                    retrievePwdFragment.setArguments(getArguments());
                    ((BaseActivity) getActivity()).replaceFragment(retrievePwdFragment, false);
                }
            });
        } else {
            resetPwdButton.setVisibility(View.GONE);
        }
        // 密码输入框
        pwdEditText = (SecurityPasswordEditText) rootView.findViewById(R.id.skd_pwd_set_edit);
        // Registering this fragment as the completion listener means each finished entry arrives
        // in onNumCompleted.
        pwdEditText.setSecurityEditCompleListener(this);
        // 安全键盘
        keyboard = (PayNewSafeKeyboard) rootView.findViewById(R.id.paysdk_keyboard_setpassword);
        keyboard.initType(3);
        // 确认键
        keyboard.setOnConfirmClickedListener(new PayNewSafeKeyboard.OnConfirmClickedListener() {
            @Override
            public void OnConfirmClicked() {
                // 确认按钮，隐藏键盘
                hideKeyboardIfShown();
            }
        });
        // 回删按钮
        keyboard.setOnDeleteClickedListener(new PayNewSafeKeyboard.OnDeleteClickedListener() {
            @Override
            public void OnDeleteClicked() {
                // 回退事件
                pwdEditText.delTextValue();
            }
        });
        // The keyboard is bound to the inner SdkSecurityEditText returned by getSecurityEdit, not
        // to the SecurityPasswordEditText wrapper.
        SdkSecurityEditText editText = (SdkSecurityEditText) pwdEditText.getSecurityEdit();
        editText.setBindNewSafeKeyboard(keyboard);
        editText.KeyBoardCancle();
        // 设置初始状态
        setConfirmStage(false);
    }

    /**
     * Both listeners are created, but only one is attached. For findType PayPwd,
     * SpecialPwdSetListener becomes the raw listener; for any other type, SetPwdNetListener
     * becomes the validate listener.
     */
    private void initController() {
        //设置新密码和取回密码分别适用不同的接口
        pwdController = new PwdResetRequest();
        setPwdListener = new SetPwdNetListener(this);
        payPwdListener = new SpecialPwdSetListener(this);
        if ("PayPwd".equals(getArguments().getString("findType"))) {
            pwdController.setRawListener(payPwdListener);
        } else {
            pwdController.setValidateListener(setPwdListener);
        }
    }

    /**
     * Switches between the first entry (false) and confirmation (true). It updates the tip text
     * and hides the reset button during confirmation. On return it shows the button again only
     * under the condition initViews uses. It then records the stage and clears the field, so the
     * next entry starts empty.
     */
    public void setConfirmStage(boolean confirm) {
        if (confirm) {
            tipText.setText(ResUtil.getString(R.string.paysdk_mobile_pwd_confirm_inittext));
            //隐藏重置支付密码按钮
            if (resetPwdButton.getVisibility() == View.VISIBLE) {
                resetPwdButton.setVisibility(View.GONE);
            }
        } else {
            tipText.setText(ResUtil.getString(R.string.paysdk_mobile_pwd_inittext));
            //找回类型为PayPwd且允许重置支付密码时，显示重置支付密码按钮
            if (StringUtil.isShowResetPayPwd() && "PayPwd".equals(getArguments().getString("findType"))) {
                resetPwdButton.setVisibility(View.VISIBLE);
            }
        }
        // 记录阶段
        inConfirmStage = confirm;

        // 清空密码输入框
        pwdEditText.clearSecurityEdit();
    }

    @Override
    public void onNumCompleted(final String numberValue) {
        // The branch depends on the stage recorded by setConfirmStage, not on the value typed.
        if (inConfirmStage) {
            // 处于二次输入确认流程
            confirmPwd = numberValue;
            checkConfirmPwd();
            if (mismatchCount == 3) {
                hideKeyboardIfShown();
                FunctionUtils.hideSoftInputFromWindow(getActivity());
            }
        } else if (EpaInputRuleUtil.isFormatSimplePwd(numberValue)) {
            //密码过于简单，清空输入并提示
            pwdEditText.clearSecurityEdit();
            // The simple-password check applies only to the first entry. The field is cleared and
            // the stage stays unchanged, so the user types the first password again.
            ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_set_simplepwd_reg_edit_tip));
        } else {
            // 处于第一次输入阶段
            firstPwd = numberValue;
            // Entering confirmation clears the field, so the second entry starts empty.
            setConfirmStage(true);
        }
    }

    /**
     * On a match the counter resets and the confirmed password is sent after
     * FunctionUtils.getMD5Str, never as typed. A loading indicator is shown only for the two
     * PwdResetRequest paths, where the listener dismisses it. On a mismatch the counter advances:
     * the third mismatch finds 2, resets it and goes back to the first stage. A toast appears on
     * every mismatch, and the field is cleared in every case.
     */
    private void checkConfirmPwd() {
        if (confirmPwd.equals(firstPwd)) {
            //match,reset password
            mismatchCount = 0;
            Bundle bundle = getArguments();
            PwdFlowNavigator navigator = new PwdFlowNavigator();
            if ("MobilePayPwd".equals(bundle.getString("findType"))) {
                ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
                pwdController.resetPwd(FunctionUtils.getMD5Str(confirmPwd), "1");
            } else if ("PayPwd".equals(bundle.getString("findType"))) {
                ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
                pwdController.resetPwdBySimplePwd(FunctionUtils.getMD5Str(confirmPwd));
            } else {
                // putString writes into this fragment's own argument Bundle, which requestRegister
                // then receives with the hashed password under paymentSimplepwd.
                bundle.putString("paymentSimplepwd", FunctionUtils.getMD5Str(confirmPwd));
                navigator.requestRegister(bundle, this);
            }
        } else {
            // 轻提示不匹配提示
            // 3次不匹配之后，回退
            if (mismatchCount == 2) {
                mismatchCount = 0;
                // 返回第一步
                setConfirmStage(false);
            } else {
                mismatchCount++;
            }

            ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_mobile_pwd_dismatch));
        }

        pwdEditText.clearSecurityEdit();
    }

    /**
     * On the back key it hides the keyboard. In confirmation it then resets the counter and
     * returns to the first stage, returning true to consume the event. In the first stage it
     * returns false, so the host handles back.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboardIfShown();
            // 支付密码，需要恢复成第一次输入， mismatchCount = 0;计数，
            if (inConfirmStage) {
                mismatchCount = 0;
                setConfirmStage(false);
                return true;
            }
        }
        return false;
    }

    /**
     * 取消计时器并释放键盘引用
     */
    @Override
    public void onDestroy() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        keyboard = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause and resume pass the same string resource, so the two statistics calls pair up for
        // this page.
        StatisticsDispatcher.onPause(this.getActivity(), ResUtil.getString(R.string.sdk_static_pay_simplepwd_one));
        // 隐藏键盘
        hideKeyboardIfShown();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (null != keyboard) {
            // Shows the keyboard each time the page returns to the foreground, matching the hide
            // in onPause.
            keyboard.showKeyboard();
        }
        StatisticsDispatcher.onResume(this.getActivity(), ResUtil.getString(R.string.sdk_static_pay_simplepwd_one));
        super.onResume();
    }

    /**
     * 如果键盘处于显示状态，就将其隐藏。
     */
    final void hideKeyboardIfShown() {
        if (keyboard.getVisibility() == View.VISIBLE) {
            keyboard.hideKeyboard();
        }
    }

    /**
     * 处理返回键按压事件，如果是在第二步操作，则切换回第一步并返回true。
     */
    public boolean handleBackPressed() {
        if (inConfirmStage) {
            // Unlike handleKeyDown, this path resets the stage without hiding the keyboard.
            mismatchCount = 0;
            setConfirmStage(false);
            return true;
        }
        return false;
    }

}
