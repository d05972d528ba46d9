/*
 * Converts a payment Bundle into SuningPayInfo and PayParams, then hands both to a
 * SuningPayAssistant that runs the payment and reports through the listener. Source and pay-type
 * strings are mapped onto enums by their position in the SuningNormalContact arrays. Unrecognised
 * values fall back to NORMAL and EPAY_SDK, while the raw pay-type string still goes into
 * PayParams. All setup happens in the constructor, so skipToSdkApp only triggers the assistant.
 */
package moblie.msd.transcart.cartpay;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.service.IPageRouter;
import com.mivaro.mobile.msd.service.trans.TransPayService;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart3.model.bean.NSStatisticsModel;
import moblie.msd.transcart.cartpay.contact.SuningNormalContact;
import moblie.msd.transcart.cartpay.model.OrdersModel;
import moblie.msd.transcart.cartpay.model.PayParams;

/**
 * Description:统一支付业务处理类
 */
public class SuningPayUtils {
    private NSStatisticsModel mNSStatisticsModel;
    //传递到支付SDK
    private PayParams mPayParams = new PayParams();
    /**
     * Carries the derived enums, ids and mPayParams; the assistant is given this object once it is
     * fully populated.
     */
    private SuningPayInfo mSuningPayInfo = new SuningPayInfo();
    private Activity mActivity;
    private SuningPayAssistant suningPayAssistant;//支付助手

    public SuningPayUtils(Activity activity, Bundle bundle, TransPayService.OnPayResultListener listener) {
        // Bundle.getString returns null for absent keys, so the comparisons below call equals on
        // the constant side, which tolerates null.
        String payFrom = "", b2cOrderId = "", omsOrderId = "", payType = "", noPayB2cOrderIds = "", noPayOmsOrderIds = "";
        boolean isOCPay = false;
        if (null != bundle) {
            payFrom = bundle.getString("appSource");
            payFrom = bundle.getString("paySource");
            b2cOrderId = bundle.getString("orderId");
            omsOrderId = bundle.getString("omsOrderId");
            payType = bundle.getString("payTpye");
            // getBoolean yields false when the key is absent, so one-click fields are then left
            // unset.
            isOCPay = bundle.getBoolean("oneClickPay");
            noPayB2cOrderIds = bundle.getString("noPayOrderId");
            noPayOmsOrderIds= bundle.getString("noPayOmsOrderId");
        }
        mActivity = activity;
        //数据处理
        if (SuningNormalContact.PAY_SOURCE[0].equals(payFrom)) {
            mSuningPayInfo.mPayFrom = SuningPayInfo.PayFrom.NORMAL;
        } else if (SuningNormalContact.PAY_SOURCE[1].equals(payFrom)) {
            mSuningPayInfo.mPayFrom = SuningPayInfo.PayFrom.SERVICE;
        } else {
            mSuningPayInfo.mPayFrom = SuningPayInfo.PayFrom.NORMAL;
        }

        mSuningPayInfo.mOrderId = b2cOrderId;
        mSuningPayInfo.mOmsOderId = omsOrderId;
        if (SuningNormalContact.PAY_TYPE[0].equals(payType)) {
            mSuningPayInfo.mPayType = SuningPayInfo.PayType.EPAY_SDK;//统一结算
        } else if (SuningNormalContact.PAY_TYPE[1].equals(payType)) {
            mSuningPayInfo.mPayType = SuningPayInfo.PayType.EPAY_ALI_SDK;//支付宝
        } else if (SuningNormalContact.PAY_TYPE[2].equals(payType)) { // 微信支付

            mSuningPayInfo.mPayType = SuningPayInfo.PayType.EPAY_WX_SDK;
        } else if (SuningNormalContact.PAY_TYPE[3].equals(payType)) {
            mSuningPayInfo.mPayType = SuningPayInfo.PayType.EPAY_ZS_SDK;
        } else {
            mSuningPayInfo.mPayType = SuningPayInfo.PayType.EPAY_SDK;
        }

        mPayParams.setPayType(payType);
        mPayParams.setSource("android");
        mPayParams.setVersion(String.valueOf(SuningApplication.getInstance().getDeviceInfoService().versionName));
        mPayParams.setOmsOrderId(omsOrderId);
        mPayParams.setOrderId(b2cOrderId);
        // The order list combines both id strings with the unpaid-id filters; see getOrders for
        // how they are paired.
        mPayParams.setOrders(getOrders(b2cOrderId, omsOrderId,noPayB2cOrderIds,noPayOmsOrderIds));
        // One-click payment adds a flag and a fixed source tag; otherwise neither field is set.
        if (isOCPay) {
            mPayParams.setSingleClickPay("1");
            mPayParams.setOcpaySource("XIAODIAN-CART2");
        }

        mSuningPayInfo.mPayParams = mPayParams;
        // The assistant is created last so it receives info whose params are already complete.
        suningPayAssistant = new SuningPayAssistant(mActivity, mSuningPayInfo);
        suningPayAssistant.setmOnPayResultListener(listener); //  支付结果回调

    }


