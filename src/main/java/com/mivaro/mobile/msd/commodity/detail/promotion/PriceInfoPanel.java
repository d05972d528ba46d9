/*
 * Fills the price, sale point and buy button of the product detail screen from a CommodityInfoSet,
 * and can return them to a neutral state. showPrice writes the price area and then calls
 * updateSaleButton, which reads the same stored info, so the button logic depends on showPrice
 * having run. Both showPrice and reset turn the price grey when there is nothing to show, saving
 * the view's original colors the first time so a later real price restores them.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;

public class PriceInfoPanel {

    private GoodsDetailActivity activity;
    private Context context;
    private CommodityInfoSet info;
    private DetailViewHolder viewHolder;
    private ImageLoader imageLoader;
    /**
     * Original color list of the price view, captured the first time it is greyed out and
     * reapplied whenever a real price is shown; null until then.
     */
    private ColorStateList priceTextColors;

    public PriceInfoPanel(GoodsDetailActivity activity, DetailViewHolder viewHolder, ImageLoader imageLoader) {
        this.activity = activity;
        context = SuningApplication.getInstance().getApplicationContext();
        this.viewHolder = viewHolder;
        this.imageLoader = imageLoader;
    }

    public void showPrice(CommodityInfoSet info) {
        this.info = info;
        int availableQty = StringUtil.stringToInt(this.info.mCommdtyPriceInfo.getAvailableQty(), 0);
        viewHolder.limitText.setVisibility(View.GONE);
        viewHolder.limitText.setText("");
        // An empty price or the value "-1" counts as no price and falls through to the grey
        // placeholder text.
        if (!TextUtils.isEmpty(this.info.mCommdtyPriceInfo.getPrice()) && !"-1".equals(this.info.mCommdtyPriceInfo.getPrice())) {
            SpannableStringBuilder sb = new SpannableStringBuilder(new StringBuilder(context.getString(R.string.price_sign)).append(" ").append(this.info.mCommdtyPriceInfo.getPrice()));
            // The larger size starts at index 2, so with a one-character price sign followed by
            // the space only the amount is enlarged, e.g. sign S gives "S 99.00" and only "99.00"
            // grows.
            sb.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.font_size_medium)), 2, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String basePrice = this.info.mCommdtyPriceInfo.getBasePrice();
            // The base price is appended struck through and grey after two spaces only when it is
            // present, not "-1" and different from the price; e.g. price 99 and base 129 show
            // both, while equal values show only the price.
            if (!TextUtils.isEmpty(basePrice) && !"-1".equals(basePrice) && !this.info.mCommdtyPriceInfo.getPrice().equals(basePrice)) {
                sb.append("  ");
                int start = sb.length();
                sb.append(String.format(context.getString(R.string.dollar_old_price), basePrice));
                sb.setSpan(new StrikethroughSpan(), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.public_text_999999)), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.priceText.setText(sb);
            if (priceTextColors != null) viewHolder.priceText.setTextColor(priceTextColors);
        } else {
            // The original colors are saved only once, before the grey overwrites them, so
            // repeated misses never store the grey as the original.
            if (priceTextColors == null) priceTextColors = viewHolder.priceText.getTextColors();
            viewHolder.priceText.setText(context.getString(R.string.system_bus));
            viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.public_text_999999));
        }
        String salePoint = this.info.mProductInfo.getBasicSalePoint();
        if (!TextUtils.isEmpty(salePoint)) {
            viewHolder.salePointText.setText(salePoint);
            viewHolder.salePointText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.salePointText.setText("");
            viewHolder.salePointText.setVisibility(View.GONE);
        }
        updateSaleButton();
    }


    /**
     * Disabled with the no-goods text when the quantity is 0 or less, the price is empty or "-1",
     * or the sale type is "1". Otherwise the button is enabled, showing the book_goods text for
     * commodity type "11" and the add-to-cart text for any other type.
     */
    private void updateSaleButton() {
        int availableQty = StringUtil.stringToInt(info.mCommdtyPriceInfo.getAvailableQty(), 0);
        String saleType = info.mCommdtyPriceInfo.getSaleType();
        if (availableQty <= 0 || TextUtils.isEmpty(info.mCommdtyPriceInfo.getPrice()) || "-1".equals(info.mCommdtyPriceInfo.getPrice())) {
            viewHolder.buyButton.setText(R.string.no_goods);
            viewHolder.buyButton.setEnabled(false);
            viewHolder.buyButton.setTextColor(context.getResources().getColor(R.color.public_text_999999));
        } else if (!TextUtils.isEmpty(saleType) && "1".equals(saleType)) {
            viewHolder.buyButton.setText(R.string.no_goods);
            viewHolder.buyButton.setEnabled(false);
            viewHolder.buyButton.setTextColor(context.getResources().getColor(R.color.public_text_999999));
        } else {
            if ("11".equals(info.mProductInfo.getCmmdtyType()))
                viewHolder.buyButton.setText(R.string.book_goods);
            else
                viewHolder.buyButton.setText(R.string.add_to_shopping_cart);
            viewHolder.buyButton.setEnabled(true);
            viewHolder.buyButton.setTextColor(context.getResources().getColor(R.color.public_text_FFFFFF));

        }
    }

    /**
     * Clears the panel between products: grey placeholder price, hidden sale point and limit text,
     * and an enabled add-to-cart button. It saves the price colors first, as showPrice does.
     */
    public void reset() {
        if (priceTextColors == null) priceTextColors = viewHolder.priceText.getTextColors();
        viewHolder.priceText.setText(context.getString(R.string.system_bus));
        viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.public_text_999999));
        viewHolder.salePointText.setText("");
        viewHolder.salePointText.setVisibility(View.GONE);
        viewHolder.buyButton.setText(R.string.add_to_shopping_cart);
        viewHolder.buyButton.setEnabled(true);
        viewHolder.buyButton.setTextColor(context.getResources().getColor(R.color.public_text_FFFFFF));
        viewHolder.limitText.setVisibility(View.GONE);
        viewHolder.limitText.setText("");
    }
}
