package com.mivaro.service.ebuy.service.transaction;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.transaction.modle.DeliveryInfo;
import com.mivaro.service.ebuy.service.transaction.modle.ErrorInfo;
import com.mivaro.service.ebuy.service.transaction.modle.PayInfo;

import java.util.List;

/**
 * Buying, paying and delivery lookup report their outcome only through the supplied callback,
 * never a return value. selectDelivery takes a request code and no callback. A failed purchase is
 * reported as an ErrorInfo; pay and delivery failures arrive as plain strings.
 */
public interface TransactionService extends SuningService {

    /**
     * 购买回调接口
     */
    public static interface BuyCallback {
        /**
         * 购买成功
         * @param orderId 订单编号
         */
        void onBuySuccess(String orderId);

        /**
         * 购买失败
         * @param error 失败原因
         */
        void onBuyFail(ErrorInfo error);
    }

    /**
     * 支付回调接口
     */
    public static interface PayCallback {
        /**
         * 支付成功
         */
        boolean success();

        /**
         * 支付失败
         * @param error 失败原因
         */
        void fail(String error);

        /**
         * 取消支付
         */
        void cancel();
    }

    /**
     * 购买
     *
     * @param activity the activity
     * @param orderInfo 订单信息
     * @param callback BuyCallback{@link BuyCallback}
     */
    void buy(Activity activity, String orderInfo, BuyCallback callback);

    /**
     * 支付
     *
     * @param activity the activity
     * @param orderId 订单编号
     * @param callback 支付结果回调{@link PayCallback}
     */
    void toEppSDKPay(Activity activity, String orderId, String appOrderSign,
                     PayCallback callback);

    /**
     * 支付订单
     *
     * @param activity the activity
     * @param payInfo 订单的支付信息{@link PayInfo}
     * @param callback 支付结果回调{@link PayCallback}
     */
    void pay(Activity activity, PayInfo payInfo, PayCallback callback);

    /**
     * 查询配送方式回调接口
     */
    public static interface QueryDeliveryListCallback {

        /**
         * 请求配送方式成功
         * @param deliveryList 配送方式信息列表{@link DeliveryInfo}
         */
        public void success(List<DeliveryInfo> deliveryList);

        /**
         * 请求配送方式失败
         * @param errorMessage 失败原因
         */
        public void fail(String errorMessage);
    }

    /**
     * 查询配送方式列表
     *
     * @param activity the activity
     * @param callback 配送信息回调{@link QueryDeliveryListCallback}
     */
    public void queryDeliveryList(Activity activity, QueryDeliveryListCallback callback);

    /**
     * 配送方式
     *
     * @param activity  the activity
     * @param requestCode 请求码
     * @param params  自提门店的参数
     */
    public void selectDelivery(Activity activity, int requestCode, Bundle params);
}
