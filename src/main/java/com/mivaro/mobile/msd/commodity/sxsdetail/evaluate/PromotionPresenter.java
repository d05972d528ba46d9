/*
 * Shows or hides a promotion strip inside cartDivider from the commodity's promotion list, but
 * only for goods that pass a check on the centre goods info. When hkflag is "Y", or when isPass is
 * "4" and pptvFlag is "1" together, the strip is hidden whatever the promotions are. Otherwise the
 * strip is hidden first and shown for any type "4" entry (main text and link) or type "5" entry
 * (secondary text), with the last entry of each type winning. The text views are looked up once in
 * the constructor.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.evaluate;

import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.sxsdetail.helper.GoodsDetailViews;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CenterPromotionInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;

import java.util.ArrayList;

public class PromotionPresenter {
    private final SuningActivity activity;
    private TextView activityTextView;
    private TextView secondaryTextView;
    private View containerView;
    private CommodityInfoSet commodityInfo;
    private String activityLink;
    public PromotionPresenter(SuningActivity activity, GoodsDetailViews binding) {
        this.activity = activity;
        bindViews(binding);
    }

    private void bindViews(GoodsDetailViews binding) {
        containerView = binding.cartDivider;
        activityTextView = (TextView) containerView.findViewById(R.id.promptText);
        secondaryTextView = (TextView) containerView.findViewById(R.id.promptSecondaryTextview);
    }

    public void bindPromotions(CommodityInfoSet commodityInfoSet) {
        commodityInfo = commodityInfoSet;
        ArrayList<CenterPromotionInfo> promotions = commodityInfo.getPromotionList();
        // mCenterProductInfo is read without a null check, so it must be set before binding.
        CenterGoodsInfo goodsInfo = commodityInfo.mCenterProductInfo;
        // The strip is allowed only when hkflag is not "Y" and isPass "4" does not come with
        // pptvFlag "1"; e.g. hkflag "N", isPass "4", pptvFlag "0" passes, while isPass "4" with
        // pptvFlag "1" does not.
        if(!"Y".equals(goodsInfo.hkflag) && (!"4".equals(goodsInfo.isPass) || !"1".equals(goodsInfo.pptvFlag))){
            if (promotions != null && promotions.size() > 0) {
                // Hidden before the loop, so a list with neither type leaves the strip hidden.
                containerView.setVisibility(View.GONE);
                int size = promotions.size();
                for (int i = 0; i < size; i++) {
                    String chargeTypeCode = promotions.get(i).activityTypeId;
                    String chargeClassName = promotions.get(i).activityDescription;
                    if ("4".equals(chargeTypeCode)) {
                        activityTextView.setVisibility(View.VISIBLE);
                        // A later type "4" entry overwrites the stored link and the main text.
                        activityLink = promotions.get(i).activityLink;
                        activityTextView.setText(chargeClassName);
                        containerView.setVisibility(View.VISIBLE);
                    } else if ("5".equals(chargeTypeCode)) {
                        secondaryTextView.setVisibility(View.VISIBLE);
                        secondaryTextView.setText(chargeClassName);
                        containerView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                containerView.setVisibility(View.GONE);
            }
        } else {
            // For goods that fail the check the strip is hidden and its text views keep whatever
            // they last held.
            containerView.setVisibility(View.GONE);
        }

    }

}
