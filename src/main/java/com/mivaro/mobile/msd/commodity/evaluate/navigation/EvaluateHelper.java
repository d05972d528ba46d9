/*
 * Static helpers shared by the review screens for binding product images and order-row clicks, and
 * for launching order detail, the evaluate page and share images. Image loading builds a sized
 * product image URL and makes the image open goods detail when tapped. Order clicks choose between
 * a regular order detail and an OMS order detail from an order type code, and both routes start
 * the same detail activity with different extras. An optional non-empty click event name is
 * reported to statistics before navigating.
 */
package com.mivaro.mobile.msd.commodity.evaluate.navigation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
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

    private static List<SuningActivity> activities = new ArrayList<>();

    public static void loadProductImage(final Context context, ImageView imageView, final String productCode,
                                        final String mSupplierCode, final String clickEvent) {
        // Uses a 160-pixel image when the high-quality setting is on and 100 otherwise. An empty
        // supplier code becomes the ten-zero code, as in the adapter.
        String productImg0 = ImageUrlBuilder.buildImgMoreURI(productCode, "".equals(mSupplierCode) ? "0000000000" : mSupplierCode, 1, SuningFunctionUtils.isGetHighQuality() ? 160 : 100);
        Meteor.with(context).loadImage(productImg0, imageView, R.mipmap.default_backgroud);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null or empty event name skips statistics reporting but still navigates.
                if (clickEvent != null && !"".equals(clickEvent)) {
                    StatisticsTools.setClickEvent(clickEvent);
                }
                IntentNavigator commodityHelper = new IntentNavigator(context, false);
                // Navigation uses the supplier code exactly as passed, without the substitution
                // applied to the image URL.
                commodityHelper.gotoGoodsDetail(mSupplierCode, productCode);
            }
        });
    }

    public static void bindOrderClick(final Context context, View orderView, String orderType, final String orderId,
                                      final String supplierCode, final String omsOrderId, final String omsOrderItemId, final String clickEvent) {
        orderView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SuningLog.i("waithaseva", "orderType=" + orderType + "orderId=" + orderId + "shopId=" + supplierCode + "omsOrderId=" + omsOrderId + "omsOrderItemId=" + omsOrderItemId);
                if (clickEvent != null && !"".equals(clickEvent)) {
                    StatisticsTools.setClickEvent(clickEvent);
                }

                // Only the codes "0" and "1" navigate. Any other order type just logs the ids and
                // does nothing on click.
                if ("0".equals(orderType)) {
                    openOrderDetail(context, orderId, supplierCode);
                } else if ("1".equals(orderType)) {
                    openOmsOrderDetail(context, omsOrderId, omsOrderItemId);
                }
            }
        });
    }

    private static void openOrderDetail(final Context context, String orderId, String supplierCode) {
        // Turns the ten-zero code back into an empty supplier code before it reaches the detail
        // screen, undoing the substitution made for image URLs.
        if ("0000000000".equals(supplierCode)) {
            supplierCode = "";
        }
        Intent intent = new Intent();
        intent.setClass(context, MyOrderDetailActivity.class);
        intent.putExtra("canQueryLogistic", true);
        intent.putExtra("orderState", "SC");
        intent.putExtra("orderId", orderId);
        intent.putExtra("supplierCode", supplierCode);
        context.startActivity(intent);
    }

    private static void openOmsOrderDetail(final Context context, String omsOrderId, String omsOrderItemId) {
        Intent intent = new Intent();
        intent.setClass(context, MyOrderDetailActivity.class);
        intent.putExtra("omsOrderId", omsOrderId);
        intent.putExtra("omsOrderItemId", omsOrderItemId);
        context.startActivity(intent);
    }

    public static void openEvaluatePage(final Context context, final WaitHasEvaInfo info) {
        // Fills the prepare info from the item, adding fixed values "0" and 0, and records the
        // item's existing review id on it.
        EvaluatePrepareInfo prepareInfo = new EvaluatePrepareInfo(info.orderId, info.orderItemId, info.omsOrderId, info.omsOrderItemId, info.commodityCode, "0", 0, info.shopId, info.commodityName);
        prepareInfo.setModifyCmmdtyReview(info.commodityReviewId);
        startEvaluation(context, prepareInfo);
    }

    private static void startEvaluation(Context context, EvaluatePrepareInfo prepareInfo) {
    }

    public static String buildShareImageUrl(String key, int value) {
        // A null or empty key yields an empty string instead of a URL.
        if (key == null || "".equals(key)) {
            return "";
        }
        // For example, key "abc" with value 400 gives the image base plus
        // "uimg/ZR/share_order/abc_400x400.jpg?from=mobile".
        String longImgUrl = SuningUrl.IMAGE_SUNING_CN_EVA + "uimg/ZR/share_order/" + key + "_" + value + "x" + value + ".jpg?from=mobile";
        return longImgUrl;
    }
}
