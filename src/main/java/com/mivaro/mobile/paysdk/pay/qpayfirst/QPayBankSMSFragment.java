/*
 * Drives the SMS-verification step of a first quick card payment. On entry it shows the masked
 * phone, starts a 60-second resend countdown and watches incoming SMS so it can fill in the code
 * by itself. The arguments Bundle is shared state: both requests copy order, card and SMS-session
 * values into it before passing it to QPayNetHelper, and server replies write payOrderId and
 * maskPhone back into it. Two static listener classes receive the replies. The resend listener
 * restarts the countdown and the SMS observer. The payment listener reports timings and then opens
 * a success page, starts account activation, runs a coupon query, shows an error dialog or exits
 * the SDK.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.app.ActionBar;
import android.content.Intent;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsReporter;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.activation.EppActivateActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.NewStrs;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.VolleyErrorHelper;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.EpaInputRuleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.TimeCount;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.common.utils.sms.SMSParser;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.common.view.SdkPopWindow;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.mobile.paysdk.pay.config.SdkSwitchConfig;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.PayModeBean;
import com.mivaro.mobile.paysdk.pay.qpayfirst.net.QPayNetHelper;
import com.mivaro.mobile.paysdk.pay.sdkllogin_pay.LoginPaySuccessActivity;
import com.mivaro.mobile.paysdk.pay.virtual_ticket.restitution.manager.CouponQueryManager;

import java.util.HashMap;

/**
 * 接收银行卡验证码界面
 */

