/*
 * Fills the store-promotion rows of a product page and opens the matching popup when one is
 * tapped. setCommodityInfo stores the data and hides both rows; refreshStoreActivities then
 * gathers coupons from store activities of type "6" and shows the first one or two labels. Taps
 * open a PromotionTipPopup or CouponListPopup, each made on first use and reused, and both use the
 * same ProductDetailDialog. setCommodityInfo must run before refreshStoreActivities, which reads
 * commodityInfo.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.detail.data.DetailViewHolder;
import com.mivaro.mobile.msd.commodity.detail.model.BonusInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.model.StoreActivityInfo;
import com.mivaro.mobile.msd.commodity.detail.ui.ProductDetailDialog;

import java.util.ArrayList;
import java.util.List;

public class StorePromotionPanel implements View.OnClickListener {
    private final SuningActivity activity;
    private RelativeLayout bonusLayout;
    private TextView bonusLabelView;
    private RelativeLayout couponLayout;
    private TextView couponText1;
    private TextView couponText2;

    private ProductDetailDialog popupWindow;
    private PromotionTipPopup tipPopup;
    private CouponListPopup couponPopup;

    private CommodityInfoSet commodityInfo;
    private String tipContent;

    /**
     * Coupons from every type "6" activity in the last refresh; the same list object is handed to
     * the coupon popup on each tap.
     */
    private ArrayList<BonusInfo> bonusList = new ArrayList<>();

    public StorePromotionPanel(SuningActivity activity, DetailViewHolder detailViews, ProductDetailDialog popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        bindViews(detailViews);
    }

    private void bindViews(DetailViewHolder detailViews) {
        bonusLayout = (RelativeLayout) detailViews.storePromoRoot.findViewById(R.id.goods_store_promo_bonus_layout);
        bonusLabelView = (TextView) detailViews.storePromoRoot.findViewById(R.id.goods_store_promo_bonus_label);
        couponLayout = (RelativeLayout) detailViews.storePromoRoot.findViewById(R.id.goods_store_promo_coupon_layout);
        couponText1 = (TextView) detailViews.storePromoRoot.findViewById(R.id.goods_store_promo_coupon_text1);
        couponText2 = (TextView) detailViews.storePromoRoot.findViewById(R.id.goods_store_promo_coupon_text2);

        bonusLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
    }

    private void hideViews() {
        bonusLayout.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);
    }

    /**
     * Hides both rows so a product with no matching activities shows neither.
     */
    public void setCommodityInfo(CommodityInfoSet commodityInfo) {
        this.commodityInfo = commodityInfo;
        hideViews();
    }

    public void refreshStoreActivities() {
        ArrayList<StoreActivityInfo> storeActivityInfoList = commodityInfo.getStoreActivityList();
        // A null or empty list hides both rows and leaves bonusList as it was.
        if (storeActivityInfoList != null && storeActivityInfoList.size() > 0) {
            // Cleared first so repeated refreshes do not duplicate coupons.
            bonusList.clear();
            int activitySize = storeActivityInfoList.size();
            String tempActivityType;
            String tempActivityId = null;
            for (int i = 0; i < activitySize; i++) {
                tempActivityType = storeActivityInfoList.get(i).getActivityType();
                tempActivityId = storeActivityInfoList.get(i).getActivityId();

                storeActivityInfoList.get(i).getPromotionLabel();
                // Only type "6" activities add coupons; each coupon is tagged with its activity id
                // before joining the list.
                if ("6".equals(tempActivityType)) {
                    List<BonusInfo> infoList = storeActivityInfoList.get(i).getBonusList();
                    if (infoList != null) {
                        for (BonusInfo bonusInfo : infoList) {
                            bonusInfo.setActivityId(tempActivityId);
                        }
                        bonusList.addAll(infoList);
                        // Runs after each contributing activity, so the labels show the first two
                        // of everything gathered so far; e.g. one coupon from activity A then two
                        // from B show A's coupon and B's first.
                        if (bonusList.size() > 0) {
                            showCouponViews();
                        }
                    }
                }
            }
        } else {
            bonusLayout.setVisibility(View.GONE);
            couponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called only with a non-empty list, so index 0 exists; the second label shows only when a
     * second coupon does.
     */
    private void showCouponViews() {
        couponLayout.setVisibility(View.VISIBLE);
        couponText1.setText(String.valueOf(bonusList.get(0).getCouponPromotionLabel()));
        couponText1.setVisibility(View.VISIBLE);
        if (bonusList.size() > 1) {
            couponText2.setText(String.valueOf(bonusList.get(1).getCouponPromotionLabel()));
            couponText2.setVisibility(View.VISIBLE);
        } else {
            couponText2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_store_promo_bonus_layout:
                // Made on first tap and reused, sharing the panel's dialog with the coupon popup.
                if (tipPopup == null) {
                    tipPopup = new PromotionTipPopup(activity, popupWindow);
                }
                tipPopup.showTip(tipContent);
                tipPopup.show();
                break;
            case R.id.goods_store_promo_coupon_layout:
                // Same lazy creation; the current list is set on every tap so the popup shows the
                // latest refresh.
                if (couponPopup == null) {
                    couponPopup = new CouponListPopup(activity, popupWindow);
                }
                couponPopup.setCouponList(bonusList);
                couponPopup.show();
                break;
        }
    }
}
