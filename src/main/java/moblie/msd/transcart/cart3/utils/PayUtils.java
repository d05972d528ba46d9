/*
 * Holds the payment context for one order and drives the payment flow. setParams fills the shared
 * PayCheckParams and chooses a PayInfo.PayType, so it must run before skipToSdkApp, which wraps
 * them in a PayInfo and hands it to a new PayAssistant. The assistant reports back through
 * mPayResultListener. Failure shows a toast. Cancelling opens a dialog that can either restart
 * skipToSdkApp or go to the order detail page and finish the activity. Success only records a
 * statistics event, and only when a model has been set.
 */
package moblie.msd.transcart.cart3.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.msd.service.IPageRouter;
import com.mivaro.mobile.msd.transcart.R;

import java.util.HashMap;

import moblie.msd.transcart.cart2.constants.NormalConstant;
import moblie.msd.transcart.cart3.model.bean.NSStatisticsModel;
import moblie.msd.transcart.cart3.model.bean.PayCheckParams;
import moblie.msd.transcart.cart3.model.bean.PayInfo;

/**
 * PayUtils：支付工具类
 * 所有支付相关的方法和流程都写在PayUtils中
 * 包括：支付回调、参数设置等
 */
public class PayUtils {
    private LinearLayout rootView;
    private Context mContext;
    private SuningBaseActivity mActivity;
    private PayCheckParams payCheckParams = new PayCheckParams();
    private String orderId = "";
    private String omsOrderId = "";
    /**
     * Defaults to EPAY_SDK, so a payment started without setParams uses this type with empty order
     * ids.
     */
    private PayInfo.PayType payTpye = PayInfo.PayType.EPAY_SDK;
    private PayAssistant mPayAssistant;
    /**
     * Starts true and is only ever set to false by the result listener, so after one failure or
     * cancel it stays false for this instance, even if a later retry succeeds.
     */
    private boolean successPay = true;
    /**
     * Read by the cancel dialog's retry button: when false, that button does not restart payment.
     */
    private boolean isGoOnPay = true;
    private NSStatisticsModel mNSStatisticsModel ; //ns埋点需要的数据

    public boolean isSuccessPay() {
        return successPay;
    }

    public boolean isGoOnPay() {
        return isGoOnPay;
    }

    public void setGoOnPay(boolean goOnPay) {
        isGoOnPay = goOnPay;
    }

    public NSStatisticsModel getmNSStatisticsModel() {
        return mNSStatisticsModel;
    }

    public void setmNSStatisticsModel(NSStatisticsModel mNSStatisticsModel) {
        this.mNSStatisticsModel = mNSStatisticsModel;
    }

    public PayUtils(Context context, SuningBaseActivity activity, LinearLayout linearLayout){
        rootView = linearLayout;
        mContext = context;
        mActivity = activity;
    }

    /**
     * 配置支付参数
     * @param orderId
     * @param omsOrderId
     * @param payType
     */
    public void setParams(String orderId, String omsOrderId, String payType) {
        this.orderId = orderId;
        this.omsOrderId = omsOrderId;
        // Only the first three PAY_TYPE entries are recognised. Any other string, such as "x",
        // falls back to EPAY_SDK with PAY_TYPE[0], so payCheckParams always carries one of those
        // three values.
        if (payType.equals(NormalConstant.PAY_TYPE[0])){
            payTpye = PayInfo.PayType.EPAY_SDK;
            payCheckParams.setPayType(NormalConstant.PAY_TYPE[0]);
        }else if (payType.equals(NormalConstant.PAY_TYPE[1])){
            payTpye = PayInfo.PayType.EPAY_ALI_SDK;
            payCheckParams.setPayType(NormalConstant.PAY_TYPE[1]);
        }else if (payType.equals(NormalConstant.PAY_TYPE[2])){
            payTpye = PayInfo.PayType.EPAY_WX_SDK;
            payCheckParams.setPayType(NormalConstant.PAY_TYPE[2]);
        }else{
            payTpye = PayInfo.PayType.EPAY_SDK;
            payCheckParams.setPayType(NormalConstant.PAY_TYPE[0]);
        }
        payCheckParams.setSource("android");
        // The version sent with the check params is the app's versionName from the device info
        // service.
        payCheckParams.setVersion(String.valueOf(SuningApplication.getInstance().getDeviceInfoService().versionName));
        payCheckParams.setOrderId(orderId);
        payCheckParams.setOmsOrderId(omsOrderId);
    }

