/*
 * Screen for the first quick payment, where the user enters the SMS code. initViews shows the
 * masked phone, wires the inputs and at once starts the resend countdown and the SMS observer;
 * initPresenter attaches SmsSendResultListener and QuickPayResultListener to one QuickPayHelper.
 * The resend button sends the arguments bundle to request a code, and next validates the code and
 * sends the same bundle, with payOrderId and smsValideCode added, to sign the quick payment. The
 * arguments bundle is shared state: the send listener writes payOrderId, returnAuthPK and
 * smsSessionId into it, and later requests carry them.
 */
package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.BaseActivity;
import com.mivaro.mobile.paysdk.BaseFragment2;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.constant.RemindUrls;
import com.mivaro.mobile.paysdk.model.quickpay.QuickPaySmsBean;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.ui.quickpay.QuickPayHelper;
import com.mivaro.mobile.paysdk.util.AmountFormatter;
import com.mivaro.mobile.paysdk.util.KeyboardUtil;
import com.mivaro.mobile.paysdk.util.PasswordUtils;
import com.mivaro.mobile.paysdk.util.ResourceUtils;
import com.mivaro.mobile.paysdk.util.SmsCodeTimer;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.sms.SmsListener;
import com.mivaro.mobile.paysdk.sms.SmsObserver;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.view.ProtocolPopupWindow;

/**
 * Class to deal with QuickPay.第一次快捷支付短信验证码验证界面
 */
public class SmsCheckFragment2 extends BaseFragment2 implements View.OnClickListener {
    public static final String TAG = SmsCheckFragment2.class.getSimpleName();

    /**
     * The activity.
     */
    private BaseActivity activity;
    /**
     * The arguments.
     */
    Bundle arguments;

    /**
     * The prepare bean.
     */
    CashierPrepareResponseBean prepareBean;
    /**
     * The tip text.
     */
    private TextView smsTipText;
    /**
     * The input text - sms auth.
     */
    EditText smsCodeInput;
    /**
     * The get SMS button.
     */
    private Button getSmsButton;
    /**
     * The button - next.
     */
    Button nextButton;
    /**
     * The text - help.
     */
    private TextView notReceiveHelpText;
    /**
     * The root view.
     */
    private View rootView;
    /**
     * The count down timer.
     */
    SmsCodeTimer countDownTimer;
    /**
     * The reading content of the sms.
     */
    SmsObserver smsCodeReader = new SmsObserver();
    /**
     * The call back.
     */
    SmsListener smsCodeCallback = new SmsAutoFillListener(this);

