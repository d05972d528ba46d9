/*
 * Runs an order payment through one of several payment SDKs and reports the outcome to one
 * TransPayService.OnPayResultListener. excutePay picks a path from the pay info's PayFrom and
 * PayType. Each path first runs a Cart3PayNormalCheckTask or Cart3PayServiceCheckTask with the
 * stored pay params, then hands the returned SDK string or WxPayBean to SNPay, the Alipay PayTask,
 * the CMB API or the WeChat API. SDK outcomes come back through the CashierInterface mPayListener2
 * or through three Handlers, which turn result codes into onPaySuccess, onPayFail or onPayCancel.
 * Every callback gets the shared mBundle, and each one is skipped while no listener is set, so
 * setmOnPayResultListener must be called before excutePay.
 */
package moblie.msd.transcart.cartpay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cmbapi.CMBApi;
import cmbapi.CMBRequest;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.SuningCBaseActivity;
import com.mivaro.mobile.common.e.DeviceFingerprint;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.service.IPageRouter;
import com.mivaro.mobile.msd.service.trans.TransPayService;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.share.util.ShareUtil;
import com.mivaro.service.ebuy.service.base.SuningEvent;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

import moblie.msd.transcart.cart3.model.bean.CartPayApplication;
import moblie.msd.transcart.cartpay.contact.SuningNormalContact;
import moblie.msd.transcart.cartpay.model.PayCheckDataModel;
import moblie.msd.transcart.cartpay.model.PayCheckModel;
import com.mivaro.mobile.msd.transaction.paytool.model.PayResult;
import moblie.msd.transcart.cartpay.model.QueryUrlRespDto;
import moblie.msd.transcart.cartpay.model.WxPayBean;
import moblie.msd.transcart.cartpay.paytask.Cart3PayNormalCheckTask;
import moblie.msd.transcart.cartpay.paytask.Cart3PayServiceCheckTask;
import moblie.msd.transcart.newcart3.constants.NewCart3Constants;
import moblie.msd.transcart.newcart3.ui.NewConfirmToPayActivity;
import moblie.msd.transcart.newcart3.utils.Cart3StatUtils;
import moblie.msd.transcart.newcart3.utils.NewCart3Utils;

/**
 *
 * 交多个第三方sdk付款的杂物管理类
 *
 *
 */
public class SuningPayAssistant {

    /**
     * Host screen, used for string resources and the market dialog, and passed to the SNPay,
     * Alipay and CMB calls.
     */
    private Activity mActivity;
    /**
     * Source of the order ids, the pay params sent to the check task, and the PayFrom/PayType pair
     * that excutePay dispatches on; the constructor reads its fields directly, so it must not be
     * null.
     */
    private SuningPayInfo mSuningPayInfo;
    /**
     * One bundle shared by every listener callback; it starts with orderId and omsOrderId, and a
     * check result can add jump_flag and pay_check_model to it.
     */
    private Bundle mBundle;
    private TransPayService.OnPayResultListener mOnPayResultListener;
    /**
     * Copied from the latest normal-path check result and also stored in mBundle under jump_flag.
     */
    private String mJumpToOurInterfaceFlag;
    /**
     * Set only by the CMB check when it goes to the market dialog, so that the dialog's continue
     * button can pass the same URLs to turnToZSSDKPay.
     */
    private String mZSJumpUrl;
    private String mZSH5Url;