    /**
     * 跳转到支付SDK
     */
    public void skipToSdkApp() {
        if (payTpye == null) {
            return;
        }
        PayInfo payInfo = new PayInfo(orderId, payTpye);
        payInfo.setPayCheckParams(payCheckParams);
        payInfo.setOmsOderId(omsOrderId);
        // A fresh PayAssistant is built on every call, so a retry from the cancel dialog starts a
        // new assistant with the same payCheckParams.
        mPayAssistant = new PayAssistant(mActivity, payInfo);
        mPayAssistant.setRootView(rootView);
        mPayAssistant.setOnPayResultListener(mPayResultListener);
        mPayAssistant.excutePay();
    }
    /**
     * 展示跳转到订单详情的弹框
     */
    private void showToOrderInfoDialog(String msg){
        // The confirm button goes to the order detail page, which also finishes the activity.
        View.OnClickListener onClicken = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipToOrderDetail();
            }
        };
        mActivity.displayAlertMessag(msg, mContext.getString(R.string.pub_confirm), onClicken);
    }

    private PayAssistant.OnPayResultListener mPayResultListener = new PayAssistant.OnPayResultListener() {

        @Override
        public boolean onPaySuccess(PayAssistant mPayAssistant) {
            if (mNSStatisticsModel != null) {
                // An initial capacity of 10 holds the seven keys below without resizing.
                HashMap<String, String> params = new HashMap<>(10);//先用10的长度
                params.put("triggertype", mNSStatisticsModel.getTriggertype());
                params.put("ordertype", mNSStatisticsModel.getOrdertype());
                params.put("storecode", mNSStatisticsModel.getStorecode());
                params.put("merchantcode", mNSStatisticsModel.getMerchantcode());
                params.put("poiid", mNSStatisticsModel.getPoiid());
                params.put("orderid", mNSStatisticsModel.getOrderid());
                params.put("cartndno", mNSStatisticsModel.getCartndno());
                CartStatistics.onEvent("ns_orderinfo", params);
            }
            // The return value goes back to PayAssistant; success changes no state here.
            return false;
        }

        @Override
        public void onPayFail(PayAssistant mPayAssistant, String errCode, String errInfo) {
            successPay = false;
            // A null or empty errInfo is replaced by the generic spc_pay_order_fail text.
            String msg = TextUtils.isEmpty(errInfo) ? mContext.getString(R.string.spc_pay_order_fail) : errInfo;
            mActivity.displayToast(msg);

        }

        @Override
        public void onPayFail(PayAssistant mPayAssistant, String errCode, String errInfo, Object object) {
            successPay = false;
            String msg = TextUtils.isEmpty(errInfo) ? mContext.getString(R.string.spc_pay_order_fail) : errInfo;
            mActivity.displayToast(msg);
        }

        @Override
        public void onPayCancel(PayAssistant mPayAssistant) {
            // A cancel counts as unsuccessful, the same as a failure.
            successPay = false;
            showDialog();

        }
    };


    //  跳转到订单详情
    private void skipToOrderDetail() {
        // The route argument is omsOrderId followed by "_0", e.g. "123" gives "123_0"; if
        // setParams never ran it is just "_0".
        StringBuffer ruleListBuffer = new StringBuffer().append(omsOrderId).append("_0");
        ((IPageRouter) ARouter.getInstance().build("/app/pageRouter").navigation()).routePage("cart3", 220001, ruleListBuffer.toString(), "", "");
        // The current activity is closed right after the navigation request.
        mActivity.finish();
    }

    /**
     * showDialog：展示取消支付的弹框
     */
    private void showDialog() {
        String btnCancel = mContext.getResources().getString(R.string.spc_cancel_pay);
        String btnSure = mContext.getResources().getString(R.string.spc_go_on_pay);
        String titleText = mContext.getResources().getString(R.string.spc_cancel_pay_head);
        String contentText = mContext.getResources().getString(R.string.spc_cancel_pay_remark);
        View.OnClickListener onClickLeftListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button labelled spc_go_on_pay re-runs the whole SDK launch, but only while
                // isGoOnPay is true; otherwise the click does nothing here.
                if (isGoOnPay){
                    skipToSdkApp();
                }
            }
        };
        View.OnClickListener onClickRightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button labelled spc_cancel_pay abandons payment and opens the order detail
                // page.
                skipToOrderDetail();
            }
        };
        mActivity.displayDialog(titleText,contentText,false,btnSure,onClickLeftListener,btnCancel,onClickRightListener);
    }
}
