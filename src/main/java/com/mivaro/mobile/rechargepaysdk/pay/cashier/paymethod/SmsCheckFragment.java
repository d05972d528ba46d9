/*
 * Screen where the user enters an SMS verification code and confirms a recharge payment. onCreate
 * unpacks the cashier data, the chosen pay channel and the earlier payment response from the
 * arguments. initView shows the masked phone tip, computes the amount to pay and starts the
 * 60-second resend countdown if a code was already sent. The get-code button sends request 1002,
 * answered by SmsSendCallback, which stores its SmsResponseInfo in smsResponse. The next button
 * sends request 1003, answered by SmsAndPayCallback, which calls handleResultCode on non-success
 * codes. Later requests prefer values from smsResponse over paymentResponse, and an SMS observer
 * can fill in the code automatically.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier.paymethod;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.StatisticsReporter;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment2;
import com.mivaro.mobile.rechargepaysdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.callback.RequestManager;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.PayChannelInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.SalesModeBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.pay.PaymentResponse;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sms.SmsResponseInfo;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.smspay.SmsAndPayResponse;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.KeyboardUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.PayResultNotifier;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.SmsCountDownTimer;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ValidateUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.LogUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.sms.SmsListener;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.sms.SmsObserverHelper;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.PopupDialog;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.ProgressDialogHelper;
import com.mivaro.mobile.rechargepaysdk.pay.config.PayConfig;

import java.util.ArrayList;

/**
 * description: 短信验证码校验并支付
 */
public class SmsCheckFragment extends BaseFragment2 implements View.OnClickListener {
    public static final String TAG = SmsCheckFragment.class.getSimpleName();

    private BaseActivity activity;
    private RequestManager requester;
    private ResponseCallback<CashierBean> payCallback;
    private ResponseCallback<CashierBean> sendCallback;

    /**
     * Order total minus the first sales amount; both come from strings, and a parse failure leaves
     * the value as it was before that step.
     */
    private long payMoney;
    /**
     * Index into the cashier's pay mode list that selects payChannel; it is also handed back when
     * the user picks another payment.
     */
    int checkedModel;
    private ArrayList<SalesModeBean> salesModes;
    private SalesModeBean salesMode;
    private PayChannelInfoBean payChannel;
    private CashierResponseInfoBean cashierInfo;
    /**
     * Set by SmsSendCallback after a successful send; while it is null, requests take SMS fields
     * from paymentResponse.
     */
    SmsResponseInfo smsResponse;
    private PaymentResponse paymentResponse;

    private Button getSmsButton, nextButton;
    EditText smsCodeInput;
    TextView smsTipText;
    private TextView noSmsProtocolText;
    SmsCountDownTimer countDownTimer;

    private View rootView;
    /**
     * Starts from the cashier order's id and is replaced by any non-empty id from the SMS, payment
     * or pay-result responses.
     */
    String payOrderId;
    /**
     * True when the earlier payment step already sent a code; its only use here is deciding
     * whether the countdown starts at once.
     */
    boolean smsSent;
    private String smsCode;

    /**
     * Shared with SmsAndPayCallback, which uses it as the name for the cost and error reports.
     */
    String statsEventName;

    SmsObserverHelper smsCodeReader = new SmsObserverHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statsEventName = "sdk2.0-充值-短信提交支付";
        // The argument keys must match what the caller put, spelling included; cashierInfo and its
        // order info are used without null checks.
        checkedModel = getArguments().getInt("checkedModel");
        paymentResponse = getArguments().getParcelable("paySms");
        cashierInfo = getArguments().getParcelable("chasierBean");
        payOrderId = cashierInfo.getOrderInfo().getPayOrderId();
        salesModes = cashierInfo.getSalesModeStamp();
        // Only the first sales mode is used; a null or empty list leaves salesMode null, so no
        // discount is subtracted and no sales mode is sent.
        if (salesModes != null && salesModes.size() > 0) {
            salesMode = salesModes.get(0);
        }
        // checkedModel must be a valid index into the pay mode list, or this lookup throws.
        payChannel = cashierInfo.getPayModeStamp().get(checkedModel);

