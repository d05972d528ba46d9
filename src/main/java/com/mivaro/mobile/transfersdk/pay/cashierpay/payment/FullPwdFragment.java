package com.mivaro.mobile.transfersdk.pay.cashierpay.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.password.request.PasswordManager;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.net.CashierRequestLoader;
import com.mivaro.mobile.transfersdk.pay.common.utils.Callback2;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayDialogPresenter;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.view.OnTitleBarClickListener;
import com.mivaro.mobile.transfersdk.pay.common.view.SheetTransferTitleBar;

/**
 * The payment password page, for accounts without a six-digit phone password: the password is
 * typed in full and the payment submitted with it (SimplePwdFragment is the six-digit one).
 */
public class FullPwdFragment extends BasePayFragment {

    private View rootView;
    private EditText passwordEdit;
    private Button confirmButton;
    private View loadingView;
    private CashierResponseInfoBean cashierBean;
    private boolean idle = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payFragment = this;
        cashierBean = getArguments().getParcelable("cashierPrepaResponseInfoBean");
        payMoney = getArguments().getLong("payMoney");
        checkedModel = getArguments().getInt("checkedModel");
        useSimplePass = false;
        payChannel = cashierBean.getPayModeStamp().get(checkedModel);
        requester = new CashierRequestLoader<>();
        callback = new PaymentCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_transfer_full_pwd, null);
        interceptClick(rootView);
        SheetTransferTitleBar titleBar = findView(rootView, R.id.sheet_fullpwd_transfer_title);
        titleBar.setTitleBar(R.string.transfer_head_title_pay, R.drawable.paysdk2_back, R.string.paysdk_forget_pwd);
        titleBar.setOnTitleBarClickListener(new OnTitleBarClickListener() {
            @Override
            public void onTitleBarClick(int position) {
                if (position == 0) {
                    getFragmentManager().popBackStack();
                } else if (position == 1) {
                    passwordEdit.setText("");
                    new PasswordManager().startForgetPassword(sheetActivity,
                            cashierBean.getOrderInfo().getPayOrderId(), null);
                }
            }
        });
        passwordEdit = findView(rootView, R.id.sheet_fullpwd_transfer_input);
        loadingView = findView(rootView, R.id.sheet_fullpwd_transfer_loading);
        confirmButton = findView(rootView, R.id.sheet_fullpwd_transfer_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = passwordEdit.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.show(R.string.paysdk_epp_password_null);
                    return;
                }
                lockInput(true);
                submitPayment(cashierBean, false, input, payChannel, payMoney);
            }
        });
        return rootView;
    }

    private void lockInput(boolean locked) {
        idle = !locked;
        confirmButton.setEnabled(!locked);
        loadingView.setVisibility(locked ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPaySuccess() {
        super.onPaySuccess();
        lockInput(false);
    }

    @Override
    protected void onPayError(String error, String msg) {
        super.onPayError(error, msg);
        lockInput(false);
        if (!"".equals(error)) {
            PayDialogPresenter presenter = new PayDialogPresenter(sheetActivity, this, checkedModel, cashierBean);
            presenter.setListener(new Callback2() {
                @Override
                public void run() {
                    passwordEdit.setText("");
                }
            });
            presenter.showResultDialog(error, msg);
        }
    }

    @Override
    public boolean interceptBackPress() {
        return !idle;
    }
}
