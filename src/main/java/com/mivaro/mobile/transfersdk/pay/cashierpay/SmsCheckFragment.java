/*
 * Runs the SMS confirmation step of a transfer payment: it reads the earlier payment response and
 * cashier data from its arguments, shows a code input, a get-code button and a help link, then
 * submits the code for payment. One PaymentRequester sends type 1002 to send a code and type 1003
 * to pay. The replies arrive at SendSmsCallback and PayWithSmsCallback, which read and write this
 * fragment's package-private fields. SMS data comes from smsResponse after a resend, otherwise
 * from paymentResponse. Pay failures come back into handleErrorCode.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cfca.mobile.constant.CFCAPublicConstant;

import com.mivaro.mobile.paysdk.kernel.cert.sign.CertSignUtil;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsReporter;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay.SDKResult;
import com.mivaro.mobile.transfersdk.pay.activation.BindPhoneFragment;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.smspay.SmsAndPayResponse;
import com.mivaro.mobile.transfersdk.pay.cashierpay.net.CashierRequestLoader;
import com.mivaro.mobile.transfersdk.pay.cashierpay.net.PaymentRequester;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.BaseFragment2;
import com.mivaro.mobile.transfersdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.ActivityHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.InputValidator;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.SmsCountDownTimer;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;
import com.mivaro.mobile.transfersdk.pay.common.utils.sms.SmsCodeReader;
import com.mivaro.mobile.transfersdk.pay.common.utils.sms.SmsListener;
import com.mivaro.mobile.transfersdk.pay.common.view.SmsProtocolPopup;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;
import com.mivaro.mobile.transfersdk.pay.config.EnvConfig;

import java.util.ArrayList;

/**
 * 短信确认
 */