    /**
     * Enables the next button only while the code input is non-empty.
     */
    TextWatcher smsCodeWatcher = new SmsInputTextWatcher(this);
    /**
     * The sms bean.
     */
    QuickPaySmsBean smsBean;
    /**
     * The presenter for network requests.
     */
    private QuickPayHelper smsPresenter;
    /**
     * The listener for sms result.
     */
    private SmsSendResultListener smsResultListener;
    /**
     * The listener for quickPay result.
     */
    private QuickPayResultListener quickPayResultListener;

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sdk_fragment_qpaysmscheck_layout, container, false);
        interceptClicks(rootView);
        // initViews runs first because it sets the fields the listeners read; initPresenter then
        // builds the helper the button clicks use.
        initViews(rootView);
        initPresenter();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The null check covers onDestroy running when initPresenter never built the helper.
        if(smsPresenter!=null){
            smsPresenter.cancelPendingRequests();
        }
        if (countDownTimer != null) {
            // Cancelling the timer stops further ticks against getSmsButton once the fragment is
            // going away.
            countDownTimer.cancel();
        }
        // The observer was registered in initViews and stays active if no code was auto-filled, so
        // it is released here.
        smsCodeReader.unregister();
        super.onDestroy();
    }

    /**
     * Init views.
     *
     * @param rootView the rootView.
     */
    private void initViews(View rootView) {
        setTitle(getString(R.string.sdk_head_title_fillin_phone_sms));
        activity = (BaseActivity) getActivity();
        arguments = getArguments();
        prepareBean = CashierPrepareResponseBean.getInstance();
        smsTipText = (TextView) rootView.findViewById(R.id.sms_tip);
        String tip = ResourceUtils.getString4(R.string.sdk_sms_check_tip);
        // A generic reserved-phone string is used when "maskPhone" is missing from the arguments.
        String mobileNum = AmountFormatter.getBundleString(arguments, "maskPhone",
                getString(R.string.sdk_reserved_bank_mobile_phone));
        // tip is a format string whose placeholder takes the phone text.
        smsTipText.setText(String.format(tip, mobileNum));
        smsCodeInput = (EditText) rootView.findViewById(R.id.bank_sms_code);
        getSmsButton = (Button) rootView.findViewById(R.id.bank_getsms_code);
        getSmsButton.setOnClickListener(this);
        nextButton = (Button) rootView.findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        // Disabled until SmsInputTextWatcher sees text.
        nextButton.setEnabled(false);
        smsCodeInput.addTextChangedListener(smsCodeWatcher);
        notReceiveHelpText= (TextView) rootView.findViewById(R.id.tv_not_receive_sms_help);
        notReceiveHelpText.setOnClickListener(this);
        // Counts down 60000 ms in 1000 ms ticks, driving getSmsButton; it is started on view
        // creation and again by SmsSendResultListener after each successful resend.
        countDownTimer = new SmsCodeTimer(60000L, 1000L, getSmsButton);
        countDownTimer.start();
        // Registered at creation so a code can be auto-filled without pressing resend.
        smsCodeReader.register(smsCodeCallback);
    }

    /**
     * Init the presenter.
     */
    private void initPresenter() {
        smsPresenter = new QuickPayHelper();
        smsResultListener = new SmsSendResultListener(this);
        smsPresenter.setSendSmsListener(smsResultListener);
        quickPayResultListener = new QuickPayResultListener(this);
        // Both replies come through this one helper: send results go to smsResultListener and sign
        // results to quickPayResultListener.
        smsPresenter.setSignQuickPayListener(quickPayResultListener);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bank_getsms_code) {
            // 获取短信验证码
            ProgressDialogManager.getInstance().showProgress(getActivity(),
                    ResourceUtils.getString4(R.string.sdk_loading));
            // The current order id is written into the bundle before each send; a successful send
            // may overwrite it with the server's value.
            arguments.putString("payOrderId", prepareBean.getOrderInfo().getPayOrderId());
            smsPresenter.sendSmsByType(arguments);
        } else if (id == R.id.next) {
            // 第一次快捷支付（提示手机验证码）
            String smsValidatingCode = smsCodeInput.getText().toString().trim();
            // 校验短信验证码
            String rule = AmountFormatter.getBundleString(arguments, "phoneValidateCodeRule", "");
            // The code must pass two checks in order: digits only, then the
            // "phoneValidateCodeRule" pattern taken from the arguments.
            if (!PasswordUtils.isDigitsOnly(smsValidatingCode)) {
                ToastUtils.showToast(ResourceUtils.getString4(R.string.sdk_sms_error_tip));
            } else if (!AmountFormatter.matchesRegex(smsValidatingCode, rule)) {
                ToastUtils.showToast(R.string.sdk2_sms_error_tip);
            } else {
                // The keyboard is hidden before the paying dialog is shown.
                KeyboardUtil.hideKeyboard(activity);
                ProgressDialogManager.getInstance().showProgress(getActivity(),
                        ResourceUtils.getString4(R.string.sdk_paying_str));
                // payOrderId is set again from the prepare bean right before signing, replacing
                // any value the send result wrote.
                arguments.putString("payOrderId", prepareBean.getOrderInfo().getPayOrderId());
                arguments.putString("smsValideCode", smsValidatingCode);
                // The reply is handled by QuickPayResultListener.
                smsPresenter.signQuickPay(arguments);
            }
        } else if (id == R.id.tv_not_receive_sms_help) {
            // 无法获取短信验证码的帮助
            ProtocolPopupWindow popupWindow = new ProtocolPopupWindow(activity,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The help text opens a popup with the bank phone page, anchored at the bottom of the
            // root view.
            popupWindow.loadProtocol(RemindUrls.bankMobileUrl, ResourceUtils.getString4(R.string.sdk_no_sms_tip));
            popupWindow.showAtBottom(rootView);
        }
    }


}