        activity = (BaseActivity) getActivity();
        requester = new RequestManager();
        // Both callbacks keep a reference to this fragment and update its fields and views when
        // replies arrive.
        payCallback = new SmsAndPayCallback(this);
        sendCallback = new SmsSendCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recharge_fragment_eppsmscheck_layout, container, false);
        setTitle(getString(R.string.paysdk_title_phone_sms));
        interceptClicks(rootView);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops SMS observation and the countdown so neither one fires against a destroyed
        // fragment.
        smsCodeReader.unregisterObserver();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initView(View view) {
        smsTipText = (TextView) view.findViewById(R.id.sms_check_tip);
        // With no SMS info the tip keeps its layout text; with info but no code sent, a fixed
        // fallback text is shown instead of a phone.
        if (paymentResponse.getSmsInfo() != null) {
            if (!paymentResponse.getSmsInfo().isSendSmsStatus()) {
                smsTipText.setText(ResourceUtil.getFormattedString(R.string.paysdk_sms_check_tip, new Object[]{"预留手机"}));
            } else {
                showPhoneTip();
            }
        }
        smsSent = paymentResponse.getSmsInfo() != null && paymentResponse.getSmsInfo().isSendSmsStatus();
        smsCodeInput = (EditText) view.findViewById(R.id.epp_sms_code);
        getSmsButton = (Button) view.findViewById(R.id.epp_getsms_code);
        nextButton = (Button) view.findViewById(R.id.next);
        noSmsProtocolText = (TextView) view.findViewById(R.id.paysdk2_no_sms_protoy);
        getSmsButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        noSmsProtocolText.setOnClickListener(this);
        // 60000 ms in total with 1000 ms ticks, driving the get-code button.
        countDownTimer = new SmsCountDownTimer(60000, 1000, getSmsButton);
        try {
            // Example: a total of "10000" and a sales amount of "500" give payMoney 9500; each
            // parse failure is only logged.
            payMoney = Long.parseLong(cashierInfo.getOrderInfo().getTotalFee());
        } catch (Exception e) {
            LogUtil2.error("money parse error");
        }
        if (salesMode != null) {
            try {
                long salesMount = Long.parseLong(salesMode.getSalesAmount());
                payMoney -= salesMount;
            } catch (Exception e) {
                LogUtil2.error("money parse error");
            }
        }
        // The countdown starts immediately only when the payment step already sent a code;
        // otherwise it starts in SmsSendCallback after a successful send.
        if (smsSent) {
            countDownTimer.start();
        }
        // Registered for the fragment's lifetime and unregistered either on destroy or once a code
        // has been extracted.
        smsCodeReader.registerListener(smsCodeListener);

    }

    /**
     * Shows the masked phone from the payment response, or the fixed fallback text when it is
     * empty; the caller has already checked that getSmsInfo is non-null.
     */
    private void showPhoneTip() {
        if (!TextUtils.isEmpty(paymentResponse.getSmsInfo().getHidePhone())) {
            smsTipText.setText(ResourceUtil.getFormattedString(R.string.paysdk_sms_check_tip, new Object[]{paymentResponse.getSmsInfo().getHidePhone()}));
        } else {
            smsTipText.setText(ResourceUtil.getFormattedString(R.string.paysdk_sms_check_tip, new Object[]{"预留手机"}));
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.epp_getsms_code) {//获取验证码
            ProgressDialogHelper.getInstance().show(getActivity(), ResourceUtil.getString(R.string.paysdk_loading));
            Bundle params = new Bundle();
            params.putString("orderType", cashierInfo.getOrderInfo().getOrderType());
            params.putString("providerCode", payChannel.getProviderCode());
            params.putString("payTypeCode", payChannel.getPayTypeCode());
            params.putString("payChannelCode", payChannel.getPayChannelCode());
            params.putString("rcsCode", payChannel.getRcsCode());
            // Stays empty unless an earlier successful send supplied a quick-pay scene.
            String quickPayScene = "";
            String smsType;
            // A reply from an earlier send takes priority, so repeated sends reuse its order id
            // and SMS type.
            if (smsResponse != null) {
                if (!TextUtils.isEmpty(smsResponse.getPayOrderId())) {
                    payOrderId = smsResponse.getPayOrderId();
                }
                quickPayScene = smsResponse.getQuickPayScene();
                smsType = smsResponse.getSmsType();
            } else {
                if (!TextUtils.isEmpty(paymentResponse.getPayOrderId())) {
                    payOrderId = paymentResponse.getPayOrderId();
                }
                smsType = paymentResponse.getSmsType();
            }
            params.putString("smsType", smsType);
            params.putString("quickPayScene", quickPayScene);
            params.putString("payOrderId", payOrderId);
            params.putLong("payMoney", payMoney);
            // Quick-pay auth id and bank name are sent only when the channel carries quick-pay
            // data.
            if (payChannel.getQpayStamp() != null) {
                params.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
                params.putString("bankName", payChannel.getQpayStamp().getBankName());
            }
            if (salesMode != null) {
                params.putParcelable("salseMode", salesMode);
            }
            // 1002：发送短信验证码请求
            requester.request(params, 1002, sendCallback, SmsResponseInfo.class);
        } else if (viewId == R.id.next) {
            // Hiding the keyboard happens before validation, so it also closes when the code is
            // rejected.
            smsCode = smsCodeInput.getText().toString().trim();
            KeyboardUtil.hide(activity);
            // Empty input shows one toast; non-empty input that fails ValidateUtil's length check
            // shows another; only a code that passes both is sent.
            if (!ValidateUtil.isNotEmpty(smsCode)) {
                ToastUtil2.showToast(R.string.paysdk2_pay_sms_error_tip);
            } else if (ValidateUtil.isValidLength(smsCode)) {
                ProgressDialogHelper.getInstance().show(getActivity(), ResourceUtil.getString(R.string.paysdk_paying_str));
                Bundle paysmsParams = new Bundle();
                paysmsParams.putString("orderType", cashierInfo.getOrderInfo().getOrderType());
                // Installment and rate are always sent as empty strings.
                paysmsParams.putString("installment", "");
                paysmsParams.putString("rate", "");
                // Signature fields always come from the original payment response, even after new
                // codes have been sent.
                paysmsParams.putString("uuidStr", paymentResponse.getUuidStr());
                paysmsParams.putString("signature", paymentResponse.getSignature());
                paysmsParams.putString("signTime", paymentResponse.getSignTime());
                paysmsParams.putString("rcsCode", payChannel.getRcsCode());
                if (payChannel.getQpayStamp() != null) {
                    paysmsParams.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
                    paysmsParams.putString("bankName", payChannel.getQpayStamp().getBankName());
                }
                paysmsParams.putString("providerCode", payChannel.getProviderCode());
                paysmsParams.putString("payTypeCode", payChannel.getPayTypeCode());
                paysmsParams.putString("payChannelCode", payChannel.getPayChannelCode());
                String smsType, smsSessionId, paySerialNum;
                // Session id and serial number must come from the same send that produced the code
                // the user typed; whichever source is chosen must have non-null SMS info.
                if (smsResponse != null) {
                    //短信成功
                    smsType = smsResponse.getSmsType();
                    smsSessionId = smsResponse.getSmsInfo().getSmsSessionId();
                    paySerialNum = smsResponse.getSmsInfo().getPaySerialNum();
                    if (!TextUtils.isEmpty(smsResponse.getPayOrderId())) {
                        payOrderId = smsResponse.getPayOrderId();
                    }
                } else {
                    smsType = paymentResponse.getSmsType();
                    smsSessionId = paymentResponse.getSmsInfo().getSmsSessionId();
                    paySerialNum = paymentResponse.getSmsInfo().getPaySerialNum();
                    if (!TextUtils.isEmpty(paymentResponse.getPayOrderId())) {
                        payOrderId = paymentResponse.getPayOrderId();
                    }
                }
                paysmsParams.putString("payOrderId", payOrderId);
                paysmsParams.putString("smsType", smsType);
                paysmsParams.putString("smsSessionId", smsSessionId);
                paysmsParams.putString("paySerialNum", paySerialNum);
                paysmsParams.putString("smsCode", smsCode);
                paysmsParams.putLong("payMoney", payMoney);
                if (salesMode != null) {
                    paysmsParams.putParcelable("salseMode", salesMode);
                }
                // Set immediately before the request so SmsAndPayCallback measures only the pay
                // request's round trip.
                startTime = System.currentTimeMillis();
                StatisticsReporter.reportEvent(statsEventName);
                // 1003：短信验证并支付请求
                requester.request(paysmsParams, 1003, payCallback, SmsAndPayResponse.class);
            } else {
                ToastUtil2.showToast(ResourceUtil.getString(R.string.paysdk2_sms_error_tip));
            }
        } else if (viewId == R.id.paysdk2_no_sms_protoy) {
            // Full-width popup that explains what to do when no SMS arrives, anchored to this
            // fragment's root view.
            PopupDialog popupDialog = new PopupDialog(activity, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupDialog.setContent(PayConfig.getInstance().noSmsTipTitle, ResourceUtil.getString(R.string.paysdk_no_sms_tip));
            popupDialog.show(rootView);
        }
    }

    /**
     * Only type 1 messages with a body are parsed; once a code is extracted it fills the input and
     * observation stops, so later messages cannot overwrite it.
     */
    private SmsListener smsCodeListener = new SmsListener() {
        @Override
        public void onSmsReceived(Cursor cursor, int type, String smsBody) {
            if (type == 1 && !TextUtils.isEmpty(smsBody)) {
                String code = smsCodeReader.extractCode(smsBody);
                if (!TextUtils.isEmpty(code)) {
                    smsCodeInput.setText(code);
                    smsCodeReader.unregisterObserver();
                }
            }
        }
    };

    /**
     * Written by onClick and read by SmsAndPayCallback to compute the report cost.
     */
    long startTime = 0;

    /**
     * Maps a non-success response code to UI. Codes 0218 and 0219 only show a toast. Codes 0206,
     * 0234, 0235 and 0236 show a non-cancelable dialog whose confirm notifies ABORT, SUCCESS or
     * ERROR respectively. Code 0220 shows a dialog that only closes. Any other code offers cancel,
     * which notifies FAILURE, or a switch to another payment.
     */
    final void handleResultCode(String respCode, String respMsg) {
        if ("0218".equals(respCode)
                || "0219".equals(respCode)) {
            ToastUtil2.showToast(respMsg);
        } else if ("0206".equals(respCode)) {
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftButtonText(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, respMsg);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.notifyResult(SNRechargePay.SDKResult.ABORT);
                }
            });
            // Non-cancelable, so the dialog can only be closed through confirm, which always
            // delivers the result.
            CustomDialogFragment.showDialog(getFragmentManager(), bundle).setCancelable(false);
        } else if ("0220".equals(respCode)) {
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftButtonText(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, respMsg);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                }
            });
            // Cancelable and notifies nothing, so the user stays on this screen and can try again.
            CustomDialogFragment.showDialog(getFragmentManager(), bundle);
        } else if ("0234".equals(respCode)) {
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftButtonText(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, respMsg);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.notifyResult(SNRechargePay.SDKResult.SUCCESS);
                }
            });
            CustomDialogFragment.showDialog(getFragmentManager(), bundle).setCancelable(false);
        } else if ("0235".equals(respCode)
                || "0236".equals(respCode)) {
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftButtonText(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, respMsg);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.notifyResult(SNRechargePay.SDKResult.ERROR);
                }
            });
            CustomDialogFragment.showDialog(getFragmentManager(), bundle).setCancelable(false);
        } else {
            // Any unmatched code, including null, ends up here with a two-button dialog.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftButtonText(bundle, R.string.paysdk_cancel);
            CustomDialogFragment.putRightButtonText(bundle, R.string.paysdk_select_other_payment);
            CustomDialogFragment.putContent(bundle, respMsg);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.notifyResult(SNRechargePay.SDKResult.FAILURE);
                }
            });
            CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    // Hands the activity and checkedModel to PayResultNotifier, then finishes the
                    // activity that hosts this screen.
                    PayResultNotifier.notifyResult(getActivity(), checkedModel);
                    getActivity().finish();
                }
            });
            CustomDialogFragment.showDialog(getFragmentManager(), bundle);
        }
    }
}
