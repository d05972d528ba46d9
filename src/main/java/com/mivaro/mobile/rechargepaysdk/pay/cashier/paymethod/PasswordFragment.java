package com.mivaro.mobile.rechargepaysdk.pay.cashier.paymethod;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.callback.RequestManager;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.PayChannelInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.DialogCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.KeyboardUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.PayErrorHandler;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.SheetTransferTitleBar;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.TitleBarClickListener;

/**
 * The payment password page, for accounts without a six-digit phone password: the password is
 * typed in full and the recharge submitted with it (SimplePasswordFragment is the six-digit one).
 */
public class PasswordFragment extends BasePaymentFragment {

    private View rootView;
    private EditText passwordEdit;
    private Button confirmButton;
    private View loadingView;
    private CashierResponseInfoBean cashierInfo4;
    private PayChannelInfoBean payChannel;
    private long payMoney;
    private boolean canClick = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentFragment = this;
        cashierInfo4 = getArguments().getParcelable("cashierPrepaResponseInfoBean");
        payMoney = getArguments().getLong("payMoney");
        checkedModel = getArguments().getInt("checkedModel");
        payChannel = cashierInfo4.getPayModeStamp().get(checkedModel);
        paymentRequest = new RequestManager<>();
        cashierCallback = new PaymentCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_recharge_full_pwd, null);
        interceptClicks(rootView);
        SheetTransferTitleBar titleBar = findView(rootView, R.id.sheet_fullpwd_recharge_title);
        titleBar.setTitle(R.string.transfer_head_title_pay, R.drawable.rechargepaysdk2_back, R.string.paysdk_forget_pwd);
        titleBar.setOnTitleClickListener(new TitleBarClickListener() {
            @Override
            public void onTitleBarClick(int which) {
                if (which == 0) {
                    getFragmentManager().popBackStack();
                } else if (which == 1) {
                    passwordEdit.setText("");
                    new PayErrorHandler(cashierActivity, PasswordFragment.this, checkedModel, cashierInfo4)
                            .handlePasswordError("0216");
                }
            }
        });
        passwordEdit = findView(rootView, R.id.sheet_fullpwd_recharge_input);
        loadingView = findView(rootView, R.id.sheet_fullpwd_recharge_loading);
        confirmButton = findView(rootView, R.id.sheet_fullpwd_recharge_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = passwordEdit.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    ToastUtil2.showToast(R.string.paysdk_epp_password_null);
                } else if (!KeyboardUtil.isNetworkAvailable()) {
                    ToastUtil2.show(ResourceUtil.getString(R.string.paysdk_net_noconnection));
                } else {
                    lockInput(true);
                    setPayPassword(KeyboardUtil.encrypt(input), "2");
                    submitPayment(cashierInfo4, payChannel, payMoney);
                }
            }
        });
        return rootView;
    }

    private void lockInput(boolean locked) {
        canClick = !locked;
        confirmButton.setEnabled(!locked);
        loadingView.setVisibility(locked ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPayAccepted() {
        super.onPayAccepted();
        lockInput(false);
    }

    @Override
    protected void onPayFailed(String code, String msg) {
        super.onPayFailed(code, msg);
        lockInput(false);
        if (!TextUtils.isEmpty(code)) {
            PayErrorHandler handler = new PayErrorHandler(cashierActivity, this, checkedModel, cashierInfo4);
            handler.setCallback(new DialogCallback() {
                @Override
                public void onClearPassword() {
                    passwordEdit.setText("");
                }
            });
            handler.showPayResultDialog(code, msg);
        }
    }

    @Override
    public boolean handleBackPress() {
        return !canClick;
    }
}
