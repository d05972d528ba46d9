/*
 * Drives a product's timed-sale price area. bindData stores the product data, bindPriceAndTags
 * fills the limit, price and tag views, and updateBuyButton then sets the buy button; for price
 * types 4-1 and 4-2 with sale data it hands off to updateActivityState. That method reads the
 * activity status and times, records a status code and a remaining time, and starts the inherited
 * countdown. onTick lowers the remaining time by one second per call and redraws the digits
 * through splitTime, while onFinish moves the active status from 1 to 2 to 3 and restarts or stops
 * the countdown. The status, remaining time, label and split-out digit fields are state shared by
 * these calls. bindData must therefore run before refreshPurchaseButton and before any countdown
 * callback.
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

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxsdetail.helper.GoodsDetailViews;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.BigSaleInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.GoodsSXSDetailActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.SuningTextUtil;

/**
 * Countdown start and cancel calls and the onTick and onFinish hooks come from
 * CountDownController.
 */
public class CountdownPriceController extends CountDownController {
    /**
     * -1 until updateActivityState runs; then 0 before the activity starts, 1 while it runs, and 2
     * once it has ended or for any other status value. Only 1 makes isInActivity true.
     */
    private int status;
    private GoodsDetailViews viewHolder;
    private CommodityInfoSet commodityInfo;
    private CenterGoodsInfo centerGoods;
    private BigSaleInfo bigSale;
    private Context context;
    /**
     * Label redrawn on every tick; set to the start or end text by updateActivityState and
     * onFinish.
     */
    private String activityLabel;
    /**
     * Milliseconds left, lowered by onTick; it is a boxed value and stays null until
     * updateActivityState or computeRemainingTime sets it.
     */
    private Long remainingMillis;
    /**
     * These four are written by splitTime and read straight after by showCountdown.
     */
    private int days;
    private int hours;
    private int minutes;
    private int seconds;
    private GoodsSXSDetailActivity activity;

    /**
     * Resources come from the application context; the activity is used only for the not-started
     * label.
     */
    public CountdownPriceController(GoodsSXSDetailActivity activity, GoodsDetailViews viewHolder) {
        this.status = -1;
        this.activity = activity;
        this.viewHolder = viewHolder;
        this.context = SuningApplication.getInstance().getApplicationContext();
    }

    /**
     * Null data, or data without centre product info, leaves the views and fields as they were.
     * The sale info may still be null, and later code checks it.
     */
    public void bindData(CommodityInfoSet data) {
        if (data == null || data.mCenterProductInfo == null) {
            return;
        }

        this.commodityInfo = data;
        this.centerGoods = this.commodityInfo.mCenterProductInfo;
        this.bigSale = this.commodityInfo.mBigSaleInfo;
        this.bindPriceAndTags();
    }