public class SmsCheckFragment extends BaseFragment2 implements View.OnClickListener {
    public static final String TAG = SmsCheckFragment.class.getSimpleName();
    /**
     * Event name used for the pay start event here and for the cost and error reports in
     * PayWithSmsCallback; set in onCreate.
     */
    String logEventName;
    private PaymentResponse paymentResponse;
    private CashierResponseInfoBean cashierInfo;
    private ArrayList<SalesModeBean> salesModes;
    /**
     * First entry of the cashier's sales-mode list, or null when that list is empty or missing;
     * its amount is subtracted from payMoney and it is attached to both requests.
     */
    private SalesModeBean salesMode;
    private PayChannelInfoBean payChannel;
    private String smsCode;
    EditText smsCodeInput;
    private BaseActivity activity;
    private Button sendSmsButton;
    private Button nextButton;
    /**
     * True when the previous step already sent a code, in which case the countdown and the SMS
     * reader start as soon as the view is built.
     */
    boolean smsSent;
    /**
     * Set by SendSmsCallback after a successful send; when non-null it takes priority over
     * paymentResponse for order id, SMS type and session data.
     */
    SmsResponseInfo smsResponse;
    /**
     * Order total minus any sales amount, in the same units as the cashier's totalFee string.
     */
    private long payMoney;
    /**
     * Index into the cashier's pay mode list that selects payChannel; it is also passed back when
     * the user picks another payment method.
     */
    int checkedModel;
    TextView checkTipView;
    SmsCountDownTimer countDownTimer; // 短信验证码定时器
    private TextView noSmsProtocolView;
    SmsCodeReader smsReader = new SmsCodeReader();
    SmsListener smsReaderListener = new SmsListener() {
        @Override
        public void onSmsReceived(Cursor cursor, int kind, String smsBodyStr) {
            // Only messages of kind 1 that have a body are considered.
            if (kind != 1 || TextUtils.isEmpty(smsBodyStr)) {
                return;
            }
            String code = smsReader.extractCode(smsBodyStr);
            if (TextUtils.isEmpty(code)) return;
            smsCodeInput.setText(code);
            // Unregistering after the first code is found stops later messages from overwriting
            // the input; SendSmsCallback registers the listener again after a resend.
            smsReader.unregister();
        }
    };
    private PaymentRequester paymentRequester;
    private ResultCallback<NetResponse> smsCallback;
    private ResultCallback<NetResponse> payCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logEventName = "sdk2.0-转账-短信提交支付";
        // The argument keys are read without checks: cashierInfo and its pay mode list are
        // dereferenced directly, and checkedModel must be a valid index into that list.
        checkedModel = getArguments().getInt("checkedModel");
        paymentResponse = getArguments().getParcelable("paySms");
        cashierInfo = getArguments().getParcelable("chasierBean");
        salesModes = cashierInfo.getSalesModeStamp();
        if (salesModes != null && salesModes.size() > 0) {
            salesMode = salesModes.get(0);
        }
        payChannel = cashierInfo.getPayModeStamp().get(checkedModel);
        activity = (BaseActivity) getActivity();
        // Both callbacks keep this fragment and write into its fields when replies arrive.
        paymentRequester = new CashierRequestLoader<>();
        payCallback = new PayWithSmsCallback(this);
        smsCallback = new SendSmsCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.transfer_fragment_eppsmscheck_layout, container, false);
        setTitleText(getString(R.string.paysdk_title_phone_sms));
        interceptClicks(rootView);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stopping the reader and the timer here keeps them from writing into this fragment's
        // views after it is destroyed.
        smsReader.unregister();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initView(View rootView) {
        checkTipView = (TextView) rootView.findViewById(R.id.sms_check_tip);
        if (paymentResponse.getSmsInfo() != null) {
            if (paymentResponse.getSmsInfo().isSendSmsStatus()) {
                showHidePhoneTip();
            } else {
                checkTipView.setText(ResourceUtils.getFormattedString(R.string.paysdk_sms_check_tip, "预留手机"));
            }
        }
        smsSent = paymentResponse.getSmsInfo() != null && paymentResponse.getSmsInfo().isSendSmsStatus();

        smsCodeInput = (EditText) rootView.findViewById(R.id.epp_sms_code);
        sendSmsButton = (Button) rootView.findViewById(R.id.epp_getsms_code);
        nextButton = (Button) rootView.findViewById(R.id.next);
        noSmsProtocolView = (TextView) rootView.findViewById(R.id.paysdk2_no_sms_protoy);
        sendSmsButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        noSmsProtocolView.setOnClickListener(this);
        // Sixty-second countdown ticking every second, bound to the get-code button.
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000, sendSmsButton);

        // payMoney is recomputed from the total on each view build, so the discount below is
        // subtracted once per build; if the total does not parse, the earlier value is kept.
        try {
            payMoney = Long.parseLong(cashierInfo.getOrderInfo().getTotalFee());
        } catch (Exception e) {
            LogUtils2.error("money parse error");
        }
        if (salesMode != null) {
            // Example: totalFee "1000" and salesAmount "200" give payMoney 800; an unparsable
            // sales amount leaves the full total.
            try {
                long salesAmount = Long.parseLong(salesMode.getSalesAmount());
                payMoney -= salesAmount;
            } catch (Exception e) {
                LogUtils2.error("money parse error");
            }
        }

        // The code was already sent by the previous step, so the countdown and the reader start
        // without a button press.
        if (smsSent) {
            countDownTimer.start();
            smsReader.registerListener(smsReaderListener);
        }
    }

    private void showHidePhoneTip() {
        // Falls back to the literal "预留手机" in the tip when the masked phone number is empty.
        if (!TextUtils.isEmpty(paymentResponse.getSmsInfo().getHidePhone())) {
            checkTipView.setText(ResourceUtils.getFormattedString(R.string.paysdk_sms_check_tip,
                    paymentResponse.getSmsInfo().getHidePhone()));
        } else {
            checkTipView.setText(ResourceUtils.getFormattedString(R.string.paysdk_sms_check_tip, "预留手机"));
        }

    }

    private View rootView;

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.epp_getsms_code) {  //获取验证码
            // This dialog is dismissed by SendSmsCallback for every reply.
            TransferProgressDialog.getInstance()
                    .show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
            Bundle smsARgu = new Bundle();
            smsARgu.putString("providerCode", payChannel.getProviderCode());
            smsARgu.putString("payTypeCode", payChannel.getPayTypeCode());
            smsARgu.putString("payChannelCode", payChannel.getPayChannelCode());
            smsARgu.putString("rcsCode", payChannel.getRcsCode());
            String payOrderId;
            String smsType;
            // quickPayScene exists only on a resend reply; the first send carries an empty string.
            String quickPayScene = "";
            if (smsResponse != null) {
                payOrderId = smsResponse.getPayOrderId();
                quickPayScene = smsResponse.getQuickPayScene();
                smsType = smsResponse.getSmsType();
            } else {
                // Without a resend, the order id and SMS type come from the payment response
                // passed in the arguments.
                payOrderId = paymentResponse.getPayOrderId();
                smsType = paymentResponse.getSmsType();
            }
            smsARgu.putString("smsType", smsType);
            smsARgu.putString("quickPayScene", quickPayScene);
            smsARgu.putString("payOrderId", payOrderId);
            smsARgu.putLong("payMoney", payMoney);
            // Quick-pay authorization id and bank name are sent only when the channel carries
            // quick-pay data.
            if (payChannel.getQpayStamp() != null) {
                smsARgu.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
                smsARgu.putString("bankName", payChannel.getQpayStamp().getBankName());
            }
            if (salesMode != null) {
                // The key is spelled "salseMode" here and in the pay request.
                smsARgu.putParcelable("salseMode", salesMode);
            }
            paymentRequester.request(smsARgu, 1002, smsCallback, SmsResponseInfo.class);

        } else if (id == R.id.next) { //下一步
            smsCode = smsCodeInput.getText().toString().trim();
            ActivityHelper.hideKeyboard(activity);
            // A format failure gets one toast, and a code that passes format but not isComplete
            // gets the other toast at the end; only a complete code is sent.
            if (!InputValidator.isValidFormat(smsCode)) {
                ToastUtils.show(R.string.paysdk2_pay_sms_error_tip);
            } else if (InputValidator.isComplete(smsCode)) {
                TransferProgressDialog.getInstance()
                        .show(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
                final Bundle payArgs = new Bundle();
                payArgs.putString("installment", "");
                payArgs.putString("rate", "");
                // The uuid, signature and sign time always come from the original payment
                // response, even after a resend.
                payArgs.putString("uuidStr", paymentResponse.getUuidStr());
                payArgs.putString("signature", paymentResponse.getSignature());
                payArgs.putString("signTime", paymentResponse.getSignTime());
                payArgs.putString("rcsCode", payChannel.getRcsCode());
                if (payChannel.getQpayStamp() != null) {
                    payArgs.putString("quickAuthId", payChannel.getQpayStamp().getQuikAuthId());
                }
                payArgs.putString("providerCode", payChannel.getProviderCode());
                payArgs.putString("payTypeCode", payChannel.getPayTypeCode());

                boolean isEPPBalance = false;
                // Balance payments are the only ones that may carry a certificate signature below.
                if (payChannel.getPayTypeCode().equals("EPP_BALANCE")) {
                    isEPPBalance = true;
                }

                payArgs.putString("payChannelCode", payChannel.getPayChannelCode());
                String payOrderId;
                String smsType;
                String smsSessionId;
                String paySerialNum;
                // After a resend, smsResponse replaces the original SMS data, so the pay request
                // matches the latest code sent.
                if (smsResponse != null) {
                    smsType = smsResponse.getSmsType();
                    smsSessionId = smsResponse.getSmsInfo().getSmsSessionId();
                    paySerialNum = smsResponse.getSmsInfo().getPaySerialNum();
                    payOrderId = smsResponse.getPayOrderId();
                } else {
                    smsType = paymentResponse.getSmsType();
                    smsSessionId = paymentResponse.getSmsInfo().getSmsSessionId();
                    paySerialNum = paymentResponse.getSmsInfo().getPaySerialNum();
                    payOrderId = paymentResponse.getPayOrderId();
                }
                payArgs.putString("payOrderId", payOrderId);
                payArgs.putString("smsType", smsType);
                payArgs.putString("smsSessionId", smsSessionId);
                payArgs.putString("paySerialNum", paySerialNum);
                payArgs.putString("smsCode", smsCode);
                payArgs.putLong("payMoney", payMoney);
                payArgs.putBoolean("needCert", cashierInfo.getSecurity().isNeedCert());
                if (cashierInfo.getSecurity().isNeedCert()) {
                    String[] sn_array = cashierInfo.getSecurity().getCerSeirlNumberList().toArray(new String[0]);
                    // getCertSn is given the serial numbers listed by the cashier's security data;
                    // an empty serial skips signing.
                    String sn = ActivityHelper.getCertSn(getActivity(), sn_array);
                    // 余额支付且找到本地证书时，附带证书签名
                    if (!sn.equals("") && isEPPBalance) {
                        payArgs.putBoolean("isNeedCert", true);
                        payArgs.putString("sn", sn);
                        String pwd = "<CERT_PASSWORD>";
                        String signValue = "test";
                        payArgs.putString("signData", signValue);
                        // The signature is computed with SHA-1 in PKCS#1 format over the signData
                        // value and sent as signValue together with the serial.
                        String signBack = CertSignUtil.sign(getActivity(), pwd, signValue, sn, CFCAPublicConstant.HASH_TYPE.HASH_SHA1, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1);
                        payArgs.putString("signValue", signBack);
                    }
                }
                if (salesMode != null) {
                    payArgs.putParcelable("salseMode", salesMode);
                }
                // Stamped just before the request so PayWithSmsCallback can report the round-trip
                // cost.
                payStartTime = System.currentTimeMillis();
                StatisticsReporter.reportEvent(logEventName);
                paymentRequester.request(payArgs, 1003, payCallback, SmsAndPayResponse.class);
            } else {
                ToastUtils.show(ResourceUtils.getString(R.string.paysdk2_sms_error_tip));
            }
        } else if (id == R.id.paysdk2_no_sms_protoy) {
            // Shows the no-code help text from the configured remindUrl at the bottom of the root
            // view.
            SmsProtocolPopup popup = new SmsProtocolPopup(
                    activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.loadProtocol(EnvConfig.getInstance().remindUrl,
                    ResourceUtils.getString(R.string.paysdk_no_sms_tip));
            popup.showAtBottom(rootView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView replaced the title, so when a BindPhoneFragment is still in the manager its
        // title is restored as this view goes away.
        if (getFragmentManager().findFragmentByTag(BindPhoneFragment.TAG) != null) {
            setTitleText(getString(R.string.paysdk_title_bind_phone));
        }
    }

    /**
     * Zero until the first pay request.
     */
    long payStartTime = 0;

    /**
     * 根据错误类型返回对应页面
     */
    final void handleErrorCode(String errorCode, String errorMessage) {

        // Called by PayWithSmsCallback for any code other than "0000"; codes 0218 and 0219 only
        // toast the message and leave the page and input unchanged.
        if ("0218".equals(errorCode) || "0219".equals(errorCode)) {
            ToastUtils.show(errorMessage);
        } else if ("0206".equals(errorCode)) {
            // Codes 0206, 0234 and 0235/0236 use a non-cancelable one-button dialog whose button
            // ends the SDK with ABORT, SUCCESS and ERROR respectively, so the user cannot dismiss
            // it without that result.
            Bundle argsErrorCode = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(argsErrorCode, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(argsErrorCode, errorMessage);
            // Button listeners are set through static CustomDialogFragment calls before showDialog
            // is called.
            CustomDialogFragment.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialogFragment.dismissDialog();
                    PayResultHelper.finishWithResult(SDKResult.ABORT);
                }
            });
            CustomDialogFragment.showDialog(getFragmentManager(), argsErrorCode).setCancelable(false);

        } else if ("0220".equals(errorCode)) {
            // For 0220 the dialog can be cancelled and its button only closes it, so the user
            // stays on this page.
            Bundle argsErrorCode = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(argsErrorCode, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(argsErrorCode, errorMessage);
            CustomDialogFragment.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialogFragment.dismissDialog();
                }
            });
            CustomDialogFragment.showDialog(getFragmentManager(), argsErrorCode);
        } else if ("0234".equals(errorCode)) {
            Bundle argsErrorCode = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(argsErrorCode, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(argsErrorCode, errorMessage);
            CustomDialogFragment.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialogFragment.dismissDialog();
                    PayResultHelper.finishWithResult(SDKResult.SUCCESS);
                }
            });
            CustomDialogFragment.showDialog(getFragmentManager(), argsErrorCode).setCancelable(false);
        } else if ("0235".equals(errorCode) || "0236".equals(errorCode)) {
            Bundle argsErrorCode = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(argsErrorCode, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(argsErrorCode, errorMessage);
            CustomDialogFragment.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialogFragment.dismissDialog();
                    PayResultHelper.finishWithResult(SDKResult.ERROR);
                }
            });
            CustomDialogFragment.showDialog(getFragmentManager(), argsErrorCode).setCancelable(false);
        } else {
            // Any other code offers two buttons: cancel ends the SDK with FAILURE, and the other
            // reopens the transfer entry with the same checkedModel and finishes this activity.
            Bundle argsErrorCode = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(argsErrorCode, R.string.paysdk_cancel);
            CustomDialogFragment.putRightBtnTextRes(argsErrorCode, R.string.paysdk_select_other_payment);
            CustomDialogFragment.putContent(argsErrorCode, errorMessage);
            CustomDialogFragment.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialogFragment.dismissDialog();
                    PayResultHelper.finishWithResult(SDKResult.FAILURE);
                }
            });
            CustomDialogFragment.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialogFragment.dismissDialog();
                    PayResultHelper.startTransferEntry(getActivity(), checkedModel);
                    getActivity().finish();
                }
            });
            CustomDialogFragment.showDialog(getFragmentManager(), argsErrorCode);
        }
    }

}