public class QPayBankSMSFragment extends BaseFragment implements
        View.OnClickListener {

    public static final String TAG = QPayBankSMSFragment.class.getSimpleName();

    /**
     * Host activity, cast in initView, so the fragment must be hosted by a BaseActivity. It owns
     * the help pop window and is used to hide the soft input.
     */
    private BaseActivity mBaseActivity;
    private View view;

    private TextView mTextViewSmsTip;
    /**
     * Its text sets mBtnNext's enabled state through textWatcher, and mSmsListener can fill it in.
     */
    EditText mEditTextSmsCode;
    private Button mBtnGetSmsCode;
    /**
     * Disabled until the code field holds non-blank text.
     */
    Button mBtnNext;
    private TextView mTextViewNotReceiveSms;
    /**
     * Tied to mBtnGetSmsCode. It is started once in initView and again after each successful
     * resend.
     */
    TimeCount mTimeCount;

    /**
     * The fragment's own arguments Bundle, used as the request parameter carrier. Keys written by
     * one request or reply, such as payOrderId and payModeBean, are still present for the next
     * request.
     */
    Bundle mBundle;
    private OrderInfoBean mOrderInfo;
    private CardBinCheck mCardBinCheck;
    /**
     * Starts as the SMS reply passed in the arguments. Each successful resend replaces it, so a
     * payment uses the latest session id, serial number and quick-auth id.
     */
    CashierSendSms mCashierSendSms;
    /**
     * The first account in the cashier reply. Its activation flag and alias type choose the route
     * after a successful payment.
     */
    AccountInfoBean mAccountInfo;
    CashierResponseInfoBean mCashierResponseBean;
    private QPayNetHelper mNetDataHelper;
    private QuickPayPaymentSms mQuickPayPaymentSms;
    private QuickPayPayment mQuickPayPayment;
    /**
     * Registered in initView and after each successful resend. It is unregistered once a code is
     * found and in onDestroy.
     */
    SMSParser mSmsParser = new SMSParser();
    /**
     * 支付金额
     */
    long payMoney;
    /**
     * Label for every statistics event, cost event and error report sent by this screen; assigned
     * in onCreate.
     */
    String moduleName;
    /**
     * Only a callback whose type is 1 and whose text is non-empty is parsed. When a code is
     * extracted, setting the text enables mBtnNext through textWatcher. Unregistering right away
     * means later messages cannot overwrite the code.
     */
    SMSParser.SmsListener mSmsListener = new SMSParser.SmsListener() {
        @Override
        public void onSmsChanged(Cursor cursor, int type, String sms) {
            if (type == 1 && !TextUtils.isEmpty(sms)) {
                String code = mSmsParser.getValidateCode(sms);
                if (!TextUtils.isEmpty(code)) {
                    mEditTextSmsCode.setText(code);
                    mSmsParser.unregisterSmsObserver();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any request, so the payment listener's reports always carry this label.
        moduleName = "sdk2.0-\u652f\u4ed8-\u7b7e\u7ea6\u63d0\u4ea4\u652f\u4ed8";
        mBundle = getArguments();
        // cashierBean is required. Its order info and account list are read right away, and an
        // empty account list makes get(0) below throw.
        mCashierResponseBean = mBundle.getParcelable("cashierBean");
        // Bundle.getLong gives 0 when the key is absent. The amount is later sent as a string in
        // each PayModeBean.
        payMoney = mBundle.getLong("payMoney");
        mOrderInfo = mCashierResponseBean.getOrderInfo();
        mAccountInfo = mCashierResponseBean
                .getEppAccountUserInfoList().get(0);
        // The card BIN check and the first SMS reply. Their channel and session fields feed both
        // requests.
        mCardBinCheck = mBundle.getParcelable("cardBinCheck");
        mCashierSendSms = mBundle.getParcelable("cashierSms");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.paysdk_fragment_qpaysmscheck_layout,
                container, false);
        interceptViewClickListener(view);
        // initView runs before initNetDataHelper. It starts the countdown and the SMS observer on
        // entry without sending a request itself.
        initView(view);
        initNetDataHelper();
        return view;
    }

    private void initView(View view) {
        // 标题 接收短信验证码
        setHeadTitle(ResUtil.getString(R.string.paysdk_head_title_fillin_phone_sms));
        mBaseActivity = (BaseActivity) getActivity();
        mTextViewSmsTip = (TextView) view.findViewById(R.id.sms_tip);
        String tip = ResUtil.getString(R.string.paysdk_sms_check_tip);
        // Falls back to a generic reserved-phone label when the arguments hold no maskPhone. The
        // value fills the placeholder in the tip format string.
        String maskPhone = StringUtil.getBundleString(mBundle, "maskPhone",
                ResUtil.getString(R.string.paysdk_reserved_bank_mobile_phone));
        mTextViewSmsTip.setText(String.format(tip, maskPhone));

        mEditTextSmsCode = view.findViewById(R.id.bank_sms_code);
        // Keyboard pop-up attached to the code field. It is dismissed before every click action
        // and in onPause.
        smsCodeNewPaySafeKeyboardPopWindow = new NewPaySafeKeyboardPopWindow(getActivity(), mEditTextSmsCode, 3);

        mBtnGetSmsCode = (Button) view.findViewById(R.id.bank_getsms_code);
        mBtnGetSmsCode.setOnClickListener(this);
        mBtnNext = (Button) view.findViewById(R.id.next);
        mBtnNext.setOnClickListener(this);
        // Starts disabled because the field is empty; the watcher added next turns it on.
        mBtnNext.setEnabled(false);
        mEditTextSmsCode.addTextChangedListener(textWatcher);

        // 收不到短信?
        mTextViewNotReceiveSms = (TextView) view
                .findViewById(R.id.tv_not_receive_sms_help);
        mTextViewNotReceiveSms.setOnClickListener(this);

        // send vetify sms count down
        mTimeCount = new TimeCount(60000, 1000, mBtnGetSmsCode);
        mTimeCount.start();
        mSmsParser.registerSmsObserver(mSmsListener);
    }

    private void initNetDataHelper() {
        // Each listener below keeps the fragment through an explicit final field. Because the
        // classes are static, that is their only reference to it.
        mNetDataHelper = new QPayNetHelper();
        // 短信发送请求回调的监听
        mQuickPayPaymentSms = new QuickPayPaymentSms(QPayBankSMSFragment.this);
        mNetDataHelper.setQuickPayPaymentSms(mQuickPayPaymentSms);
        // 快捷支付请求回调的监听
        mQuickPayPayment = new QuickPayPayment(QPayBankSMSFragment.this);
        mNetDataHelper.setQuickPayPayment(mQuickPayPayment);
    }

    /**
     * Only afterTextChanged acts, and input that is only whitespace counts as empty. For example,
     * "  " keeps mBtnNext disabled and "1" enables it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(editable.toString().trim())) {
                mBtnNext.setEnabled(true);
            } else {
                mBtnNext.setEnabled(false);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // In each branch the keyboard pop-up is dismissed before the action starts.
        int id = v.getId();
        if (id == R.id.bank_getsms_code) {
            hideNewPaySafeKeyboardPopWindow();
            sendQuickPaySmsRequest();
        } else if (id == R.id.next) {
            hideNewPaySafeKeyboardPopWindow();
            sendQuickPaymentRequest();
        } else if (id == R.id.tv_not_receive_sms_help) {
            hideNewPaySafeKeyboardPopWindow();
            // 没收到短信弹出提示
            SdkPopWindow popWindow = new SdkPopWindow(mBaseActivity, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            popWindow.initCustomPop(PayConfig.getInstance().customPopParam, ResUtil.getString(R.string.paysdk_no_sms_tip));
            popWindow.showPopWindow(view);
        }
    }

    /**
     * 发送验证码短信请求
     */
    private void sendQuickPaySmsRequest() {
        // The progress view stays up until QuickPayPaymentSms.onUpdate dismisses it, and that
        // happens even if the fragment is already gone.
        ProgressView.getInstance().showProgressView(getActivity(),
                ResUtil.getString(R.string.paysdk_loading));
        // The send reply's payOrderId is used first. The order info's id is used only when that
        // one is null or empty.
        if (!TextUtils.isEmpty(mCashierSendSms.getPayOrderId())) {
            mBundle.putString("payOrderId", mCashierSendSms.getPayOrderId());
        } else {
            mBundle.putString("payOrderId", mOrderInfo.getPayOrderId());
        }
        PayModeBean payModeBean = new PayModeBean();
        payModeBean.setPayChannelCode(mCardBinCheck.getPayChannelCode());
        payModeBean.setPayTypeCode(mCardBinCheck.getPayTypeCode());
        payModeBean.setProviderCode(mCardBinCheck.getProviderCode());
        payModeBean.setRcsCode(mCardBinCheck.getRcsCode());
        // A resend uses an empty quick-auth id and the fixed scene "QuickSignPay". A payment
        // instead takes both values from mCashierSendSms.
        payModeBean.setQuickAuthId("");
        payModeBean.setQuickPayScene("QuickSignPay");
        // String concatenation turns, for example, 1999 into "1999".
        payModeBean.setPayMoney(payMoney + "");
        mBundle.putParcelable("payModeBean", payModeBean);
        // 发送验证码短信请求
        mNetDataHelper.sendQuickPayPaymentSmsRequest(mBundle);
    }

    /**
     * 输入验证码提交快捷支付请求
     */
    private void sendQuickPaymentRequest() {
        // The code is trimmed before validation, matching the check in textWatcher.
        String smsCode = mEditTextSmsCode.getText().toString().trim();
        // Defaults to "" when the arguments hold no rule; StringUtil.matches decides how that is
        // handled.
        String rules = StringUtil.getBundleString(mBundle, "phoneValidateCodeRule", "");
        // The digits check runs before the length rule. So "12a4" always gets the digits-only
        // message, whatever its length.
        if (!EpaInputRuleUtil.isDigits(smsCode)) {
            // 验证码只能为数字
            ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
        } else if (!StringUtil.matches(smsCode, rules)) {
            // 验证码位数不正确
            ToastUtil.showMessage(R.string.paysdk2_sms_error_tip);
        } else {
            // Hides the system soft input as well as the pop-up keyboard before the paying
            // progress view appears.
            FunctionUtils.hideSoftInputFromWindow(mBaseActivity);
            // 提交开始付款
            ProgressView.getInstance().showProgressView(getActivity(),
                    ResUtil.getString(R.string.paysdk_paying_str));
            // Same precedence as in sendQuickPaySmsRequest: the latest send reply's id first, then
            // the order info's.
            if (!TextUtils.isEmpty(mCashierSendSms.getPayOrderId())) {
                mBundle.putString("payOrderId", mCashierSendSms.getPayOrderId());
            } else {
                mBundle.putString("payOrderId", mOrderInfo.getPayOrderId());
            }
            mBundle.putString("smsCode", smsCode);
            // The SMS type, quick-auth id, scene, session id and serial number all come from the
            // latest send reply, so a resend changes what is submitted here.
            mBundle.putString("smsType", mCashierSendSms.getSmsType());
            PayModeBean payModeBean = new PayModeBean();
            payModeBean.setPayChannelCode(mCardBinCheck.getPayChannelCode());
            payModeBean.setPayTypeCode(mCardBinCheck.getPayTypeCode());
            payModeBean.setProviderCode(mCardBinCheck.getProviderCode());
            payModeBean.setRcsCode(mCardBinCheck.getRcsCode());
            payModeBean.setQuickAuthId(mCashierSendSms.getQuickAuthId());
            payModeBean.setQuickPayScene(mCashierSendSms.getQuickPayScene());
            payModeBean.setPayMoney(payMoney + "");
            mBundle.putParcelable("payModeBean", payModeBean);
            mBundle.putString("smsSessionId", mCashierSendSms.getSmsInfo()
                    .getSmsSessionId());
            mBundle.putString("paySerialNum", mCashierSendSms.getSmsInfo()
                    .getPaySerialNum());

            // Recorded just before the request. QuickPayPayment subtracts it to report the
            // request's cost.
            startTime = System.currentTimeMillis();
            StatisticsReporter.reportEvent(moduleName);
            // 快捷支付请求
            mNetDataHelper.sendQuickPayPaymentRequest(mBundle);
        }
    }

    /**
     * Stays 0 until the first submission passes validation.
     */
    long startTime = 0;

    @Override
    public void onDestroy() {
        // Pending requests are cancelled, the countdown is stopped and the SMS observer is removed
        // before super.onDestroy. This keeps callbacks and ticks from reaching a destroyed screen.
        if (mNetDataHelper != null) {
            mNetDataHelper.cancelPendingRequests();
        }
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        // 解绑短信监听器
        mSmsParser.unregisterSmsObserver();
        super.onDestroy();
    }

    // 更新QPaySignCardFragment中的标题
    @Override
    public void onDestroyView() {
        // Looks up the sign-card fragment by its simple class name as tag and, if present,
        // refreshes its title as this view goes away.
        if (getFragmentManager().findFragmentByTag(QPaySignCardFragment.class.getSimpleName()) != null) {
            ((QPaySignCardFragment) getFragmentManager().findFragmentByTag(QPaySignCardFragment.class.getSimpleName())).setQpaySingCardFragmentTitle();
        }
        super.onDestroyView();
    }


    /**
     * 快捷支付短信发送监听
     */
    static class QuickPayPaymentSms implements NetDataListener<CashierBean> {

        /**
         * Strong reference to the screen whose fields this listener updates.
         */
        final QPayBankSMSFragment fragment;

        QuickPayPaymentSms(QPayBankSMSFragment qPayBankSMSFragment) {
            fragment = qPayBankSMSFragment;
        }

        @Override
        public void onUpdate(CashierBean cashierBean) {
            // The progress is dismissed before the destroyed check, so it never stays up after the
            // fragment has gone.
            ProgressView.getInstance().dismissProgress();
            if (!ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
                // Only "0000" counts as success. Any other code just shows the server message if
                // there is one, and the countdown is not restarted.
                if ("0000".equals(cashierBean.getResponseCode())) {
                    // send vetify sms count down
                    fragment.mTimeCount.start();
                    fragment.mSmsParser.registerSmsObserver(fragment.mSmsListener);
                    // Replacing the send reply means the next payment submits this SMS's session
                    // id, serial number and quick-auth id.
                    fragment.mCashierSendSms = (CashierSendSms) cashierBean.getResponseData();
                    String maskPhone = fragment.mCashierSendSms.getSmsInfo().getHidePhone();
                    // With a masked phone the toast names it; without one a generic sent message
                    // is shown.
                    if (TextUtils.isEmpty(maskPhone)) {
                        ToastUtil.showMessage(fragment.getString(R.string.paysdk_sms_send_success));
                    } else {
                        ToastUtil.showMessage(fragment.getString(R.string.paysdk_phone_send_success, maskPhone));
                    }

                    // Stores the id only if it is non-empty and not the literal text "null". For
                    // example, "null" leaves the earlier payOrderId in the Bundle.
                    if (!TextUtils.isEmpty(fragment.mCashierSendSms.getPayOrderId())
                            && !"null".equals(fragment.mCashierSendSms.getPayOrderId())) {
                        fragment.mBundle.putString("payOrderId", fragment.mCashierSendSms.getPayOrderId());
                    }
                    // Saving maskPhone keeps the Bundle in step with the number the server
                    // reported.
                    if (!TextUtils.isEmpty(maskPhone)) {
                        // 如果服务端给了脱敏手机号
                        fragment.mBundle.putString("maskPhone", maskPhone);
                    }
                } else {
                    if (cashierBean.getResponseMsg() != null) {
                        ToastUtil.showMessage(cashierBean.getResponseMsg());
                    }
                }
            }

        }
    }

    /**
     * 快捷支付请求监听
     */
    static class QuickPayPayment implements NetDataListener<CashierBean> {

        /**
         * Strong reference to the screen whose Bundle, account info and timing this listener
         * reads.
         */
        final QPayBankSMSFragment fragment;

        QuickPayPayment(QPayBankSMSFragment qPayBankSMSFragment) {
            fragment = qPayBankSMSFragment;
        }

        @Override
        public void onUpdate(CashierBean cashierBean) {
            // The progress is dismissed first, whether the result is an error, a success or a
            // failure code.
            ProgressView.getInstance().dismissProgress();
            // Milliseconds since SNPay's payment start time, computed only when monitoring is on.
            // Otherwise the empty string goes to startSdkMonitor.
            String logDesc = "";
            if (SdkSwitchConfig.getInstance().isMonitorEnabled()) {
                logDesc = String.valueOf(System.currentTimeMillis() - SNPay.getInstance().getPaymentStartStime());
            }
            if (!ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)) {

                // A transport error is only reported, with a URL built from the server base and
                // the quick-pay path. No dialog or toast appears, and no cost event is sent.
                if (cashierBean.getError() != null) {
                    VolleyError error = cashierBean.getError();
                    String replace = PayConfig.getInstance().serverUrl + "pays/signQuickPays.do";
                    StatisticsReporter.reportError(fragment.moduleName, replace,
                            error.getClass().getSimpleName(), " $ " + error.getMessage());
                } else {
                    // Cost is measured from startTime, set just before the request. For example, a
                    // start at 1000 ms and a reply at 1850 ms gives 850.
                    long ltime = System.currentTimeMillis() - fragment.startTime;
                    StatisticsReporter.reportEventWithCost(fragment.moduleName, ltime);
                    // Only "0000" takes the success path; every other code goes to the failure
                    // dialogs below.
                    if ("0000".equals(cashierBean.getResponseCode())) {
                        HashMap<String, Object> map = (HashMap<String, Object>) cashierBean
                                .getResponseData();
                        SDKUtils.startSdkMonitor("T", logDesc);
                        SNPay.getInstance().setFirstQuickPayment(true);
                        String payOrderId = (String) map.get("payOrderId");
                        // Stays empty unless the reply carries the key. Only the value "1" opens
                        // activation for an account that is not activated.
                        String completeUserInfoSwitch = "";
                        if (map.containsKey("completeUserInfoSwitch")) {
                            completeUserInfoSwitch = (String) map.get("completeUserInfoSwitch");
                        }
                        // A returned payOrderId is recorded both globally on SNPay and in the
                        // Bundle.
                        if (payOrderId != null) {
                            SNPay.getInstance().setPayOrderId(payOrderId);
                            fragment.mBundle.putString("payOrderId", payOrderId);
                        }
                        // For an activated account, canBindEppUser opens the success page,
                        // finishes the activity and returns, so the coupon check below is
                        // skipped.
                        if (fragment.mAccountInfo.isIsActivate()) {
                            // Treated as false when the key is missing.
                            boolean canBindEppUser = false;
                            if (map.containsKey("canBindEppUser")) {
                                canBindEppUser = (boolean) map.get("canBindEppUser");
                            }
                            if (canBindEppUser) {
                                Intent intent = new Intent(fragment.getActivity(),
                                        LoginPaySuccessActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putLong("payMoney", fragment.payMoney);
                                // Unlike canBindEppUser, bindSmsSwitch is read without a
                                // containsKey check, so the reply must carry it as a Boolean.
                                bundle.putBoolean("bindSmsSwitch", (boolean) map.get("bindSmsSwitch"));
                                intent.putExtras(bundle);
                                fragment.startActivity(intent);
                                fragment.getActivity().finish();
                                return;
                            }
                            // 首次交易带麦券补偿
                            if (map.containsKey("activityIdentify") &&
                                    "2".equals((String) map.get("activityIdentify"))) {
                                // The coupon query runs only when activityIdentify is "2" and
                                // finalPayAmount is present. Every other case exits the SDK with
                                // SUCCESS.
                                if (map.containsKey("finalPayAmount")) {
                                    CouponQueryManager couponQueryManager = new CouponQueryManager();
                                    Bundle fristPayBundle = new Bundle();
                                    fristPayBundle.putBoolean("isFirstSimplePwd", true);
                                    if (map.containsKey("salesDesc")) {
                                        fristPayBundle.putString("salesDesc", (String) map.get("salesDesc"));
                                    }
                                    // The account number is read again from the first account
                                    // entry, the same entry as mAccountInfo. If the query fails,
                                    // the message is shown and the SDK still exits with SUCCESS.
                                    couponQueryManager.queryCoupon(fragment, fragment.mCashierResponseBean.getEppAccountUserInfoList()
                                                    .get(0).getAccountNo(), payOrderId,
                                            (String) map.get("finalPayAmount"), fristPayBundle, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
                                                    LogUtils.d("mira", "VirtualTicketRestitutionManager--onErrorResponse 失败");
                                                    SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                                                }
                                            });
                                } else {
                                    SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                                }
                            } else {
                                SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                            }
                        } else {
                            // For an account that is not activated, activation opens only when the
                            // alias type is non-empty, is not "3", and completeUserInfoSwitch is
                            // "1". For example, alias type "3" exits with SUCCESS whatever the
                            // switch says.
                            if (!TextUtils.isEmpty(fragment.mAccountInfo.getAliasType()) &&
                                    !"3".equals(fragment.mAccountInfo.getAliasType())) {
                                if (!TextUtils.isEmpty(completeUserInfoSwitch) && "1".equals(completeUserInfoSwitch)) {
                                    Intent intent = new Intent(fragment.getActivity(),
                                            EppActivateActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("quickAuthId", fragment.mCashierSendSms.getQuickAuthId());
                                    bundle.putString("totalFee", fragment.mBundle.getString("totalFee"));
                                    bundle.putString("mobileNo", fragment.mBundle.getString("mobileNo"));
                                    bundle.putString("aliasType", fragment.mAccountInfo.getAliasType());
                                    bundle.putBoolean("isBindPhone", fragment.mAccountInfo.isIsBindPhone());
                                    // Read from getArguments, which is the same Bundle as mBundle.
                                    bundle.putBoolean("isNeedBankPhone", fragment.getArguments().getBoolean("isNeedBankPhone"));
                                    bundle.putString("userName", fragment.mAccountInfo.getUserName());
                                    bundle.putString("userAccount", fragment.mAccountInfo.getAccountNo());
                                    // 首次交易麦券补偿需求
                                    if (map.containsKey("salesDesc")) {
                                        bundle.putString("salesDesc", (String) map.get("salesDesc"));
                                    }
                                    intent.putExtras(bundle);
                                    // Unlike the bind-success route, this route starts the
                                    // activation screen without finishing the current activity.
                                    fragment.getActivity().startActivity(intent);
                                } else {
                                    SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                                }
                            } else {
                                SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                            }
                        }
                    } else {
                        // Marks the monitor as failed, using the same elapsed time as on success.
                        SDKUtils.startSdkMonitor("F", logDesc);
                        final String responseCode = cashierBean.getResponseCode();
                        String responseMsg = cashierBean.getResponseMsg();
                        // For these two codes only the message is shown, and the user stays on
                        // this screen to try again.
                        if ("0218".equals(responseCode) || "0219".equals(responseCode)) {
                            // 仅提示，不退出SDK
                            ToastUtil.showMessage(responseMsg);
                            return;
                        }
                        Bundle bundle;
                        // Non-cancelable dialog whose confirm button exits with ABORT.
                        if ("0206".equals(responseCode)) {
                            // 提示支付遇到问题
                            bundle = new Bundle();
                            CustomDialog.setLeftBtnTxt(bundle,
                                    R.string.paysdk_confrim);
                            CustomDialog.setContent(
                                    bundle,
                                    responseMsg);
                            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CustomDialog.dismissDialog();
                                    SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                                }
                            });
                            CustomDialog.show(fragment.getFragmentManager(), bundle).setCancelable(false);
                        } else if ("0220".equals(responseCode)) {
                            // 提示支付遇到问题，提示信息为接口返回
                            bundle = new Bundle();
                            CustomDialog.setLeftBtnTxt(bundle,
                                    R.string.paysdk_confrim);
                            CustomDialog.setContent(
                                    bundle,
                                    responseMsg);
                            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CustomDialog.dismissDialog();
                                }
                            });
                            CustomDialog.show(fragment.getFragmentManager(), bundle);
                        } else if ("0234".equals(responseCode)) {
                            // Non-cancelable dialog whose confirm button exits with SUCCESS.
                            bundle = new Bundle();
                            CustomDialog.setLeftBtnTxt(bundle,
                                    R.string.paysdk_confrim);
                            CustomDialog.setContent(
                                    bundle,
                                    responseMsg);
                            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CustomDialog.dismissDialog();
                                    SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                                }
                            });
                            CustomDialog.show(fragment.getFragmentManager(), bundle).setCancelable(false);
                        } else if ("0235".equals(responseCode) || "0236".equals(responseCode)) {
                            // Non-cancelable dialog whose confirm button exits with ERROR.
                            bundle = new Bundle();
                            CustomDialog.setLeftBtnTxt(bundle,
                                    R.string.paysdk_confrim);
                            CustomDialog.setContent(
                                    bundle,
                                    responseMsg);
                            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CustomDialog.dismissDialog();
                                    SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
                                }
                            });
                            CustomDialog.show(fragment.getFragmentManager(), bundle).setCancelable(false);
                        } else {
                            // 提示支付遇到问题, 退出SDK
                            bundle = new Bundle();
                            CustomDialog.setLeftBtnTxt(bundle,
                                    R.string.paysdk_cancel);
                            CustomDialog.setRightBtnTxt(bundle,
                                    R.string.paysdk_select_other_payment);
                            CustomDialog.setContent(
                                    bundle,
                                    responseMsg);
                            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CustomDialog.dismissDialog();
                                    SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
                                }
                            });
                            CustomDialog.setRightBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CustomDialog.dismissDialog();
                                    SDKUtils.toPayNewChannel(fragment.getActivity(), NewStrs.SDKDEFAULTMODULE);
                                    fragment.getActivity().finish();
                                }
                            });
                            CustomDialog.show(fragment.getFragmentManager(), bundle);
                        }
                    }
                }
            }
        }
    }

    /**
     * Created in initView and null before then, which is why the hide helper checks it.
     */
    private NewPaySafeKeyboardPopWindow smsCodeNewPaySafeKeyboardPopWindow;

    private void hideNewPaySafeKeyboardPopWindow() {
        if (smsCodeNewPaySafeKeyboardPopWindow != null) {
            smsCodeNewPaySafeKeyboardPopWindow.dismiss();
        }
    }

    @Override
    public void onPause() {
        // The pop-up is dismissed on pause, so it doesn't stay over whatever screen comes next.
        // The page pause is reported under the same statistics name that onResume uses.
        hideNewPaySafeKeyboardPopWindow();
        StatisticsDispatcher.onPause(getActivity(), ResUtil.getString(R.string.sdk_static_pay_addcard_sms));
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reports the page resume under the same name onPause uses, before super.onResume.
        StatisticsDispatcher.onResume(getActivity(), ResUtil.getString(R.string.sdk_static_pay_addcard_sms));
        super.onResume();
    }
}
