/*
 * Collects a simple payment password on a secure keyboard and submits the payment once the last
 * digit is entered. Completing the entry checks the network, locks the title bar and back key, and
 * posts the digits to delayHandler with a 200 ms delay. The handler shows the loading view, hides
 * the keyboard, converts the password with getMD5Str and sends the request through the inherited
 * payment methods. An error response, like onResume, goes through enableView to unlock the screen
 * and clear the entry, and a non-empty error code is then passed to CashierNewPayErrorHandler. The
 * title bar either pops this fragment or starts the password reset flow.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkChannelNetHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierNewPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.common.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.password.forgetpwd.PwdFlowStarter;

public class NewSimpleFragment extends NewPayHandlerFragment {
    private View rootView;
    SheetPayTitleBar titleBar;

    private EditText passwordEditText;
    SecurityPasswordEditText securityPasswordEditText;

    SheetPayLoadingView loadingView;

    CashierResponseInfoBean cashierPrepaResponseInfoBean;
    int checkedModel;
    private PayChannelInfoBean currentChannel;

    /**
     * Set to false from digit completion until enableView runs; interceptBackPressed returns its
     * negation, so back is blocked during that time.
     */
    boolean isBackAble = true;



    String[] merchantOrderNos;
    /**
     * The "1" initializer is overwritten in prepareData by the bundle's mInstallments value, which
     * is null if that key is absent.
     */
    String mInstallments = "1";
    NewPaySafeKeyboardPopWindow safeKeyboardPopWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited request fields are assigned here, before any digits can be submitted,
        // because sendPayRequest in delayHandler depends on them.
        currentFragment = this;
        mPrepareNetDataHelperBuilder = new SdkChannelNetHelper<>();
        mPaymentObserver = new PaymentObserver();
        //初始化参数
        prepareData(getArguments());
        //初始化安全键盘
        safeKeyboardPopWindow = new NewPaySafeKeyboardPopWindow(baseSheetActivity);
    }

    /**
     * The arguments bundle must be non-null and carry cashierPrepaResponseInfoBean, because both
     * are dereferenced. checkedModel defaults to 0 when absent and is used as an index into
     * getPayModeStamp, so it must be in range.
     */
    private void prepareData(Bundle bundle) {
        cashierPrepaResponseInfoBean = bundle.getParcelable("cashierPrepaResponseInfoBean");
        checkedModel = bundle.getInt("checkedModel");
        mInstallments = bundle.getString("mInstallments");
        merchantOrderNos = bundle.getStringArray("merchantOrderIds");

        //当前支付渠道
        currentChannel = cashierPrepaResponseInfoBean.getPayModeStamp().get(checkedModel);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The keyboard popup built in onCreate must already exist here, since formatView binds it
        // to the inflated edit field.
        rootView = inflater.inflate(R.layout.sheet_pay_simple_fragment, null);
        interceptViewClickListener(rootView);
        initView();
        return rootView;
    }

    private void initView() {
        titleBar = (SheetPayTitleBar) getView(rootView, R.id.sheet_pay_simple_titlebar);

        securityPasswordEditText = (SecurityPasswordEditText) getView(rootView, R.id.sheet_pay_simple_edit);

        loadingView = (SheetPayLoadingView) getView(rootView, R.id.sheet_pay_simple_loading);

        // The keyboard is bound to this inner EditText, while clearing, deleting and completion
        // callbacks go through the SecurityPasswordEditText wrapper.
        passwordEditText = securityPasswordEditText.getSecurityEdit();

        formatView();
        showSimple();
    }

    private void formatView() {
        titleBar.initTitleBar(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_back, R.string.paysdk_forget_pwd);

        safeKeyboardPopWindow.setBindedEditText(passwordEditText);
        // The popup is shown at once, so the keyboard is up as soon as the view is built.
        safeKeyboardPopWindow.showPop();
        safeKeyboardPopWindow.initNewSafeKeyboardType(3);
        // Delete presses are forwarded to the wrapper, which removes one entered digit.
        safeKeyboardPopWindow.setOnDeleteClickedListener(new PayNewSafeKeyboard.OnDeleteClickedListener() {
            @Override
            public void OnDeleteClicked() {
                securityPasswordEditText.delTextValue();
            }
        });
    }

    private void showSimple() {
        titleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface() {
            @Override
            public void onTitleBarClickListener(int position) {
                switch (position) {
                    // Position 0 pops this fragment off the back stack. Position 1 opens the
                    // forgot-password flow.
                    case 0: {
                        getFragmentManager().popBackStack();
                        break;
                    }
                    case 1: {
                        findPwd();
                        break;
                    }
                }
            }
        });

        securityPasswordEditText.setSecurityEditCompleListener(new SecurityPasswordEditText.SecurityEditCompleListener() {
            @Override
            public void onNumCompleted(String v) {
                // Without a network the entry is left as typed and nothing is locked, so the user
                // can retry.
                if (!FunctionUtils.isNetConnect()) {
                    ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_net_noconnection));
                    return;
                }
                // Title bar and back are locked before the delayed message is posted, so the
                // fragment cannot be left while a request is pending.
                titleBar.setTitleBarClickStatus(false);
                isBackAble = false;
                // The entered string travels as the message's obj and is read back in
                // handleMessage.
                Message message = delayHandler.obtainMessage(0, v);
                delayHandler.sendMessageDelayed(message, 200);



            }
        });
    }

    /**
     * 忘记密码
     */
    final void findPwd() {
        // Clears the digits before the reset flow starts, so a half-typed password is not left on
        // screen; onResume clears it again on return.
        securityPasswordEditText.clearSecurityEdit();
        ProgressView.getInstance().showDilaogProgressView(baseSheetActivity, null);
        PwdFlowStarter pwdFlowStarter = new PwdFlowStarter();
        pwdFlowStarter.startPwdReset(baseSheetActivity, cashierPrepaResponseInfoBean);

    }

    /**
     * 初始化条件，view的显示等
     */
    private void enableView() {
        // Undoes everything the submit path locked: back key, loading view, title bar and keyboard
        // popup. It also empties the entry, so every resume or error starts with a blank field.
        isBackAble = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setTitleBarClickStatus(true);
        if (safeKeyboardPopWindow != null) {
            safeKeyboardPopWindow.setEnablePopShow(true);
        }
        if (securityPasswordEditText != null) {
            securityPasswordEditText.clearSecurityEdit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsDispatcher.onPause(getActivity(), ResUtil.getString(R.string.sdk_static_pay_input));
        // The popup is dismissed while paused; enableView in onResume only re-enables it.
        if (safeKeyboardPopWindow != null) {
            safeKeyboardPopWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        enableView();
        StatisticsDispatcher.onResume(getActivity(), ResUtil.getString(R.string.sdk_static_pay_input));
    }

    @Override
    protected void onErrorResponse(String errorCode, String errorMsg) {
        super.onErrorResponse(errorCode, errorMsg);
        enableView();

        // A non-empty code triggers the error handler, while an empty code only resets the view
        // above. A null errorCode would throw here.
        if (!errorCode.equals("")) {
            handlerError(errorCode, errorMsg);
        }

    }

    @Override
    public boolean interceptBackPressed() {
        // Returns true only while a submission is in progress.
        return !isBackAble;
    }

    /**
     * A Handler built with the no-argument constructor posts to the looper of the thread that
     * creates this fragment.
     */
    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //显示加载页
            loadingView.setVisibility(View.VISIBLE);
            // The popup is disabled as well as dismissed, so it cannot reappear while the request
            // runs; enableView turns it back on.
            if (safeKeyboardPopWindow != null) {
                safeKeyboardPopWindow.setEnablePopShow(false);
                safeKeyboardPopWindow.dismiss();
            }

            // The raw digits are passed through getMD5Str before being set as the password
            // parameter. All parameters are set before sendPayRequest.
            setPwdParam(FunctionUtils.getMD5Str((String) msg.obj), "1");
            prepareParam(cashierPrepaResponseInfoBean, checkedModel, mInstallments, merchantOrderNos);
            sendPayRequest();
        }
    };

    private void handlerError(String errorCode, String errorMsg) {
        // getFinalPayAmount must be a plain integer string, such as "100" parsing to 100L; any
        // other text makes parseLong throw.
        long payAmount = Long.parseLong(currentChannel.getFinalPayAmount());

        CashierNewPayErrorHandler cashierNewPayErrorHandler
                = new CashierNewPayErrorHandler(this, baseSheetActivity, cashierPrepaResponseInfoBean, payAmount);
        cashierNewPayErrorHandler.setCheckedModel(checkedModel);
        // The left-button callback only clears the entry, so the user can type the password again.
        cashierNewPayErrorHandler.setHandlerInterface(new CashierNewPayErrorHandler.PayErrorHandlerInterface() {
            @Override
            public void onLeftListener() {
                securityPasswordEditText.clearSecurityEdit();
            }


        });
        cashierNewPayErrorHandler.handlePayError(errorCode, errorMsg);
    }
}