    /**
     * Reached only from updateBuyButton, and only when bigSale is non-null.
     */
    private void updateActivityState() {
        long beginTime;
        long endTime;
        long currentTime;
        // The three values are millisecond counts; their differences become the countdown length
        // that splitTime later divides by 1000.
        try {
            beginTime = Long.parseLong(this.bigSale.getGbBegindate());
            endTime = Long.parseLong(this.bigSale.getGbEnddate());
            currentTime = Long.parseLong(this.bigSale.getCurTime());
        } catch(NumberFormatException e) {
            // If any one of the three fails to parse, all three become 0, so the remaining time is
            // 0 even when the other values were valid.
            endTime = 0;
            beginTime = 0;
            currentTime = 0;
        }

        if("1".equals(this.bigSale.getDjhActiveStatus())) {
            this.status = 0;
            // Before the start, the countdown runs to the begin time: begin 10,000 and current
            // 4,000 give 6,000 ms.
            this.remainingMillis = Long.valueOf(beginTime - currentTime);
            this.activityLabel = this.activity.getString(R.string.djh_brand_time_to_start);
            // The digits show zeros here; the real time first appears at the first onTick.
            this.showCountdown(this.activityLabel, Long.valueOf(0));
            this.viewHolder.hintText.setText(R.string.goods_promotion_not_start);
            this.viewHolder.hintText.setEnabled(false);
            this.viewHolder.hintText.setTextColor(this.context.getResources().getColor(R.color.pub_color_F2F2F2));
        } else if("2".equals(this.bigSale.getDjhActiveStatus())) {
            // While the activity runs, the countdown targets the end time, and the button is
            // enabled only when stock reads Y.
            this.status = 1;
            this.remainingMillis = Long.valueOf(endTime - currentTime);
            this.activityLabel = this.context.getString(R.string.djh_brand_time_to_end);
            this.showCountdown(this.activityLabel, Long.valueOf(0));
            if("Y".equals(this.centerGoods.hasStorages())) {
                this.viewHolder.hintText.setText(R.string.add_cart_init);
                this.viewHolder.hintText.setEnabled(true);
                this.viewHolder.hintText.setTextColor(this.context.getResources().getColor(R.color.white));
            } else {
                this.viewHolder.hintText.setText(R.string.no_sale);
                this.viewHolder.hintText.setEnabled(false);
                this.viewHolder.hintText.setTextColor(this.context.getResources().getColor(R.color.pub_color_F2F2F2));
            }
        } else {
            // Any other status only sets status 2 and shows zeros. remainingMillis is set to 0.
            this.status = 2;
            // With 0 remaining, an active status outside 1, 2 and 3 still reaches the
            // startCountDown call below, with 0.
            this.remainingMillis = Long.valueOf(0);
            this.activityLabel = this.context.getString(R.string.djh_brand_time_to_end);
            this.showCountdown(this.activityLabel, Long.valueOf(0));
        }

        // A quiet status of 1 overrides the result above, whatever the active status was: the
        // button is disabled, the countdown stopped, zeros shown and the divider hidden.
        if("1".equals(this.bigSale.getGbQuietStatus())) {
            this.viewHolder.hintText.setText(R.string.no_sale);
            this.viewHolder.hintText.setEnabled(false);
            this.viewHolder.hintText.setTextColor(this.context.getResources().getColor(R.color.pub_color_F2F2F2));
            this.cancelCountDown();
            this.showCountdown(this.activityLabel, Long.valueOf(0));
            this.viewHolder.specDivider.setVisibility(View.GONE);
        } else if(!"3".equals(this.bigSale.getDjhActiveStatus())) {
            // The previous countdown is cancelled before a new one starts with the remaining time
            // computed above.
            this.cancelCountDown();
            this.startCountDown(this.remainingMillis.longValue());
            this.viewHolder.specDivider.setVisibility(View.VISIBLE);
        } else {
            // Active status 3 shows zeros and stops the countdown, leaving the button as the
            // branch above set it.
            this.showCountdown(this.activityLabel, Long.valueOf(0));
            this.cancelCountDown();
            this.viewHolder.specDivider.setVisibility(View.GONE);
        }

    }

    /**
     * Disables the button for sale type 1 unless the activity is still in its not-started status
     * 1. It needs bindData to have set centerGoods and a non-null bigSale.
     */
    public void refreshPurchaseButton() {
        if("1".equals(this.centerGoods.saleType) && !"1".equals(this.bigSale.getDjhActiveStatus())) {
            this.viewHolder.hintText.setText(R.string.no_sale);
            this.viewHolder.hintText.setEnabled(false);
            this.viewHolder.hintText.setTextColor(this.context.getResources().getColor(R.color.pub_color_F2F2F2));
        }

    }

    /**
     * True only in status 1, the running phase.
     */
    public boolean isInActivity() {
        boolean inActivity;
        if(this.status == 1) {
            inActivity = true;
        } else {
            inActivity = false;
        }

        return inActivity;
    }

