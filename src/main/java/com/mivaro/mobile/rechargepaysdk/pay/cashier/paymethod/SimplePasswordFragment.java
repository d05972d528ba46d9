/*
 * Collects a payment password on a secure keyboard and submits it for the order handed over by
 * CashierPayFragment.showPayPage. onCreate reads the order, channel index and amount from the
 * arguments and builds the keyboard, request manager and callback. onCreateView binds the views,
 * attaches the keyboard to the password field and shows it. A completed password is encrypted and
 * submitted with mode "1", and the inherited onPayAccepted and onPayFailed hooks undo the loading
 * state set by showLoading. One title bar action instead calls PasswordManager.confirm for the
 * order.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier.paymethod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.password.request.PasswordManager;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.callback.RequestManager;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.PayChannelInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.KeyboardUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.PayErrorHandler;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard.OnDeleteListener;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.safekeyboard.SafeKeyboardPopWindow;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.DialogCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.PasswordCompleteListener;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.SheetTransferTitleBar;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.TitleBarClickListener;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.TransferSdkLoadingView;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.TransferSecurityPasswordEditText;

public class SimplePasswordFragment extends BasePaymentFragment {

    TransferSecurityPasswordEditText passwordInput;

    private EditText passwordEditText;

    private SafeKeyboardPopWindow keyboard;

    private View rootView;

    private TransferSdkLoadingView loadingView;

    private SheetTransferTitleBar titleBar;

    /**
     * False between showLoading and hideLoading; handleBackPress returns its inverse.
     */
    private boolean canClick = true;

    CashierResponseInfoBean cashierInfo3;

    PayChannelInfoBean payChannel;

    long payMoney;

    private int checkedModel3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this page and its channel index with the base class, as
        // CashierPayFragment.initFromArguments does. The keys match those written by showPayPage,
        // and there is no saved-state branch, so the arguments are the only source.
        paymentFragment = this;
        cashierInfo3 = getArguments().getParcelable(
                "cashierPrepaResponseInfoBean");
        payMoney = getArguments().getLong("payMoney");
        checkedModel3 = getArguments().getInt("checkedModel");
        checkedModel = checkedModel3;
        payChannel = cashierInfo3.getPayModeStamp().get(checkedModel3);

        // Built here so bindViews can attach it. onPause dismisses it, and showLoading disables
        // it.
        keyboard = new SafeKeyboardPopWindow(cashierActivity);
        paymentRequest = new RequestManager<>();
        cashierCallback = new PaymentCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_recharge_simple_pwd, null);
        interceptClicks(rootView);
        bindViews();
        setListeners();
        return rootView;
    }

    private void bindViews() {
        passwordInput = (TransferSecurityPasswordEditText) findView(rootView,
                R.id.sheet_simplepwd_transfer_input);
        loadingView = (TransferSdkLoadingView) findView(rootView,
                R.id.sheet_simplepwd_transfer_loading);
        titleBar = (SheetTransferTitleBar) findView(rootView,
                R.id.sheet_simplepwd_transfer_title);
        // The keyboard types into the inner EditText of the composite input, not into the
        // composite view itself.
        passwordEditText = passwordInput.getEditText();
        keyboard.attachEditText(passwordEditText);
        keyboard.setKeyboardType(3);
        setupTitleBar();
    }

    private void setupTitleBar() {
        titleBar.setTitle(R.string.transfer_head_title_pay,
                R.drawable.rechargepaysdk2_back, R.string.paysdk_forget_pwd);
        // The keyboard is shown as soon as the title bar is set up, so it appears during
        // onCreateView.
        keyboard.show();
    }

    private void setListeners() {
        passwordInput.setOnPasswordListener(new PasswordCompleteListener() {

            // Receives the full password. Offline, only a toast is shown and the dots stay.
            // Online, the UI is locked, the password is encrypted and passed with mode "1", and
            // the order, channel and amount from onCreate are submitted.
            @Override
            public void onComplete(String password) {
                if (!KeyboardUtil.isNetworkAvailable()) {
                    ToastUtil2.show(ResourceUtil
                            .getString(R.string.paysdk_net_noconnection));
                } else {
                    showLoading();
                    setPayPassword(KeyboardUtil.encrypt(password), "1");
                    submitPayment(cashierInfo3, payChannel, payMoney);
                }
            }
        });
        keyboard.setKeyboardListener(new OnDeleteListener() {

            // Deletion is applied to the dot input, which manages the entered characters.
            @Override
            public void onDelete() {
                passwordInput.deleteLast();
            }
        });
        titleBar.setOnTitleClickListener(new TitleBarClickListener() {

            @Override
            public void onTitleBarClick(int which) {
                // Index 0 pops the back stack, returning to the previous page; index 1 runs
                // confirmPayment; every other index is ignored.
                switch (which) {
                case 0:
                    getFragmentManager().popBackStack();
                    break;
                case 1:
                    confirmPayment();
                    break;
                default:
                    break;
                }
            }
        });
    }

    /**
     * The keyboard is dismissed on pause, and onResume does not show it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatisticsDispatcher.onPause(getActivity(), ResourceUtil.getString(R.string.recharge_sdk_static_pay_bank_input));
        if (keyboard != null) {
            keyboard.dismiss();
        }
    }

    /**
     * Clears the entered dots first, then passes the activity and the pay order id to
     * PasswordManager.confirm with null as the third argument.
     */
    final void confirmPayment() {
        passwordInput.clearDots();
        PasswordManager confirm = new PasswordManager();
        confirm.confirm(cashierActivity, cashierInfo3.getOrderInfo().getPayOrderId(),
                null);
    }

    /**
     * Locks the title bar, shows the loading overlay, and disables and dismisses the keyboard so
     * no more digits can be typed while the request runs.
     */
    final void showLoading() {
        titleBar.setButtonsClickable(false);
        loadingView.setVisibility(View.VISIBLE);
        canClick = false;
        if (keyboard != null) {
            keyboard.setEnabled(false);
            keyboard.dismiss();
        }
    }

    /**
     * Reverses showLoading and clears the dots; the keyboard is re-enabled but not shown again
     * here.
     */
    private void hideLoading() {
        titleBar.setButtonsClickable(true);
        loadingView.setVisibility(View.GONE);
        canClick = true;
        if (keyboard != null) {
            keyboard.setEnabled(true);
        }
        if (passwordInput != null) {
            passwordInput.clearDots();
        }
    }

    @Override
    protected void onPayAccepted() {
        super.onPayAccepted();
        hideLoading();
    }

    /**
     * An empty result code only resets the loading state. Any other code opens the error dialog,
     * whose callback clears the dots again when the dialog asks.
     */
    @Override
    protected void onPayFailed(String resultCode, String message) {
        super.onPayFailed(resultCode, message);
        hideLoading();
        if (!resultCode.equals("")) {
            PayErrorHandler pErr = new PayErrorHandler(cashierActivity, this,
                    checkedModel3, cashierInfo3);
            pErr.setCallback(new DialogCallback() {

                @Override
                public void onClearPassword() {
                    passwordInput.clearDots();
                }

            });
            pErr.showPayResultDialog(resultCode, message);
        }

    }

    /**
     * Returns true exactly while the loading overlay is up.
     */
    @Override
    public boolean handleBackPress() {
        return !canClick;
    }

    @Override
    public void onResume() {
        // Uses the same statistics name as onPause; here it is recorded before super.onResume,
        // while onPause records it after super.onPause.
        StatisticsDispatcher.onResume(getActivity(), ResourceUtil.getString(R.string.recharge_sdk_static_pay_bank_input));
        super.onResume();
    }

}
