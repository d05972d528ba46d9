/*
 * Password page for paying with the short password. Digits come from a SafeKeyboard bound to the
 * input, and a complete entry submits through BasePayFragment with useSimplePass true, so the
 * password is encrypted before sending. onCreate reads the bean, amount and channel index from the
 * arguments PayChannelFragment.showPasswordPage writes, then creates the requester and
 * PaymentCallback. Input and title buttons stay locked while the request runs. onPaySuccess and
 * onPayError unlock them and clear the entry, and an error with a code shows a dialog whose action
 * clears it too.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.password.request.PasswordManager;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.cashierpay.net.CashierRequestLoader;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.utils.Callback2;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayDialogPresenter;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard.DeleteListener;
import com.mivaro.mobile.transfersdk.pay.common.utils.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.transfersdk.pay.common.view.OnTitleBarClickListener;
import com.mivaro.mobile.transfersdk.pay.common.view.SheetTransferTitleBar;
import com.mivaro.mobile.transfersdk.pay.common.view.StringCallback;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferSdkLoadingView;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferSecurityPasswordEditText;

/**
 * @description 收银台 - 输入简单密码支付页面
 */
public class SimplePwdFragment extends BasePayFragment {

    private View rootView;

    TransferSecurityPasswordEditText passwordEdit;

    private EditText editText;
    private SheetTransferTitleBar titleBar;
    private TransferSdkLoadingView loadingView;

    private SafeKeyboard keyboard;

    // 数据
    CashierResponseInfoBean cashierBean;
    private int modeIndex;

    /**
     * While false, interceptBackPress swallows back presses during a submit.
     */
    private boolean idle = true; // true标识闲置空闲可操作，false标识别锁定状态

    /**
     * Arguments must carry cashierPrepaResponseInfoBean, payMoney and checkedModel; the saved
     * instance state is not read. payChannel and payMoney go into the base fields because
     * buildBundle reads them later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payFragment = this;
        cashierBean = getArguments().getParcelable("cashierPrepaResponseInfoBean");
        payMoney = getArguments().getLong("payMoney");
        modeIndex = getArguments().getInt("checkedModel");

        useSimplePass = true;
        checkedModel = modeIndex;
        payChannel = cashierBean.getPayModeStamp().get(modeIndex);
        // Created here so that initViews can bind it to the input once the view exists.
        keyboard = new SafeKeyboard(sheetActivity);
        requester = new CashierRequestLoader<>();
        callback =  new PaymentCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_transfer_simple_pwd, null);
        interceptClick(rootView);
        initViews();
        initListeners();
        return rootView;
    }

    private void initViews() {
        passwordEdit = findView(rootView, R.id.sheet_simplepwd_transfer_input);
        loadingView = findView(rootView, R.id.sheet_simplepwd_transfer_loading);
        titleBar = findView(rootView,R.id.sheet_simplepwd_transfer_title);
        editText = passwordEdit.getEditText();
        // Keys typed on the SafeKeyboard go into the inner EditText of passwordEdit.
        keyboard.bindEditText(editText);
        keyboard.setMode(3);
        initTitleBar();
    }

    private void initTitleBar(){
        titleBar.setTitleBar(
                R.string.transfer_head_title_pay,
                R.drawable.paysdk2_back,
                R.string.paysdk_forget_pwd);
        // The keyboard is shown as the title bar is set up, so entry can start without a tap.
        keyboard.show();
    }

    private void initListeners() {
        // Fires with the complete entry. The plain text is kept in the password field for
        // buildBundle, while submitPayment encrypts its own copy.
        passwordEdit.setPasswordListener(new StringCallback() {
            @Override
            public void onResult(String result) {
                lockInput();
                SimplePwdFragment.this.password = result;
                submitPayment(cashierBean, true,result, payChannel,payMoney);
            }
        });
        // A delete key press removes the last character from the password view.
        keyboard.setOnDeleteListener(new DeleteListener() {
            @Override
            public void onDelete() {
                passwordEdit.deleteLast();
            }
        });
        titleBar.setOnTitleBarClickListener(new OnTitleBarClickListener() {
            @Override
            public void onTitleBarClick(int position) {
                switch (position){
                    case 0: // 返回
                        // Back only pops this page off the fragment back stack; the payment flow
                        // is not ended.
                        SimplePwdFragment.this.getFragmentManager().popBackStack();
                        break;
                    case 1: // 忘记密码
                        forgetPassword();
                        break;
                }
            }
        });
    }

    /**
     * Hides the keyboard whenever the page pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatisticsDispatcher.onPause(getActivity(), ResourceUtils.getString(R.string.transdk_static_pay_bank_input));
        if (keyboard != null) {
            keyboard.hide();
        }
    }
    /**
     * Clears the partial entry, then starts the forgot-password flow with the current order id.
     */
    final void forgetPassword(){
        passwordEdit.clear();
        PasswordManager mgr = new PasswordManager();
        mgr.startForgetPassword(sheetActivity,cashierBean.getOrderInfo().getPayOrderId(),null);
    }

    /**
     * Disables the title buttons and keys and hides the keyboard, so no second entry can be
     * submitted while the request runs.
     */
    final void lockInput() {
        titleBar.setButtonsClickable(false);
        loadingView.setVisibility(View.VISIBLE);
        idle = false;
        if (keyboard != null) {
            keyboard.setKeysEnabled(false);
            keyboard.hide();
        }
    }

    /**
     * Re-enables the keys and clears the entry; the keyboard stays hidden as lockInput left it.
     */
    private void unlockInput() {
        titleBar.setButtonsClickable(true);
        loadingView.setVisibility(View.GONE);
        idle = true;
        if (keyboard != null) {
            keyboard.setKeysEnabled(true);
        }
        if(passwordEdit!=null){
            passwordEdit.clear();
        }
    }
    @Override
    protected void onPaySuccess() {
        super.onPaySuccess();
        unlockInput();
    }
    /**
     * Unlocks first. Only a non-empty code opens the result dialog, whose listener clears the
     * entry again when it runs.
     */
    @Override
    protected void onPayError(String error, String msg) {
        super.onPayError(error,msg);
        unlockInput();
        if(!error.equals("")){
            PayDialogPresenter presenter = new PayDialogPresenter(sheetActivity, this, modeIndex, cashierBean);
            presenter.setListener(new Callback2() {
                @Override
                public void run() {
                    passwordEdit.clear();
                }
            });
            presenter.showResultDialog(error,msg);
        }
    }
    @Override
    public boolean interceptBackPress() {
        return !idle;
    }

    @Override
    public void onResume() {
        StatisticsDispatcher.onResume(getActivity(), ResourceUtils.getString(R.string.transdk_static_pay_bank_input));
        super.onResume();
    }
}
