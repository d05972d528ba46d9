/*
 * Lets the user pick one of four fixed amounts for small password-free payments and saves the
 * choice once the user is verified. bindViews wires the four items and the save button, then
 * preselects an option from the "amount" argument or falls back to option 2. selectedOption and
 * selectedAmount hold the choice. Saving tries fingerprint verification when the device supports
 * it and the server reports it open; otherwise, or when the fingerprint fails, openAuthFlow
 * fetches auth data and shows a simple or full password dialog. A verified fingerprint or an
 * entered password goes out through payController.setSmallFreeAmount, and PayResultCallback turns
 * the reply into dialog errors via mainHandler, a new auth round, or an OK result carrying the
 * amount.
 */
package com.mivaro.epa_plugin.account.smallfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.BaseFragment2;
import com.mivaro.epa.ui.SimplePasswordEditText;
import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.account.bind.FingerprintStatusRequest;
import com.mivaro.epa_plugin.account.bind.FingerprintStatusRequest.StatusCallback;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.auth.request.PayAuthRequest;
import com.mivaro.epa_plugin.facepay.PayAuthResult;
import com.mivaro.epa_plugin.facepay.dialog.PayPwdDialog;
import com.mivaro.epa_plugin.facepay.dialog.SimplePayPwdDialog;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.DeviceUtils2;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;

import org.apache.http.client.CookieStore;

/**
 * 大额消费小额设置
 *
 */
public class SmallFreePayFragment extends BaseFragment2 implements View.OnClickListener {
    private Button saveButton;
    /**
     * Message codes for mainHandler: codeSelect preselects an option, codeWrongPwd shows a
     * password error and codeLocked closes the dialog with a locked notice; PayResultCallback
     * sends codeWrongPwd as the literal -1.
     */
    private final int codeSelect = 1;
    private final int codeLocked = -2;
    private final int codeWrongPwd = -1;
    private SmallFreeManager payController;
    private String openFlag;
    private String fpUserId;
    private String fingerprintFlag;
    private String fpSignature;
    private String outBizNo;
    private String requestId;
    private String deviceInfo;

    private RelativeLayout amountItem1;
    private RelativeLayout amountItem2;
    private RelativeLayout amountItem3;
    private RelativeLayout amountItem4;

    private ImageView checkIcon1, checkIcon2, checkIcon3, checkIcon4;

    private TextView amountText1, amountText2, amountText3, amountText4;