    private void bindPriceAndTags() {
        // stringToInt is given 0 as its fallback; any count that does not come out positive hides
        // the limit text.
        int limitCount = StringUtil.stringToInt(this.centerGoods.limitCount, 0);
        if(limitCount > 0) {
            this.viewHolder.stockText.setVisibility(View.VISIBLE);
            this.viewHolder.stockText.setText(this.context.getString(R.string.shoppingcart_limitqty, new Object[]{String.valueOf(limitCount)}));
        } else {
            this.viewHolder.stockText.setText("");
            this.viewHolder.stockText.setVisibility(View.GONE);
        }

        // A price appears only for price types 4-1 and 4-2 with a selling price above 0.0001.
        // parsePrice turns null or unparsable text into 0, so those cases get the no-price text.
        if(("4-1".equals(this.centerGoods.priceType) || "4-2".equals(this.centerGoods.priceType)) && this.parsePrice(this.centerGoods.sellingPrice) > 0.0001) {
            String formattedPrice = this.formatPrice(this.centerGoods.sellingPrice);
            // The text is the currency string, a space, and the price with commas removed.
            SpannableStringBuilder builder = new SpannableStringBuilder(new StringBuilder(this.context.getString(R.string.renmingbi)).append(" ").append(formattedPrice));
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(this.context.getResources().getDimensionPixelSize(R.dimen.public_space_8px));
            // Offset 2 skips the prefix character and the space, so this holds only while the
            // prefix string is one character long. The span is exclusive at its end, so the
            // reference price appended later is not enlarged.
            builder.setSpan(sizeSpan, 2, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A reference price is added only when a net price is needed, the reference is
            // non-empty and not "0", and sale data exists. It is shown struck through and grey.
            if("1".equals(this.centerGoods.isNeedNetPrice) && !TextUtils.isEmpty(this.centerGoods.referencePrice) && !"0".equals(this.centerGoods.referencePrice) && this.bigSale != null && !"4-5".equals(this.centerGoods.priceType) && !"6-5".equals(this.centerGoods.priceType)) {
                String referencePrice = SuningTextUtil.formatPriceString(this.centerGoods.referencePrice).replace(",", "");
                builder.append("  ");
                // The start index is taken after the two spaces, so the strike and colour spans
                // cover only the reference price.
                int start = builder.length();
                builder.append(String.format(this.context.getString(R.string.price_value), new Object[]{referencePrice}));
                builder.setSpan(new StrikethroughSpan(), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.pub_color_F2F2F2)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            this.viewHolder.freightText.setText(builder);
        } else {
            this.viewHolder.freightText.setText(this.context.getString(R.string.goods_no_price));
            this.viewHolder.freightText.setTextColor(this.context.getResources().getColor(R.color.pub_color_F2F2F2));
        }

        // The basic sale point wins, the sale's hot text is the fallback, and with neither the tag
        // is cleared and hidden.
        String salePoint = this.commodityInfo.mProductInfo.getBasicSalePoint();
        if(!TextUtils.isEmpty(salePoint)) {
            this.viewHolder.couponText.setText(salePoint);
            this.viewHolder.couponText.setVisibility(View.VISIBLE);
        } else {
            if(this.bigSale == null || TextUtils.isEmpty(this.bigSale.getGbCommHot())) {
                this.viewHolder.couponText.setText("");
                this.viewHolder.couponText.setVisibility(View.GONE);
            } else {
                this.viewHolder.couponText.setText(this.bigSale.getGbCommHot());
                this.viewHolder.couponText.setVisibility(View.VISIBLE);
            }
        }

        // Only 4-2 gets its own icon; 4-1 and every other type share the same one.
        if("4-1".equals(this.centerGoods.priceType)) {
            this.viewHolder.evalArrowIcon.setImageResource(R.mipmap.icon_bigparty_title);
        } else if("4-2".equals(this.centerGoods.priceType)) {
            this.viewHolder.evalArrowIcon.setImageResource(R.mipmap.icon_panic_title);
        } else {
            this.viewHolder.evalArrowIcon.setImageResource(R.mipmap.icon_bigparty_title);
        }

        // Runs after the price and tag views are set; it picks the button state and may start the
        // countdown.
        this.updateBuyButton();
    }

    /**
     * Every caller except onTick passes 0, so outside ticks the digits read 00 00 00 00. Each unit
     * fills two views, tens then ones, with a leading 0 below 10.
     */
    private void showCountdown(String label, Long longValue) {
        // For 93,784,000 ms, splitTime gives 1 day, 2 hours, 3 minutes and 4 seconds, shown as 01
        // 02 03 04.
        this.splitTime(longValue.longValue());
        this.viewHolder.evalMoreText.setText(label);
        // Days go to the tag three and four views, hours to tag one and two, minutes to the
        // good-rate pair, and seconds to the title and count views.
        if(this.days >= 10) {
            String daysText = String.valueOf(this.days);
            // only the last two digits fit the display
            if(this.days >= 100) {
                // For 123 days this keeps "23".
                daysText = daysText.substring(daysText.length() - 2, daysText.length());
            }

            this.viewHolder.evalTagThreeText.setText(daysText.substring(0, 1));
            this.viewHolder.evalTagFourText.setText(daysText.substring(1, 2));
        } else {
            this.viewHolder.evalTagThreeText.setText("0");
            this.viewHolder.evalTagFourText.setText(String.valueOf(this.days));
        }

        if(this.hours >= 10) {
            String hoursText = String.valueOf(this.hours);
            this.viewHolder.evalTagOneText.setText(hoursText.substring(0, 1));
            this.viewHolder.evalTagTwoText.setText(hoursText.substring(1, 2));
        } else {
            this.viewHolder.evalTagOneText.setText("0");
            this.viewHolder.evalTagTwoText.setText(String.valueOf(this.hours));
        }

        if(this.minutes >= 10) {
            String minutesText = String.valueOf(this.minutes);
            this.viewHolder.evalGoodRateText.setText(minutesText.substring(0, 1));
            this.viewHolder.evalGoodRateValueText.setText(minutesText.substring(1, 2));
        } else {
            this.viewHolder.evalGoodRateText.setText("0");
            this.viewHolder.evalGoodRateValueText.setText(String.valueOf(this.minutes));
        }

        if(this.seconds >= 10) {
            String secondsText = String.valueOf(this.seconds);
            this.viewHolder.evalTitleText.setText(secondsText.substring(0, 1));
            this.viewHolder.evalCountText.setText(secondsText.substring(1, 2));
        } else {
            this.viewHolder.evalTitleText.setText("0");
            this.viewHolder.evalCountText.setText(String.valueOf(this.seconds));
        }

    }

    /**
     * Sets the remaining time to the end date minus the begin date, the full span of the activity.
     * Unparsable dates give 0 and a debug log line.
     */
    private void computeRemainingTime() {
        try {
            this.remainingMillis = Long.valueOf(Long.parseLong(this.bigSale.getGbEnddate()) - Long.parseLong(this.bigSale.getGbBegindate()));
        } catch(NumberFormatException e) {
            this.remainingMillis = Long.valueOf(0);
            SuningLog.d("", "get time error");
        }
    }

    /**
     * A negative time gives negative parts, which take the under-10 branches in showCountdown.
     */
    private void splitTime(long milliseconds) {
        // Integer division drops partial seconds: 1,999 ms counts as 1 second.
        int totalSeconds = ((int)(milliseconds / 1000));
        this.seconds = totalSeconds % 60;
        int totalMinutes = totalSeconds / 60;
        this.minutes = totalMinutes % 60;
        int totalHours = totalMinutes / 60;
        this.hours = totalHours % 24;
        this.days = totalHours / 24;
    }

    @Override  // com.mivaro.mobile.msd.commodity.sxsdetail.evaluate.CountDownController
    public void onTick() {
        // Each call takes 1000 ms off and redraws; remainingMillis must already be set.
        this.remainingMillis = Long.valueOf(this.remainingMillis.longValue() - 1000);
        this.showCountdown(this.activityLabel, this.remainingMillis);
    }

    /**
     * Stops any countdown and starts from an enabled add-to-cart button. It then disables the
     * button for price types other than 4-1 and 4-2, or when there is no sale data; otherwise it
     * lets updateActivityState decide.
     */
    private void updateBuyButton() {
        this.cancelCountDown();
        this.viewHolder.hintText.setText(R.string.add_cart_init);
        this.viewHolder.hintText.setEnabled(true);
        this.viewHolder.hintText.setTextColor(this.context.getResources().getColor(R.color.white));
        if(!"4-1".equals(this.centerGoods.priceType) && !"4-2".equals(this.centerGoods.priceType)) {
            this.viewHolder.hintText.setText(R.string.no_sale);
            this.viewHolder.hintText.setEnabled(false);
            this.viewHolder.hintText.setTextColor(this.context.getResources().getColor(R.color.pub_color_F2F2F2));
        } else if(this.bigSale != null) {
            this.updateActivityState();
        } else {
            this.viewHolder.specDivider.setVisibility(View.GONE);
            this.viewHolder.hintText.setText(R.string.no_sale);
            this.viewHolder.hintText.setEnabled(false);
            this.viewHolder.hintText.setTextColor(this.context.getResources().getColor(R.color.pub_color_F2F2F2));
        }
    }

    /**
     * Advances the activity one phase when a countdown ends: 1 becomes 2 with a new countdown, and
     * 2 becomes 3 with none. Any other status does nothing.
     */
    @Override  // com.mivaro.mobile.msd.commodity.sxsdetail.evaluate.CountDownController
    public void onFinish() {
        if("1".equals(this.bigSale.getDjhActiveStatus())) {
            this.status = 1;
            // Writing the new status back into bigSale keeps later calls, such as
            // refreshPurchaseButton and the next onFinish, in step with this phase.
            this.bigSale.setDjhActiveStatus("2");
            this.computeRemainingTime();
            this.activityLabel = this.context.getString(R.string.djh_brand_time_to_end);
            this.showCountdown(this.activityLabel, Long.valueOf(0));
            // The button stays disabled when stock does not read Y or the sale type is 1.
            if(!"Y".equals(this.centerGoods.hasStorages()) || "1".equals(this.centerGoods.saleType)) {
                this.viewHolder.hintText.setText(R.string.no_sale);
                this.viewHolder.hintText.setEnabled(false);
                this.viewHolder.hintText.setTextColor(this.context.getResources().getColor(R.color.pub_color_F2F2F2));
            } else {
                this.viewHolder.hintText.setText(R.string.add_cart_init);
                this.viewHolder.hintText.setEnabled(true);
                this.viewHolder.hintText.setTextColor(this.context.getResources().getColor(R.color.white));
            }

            // The new countdown runs for the span computed by computeRemainingTime.
            this.startCountDown(this.remainingMillis.longValue());
        } else if("2".equals(this.bigSale.getDjhActiveStatus())) {
            this.status = 2;
            // Status 2 with active status 3 matches what updateActivityState records for an ended
            // activity.
            this.bigSale.setDjhActiveStatus("3");
            this.showCountdown(this.activityLabel, Long.valueOf(0));
            this.cancelCountDown();
            // A non-empty quiet date gives the no-sale text. Otherwise the add-to-cart text is
            // kept but disabled, so in both cases the button cannot be pressed.
            if(!TextUtils.isEmpty(this.bigSale.getGbQuietDate())) {
                this.viewHolder.specDivider.setVisibility(View.GONE);
                this.viewHolder.hintText.setText(R.string.no_sale);
                this.viewHolder.hintText.setEnabled(false);
                this.viewHolder.hintText.setTextColor(this.context.getResources().getColor(R.color.pub_color_F2F2F2));
            } else {
                this.viewHolder.specDivider.setVisibility(View.GONE);
                this.viewHolder.hintText.setText(R.string.add_cart_init);
                this.viewHolder.hintText.setEnabled(false);
                this.viewHolder.hintText.setTextColor(this.context.getResources().getColor(R.color.pub_color_F2F2F2));
            }
        }

    }

    /**
     * Null or unparsable text gives 0.
     */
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

    private String formatPrice(String price) {
        // Commas inserted by the formatter are stripped.
        return SuningTextUtil.formatPriceString(price).replace(",", "");
    }

    /**
     * Puts the views back to the no-price state with an enabled add-to-cart button, shows zeros
     * with the current label, and stops the countdown. Status and remaining time keep their
     * values.
     */
    public void resetView() {
        this.viewHolder.freightText.setText(this.context.getString(R.string.goods_no_price));
        this.viewHolder.freightText.setTextColor(this.context.getResources().getColor(R.color.pub_color_F2F2F2));
        this.viewHolder.couponText.setText("");
        this.viewHolder.couponText.setVisibility(View.GONE);
        this.viewHolder.hintText.setText(R.string.add_cart_init);
        this.viewHolder.hintText.setEnabled(true);
        this.viewHolder.hintText.setTextColor(this.context.getResources().getColor(R.color.white));
        this.viewHolder.stockText.setText("");
        this.viewHolder.stockText.setVisibility(View.GONE);
        this.showCountdown(this.activityLabel, Long.valueOf(0));
        this.cancelCountDown();
        this.viewHolder.specDivider.setVisibility(View.GONE);
    }
}
