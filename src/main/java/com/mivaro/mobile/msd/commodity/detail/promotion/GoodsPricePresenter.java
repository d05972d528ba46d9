/*
 * Fills the price, sale point, limit row and add-to-cart button of the commodity detail block.
 * bindCommodityInfo stores the center product info, picks which price string to show from
 * priceType, fills the sale point, then sets the button through updateCartButton. updatePriceText
 * formats the price and appends a struck-through reference price when shouldShowReferencePrice
 * agrees. updateLimitCount and updateNoSaleState read the stored info, so they need a prior
 * successful bind; updateNoSaleState only disables, so it must run after the bind for its result
 * to last.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.detail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.parser.GoodsDetailHolder;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.SuningTextUtil;

public class GoodsPricePresenter {

    private GoodsDetailHolder views;

    private Context context;

    private CommodityInfoSet commodityInfo;
    private CenterGoodsInfo centerGoodsInfo;
    private GoodsDetailActivity activity;

    /**
     * 构造函数
     *
     * @param activity 上下文
     * @param views    负责初始化需要填充数据的控件
     */
    public GoodsPricePresenter(GoodsDetailActivity activity,
                               GoodsDetailHolder views) {
        // Strings and colours come from the application context rather than the activity.
        this.activity = activity;
        context = SuningApplication.getInstance().getApplicationContext();
        this.views = views;
    }


    /**
     * 绑定请求后得到的网路数据
     */
    public void bindCommodityInfo(CommodityInfoSet commodityInfo) {
        // Data without center product info is ignored, so the earlier binding and views stay as
        // they were.
        if (commodityInfo == null || commodityInfo.mCenterProductInfo == null) {
            return;
        }

        this.commodityInfo = commodityInfo;
        centerGoodsInfo = this.commodityInfo.mCenterProductInfo;
        // Stock flag "X" with isCshop false shows the off-shelf price text in grey instead of any
        // price.
        if ("X".equals(centerGoodsInfo.hasStorage)  && !centerGoodsInfo.isCshop) {//显示下架价格
            views.centerPrice.setText(context.getString(R.string.goods_xia_jia_price));
            views.centerPrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        } else {
                // Price type "0" shows netPrice, types "1" and "9" show sellingPrice, and any
                // other type shows the no-price text.
                if ("0".equals(centerGoodsInfo.priceType)) {
                    updatePriceText(centerGoodsInfo.netPrice);
                } else if ("1".equals(centerGoodsInfo.priceType)) {
                    updatePriceText(centerGoodsInfo.sellingPrice);
                } else if ("9".equals(centerGoodsInfo.priceType)) {
                    updatePriceText(centerGoodsInfo.sellingPrice);
                } else {
                    views.centerPrice.setText(context.getString(R.string.goods_no_price));
                    views.centerPrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
                }
        }
        // mProductInfo is read without a check, so a bind expects it non-null.
        String basicSalePoint = this.commodityInfo.mProductInfo.getBasicSalePoint();
        if (TextUtils.isEmpty(basicSalePoint)) {
            views.centerSalePoint.setText("");
            views.centerSalePoint.setVisibility(View.GONE);
        } else {
            views.centerSalePoint.setText(basicSalePoint);
            views.centerSalePoint.setVisibility(View.VISIBLE);
        }
        updateCartButton();
    }


    /**
     * A limit of 0 or less hides the limit row and clears its text.
     */
    public void updateLimitCount() {
        int centerLimitCount = StringUtil.stringToInt(centerGoodsInfo.limitCount, 0);
        if (centerLimitCount > 0) {
            views.centerInventory.setVisibility(View.VISIBLE);
            views.centerInventory.setText(context.getString(R.string.shoppingcart_limitqty, centerLimitCount));
        } else {
            views.centerInventory.setVisibility(View.GONE);
            views.centerInventory.setText("");
        }
    }

    /**
     * When hasStorages() is "Y", the button is enabled for activity type 0, or for type 3 with
     * price type "4-1" or "4-2". Every other combination, and any stock value other than "Y",
     * disables it with the no-sale text.
     */
    private void updateCartButton() {
        if ("Y".equals(centerGoodsInfo.hasStorages())) {//有货
            if (centerGoodsInfo.acticityType == 0 ||
                    (centerGoodsInfo.acticityType == 3 && ("4-1".equals(centerGoodsInfo.priceType) || "4-2".equals(centerGoodsInfo.priceType)))) {
                views.addCartButton.setText(R.string.add_cart_init);
                views.addCartButton.setEnabled(true);
                views.addCartButton.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                views.addCartButton.setText(R.string.no_sale);
                views.addCartButton.setEnabled(false);
                views.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
            }
        }  else {//没货
            views.addCartButton.setText(R.string.no_sale);
            views.addCartButton.setEnabled(false);
            views.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        }
    }

    /**
     * Only ever disables the button and never re-enables it, so a later bind that calls
     * updateCartButton can undo it.
     */
    public void updateNoSaleState() {
        if ("1".equals(centerGoodsInfo.saleType)) {
            views.addCartButton.setText(R.string.no_sale);
            views.addCartButton.setEnabled(false);
            views.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        }
    }

    /**
     * Resets the views to the no-price state with an enabled button; the stored commodity data is
     * kept.
     */
    public void resetPriceViews() {
        views.centerPrice.setText(context.getString(R.string.goods_no_price));
        views.centerPrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        views.centerSalePoint.setText("");
        views.centerSalePoint.setVisibility(View.GONE);
        views.addCartButton.setText(R.string.add_cart_init);
        views.addCartButton.setEnabled(true);
        views.addCartButton.setTextColor(context.getResources().getColor(R.color.white));
        views.centerInventory.setVisibility(View.GONE);
        views.centerInventory.setText("");
    }

    private void updatePriceText(String priceStr) {
        // Prices of 0.0001 or less, and null or unparsable ones, show the no-price text.
        if (parsePrice(priceStr) > 0.0001) {
            String priceValue = formatPrice(priceStr);
            SpannableStringBuilder priceSpannable = new SpannableStringBuilder(new StringBuilder(context.getString(R.string.renmingbi))
                    .append(" ").append(priceValue));
            priceSpannable.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_44px)),
                    2, priceSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The reference price is skipped for product type "4-0" and when hkflag equals "Y" in
            // any letter case. The comparison uses getSellPrice(), not priceStr.
            if (!"4-0".equals(centerGoodsInfo.productType) && !"Y".equalsIgnoreCase(centerGoodsInfo.hkflag)
                    && shouldShowReferencePrice(centerGoodsInfo.getSellPrice(), centerGoodsInfo.referencePrice,
                    centerGoodsInfo.isSelectedContract, centerGoodsInfo.isNeedNetPrice)) {
                String prefix = "  ";
                String referencePrice = SuningTextUtil.formatPriceString(centerGoodsInfo.referencePrice).replace(",", "");
                String referencePriceText = String.format(context.getString(R.string.price_value), referencePrice);
                priceSpannable.append(prefix);
                int start = priceSpannable.length();
                priceSpannable.append(referencePriceText);
                priceSpannable.setSpan(new StrikethroughSpan(), start, priceSpannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pub_color_BBBBBB)),
                        start, priceSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            views.centerPrice.setText(priceSpannable);
            views.centerPrice.setTextColor(context.getResources().getColor(R.color.pub_color_FF5B00));
        } else {
            views.centerPrice.setText(context.getString(R.string.goods_no_price));
            views.centerPrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        }
    }

    private String formatPrice(String price) {
        return SuningTextUtil.formatPriceString(price).replace(",", "");
    }

    private float parsePrice(String priceStr) {
        float price = 0;
        try {
            price = Float.parseFloat(priceStr == null ? "0" : priceStr);
        } catch (NumberFormatException e) {
        }
        return price;
    }

    /**
     * Returns false when the reference is empty or "0", net price is not requested, or a contract
     * is selected. Otherwise, product type "1" always returns true. Any other type returns true
     * only when selling is at most the reference: 99 against 129 is true, 129 against 99 is false,
     * and a non-numeric string is false.
     */
    private boolean shouldShowReferencePrice(String sellingPrice, String referencePrice,
                                             boolean isSelectedContract, String isNeedNetPrice) {
        if (TextUtils.isEmpty(referencePrice) || "0".equals(referencePrice)
                || !"1".equals(isNeedNetPrice) || isSelectedContract) {
            return false;
        }
        if ("1".equals(centerGoodsInfo.productType)) {
            return true;
        } else {
            try {
                float oldPrice = Float.parseFloat(referencePrice);
                float sold = Float.parseFloat(sellingPrice);
                if (sold <= oldPrice) {
                    return true;
                }
            } catch (NumberFormatException e) {
                return false;
            }
            return false;
        }
    }
}
