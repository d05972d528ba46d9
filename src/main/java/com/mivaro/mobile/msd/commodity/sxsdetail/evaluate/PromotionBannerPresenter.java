/*
 * Shows or hides a promotion strip inside backDivider from the commodity's promotion list. The
 * strip starts hidden and becomes visible when any entry has type "4" or "5": type "4" fills the
 * main text and stores its link, type "5" fills the secondary text. Entries are handled in list
 * order, so when several share a type the last one's text and link remain. The two text views are
 * looked up once in the constructor and reused on every bind.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.evaluate;

import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.sxsdetail.helper.GoodsDetailViews;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CenterPromotionInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;

import java.util.ArrayList;

public class PromotionBannerPresenter {
    private final SuningActivity activity;

    private TextView activityTextView;
    private TextView secondaryTextView;
    private View containerView;
    private CommodityInfoSet commodityInfo;
    /**
     * Link of the last type "4" entry seen by bindPromotions.
     */
    private String activityLink;

    public PromotionBannerPresenter(SuningActivity activity, GoodsDetailViews binding) {
        this.activity = activity;
        bindViews(binding);
    }

    private void bindViews(GoodsDetailViews binding) {
        containerView = binding.backDivider;
        activityTextView = (TextView) containerView.findViewById(R.id.promptText);
        secondaryTextView = (TextView) containerView.findViewById(R.id.promptSecondaryTextview);
    }

    public void bindPromotions(CommodityInfoSet commodityInfoSet) {
        commodityInfo = commodityInfoSet;
        ArrayList<CenterPromotionInfo> promotions = commodityInfo.getPromotionList();
        // A null or empty list hides the strip.
        if (promotions != null && promotions.size() > 0) {
            // Hidden first, so a list with neither type "4" nor "5" leaves it hidden.
            containerView.setVisibility(View.GONE);
            int size = promotions.size();
            for (int i = 0;i<size;i++) {
                String chargeTypeCode = promotions.get(i).activityTypeId;
                String chargeClassName = promotions.get(i).activityDescription;
                // Only the matching text view is made visible; this method never hides either text
                // view.
                if ("4".equals(chargeTypeCode)) {
                        containerView.setVisibility(View.VISIBLE);
                        activityTextView.setVisibility(View.VISIBLE);
                        activityTextView.setText(chargeClassName);
                        activityLink = promotions.get(i).activityLink;
                } else if ("5".equals(chargeTypeCode)) {
                        containerView.setVisibility(View.VISIBLE);
                        secondaryTextView.setVisibility(View.VISIBLE);
                        secondaryTextView.setText(chargeClassName);
                }
            }
        } else {
            containerView.setVisibility(View.GONE);
        }

    }

}
