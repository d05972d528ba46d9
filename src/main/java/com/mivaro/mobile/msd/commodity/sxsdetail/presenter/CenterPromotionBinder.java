/*
 * Shows the center's full-reduction and return-coupon promotions for a product inside the
 * promotion container held by the view holder. The constructor looks up the two text views once,
 * and each later bindPromotion call sets their text and visibility and the container's visibility
 * from a CommodityInfoSet. Product flags on the center product info can hide the whole container
 * no matter what the promotion list holds.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.presenter;

import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CenterPromotionInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.promotion.GoodsDetailViewHolder;

import java.util.ArrayList;

/**
 * 该商品参与中心的、店铺的相关优惠<br/>
 * 该类绑定中心商品的相关数据<br/>
 *
 */
public class CenterPromotionBinder {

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
     * The text view lookups run once here, so bindPromotion can be called again on the same views
     * for each new data set.
     */
    public CenterPromotionBinder(SuningActivity activity, GoodsDetailViewHolder viewHolder) {
        this.activity = activity;
        initViews(viewHolder);
    }

    private void initViews(GoodsDetailViewHolder viewHolder) {

        promotionContainer = viewHolder.promotionView;
        // Both ids are looked up inside the promotionView container, not in the activity's whole
        // layout.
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
        // Read without a null check, so the data set must carry center product info before this
        // method is called.
        CenterGoodsInfo mCenterProductInfo = this.commodityInfo.mCenterProductInfo;
        // hkflag 为 Y，或 isPass 为 4 且 pptvFlag 为 1 时不显示满减和返券
        if("Y".equals(mCenterProductInfo.hkflag) || ("4".equals(mCenterProductInfo.isPass) && "1".equals(mCenterProductInfo.pptvFlag))) {
            promotionContainer.setVisibility(View.GONE);
        } else {
            if (promotionList != null && promotionList.size() > 0) {
                // The container starts hidden and is shown only if at least one entry has type "4"
                // or "5". For example, types ["2", "5"] show only the coupon text, and types ["2"]
                // leave the container hidden.
                promotionContainer.setVisibility(View.GONE);
                int size = promotionList.size();
                for (int i = 0; i < size; i++) {
                    String type = promotionList.get(i).activityTypeId; // 4 活动类型Id
                    String description = promotionList.get(i).activityDescription;

                    // >>4 满减
                    if ("4".equals(type)) {
                        fullReductionText.setVisibility(View.VISIBLE);
                        // With several type "4" entries, the last one's link and description are
                        // the ones kept.
                        promotionLink = promotionList.get(i).activityLink;
                        fullReductionText.setText(description);
                        promotionContainer.setVisibility(View.VISIBLE);
                    } // <<4.满减

                    // >>5 返券
                    else if ("5".equals(type)) {
                        returnQuanText.setVisibility(View.VISIBLE);
                        returnQuanText.setText(description);
                        promotionContainer.setVisibility(View.VISIBLE);
                    } // <<5.返券
                }
            } else {
                promotionContainer.setVisibility(View.GONE);
            }
        }
    }
}
