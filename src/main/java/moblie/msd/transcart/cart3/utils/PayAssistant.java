/*
 * Pays one order by running the pay check and sending its pay data to the channel the PayInfo's
 * pay type picks, then turns each channel's answer into a success, cancel or failure call on
 * OnPayResultListener. excutePay starts the chain. The listener should be set before it runs,
 * because every outcome is silently dropped while mOnPayResultListener is null. Alipay blocks on a
 * worker thread and reports back through mAliHandler. WeChat's answer comes later through
 * mWxHandler, which payWithWx hands to CartPayApplication before sending its request.
 */
package moblie.msd.transcart.cart3.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transaction.paytool.model.PayResult;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.share.util.ShareUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

import moblie.msd.transcart.cart3.model.bean.CartPayApplication;
import moblie.msd.transcart.cart3.model.bean.PayCheckModel;
import moblie.msd.transcart.cart3.model.bean.PayInfo;
import moblie.msd.transcart.cart3.task.Cart3PayCheckTask;
import moblie.msd.transcart.cartpay.contact.SuningNormalContact;
import moblie.msd.transcart.cartpay.model.PayCheckDataModel;
import moblie.msd.transcart.cartpay.model.WxPayBean;

/**
 * Pays one order of the pay page (cart3): the pay check (Cart3PayCheckTask) gives the pay data,
 * which goes to the channel chosen in the PayInfo (the wallet's cashier, Alipay or WeChat). The
 * result comes back through OnPayResultListener.
 */
public class PayAssistant {

    /** The outcome of a payment. */
    public interface OnPayResultListener {
        /**
         * Called for a paid order by the cashier, Alipay and WeChat paths; its boolean return is
         * ignored everywhere in this class.
         */
        boolean onPaySuccess(PayAssistant payAssistant);

        /**
         * errCode is "" for a failed pay check or missing WeChat, "5015" when the cashier needs
         * logon, the Alipay status, or the WeChat msg.what.
         */
        void onPayFail(PayAssistant payAssistant, String errCode, String errInfo);

        void onPayFail(PayAssistant payAssistant, String errCode, String errInfo, Object object);

        void onPayCancel(PayAssistant payAssistant);
    }

    /**
     * Used for string resources, as the Alipay PayTask's activity and as the activity the cashier
     * pays in.
     */
    private final SuningBaseActivity mActivity;
    private final PayInfo mPayInfo;
    private LinearLayout mRootView;
    private OnPayResultListener mOnPayResultListener;

    public PayAssistant(SuningBaseActivity activity, PayInfo payInfo) {
        this.mActivity = activity;
        this.mPayInfo = payInfo;
    }

    /** The page's root layout, the cashier's parent. */
    public void setRootView(LinearLayout rootView) {
        this.mRootView = rootView;
    }

    public void setOnPayResultListener(OnPayResultListener listener) {
        this.mOnPayResultListener = listener;
    }