    public void skipToSdkApp() {
        suningPayAssistant.excutePay();
    }

    /**
     * 跳转订单详情
     */
    private void skipToOrderDetail() {
        StringBuffer stringBuffer = new StringBuffer();
        // The route argument is the OMS id with "_0" appended, e.g. "123" becomes "123_0".
        stringBuffer.append(mSuningPayInfo.mOmsOderId).append("_0");
        IPageRouter orderPageRouter = (IPageRouter)
                ARouter.getInstance().build("/app/pageRouter").navigation();
        orderPageRouter.routePage("cart3", 220001, stringBuffer.toString(), "", "");
        mActivity.finish();
    }

    /**
     * 获取orders数据结构
     *
     * @param b2cOrderId
     * @param omsOrderId
     * @param noPayb2cOrderIds
     * @param noPayomsOrderIds
     * @return
     */
    private List<OrdersModel> getOrders(String b2cOrderId, String omsOrderId,String noPayb2cOrderIds, String noPayomsOrderIds) {
        // A single OMS id yields one model that also carries a lone b2c id if one was given;
        // joined ids are split on '&' and paired by index.
        List<OrdersModel> orders = new ArrayList<>();
        OrdersModel ordersModel = new OrdersModel();

        String[] b2cOrderIdArr = null;
        String[] omsOrderIdArr = null;
        if (!TextUtils.isEmpty(b2cOrderId)) {
            if (b2cOrderId.contains("&")) {
                b2cOrderIdArr = b2cOrderId.split("&");
            } else {
                ordersModel.setB2cOrderId(b2cOrderId);
            }
        }
        if (!TextUtils.isEmpty(omsOrderId)){
            if (omsOrderId.contains("&")) {
                omsOrderIdArr = omsOrderId.split("&");
            } else {
                ordersModel.setOmsOrderId(omsOrderId);
            }
        }
        // Only the OMS id decides the single-entry case. A lone b2c id with a joined OMS string
        // still goes to the loop, where b2cOrderIdArr is null, so every item gets an empty b2c id.
        if (!TextUtils.isEmpty(ordersModel.getOmsOrderId())) {
            orders.add(ordersModel);
        } else {
            int length = 0;
            if (omsOrderIdArr != null) {
                length = omsOrderIdArr.length;
            }
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    if (!TextUtils.isEmpty(omsOrderIdArr[i])) {
                        OrdersModel ordersModelItem = new OrdersModel();
                        //设置omsOrderId
                        if (TextUtils.isEmpty(noPayomsOrderIds)||!containsId(noPayomsOrderIds, omsOrderIdArr[i])) {
                            ordersModelItem.setOmsOrderId(omsOrderIdArr[i]);
                        }
                        //设置b2cOrderId
                        if (b2cOrderIdArr==null||b2cOrderIdArr.length <= i) {
                            ordersModelItem.setB2cOrderId("");
                        }else {
                            // A b2c id found in the unpaid list is not set at all, unlike the
                            // out-of-range case above, which sets an empty string.
                            if (TextUtils.isEmpty(noPayb2cOrderIds)||!containsId(noPayb2cOrderIds, b2cOrderIdArr[i])) {
                                ordersModelItem.setB2cOrderId(b2cOrderIdArr[i]);
                            }
                        }
                        orders.add(ordersModelItem);
                    }
                }
            }
        }
        return orders;
    }

    /**
     * 判断id是否作为完整的一项出现在拼接字符串中
     */
    private static boolean containsId(String ids, String id) {
        // An empty id counts as present; OMS ids reaching here are non-empty, but an empty b2c
        // piece from "a&&b" would match and stay unset.
        if (id.isEmpty()) {
            return true;
        }
        int from = ids.indexOf(id);
        while (from >= 0) {
            int end = from + id.length();
            // A hit counts only when bounded by the string edge or a non-letter/digit, so "12" is
            // found in "11&12" but not in "a123&4".
            boolean startOk = from == 0 || !Character.isLetterOrDigit(ids.charAt(from - 1));
            boolean endOk = end == ids.length() || !Character.isLetterOrDigit(ids.charAt(end));
            if (startOk && endOk) {
                return true;
            }
            // Advancing by one instead of by the id length also checks overlapping occurrences.
            from = ids.indexOf(id, from + 1);
        }
        return false;
    }

}
