/*
 * Runs the SMS step of a first-time quick-pay card payment. initView reads the cashier data, the
 * card BIN result and the earlier SMS-send result from the arguments. It then starts a 60-second
 * countdown on the get-code button and registers an SMS listener that can fill in the code. The
 * get-code button requests a new SMS through CardOperations, and the next button validates the
 * code, builds the pay-mode list and calls signPay. Both reuse the one arguments Bundle, and
 * replies go to FirstSmsSendCallback and QuickPaySignCallback, which receive this fragment.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsReporter;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment2;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.AccountInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.OrderInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.SalesModeBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.AmountUtils;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.KeyboardUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.SmsCountDownTimer;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ValidateUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.log.LogUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.sms.SmsListener;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.sms.SmsObserverHelper;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.PopupDialog;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.ProgressDialogHelper;
import com.mivaro.mobile.rechargepaysdk.pay.config.PayConfig;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.cardquery.CardOperations;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.PayModeBean;

import java.util.ArrayList;

public class SmsVerifyFragment extends BaseFragment2 implements View.OnClickListener {
    public static final String TAG = SmsVerifyFragment.class.getSimpleName();


    private View rootView;
    /**
     * Package-private fields like this one can be reached by the callbacks built in initPresenter,
     * which receive the fragment itself.
     */
    EditText smsCodeInput;
    private Button getSmsButton;
    Button nextButton;
    private TextView notReceiveHelp;
    private TextView tipText;
    SmsCountDownTimer countDownTimer;
    private BaseActivity activity;
    Bundle payBundle;
    AccountInfoBean accountInfo;
    private OrderInfoBean orderInfo;
    private CardOperations presenter;
    private CardBinCheck cardBinCheck;
    private CashierResponseInfoBean cashierBean;
    CashierSendSms cashierSms;
    String pageName;
    private FirstSmsSendCallback sendSmsCallback;
    private QuickPaySignCallback payCallback;
    /**
     * Reads incoming SMS. The listener is registered in initView, and the observer is removed once
     * a code is filled in, or else in onDestroy.
     */
    SmsObserverHelper smsReader = new SmsObserverHelper();
    SmsListener smsListener = new SmsListener() {
        @Override
        public void onSmsReceived(Cursor cursor, int periorId, String smsBody) {
            // Only messages reported with periorId 1 are used; other ids and empty bodies are
            // ignored.
            if (periorId == 1) {
                if (TextUtils.isEmpty(smsBody)) {
                    return;
                }
                final String smsCode = smsReader.extractCode(smsBody);
                if (!TextUtils.isEmpty(smsCode)) {
                    // Setting the text fires smsTextWatcher, which enables the next button.
                    // Unregistering afterwards keeps a later SMS from overwriting the filled code.
                    smsCodeInput.setText(smsCode);
                    smsReader.unregisterObserver();
                }
            }
        }
    };
    long payStartTime = 0;
    /**
     * Keeps the next button in step with the input. It is disabled while the field is empty and
     * enabled once it holds any text, even whitespace, since submit trims and validates later.
     */
    TextWatcher smsTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            final String code = smsCodeInput.getText().toString();
            if (TextUtils.isEmpty(code)) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Event name passed to StatisticsReporter when submit starts the payment.
        pageName = "sdk2.0-充值-签约提交支付";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recharge_fragment_qpaysmscheck_layout, container, false);
        interceptClicks(rootView);
        initView(rootView);
        initPresenter();
        return rootView;
    }

    private void initView(View rootView) {
        setTitle(ResourceUtil.getString(R.string.paysdk_head_title_fillin_phone_sms));
        activity = (BaseActivity) getActivity();
        payBundle = getArguments();
        // Arguments must hold "cashierBean", "cardBinCheck" and "cashierSms". cashierBean is
        // dereferenced at once, and the other two are used by requestSmsCode and submit.
        cashierBean = payBundle.getParcelable("cashierBean");
        orderInfo = cashierBean.getOrderInfo();
        // Only the first account is kept; an empty list throws IndexOutOfBoundsException here.
        accountInfo = cashierBean.getEppAccountUserInfoList().get(0);
        cardBinCheck = payBundle.getParcelable("cardBinCheck");
        cashierSms = payBundle.getParcelable("cashierSms");

        tipText = (TextView) rootView.findViewById(R.id.sms_tip);
        String smsTip = ResourceUtil.getString(R.string.paysdk_sms_check_tip);
        // Falls back to a generic reserved-phone string when the arguments give no "maskPhone"
        // value. The result fills the placeholder in the tip format.
        String mobile = AmountUtils.getBundleString(payBundle, "maskPhone", getString(R.string.paysdk_reserved_bank_mobile_phone));
        tipText.setText(String.format(smsTip, mobile));

        smsCodeInput = (EditText) rootView.findViewById(R.id.bank_sms_code);
        getSmsButton = (Button) rootView.findViewById(R.id.bank_getsms_code);
        getSmsButton.setOnClickListener(this);
        nextButton = (Button) rootView.findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        // Starts disabled because the field is empty; smsTextWatcher enables it.
        nextButton.setEnabled(false);
        smsCodeInput.addTextChangedListener(smsTextWatcher);

        notReceiveHelp = (TextView) rootView.findViewById(R.id.tv_not_receive_sms_help);
        notReceiveHelp.setOnClickListener(this);

        // The countdown starts with the screen and is attached to the get-code button. It runs
        // 60000 ms in 1000 ms ticks, so 60 ticks pass before it runs out.
        countDownTimer = new SmsCountDownTimer(60000L, 1000L, getSmsButton);
        countDownTimer.start();
        smsReader.registerListener(smsListener);
    }

    private void initPresenter() {
        presenter = new CardOperations();
        // Both callbacks hold this fragment and are attached to the presenter before any click can
        // send a request.
        sendSmsCallback = new FirstSmsSendCallback(this);
        presenter.setSmsCallback(sendSmsCallback);
        payCallback = new QuickPaySignCallback(this);
        presenter.setSignPayCallback(payCallback);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.bank_getsms_code) {
            requestSmsCode();
        } else if (id == R.id.next) {
            submit();
        } else if (id == R.id.tv_not_receive_sms_help) {
            PopupDialog dialog = new PopupDialog(activity, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContent(PayConfig.getInstance().helpTipTitle, ResourceUtil.getString(R.string.paysdk_no_sms_tip));
            dialog.show(rootView);
        }
    }

    private void requestSmsCode() {
        //show dialog
        ProgressDialogHelper.getInstance().show(getActivity(), ResourceUtil.getString(R.string.paysdk_loading));
        // The pay order id from the SMS-send result wins when non-empty; otherwise the order's own
        // id is used. The same choice is repeated in submit.
        if (!TextUtils.isEmpty(cashierSms.getPayOrderId())) {
            payBundle.putString("payOrderId", cashierSms.getPayOrderId());
        } else {
            payBundle.putString("payOrderId", orderInfo.getPayOrderId());
        }
        // The whole arguments Bundle is sent, so keys written here stay in it for later requests.
        presenter.sendSms(payBundle);
    }

    private void submit() {
        final String smsCode = smsCodeInput.getText().toString().trim();
        final String smsLength = AmountUtils.getBundleString(payBundle, "phoneValidateCodeRule", "");
        // Both checks run before the keyboard is hidden and the progress dialog is shown. A
        // rejected code leaves the screen as it was, with only a toast.
        if (!ValidateUtil.isValidSmsCode(smsCode)) {
            ToastUtil2.showToastRes(R.string.paysdk2_pay_sms_error_tip);
            return;
        }
        // The second check compares the code with the "phoneValidateCodeRule" argument, using an
        // empty rule when that argument is absent.
        if (!AmountUtils.matchesCodeRule(smsCode, smsLength)) {
            ToastUtil2.showToastRes(R.string.paysdk2_sms_error_tip);
            return;
        }
        KeyboardUtil.hideSoftInput(activity);
        ProgressDialogHelper.getInstance().show(getActivity(), ResourceUtil.getString(R.string.paysdk_paying_str));
        if (!TextUtils.isEmpty(cashierSms.getPayOrderId())) {
            payBundle.putString("payOrderId", cashierSms.getPayOrderId());
        } else {
            payBundle.putString("payOrderId", orderInfo.getPayOrderId());
        }
        payBundle.putString("smsCode", smsCode);

        LogUtil.debug("smsCode", "******");
        payBundle.putString("smsType", cashierSms.getSmsType());

        // Only the first sales-mode entry is used. When present, it becomes the first PayModeBean,
        // carrying its sales amount, and the card's own mode follows it.
        ArrayList<SalesModeBean> salesModeBeanArrayList = cashierBean.getSalesModeStamp();
        ArrayList payModelList = new ArrayList();
        SalesModeBean salesModeBean = null;
        if (salesModeBeanArrayList != null && salesModeBeanArrayList.size() > 0) {
            salesModeBean = salesModeBeanArrayList.get(0);
            PayModeBean payModeBean2 = new PayModeBean();
            payModeBean2.setActivityName(salesModeBean.getActivityName());
            payModeBean2.setPayChannelCode(salesModeBean.getPayChannelCode());
            payModeBean2.setPayTypeCode(salesModeBean.getPayTypeCode());
            payModeBean2.setProviderCode(salesModeBean.getProviderCode());
            payModeBean2.setPayMoney(salesModeBean.getSalesAmount());
            payModeBean2.setRcsCode(salesModeBean.getRcsCode());
            payModeBean2.setActivityCode(salesModeBean.getActivityCode());
            payModelList.add(payModeBean2);
        }
        PayModeBean payModeBean = new PayModeBean();
        payModeBean.setPayChannelCode(cardBinCheck.getPayChannelCode());
        payModeBean.setPayTypeCode(cardBinCheck.getPayTypeCode());
        payModeBean.setProviderCode(cardBinCheck.getProviderCode());
        payModeBean.setRcsCode(cardBinCheck.getRcsCode());
        payModeBean.setQuickAuthId(cashierSms.getQuickAuthId());
        payModeBean.setQuickPayScene(cashierSms.getQuickPayScene());
        if (salesModeBean != null) {
            // The card pays the order total minus the sales amount, both parsed as int strings.
            // For example, a total of "1000" and a sales amount of "200" give "800". A non-integer
            // string throws NumberFormatException.
            payModeBean.setPayMoney((Integer.valueOf(orderInfo.getTotalFee()).intValue() - Integer.valueOf(salesModeBean.getSalesAmount()).intValue()) + "");
        } else {
            payModeBean.setPayMoney(Integer.valueOf(orderInfo.getTotalFee()) + "");
        }
        payModelList.add(payModeBean);
        // The list goes into the Bundle as "payMode", alongside the SMS session and serial values
        // read from the SMS-send result.
        payBundle.putParcelableArrayList("payMode", payModelList);
        payBundle.putString("smsSessionId", cashierSms.getSmsInfo().getSmsSessionId());
        payBundle.putString("paySerialNum", cashierSms.getSmsInfo().getPaySerialNum());
        // The start time is taken just before the request is sent.
        payStartTime = System.currentTimeMillis();
        StatisticsReporter.reportEvent(pageName);
        presenter.signPay(payBundle);
    }

    @Override
    public void onDestroyView() {
        // Looks up the verify fragment using its class simple name as the tag. If it is found, it
        // releases its resources as this view is torn down.
        QPayVerifyFragment verifyFragment = (QPayVerifyFragment) getFragmentManager().findFragmentByTag(QPayVerifyFragment.class.getSimpleName());
        if (verifyFragment != null) {
            verifyFragment.releaseResources();
        }
        // Cancelling stops the countdown from acting on the get-code button after the view is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.register();
        }
        // Removes the SMS observer whether or not a code was auto-filled.
        smsReader.unregisterObserver();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Page statistics are started on resume and stopped on pause with the same string
        // resource, so both calls name the same page.
        StatisticsDispatcher.onResume(getActivity(), ResourceUtil.getString(R.string.recharge_sdk_static_pay_input_sms));
        super.onResume();
    }

    @Override
    public void onPause() {
        StatisticsDispatcher.onPause(getActivity(), ResourceUtil.getString(R.string.recharge_sdk_static_pay_input_sms));
        super.onPause();
    }
}
