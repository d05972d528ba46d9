/*
 * Runs the SMS-verification step of a cashier payment: the user can request an SMS code, and the
 * code is submitted together with channel, promotion, certificate-signature and optional card
 * data. onCreate reads the argument bundle and builds one net helper and two observers. onClick
 * handles three cases: resend SMS (request 1002), submit (request 1003 via sendSmsPay) and a help
 * pop-up. PaymentObserver turns the 1003 result into one outcome: a dialog (original price, pay
 * again, pay-fail-go-pay), the card-info fragment, a no-password channel switch, or a success
 * guide. Retry paths first change the shared fields mCvv2/mExpDate, reqSource or dialogMap, then
 * call sendSmsPay again, so each resubmission carries the user's latest choice.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cfca.mobile.constant.CFCAPublicConstant;

import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.AccountFreezeHelper;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertSignHelper;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SmsCodeValidator;
import com.mivaro.mobile.paysdk.kernel.utils.ErrorHelpUtil;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.DataObserver;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.PayGuideChecker;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.activation.EppBindPhoneFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.OriginaPricePayElement;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.smspay.SmsAndPayResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkChannelNetHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.ContinuePayDialog;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.PaySdkSourcePriceDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkPreferenceUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.common.view.SdkPopWindow;
import com.mivaro.mobile.paysdk.pay.config.SdkConfig;
import com.mivaro.mobile.paysdk.pay.config.SdkSwitchConfig;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayManager;
import com.mivaro.mobile.paysdk.pay.password.fastpay.FastPayGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.fingerprint.FingerPrintGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.flashingpay.FlashingPayActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.PaySuccessActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPaySingCardInfoFragment;
import com.mivaro.mobile.paysdk.pay.sdkllogin_pay.LoginPaySuccessActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields such as smsBean, mCode, payMoney, hidePhone, reqSource, isFaceMode, the face tokens,
 * mSmsObserver and the view references are used here without being declared, so they come from
 * SmsBaseFragment. Every method first calls PatchProxy.proxy; when that reports isSupported, the
 * method returns at once (boolean methods return the proxied result) and its own body is skipped.
 */
public class SdkSMSFragment extends SmsBaseFragment implements View.OnClickListener {

    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class and its inner
     * listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = SdkSMSFragment.class.getSimpleName();

    /**
     * Read from the "simplePass" argument and forwarded as-is in every payment request.
     */
    private String simplePass;
    /**
     * Read from the "installment" argument and passed to the sales-bean builder. It is also
     * compared with each coupon's installment periods in setSalse, so it must be non-null whenever
     * that coupon branch runs.
     */
    private String mInstallments;
    /**
     * Index of the chosen entry in getPayModeStamp(); also passed to the channel-switch helpers so
     * they know which mode was used.
     */
    private int currentCheckedModel;

    /**
     * Holds only the "payFailGoPay" key. With no entry, requests use
     * payMentResponse.isPayFailGoSms(). The continue-pay button stores true, and the
     * original-price button stores false.
     */
    private Map<String, Boolean> dialogMap;
    //公共数据
    private PayChannelInfoBean currentPayChannel;
    /**
     * Parsed from the "chasierBean" argument; supplies the order info, the pay-mode list, the
     * security settings and the fast-pay back-lead info.
     */
    private CashierResponseInfoBean cashierPrepaResponseInfoBean;

    //统计
    private String moduleName;
    /**
     * Set just before each payment request; PaymentObserver subtracts it from the current time to
     * record how long the request took.
     */
    private long startTime = 0l;
    /**
     * Initial response from the "paySms" argument. Its SMS info, order id, signature fields and
     * uuid are used until a resend fills smsBean.
     */
    private PaymentResponse payMentResponse;

    /**
     * One helper sends both the SMS resend request (1002) and the payment request (1003); the
     * observer passed with each call receives the result.
     */
    private SdkNetDataHelperBuilder mPrepareNetDataHelperBuilder;
    private DataObserver<CashierBean> mPaymentObserver;
    private Promotion currentPromotion;

    /**
     * Stays null until the card-info fragment calls back; it is added to the request only when
     * non-empty, and it is kept for later resubmissions.
     */
    private String mCvv2;
    private String mExpDate;
    /**
     * Handler given by the card-info fragment's callback; sendCardInfoInfo posts its result
     * messages here.
     */
    private Handler mHandler;
    /**
     * Starts as the order's payOrderId. It is overwritten by any non-empty order id from smsBean,
     * payMentResponse or a successful payment response, so later requests use the newest id.
     */
    private String payOrderId;

    /**
     * The map is created in the constructor so that it exists before any dialog button or request
     * can read it.
     */
    public SdkSMSFragment() {
        dialogMap = new HashMap<>();
    }

