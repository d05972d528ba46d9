/*
 * Shows up to two promotion lines on the detail screen from the product's promotion list. The
 * constructor looks up both text views inside the promotion layout once, and showPromotions
 * rebuilds their state from each new CommodityInfoSet.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.detail.data.DetailViewHolder;
import com.mivaro.mobile.msd.commodity.detail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CenterPromotionInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;

import java.util.ArrayList;

public class PromotionPanel {
    private final SuningActivity activity;
    private View container;
    private CommodityInfoSet info;
    private TextView promotionTextView;
    private String promotionLink;
    private TextView secondPromotionTextView;

    public PromotionPanel(SuningActivity activity, DetailViewHolder viewHolder) {
        this.activity = activity;
        bindViews(viewHolder);
    }

    private void bindViews(DetailViewHolder viewHolder) {
        container = viewHolder.promotionLayout;
        promotionTextView = (TextView) container.findViewById(R.id.txt_promotion_info);
        secondPromotionTextView = (TextView) container.findViewById(R.id.txt_promotion_info_second);
    }

    public void showPromotions(CommodityInfoSet info) {
        this.info = info;
        ArrayList<CenterPromotionInfo> promotionlist = this.info.getPromotionList();
        CenterGoodsInfo centerProduct = this.info.mCenterProductInfo;
        // The whole section is hidden when hkflag is "Y", when isPass is "4" together with
        // pptvFlag "1", or when the list is null or empty.
        if ("Y".equals(centerProduct.hkflag) || ("4".equals(centerProduct.isPass) && "1".equals(centerProduct.pptvFlag)) || promotionlist == null || promotionlist.size() <= 0) {
            container.setVisibility(View.GONE);
        } else {
            // Everything starts hidden and the link cleared, so the container appears only if some
            // entry has type "4" or "5"; entries of other types are ignored.
            container.setVisibility(View.GONE);
            promotionTextView.setVisibility(View.GONE);
            promotionLink = null;
            secondPromotionTextView.setVisibility(View.GONE);
            int length = promotionlist.size();
            String typeId;
            String description;
            // Type "4" fills the first line and records its link, and type "5" fills the second.
            // With several entries of one type the last one wins, e.g. two type "4" entries leave
            // the second entry's text and link.
            for (int i = 0; i < length; i++) {
                typeId = promotionlist.get(i).activityTypeId;
                description = promotionlist.get(i).activityDescription;
                if ("4".equals(typeId)) {
                    promotionTextView.setVisibility(View.VISIBLE);
                    promotionLink = promotionlist.get(i).activityLink;
                    promotionTextView.setText(description);
                    container.setVisibility(View.VISIBLE);
                } else if("5".equals(typeId)){
                    secondPromotionTextView.setVisibility(View.VISIBLE);
                    secondPromotionTextView.setText(description);
                    container.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