    /**
     * Runs the pay check, then hands its pay data to the chosen channel. A failed check reports
     * its message.
     */
    public void excutePay() {
        Cart3PayCheckTask task = new Cart3PayCheckTask();
        task.setParams(mPayInfo.getPayCheckParams());
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> netTask, SuningNetResult result) {
                // Each step is null-guarded, so a missing result, model or data all fall through
                // to fail below instead of throwing.
                PayCheckModel model = result == null ? null : (PayCheckModel) result.getData();
                PayCheckDataModel data = model == null ? null : model.getResultData();
                // A failure here reports an empty code and the server's message, or "" when there
                // is no model at all.
                if (result == null || !result.isSuccess() || data == null) {
                    fail("", model == null ? "" : model.getResultMsg());
                    return;
                }
                // Only the Alipay and WeChat SDK types are matched; every other value, null
                // included, goes to the wallet cashier.
                PayInfo.PayType payType = mPayInfo.getPayType();
                if (payType == PayInfo.PayType.EPAY_ALI_SDK) {
                    payWithAli(data.getSdkString());
                } else if (payType == PayInfo.PayType.EPAY_WX_SDK) {
                    payWithWx(data.getWechatQueryContent());
                } else {
                    payWithCashier(data.getSdkString());
                }
            }
        });
        task.execute();
    }

    private void payWithCashier(String sdkString) {
        // SNPay is a singleton, so this replaces any earlier cashier callback; it is set before
        // pay so the answer is caught.
        SNPay.getInstance().setCashierInterface(new CashierInterface() {
            @Override
            public void onCashierUpdate(SNPay.SDKResult result, Map<String, Object> info) {
                switch (result) {
                    case SUCCESS:
                        if (mOnPayResultListener != null) {
                            mOnPayResultListener.onPaySuccess(PayAssistant.this);
                        }
                        break;
                    case ABORT:
                        if (mOnPayResultListener != null) {
                            mOnPayResultListener.onPayCancel(PayAssistant.this);
                        }
                        break;
                    // Logon failures get the fixed code "5015", which lets the listener tell them
                    // apart from ordinary failures with code "".
                    case NEEDLOGON:
                        fail("5015", mActivity.getString(R.string.spc_need_logo));
                        break;
                    default:
                        fail("", mActivity.getString(R.string.spc_pay_order_fail));
                        break;
                }
            }
        });
        Bundle body = new Bundle();
        // The regex "\\\\" matches one literal backslash, so every backslash is removed, e.g. a\"b
        // becomes a"b; a null string becomes "".
        body.putString("orderInfo", sdkString == null ? "" : sdkString.replaceAll("\\\\", ""));
        body.putString("appId", "120000");
        SNPay.getInstance().pay(body, mActivity);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this PayAssistant, so
     * that thread needs a Looper and the Alipay result callbacks run on it.
     */
    private final Handler mAliHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Entry 0 of ALI_PAY_RETUEN counts as paid and entry 4 as cancelled; any other status
            // goes to fail with the status itself as the code.
            if (TextUtils.equals(resultStatus, SuningNormalContact.ALI_PAY_RETUEN[0])) {
                if (mOnPayResultListener != null) {
                    mOnPayResultListener.onPaySuccess(PayAssistant.this);
                }
            } else if (TextUtils.equals(resultStatus, SuningNormalContact.ALI_PAY_RETUEN[4])) {
                if (mOnPayResultListener != null) {
                    mOnPayResultListener.onPayCancel(PayAssistant.this);
                }
            } else {
                fail(resultStatus, mActivity.getString(R.string.spc_pay_order_fail));
            }
        }
    };

    private void payWithAli(final String orderInfo) {
        // payV2 blocks until Alipay finishes, so it runs on its own thread and posts the result
        // map to mAliHandler instead of calling the listener directly.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                Message msg = mAliHandler.obtainMessage(1, result);
                mAliHandler.sendMessage(msg);
            }
        }).start();
    }

    /** WeChat answers with msg.what 0 for paid, -2 for cancelled, anything else failed. */
    private final Handler mWxHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (mOnPayResultListener != null) {
                    mOnPayResultListener.onPaySuccess(PayAssistant.this);
                }
            } else if (msg.what == -2) {
                if (mOnPayResultListener != null) {
                    mOnPayResultListener.onPayCancel(PayAssistant.this);
                }
            } else {
                fail(String.valueOf(msg.what), mActivity.getString(R.string.spc_pay_order_fail));
            }
        }
    };

    private void payWithWx(WxPayBean wxBean) {
        IWXAPI wxapi = ShareUtil.getWXapi(SuningApplication.getInstance().getApplicationContext());
        // Fails early, before touching CartPayApplication, when there is no pay bean, no API, no
        // WeChat app, or a WeChat too old for pay.
        if (wxBean == null || wxapi == null || !wxapi.isWXAppInstalled()
                || wxapi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            fail("", mActivity.getString(R.string.spc_wx_not_install));
            return;
        }
        // The handler is registered before sendReq so it is already in place when the reply
        // arrives; its msg.what codes are described above it.
        CartPayApplication.getInstance().setAuthHandler(mWxHandler);
        PayReq request = new PayReq();
        request.appId = wxBean.getAppId();
        request.partnerId = wxBean.getPartnerId();
        request.prepayId = wxBean.getPrepayId();
        // An empty package value falls back to "Sign=WXPay", so the request never goes out with a
        // blank package.
        request.packageValue = TextUtils.isEmpty(wxBean.getPackageValue()) ? "Sign=WXPay" : wxBean.getPackageValue();
        request.nonceStr = wxBean.getNonceStr();
        request.timeStamp = wxBean.getTimeStamp();
        request.sign = wxBean.getPaySign();
        wxapi.sendReq(request);
    }

    /**
     * Every failure path funnels here and uses the three-argument onPayFail; with no listener the
     * failure is dropped.
     */
    private void fail(String code, String message) {
        if (mOnPayResultListener != null) {
            mOnPayResultListener.onPayFail(this, code, message);
        }
    }
}
