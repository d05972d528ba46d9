/*
 * Fills the price area of the product detail screen from a CommodityInfoSet: a low-stock notice,
 * the price or a login prompt, a selling-point line, and the buy button's state. bindPriceInfo
 * stores the set in a field and then calls updateBuyButton, which reads that field, so the button
 * can only be refreshed after a bind. resetPriceInfo puts the same views back to their no-data
 * state without needing any data. An empty or "-1" price counts as no price both for the price
 * text and for disabling the button.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.evaluate;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxsdetail.helper.GoodsDetailViews;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.GoodsSXSDetailActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;

public class PriceInfoPresenter{
    private GoodsSXSDetailActivity activity;
    private GoodsDetailViews binding;
    private CommodityInfoSet commodityInfo;
    private ImageLoader imageLoader;
    private Context context;

    public PriceInfoPresenter(GoodsSXSDetailActivity activity, GoodsDetailViews binding, ImageLoader imageLoader) {
        this.activity = activity;
        // Strings, colours and dimensions are read through the application context, not the
        // activity passed in.
        context = SuningApplication.getInstance().getApplicationContext();
        this.binding = binding;
        this.imageLoader = imageLoader;
    }

    public void bindPriceInfo(CommodityInfoSet commodityInfoSet) {
        commodityInfo = commodityInfoSet;

        // The quantity string is parsed with 0 as fallback, so a missing or non-numeric value
        // hides the notice; only counts 1 to 9 show it, e.g. "7" shows the remaining-stock text
        // with 7, while "10" or "0" hide it.
        int openAvailableSaleQty = StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(), 0);
        if (openAvailableSaleQty > 0 && openAvailableSaleQty < 10) {
            binding.attrTitleText.setVisibility(View.VISIBLE);
            binding.attrTitleText.setText(context.getString(R.string.remain_product_stock, String.valueOf(openAvailableSaleQty)));
        } else {
            binding.attrTitleText.setVisibility(View.GONE);
            binding.attrTitleText.setText("");
        }

        // With no price the login prompt string is shown in gray instead of a number; the same
        // test disables the button in updateBuyButton.
        if (TextUtils.isEmpty(commodityInfo.mCommdtyPriceInfo.getPrice())
                || "-1".equals(commodityInfo.mCommdtyPriceInfo.getPrice())) {
            binding.attrValueText.setText(context.getString(R.string.continued_login_carts));
            binding.attrValueText.setTextColor(context.getResources().getColor(R.color.btn_gray_bg));
        } else {
            // Text is the currency sign, a space and the price, e.g. sign, " ", "12.50".
            SpannableString span = new SpannableString(new StringBuilder(context.getString(R.string.home_rmb_sign)).append(" ").append(commodityInfo.mCommdtyPriceInfo.getPrice()));
            // The large size starts at index 2, just after the sign and the space when the sign
            // string is one character, so only the price digits are enlarged.
            span.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_xxlarge)), 2, span.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.attrValueText.setText(span);
        }

        // The basic selling point goes into shopNameText and the view is hidden when that text is
        // empty.
        String promotionText = commodityInfo.mProductInfo.getBasicSalePoint();
        if (TextUtils.isEmpty(promotionText)) {
            binding.shopNameText.setText("");
            binding.shopNameText.setVisibility(View.GONE);
        } else {
            binding.shopNameText.setText(promotionText);
            binding.shopNameText.setVisibility(View.VISIBLE);
        }
        // Runs last so it reads the commodityInfo stored at the top of this method.
        updateBuyButton();
    }

    /**
     * Picks one of three button states: disabled sold-out, disabled sold-out for sale type "1", or
     * enabled in green with a label chosen by commodity type.
     */
    private void updateBuyButton() {
        int openAvailableSaleQty = StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(), 0);
        String commodityRtgsFlag = commodityInfo.mCommdtyPriceInfo.getSaleType();
        // Unlike the stock notice there is no upper limit here; e.g. quantity "25" with price "99"
        // enables the button, while quantity "0" or price "-1" disables it.
        if (openAvailableSaleQty <= 0
                || TextUtils.isEmpty(commodityInfo.mCommdtyPriceInfo.getPrice())
                || "-1".equals(commodityInfo.mCommdtyPriceInfo.getPrice())) {
            binding.hintText.setText(R.string.detail_supplier_soldout);
            binding.hintText.setEnabled(false);
            binding.hintText.setTextColor(context.getResources().getColor(R.color.btn_gray_bg));
        } else if (!TextUtils.isEmpty(commodityRtgsFlag) && "1".equals(commodityRtgsFlag)) {
            binding.hintText.setText(R.string.detail_supplier_soldout);
            binding.hintText.setEnabled(false);
            binding.hintText.setTextColor(context.getResources().getColor(R.color.btn_gray_bg));
        } else {
            // Commodity type "11" gets the subscribe label; any other type, including null, gets
            // the add-to-cart label.
            if ("11".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
                binding.hintText.setText(R.string.immediate_subscribe);
            } else {
                binding.hintText.setText(R.string.add_purchase_cart);
            }
            binding.hintText.setEnabled(true);
            binding.hintText.setTextColor(context.getResources().getColor(R.color.public_text_green));
        }
    }

    /**
     * Restores the no-data look: gray login prompt, no selling point, no stock notice and an
     * enabled add-to-cart button; commodityInfo is left as it was.
     */
    public void resetPriceInfo() {
        binding.attrValueText.setText(context.getString(R.string.continued_login_carts));
        binding.attrValueText.setTextColor(context.getResources().getColor(R.color.btn_gray_bg));

        binding.shopNameText.setText("");
        binding.shopNameText.setVisibility(View.GONE);

        binding.hintText.setText(R.string.add_purchase_cart);
        binding.hintText.setEnabled(true);
        binding.hintText.setTextColor(context.getResources().getColor(R.color.public_text_green));
        binding.attrTitleText.setVisibility(View.GONE);
        binding.attrTitleText.setText("");
    }
}
