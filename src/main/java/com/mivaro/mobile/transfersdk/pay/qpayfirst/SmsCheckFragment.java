/*
 * Runs the SMS verification step of quick pay. It shows the masked phone, starts a 60 s resend
 * countdown and fills in the code from an incoming SMS when possible. On submit it builds the
 * payment list and asks QuickPayRequest to sign and pay. Data travels in the shared args Bundle:
 * the page reads cashierBean, cardBinCheck and cashierSms from it, and writes payOrderId, smsCode
 * and the payment fields back before each request. Replies go to SendSmsResponseListener and
 * QuickPayResponseListener, built in initController after initViews so that args and the views
 * already exist.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst;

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
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.BaseFragment2;
import com.mivaro.mobile.transfersdk.pay.common.utils.ActivityHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.BundleUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.InputValidator;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.SmsCountDownTimer;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.sms.SmsCodeReader;
import com.mivaro.mobile.transfersdk.pay.common.utils.sms.SmsListener;
import com.mivaro.mobile.transfersdk.pay.common.view.SmsProtocolPopup;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;
import com.mivaro.mobile.transfersdk.pay.config.EnvConfig;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.request.QuickPayRequest;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.PayModeBean;

import java.util.ArrayList;

public class SmsCheckFragment extends BaseFragment2 implements View.OnClickListener {

    public static final String TAG = SmsCheckFragment.class.getSimpleName();
    private View rootView;

    private TextView smsTipView;

    private TextView notReceiveHelpView;

    private SafeKeyboard safeKeyboard;

    private Button getSmsButton;
    /**
     * Package-private, like countDownTimer, accountInfo, cashierSendSms, smsCodeInput, args and
     * submitTime, so classes in this package that hold this fragment, such as the two response
     * listeners, can reach them.
     */
    Button nextButton;

    SmsCountDownTimer countDownTimer;

    private CashierResponseInfoBean cashierInfo;
    private OrderInfoBean orderInfo;
    AccountInfoBean accountInfo;

    private CardBinCheck cardBinCheck;
    CashierSendSms cashierSendSms;

    private QuickPayRequest smsController;
    private SendSmsResponseListener sendListener;
    private QuickPayResponseListener payListener;

    private BaseActivity activity;
    EditText smsCodeInput;
    Bundle args;

    /**
     * Created with the fragment, so it is ready before initViews registers smsCodeListener on it.
     */
    SmsCodeReader smsReader = new SmsCodeReader();

    SmsListener smsCodeListener = new SmsListener() {
        @Override
        public void onSmsReceived(Cursor cursor, int previousIndex,
                                  String address) {
            // Only acts when previousIndex is 1 and an address is given. The code is taken from
            // the address by extractCode; once a code is found the reader is unregistered, so
            // later messages do not overwrite the input.
            if (previousIndex == 1
                    && !TextUtils.isEmpty(address)) {
                String content = smsReader.extractCode(address);
                if (!TextUtils.isEmpty(content)) {
                    smsCodeInput.setText(content);
                    smsReader.unregister();
                }
            }
        }
    };

    String pageName;
    /**
     * Time in ms of the last sign-and-pay submit; 0 until the first one.
     */
    long submitTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page name sent to StatisticsReporter on each submit.
        pageName = "sdk2.0-转账-签约提交支付";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.transfer_fragment_qpaysmscheck_layout, container, false);
        interceptClicks(rootView);
        initViews(rootView);
        initController();

        return rootView;
    }

    /**
     * 初始化界面控件。
     */
    private void initViews(View rootView) {
        setTitleText(ResourceUtils.getString(R.string.paysdk_head_title_fillin_phone_sms));
        activity = (BaseActivity) getActivity();

        args = getArguments();
        // cashierBean must be present and must hold at least one account, since its order info and
        // first account are read here.
        cashierInfo = args.getParcelable("cashierBean");
        orderInfo = cashierInfo.getOrderInfo();
        accountInfo = cashierInfo.getEppAccountUserInfoList().get(0);

        cardBinCheck = args.getParcelable("cardBinCheck");
        cashierSendSms = args.getParcelable("cashierSms");

        smsTipView = (TextView) rootView.findViewById(R.id.sms_tip);
        String smsTipTxt = ResourceUtils.getString(R.string.paysdk_sms_check_tip);
        // Falls back to the generic reserved-phone string when no maskPhone is given, and the
        // result fills the format placeholder of the tip text.
        String phone = BundleUtils.getString(args, "maskPhone", getString(R.string.paysdk_reserved_bank_mobile_phone));
        smsTipView.setText(String.format(smsTipTxt, phone));

        smsCodeInput = (EditText) rootView.findViewById(R.id.bank_sms_code);
        safeKeyboard = new SafeKeyboard(getActivity(), smsCodeInput,
                3);

        getSmsButton = (Button) rootView.findViewById(R.id.bank_getsms_code);
        getSmsButton.setOnClickListener(this);


        nextButton = (Button) rootView.findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        // Disabled until inputWatcher sees text in the code field.
        nextButton.setEnabled(false);

        smsCodeInput.addTextChangedListener(inputWatcher);
        notReceiveHelpView = (TextView) rootView.findViewById(R.id.tv_not_receive_sms_help);
        notReceiveHelpView.setOnClickListener(this);

        // 开始计时
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1 * 1000, getSmsButton);
        countDownTimer.start();

        // Registered only after smsCodeInput exists, since the listener writes into it.
        smsReader.registerListener(smsCodeListener);
    }

    /**
     * 初始化控制器。
     */
    private void initController() {
        smsController = new QuickPayRequest();

        sendListener = new SendSmsResponseListener(this);
        smsController.setSmsCallback(sendListener);

        payListener = new QuickPayResponseListener(this);
        smsController.setSignCallback(payListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every click first hides the safe keyboard, whichever view was tapped.
        hideKeyboard();
        if (id == R.id.bank_getsms_code) {     // 重新获取短信验证码
            requestSmsCode();
        } else if (id == R.id.next) { // 下一步
            submitSmsCode();
        } else if (id == R.id.tv_not_receive_sms_help) {
            SmsProtocolPopup popup = new SmsProtocolPopup(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.loadProtocol(EnvConfig.getInstance().remindUrl, ResourceUtils.getString(R.string.paysdk_no_sms_tip));
            popup.showAtBottom(rootView);
        }
    }

    /**
     * 发送快捷支付短信
     */
    private void requestSmsCode() {
        TransferProgressDialog.getInstance().show(getActivity(),
                ResourceUtils.getString(R.string.paysdk_loading));

        // The payOrderId from the SMS reply wins when it is non-empty; an empty or null value
        // falls back to the order's own id.
        if (!TextUtils.isEmpty(cashierSendSms.getPayOrderId())) {
            args.putString("payOrderId", cashierSendSms.getPayOrderId());
        } else {
            args.putString("payOrderId", orderInfo.getPayOrderId());
        }

        // The whole args Bundle is passed, now carrying the chosen payOrderId.
        smsController.sendTransSms(args);
    }

    /**
     * 快捷支付签约支付
     */
    private void submitSmsCode() {
        String smsCode = smsCodeInput.getText().toString().trim();
        // Two checks run in order: the general code format first, then the rule from
        // phoneValidateCodeRule, defaulting to "". Each failure shows its own toast and sends
        // nothing.
        String smsRule = BundleUtils.getString(args, "phoneValidateCodeRule", "");
        if (!InputValidator.isValidCode(smsCode)) {
            ToastUtils.show(R.string.paysdk2_pay_sms_error_tip);
        } else if (!BundleUtils.matchesRule(smsCode, smsRule)) {
            ToastUtils.show(R.string.paysdk2_sms_error_tip);
        } else {

            ActivityHelper.hideSoftKeyboard(activity);

            TransferProgressDialog.getInstance().show(getActivity(),
                    ResourceUtils.getString(R.string.paysdk_paying_str));

            // Same payOrderId choice as in requestSmsCode.
            if (!TextUtils.isEmpty(cashierSendSms.getPayOrderId())) {
                args.putString("payOrderId", cashierSendSms.getPayOrderId());
            } else {
                args.putString("payOrderId", orderInfo.getPayOrderId());
            }
            args.putString("smsCode", smsCode);

            args.putString("smsType", cashierSendSms.getSmsType());

            // Only the first sales mode is used. It becomes its own PayModeBean carrying the
            // discount amount and is added to the list before the card entry.
            ArrayList<SalesModeBean> salesModes = cashierInfo.getSalesModeStamp();
            SalesModeBean salesMode = null;
            ArrayList<PayModeBean> payModeBeanList = new ArrayList<>();
            if (salesModes != null && salesModes.size() > 0) {
                salesMode = salesModes.get(0);
                PayModeBean sales = new PayModeBean();
                sales.setActivityName(salesMode.getActivityName());
                sales.setPayChannelCode(salesMode.getPayChannelCode());
                sales.setPayTypeCode(salesMode.getPayTypeCode());
                sales.setProviderCode(salesMode.getProviderCode());
                sales.setPayMoney(salesMode.getSalesAmount());
                sales.setRcsCode(salesMode.getRcsCode());
                sales.setActivityCode(salesMode.getActivityCode());
                payModeBeanList.add(sales);
            }

            PayModeBean payModeBean = new PayModeBean();
            payModeBean.setPayChannelCode(cardBinCheck.getPayChannelCode());
            payModeBean.setPayTypeCode(cardBinCheck.getPayTypeCode());
            payModeBean.setProviderCode(cardBinCheck.getProviderCode());
            payModeBean.setRcsCode(cardBinCheck.getRcsCode());
            payModeBean.setQuickAuthId(cashierSendSms.getQuickAuthId());
            payModeBean.setQuickPayScene(cashierSendSms.getQuickPayScene());

            // The card pays the total minus the discount: a totalFee of "1000" with a salesAmount
            // of "200" gives a payMoney of "800", and with no sales mode it pays "1000". Both
            // values are parsed with Integer.valueOf, so a non-integer string throws
            // NumberFormatException.
            if (salesMode != null) {
                payModeBean.setPayMoney(Integer.valueOf(orderInfo.getTotalFee())
                        - Integer.valueOf(salesMode.getSalesAmount()) + "");
            } else {
                payModeBean.setPayMoney(Integer.valueOf(orderInfo.getTotalFee()) + "");
            }
            // The list holds one or two entries: the optional sales entry first and the card entry
            // last.
            payModeBeanList.add(payModeBean);
            args.putParcelableArrayList("payMode", payModeBeanList);
            // Both values come from the SMS reply's smsInfo.
            args.putString("smsSessionId", cashierSendSms.getSmsInfo().getSmsSessionId());
            args.putString("paySerialNum", cashierSendSms.getSmsInfo().getPaySerialNum());
            // Recorded right before signQuickTransPays, together with the statistics event for
            // pageName.
            submitTime = System.currentTimeMillis();
            StatisticsReporter.reportEvent(pageName);
            smsController.signQuickTransPays(args);

        }
    }

    @Override
    public void onDestroyView() {
        // Looked up by the class's simple name; when the card confirm page is still in the
        // manager, it is reset as this page's view goes away.
        if ( getFragmentManager().findFragmentByTag(CardConfirmFragment.class.getSimpleName()) != null ) {
            ((CardConfirmFragment)getFragmentManager().findFragmentByTag(CardConfirmFragment.class.getSimpleName())).reset();
        }
        if (countDownTimer != null) {
            // Cancelling stops the timer from updating getSmsButton after the view is gone.
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (smsController != null) {
            // Requests are cancelled and the reader unregistered here rather than in
            // onDestroyView, so both stay active while only the view is torn down.
            smsController.cancelRequests();
        }
        smsReader.unregister();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The same page string is used for the paired onResume and onPause statistics calls.
        StatisticsDispatcher.onResume(getActivity(),
                ResourceUtils.getString(R.string.transdk_static_pay_input_sms));
        super.onResume();
    }

    @Override
    public void onPause() {
        hideKeyboard();
        StatisticsDispatcher.onPause(getActivity(),
                ResourceUtils.getString(R.string.transdk_static_pay_input_sms));
        super.onPause();
    }

    private void hideKeyboard() {
        if (safeKeyboard != null) {
            safeKeyboard.hide();
        }
    }

    /**
     * Created as a field initializer, so it exists before initViews adds it to smsCodeInput.
     */
    TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Enables the next button for any non-empty text, including spaces only; format and
            // rule checks happen only in submitSmsCode, which trims first.
            String smsCode = smsCodeInput.getText().toString();
            if (TextUtils.isEmpty(smsCode)) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
        }
    };
}
