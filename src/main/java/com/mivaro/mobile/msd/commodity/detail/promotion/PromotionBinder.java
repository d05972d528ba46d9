/*
 * Shows up to two promotion lines on the detail screen, full reduction (activity type "4") and
 * coupon return (type "5"), inside a container taken from the shared view holder. The constructor
 * looks up the two text views once. refresh then hides everything and re-shows only the lines
 * found in the promotion list, so it can run again for a new info set. No promotions are shown for
 * items whose hkflag is "Y", or whose isPass is "4" and pptvFlag is "1".
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.detail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CenterPromotionInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.parser.GoodsDetailHolder;

import java.util.ArrayList;

/**
 * 商品详情促销
 */
public class PromotionBinder {

    private final SuningActivity activity;
    private View promotionContainer;
    private TextView fullReductionText;// 商品满减活动
    private TextView returnQuanText;// 返券

    private CommodityInfoSet commodityInfo;
    private String promotionLink;

    public PromotionBinder(SuningActivity activity, GoodsDetailHolder holder) {
        this.activity = activity;
        initViews(holder);
    }

    /**
     * The text views are looked up inside the promotion container, not in the whole screen.
     */
    private void initViews(GoodsDetailHolder holder) {
        promotionContainer = holder.promotionIconView;
        fullReductionText = (TextView) promotionContainer.findViewById(R.id.tv_goodsdetail_promotion_full_reduction_context);
        returnQuanText = (TextView) promotionContainer.findViewById(R.id.tv_goodsdetail_promotion_return_quan_context);
    }

    /**
     * commodityInfo and its mCenterProductInfo are dereferenced without checks, so both must be
     * non-null.
     */
    public void refresh(CommodityInfoSet commodityInfo) {
        this.commodityInfo = commodityInfo;
        ArrayList<CenterPromotionInfo> promotionList = this.commodityInfo.getPromotionList();
        CenterGoodsInfo mCenterProductInfo = this.commodityInfo.mCenterProductInfo;
        // 香港购商品和进口直购商品不显示促销活动
        if (!"Y".equals(mCenterProductInfo.hkflag) &&
                !("4".equals(mCenterProductInfo.isPass) && "1".equals(mCenterProductInfo.pptvFlag))
                && promotionList != null && promotionList.size() > 0) {
            // Everything is hidden first, so lines from a previous refresh disappear when the new
            // list lacks them. A list holding only other types leaves the container hidden.
            promotionContainer.setVisibility(View.GONE);
            fullReductionText.setVisibility(View.GONE);
            returnQuanText.setVisibility(View.GONE);
            int size = promotionList.size();
            for (int i = 0; i < size; i++) {
                String activityTypeId = promotionList.get(i).activityTypeId;
                String activityDescription = promotionList.get(i).activityDescription;
                // When several entries share a type, the last one's description wins, and for type
                // "4" its link is the one kept.
                if ("4".equals(activityTypeId)) {
                    fullReductionText.setVisibility(View.VISIBLE);
                    promotionLink = promotionList.get(i).activityLink;
                    fullReductionText.setText(activityDescription);
                    promotionContainer.setVisibility(View.VISIBLE);
                } else if ("5".equals(activityTypeId)) { // 返券
                    returnQuanText.setVisibility(View.VISIBLE);
                    returnQuanText.setText(activityDescription);
                    promotionContainer.setVisibility(View.VISIBLE);
                }

            }
        } else {
            // Also covers a null or empty list; the text views keep their previous state but are
            // hidden along with the container.
            promotionContainer.setVisibility(View.GONE);
        }
    }


}
