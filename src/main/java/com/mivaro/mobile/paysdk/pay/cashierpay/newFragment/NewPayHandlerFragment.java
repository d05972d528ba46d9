/*
 * Builds the submit-payment and credit will-pay requests for the cashier's pay step, then sends
 * the user to the next screen based on each response. prepareParam must run first, because it
 * fixes the channel, installment plan, merchant order numbers and promotion that sendPayRequest
 * and createScapBundle read. setPwdParam supplies the password fields that go into every request.
 * PaymentObserver and WillPaymentObserver take the responses, report timing, and either open a
 * certificate-install, SMS, login-success, coupon or success screen or hand the error to
 * onErrorResponse. A small save/restore scheme keeps view state in the arguments bundle across
 * view destruction.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertSignHelper;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertSignUtil;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsReporter;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.CreditSmsActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.SMSCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.ScapInstallActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.willpay.WillPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.common.SdkToastDialog;
import com.mivaro.mobile.paysdk.pay.common.TimeEndListener;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.VolleyErrorHelper;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkPreferenceUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.mobile.paysdk.pay.config.SdkSwitchConfig;
import com.mivaro.mobile.paysdk.pay.password.forgetpwd.PwdFlowNavigator;
import com.mivaro.mobile.paysdk.pay.sdkllogin_pay.LoginPaySuccessActivity;
import com.mivaro.mobile.paysdk.pay.virtual_ticket.restitution.manager.CouponQueryManager;

import java.util.ArrayList;

/**
 * 新版收银台 支付按钮收银台
 */
public class NewPayHandlerFragment extends NewPayBaseFragment {
    /**
     * Channel chosen by prepareParam from getPayModeStamp(); every request reads its codes,
     * amounts and quick-pay card from here.
     */
    PayChannelInfoBean mCurrentPayChannel;
    /**
     * Cashier data given to prepareParam; it supplies order info, security flags and the account
     * list read by the observers.
     */
    CashierResponseInfoBean cashierPrepaResponseInfoBean;
    String mInstallments;
    String moduleName;
    /**
     * Index into getPayModeStamp(); also forwarded to SMSCheckActivity as "checkedModel".
     */
    int checkModule;
    /**
     * Becomes true only when setPwdParam gets simple-pass tag "2"; nothing in this class sets it
     * back to false.
     */
    boolean isPayPwd = false;
    /**
     * Sent as "payPwd" in the payment, scap and will-pay bundles.
     */
    public String pwd;
    protected String pwdTag;
    /**
     * Set at the start of sendPayRequest; PaymentObserver subtracts it from the response time to
     * report request cost.
     */
    long startTime = 0;
    /**
     * Not assigned in this class, yet sendPayRequest passes it as the listener, so it must be set
     * before that call.
     */
    protected NetDataListener<CashierBean> mPaymentObserver;
    protected NetDataListener<CashierBean> willPaymentObserver;
    /**
     * Not assigned in this class; sendPayRequest calls sendNetRequest on it directly, so it must
     * exist before any payment is sent.
     */
    protected SdkNetDataHelperBuilder<PaymentResponse> mPrepareNetDataHelperBuilder;
    protected SdkNetDataHelperBuilder<WillPaymentResponse> willPayNetDataHelperBuilder;
    /**
     * Last amount worked out by sendPayRequest or createScapBundle; forwarded to the SMS,
     * login-success and success screens, the last as "totalFee" text.
     */
    long payMoney;
    /**
     * Rebuilt on each success route; kept as a field so the coupon error listener can still pass
     * it to the password flow later.
     */
    Bundle pwdBundle;
    /**
     * Bundle filled by onSaveState; stored in the arguments so it outlives the view.
     */
    protected Bundle savedState;
    /**
     * Given to CouponQueryManager and checked for destruction in its error listener; not assigned
     * in this class.
     */
    protected NewPayBaseFragment currentFragment;
    /**
     * Merchant order ids from prepareParam; sent only when the array is non-null and non-empty.
     */
    private String[] merchantOrderNos;

    /**
     * Promotion whose sales, coupons and installment coupons go into the requests; prepareParam
     * chooses it per channel.
     */
    private Promotion currentPromotion;