    /**
     * Reads every argument before building the helpers. The pay-mode list is indexed with
     * checkedModel, so that index must be within range.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 58670,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        moduleName = "sdk2.0-支付-短信提交支付";
        mInstallments = getArguments().getString("installment");//分期与否标识
        currentCheckedModel = getArguments().getInt("checkedModel");
        payMentResponse = getArguments().getParcelable("paySms");
        simplePass = getArguments().getString("simplePass");
        cashierPrepaResponseInfoBean = getArguments().getParcelable("chasierBean");
        // The first-send flag is copied only when the response carries SMS info; otherwise the
        // inherited value is kept.
        if (payMentResponse.getSmsInfo() != null) {
            isFirstSendSuccess = payMentResponse.getSmsInfo().isSendSmsStatus();
        }
        payOrderId = cashierPrepaResponseInfoBean.getOrderInfo().getPayOrderId();//订单号
        payMoney = getArguments().getLong("payMoney");
        // The channel chosen by index decides the provider, type and channel codes that every
        // request sends.
        currentPayChannel = cashierPrepaResponseInfoBean.getPayModeStamp().get(currentCheckedModel);
        if (currentPayChannel.getPromotion() != null) {
            currentPromotion = currentPayChannel.getPromotion();
        }
        // An installment channel that has its own installment promotion uses it instead of the
        // general one. Example: an installment type with both promotions set ends with the
        // installment promotion. A non-installment type keeps the general one, which may stay
        // null.
        if (FunctionUtils.isInstallmentPayType(currentPayChannel.getPayTypeCode()) && currentPayChannel.getRxfPromotion() != null) {
            currentPromotion = currentPayChannel.getRxfPromotion();
        }

        // The cast requires the host activity to be a BaseActivity; addFragment, finish and the
        // channel helpers are called on it later.
        mBaseActivity = (BaseActivity) getActivity();
        //确认支付接口
        mPrepareNetDataHelperBuilder = new SdkChannelNetHelper<>();
        mPaymentObserver = new PaymentObserver();
        // Resend results go to this inherited observer, while payment results go to
        // mPaymentObserver.
        mSmsObserver = new SmsObserver();
    }

    /**
     * Listeners are attached only after super.initData and the phone tip have run; all three
     * clicks are routed to onClick.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58671, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        super.initData();
        smsTipInit();
        mBtnGetSmsCode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mProtocolView.setOnClickListener(this);
    }

    /**
     * 短信提示输入
     */
    private void smsTipInit() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58672, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        if (payMentResponse.getSmsInfo() != null && !TextUtils.isEmpty(payMentResponse.getSmsInfo().getHidePhone())) {
            hidePhone = payMentResponse.getSmsInfo().getHidePhone();
        }
        showPhoneTip();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58673, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Resend path. Channel codes and the payFailGoPay flag always come from the initial data.
        // The order id and SMS type come from smsBean once a resend has filled it, and from
        // payMentResponse before that.
        if (id == R.id.epp_getsms_code) {//点击获取短信验证码
            hideNewPaySafeKeyboardPopWindow();
            ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
            Bundle params = new Bundle();
            params.putString("orderType", cashierPrepaResponseInfoBean.getOrderInfo().getOrderType());
            params.putString("providerCode", currentPayChannel.getProviderCode());
            params.putString("payTypeCode", currentPayChannel.getPayTypeCode());
            params.putString("payChannelCode", currentPayChannel.getPayChannelCode());
            params.putString("rcsCode", currentPayChannel.getRcsCode());
            params.putBoolean("payFailGoPay", payMentResponse.isPayFailGoSms());
            String smsType = "";
            String quickPayScene = "";
            if (smsBean != null) {
                if (!TextUtils.isEmpty(smsBean.getPayOrderId())) {
                    payOrderId = smsBean.getPayOrderId();
                }
                // quickPayScene is taken only from smsBean; before the first resend it is sent as
                // an empty string.
                quickPayScene = smsBean.getQuickPayScene();
                smsType = smsBean.getSmsType();
            } else {
                if (!TextUtils.isEmpty(payMentResponse.getPayOrderId())) {
                    payOrderId = payMentResponse.getPayOrderId();
                }
                smsType = payMentResponse.getSmsType();
            }
            params.putString("smsType", smsType);
            params.putString("quickPayScene", quickPayScene);
            params.putString("payOrderId", payOrderId);
            // payMoney is stored in the bundle as a long, as the request helper expects.
            params.putLong("payMoney", (long) payMoney);
            // Quick-pay card fields are sent only when the channel has a quick-pay stamp.
            if (currentPayChannel.getQpayStamp() != null) {
                params.putString("quickAuthId", currentPayChannel.getQpayStamp().getQuikAuthId());
                params.putString("bankName", currentPayChannel.getQpayStamp().getBankName());
                params.putString("quickAuthType", currentPayChannel.getQpayStamp().getQuickAuthType());
            }
            // Promotion and coupon keys are added the same way as in the payment request, so the
            // resend describes the same priced order.
            setSalse(params);
            mPrepareNetDataHelperBuilder.sendNetRequest(params, 1002, mSmsObserver, SmsResponseInfo.class);
        } else if (id == R.id.next) {
            //点击下一步
            hideNewPaySafeKeyboardPopWindow();
            // The code is trimmed and checked twice. A length failure shows one toast, and a
            // format failure shows another; neither sends a request.
            mCode = mEditTextSmsCode.getText().toString().trim();
            //隐藏软键盘
            FunctionUtils.hideSoftInputFromWindow(mBaseActivity);
            if (!SmsCodeValidator.isLengthValid(mCode)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
                return;
            }

            if (SmsCodeValidator.isFormatValid(mCode)) {
                ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_paying_str));
                // When PayKernelApplication.isEpa() is true, sendSmsPay runs on a new background
                // thread; otherwise it runs on the click's own thread.
                if (PayKernelApplication.isEpa()) {

                    new Thread() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58694,
                                    new Class[]{}, Void.TYPE).isSupported) {
                                return;
                            }
                            sendSmsPay();
                        }
                    }.start();
                } else {
                    sendSmsPay();
                }
            } else {
                ToastUtil.showMessage(ResUtil.getString(R.string.paysdk2_sms_error_tip));
            }
        } else if (id == R.id.paysdk2_no_sms_protoy) {
            //点击无法接收短信
            hideNewPaySafeKeyboardPopWindow();
            // Full-width pop-up that explains what to do when no SMS arrives; it does not change
            // any state.
            SdkPopWindow popWindow = new SdkPopWindow(mBaseActivity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popWindow.initCustomPop(SdkConfig.getInstance().popWindowTitle, ResUtil.getString(R.string.paysdk_no_sms_tip));
            popWindow.showPopWindow(rootView);
        }
    }

    /**
     * Builds and sends payment request 1003. Callers are the Next button, the card-info callback,
     * the original-price button, the continue-pay button and sendFacePay. Every call rebuilds the
     * bundle from the current fields, so changes made before a call are included.
     */
    private void sendSmsPay() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58674, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("orderType", cashierPrepaResponseInfoBean.getOrderInfo().getOrderType());
        params.putString("installment", mInstallments);//分期与否标识
        params.putString("uuidStr", payMentResponse.getUuidStr());
        params.putString("signature", payMentResponse.getSignature());
        params.putString("signTime", payMentResponse.getSignTime());
        params.putString("rcsCode", currentPayChannel.getRcsCode());
        params.putString("simplePass", simplePass);
        if (currentPayChannel.getQpayStamp() != null) {
            params.putString("quickAuthId", currentPayChannel.getQpayStamp().getQuikAuthId());
            params.putString("bankName", currentPayChannel.getQpayStamp().getBankName());
            params.putString("quickAuthType", currentPayChannel.getQpayStamp().getQuickAuthType());
        }
        // payChannelIdx is added only when the channel has one.
        if (!TextUtils.isEmpty(currentPayChannel.getPayChannelIdx())) {
            params.putString("payChannelIdx", currentPayChannel.getPayChannelIdx());
        }
        params.putString("providerCode", currentPayChannel.getProviderCode());
        params.putString("payTypeCode", currentPayChannel.getPayTypeCode());
        params.putString("payChannelCode", currentPayChannel.getPayChannelCode());
        String smsType = "";
        String smsSessionId = "";
        String paySerialNum = "";
        // After a resend, the session id and serial number come from smsBean's SMS info, which is
        // read without a null check and so must be present. Before a resend they come from
        // payMentResponse and stay empty when it has no SMS info.
        if (smsBean != null) {
            smsType = smsBean.getSmsType();
            smsSessionId = smsBean.getSmsInfo().getSmsSessionId();
            paySerialNum = smsBean.getSmsInfo().getPaySerialNum();
            if (!TextUtils.isEmpty(smsBean.getPayOrderId())) {
                payOrderId = smsBean.getPayOrderId();
            }
        } else {
            smsType = payMentResponse.getSmsType();
            if (payMentResponse.getSmsInfo() != null) {
                smsSessionId = payMentResponse.getSmsInfo().getSmsSessionId();
                paySerialNum = payMentResponse.getSmsInfo().getPaySerialNum();
            }
            if (!TextUtils.isEmpty(payMentResponse.getPayOrderId())) {
                payOrderId = payMentResponse.getPayOrderId();
            }
        }
        params.putString("payOrderId", payOrderId);
        params.putString("smsType", smsType);
        params.putString("smsSessionId", smsSessionId);
        params.putString("paySerialNum", paySerialNum);
        params.putString("smsCode", mCode);
        params.putLong("payMoney", (long) payMoney);
        //验签
        params.putBoolean("needCert", cashierPrepaResponseInfoBean.getSecurity().isNeedCert());
        if (cashierPrepaResponseInfoBean.getSecurity().isNeedCert()) {
            String[] cerSerialNumberArr = cashierPrepaResponseInfoBean.getSecurity().getCerSeirlNumberList();
            String serialNumber = FunctionUtils.isLocalContainsSn(getActivity(), cerSerialNumberArr);
            if (!serialNumber.equals("")) {
                params.putBoolean("isNeedCert", true);
                params.putString("sn", serialNumber);
                params.putString("signData", CertSignHelper.getInstance().getSignData(payOrderId));
                String mSignValue = CertSignHelper.getInstance().sign(getActivity(), "CERT_PASSWORD_PLACEHOLDER", params.getString("signData", ""),
                        serialNumber, CFCAPublicConstant.HASH_TYPE.HASH_SHA1, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1);
                params.putString("signValue", mSignValue);
            }
        }
        // The value chosen in a dialog takes priority. Example: the first submit has no entry and
        // uses the response flag. After "continue pay" the flag is true. After "original price" it
        // is false.
        Boolean payFailGoPay = dialogMap.get("payFailGoPay");
        params.putBoolean("payFailGoPay", payFailGoPay != null ? payFailGoPay : payMentResponse.isPayFailGoSms());
        if (!TextUtils.isEmpty(mCvv2)) {
            params.putString("cvv2", mCvv2);
        }
        if (!TextUtils.isEmpty(mExpDate)) {
            params.putString("expDate", mExpDate);
        }
        // Timing starts after the bundle is nearly complete, so the recorded time measures only
        // the request round trip.
        setSalse(params);
        startTime = System.currentTimeMillis();
        StatisticsUtil.startRequestTiming(moduleName);
        // cashierType is fixed at "1" for this page.
        params.putString("cashierType", "1");
        // reqSource is sent only when non-empty: the original-price button sets "10", and the
        // continue-pay button clears it again.
        if (!TextUtils.isEmpty(reqSource)) {
            params.putString("reqSource", reqSource);
        }
        // Face tokens are added only in face mode, which is the path taken through sendFacePay.
        if (isFaceMode) {
            params.putString("faceVerifyToken", faceVerifyToken);
            params.putString("faceVerifySerialNo", faceVerifySerialNo);
        }
        mPrepareNetDataHelperBuilder.sendNetRequest(params, 1003, mPaymentObserver, SmsAndPayResponse.class);
        // The click statistic is recorded only for the manual SMS path, not for face-mode
        // resubmissions.
        if (!isFaceMode) {
            StatisticsUtil.recordClick("clickno", ResUtil.getString(R.string.paysdk2_statistics_main_sms_code));
        }
    }

    /**
     * True only when the channel is an installment type and the current promotion has at least one
     * coupon info; a null promotion or an empty list gives false.
     */
    private boolean isRxfMxqSale() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58675,
                new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        boolean result = false;
        if (FunctionUtils.isInstallmentPayType(currentPayChannel.getPayTypeCode()) && null != currentPromotion && null != currentPromotion.getCouponInfos() && currentPromotion.getCouponInfos().size() > 0) {
            result = true;
        }
        return result;
    }

    /**
     * 设置优惠营销参数
     */
    private void setSalse(Bundle params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 58676,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (currentPromotion != null) {
            params.putParcelableArrayList("salesModeStamp",
                    FunctionUtils.getAllSalesBean(currentPromotion.getEppSalesInfoV2(), mInstallments));
        }
        if (currentPromotion != null && currentPromotion.getEppCouponsInfo() != null && currentPromotion.getEppCouponsInfo().getCouponsInfo() != null) {
            params.putParcelableArrayList("selectedCoupons", currentPromotion.getEppCouponsInfo().getCouponsInfo());
        }
        if (currentPromotion != null && currentPromotion.getInterestDiscount() != null) {
            params.putParcelable("paydisCount", currentPromotion.getInterestDiscount());
        }
        if (currentPromotion != null && currentPromotion.getEppCombPayInfo() != null && currentPromotion.getEppCombPayInfo().size() > 0) {
            params.putParcelableArrayList("otherCombPayInfo", currentPromotion.getEppCombPayInfo());
        }
        // The "sdkSwitch" preference counts as on when it has never been stored, because its
        // default is true.
        if (SdkPreferenceUtil.getBoolean(CashierApplication.getInstance(), "sdkSwitch", true) && isRxfMxqSale()) {
            ArrayList<CoupondsSalse> coupondsSalcesNew = new ArrayList<>();
            for (CoupondsSalse coupondsSalcesBean : currentPromotion.getCouponInfos()) {
                if (mInstallments.equals(coupondsSalcesBean.getInstallmentPeriods())) {
                    coupondsSalcesNew.add(coupondsSalcesBean);
                }
            }
            params.putParcelableArrayList("coupondsSalses", coupondsSalcesNew);
        }
    }

    /**
     * If the bind-phone fragment is still in the manager when this view is removed, its title is
     * put back in the header.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58677, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        if (getFragmentManager().findFragmentByTag(EppBindPhoneFragment.TAG) != null) {
            setHeadTitle(getString(R.string.paysdk_title_bind_phone));
        }
    }

    /**
     * Looks up the fragment by the same tag that toCardInfoFragment uses when adding it; the
     * result depends only on whether that tag is found.
     */
    private boolean isCardInfoFragmentShow() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58678,
                new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        QPaySingCardInfoFragment fragment = (QPaySingCardInfoFragment) mBaseActivity.getSupportFragmentManager().findFragmentByTag("QPaySingCardInfoFragment");
        return fragment != null ? true : false;
    }

    /**
     * 需补全信息回传后跳转, 如果已经存在
     */
    private void toCardInfoFragment(SmsAndPayResponse responseData) {
        if (PatchProxy.proxy(new Object[]{responseData}, this, changeQuickRedirect, false, 58679,
                new Class[]{SmsAndPayResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isCardInfoFragmentShow()) {
            sendCardInfoInfo(responseData.getCheckCvv2OrExpDateTips());
        } else {
            hideCurrentDialog();
            QPaySingCardInfoFragment fragment = new QPaySingCardInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("titleName", responseData.getCheckCvv2OrExpDateTips());
            bundle.putBoolean("needCvv2", responseData.isNeedCvv2());
            bundle.putBoolean("needDate", responseData.isNeedExpDate());
            fragment.setArguments(bundle);
            fragment.setGetCardInfoListener(new QPaySingCardInfoFragment.getCardInfoListener() {
                @Override
                public void onCardInfoCallBack(String cvv2, String expDate, Handler handler) {
                    if (PatchProxy.proxy(new Object[]{cvv2, expDate, handler}, this, changeQuickRedirect, false, 58701,
                            new Class[]{String.class, String.class, Handler.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The entered values and the fragment's handler are kept in fields before
                    // resubmitting, so later retries reuse them and results can be reported back.
                    mCvv2 = cvv2;
                    mExpDate = expDate;
                    mHandler = handler;
                    sendSmsPay();
                }

                @Override
                public void onCloseCallBack() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58702,
                            new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Closing the card-info fragment does not exit at once; the user must confirm
                    // in the quit dialog.
                    showQuitSDKDialog();
                }
            });
            mBaseActivity.addFragment(fragment, "QPaySingCardInfoFragment", true);
        }
    }

    /**
     * Dismisses the continue-pay dialog only when it exists and is in its paying state; otherwise
     * nothing happens.
     */
    private void hideCurrentDialog() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58680, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().getPayStatus()) {
            ContinuePayDialog.getInstance().dismissDialog();
        }
    }

    /**
     * "No" only closes the dialog. "Yes" closes it and exits the SDK with ABORT. The button texts
     * are set both as bundle keys and through the CustomDialog setters.
     */
    private void showQuitSDKDialog() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58681, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("content", ResUtil.getString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", ResUtil.getString(R.string.paysdk_no));
        bundle.putString("rightTxt", ResUtil.getString(R.string.paysdk_yes));
        CustomDialog.setLeftBtnTxt(bundle, ResUtil.getString(R.string.paysdk_no));
        CustomDialog.setRightBtnTxt(bundle, ResUtil.getString(R.string.paysdk_yes));
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 58703,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                CustomDialog.dismissDialog();
            }
        });
        CustomDialog.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 58704,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                CustomDialog.dismissDialog();
                SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
            }
        });
        CustomDialog.show(getFragmentManager(), bundle);
    }

    /**
     * An empty or null message tells the card-info fragment to close; any other text is shown as
     * its error and the fragment stays open. It posts to mHandler, so it can be used only after
     * the fragment's callback has supplied a handler.
     */
    public void sendCardInfoInfo(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 58682,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Message message = new Message();
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(msg)) {
            bundle.putBoolean("isFragmentClose", true);
        } else {
            bundle.putString("errorMsg", msg);
            bundle.putBoolean("isFragmentClose", false);
        }
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    /**
     * The face-verification flow reuses the same payment request; in face mode sendSmsPay adds the
     * face tokens.
     */
    @Override
    public void sendFacePay() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58683, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        sendSmsPay();
    }

    /**
     * Non-cancelable dialog that offers to pay the original price. Example: price "12.50" is shown
     * as "¥ 12.50". Paying marks the dialog busy, sets reqSource "10", forces payFailGoPay to
     * false and resubmits. Cancel switches to another channel, using the no-password variant when
     * hasVerifyPwd is set.
     */
    private void showSourcePricePayDialog(OriginaPricePayElement originaPricePayElement) {
        if (PatchProxy.proxy(new Object[]{originaPricePayElement}, this, changeQuickRedirect, false, 58684,
                new Class[]{OriginaPricePayElement.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", originaPricePayElement.getOriginaPriceTips());
        String priceTxt = "\u00A5 " + originaPricePayElement.getOriginaPrice();
        bundle.putString("priceTxt", priceTxt);
        PaySdkSourcePriceDialog.setSourcePayBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 58705,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                PaySdkSourcePriceDialog.getInstance().setPaying();
                reqSource = "10";// 10: 原价支付
                cleanContinuePayRequestData();
                sendSmsPay();
            }
        });
        PaySdkSourcePriceDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 58706,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                PaySdkSourcePriceDialog.getInstance().dismissDialog();
                if (SNPay.getInstance().hasVerifyPwd) {
                    SDKUtils.toNoPwdNewChannel(mBaseActivity, currentCheckedModel,
                            SNPay.getInstance().payModeTips);
                } else {
                    SDKUtils.toPayNewChannel(mBaseActivity, currentCheckedModel);
                }
            }
        });
        bundle.putBoolean("isCancelable", false);
        PaySdkSourcePriceDialog.show(getFragmentManager(), bundle);
    }

    /**
     * Empties reqSource so the next request leaves the key out, because sendSmsPay skips empty
     * values.
     */
    private void cleanSourcePayRequestData() {
        reqSource = "";
    }

    /**
     * Stores false rather than removing the key, so the response's own pay-fail flag cannot turn
     * it back on.
     */
    private void cleanContinuePayRequestData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58685, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        dialogMap.put("payFailGoPay", false);
    }

    /**
     * Closes whichever of the two dialogs is in its paying state, so that the next dialog does not
     * appear on top of it.
     */
    private void cancelCurrentDialog() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58686, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().getPayStatus()) {
            ContinuePayDialog.getInstance().dismissDialog();
        }
        if (PaySdkSourcePriceDialog.getInstance() != null && PaySdkSourcePriceDialog.getInstance().getPayStatus()) {
            PaySdkSourcePriceDialog.getInstance().dismissDialog();
        }
    }

    /**
     * Non-cancelable dialog shown after a failed payment. For type "2" no price is shown and the
     * main button goes to add a card. For any other type the price is shown, and the main button
     * resubmits with payFailGoPay true and reqSource cleared. Other-way switches channel, and
     * cancel exits with ABORT.
     */
    private void showPayFailGoPayDialog(final SmsAndPayResponse responseDate) {
        if (PatchProxy.proxy(new Object[]{responseDate}, this, changeQuickRedirect, false, 58687,
                new Class[]{SmsAndPayResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", responseDate.getPayFailGoPayMsg());
        bundle.putString("bankName", responseDate.getPayFailGoPayButton());
        bundle.putInt("bankNameColor", ResUtil.getColor(R.color.paysdk_text_color_blue));
        bundle.putBoolean("markShow", true);
        bundle.putBoolean("otherWayShow", true);
        if ("2".equals(responseDate.getPayFailGoPayType())) {
            bundle.putBoolean("priceShow", false);
        } else {
            bundle.putBoolean("priceShow", true);
            String priceTxt = "\u00A5 " + responseDate.getPayFailGoPayAmount();
            bundle.putString("priceTxt", priceTxt);
        }
        bundle.putString("payWay", ResUtil.getString(R.string.paysdk_continue_dailig_otherway));
        bundle.putInt("payWayColor", ResUtil.getColor(R.color.paysdk_text_color_blue));
        bundle.putString("cancelTxt", ResUtil.getString(R.string.paysdk_cancel));
        bundle.putInt("cancelTxtColor", ResUtil.getColor(R.color.paysdk_text_color_blue));
        ContinuePayDialog.setRecommendBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 58707,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ("2".equals(responseDate.getPayFailGoPayType())) {
                    // 跳转添加银行卡
                    toAddCard(true, cashierPrepaResponseInfoBean);
                } else {
                    ContinuePayDialog.getInstance().setPaying();
                    dialogMap.put("payFailGoPay", true);
                    cleanSourcePayRequestData();
                    sendSmsPay();
                }
            }
        });
        ContinuePayDialog.setOtherWayBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 58708,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ContinuePayDialog.getInstance().dismissDialog();
                if (SNPay.getInstance().hasVerifyPwd) {
                    SDKUtils.toNoPwdNewChannel(mBaseActivity, currentCheckedModel,
                            SNPay.getInstance().payModeTips);
                } else {
                    SDKUtils.toPayNewChannel(mBaseActivity, currentCheckedModel);
                }
            }
        });
        ContinuePayDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 58709,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ContinuePayDialog.getInstance().dismissDialog();
                SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
            }
        });
        bundle.putBoolean("isCancelable", false);
        ContinuePayDialog.show(getFragmentManager(), bundle);
    }

    /**
     * 跳转到添加银行卡
     */
    private void toAddCard(boolean isAddCard, CashierResponseInfoBean prepaBean) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAddCard ? (byte) 1 : (byte) 0), prepaBean},
                this, changeQuickRedirect, false, 58688,
                new Class[]{boolean.class, CashierResponseInfoBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (isAddCard) {
            ContinuePayDialog.getInstance().dismissDialog();
        }
        Intent intent = new Intent(getActivity(), QPayFirstActivity.class);
        Bundle params = new Bundle();
        params.putParcelable("cashierBean", prepaBean);
        intent.putExtras(params);
        startActivity(intent);
    }

    /**
     * 引导免密
     */
    private void toNoPwdBranch(String tipsText, String payModeTips) {
        if (PatchProxy.proxy(new Object[]{tipsText, payModeTips}, this, changeQuickRedirect, false, 58689,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String content = TextUtils.isEmpty(tipsText) ? ResUtil.getString(R.string.paysdk2_pay_failed_tip) : tipsText;
        Bundle bundle = new Bundle();
        CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_cancel);
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58695,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                CustomDialog.dismissDialog();
                SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
            }
        });
        CustomDialog.setContent(bundle, content);
        CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_select_other_payment);
        CustomDialog.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58696,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                CustomDialog.dismissDialog();
                SDKUtils.toNoPwdNewChannel(mBaseActivity, currentCheckedModel, payModeTips);
                mBaseActivity.finish();
            }
        });
        CustomDialog.show(getFragmentManager(), bundle);
    }

    /**
     * 需要重新输入支付凭证再次发起支付
     */
    private void showPayAgainDialog(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 58690,
                new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        CustomDialog.setLeftBtnTxt(bundle, R.string.paysdk_cancel);
        CustomDialog.setRightBtnTxt(bundle, R.string.paysdk_dialog_payagain_text);
        CustomDialog.setContent(bundle, msg);
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58697,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                CustomDialog.dismissDialog();
                SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
            }
        });

        CustomDialog.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58698,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                CustomDialog.dismissDialog();
                SDKUtils.reCommonPay(getActivity());
            }
        });
        CustomDialog.show(getFragmentManager(), bundle);
    }

    /**
     * 支付成功返回处理
     */
    public void executePaySuccess(SmsAndPayResponse responseData) {
        if (PatchProxy.proxy(new Object[]{responseData}, this, changeQuickRedirect, false, 58691,
                new Class[]{SmsAndPayResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null jot-pay tip is sent as an empty string to the flashing-pay page; the agreement is
        // passed unchanged.
        final String JOTPAY_MESSAGE = responseData.getJotPayTip();
        String JOTPAY_AGREEMENT = responseData.getJotPayAgreement();
        if (PayGuideChecker.getInstance().isNoPwdFreezeLead(responseData.getLeadInfo())) {
            AccountFreezeHelper.getInstance().checkNewAccountFreeze(getActivity(), "", "", false, new AccountFreezeHelper.AccountFreezeListener() {
                @Override
                public void onNewAccountFreezeCallBack(KernelConfig.SDKResult result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 58699,
                            new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                }
            });
        } else if (PayGuideChecker.getInstance().isSingleClickFreezeLead(responseData.getSingleClickPayLeadInfo())) {
            AccountFreezeHelper.getInstance().checkNewAccountFreeze(getActivity(), "", "", false, new AccountFreezeHelper.AccountFreezeListener() {
                @Override
                public void onNewAccountFreezeCallBack(KernelConfig.SDKResult result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 58700,
                            new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                }
            });
        } else if (PayGuideChecker.getInstance().isFastPayUpgradeLead(responseData.getLeadInfo())) {
            FastPayManager.getInstance().showLeadGuide(getActivity(), responseData.getLeadInfo().getLeadType(),
                    responseData.getSingleClickPayLeadInfo());
        } else if (PayGuideChecker.getInstance().isFastPayGuideLead(responseData.getLeadInfo())) {
            Intent intent = new Intent(getActivity(), FastPayGuideActivity.class);
            intent.putExtra("singleClickPayLeadInfo", cashierPrepaResponseInfoBean.getSingleClickPayBackLeadInfo());
            startActivity(intent);
        } else if (PayGuideChecker.getInstance().isFlashingPayLead(responseData.getLeadInfo())) {
            Intent intent = new Intent(getActivity(), FlashingPayActivity.class);
            intent.putExtra("tipMsg", JOTPAY_MESSAGE == null ? "" : JOTPAY_MESSAGE);
            intent.putExtra("jotPayAgreement", JOTPAY_AGREEMENT);
            startActivity(intent);
        } else if (PayGuideChecker.getInstance().isFingerPrintLead(responseData.getLeadInfo())) {
            startActivity(new Intent(getActivity(), FingerPrintGuideActivity.class));
        } else if (PayGuideChecker.getInstance().isPaySuccessPageLead(responseData.getLeadInfo())) {
            // The success page receives the response's order id, uuid and final amount; the amount
            // goes under "totalFee".
            Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("payOrderId", responseData.getPayOrderId());
            bundle.putString("uuid", responseData.getUuid());
            bundle.putString("totalFee", responseData.getFinalPayAmount());
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        } else {
            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
        }
    }

    /**
     * The page statistic is started on resume and ended on pause under the same label, so each
     * visible period is counted once.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58692, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        PageStatisticsUtil.onPageResume(this, ResUtil.getString(R.string.paysdk_static_standard_sms));
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 58693, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        PageStatisticsUtil.onPagePause(this, ResUtil.getString(R.string.paysdk_static_standard_sms));
    }

    /**
     * Handles the payment response in this order: ignore it if the page is gone, stop the loading
     * indicator, then treat a null bean, a network error, code "0000" or any other code.
     */
    private class PaymentObserver implements DataObserver<CashierBean> {

        @Override
        public void onUpdate(CashierBean bean) {
            if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 58710,
                    new Class[]{CashierBean.class},
                    Void.TYPE).isSupported) {
                return;
            }
            if (ActivityStateUtil.isPageDestroyed(getActivity(), SdkSMSFragment.this)) {
                return;
            }
            // Face mode uses the inherited loading animation, and the SMS path uses the shared
            // progress view.
            if (isFaceMode) {
                clearLoadingAnimation();
            } else {
                ProgressView.getInstance().dismissProgress();
            }
            // A null bean resets any paying dialog so its buttons work again and reports a server
            // error to an open card-info fragment. Nothing is recorded.
            if (bean == null) {
                if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().getPayStatus()) {
                    ContinuePayDialog.getInstance().reset();
                }
                if (PaySdkSourcePriceDialog.getInstance() != null && PaySdkSourcePriceDialog.getInstance().getPayStatus()) {
                    PaySdkSourcePriceDialog.getInstance().reset();
                }
                if (isCardInfoFragmentShow()) {
                    sendCardInfoInfo(ResUtil.getString(R.string.paysdk2_server_wrong));
                }

                return;
            }
            // On a network error the UI is reset the same way as for a null bean, and the error
            // class and message are recorded against the validate-and-pay URL built from baseUrl.
            if (bean.getError() != null) {

                if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().getPayStatus()) {
                    ContinuePayDialog.getInstance().reset();
                }
                if (PaySdkSourcePriceDialog.getInstance() != null && PaySdkSourcePriceDialog.getInstance().getPayStatus()) {
                    PaySdkSourcePriceDialog.getInstance().reset();
                }
                if (isCardInfoFragmentShow()) {
                    sendCardInfoInfo(ResUtil.getString(R.string.paysdk2_server_wrong));
                }
                VolleyError volleyError = bean.getError();
                String api = SdkConfig.getInstance().baseUrl + "pays/validateSmsAndPays.do";
                StatisticsUtil.recordRequestError(moduleName, api, volleyError.getClass().getSimpleName(), " $ " + volleyError.getMessage());
            } else {
                // The monitor elapsed time since payment start is computed only when monitoring is
                // enabled; otherwise an empty string is passed.
                long time = System.currentTimeMillis() - startTime;
                StatisticsUtil.recordRequestTime(moduleName, time);
                String startStime = SdkSwitchConfig.getInstance().isMonitorEnabled() ? (System.currentTimeMillis() - SNPay.getInstance().getPaymentStartStime() + "") : "";
                // Any response from the server closes paying dialogs before the result is handled;
                // a later branch may open a new one.
                if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().getPayStatus()) {
                    ContinuePayDialog.getInstance().dismissDialog();
                }
                if (PaySdkSourcePriceDialog.getInstance() != null && PaySdkSourcePriceDialog.getInstance().getPayStatus()) {
                    PaySdkSourcePriceDialog.getInstance().dismissDialog();
                }

                SmsAndPayResponse responseData = (SmsAndPayResponse) bean.getResponseData();
                // Only "0000" counts as a handled response. A non-empty order id is stored both
                // here and in SNPay so that later steps use it.
                if ("0000".equals(bean.getResponseCode())) {
                    if (!TextUtils.isEmpty(responseData.getPayOrderId())) {
                        payOrderId = responseData.getPayOrderId();
                        SNPay.getInstance().setPayOrderId(payOrderId);
                    }
                    //sdk_pay_monitor
                    SDKUtils.startSdkMonitor("T", startStime);

                    // A face status of "0" sends the user to the face-failure page, and none of
                    // the other outcomes are checked.
                    if (responseData.getValidateFaceElement() != null
                            && "0".equals(responseData.getValidateFaceElement().getValidateFaceStatus())) {
                        // 人脸校验失败
                        toFaceVerifyFailedFragment(getActivity(), responseData.getValidateFaceElement(), getArguments());
                    } else {
                        // Outcomes are checked in order: original price, pay again ("1"),
                        // pay-fail-go-pay (type non-empty and not "0"), missing card data,
                        // no-password switch, login-pay lead, and plain success. Only the first
                        // match runs.
                        if (responseData.getOriginaPricePayElement() != null) {
                            cancelCurrentDialog();
                            showSourcePricePayDialog(responseData.getOriginaPricePayElement());
                            // Setting hasVerifyPwd makes the dialog's channel-switch buttons use
                            // the no-password variant with these tips.
                            if (responseData.isSwitchPayModeNoPwd()) {
                                SNPay.getInstance().hasVerifyPwd = true;
                                SNPay.getInstance().payModeTips = responseData.getPayModeTips();
                            }
                        } else if (responseData.getNeedPayAgain() != null
                                && responseData.getNeedPayAgain().equals("1")) {
                            showPayAgainDialog(responseData.getPromotionFailTips());
                        } else if (!TextUtils.isEmpty(responseData.getPayFailGoPayType())
                                && !"0".equals(responseData.getPayFailGoPayType())) {
                            // 支付失败
                            cancelCurrentDialog();
                            showPayFailGoPayDialog(responseData);
                            if (responseData.isSwitchPayModeNoPwd()) {
                                SNPay.getInstance().hasVerifyPwd = true;
                                SNPay.getInstance().payModeTips = responseData.getPayModeTips();
                            }
                        } else if (responseData.isNeedCvv2() || responseData.isNeedExpDate()) {
                            // 需补全信息
                            toCardInfoFragment(responseData);
                        } else {
                            if (responseData.isSwitchPayModeNoPwd()) {
                                // 已导免密，新渠道支付

                                toNoPwdBranch(responseData.getSwitchPayModePrompt(), responseData.getPayModeTips());
                            } else {
                                // 支付成功
                                //是否是登录快捷支付
                                if (PayGuideChecker.getInstance().isLoginPayLead(responseData.getLeadInfo())) {
                                    Intent intent = new Intent(getActivity(), LoginPaySuccessActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("payMoney", (long) payMoney);
                                    bundle.putBoolean("bindSmsSwitch",responseData.isBindSmsSwitch());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    executePaySuccess(responseData);
                                }
                            }
                        }
                    }
                } else {
                    //sdk_pay_monitor
                    SDKUtils.startSdkMonitor("F", startStime);
                    // For other codes, a help link takes priority; without one, the error handler
                    // handles the SMS error, using the current mode index.
                    String errorCode = bean.getResponseCode();
                    String errorMsg = bean.getResponseMsg();
                    if (!TextUtils.isEmpty(bean.getErrorHelpLink())) {
                        ErrorHelpUtil.showErrorHelp(getActivity(), errorMsg, bean.getErrorHelpLink());
                    } else {
                        CashierPayErrorHandler cashierPayErrorHandler = new CashierPayErrorHandler(SdkSMSFragment.this, mBaseActivity);
                        cashierPayErrorHandler.setCurrentCheckModel(currentCheckedModel);
                        cashierPayErrorHandler.handleSmsError(errorCode, errorMsg);
                    }
                }
            }
        }
    }
}
