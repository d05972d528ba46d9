package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.creditPay;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.willpay.CashierCreditResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkCreditNetHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayHandlerFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierNewPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.password.forgetpwd.PwdFlowStarter;

/**
 * Credit pay with the full payment password ("2"): the password on the safe keyboard, then
 * "confirm" pays.
 */
public class CreditDenseFragment extends NewPayHandlerFragment implements View.OnClickListener {

    private SheetPayTitleBar titleBar;
    private EditText passwordEditText;
    private Button confirmButton;
    private SheetPayLoadingView loadingView;
    private NewPaySafeKeyboardPopWindow safeKeyboardPopWindow;
    private CashierCreditResponseInfoBean cashierPrepaResponseInfoBean;
    private boolean isBackAble = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        safeKeyboardPopWindow = new NewPaySafeKeyboardPopWindow(baseSheetActivity);
        cashierPrepaResponseInfoBean = SNPay.getInstance().getWillResponseInfoBean();
        willPayNetDataHelperBuilder = new SdkCreditNetHelper<>();
        willPaymentObserver = new WillPaymentObserver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sheet_pay_dense_fragment, null);
        interceptViewClickListener(rootView);
        titleBar = getView(rootView, R.id.sheet_pay_dense_titlebar);
        passwordEditText = getView(rootView, R.id.sheet_pay_dense_edit);
        confirmButton = getView(rootView, R.id.sheet_pay_dense_btn);
        loadingView = getView(rootView, R.id.sheet_pay_dense_loading);
        titleBar.initTitleBar(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        titleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface() {
            @Override
            public void onTitleBarClickListener(int index) {
                if (index == 0) {
                    SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                } else {
                    passwordEditText.setText("");
                    ProgressView.getInstance().showDilaogProgressView(baseSheetActivity, null);
                    new PwdFlowStarter().startCreditPwdReset(baseSheetActivity, cashierPrepaResponseInfoBean);
                }
            }
        });
        safeKeyboardPopWindow.setBindedEditText(passwordEditText);
        safeKeyboardPopWindow.initNewSafeKeyboardType(PayNewSafeKeyboard.TYPE_ALL_KEYBOARD);
        safeKeyboardPopWindow.showPop();
        confirmButton.setEnabled(false);
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmButton.setEnabled(s.length() >= 6);
            }
        });
        confirmButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (!FunctionUtils.isNetConnect()) {
            ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_net_noconnection));
            return;
        }
        isBackAble = false;
        titleBar.setTitleBarClickStatus(false);
        loadingView.setVisibility(View.VISIBLE);
        safeKeyboardPopWindow.setEnablePopShow(false);
        safeKeyboardPopWindow.dismiss();
        pwd = FunctionUtils.getMD5Str(passwordEditText.getText().toString());
        sendWillPayRequest(cashierPrepaResponseInfoBean.getOrderInfo().getPayOrderId(),
                cashierPrepaResponseInfoBean.getPayModeKey(), cashierPrepaResponseInfoBean.getSimplePass());
    }

    private void enableView() {
        isBackAble = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setTitleBarClickStatus(true);
        safeKeyboardPopWindow.setEnablePopShow(true);
        passwordEditText.setText("");
    }

    @Override
    protected void onErrorResponse(String errCode, String errMsg) {
        super.onErrorResponse(errCode, errMsg);
        enableView();
        if (!errCode.equals("")) {
            new CashierNewPayErrorHandler(this, baseSheetActivity, cashierPrepaResponseInfoBean).handleWillPayError(errCode, errMsg);
        }
    }

    @Override
    public boolean interceptBackPressed() {
        return !isBackAble;
    }

    @Override
    public void onPause() {
        super.onPause();
        safeKeyboardPopWindow.dismiss();
    }
}