    /**
     * Gives every instance an arguments bundle so saveStateToArguments has somewhere to write;
     * setArguments is only allowed before the fragment is attached, hence the constructor.
     */
    public NewPayHandlerFragment() {
        if (getArguments() == null) setArguments(new Bundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Event name for the statistics calls in sendPayRequest and PaymentObserver.
        moduleName = "sdk2.0-支付-提交支付";
    }

    /**
     * Must run before sendPayRequest or createScapBundle. Example: position 2 selects the third
     * pay mode; its own promotion is taken when present.
     */
    protected void prepareParam(CashierResponseInfoBean bean, int position, String mInstallments, String[] orderIds) {
        cashierPrepaResponseInfoBean = bean;
        merchantOrderNos = orderIds;
        this.checkModule = position;
        this.mInstallments = mInstallments;
        mCurrentPayChannel = cashierPrepaResponseInfoBean.getPayModeStamp().get(checkModule);
        if (null != mCurrentPayChannel.getPromotion()) {
            currentPromotion = mCurrentPayChannel.getPromotion();
        }
        // For credit payments a separate Rxf promotion, when present, replaces the channel's
        // general promotion, so its sales and installment coupons are what gets sent.
        if ("EPP_CREDITPAYMENT".equals(mCurrentPayChannel.getPayTypeCode()) && mCurrentPayChannel.getRxfPromotion() != null) {
            currentPromotion = mCurrentPayChannel.getRxfPromotion();
        }
    }

    /**
     * Collects order, password, channel, amount, promotion and optional certificate-signature
     * fields into one bundle and sends it as request 1001; the PaymentResponse goes to
     * mPaymentObserver.
     */
    protected void sendPayRequest() {
        // Start point for the cost that PaymentObserver reports once the response arrives.
        startTime = System.currentTimeMillis();
        StatisticsReporter.reportEvent(moduleName);
        Bundle arg = new Bundle();
        arg.putString("payOrderId", cashierPrepaResponseInfoBean.getOrderInfo().getPayOrderId());
        arg.putString("orderType", cashierPrepaResponseInfoBean.getOrderInfo().getOrderType());
        arg.putString("installment", mInstallments);
        arg.putString("payPwd", pwd);
        arg.putString("simplePass", pwdTag);
        arg.putString("rcsCode", mCurrentPayChannel.getRcsCode());
        arg.putString("providerCode", mCurrentPayChannel.getProviderCode());
        arg.putString("payTypeCode", mCurrentPayChannel.getPayTypeCode());
        // Signing applies only to balance payments; this is combined below with the server's
        // needCert flag and a local certificate match.
        boolean isNeedCert = mCurrentPayChannel.getPayTypeCode().equals("EPP_BALANCE");
        arg.putString("payChannelCode", mCurrentPayChannel.getPayChannelCode());
        // Long.parseLong throws NumberFormatException on a null or non-numeric amount string, so
        // the channel amounts are expected to be numeric.
        if (!FunctionUtils.isEmpty(mCurrentPayChannel.getFinalPayAmount()) && Long.parseLong(mCurrentPayChannel.getFinalPayAmount()) == 0) {
            arg.putLong("payMoney", 0L);
            payMoney = 0L;
        }
        // Credit payments send getRxfPayMoney and every other type sends getFinalPayAmount; e.g. a
        // credit channel whose Rxf money is "1200" sends payMoney 1200 whatever its final amount
        // is.
        if ("EPP_CREDITPAYMENT".equals(mCurrentPayChannel.getPayTypeCode())) {
            arg.putLong("payMoney", Long.parseLong(mCurrentPayChannel.getRxfPayMoney()));
            payMoney = Long.parseLong(mCurrentPayChannel.getRxfPayMoney());
        } else {
            arg.putLong("payMoney", Long.parseLong(mCurrentPayChannel.getFinalPayAmount()));
            payMoney = Long.parseLong(mCurrentPayChannel.getFinalPayAmount());
        }
        // Card fields are added only for channels that carry a quick-pay stamp.
        if (mCurrentPayChannel.getQpayStamp() != null) {
            arg.putString("quickAuthId", mCurrentPayChannel.getQpayStamp().getQuikAuthId());
            arg.putString("bankName", mCurrentPayChannel.getQpayStamp().getBankName());
        }

        // Sales entries are filtered by FunctionUtils against the chosen installment plan before
        // sending.
        if (currentPromotion != null)
            arg.putParcelableArrayList("salesModeStamp", FunctionUtils.getAllSalesBean(currentPromotion.getEppSalesInfoV2(), mInstallments));
        if (merchantOrderNos != null && merchantOrderNos.length > 0)
            arg.putStringArray("merchantOrderIds", merchantOrderNos);
        if (currentPromotion != null && currentPromotion.getEppCouponsInfo() != null && currentPromotion.getEppCouponsInfo().getCouponsInfo() != null) {
            arg.putParcelableArrayList("selectedCoupons", currentPromotion.getEppCouponsInfo().getCouponsInfo());
        }
        // The "sdkSwitch" preference counts as on when never stored. isRxfMxqSale guarantees a
        // promotion with a non-empty coupon list, so the loop can read it directly; e.g. with
        // mInstallments "6" only coupons whose periods equal "6" are kept.
        if (SdkPreferenceUtil.getBoolean(CashierApplication.getInstance(), "sdkSwitch", true) && isRxfMxqSale()) {
            ArrayList<CoupondsSalse> mxqSalses = new ArrayList<>();
            for (CoupondsSalse salse : currentPromotion.getCouponInfos()) {
                if (mInstallments.equals(salse.getInstallmentPeriods())) {
                    mxqSalses.add(salse);
                }
            }
            arg.putParcelableArrayList("coupondsSalses", mxqSalses);
        }
        // The server's needCert flag is always sent; the signature fields are added only when a
        // cert is required, a local serial matches and the payment is from balance.
        arg.putBoolean("needCert", cashierPrepaResponseInfoBean.getSecurity().isNeedCert());
        if (cashierPrepaResponseInfoBean.getSecurity().isNeedCert()) {
            String array[] = cashierPrepaResponseInfoBean.getSecurity().getCerSeirlNumberList();
            // Looks for a locally installed certificate whose serial is in the server list; a
            // result equal to "" is treated as no match.
            String sn = FunctionUtils.isLocalContainsSn(getActivity(), array);
            if (!sn.equals("") && isNeedCert) {
                arg.putBoolean("isNeedCert", true);
                arg.putString("sn", sn);
                // Signs data derived from the pay order id with the matched certificate, SHA-1
                // hash and PKCS#1 format, and sends both the data and the signature value.
                String testSrc = CertSignHelper.getInstance().getSignData(cashierPrepaResponseInfoBean.getOrderInfo().getPayOrderId());
                arg.putString("signData", testSrc);
                arg.putString("signValue", CertSignUtil.sign(getActivity(), "CERT_PASSWORD_PLACEHOLDER", testSrc, sn, cfca.mobile.constant.CFCAPublicConstant.HASH_TYPE.HASH_SHA1, cfca.mobile.constant.CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1));
            }
        }
        mPrepareNetDataHelperBuilder.sendNetRequest(arg, 1001, mPaymentObserver,
                PaymentResponse.class);
    }

    /**
     * Credit will-pay request 1016 keyed by the order id and pay-mode token; the pwdTag argument,
     * not the field, becomes "simplePass", while the password comes from the pwd field.
     */
    public void sendWillPayRequest(String orderid, String btoken, String pwdTag) {
        Bundle arg = new Bundle();
        arg.putString("payOrderId", orderid);
        arg.putString("payModeKey", btoken);
        arg.putString("payPwd", pwd);
        arg.putString("simplePass", pwdTag);
        willPayNetDataHelperBuilder.sendNetRequest(arg, 1016, willPaymentObserver, WillPaymentResponse.class);
    }

    /**
     * Rebuilds the payment fields for ScapInstallActivity after a needCert response, adding the
     * uuid, signature and sign time from that response; it adds no certificate signature and no
     * needCert flag.
     */
    protected Bundle createScapBundle(String uuid, String signature, String signTime) {
        Bundle arg = new Bundle();
        // Reads the order id from SNPay, which PaymentObserver updates from the response just
        // before calling this.
        arg.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        arg.putString("orderType", cashierPrepaResponseInfoBean.getOrderInfo().getOrderType());
        arg.putString("installment", mInstallments);
        arg.putString("payPwd", pwd);
        arg.putString("simplePass", pwdTag);
        arg.putString("uuidStr", uuid);
        arg.putString("signature", signature);
        arg.putString("signTime", signTime);
        arg.putString("rcsCode", mCurrentPayChannel.getRcsCode());
        arg.putString("providerCode", mCurrentPayChannel.getProviderCode());
        arg.putString("payTypeCode", mCurrentPayChannel.getPayTypeCode());
        arg.putString("payChannelCode", mCurrentPayChannel.getPayChannelCode());
        if (!FunctionUtils.isEmpty(mCurrentPayChannel.getFinalPayAmount()) && Long.parseLong(mCurrentPayChannel.getFinalPayAmount()) == 0) {
            arg.putLong("payMoney", 0L);
            payMoney = 0L;
        }
        if ("EPP_CREDITPAYMENT".equals(mCurrentPayChannel.getPayTypeCode())) {
            arg.putLong("payMoney", Long.parseLong(mCurrentPayChannel.getRxfPayMoney()));
            payMoney = Long.parseLong(mCurrentPayChannel.getRxfPayMoney());
        } else {
            arg.putLong("payMoney", Long.parseLong(mCurrentPayChannel.getFinalPayAmount()));
            payMoney = Long.parseLong(mCurrentPayChannel.getFinalPayAmount());
        }


        if (mCurrentPayChannel.getQpayStamp() != null) {
            arg.putString("quickAuthId", mCurrentPayChannel.getQpayStamp().getQuikAuthId());
            arg.putString("bankName", mCurrentPayChannel.getQpayStamp().getBankName());
        }
        if (currentPromotion != null)
            arg.putParcelableArrayList("salesModeStamp", FunctionUtils.getAllSalesBean(currentPromotion.getEppSalesInfoV2(), mInstallments));
        if (merchantOrderNos != null && merchantOrderNos.length > 0)
            arg.putStringArray("merchantOrderIds", merchantOrderNos);

        if (currentPromotion != null && currentPromotion.getEppCouponsInfo() != null && currentPromotion.getEppCouponsInfo().getCouponsInfo() != null) {
            arg.putParcelableArrayList("selectedCoupons", currentPromotion.getEppCouponsInfo().getCouponsInfo());
        }

        if (SdkPreferenceUtil.getBoolean(CashierApplication.getInstance(), "sdkSwitch", true) && isRxfMxqSale()) {
            ArrayList<CoupondsSalse> mxqSalses = new ArrayList<>();
            for (CoupondsSalse salse : currentPromotion.getCouponInfos()) {
                if (mInstallments.equals(salse.getInstallmentPeriods())) {
                    mxqSalses.add(salse);
                }
            }
            arg.putParcelableArrayList("coupondsSalses", mxqSalses);
        }

        return arg;
    }

    /**
     * True only for credit payments whose chosen promotion has at least one installment coupon;
     * sendPayRequest and createScapBundle rely on this before reading getCouponInfos().
     */
    public boolean isRxfMxqSale() {
        return "EPP_CREDITPAYMENT".equals(mCurrentPayChannel.getPayTypeCode()) && currentPromotion != null && currentPromotion.getCouponInfos() != null && currentPromotion.getCouponInfos().size() > 0;
    }

    /**
     * Must be called before sending, since every request reads pwd and pwdTag.
     */
    protected void setPwdParam(String pwd, String simplePass) {
        this.pwd = pwd;
        this.pwdTag = simplePass;
        if ("2".equals(simplePass)) {
            isPayPwd = true;
        }
    }

    /**
     * Empty hook; both observers call it with the response code and message, or an empty code and
     * a generic server error text.
     */
    protected void onErrorResponse(String code, String msg) {

    }

    /**
     * Empty hook called just before PaymentObserver or WillPaymentObserver leaves for another
     * screen.
     */
    protected void onNormalResponse() {

    }

    /**
     * setFilters replaces any filters already on the field, such as a length limit.
     */
    public void lockUnlock(EditText editText, boolean isLock) {
        if (isLock) {
            // Returning the replaced range of dest puts the old text back, so typing adds nothing
            // and deletions are restored; e.g. deleting "3" from "123" returns "3" and the text
            // stays "123".
            editText.setFilters(new InputFilter[]{new InputFilter() {

                @Override
                public CharSequence filter(CharSequence source, int start,
                                           int end, Spanned dest, int dstart, int dend) {
                    // 锁定时保持原有内容不变
                    return dest.subSequence(dstart, dend);
                }
            }});
        } else {
            editText.setFilters(new InputFilter[]{new InputFilter() {

                @Override
                public CharSequence filter(CharSequence source, int start,
                                           int end, Spanned dest, int dstart, int dend) {
                    // Null tells Android to accept the edit unchanged, which unlocks the field.
                    return null;
                }
            }});
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores any state saved earlier in the arguments; the result is not otherwise used.
        if (!restoreStateFromArguments()) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving both here and in onDestroyView covers fragments on the back stack, whose view can
        // be destroyed without onSaveInstanceState.
        saveStateToArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveStateToArguments();
    }

    /**
     * Saves the state of the fragment to the fragment's arguments.
     */
    public void saveStateToArguments() {
        // With no view, the previous savedState is kept, so state captured in onDestroyView still
        // reaches a later onSaveInstanceState.
        if (getView() != null) {
            savedState = saveState();
        }
        if (savedState != null) {
            Bundle b = getArguments();
            if (b != null) {
                // Fixed key that restoreStateFromArguments reads back.
                b.putBundle("internalSavedViewState8954201239547", savedState);
            }
        }
    }

    /**
     * Restores the state of the fragment from the fragment's arguments.
     *
     * @return true if successful; false otherwise
     */
    public boolean restoreStateFromArguments() {
        Bundle b = getArguments();
        if (b != null) {
            // A missing bundle makes this return false and leaves savedState null.
            savedState = b.getBundle("internalSavedViewState8954201239547");
            if (savedState != null) {
                restoreState();
                return true;
            }
        }
        return false;
    }

    /**
     * Passes savedState to onRestoreState only when something was saved.
     */
    public void restoreState() {
        if (savedState != null) {
            onRestoreState(savedState);
        }
    }

    /**
     * Empty hook that receives the bundle filled by onSaveState.
     */
    public void onRestoreState(Bundle savedInstanceState) {
    }

    /**
     * Creates a fresh bundle for each save, so only what onSaveState writes is kept.
     */
    private Bundle saveState() {
        Bundle state = new Bundle();
        onSaveState(state);
        return state;
    }

    /**
     * Empty hook; whatever it writes is what restoreState later hands back.
     */
    protected void onSaveState(Bundle outState) {
    }

    /**
     * 支付接口监听
     */
    public class PaymentObserver implements NetDataListener<CashierBean> {

        protected PaymentObserver() {
        }

        /**
         * Drops the response if the fragment is destroyed, then checks the transport error and the
         * "0000" code before picking the next screen.
         */
        @Override
        public void onUpdate(CashierBean mData) {
            if (ActivityUtil.isFragmentDestory(baseSheetActivity, NewPayHandlerFragment.this)) {
                return;
            }

            if (null == mData) {
                onErrorResponse("", ResUtil.getString(R.string.paysdk2_server_wrong));
                return;
            }
            //接口请求失败
            if (null != mData.getError()) {
                onErrorResponse("", ResUtil.getString(R.string.paysdk2_server_wrong));

                VolleyError mError = mData.getError();
                String api = PayConfig.getInstance().cashierUrl + "pays/submitPays.do";
                StatisticsReporter.reportError(moduleName, api, mError.getClass().getSimpleName(), " $ " + mError.getMessage());
                return;
            }
            long currentTime = System.currentTimeMillis();
            final long spendMillis = currentTime - startTime;
            // Reports the cost as now minus startTime; e.g. a send at 1000 ms and a reply at 1850
            // ms reports 850.
            StatisticsReporter.reportEventWithCost(moduleName, spendMillis);
            final PaymentResponse responseBean = (PaymentResponse) mData.getResponseData();

            //收银台接口完成耗时
            String finishCost = "";
            // finishCost stays "" unless monitoring is on, where it is time since SNPay recorded
            // the payment start.
            if (SdkSwitchConfig.getInstance().isMonitorEnabled()) {
                currentTime = System.currentTimeMillis();
                finishCost = "" + (currentTime - SNPay.getInstance().getPaymentStartStime());
            }
            if ("0000".equals(mData.getResponseCode())) {

                /*需要安装证书时，提示后进入证书安装流程*/
                if (responseBean.isNeedCert()) {
                    final String orderid = responseBean.getPayOrderId();
                    SNPay.getInstance().setPayOrderId(orderid);
                    // Shows the install message for 4000 ms, then opens ScapInstallActivity with
                    // the rebuilt payment bundle and the cashier bean and finishes this activity.
                    SdkToastDialog.show(getFragmentManager(),
                            responseBean.getCertInstallMsg(),
                            4000, new TimeEndListener() {
                                @Override
                                public void timeEnd() {
                                    FragmentActivity activity = getActivity();
                                    Intent installIntent = new Intent(activity, ScapInstallActivity.class);
                                    Bundle scapBundle = createScapBundle(responseBean.getUuidStr(),
                                            responseBean.getSignature(), responseBean.getSignTime());
                                    scapBundle.putParcelable("cashierBean",
                                            cashierPrepaResponseInfoBean);
                                    installIntent.putExtras(scapBundle);
                                    activity.startActivity(installIntent);
                                    activity.finish();
                                }
                            });
                    return;
                }

                //可绑定EPP用户时，进入登录支付成功页
                if (responseBean.isCanBindEppUser()) {
                    onNormalResponse();
                    Intent loginSuccessIntent = new Intent(getActivity(), LoginPaySuccessActivity.class);
                    Bundle loginBundle = new Bundle();
                    loginBundle.putLong("payMoney", payMoney);
                    loginBundle.putBoolean("bindSmsSwitch", responseBean.isBindSmsSwitch());
                    loginSuccessIntent.putExtras(loginBundle);
                    startActivity(loginSuccessIntent);
                    getActivity().finish();
                    return;
                }
                // SMS route hands SMSCheckActivity everything needed to finish the payment:
                // cashier bean, channel index, response, amount, password type, installments and
                // simple-pass tag.
                if (responseBean.isNeedSms()) {
                    onNormalResponse();
                    Intent intent = new Intent(getActivity(), SMSCheckActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("chasierBean", cashierPrepaResponseInfoBean);
                    bundle.putInt("checkedModel", checkModule);
                    bundle.putParcelable("paySms", responseBean);
                    bundle.putLong("payMoney", payMoney);
                    bundle.putBoolean("isPayPwd", isPayPwd);
                    bundle.putString("installment", mInstallments);
                    bundle.putString("simplePass", pwdTag);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Uses the response's order id when present, otherwise the original one, and
                    // stores the new id in SNPay.
                    String orderid = cashierPrepaResponseInfoBean.getOrderInfo().getPayOrderId();
                    if (!TextUtils.isEmpty(responseBean.getPayOrderId())) {
                        orderid = responseBean.getPayOrderId();
                        SNPay.getInstance().setPayOrderId(responseBean.getPayOrderId());
                    }
                    SDKUtils.startSdkMonitor("T", finishCost);
                    if (!TextUtils.isEmpty(responseBean.getActivityIdentify())) {
                        // Identifier "2" starts a coupon query; any other non-empty value, or
                        // none, opens the success fragment.
                        if ("2".equals(responseBean.getActivityIdentify())) {
                            CouponQueryManager manager = new CouponQueryManager();
                            pwdBundle = new Bundle();
                            pwdBundle.putString("payOrderId", orderid);
                            pwdBundle.putString("uuid", responseBean.getUuid());
                            pwdBundle.putBoolean("isPayPwd", isPayPwd);
                            pwdBundle.putBoolean("isFirstSimplePwd", cashierPrepaResponseInfoBean.getSecurity().isIsFirstSimplePwd());
                            pwdBundle.putString("totalFee", payMoney + "");
                            // The query uses the first account in the cashier's account list. On a
                            // network error it shows the message and, if the fragment still
                            // exists, continues to the password flow with the same bundle.
                            manager.queryCoupon(currentFragment, cashierPrepaResponseInfoBean.getEppAccountUserInfoList().get(0).getAccountNo(), responseBean.getPayOrderId(), responseBean.getFinalPayAmount(), pwdBundle, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
                                    if (ActivityUtil.isFragmentDestory(getActivity(), currentFragment)) {
                                        return;
                                    }
                                    new PwdFlowNavigator().navigateAfterSuccess(getActivity(), responseBean.getUuid(),
                                            cashierPrepaResponseInfoBean.getSecurity().isIsFirstSimplePwd(), isPayPwd, pwdBundle);
                                }
                            });
                        } else {
                            NewPaySuccessFragment mPaySuccessIntent = new NewPaySuccessFragment();
                            fillBundle(mPaySuccessIntent, orderid, responseBean.getUuid());
                            baseSheetActivity.addFragment(mPaySuccessIntent, NewPaySuccessFragment.class.getSimpleName(), true);
                        }
                    } else { //主动跳转到支付成功页
                        NewPaySuccessFragment mPaySuccessIntent = new NewPaySuccessFragment();
                        fillBundle(mPaySuccessIntent, orderid, responseBean.getUuid());
                        baseSheetActivity.addFragment(mPaySuccessIntent, NewPaySuccessFragment.class.getSimpleName(), true);
                    }
                }
            } else {
                // On failure, keeps the server's order id in the cashier bean so a retry uses it,
                // then reports "F" to the monitor.
                if (responseBean != null && !TextUtils.isEmpty(responseBean.getPayOrderId())) {
                    cashierPrepaResponseInfoBean.getOrderInfo().setPayOrderId(responseBean.getPayOrderId());
                }
                SDKUtils.startSdkMonitor("F", finishCost);
                final String respCode = mData.getResponseCode();
                String errorMsg = mData.getResponseMsg();
                onErrorResponse(respCode, errorMsg);
            }
        }

        /**
         * Builds the success fragment's arguments and keeps them in pwdBundle; uuid comes from the
         * response.
         */
        private void fillBundle(NewPaySuccessFragment mPaySuccessIntent, String orderid, String uuid) {
            pwdBundle = new Bundle();
            pwdBundle.putString("payOrderId", orderid);
            pwdBundle.putString("uuid", uuid);
            pwdBundle.putBoolean("isPayPwd", isPayPwd);
            pwdBundle.putBoolean("isFirstSimplePwd", cashierPrepaResponseInfoBean.getSecurity().isIsFirstSimplePwd());
            pwdBundle.putString("totalFee", payMoney + "");
            mPaySuccessIntent.setArguments(pwdBundle);
        }
    }

    /**
     * willPay接口监听
     */
    public class WillPaymentObserver implements NetDataListener<CashierBean> {

        public WillPaymentObserver() {
        }

        /**
         * Same flow as PaymentObserver for credit will-pay, but it has no certificate or coupon
         * routes.
         */
        @Override
        public void onUpdate(CashierBean mData) {
            if (ActivityUtil.isFragmentDestory(baseSheetActivity, NewPayHandlerFragment.this)) {
                return;
            }
            if (null == mData) {
                onErrorResponse("", ResUtil.getString(R.string.paysdk2_server_wrong));
                return;
            }

            // The response is cast before the code check, so on failure it may be null; the else
            // branch checks for that.
            final WillPaymentResponse responseBean = (WillPaymentResponse) mData.getResponseData();
            if ("0000".equals(mData.getResponseCode())) {
                /*下单成功并且需要短信验证*/
                if (responseBean.isNeedSms()) {
                    onNormalResponse();
                    Intent intent = new Intent(getActivity(), CreditSmsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("willPaymentResponse", responseBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(responseBean.getPayOrderId())) {
                        SNPay.getInstance().setPayOrderId(responseBean.getPayOrderId());
                    }
                    // Unlike PaymentObserver, this success fragment gets no arguments; only
                    // SNPay's order id is updated.
                    baseSheetActivity.addFragment(new NewPaySuccessFragment(), NewPaySuccessFragment.class.getSimpleName(), true);
                }
            } else {
                // A credit payment's order is the one SNPay holds for it.
                if (responseBean != null && !TextUtils.isEmpty(responseBean.getPayOrderId())) {
                    SNPay.getInstance().getWillResponseInfoBean().getOrderInfo().setPayOrderId(responseBean.getPayOrderId());
                }
                // Any code other than "0000" goes to onErrorResponse with the server's code and
                // message.
                final String respCode = mData.getResponseCode();
                String errorMsg = mData.getResponseMsg();
                onErrorResponse(respCode, errorMsg);
            }
        }
    }
}