    /**
     * Receives the result of every SNPay call made through turnToYfbSDKPay2, whether it starts
     * from the normal path, the service path or the market dialog.
     */
    private CashierInterface mPayListener2 = new CashierInterface() {


        @Override
        public void onCashierUpdate(SNPay.SDKResult result, Map<String, Object> info) {

            // Maps each SDKResult to one listener call: ABORT cancels, ERROR and FAILURE fail with
            // the generic text, NEEDLOGON fails with code 5015, SUCCESS succeeds, and any other
            // value fails with empty strings.
            switch (result) {
                case ABORT:
                    if (null != mOnPayResultListener) {
                        mOnPayResultListener.onPayCancel("", "", mBundle);
                    }
                    break;
                case ERROR:
                case FAILURE:
                    if (null != mOnPayResultListener) {
                        mOnPayResultListener.onPayFail("", mActivity.getString(R.string.spc_pay_order_fail), mBundle);
                    }
                    break;
                case NEEDLOGON:
                    if (null != mOnPayResultListener) {
                        mOnPayResultListener.onPayFail("5015", mActivity.getString(R.string.spc_need_logo), mBundle);
                    }
                    break;
                case SUCCESS:
                    if (null != mOnPayResultListener) {
                        // On success the SuningEvent 1024 is posted first and onPaySuccess is
                        // called after it. The card, WeChat and CMB success paths all do the same.
                        EventBusProvider.postEvent(new SuningEvent(1024));
                        mOnPayResultListener.onPaySuccess("", "", mBundle);
                    }
                    break;
                default:
                    if (null != mOnPayResultListener) {
                        mOnPayResultListener.onPayFail("", "", mBundle);
                    }
            }
        }
    };

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates this object. The Alipay worker thread posts its result here, and the listener is
     * then called on that looper rather than on the worker thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only turnToAliSDKPay sends what 1, and it puts the Map returned by payV2
                    // into msg.obj, so the cast matches what is sent.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 是否代表支付成功
                    if (TextUtils.equals(resultStatus, SuningNormalContact.ALI_PAY_RETUEN[0])) {
                        if (null != mOnPayResultListener) {
                            EventBusProvider.postEvent(new SuningEvent(1024));
                            mOnPayResultListener.onPaySuccess("", "", mBundle);
                        }

                    } else {
                        // The tip starts as the generic failure text. A status matching index 1,
                        // 2, 3, 5 or 6 replaces it with a more specific message.
                        String tip = mActivity.getString(R.string.spc_pay_order_fail);
                        // 上报UOM
                        try {
                            // The stats report sits inside an empty catch, so a failure while
                            // reporting cannot stop the listener call that follows.
                            Cart3StatUtils.aliPayUom(resultStatus, resultInfo, "https://mclient.alipay.com");
                        } catch (Exception e) {
                        }

                        // 非成功状态则代表可能支付失败
                        // 支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, SuningNormalContact.ALI_PAY_RETUEN[1])) {
                            tip = mActivity.getString(R.string.spc_ali_pay_dealing);
                        }
                        // 支付结果存疑
                        else if (TextUtils.equals(resultStatus, SuningNormalContact.ALI_PAY_RETUEN[2])) {
                            tip = mActivity.getString(R.string.spc_ali_pay_doubt);
                        }
                        // 网络连接出错
                        else if (TextUtils.equals(resultStatus, SuningNormalContact.ALI_PAY_RETUEN[3])) {
                            tip = mActivity.getString(R.string.spc_ali_pay_net_error);
                        }
                        // 重复请求
                        else if (TextUtils.equals(resultStatus, SuningNormalContact.ALI_PAY_RETUEN[5])) {
                            tip = mActivity.getString(R.string.spc_ali_pay_repeat);
                        }
                        // 用户订单支付失败
                        else if (TextUtils.equals(resultStatus, SuningNormalContact.ALI_PAY_RETUEN[6])) {
                            tip = mActivity.getString(R.string.spc_ali_pay_order_fail);
                        }
                        // 用户中途取消
                        if (TextUtils.equals(resultStatus, SuningNormalContact.ALI_PAY_RETUEN[4])) {
                            if (null != mOnPayResultListener) {
                                mOnPayResultListener.onPayCancel("", "", mBundle);
                            }
                        }
                        // 用户其他未知错误
                        else {
                            if (null != mOnPayResultListener) {
                                mOnPayResultListener.onPayFail("", tip, mBundle);
                            }

                        }
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Registered as the auth handler in turnToWxSDKPay, so codes sent to that handler arrive here
     * as msg.what.
     */
    private Handler mWxHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            String msgContent = "";
            try {
                // Only non-zero codes are reported to stats, and any error while reporting is
                // swallowed.
                if (0 != msg.what) {
                    Cart3StatUtils.weixinUom(msg.what + "", "", "https://weixinpay.com");
                }
            } catch (Exception e) {
            }
            // 0 succeeds, -2 fails with the cancel text, and -1 and -3 to -6 fail with the failure
            // text. Any other code matches no case, so no callback is made.
            switch (msg.what) {
                case 0:
                    if (null != mOnPayResultListener) {
                        EventBusProvider.postEvent(new SuningEvent(1024));
                        mOnPayResultListener.onPaySuccess("", "", mBundle);
                    }
                    break;
                case -2:
                    msgContent = mActivity.getString(R.string.spc_vip_pay_cancel);
                    if (null != mOnPayResultListener) {
                        mOnPayResultListener.onPayFail("", msgContent, mBundle);
                    }
                    break;
                case -1:
                case -6:
                case -5:
                case -4:
                case -3:
                    msgContent = mActivity.getString(R.string.spc_vip_pay_failed);
                    if (null != mOnPayResultListener) {
                        mOnPayResultListener.onPayFail("", msgContent, mBundle);
                    }
                    break;
            }
        }
    };

    /**
     * Registered as the auth handler in turnToZSSDKPay just before the CMB request is sent.
     */
    private Handler mCMBHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            String msgContent = "";
            try {
                if (0 != msg.what) {
                    Cart3StatUtils.cmbUom(msg.what + "", "", "https://netpay.cmbchina.com");
                }
            } catch (Exception e) {
            }
            // 0 succeeds and 8 fails with the cancel text. Every other code, including negatives,
            // fails with the failure text, so each message gets exactly one callback when a
            // listener is set.
            switch (msg.what) {
                case 0:
                    if (null != mOnPayResultListener) {
                        EventBusProvider.postEvent(new SuningEvent(1024));
                        mOnPayResultListener.onPaySuccess("", "", mBundle);
                    }
                    break;
                case 8:
                    msgContent = mActivity.getString(R.string.spc_vip_pay_cancel);
                    if (null != mOnPayResultListener) {
                        mOnPayResultListener.onPayFail("", msgContent, mBundle);
                    }
                    break;
                default:
                    msgContent = mActivity.getString(R.string.spc_vip_pay_failed);
                    if (null != mOnPayResultListener) {
                        mOnPayResultListener.onPayFail("", msgContent, mBundle);
                    }
                    break;
            }
        }
    };


    /**
     * The bundle is filled from info right away, so orderId and omsOrderId are present in every
     * callback, even one made before any check has run.
     */
    public SuningPayAssistant(Activity activity, SuningPayInfo info) {
        this.mActivity = activity;
        this.mSuningPayInfo = info;

        mBundle = getBundle();
        mBundle.putString("orderId", this.mSuningPayInfo.mOrderId);
        mBundle.putString("omsOrderId", this.mSuningPayInfo.mOmsOderId);
    }

    /**
     * Builds the route argument by appending "_0" to the OMS order id, so "8001" becomes "8001_0".
     * It posts the 1024 event, then routes page "cart3" with 220001 through the IPageRouter found
     * at "/app/pageRouter".
     */
    private void displayPaySuccessTurnDialog() {
        EventBusProvider.postEvent(new SuningEvent(1024));
        StringBuffer cb = new StringBuffer();
        cb.append(this.mSuningPayInfo.mOmsOderId).append(
                "_0");
        ((IPageRouter) ARouter.getInstance().build("/app/pageRouter").navigation()).routePage(
                "cart3",
                220001,
                cb.toString(), "", "");

    }

    /**
     * Every callback in this class checks this field for null first, so results that arrive before
     * it is set are dropped.
     */
    public void setmOnPayResultListener(TransPayService.OnPayResultListener mOnPayResultListener) {
        this.mOnPayResultListener = mOnPayResultListener;
    }

    /**
     * Returns an empty bundle when mSuningPayInfo is still null.
     */
    private Bundle getBundle() {
        Bundle bundle = new Bundle();
        if (null != mSuningPayInfo) {
            bundle.putString("orderId", mSuningPayInfo.mOrderId);
            bundle.putString("omsOrderId", mSuningPayInfo.mOmsOderId);
        }
        return bundle;
    }

    /**
     * Uses the PayFrom and PayType stored in the pay info; nothing is validated before dispatch.
     */
    public void excutePay() {
        excutePay(mSuningPayInfo.mPayFrom, mSuningPayInfo.mPayType);
    }

    /**
     * 付款流程调用
     */
    private void excutePay(SuningPayInfo.PayFrom mPayFrom, SuningPayInfo.PayType mPayType) {
        // NORMAL accepts four pay types. SERVICE accepts three and has no EPAY_ZS_SDK case. Any
        // unmatched pair falls to a default that does nothing, so no request is sent and no
        // callback fires.
        switch (mPayFrom) {
            case NORMAL:
                switch (mPayType) {
                    case EPAY_SDK:
                        sendEpaySDKPayRequest();
                        break;
                    case EPAY_ZS_SDK:
                        sendZSSDKPayRequest();
                        break;
                    case EPAY_ALI_SDK:
                        sendAliSDKPayRequest();
                        break;
                    case EPAY_WX_SDK:
                        sendWxSDKPayRequest();
                        break;
                    default:
                        break;
                }
                break;
            case SERVICE:
                switch (mPayType) {
                    case EPAY_SDK:
                        sendServiceEpaySDKPayRequest();
                        break;
                    case EPAY_ALI_SDK:
                        sendServiceAliSDKPayRequest();
                        break;
                    case EPAY_WX_SDK:
                        sendServiceWxSDKPayRequest();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 招商银行支付
     */
    private void sendZSSDKPayRequest() {
        sendZSSDKPayRequestByStore();
    }

    /**
     * 招商银行支付Store
     */
    private void sendZSSDKPayRequestByStore() {
        // Each normal-path request follows the same pattern. Run the check task with the stored
        // params, and either fail with the returned model, fail with its message, or turn the
        // result into an SDK call.
        Cart3PayNormalCheckTask task = new Cart3PayNormalCheckTask();

        task.setParams(mSuningPayInfo.mPayParams);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {

            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // If the task, the result or its data is null, the method returns without calling
                // the listener.
                if (null != task && null != result && null != result.getData()) {
                    PayCheckModel model = (PayCheckModel) result.getData();


                    // Checked first: a code other than "0" with a non-empty action list fails with
                    // the whole model stored as pay_check_model and empty texts. For example, code
                    // "1" with one action takes this branch. Code "0", or an empty action list,
                    // moves on to the success test.
                    if (null != model && !"0".equals(model.getResultCode())
                            && null != model.getActionList()
                            && model.getActionList().size() > 0) {
                        if (null != mOnPayResultListener) {
                            mBundle.putSerializable("pay_check_model", model);
                            mOnPayResultListener.onPayFail("", "", mBundle);
                        }
                    } else if (result.isSuccess() && null != model
                            && null != model.getResultData()) {
                        String mRequestData = model.getResultData().getSdkString();

                        String mCMBJumpUrl = "";
                        String mH5Url = "";

                        // Both URLs stay empty strings when the result has no queryUrl.
                        QueryUrlRespDto queryUrl = model.getResultData().getQueryUrl();
                        if (null != queryUrl) {
                            mCMBJumpUrl = queryUrl.getSdkUrl();
                            mH5Url = queryUrl.getH5Url();
                        }

                        PayCheckDataModel payCheckDataModel = model.getResultData();
                        mJumpToOurInterfaceFlag = payCheckDataModel.getJumpToOurInterfaceFlag();
                        if (mBundle != null) {
                            mBundle.putString("jump_flag", mJumpToOurInterfaceFlag);
                        }

                        // A null SDK string becomes "" before use.
                        if (mRequestData == null) {
                            mRequestData = "";
                        }
                        // When the end flag equals ACTION_END_FLAG[1] and there is end content,
                        // the dialog is shown instead of paying. The URLs are saved to fields
                        // first, because the dialog's continue button reads them from there.
                        if (NewCart3Constants.ACTION_END_FLAG[1].equals(payCheckDataModel.getActionEndFlag()) &&
                                !TextUtils.isEmpty(payCheckDataModel.getActionEndContent())) {
                            mZSJumpUrl = mCMBJumpUrl;
                            mZSH5Url = mH5Url;
                            showMarketDialog(payCheckDataModel.getActionEndContent(), SuningPayInfo.PayType.EPAY_ZS_SDK, mRequestData, null);
                            return;
                        }
                        // The normal CMB route, taken when no dialog is needed.
                        turnToZSSDKPay(mRequestData, mActivity, mCMBJumpUrl, mH5Url);
                    } else {
                        String errorMessage = model.getResultMsg();
                        if (null != mOnPayResultListener) {
                            mOnPayResultListener.onPayFail("", errorMessage, mBundle);
                        }
                    }
                }
            }
        });
        // The result arrives later in onResult; this method returns at once.
        task.execute();
    }

    /**
     * 易付宝支付
     */
    private void sendEpaySDKPayRequest() {
        sendEpaySDKPayRequestByStore();
    }

    /**
     * 易付宝支付Store
     */
    private void sendEpaySDKPayRequestByStore() {
        Cart3PayNormalCheckTask task = new Cart3PayNormalCheckTask();

        task.setParams(mSuningPayInfo.mPayParams);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {

            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (null != task && null != result && null != result.getData()) {
                    PayCheckModel model = (PayCheckModel) result.getData();


                    if (null != model && !"0".equals(model.getResultCode())
                            && null != model.getActionList()
                            && model.getActionList().size() > 0) {
                        if (null != mOnPayResultListener) {
                            mBundle.putSerializable("pay_check_model", model);
                            mOnPayResultListener.onPayFail("", "", mBundle);
                        }
                    } else if (result.isSuccess() && null != model
                            && null != model.getResultData()) {
                        String mRequestData = model.getResultData().getSdkString();

                        PayCheckDataModel payCheckDataModel = model.getResultData();
                        mJumpToOurInterfaceFlag = payCheckDataModel.getJumpToOurInterfaceFlag();
                        if (mBundle != null) {
                            mBundle.putString("jump_flag", mJumpToOurInterfaceFlag);
                        }

                        if (mRequestData == null) {
                            mRequestData = "";
                        }
                        // Same dialog rule as the CMB path. The SDK string is carried in the
                        // dialog closure for a later payment.
                        if (NewCart3Constants.ACTION_END_FLAG[1].equals(payCheckDataModel.getActionEndFlag()) &&
                                !TextUtils.isEmpty(payCheckDataModel.getActionEndContent())) {
                            showMarketDialog(payCheckDataModel.getActionEndContent(), SuningPayInfo.PayType.EPAY_SDK, mRequestData, null);
                            return;
                        }
                        // The SDK string is wrapped with "2.0" in a pair, and the pair's name is
                        // what goes to SNPay as order info.
                        BasicNameValuePair pair = new BasicNameValuePair(mRequestData, "2.0");
                        turnToYfbSDKPay2(pair.getName(), false, mPayListener2, mActivity);
                    } else {
                        String errorMessage = model.getResultMsg();
                        if (null != mOnPayResultListener) {
                            mOnPayResultListener.onPayFail("", errorMessage, mBundle);
                        }
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * 调用易付宝sdk
     *
     * @param orderInfo
     * @param isTwoPairs 是否两个参数
     */
    private void turnToYfbSDKPay2(String orderInfo, boolean isTwoPairs, CashierInterface listener, Activity instance) {

        // The device fingerprint token and the location info are set before the pay call, so they
        // are in place when SNPay starts.
        PayKernelApplication.setDfpToken(DeviceFingerprint.getInstance().getToken());
        NewCart3Utils.setLocInfoForPay();

        // The listener goes on the SNPay singleton, so each call here replaces the listener from
        // any earlier call.
        SNPay.getInstance().setCashierInterface(listener);

        Bundle body = new Bundle();

        // Every backslash is removed from the order info before it is sent; for example {\"k\":1}
        // becomes {"k":1}.
        body.putString("orderInfo", orderInfo.replaceAll("\\\\", ""));
        body.putString("appId", "120000");

        // Adds an empty order_two_pairs key only when the flag is true; each call in this class
        // passes false.
        if (isTwoPairs) {
            body.putString("order_two_pairs", "");
        }

        SNPay.getInstance().pay(body, instance);
    }

    /**
     * 调用招商银行sdk
     *
     * @param orderInfo
     */
    public void turnToZSSDKPay(String orderInfo, final Activity activity, String cMBJumpUrlPre, String h5UrlPre) {
        final String mRequestData = orderInfo;

        final String mCMBJumpUrl = cMBJumpUrlPre;
        final String mH5Url = h5UrlPre;

        // The CMB request is built and sent on a new thread, so this method returns before
        // sending.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                final CMBApi cmbApi;
                // The CMB API is taken only from a NewConfirmToPayActivity. Any other activity, or
                // a null API, ends the thread without a request or a listener call.
                if (activity instanceof NewConfirmToPayActivity) {
                    cmbApi = ((NewConfirmToPayActivity) activity).getCmbApi();
                    if (null == cmbApi) {
                        return;
                    }
                } else {
                    return;
                }
                // The handler is registered before sendReq, so it is in place before the request
                // goes out.
                CartPayApplication.getInstance().setAuthHandler(mCMBHandler);
                CMBRequest request = getCMBRequestByInput(mRequestData, mCMBJumpUrl, mH5Url);
                // An exception from sendReq is only printed, and the listener is not told.
                try {
                    cmbApi.sendReq(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the SDK string and both URLs into a CMBRequest whose method is "pay".
     */
    private CMBRequest getCMBRequestByInput(String mRequestData, String mCMBJumpUrl, String mH5Url) {
        CMBRequest request = new CMBRequest();
        request.mRequestData = mRequestData;
        request.mCMBJumpUrl = mCMBJumpUrl;
        request.mH5Url = mH5Url;
        request.mMethod = "pay";
        return request;
    }

    /**
     * 支付宝调用支付宝sdk
     */
    private void sendAliSDKPayRequest() {
        sendAliSDKPayRequestByStore();
    }

    /**
     * 支付宝调用支付宝sdk
     */
    private void sendAliSDKPayRequestByStore() {
        Cart3PayNormalCheckTask task = new Cart3PayNormalCheckTask();

        task.setParams(mSuningPayInfo.mPayParams);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {

            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (null != task && null != result && null != result.getData()) {
                    PayCheckModel model = (PayCheckModel) result.getData();

                    if (null != model && !"0".equals(model.getResultCode())
                            && null != model.getActionList()
                            && model.getActionList().size() > 0) {
                        if (null != mOnPayResultListener) {
                            mBundle.putSerializable("pay_check_model", model);
                            mOnPayResultListener.onPayFail("", "", mBundle);
                        }
                    } else if (result.isSuccess() && null != model
                            && null != model.getResultData()) {
                        String mRequestData = model.getResultData().getSdkString();

                        PayCheckDataModel payCheckDataModel = model.getResultData();
                        mJumpToOurInterfaceFlag = payCheckDataModel.getJumpToOurInterfaceFlag();
                        if (mBundle != null) {
                            mBundle.putString("jump_flag", mJumpToOurInterfaceFlag);
                        }

                        if (mRequestData == null) {
                            mRequestData = "";
                        }
                        if (NewCart3Constants.ACTION_END_FLAG[1].equals(payCheckDataModel.getActionEndFlag()) &&
                                !TextUtils.isEmpty(payCheckDataModel.getActionEndContent())) {
                            showMarketDialog(payCheckDataModel.getActionEndContent(), SuningPayInfo.PayType.EPAY_ALI_SDK, mRequestData, null);
                            return;
                        }
                        turnToAliSDKPay(mRequestData, mActivity);
                    } else {
                        String errorMessage = model.getResultMsg();
                        if (null != mOnPayResultListener) {
                            mOnPayResultListener.onPayFail("", errorMessage, mBundle);
                        }
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * 支付宝调用支付宝sdk
     *
     * @param orderInfo
     */
    public void turnToAliSDKPay(String orderInfo, final Activity activity) {
        final String payInfo = orderInfo;
        // payV2 runs on a worker thread. Its result map goes to mHandler as what 1, and the
        // outcome callbacks are made from there.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);

                // what 1 is the only case mHandler acts on.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信调用微信sdk
     */
    private void sendWxSDKPayRequest() {
        // Checks for a missing API, WeChat not installed, or a supported API level below
        // PAY_SUPPORTED_SDK_INT before the check request is sent.
        IWXAPI wxapi = ShareUtil.getWXapi(SuningApplication.getInstance().getApplicationContext());
        if (null == wxapi || !wxapi.isWXAppInstalled() || wxapi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            if (null != mOnPayResultListener) {
                mOnPayResultListener.onPayFail(
                        "",
                        mActivity.getString(R.string.spc_wx_not_install), mBundle);
                return;
            }
        }

        // Reached when WeChat passes the check, and also when it fails but no listener is set.
        sendWxSDKPayRequestByStore();
    }

    /**
     * 微信调用微信sdk
     */
    private void sendWxSDKPayRequestByStore() {
        Cart3PayNormalCheckTask task = new Cart3PayNormalCheckTask();

        task.setParams(mSuningPayInfo.mPayParams);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {

            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (null != task && null != result && null != result.getData()) {
                    PayCheckModel model = (PayCheckModel) result.getData();


                    if (null != model && !"0".equals(model.getResultCode())
                            && null != model.getActionList()
                            && model.getActionList().size() > 0) {
                        if (null != mOnPayResultListener) {
                            mBundle.putSerializable("pay_check_model", model);
                            mOnPayResultListener.onPayFail("", "", mBundle);
                        }
                    } else if (result.isSuccess() && null != model
                            && null != model.getResultData()) {
                        String mRequestData = model.getResultData().getSdkString();

                        PayCheckDataModel payCheckDataModel = model.getResultData();
                        mJumpToOurInterfaceFlag = payCheckDataModel.getJumpToOurInterfaceFlag();
                        if (mBundle != null) {
                            mBundle.putString("jump_flag", mJumpToOurInterfaceFlag);
                        }

                        // The WeChat parameters are required. Without them the method fails with
                        // the not-installed text. This happens before the dialog check, so the
                        // dialog is never shown without a bean.
                        WxPayBean bean = model.getResultData().getWechatQueryContent();
                        if (null == bean) {
                            if (null != mOnPayResultListener) {
                                mOnPayResultListener.onPayFail("", mActivity.getString(R.string.spc_wx_not_install), mBundle);
                            }
                            return;
                        }

                        if (NewCart3Constants.ACTION_END_FLAG[1].equals(payCheckDataModel.getActionEndFlag()) &&
                                !TextUtils.isEmpty(payCheckDataModel.getActionEndContent())) {
                            // The bean is passed into the dialog, and the continue button pays
                            // with it.
                            showMarketDialog(payCheckDataModel.getActionEndContent(), SuningPayInfo.PayType.EPAY_WX_SDK, mRequestData, bean);
                            return;
                        }
                        turnToWxSDKPay(bean);
                    } else {
                        String errorMessage = model.getResultMsg();
                        if (null != mOnPayResultListener) {
                            mOnPayResultListener.onPayFail("", errorMessage, mBundle);
                        }
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * 微信调用微信sdk
     *
     * @param wxBean
     */
    public void turnToWxSDKPay(final WxPayBean wxBean) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The handler is registered on the worker thread before the install check, so it
                // is set even when the check then stops the payment.
                CartPayApplication.getInstance().setAuthHandler(mWxHandler);
                IWXAPI wxapi = ShareUtil.getWXapi(SuningApplication.getInstance().getApplicationContext());
                // The install check is repeated here because the dialog can also call this method.
                // If WeChat is missing, the thread returns without a listener call.
                if (null == wxapi || !wxapi.isWXAppInstalled() || wxapi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                    return;
                }
                PayReq request = new PayReq();
                request.appId = wxBean.getAppId();
                request.partnerId = wxBean.getPartnerId();
                request.prepayId = wxBean.getPrepayId();
                // An empty or null package value falls back to "Sign=WXPay"; "" gives
                // "Sign=WXPay", while "X" stays "X".
                request.packageValue = TextUtils.isEmpty(wxBean.getPackageValue()) ? "Sign=WXPay" : wxBean.getPackageValue();
                request.nonceStr = wxBean.getNonceStr();
                request.timeStamp = wxBean.getTimeStamp();
                request.sign = wxBean.getPaySign();
                wxapi.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 易付宝支付Service
     */
    private void sendServiceEpaySDKPayRequest() {
        sendServiceEpaySDKPayRequestByStore();
    }

    /**
     * 易付宝支付Service
     */
    private void sendServiceEpaySDKPayRequestByStore() {
        // The service path uses Cart3PayServiceCheckTask. It has no action-list branch and sets no
        // jump_flag, and it never shows the market dialog.
        Cart3PayServiceCheckTask task = new Cart3PayServiceCheckTask();

        task.setParams(mSuningPayInfo.mPayParams);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {

            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (null != task && null != result && null != result.getData()) {
                    PayCheckModel model = (PayCheckModel) result.getData();

                    // With success and result data it pays at once. Any other case reads the
                    // model's result message for the failure callback.
                    if (result.isSuccess() && null != model
                            && null != model.getResultData()) {
                        String mRequestData = model.getResultData().getSdkString();

                        if (mRequestData == null) {
                            mRequestData = "";
                        }

                        BasicNameValuePair pair = new BasicNameValuePair(mRequestData, "2.0");
                        turnToYfbSDKPay2(pair.getName(), false, mPayListener2, mActivity);
                    } else {
                        String errorMessage = model.getResultMsg();
                        if (null != mOnPayResultListener) {
                            mOnPayResultListener.onPayFail("", errorMessage, mBundle);
                        }
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * 支付宝调用支付宝sdk
     */
    private void sendServiceAliSDKPayRequest() {
        sendServiceAliSDKPayRequestByStore();
    }

    /**
     * 支付宝调用支付宝sdk
     */
    private void sendServiceAliSDKPayRequestByStore() {
        // Same service pattern as the card path, but the SDK string goes to the Alipay worker
        // thread.
        Cart3PayServiceCheckTask task = new Cart3PayServiceCheckTask();

        task.setParams(mSuningPayInfo.mPayParams);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {

            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (null != task && null != result && null != result.getData()) {
                    PayCheckModel model = (PayCheckModel) result.getData();

                    if (result.isSuccess() && null != model
                            && null != model.getResultData()) {
                        String mRequestData = model.getResultData().getSdkString();

                        if (mRequestData == null) {
                            mRequestData = "";
                        }
                        turnToAliSDKPay(mRequestData, mActivity);
                    } else {
                        String errorMessage = model.getResultMsg();
                        if (null != mOnPayResultListener) {
                            mOnPayResultListener.onPayFail("", errorMessage, mBundle);
                        }
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * 微信调用微信sdk
     */
    private void sendServiceWxSDKPayRequest() {
        // Same install and API-level check as the normal WeChat path, run before the service check
        // request.
        IWXAPI wxapi = ShareUtil.getWXapi(SuningApplication.getInstance().getApplicationContext());
        if (null == wxapi || !wxapi.isWXAppInstalled() || wxapi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            if (null != mOnPayResultListener) {
                mOnPayResultListener.onPayFail(
                        "",
                        mActivity.getString(R.string.spc_wx_not_install), mBundle);
                return;
            }
        }

        sendServiceWxSDKPayRequestByStore();
    }

    /**
     * 微信调用微信sdk
     */
    private void sendServiceWxSDKPayRequestByStore() {
        Cart3PayServiceCheckTask task = new Cart3PayServiceCheckTask();

        task.setParams(mSuningPayInfo.mPayParams);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {

            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (null != task && null != result && null != result.getData()) {
                    PayCheckModel model = (PayCheckModel) result.getData();


                    if (result.isSuccess() && null != model
                            && null != model.getResultData()) {
                        model.getResultData().getSdkString();

                        // As on the normal path, a null bean fails with the not-installed text,
                        // and no WeChat request is made.
                        WxPayBean bean = model.getResultData().getWechatQueryContent();
                        if (null == bean) {
                            if (null != mOnPayResultListener) {
                                mOnPayResultListener.onPayFail("", mActivity.getString(R.string.spc_wx_not_install), mBundle);
                            }
                            return;
                        }
                        turnToWxSDKPay(bean);
                    } else {
                        String errorMessage = model.getResultMsg();
                        if (null != mOnPayResultListener) {
                            mOnPayResultListener.onPayFail("", errorMessage, mBundle);
                        }
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * 显示超市付款提示框
     */
    private void showMarketDialog(String message, final SuningPayInfo.PayType type, final String sdkString, final WxPayBean bean) {
        // The dialog title and both button labels come from string resources; the message is the
        // end content from the check result.
        String positiveStr = mActivity.getResources().getString(R.string.spc_go_on_pay);
        String negativeStr = mActivity.getResources().getString(R.string.spc_cancel_pay);
        String title = mActivity.getResources().getString(R.string.spc_food_market_pay_toast);

        // Cancelling fails the payment with ACTION_END_FLAG[1] as the code, the same value that
        // opened the dialog, and with an empty message.
        View.OnClickListener negativeListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != mOnPayResultListener) {
                    mOnPayResultListener.onPayFail(NewCart3Constants.ACTION_END_FLAG[1], "", mBundle);
                }
            }
        };

        View.OnClickListener positiveListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Continuing replays the SDK call for the type captured when the dialog opened.
                // EPAY_ZS_SDK reads its URLs from mZSJumpUrl and mZSH5Url instead of from the
                // closure.
                switch (type) {
                    case EPAY_ALI_SDK:
                        turnToAliSDKPay(sdkString, mActivity);
                        break;
                    case EPAY_SDK:
                        BasicNameValuePair pair = new BasicNameValuePair(sdkString, "2.0");
                        turnToYfbSDKPay2(pair.getName(), false, mPayListener2, mActivity);
                        break;
                    case EPAY_WX_SDK:
                        turnToWxSDKPay(bean);
                        break;
                    case EPAY_ZS_SDK:
                        turnToZSSDKPay(sdkString, mActivity, mZSJumpUrl, mZSH5Url);
                        break;
                    default:
                        break;
                }
            }
        };

        // The dialog is shown only for a SuningCBaseActivity. For any other activity the flow
        // stops here, with no dialog and no listener call. The dialog is not cancelable, so one of
        // the two buttons decides the outcome.
        if (null != mActivity && mActivity instanceof SuningCBaseActivity) {
            ((SuningCBaseActivity) mActivity).displayDialog(title, message, false,
                    negativeStr, negativeListener,
                    positiveStr, positiveListener);
        }
    }

}
