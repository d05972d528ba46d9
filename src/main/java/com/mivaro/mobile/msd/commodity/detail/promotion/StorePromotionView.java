/*
 * Controls the promotion row and the coupon row on the goods detail page and opens a popup when
 * either is tapped. setCommodityInfo stores the product and hides both rows;
 * refreshStorePromotions then reads the store activity list, shows the promotion label and
 * collects the coupons from coupon activities. The two popups are created on their first tap,
 * reuse one CommodityPopupDialog, and get the latest promotion text or coupon list each time they
 * open.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.detail.model.BonusInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.model.StoreActivityInfo;
import com.mivaro.mobile.msd.commodity.detail.parser.GoodsDetailHolder;
import com.mivaro.mobile.msd.commodity.detail.ui.CommodityPopupDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品促销及优惠券展示
 */
public class StorePromotionView implements View.OnClickListener {

    private final SuningActivity activity;
    private RelativeLayout promotionLayout;
    private TextView promotionDescView;
    private RelativeLayout couponLayout;
    private TextView couponPriceView;
    private TextView couponPriceTwoView;

    /**
     * Coupons from every coupon activity in the last refresh; the same list object is handed to
     * the coupon popup.
     */
    private ArrayList<BonusInfo> coupons = new ArrayList<>();
    private PromotionPopupWindow promotionDialog;
    private CouponPopupWindow couponDialog;
    private CommodityPopupDialog dialog;
    /**
     * Last non-empty promotion label seen; it is not cleared between refreshes, so a refresh with
     * no label keeps the old text for the popup.
     */
    private String promotionText;

    private CommodityInfoSet commodityInfo;

    public StorePromotionView(SuningActivity activity, GoodsDetailHolder holder, CommodityPopupDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        bindViews(holder);
    }

    private void bindViews(GoodsDetailHolder detailHolder) {
        // Each view is looked up from the holder's root view, and this class handles clicks on
        // both rows itself.
        promotionLayout = (RelativeLayout) detailHolder.rootView.findViewById(R.id.rl_sale_promotion);
        promotionDescView = (TextView) detailHolder.rootView.findViewById(R.id.tv_cmmdty_promotion_desc);
        couponLayout = (RelativeLayout) detailHolder.rootView.findViewById(R.id.rl_return_ticket);
        couponPriceView = (TextView) detailHolder.rootView.findViewById(R.id.tv_goodsdetail_store_coupons_price);
        couponPriceTwoView = (TextView) detailHolder.rootView.findViewById(R.id.tv_goodsdetail_store_coupons_price_two);
        promotionLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
    }


    private void hideViews() {
        promotionLayout.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);
    }


    /**
     * <设置商品基本信息>
     */
    public void setCommodityInfo(CommodityInfoSet commodityInfo) {
        this.commodityInfo = commodityInfo;
        // Both rows start hidden, and refreshStorePromotions shows them again only when data
        // allows; setCommodityInfo must be called first because the refresh reads commodityInfo.
        hideViews(); // 每次设置初始隐藏掉促销及优惠券

    }

    /**
     * 刷新商品购买过程中的促销文案和优惠券
     */
    public void refreshStorePromotions() {
        // An empty or null list hides both rows and leaves the coupon list as it was; only a
        // non-empty list clears and rebuilds it.
        ArrayList<StoreActivityInfo> activityList = commodityInfo.getStoreActivityList();
        if (activityList != null && activityList.size() > 0) {
            coupons.clear(); // 刷新优惠券之前先清空
            int size = activityList.size();
            for (int i = 0; i < size; i++) {
                String activityType = activityList.get(i).getActivityType();
                String promotionId = activityList.get(i).getActivityId();
                String promotionLabel = activityList.get(i).getPromotionLabel();
                // Later activities overwrite earlier labels, so the last non-empty label is the
                // one shown.
                if (!TextUtils.isEmpty(promotionLabel)) {
                    promotionText = promotionLabel;
                    promotionDescView.setText(promotionText);
                    promotionLayout.setVisibility(View.VISIBLE);
                }

                // Activity type "6" holds coupons; each coupon gets its parent activity's id
                // before it joins the shared list.
                if ("6".equals(activityType)) {//优惠券活动
                    List<BonusInfo> bonus = activityList.get(i).getBonusList();
                    if (bonus != null) {
                        // 给优惠券添加活动Id
                        for (BonusInfo bonu : bonus) {
                            bonu.setActivityId(promotionId);
                        }

                        coupons.addAll(bonus);
                        if (coupons.size() > 0) {
                            // Runs after each coupon activity, so the row ends up showing the
                            // first two coupons of the combined list.
                            showCoupons();
                        }
                    }
                }
            }

        } else {
            promotionLayout.setVisibility(View.GONE);
            couponLayout.setVisibility(View.GONE);
        }
    }


    /**
     * <更新促销的优惠券>
     */
    private void showCoupons() {
        couponLayout.setVisibility(View.VISIBLE);
        // The first coupon's label is always shown; the second cell is shown only when there are
        // at least two coupons.
        couponPriceView.setText(String.valueOf(coupons.get(0).getCouponPromotionLabel()));
        couponPriceView.setVisibility(View.VISIBLE);
        if (coupons.size() > 1) {
            couponPriceTwoView.setText(String.valueOf(coupons.get(1).getCouponPromotionLabel()));
            couponPriceTwoView.setVisibility(View.VISIBLE);
        } else {
            couponPriceTwoView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sale_promotion:
                // Popups are built lazily on first tap and then reused, with fresh content passed
                // in before each show.
                if (promotionDialog == null) {
                    promotionDialog = new PromotionPopupWindow(activity, dialog);
                }
                promotionDialog.setCutDesc(promotionText);
                promotionDialog.show();
                break;
            case R.id.rl_return_ticket:
                if (couponDialog == null) {
                    couponDialog = new CouponPopupWindow(activity, dialog);
                }

                couponDialog.setCoupons(coupons);
                couponDialog.show();
                break;
            default:
                break;
        }
    }
}
