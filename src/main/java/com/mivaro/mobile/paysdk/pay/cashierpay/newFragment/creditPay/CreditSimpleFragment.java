/*
 * Collects a payment password on a secure keyboard and sends the credit payment request once entry
 * is complete. onCreate builds the keyboard popup, takes the response bean from SNPay and sets the
 * inherited net helper and observer. onCreateView binds the keyboard to the inner password field
 * and shows it. When the field reports completion and the network is up, the title bar and back
 * are locked and the raw password is posted to delayHandler. The handler shows loading, hides the
 * keyboard, stores the MD5 of the password in the inherited pwd and sends the request. enableView,
 * run from onResume and onErrorResponse, undoes the lock and clears the entry, and title bar flag
 * 1 starts the credit password reset flow.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.creditPay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.willpay.CashierCreditResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkCreditNetHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayHandlerFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayHandlerFragment.WillPaymentObserver;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierNewPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.common.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.password.forgetpwd.PwdFlowStarter;

public class CreditSimpleFragment extends NewPayHandlerFragment {
    /**
     * False from a completed password entry until enableView runs; interceptBackPressed returns
     * its negation.
     */
    boolean isBackAble = true;
    CashierCreditResponseInfoBean cashierPrepaResponseInfoBean;
    NewPaySafeKeyboardPopWindow safeKeyboardPopWindow;
    SheetPayTitleBar titleBar;
    private EditText passwordEditText;
    SecurityPasswordEditText securityPasswordEditText;
    SheetPayLoadingView loadingView;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate because formatView, reached from onCreateView, binds and shows it,
        // and that runs later in the lifecycle.
        safeKeyboardPopWindow = new NewPaySafeKeyboardPopWindow(baseSheetActivity);
        cashierPrepaResponseInfoBean = SNPay.getInstance().getWillResponseInfoBean();
        willPayNetDataHelperBuilder = new SdkCreditNetHelper<>();
        willPaymentObserver = new WillPaymentObserver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_pay_simple_fragment, null);
        interceptViewClickListener(rootView);
        initView();
        return rootView;
    }

    private void initView() {
        titleBar = getView(rootView, R.id.sheet_pay_simple_titlebar);
        securityPasswordEditText = getView(rootView, R.id.sheet_pay_simple_edit);
        loadingView = getView(rootView, R.id.sheet_pay_simple_loading);

        // The keyboard is bound to the EditText inside SecurityPasswordEditText, not to the
        // wrapper view.
        passwordEditText = securityPasswordEditText.getSecurityEdit();
        formatView();
        showSimple();
    }

    private void formatView() {
        titleBar.initTitleBar(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        safeKeyboardPopWindow.setBindedEditText(passwordEditText);
        safeKeyboardPopWindow.showPop();
        safeKeyboardPopWindow.initNewSafeKeyboardType(3);
        // The delete key is routed to the wrapper's delTextValue instead of editing the inner
        // EditText directly.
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
            public void onTitleBarClickListener(int clickFlag) {
                // flag 0 closes the cashier, flag 1 is the forgot-password action
                switch (clickFlag) {
                    case 0:
                        SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                        break;
                    case 1:
                        findPwd();
                        break;
                    default:
                        break;
                }
            }
        });

        securityPasswordEditText.setSecurityEditCompleListener(new SecurityPasswordEditText.SecurityEditCompleListener() {
            @Override
            public void onNumCompleted(String pwd) {
                // Without a connection only a toast is shown; the title bar stays enabled and back
                // stays allowed.
                if (!FunctionUtils.isNetConnect())
                    ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_net_noconnection));
                else {
                    titleBar.setTitleBarClickStatus(false);
                    isBackAble = false;
                    // The raw password travels as msg.obj, and handleMessage ignores the what
                    // value of 0. The request starts 200 ms after completion, while title bar and
                    // back are already locked.
                    delayHandler.sendMessageDelayed(delayHandler.obtainMessage(0, pwd), 200);
                }
            }
        });
    }

    /**
     * 找回密码
     */
    final void findPwd() {
        // The partly or fully typed entry is cleared before the progress dialog and reset flow
        // start.
        securityPasswordEditText.clearSecurityEdit();
        ProgressView.getInstance().showDilaogProgressView(baseSheetActivity, null);
        PwdFlowStarter flowStarter = new PwdFlowStarter();
        flowStarter.startCreditPwdReset(baseSheetActivity,cashierPrepaResponseInfoBean);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this fragment.
     * Each message it gets is treated as a submit, with obj cast to String.
     */
    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingView.setVisibility(View.VISIBLE);
            if (null != safeKeyboardPopWindow) {
                // Showing is disabled before dismissing so the keyboard stays hidden while the
                // request is pending; enableView turns showing back on.
                safeKeyboardPopWindow.setEnablePopShow(false);
                safeKeyboardPopWindow.dismiss();
            }
            // Only the MD5 of the entered password is stored in the inherited pwd; the raw string
            // lives only in the message.
            pwd = FunctionUtils.getMD5Str((String) msg.obj);
            sendWillPayRequest(cashierPrepaResponseInfoBean.getOrderInfo().getPayOrderId(), cashierPrepaResponseInfoBean.getPayModeKey(),
                    cashierPrepaResponseInfoBean.getSimplePass());
        }
    };


    /**
     * loadingView and titleBar are not null-checked, so this relies on onCreateView having run
     * first, which holds for onResume and response callbacks.
     */
    private void enableView() {
        isBackAble = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setTitleBarClickStatus(true);
        if (null != safeKeyboardPopWindow)
            safeKeyboardPopWindow.setEnablePopShow(true);
        if (null!=securityPasswordEditText)
            securityPasswordEditText.clearSecurityEdit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup is dismissed when the fragment pauses; onResume then re-enables showing
        // through enableView.
        if (null != safeKeyboardPopWindow) {
            safeKeyboardPopWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume unlocks the screen and clears the entry, so the user always comes back to an
        // empty password field.
        enableView();
    }

    @Override
    public boolean interceptBackPressed() {
        return !isBackAble;
    }

    @Override
    protected void onErrorResponse(String errCode, String errMsg) {
        super.onErrorResponse( errCode, errMsg);
        // Unlock and clear run before error handling, so the error handler sees an empty field; an
        // empty code only unlocks.
        enableView();
        if (!errCode.equals("")) {
            handlerError(errCode, errMsg);
        }
    }

    private void handlerError(String errCode, String errMsg) {
        CashierNewPayErrorHandler newPayErrorHandler = new CashierNewPayErrorHandler(this, baseSheetActivity
                , cashierPrepaResponseInfoBean);
        // Registers a callback that clears the password entry whenever the error handler calls
        // onLeftListener.
        newPayErrorHandler.setHandlerInterface(new CashierNewPayErrorHandler.PayErrorHandlerInterface() {
            @Override
            public void onLeftListener() {
                securityPasswordEditText.clearSecurityEdit();
            }
        });
        newPayErrorHandler.handleWillPayError(errCode, errMsg);
    }

}
