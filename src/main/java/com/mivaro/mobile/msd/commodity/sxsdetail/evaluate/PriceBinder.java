/*
 * Fills the price, tag and buy-button views of a product detail screen from a CommodityInfoSet,
 * with no countdown. bindData stores the data, picks the price text by stock flag and price type,
 * sets the sale-point tag and then the button. updateLimitCount and disableIfSpecialSale are
 * separate calls that read the stored product, so they need bindData first. updatePriceText builds
 * the styled price string and appends a struck-through reference price when the product flags and
 * shouldShowReferencePrice allow it.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.evaluate;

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
import com.mivaro.mobile.msd.commodity.sxsdetail.helper.GoodsDetailViews;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.SuningTextUtil;

public class PriceBinder {
    private GoodsDetailViews viewHolder;
    private CenterGoodsInfo centerGoods;
    private Context context;
    private CommodityInfoSet commodityInfo;

    public PriceBinder(GoodsDetailViews viewHolder) {
        this.context = SuningApplication.getInstance().getApplicationContext();
        this.viewHolder = viewHolder;
    }

    public void bindData(CommodityInfoSet commodityInfoSet) {
        // Null data or missing centre info leaves the views and stored fields unchanged.
        if(commodityInfoSet == null || commodityInfoSet.mCenterProductInfo == null) {
            return;
        }

        this.commodityInfo = commodityInfoSet;
        this.centerGoods = this.commodityInfo.mCenterProductInfo;
        // Stock flag X with isCshop false shows the goods_xia_jia_price text. Otherwise price type
        // 0 uses the net price, 1 uses the selling price, and any other type gets the no-price
        // text.
        if("X".equals(this.centerGoods.hasStorage) && !this.centerGoods.isCshop) {
            this.viewHolder.freightText.setText(this.context.getString(R.string.goods_xia_jia_price));
            this.viewHolder.freightText.setTextColor(this.context.getResources().getColor(R.color.pub_color_F2F2F2));
        } else if("0".equals(this.centerGoods.priceType)) {
            this.updatePriceText(this.centerGoods.netPrice);
        } else if("1".equals(this.centerGoods.priceType)) {
            this.updatePriceText(this.centerGoods.sellingPrice);
        } else {
            this.viewHolder.freightText.setText(this.context.getString(R.string.goods_no_price));
            this.viewHolder.freightText.setTextColor(this.context.getResources().getColor(R.color.pub_color_F2F2F2));
        }

        // The tag shows the basic sale point, or is cleared and hidden when that is empty.
        String tagContent = this.commodityInfo.mProductInfo.getBasicSalePoint();
        if(TextUtils.isEmpty(tagContent)) {
            this.viewHolder.couponText.setText("");
            this.viewHolder.couponText.setVisibility(View.GONE);
        } else {
            this.viewHolder.couponText.setText(tagContent);
            this.viewHolder.couponText.setVisibility(View.VISIBLE);
        }

        // The button state is decided after the price and does not depend on it.
        this.updatePurchaseButton();
    }

    public void updateLimitCount() {
        // Positive limits show the limit text; zero, or any value that stringToInt maps to its 0
        // fallback, hides it.
        int limitCount = StringUtil.stringToInt(this.centerGoods.limitCount, 0);
        if(limitCount > 0) {
            viewHolder.stockText.setVisibility(View.VISIBLE);
            viewHolder.stockText.setText(context.getString(R.string.shoppingcart_limitqty, String.valueOf(limitCount)));
        } else {
            viewHolder.stockText.setVisibility(View.GONE);
            viewHolder.stockText.setText("");
        }
    }

    private void updatePurchaseButton() {
        if("Y".equals(this.centerGoods.hasStorages())) {
            // && binds tighter than ||, so this reads activity type 0, or activity type 3 with
            // price type 4-1 or 4-2. For example, type 3 with price type 1 gives the disabled
            // no-sale button.
            if(this.centerGoods.acticityType == 0 || this.centerGoods.acticityType == 3 && ("4-1".equals(this.centerGoods.priceType) || "4-2".equals(this.centerGoods.priceType))) {
                this.viewHolder.hintText.setText(R.string.add_cart_init);
                this.viewHolder.hintText.setEnabled(true);
                this.viewHolder.hintText.setTextColor(this.context.getResources().getColor(R.color.white));
            } else {
                this.viewHolder.hintText.setText(R.string.no_sale);
                this.viewHolder.hintText.setEnabled(false);
                this.viewHolder.hintText.setTextColor(this.context.getResources().getColor(R.color.pub_color_F2F2F2));
            }
        } else {
            this.viewHolder.hintText.setText(R.string.no_sale);
            this.viewHolder.hintText.setEnabled(false);
            this.viewHolder.hintText.setTextColor(this.context.getResources().getColor(R.color.pub_color_F2F2F2));
        }
    }

    public void disableIfSpecialSale() {
        // Only sale type 1 is disabled; for any other type the button keeps the state bindData
        // gave it.
        if("1".equals(this.centerGoods.saleType)) {
            this.viewHolder.hintText.setText(R.string.no_sale);
            this.viewHolder.hintText.setEnabled(false);
            this.viewHolder.hintText.setTextColor(this.context.getResources().getColor(R.color.pub_color_F2F2F2));
        }

    }

    /**
     * Restores defaults; unlike binding, this always enables the add-to-cart button.
     */
    public void resetView() {
        this.viewHolder.freightText.setText(this.context.getString(R.string.goods_no_price));
        this.viewHolder.freightText.setTextColor(this.context.getResources().getColor(R.color.pub_color_F2F2F2));
        this.viewHolder.couponText.setText("");
        this.viewHolder.couponText.setVisibility(View.GONE);
        this.viewHolder.hintText.setText(R.string.add_cart_init);
        this.viewHolder.hintText.setEnabled(true);
        this.viewHolder.hintText.setTextColor(this.context.getResources().getColor(R.color.white));
        this.viewHolder.stockText.setVisibility(View.GONE);
        this.viewHolder.stockText.setText("");
    }

    private void updatePriceText(String price) {
        // Prices at or below 0.0001, and null or unparsable ones, show the no-price text.
        if(this.parsePrice(price) > 0.0001) {
            String formatedPrice = this.formatPrice(price);
            SpannableStringBuilder builder = new SpannableStringBuilder(new StringBuilder(this.context.getString(R.string.renmingbi)).append(" ").append(formatedPrice));
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(this.context.getResources().getDimensionPixelSize(R.dimen.public_space_8px));
            // The size span begins after the currency prefix and its space, so only the digits
            // take the dimension size.
            builder.setSpan(sizeSpan, 2, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            boolean flag = false;
            // Product type 4-0, or an hkflag of Y in any letter case, never shows the reference
            // price.
            if(!"4-0".equals(this.centerGoods.productType) && !"Y".equalsIgnoreCase(this.centerGoods.hkflag) && this.shouldShowReferencePrice(this.centerGoods.getSellPrice(),this.centerGoods.referencePrice,this.centerGoods.isSelectedContract,this.centerGoods.isNeedNetPrice)) {
                flag = true;
            }

            if(flag) {
                String referencePrice = SuningTextUtil.formatPriceString(this.centerGoods.referencePrice).replace(",", "");
                builder.append("  ");
                // Taken after the two spaces, so the strike and grey spans cover only the
                // reference price.
                int pos = builder.length();
                builder.append(String.format(this.context.getString(R.string.price_value), new Object[]{referencePrice}));
                builder.setSpan(new StrikethroughSpan(), pos, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.pub_color_F2F2F2)), pos, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            this.viewHolder.freightText.setText(builder);
        } else {
            this.viewHolder.freightText.setText(this.context.getString(R.string.goods_no_price));
            this.viewHolder.freightText.setTextColor(this.context.getResources().getColor(R.color.pub_color_F2F2F2));
        }

    }

    private String formatPrice(String price) {
        return SuningTextUtil.formatPriceString(price).replace(",", "");
    }

    private float parsePrice(String price) {
        float value = 0;
        String text = "0";
        if(price != null) {
            text = price;
        }

        try {
            value = Float.parseFloat(text);
        } catch(NumberFormatException e) {
        }

        return value;
    }

    private boolean shouldShowReferencePrice(String sellPrice, String referencePrice, boolean isSelectedContract, String isNeedNetPrice) {
        // An empty or "0" reference, a net price not being required, or a selected contract each
        // rules out the reference price before any parsing.
        if(TextUtils.isEmpty(referencePrice) || "0".equals(referencePrice) || !"1".equals(isNeedNetPrice) || isSelectedContract) {
            return false;
        }

        // Product type 1 shows it without comparing prices.
        if("1".equals(this.centerGoods.productType)) {
            return true;
        }

        try {
            float referPrice = Float.parseFloat(referencePrice);
            // Otherwise it shows only when the sell price from getSellPrice is not above the
            // reference: sell 89 with reference 99 gives true, and sell 120 gives false.
            if(Float.parseFloat(sellPrice) <= referPrice) {
                return true;
            }
        } catch(NumberFormatException e) {
            // Unparsable prices hide it.
            return false;
        }

        return false;
    }
}
