/*
 * Shows full-reduction and return-coupon promotions for a product in the view holder's
 * sxsPromotionView container. The constructor looks up the two text views once, and each
 * bindPromotion call sets their text and visibility and the container's visibility from the data
 * set's promotion list. There is no product-flag exclusion; only the list decides what is shown.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.presenter;

import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CenterPromotionInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.promotion.GoodsDetailViewHolder;

import java.util.ArrayList;

/**
 * 该商品参与中心的、店铺的相关优惠<br/>
 * 该类绑定中心商品的相关数据<br/>
 *
 */
public class PromotionBinder {

    private final SuningActivity activity;

    // 中心优惠View
    private View promotionContainer;
    /**
     * 满减
     */
    private TextView fullReductionText;
    private String promotionLink;

    /**
     * 返券
     */
    private TextView returnQuanText;

    private CommodityInfoSet commodityInfo;

    /**
     * The view lookups run once here, so bindPromotion can be called again with new data on the
     * same views.
     */
    public PromotionBinder(SuningActivity activity, GoodsDetailViewHolder viewHolder) {
        this.activity = activity;
        initViews(viewHolder);
    }

    private void initViews(GoodsDetailViewHolder viewHolder) {

        promotionContainer = viewHolder.sxsPromotionView;
        // Both ids are looked up inside sxsPromotionView, so that layout must contain them.
        fullReductionText = (TextView) promotionContainer.findViewById(R.id.tv_goodsdetail_promotion_full_reduction_context);
        returnQuanText = (TextView) promotionContainer.findViewById(R.id.tv_goodsdetail_promotion_return_quan_context);
    }

    /**
     * 绑定优惠信息
     */
    public void bindPromotion(CommodityInfoSet commodityInfo) {
        this.commodityInfo = commodityInfo;

        // 中心优惠
        ArrayList<CenterPromotionInfo> promotionList = this.commodityInfo.getPromotionList();
        // A null or empty list hides only the container and leaves the text views as the last bind
        // set them.
        if (promotionList != null && promotionList.size() > 0) {
            // The container is shown only if some entry has type "4" or "5". For example, types
            // ["2", "4"] show the full-reduction text alone, and types ["2"] leave everything
            // hidden.
            promotionContainer.setVisibility(View.GONE);
            fullReductionText.setVisibility(View.GONE);
            returnQuanText.setVisibility(View.GONE);
            int size = promotionList.size();
            for (int i = 0; i < size; i++) {
                String type = promotionList.get(i).activityTypeId; // 4 活动类型Id
                String description = promotionList.get(i).activityDescription;

                // >>4 满减
                if ("4".equals(type)) {
                    // With several entries of the same type, the last one's text and link win. The
                    // text views are hidden before the loop and made visible here.
                    promotionContainer.setVisibility(View.VISIBLE);
                    fullReductionText.setVisibility(View.VISIBLE);
                    fullReductionText.setText(description);
                    promotionLink = promotionList.get(i).activityLink;
                } // <<4.满减

                // >>5 返券
                else if ("5".equals(type)) {
                    // A coupon entry shows the container even when no full-reduction entry exists.
                    promotionContainer.setVisibility(View.VISIBLE);
                    returnQuanText.setVisibility(View.VISIBLE);
                    returnQuanText.setText(description);
                }// <<5.返券
            }
        } else {
            promotionContainer.setVisibility(View.GONE);
        }
    }
}
