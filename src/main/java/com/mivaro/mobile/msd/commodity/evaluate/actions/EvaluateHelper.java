/*
 * Connects product thumbnails and order rows on the evaluation screens to navigation. Tapping an
 * image records an optional click statistic and opens the goods detail page. Tapping an order row
 * logs its ids and opens the order detail screen by one of two paths, chosen by order type. It
 * also turns a pending evaluation item into prepare data and builds the share image URL for an
 * order.
 */
package com.mivaro.mobile.msd.commodity.evaluate.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluatePrepareInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitHasEvaInfo;
import com.mivaro.mobile.msd.common.utils.SuningFunctionUtils;
import com.mivaro.mobile.msd.transaction.order.ui.MyOrderDetailActivity;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.util.ArrayList;
import java.util.List;

public class EvaluateHelper {
    private static List<SuningActivity> activities = new ArrayList<SuningActivity>();

    public static void bindImage(final Context context, ImageLoader loader, ImageView imageView,
                                 final String commodityCode, final String supplierCode, final String eventName) {
        // an empty supplier code is sent to the image service as the all-zero shop code
        final String shopCode = "".equals(supplierCode) ? "0000000000" : supplierCode;
        // The image is requested at 160 pixels when high quality is on, otherwise at 100, always
        // with index 1.
        String url = ImageUrlBuilder.buildImgMoreURI(commodityCode, shopCode, 1, SuningFunctionUtils.isGetHighQuality() ? 160 : 100);

        // The default background resource is handed to the loader as the placeholder for the view.
        loader.loadImage(url, imageView, R.mipmap.default_backgroud);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A statistic is recorded only for a non-null, non-empty event name, so callers
                // can pass null to skip tracking.
                if(eventName != null && !"".equals(eventName)){
                    StatisticsTools.setClickEvent(eventName);
                }
                PageNavigator navigator = new PageNavigator(context, false);
                // The original supplierCode is passed here, not the substituted shopCode, so an
                // empty code reaches the detail page unchanged.
                navigator.openGoodsDetail(supplierCode, commodityCode);
            }
        });
    }

    public static void bindOrderClick(final Context context, View view, final String orderType, final String orderId, final String supplierCode,final String omsOrderId,final String omsOrderItemId, final String eventName){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuningLog.i("waithaseva","orderType="+orderType+"orderId="+orderId+"shopId="+supplierCode+"omsOrderId="+omsOrderId+"omsOrderItemId="+omsOrderItemId);
                if(eventName != null && !"".equals(eventName)){
                    StatisticsTools.setClickEvent(eventName);
                }
                // "0" opens the regular detail by orderId and supplierCode, and "1" opens the OMS
                // detail by item ids; any other value, including null, only logs and records the
                // statistic.
                if ("0".equals(orderType)) {
                    openOrderDetail(context, orderId, supplierCode);
                } else if("1".equals(orderType))
                    openOmsOrderDetail(context,omsOrderId,omsOrderItemId);
            }
        });
    }

    static void openOrderDetail(Context context, String orderId, String supplierCode) {
        // This reverses the substitution made in bindImage, so the detail screen receives an empty
        // supplier code.
        if ("0000000000".equals(supplierCode)) {
            supplierCode = "";
        }
        Intent intent = new Intent();
        intent.setClass(context, MyOrderDetailActivity.class);
        // Only this path sets the logistics query flag and the fixed "SC" order state.
        intent.putExtra("canQueryLogistic",true);
        intent.putExtra("orderState", "SC");
        intent.putExtra("orderId", orderId);
        intent.putExtra("supplierCode", supplierCode);
        context.startActivity(intent);


    }

    /**
     * The OMS path passes only its two ids, without the logistics flag or order state extras.
     */
    static void openOmsOrderDetail(Context context, String omsOrderId, String omsOrderItemId){
        Intent intent = new Intent();
        intent.setClass(context, MyOrderDetailActivity.class);
        intent.putExtra("omsOrderId",omsOrderId);
        intent.putExtra("omsOrderItemId",omsOrderItemId);
        context.startActivity(intent);
    }

    public static void startEvaluateFromWaitInfo(final Context context, WaitHasEvaInfo waitInfo){

        // waitInfo must be non-null; the string "0" and the int 0 are the same fixed arguments on
        // every call.
        EvaluatePrepareInfo prepareInfo = new EvaluatePrepareInfo(waitInfo.orderId, waitInfo.orderItemId,
                        waitInfo.omsOrderId,waitInfo.omsOrderItemId,
                        waitInfo.commodityCode, "0", 0, waitInfo.shopId,
                        waitInfo.commodityName);

        // The item's existing review id is carried into the prepare info.
        prepareInfo.setModifyCmmdtyReview(waitInfo.commodityReviewId);
        prepareEvaluate(context, prepareInfo);
    }

    private static void prepareEvaluate(final Context context, final EvaluatePrepareInfo info){

    }


    public static String buildShareImageUrl(String orderId, int size) {

        // For example, orderId "123" with size 200 yields the host constant followed by
        // "uimg/ZR/share_order/123_200x200.jpg?from=mobile"; a null or empty id returns an empty
        // string.
        if(orderId != null && !"".equals(orderId)){
            return SuningUrl.IMAGE_SUNING_CN_EVA+"uimg/ZR/share_order/" + orderId + "_" + size + "x" + size + ".jpg?from=mobile";
        }
        return "";
    }
}