    /**
     * The amount sent to the server, set only by the showAmountOption methods and returned as the
     * "amount" result extra after success.
     */
    private int selectedAmount;
    /**
     * The "amount" argument; empty or null means the limit is being opened rather than changed,
     * which picks the success toast in PayResultCallback.
     */
    private String amountArg;
    private PayResultCallback payCallback;
    /**
     * The four choices as strings, compared against amountArg and parsed to int for
     * selectedAmount, e.g. "50000" becomes 50000.
     */
    private String amountOption1 = "20000";
    private String amountOption2 = "50000";
    private String amountOption3 = "80000";
    private String amountOption4 = "100000";
    /**
     * Set when a failed reply asks for fresh auth data and passed on every setSmallFreeAmount
     * call; other replies clear it.
     */
    private boolean needUpdateAuth = false;
    /**
     * Set when the fingerprint does not match, so the password dialog shows a verify tip; cleared
     * on dialog cancel or on success.
     */
    private boolean needVerifyTips;
    /**
     * Which of "1" to "4" is selected, with "" meaning none; taps compare against it so that
     * reselecting the same item does nothing.
     */
    private String selectedOption = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnet_free_pwd_layout, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View parent) {
        amountItem1 = (RelativeLayout) parent.findViewById(R.id.small_free_item_1);
        amountItem2 = (RelativeLayout) parent.findViewById(R.id.small_free_item_2);
        amountItem3 = (RelativeLayout) parent.findViewById(R.id.small_free_item_3);
        amountItem4 = (RelativeLayout) parent.findViewById(R.id.small_free_item_4);

        amountItem1.setOnClickListener(this);
        amountItem2.setOnClickListener(this);
        amountItem3.setOnClickListener(this);
        amountItem4.setOnClickListener(this);

        checkIcon1 = (ImageView) parent.findViewById(R.id.small_free_check_1);
        checkIcon2 = (ImageView) parent.findViewById(R.id.small_free_check_2);
        checkIcon3 = (ImageView) parent.findViewById(R.id.small_free_check_3);
        checkIcon4 = (ImageView) parent.findViewById(R.id.small_free_check_4);

        amountText1 = (TextView) parent.findViewById(R.id.tv_amount_1);
        amountText2 = (TextView) parent.findViewById(R.id.tv_amount_2);
        amountText3 = (TextView) parent.findViewById(R.id.tv_amount_3);
        amountText4 = (TextView) parent.findViewById(R.id.tv_amount_4);

        saveButton = (Button) parent.findViewById(R.id.small_free_savebtn);
        saveButton.setOnClickListener(this);

        initPayController();
        // With arguments, the option matching "amount" is preselected. If "amount" is empty,
        // nothing is selected: selectedOption stays "" until an item is tapped. Without
        // arguments, option 2 (50000) is preselected and save is enabled.
        Bundle bundle = getArguments();
        if (bundle != null) {
            amountArg = bundle.getString("amount");
            if (!TextUtils.isEmpty(amountArg)) {
                applyArgAmount();
            }
        } else {
            selectedOption = "2";
            showAmountOption2(Integer.parseInt(amountOption2));
            saveButton.setEnabled(true);
        }
    }

    /**
     * Any amount that matches none of the first three options, e.g. "12345", falls through to
     * option 4 and selects 100000.
     */
    private void applyArgAmount() {
        if (amountArg.equals(amountOption1)) {
            selectedOption = "1";
            showAmountOption1(Integer.parseInt(amountOption1));
        } else if (amountArg.equals(amountOption2)) {
            selectedOption = "2";
            showAmountOption2(Integer.parseInt(amountOption2));
        } else if (amountArg.equals(amountOption3)) {
            selectedOption = "3";
            showAmountOption3(Integer.parseInt(amountOption3));
        } else {
            selectedOption = "4";
            showAmountOption4(Integer.parseInt(amountOption4));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.small_free_item_1) {
            // Tapping the option that is already selected changes nothing.
            if (!selectedOption.equals("1")) {
                selectedOption = "1";
                saveButton.setEnabled(true);
                showAmountOption1(Integer.valueOf(amountOption1));
            }
        } else if (id == R.id.small_free_item_2) {
            if (!selectedOption.equals("2")) {
                selectedOption = "2";
                saveButton.setEnabled(true);
                showAmountOption2(Integer.valueOf(amountOption2));
            }
        } else if (id == R.id.small_free_item_3) {
            if (!selectedOption.equals("3")) {
                selectedOption = "3";
                saveButton.setEnabled(true);
                showAmountOption3(Integer.valueOf(amountOption3));
            }
        } else if (id == R.id.small_free_item_4) {
            if (!selectedOption.equals("4")) {
                selectedOption = "4";
                saveButton.setEnabled(true);
                showAmountOption4(Integer.valueOf(amountOption4));
            }
        } else if (id == R.id.small_free_savebtn) {
            // Save is disabled for two seconds to block repeated taps, and enableHandler turns it
            // back on whatever the outcome.
            saveButton.setEnabled(false);
            enableHandler.sendEmptyMessageDelayed(0, 2 * 1000);
            startPay();
        }
    }

    /**
     * Handles only what 0, posted with a delay by the save click, and turns the save button back
     * on.
     */
    Handler enableHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (saveButton != null) {
                        saveButton.setEnabled(true);
                    }
                    break;
            }
        }
    };

    private void startPay() {
        // 检查是否录入了指纹
        if (hasEnrolledFingerprint()) {
            checkFingerprintStatus();
        } else {
            //未录入指纹，跳转到验证页面
            openAuthFlow();
        }
    }

    /**
     * @return 是否已经录入指纹
     */
    private boolean hasEnrolledFingerprint() {
        return FpProxyUtils.getInstance().supportedAndhasEnrolled();
    }

    @SuppressWarnings("deprecation")
    private void checkFingerprintStatus() {
        // 检查机型是否支持指纹
        if (!FpProxyUtils.getInstance().isSupported() || TextUtils.isEmpty(FpProxyUtils.getInstance().getIfaaDeviceId())) {
            openAuthFlow();//机型不支持指纹或没有设备ID，跳转到验证页面
        } else {
            FingerprintStatusRequest fingerprintStatusRequest = new FingerprintStatusRequest();
            fingerprintStatusRequest.queryFingerprintStatus(fpCheckCallback);
        }
    }

    /**
     * Only code "0000" with switchStatus "1", isOpen "1" and a non-empty token leads on to the
     * local check; every other reply goes to openAuthFlow.
     */
    private StatusCallback fpCheckCallback = new StatusCallback() {
        @Override
        public void onResult(com.mivaro.epa_plugin.account.model.FingerprintSwitchInfo result) {
            if (!ActivityUtils.isActivityDestroyed(getActivity())) {
                if ("0000".equals(result.getResponseCode()) && "1".equals(result.switchStatus)) {
                    fpUserId = result.token;
                    fingerprintFlag = result.isOpen;
                    openFlag = result.switchStatus;

                    if ("1".equals(openFlag) && "1".equals(fingerprintFlag) && !TextUtils.isEmpty(fpUserId)) {
                        // 校验本地是否有录入指纹
                        FpProxyUtils.UserStatus status = FpProxyUtils.getInstance().checkUserStatus(fpUserId);
                        if (status.equals(FpProxyUtils.UserStatus.FP_REGISTERED)) {
                            //已经开通指纹,且本地已有录入指纹，调起指纹验证弹层
                            verifyFingerprint(fpUserId);
                        } else if (status.equals(FpProxyUtils.UserStatus.FP_REGISTERED_NO_NATIVE)) {
                            // 已经开通指纹，且本地没有录入指纹，服务端关闭指纹
                            FpProxyUtils.getInstance().closeFpPay(FpProxyUtils.SourceType.SN_ANDROID, "2.8.2", getCookies(), PluginHelper.getDeviceId(), false,
                                    fpUserId, null);
                            //跳转到验证页面
                            openAuthFlow();
                        } else {
                            //没有开通指纹，跳转到验证页面
                            openAuthFlow();
                        }
                    } else {
                        //没有开通指纹，跳转到验证页面
                        openAuthFlow();
                    }
                } else {
                    openAuthFlow();
                }
            }
        }
    };

    /**
     * 获取cookie
     */
    private CookieStore getCookies() {
        // The fingerprint SDK calls get the cookie store of the shared request controller.
        return RequestQueueHolder.getRequestController().getCookieStore();
    }

    /**
     * 调起指纹支付
     */
    @SuppressWarnings("deprecation")
    private void verifyFingerprint(String token) {
        // On SUCCESS the SDK signature and outBizNo are sent with type "02" and an empty password;
        // FAIL and GOTO_PWD_PAY fall back to the password, NEED_LOGON goes to logon,
        // RESULT_NO_MATCH falls back with the verify tip set, and CANCEL does nothing.
        FpProxyUtils.getInstance().veriyFpPay(FpProxyUtils.SourceType.EPP_ANDROID,
                DeviceUtils2.getAppVersion(getActivity().getApplicationContext()), getActivity(), getCookies(), DeviceUtils2.getDeviceId(EPAFusionState.getContext()), token, new FpProxyUtils.VerifyFpPayListener() {
                    @Override
                    public void callBack(FpProxyUtils.VerifyFpPayResult result, String resultMsg, String bizMsg) {
                        if (result.equals(FpProxyUtils.VerifyFpPayResult.SUCCESS)) {
                            fpSignature = resultMsg;
                            outBizNo = FpProxyUtils.getInstance().getOutBizNo();
                            try {
                                payController.setSmallFreeAmount("", selectedAmount, "1", "02", requestId, outBizNo, fpSignature, deviceInfo, needUpdateAuth);
                            } catch (Exception e) {
                            }
                        } else if (result.equals(FpProxyUtils.VerifyFpPayResult.FAIL)) {
                            openAuthFlow();
                        } else if (result.equals(FpProxyUtils.VerifyFpPayResult.NEED_LOGON)) {
                            // 需要重新登录
                            gotoLogon();
                        } else if (result.equals(FpProxyUtils.VerifyFpPayResult.GOTO_PWD_PAY)) {
                            openAuthFlow();
                        } else if (result.equals(FpProxyUtils.VerifyFpPayResult.CANCEL)) {
                        } else if (result.equals(FpProxyUtils.VerifyFpPayResult.RESULT_NO_MATCH)) {
                            needVerifyTips = true;
                            openAuthFlow();
                        }
                    }
                });
    }

    /**
     * 调起认证流程
     */
    private void openAuthFlow() {
        // The progress shown here is dismissed first thing in AuthResultCallback.
        ProgressHelper.getInstance().showProgress(getActivity());
        PayAuthRequest authRequest = new PayAuthRequest();
        authRequest.setCallback(new AuthResultCallback());
        authRequest.sendRequest(AccountUtils.getUserNo());
    }

    private class AuthResultCallback implements ResultCallback<PayAuthResult> {

        @Override
        public void onResult(PayAuthResult result) {
            // Progress is dismissed before the null and lifecycle checks, so it does not stay up
            // when the result is dropped.
            ProgressHelper.getInstance().dismissProgress();
            if (result == null) {
                return;
            }
            if (ActivityUtils.isActivityDestroyed(getActivity()) || isDetached()) {
                return;
            }
            // Error code "5015" sends the user to logon before the success check is made.
            if ("5015".equals(result.getErrorCode())) {
                gotoLogon();
            } else if (result.isSuccess()) {
                // The simple-password flag is stored so that mainHandler and PayResultCallback
                // later pick the matching dialog.
                AccountUtils.setSimplePwdFlag(result.getSimplePwdFlag());
                AccountUtils.setAuthData(result.getAuthData());
                // Flag "1" opens the simple password dialog, whose finished input reaches
                // passwordListener; any other value opens the full password dialog with its own
                // confirm button.
                if ("1".equals(result.getSimplePwdFlag())) {
                    SimplePayPwdDialog.getInstance().showDialog(getFragmentManager());
                    if (needVerifyTips) {
                        SimplePayPwdDialog.getInstance().showTips(getString(R.string.withdraw_verify_tips));
                    } else {
                        SimplePayPwdDialog.getInstance().hideTips();
                    }
                    SimplePayPwdDialog.setPasswordListener(passwordListener);
                    SimplePayPwdDialog.setCancelListener(new SimplePayPwdDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            if (needVerifyTips) {
                                needVerifyTips = false;
                            }
                        }
                    });
                } else {
                    if (needVerifyTips) {
                        PayPwdDialog.getInstance().showTips(getString(R.string.withdraw_verify_tips));
                    } else {
                        PayPwdDialog.getInstance().hideTips();
                    }
                    // Three listeners: confirm sends the password with type "01", the second
                    // clears the verify tip, and the third does nothing.
                    PayPwdDialog.getInstance().showDialog(getFragmentManager(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty password is refused with a toast and no request is made.
                            if ("".equals(PayPwdDialog.getInstance().getPassword())) {
                                ToastUtils.showToast("请您输入支付密码");
                            } else {
                                try {
                                    payController.setSmallFreeAmount(PayPwdDialog.getInstance().getPassword(), selectedAmount, "1", "01", "", "", "", "", needUpdateAuth);
                                } catch (Exception e) {

                                }
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (needVerifyTips) {
                                needVerifyTips = false;
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            } else {
                // Other failures show the server message only when one is present.
                if (!TextUtils.isEmpty(result.getErrorMsg())) {
                    ToastUtils.showToast(result.getErrorMsg());
                }
            }
        }
    }

    /**
     * Each showAmountOption method shows one check icon, hides the other three and stores the
     * amount; callers set selectedOption themselves.
     */
    private void showAmountOption1(int amount) {
        checkIcon1.setVisibility(View.VISIBLE);
        checkIcon2.setVisibility(View.GONE);
        checkIcon3.setVisibility(View.GONE);
        checkIcon4.setVisibility(View.GONE);
        selectedAmount = amount;
    }

    private void showAmountOption2(int amount) {
        checkIcon1.setVisibility(View.GONE);
        checkIcon2.setVisibility(View.VISIBLE);
        checkIcon3.setVisibility(View.GONE);
        checkIcon4.setVisibility(View.GONE);
        selectedAmount = amount;
    }

    private void showAmountOption3(int amount) {
        checkIcon1.setVisibility(View.GONE);
        checkIcon2.setVisibility(View.GONE);
        checkIcon3.setVisibility(View.VISIBLE);
        checkIcon4.setVisibility(View.GONE);
        selectedAmount = amount;
    }

    private void showAmountOption4(int amount) {
        checkIcon1.setVisibility(View.GONE);
        checkIcon2.setVisibility(View.GONE);
        checkIcon3.setVisibility(View.GONE);
        checkIcon4.setVisibility(View.VISIBLE);
        selectedAmount = amount;
    }

    private void initPayController() {
        payCallback = new PayResultCallback();
        payController = new SmallFreeManager();
        payController.setCallback(payCallback);
    }

    /**
     * Takes results from PayResultCallback and updates the selection or the password dialogs.
     */
    private Handler mainHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // codeSelect expects a String amount in msg.obj; a non-string or unknown value
                // selects nothing.
                case codeSelect:
                    String selected = null;
                    if (msg.obj instanceof String) {
                        selected = (String) msg.obj;
                    }
                    if (amountOption1.equals(selected)) {
                        showAmountOption1(Integer.valueOf(amountOption1));
                        selectedOption = "1";
                    } else if (amountOption2.equals(selected)) {
                        showAmountOption2(Integer.valueOf(amountOption2));
                        selectedOption = "2";
                    } else if (amountOption3.equals(selected)) {
                        selectedOption = "3";
                        showAmountOption3(Integer.valueOf(amountOption3));
                    } else if (amountOption4.equals(selected)) {
                        selectedOption = "4";
                        showAmountOption4(Integer.valueOf(amountOption4));
                    }
                    break;
                case codeWrongPwd:
                    if ("1".equals(AccountUtils.getSimplePwdFlag())) {
                        SimplePayPwdDialog.showPwdError();
                    } else {
                        // msg.obj holds the part of the server message before the first full-width
                        // comma, appended after the wrong-password text.
                        PayPwdDialog.showPwdError(getString(R.string.payPassword_wrong) + msg.obj);
                    }
                    break;
                case codeLocked:
                    if ("1".equals(AccountUtils.getSimplePwdFlag())) {
                        ToastUtils.showToast(getString(R.string.account_locked_info_simple));
                        SimplePayPwdDialog.getInstance().dismissDialog();
                    } else {
                        ToastUtils.showToast(getString(R.string.account_locked_info));
                        PayPwdDialog.getInstance().dismissDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private class PayResultCallback implements ResultCallback<ApiResponse> {
        @Override
        public void onResult(ApiResponse response) {
            if (ActivityUtils.isActivityDestroyed(getActivity())) {
                return;
            }
            // Replies without a JSON data object are ignored.
            if (response != null && response.getJSONObjectData() != null) {
                if (!"0000".equals(response.getResponseCode())) {
                    // needUpdateAuthdata "1" starts a new auth round with needUpdateAuth set, so
                    // the next setSmallFreeAmount call carries it.
                    if ("1".equals(response.getJSONObjectData().optString("needUpdateAuthdata"))) {
                        needUpdateAuth = true;
                        openAuthFlow();
                    } else {
                        needUpdateAuth = false;
                        // Codes "7404" and "4001" post a wrong-password message built from the
                        // text before the first full-width comma, e.g. "A，B" gives "A".
                        if (response.getResponseCode().equals("7404") || response.getResponseCode().equals("4001")) {
                            String[] content = response.getResponseMsg().split("，");
                            Message msg = new Message();
                            msg.what = -1;
                            msg.obj = content[0];
                            mainHandler.sendMessage(msg);
                        }
                        // Codes "7405" and "4002" close the dialog with a locked notice; every
                        // other failure, the wrong-password codes included, toasts the raw
                        // message.
                        if (response.getResponseCode().equals("7405") || response.getResponseCode().equals("4002")) {
                            mainHandler.sendEmptyMessage(codeLocked);
                        } else {
                            ToastUtils.showToast(response.getResponseMsg());
                        }
                    }
                } else {
                    // Success clears both flags and closes whichever dialog matches the stored
                    // flag.
                    needUpdateAuth = false;
                    needVerifyTips = false;
                    if ("1".equals(AccountUtils.getSimplePwdFlag())) {
                        SimplePayPwdDialog.getInstance().dismissDialog();
                    } else {
                        PayPwdDialog.getInstance().dismissDialog();
                    }
                    // An empty amountArg picks the opened toast, otherwise the changed toast; both
                    // return RESULT_OK with the amount as a string, e.g. 80000 gives "80000".
                    if (TextUtils.isEmpty(amountArg)) {
                        ToastUtils.showToast(getString(R.string.small_free_open_amout));
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("amount", String.valueOf(selectedAmount));
                        intent.putExtras(bundle);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    } else {
                        ToastUtils.showToast(getString(R.string.small_free_change_amount));
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("amount", String.valueOf(selectedAmount));
                        intent.putExtras(bundle);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
            }
        }
    }

    /**
     * Simple-password input is encrypted with CryptoUtils and sent with type "00"; empty input is
     * ignored.
     */
    SimplePasswordEditText.OnInputFinishedListener passwordListener = new SimplePasswordEditText.OnInputFinishedListener() {
        @Override
        public void onInputFinished(String str) {
            if (!TextUtils.isEmpty(str)) {
                try {
                    payController.setSmallFreeAmount(CryptoUtils.encrypt(str), selectedAmount, "1", "00", "", "", "", "", needUpdateAuth);
                } catch (Exception e) {

                }
            }
        }
    };

}
