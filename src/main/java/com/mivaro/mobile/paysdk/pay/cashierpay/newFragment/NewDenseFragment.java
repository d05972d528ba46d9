package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.password.forgetpwd.PwdFlowStarter;

/**
 * The payment password page for users without the six-digit phone password: the full payment
 * password on the safe keyboard, then "confirm" pays (simplePass "2").
 */
public class NewDenseFragment extends NewPayHandlerFragment implements View.OnClickListener {

    private View rootView;
    private SheetPayTitleBar titleBar;
    private EditText passwordEditText;
    private Button confirmButton;
    private SheetPayLoadingView loadingView;
    private NewPaySafeKeyboardPopWindow safeKeyboardPopWindow;

    private CashierResponseInfoBean cashierPrepaResponseInfoBean;
    private PayChannelInfoBean currentChannel;
    private int checkedModel;
    private String mInstallments = "1";
    private String[] merchantOrderNos;
    private boolean isBackAble = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFragment = this;
        mPrepareNetDataHelperBuilder = new SdkChannelNetHelper<>();
        mPaymentObserver = new PaymentObserver();
        Bundle bundle = getArguments();
        cashierPrepaResponseInfoBean = bundle.getParcelable("cashierPrepaResponseInfoBean");
        checkedModel = bundle.getInt("checkedModel");
        mInstallments = bundle.getString("mInstallments");
        merchantOrderNos = bundle.getStringArray("merchantOrderIds");
        currentChannel = cashierPrepaResponseInfoBean.getPayModeStamp().get(checkedModel);
        safeKeyboardPopWindow = new NewPaySafeKeyboardPopWindow(baseSheetActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_pay_dense_fragment, null);
        interceptViewClickListener(rootView);
        titleBar = getView(rootView, R.id.sheet_pay_dense_titlebar);
        passwordEditText = getView(rootView, R.id.sheet_pay_dense_edit);
        confirmButton = getView(rootView, R.id.sheet_pay_dense_btn);
        loadingView = getView(rootView, R.id.sheet_pay_dense_loading);

        titleBar.initTitleBar(R.string.paysdk2_pay_title_hint, R.drawable.paysdk2_back, R.string.paysdk_forget_pwd);
        titleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface() {
            @Override
            public void onTitleBarClickListener(int index) {
                if (index == 0) {
                    getFragmentManager().popBackStack();
                } else {
                    findPwd();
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
        setPwdParam(FunctionUtils.getMD5Str(passwordEditText.getText().toString()), "2");
        prepareParam(cashierPrepaResponseInfoBean, checkedModel, mInstallments, merchantOrderNos);
        sendPayRequest();
    }

    final void findPwd() {
        passwordEditText.setText("");
        ProgressView.getInstance().showDilaogProgressView(baseSheetActivity, null);
        new PwdFlowStarter().startPwdReset(baseSheetActivity, cashierPrepaResponseInfoBean);
    }

    private void enableView() {
        isBackAble = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setTitleBarClickStatus(true);
        safeKeyboardPopWindow.setEnablePopShow(true);
        passwordEditText.setText("");
    }

    @Override
    protected void onErrorResponse(String errorCode, String errorMsg) {
        super.onErrorResponse(errorCode, errorMsg);
        enableView();
        if (!errorCode.equals("")) {
            CashierNewPayErrorHandler handler = new CashierNewPayErrorHandler(this, baseSheetActivity,
                    cashierPrepaResponseInfoBean, Long.parseLong(currentChannel.getFinalPayAmount()));
            handler.setCheckedModel(checkedModel);
            handler.setHandlerInterface(new CashierNewPayErrorHandler.PayErrorHandlerInterface() {
                @Override
                public void onLeftListener() {
                    passwordEditText.setText("");
                }
            });
            handler.handlePayError(errorCode, errorMsg);
        }
    }

    @Override
    public boolean interceptBackPressed() {
        return !isBackAble;
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsDispatcher.onResume(getActivity(), ResUtil.getString(R.string.sdk_static_pay_input));
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsDispatcher.onPause(getActivity(), ResUtil.getString(R.string.sdk_static_pay_input));
        safeKeyboardPopWindow.dismiss();
    }
}
