/*
 * Fills the same detail view holder's price, selling-point, purchase-limit and buy-button views
 * for items without a countdown. bindCommodityInfo chooses which price to show from the price
 * type, or an out-of-stock text, then sets the selling point and finally the buy button.
 * updateLimitCount and disableBuyIfSale are separate public steps that read centerGoods, so they
 * work only after a successful bind. A struck-through, gray reference price is appended when
 * shouldShowReferencePrice allows it.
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

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.detail.data.DetailViewHolder;
import com.mivaro.mobile.msd.commodity.detail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.SuningTextUtil;

public class PricePanel {

    private ImageLoader imageLoader;
    private CommodityInfoSet commodityInfo;
    private CenterGoodsInfo centerGoods;
    private GoodsDetailActivity activity;
    private DetailViewHolder viewHolder;
    private Context context;

    public PricePanel(GoodsDetailActivity activity, DetailViewHolder viewHolder, ImageLoader imageLoader) {
        this.activity = activity;
        context = SuningApplication.getInstance().getApplicationContext();
        this.viewHolder = viewHolder;
        this.imageLoader = imageLoader;
    }

    /**
     * Null input, or input without center product info, returns early and keeps the previous
     * state.
     */
    public void bindCommodityInfo(CommodityInfoSet commodityInfo) {
        if (commodityInfo == null || commodityInfo.mCenterProductInfo == null) {
            return;
        }
        this.commodityInfo = commodityInfo;
        centerGoods = this.commodityInfo.mCenterProductInfo;

        // Stock "X" on a non-Cshop item replaces the price with the out-of-stock text and skips
        // price selection.
        if ("X".equals(centerGoods.hasStorage) && !centerGoods.isCshop) {
            viewHolder.I.setText(context.getString(R.string.detail_price_out_stock));
            viewHolder.I.setTextColor(context.getResources().getColor(R.color.cp_gray_e));
        } else {
            // 正常加载
            if ("0".equals(centerGoods.priceType)) {
                // Price type "0" shows the net price. "1" and "9" show the selling price, and any
                // other type shows the generic price text.
                updatePriceText(centerGoods.netPrice);
            } else if ("1".equals(centerGoods.priceType)) {
                updatePriceText(centerGoods.sellingPrice);
            } else if ("9".equals(centerGoods.priceType)) {
                updatePriceText(centerGoods.sellingPrice);
            } else {
                viewHolder.I.setText(context.getString(R.string.detail_price));
                viewHolder.I.setTextColor(context.getResources().getColor(R.color.cp_gray_e));
            }
        }

        // Assumes mProductInfo is non-null. An empty selling point hides the view.
        String basicSalePoint = this.commodityInfo.mProductInfo.getBasicSalePoint();
        if (TextUtils.isEmpty(basicSalePoint)) {
            viewHolder.K.setText("");
            viewHolder.K.setVisibility(View.GONE);
        } else {
            viewHolder.K.setText(basicSalePoint);
            viewHolder.K.setVisibility(View.VISIBLE);
        }
        // Runs last so the button reflects the stock and activity data just bound.
        updateBuyButton();
    }

    public void updateLimitCount() {
        // A count above zero shows the limit text, and anything else hides it.
        int count = StringUtil.stringToInt(centerGoods.limitCount, 0);

        // 显示限购信息
        if (count > 0) {
            viewHolder.J.setVisibility(View.VISIBLE);
            viewHolder.J.setText(context.getString(R.string.detail_promte_limit_buy, count));
        } else {
            viewHolder.J.setVisibility(View.GONE);
            viewHolder.J.setText("");
        }
    }

    private void updateBuyButton() {
        if ("Y".equals(centerGoods.hasStorages())) {//有货
            // Buying is enabled for activity type 0, or type 3 with price type "4-1" or "4-2".
            // Other in-stock types get the disabled sold-out text.
            if (centerGoods.acticityType == 0 || (centerGoods.acticityType == 3 && ("4-1".equals(centerGoods.priceType) || "4-2".equals(centerGoods.priceType)))) {//常规售卖
                viewHolder.x.setText(R.string.chose_commodity_buy);
                viewHolder.x.setEnabled(true);
                viewHolder.x.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                viewHolder.x.setText(R.string.activity_margin_goods);
                viewHolder.x.setEnabled(false);
                viewHolder.x.setTextColor(context.getResources().getColor(R.color.cp_gray_e));
            }
        } else {//无货
            viewHolder.x.setText(R.string.activity_margin_goods);
            viewHolder.x.setEnabled(false);
            viewHolder.x.setTextColor(context.getResources().getColor(R.color.cp_gray_e));
        }
    }

    /**
     * Public follow-up after a bind. saleType "1" forces the disabled state whatever
     * updateBuyButton chose.
     */
    public void disableBuyIfSale() {
        if ("1".equals(centerGoods.saleType)) {
            viewHolder.x.setText(R.string.activity_margin_goods);
            viewHolder.x.setEnabled(false);
            viewHolder.x.setTextColor(context.getResources().getColor(R.color.cp_gray_e));
        }
    }

    /**
     * Restores the default price, selling-point, button and limit views without clearing the bound
     * data.
     */
    public void resetPanel() {
        viewHolder.I.setText(context.getString(R.string.detail_price));
        viewHolder.I.setTextColor(context.getResources().getColor(R.color.cp_gray_e));
        viewHolder.K.setText("");
        viewHolder.K.setVisibility(View.GONE);
        viewHolder.x.setText(R.string.chose_commodity_buy);
        viewHolder.x.setEnabled(true);
        viewHolder.x.setTextColor(context.getResources().getColor(R.color.white));
        viewHolder.J.setVisibility(View.GONE);
        viewHolder.J.setText("");
    }

    private void updatePriceText(String sellingPrice) {
        // Zero, negative, null or unparsable prices fall to the generic gray price text.
        if (parsePrice(sellingPrice) > 0.0001) {
            String formatPrice = formatPrice(sellingPrice);
            SpannableStringBuilder spanPrice = new SpannableStringBuilder(new StringBuilder(context.getString(R.string.commodity_price_xiaoshou)).append(" ").append(formatPrice));
            spanPrice.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.wap_text_size_large)), 2, spanPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Product type "4-0" and a case-insensitive "Y" flag never get a reference price. The
            // check compares the reference against getSellPrice(), not the price passed in.
            if (!"4-0".equals(centerGoods.productType) && !"Y".equalsIgnoreCase(centerGoods.hkflag)
                    && shouldShowReferencePrice(centerGoods.getSellPrice(), centerGoods.referencePrice, centerGoods.isSelectedContract, centerGoods.isNeedNetPrice)) {
                String yuanjiaPrice = SuningTextUtil.formatPriceString(centerGoods.referencePrice).replace(",", "");
                spanPrice.append("  ");
                // The strike and gray spans start after the two spaces, so only the reference text
                // is marked.
                int start_brand = spanPrice.length();
                spanPrice.append(String.format(context.getString(R.string.commodity_market_price), yuanjiaPrice));// 原价
                spanPrice.setSpan(new StrikethroughSpan(), start_brand, spanPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanPrice.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cp_gray_e)), start_brand, spanPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.I.setText(spanPrice);
        } else {
            viewHolder.I.setText(context.getString(R.string.detail_price));
            viewHolder.I.setTextColor(context.getResources().getColor(R.color.cp_gray_e));
        }
    }

    private String formatPrice(String price) {
        return SuningTextUtil.formatPriceString(price).replace(",", "");
    }

    private float parsePrice(String sellPrice) {
        float sell = 0f;

        try {
            sell = Float.parseFloat(sellPrice == null ? "0" : sellPrice);
        } catch (NumberFormatException numberFormatException) {
        }

        return sell;
    }

    private boolean shouldShowReferencePrice(String sellPrice, String referencePrice, boolean isSelectedContract, String isNeedNetPrice) {
        // 无参考价不显示、网络价策略不需要显示参考价不显示
        if (TextUtils.isEmpty(referencePrice) || "0".equals(referencePrice) || !"1".equals(isNeedNetPrice)) {
            return false;
        }

        // A selected contract hides the reference price even when one exists.
        if (isSelectedContract) {
            return false;
        }

        // Product type "1" shows the reference price without comparing it to the selling price.
        if ("1".equals(centerGoods.productType)) {
            return true;
        }

        // Shown only when selling is at or below reference. Example: 89 against 99 gives true, 109
        // against 99 gives false, and an unparsable value gives false.
        try {
            float reference = Float.parseFloat(referencePrice);
            float sell = Float.parseFloat(sellPrice);

            return sell <= reference;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
