package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.scap.ScapCheckResponse;
import com.mivaro.mobile.transfersdk.pay.cashierpay.net.PaymentRequester;
import com.mivaro.mobile.transfersdk.pay.cashierpay.net.ScapCheckRequestLoader;
import com.mivaro.mobile.transfersdk.pay.common.BaseFragment2;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.InputValidator;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResponseChecker;
import com.mivaro.mobile.transfersdk.pay.common.utils.SmsCountDownTimer;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;

/**
 * The SMS step of a certificate install: a code is sent to the account's phone (1015); with it
 * the certificate is applied for (1012), and the payment then goes through with the certificate
 * (1014). Every answer but "0000" is shown and leaves the page open.
 */
public class ScapSmsFragment extends BaseFragment2 {

    private static final int SEND_PHONE_CODE = 1015;
    private static final int APPLY_CERT = 1012;
    private static final int INSTALL_AND_PAY = 1014;

    private Bundle args;
    private EditText codeInput;
    private Button sendButton;
    private SmsCountDownTimer countDownTimer;
    private PaymentRequester<ScapCheckResponse> loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments() == null ? new Bundle() : getArguments();
        if (!args.containsKey("payOrderId")) {
            args.putString("payOrderId", SNTransferPay.getInstance().getPayOrderId());
        }
        loader = new ScapCheckRequestLoader<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.transfersdk_fragment_scap_sms_layout, container, false);
        setTitleText(getString(R.string.paysdk_title_phone_sms));
        interceptClicks(root);
        ((TextView) root.findViewById(R.id.scap_sms_tip)).setText(R.string.paysdk_sms_check_tip);
        codeInput = (EditText) root.findViewById(R.id.scap_sms_code);
        sendButton = (Button) root.findViewById(R.id.scap_sms_send);
        countDownTimer = new SmsCountDownTimer(60 * 1000L, 1000L, sendButton);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        root.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCert();
            }
        });
        sendCode();
        return root;
    }

    private void sendCode() {
        loader.load(args, SEND_PHONE_CODE, new ResultCallback<NetResponse>() {
            @Override
            public void onResult(NetResponse response) {
                if (response == null || ResponseChecker.check(getActivity(), ScapSmsFragment.this)) {
                    return;
                }
                if ("0000".equals(response.getCode())) {
                    countDownTimer.start();
                    args.putString("certSmsSessionId", response.getJsonObject().optString("certSmsSessionId"));
                    ToastUtils.show(R.string.paysdk_sms_send_success);
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        }, ScapCheckResponse.class);
    }

    private void applyCert() {
        String code = codeInput.getText().toString().trim();
        if (!InputValidator.isValidSmsCode(code)) {
            ToastUtils.show(R.string.paysdk2_sms_error_tip);
            return;
        }
        args.putString("smsCode", code);
        args.putString("appName", getActivity().getApplicationInfo().loadLabel(getActivity().getPackageManager()).toString());
        args.putString("appPackage", getActivity().getPackageName());
        TransferProgressDialog.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
        loader.load(args, APPLY_CERT, new ResultCallback<NetResponse>() {
            @Override
            public void onResult(NetResponse response) {
                if (!answered(response)) {
                    return;
                }
                args.putString("cerReqId", response.getJsonObject().optString("cerReqId"));
                TransferProgressDialog.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
                loader.load(args, INSTALL_AND_PAY, new ResultCallback<NetResponse>() {
                    @Override
                    public void onResult(NetResponse payResponse) {
                        if (answered(payResponse)) {
                            PayResultHelper.finishWithResult(SNTransferPay.SDKResult.SUCCESS);
                        }
                    }
                }, ScapCheckResponse.class);
            }
        }, ScapCheckResponse.class);
    }

    /** Whether the answer is a "0000" for a page still open; any other answer is shown. */
    private boolean answered(NetResponse response) {
        TransferProgressDialog.getInstance().dismiss();
        if (response == null || ResponseChecker.check(getActivity(), this)) {
            return false;
        }
        if (!"0000".equals(response.getCode())) {
            ToastUtils.show(response.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        loader.cancel();
        countDownTimer.cancel();
        super.onDestroy();
    }
}
