/*
 * Renders the price, purchase-limit, selling-point and buy-button views of a goods detail screen
 * for promotional items, and drives a day/hour/minute/second countdown through the inherited
 * timer. bindCommodityInfo stores the data and calls updatePriceViews, which fills the text views
 * and ends in updateBuyButton. For price types "4-1" and "4-2" that have promotion data, this
 * leads to refreshCountdown, which picks a phase from the active status and starts the timer. The
 * timer callbacks share remainingMillis and statusText with refreshCountdown: onTick counts down
 * and redraws the digits, and onFinish advances the status from "1" to "2" and from "2" to "3".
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

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.detail.listener.DetailActionListener;
import com.mivaro.mobile.msd.commodity.detail.data.DetailViewHolder;
import com.mivaro.mobile.msd.commodity.detail.model.BigSaleInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.SuningTextUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.UserService;

public class BigSalePanel extends CountdownTimerBase {
    /**
     * Phase code: -1 until refreshCountdown or onFinish runs, then 0 before the start, 1 while
     * running and 2 after the end. isCountingDown reads it.
     */
    private int status = -1;
    private GoodsDetailActivity activity;
    private DetailViewHolder viewHolder;
    private Context context;
    private UserService userService;
    private InterestPointService poiService;
    private DeviceInfoService deviceInfoService;
    private DetailActionListener callback;
    private CommodityInfoSet commodityInfo;
    private CenterGoodsInfo centerGoods;
    private BigSaleInfo bigSaleInfo;
    /**
     * Boxed value that onTick unboxes, so it must be set before a timer starts; both startTimer
     * paths assign it first.
     */
    private Long remainingMillis;
    /**
     * These four are written by splitRemainingTime and read right after by showCountdownText.
     */
    private int seconds;
    private int minutes;
    private int hours;
    private int days;
    /**
     * Label that each onTick redraws, so it keeps the value of the last phase that set it.
     */
    private String statusText;

    public BigSalePanel(GoodsDetailActivity activity, DetailViewHolder viewHolder, DetailActionListener callback) {
        this.activity = activity;
        this.viewHolder = viewHolder;
        // The application context, not the activity, supplies most of the strings and colors, so
        // these lookups do not depend on the activity's lifecycle.
        context = SuningApplication.getInstance().getApplicationContext();
        userService = SuningApplication.getInstance().getUserService();
        poiService = SuningApplication.getInstance().getPoiService();
        deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
        this.callback = callback;
    }

    public void bindCommodityInfo(CommodityInfoSet info) {
        // On bad input the call returns early and leaves the previous data and views in place.
        if (info == null || info.mCenterProductInfo == null) {
            return;
        }
        commodityInfo = info;
        centerGoods = commodityInfo.mCenterProductInfo;
        // May be null. updatePriceViews and updateBuyButton check for that before touching it.
        bigSaleInfo = commodityInfo.mBigSaleInfo;

        updatePriceViews();
    }

    /**
     * Maps getDjhActiveStatus onto the countdown: "1" counts to the begin date, "2" counts to the
     * end date, and anything else sets the remaining time to 0. The digits are zeroed first, and the
     * timer writes the real values on its ticks.
     */
    private void refreshCountdown() {
        long begin = 0;
        long end = 0;
        long currentTime = 0;

        // If any field fails to parse, begin and end both drop to 0, and currentTime stays 0 if it
        // was not reached. Example: begin "5000", end "x" gives begin 0, end 0 and a computed
        // remaining time of 0.
        try {
            begin = Long.parseLong(bigSaleInfo.getGbBegindate());
            end = Long.parseLong(bigSaleInfo.getGbEnddate());
            currentTime = Long.parseLong(bigSaleInfo.getCurTime());
        } catch (NumberFormatException e) {
            end = 0;
            begin = 0;
        }

        // Example: begin 10,000,000 and current time 6,400,000 give 3,600,000 ms, which shows as
        // 01 hour once ticks start.
        if ("1".equals(bigSaleInfo.getDjhActiveStatus())) {
            status = 0;
            remainingMillis = begin - currentTime;
            statusText = activity.getString(R.string.activity_not_buy);
            showCountdownText(statusText, Long.valueOf(0l));

            // The buy button stays disabled until the sale begins. onFinish re-enables it when
            // this phase ends.
            viewHolder.x.setText(R.string.activity_on_sale_comming);
            viewHolder.x.setEnabled(false);
            viewHolder.x.setTextColor(context.getResources().getColor(R.color.cp_gray_e));
        } else if ("2".equals(bigSaleInfo.getDjhActiveStatus())) {
            status = 1;
            remainingMillis = end - currentTime;
            statusText = context.getString(R.string.time_spike);
            showCountdownText(statusText, Long.valueOf(0l));

            // During the running phase, purchase depends only on stock here. onFinish's equivalent
            // branch also checks saleType.
            if ("Y".equals(centerGoods.hasStorages())) {
                viewHolder.x.setText(R.string.chose_commodity_buy);
                viewHolder.x.setEnabled(true);
                viewHolder.x.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                viewHolder.x.setText(R.string.activity_margin_goods);
                viewHolder.x.setEnabled(false);
                viewHolder.x.setTextColor(context.getResources().getColor(R.color.cp_gray_e));
            }
        } else {
            status = 2;
            remainingMillis = 0l;
            statusText = context.getString(R.string.time_spike);
            showCountdownText(statusText, Long.valueOf(0l));
        }

        // A quiet status of "1" overrides whichever button state was set above and hides the
        // countdown container N, whatever the phase.
        if ("1".equals(bigSaleInfo.getGbQuietStatus())) {
            viewHolder.x.setText(R.string.activity_margin_goods);
            viewHolder.x.setEnabled(false);
            viewHolder.x.setTextColor(context.getResources().getColor(R.color.cp_gray_e));
            cancelTimer();
            showCountdownText(statusText, Long.valueOf(0l));
            viewHolder.N.setVisibility(View.GONE);
        } else if (!"3".equals(bigSaleInfo.getDjhActiveStatus())) {
            // Cancelling first keeps a repeated bind from leaving two timers decrementing the same
            // remainingMillis.
            cancelTimer();
            startTimer(remainingMillis);
            viewHolder.N.setVisibility(View.VISIBLE);
        } else {
            showCountdownText(statusText, Long.valueOf(0l));
            cancelTimer();
            viewHolder.N.setVisibility(View.GONE);
        }
    }

    public void updateSaleState() {
        // Public follow-up that needs a prior bind with non-null promotion data. A saleType of "1"
        // blocks buying in every phase except the not-started one.
        if ("1".equals(centerGoods.saleType) && !"1".equals(bigSaleInfo.getDjhActiveStatus())) {
            viewHolder.x.setText(R.string.activity_margin_goods);
            viewHolder.x.setEnabled(false);
            viewHolder.x.setTextColor(context.getResources().getColor(R.color.cp_gray_e));
        }
    }

    public boolean isCountingDown() {
        return status == 1;
    }

    private void updatePriceViews() {
        // A count above zero shows the limit text. Otherwise the view is cleared and hidden.
        int count = StringUtil.stringToInt(centerGoods.limitCount, 0);
        if (count > 0) {
            viewHolder.J.setVisibility(View.VISIBLE);
            viewHolder.J.setText(context.getString(R.string.detail_promte_limit_buy, count));
        } else {
            viewHolder.J.setText("");
            viewHolder.J.setVisibility(View.GONE);
        }

        // The 0.0001 threshold treats a zero, negative, null or unparsable price as no price,
        // which falls to the generic price text.
        if (("4-1".equals(centerGoods.priceType) || "4-2".equals(centerGoods.priceType))
                && parsePrice(centerGoods.sellingPrice) > 0.0001) {
            String formatPrice = formatPrice(centerGoods.sellingPrice);
            SpannableStringBuilder spanPrice = new SpannableStringBuilder(new StringBuilder(context.getString(R.string.commodity_price_xiaoshou)).append(" ").append(formatPrice));
            // SPAN_EXCLUSIVE_EXCLUSIVE stops text appended later, such as the reference price,
            // from inheriting this large size.
            spanPrice.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.wap_text_size_large)), 2, spanPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The reference price is shown only when net-price display is requested, a non-zero
            // reference exists, promotion data is present and the type is neither "4-5" nor "6-5".
            if ("1".equals(centerGoods.isNeedNetPrice) && !TextUtils.isEmpty(centerGoods.referencePrice)
                    && !"0".equals(centerGoods.referencePrice) && bigSaleInfo != null
                    && !"4-5".equals(centerGoods.priceType) && !"6-5".equals(centerGoods.priceType)) {
                // Commas are removed from the formatted value, so a result of "1,299.00" becomes
                // "1299.00".
                String yuanjiaPrice = SuningTextUtil.formatPriceString(centerGoods.referencePrice).replace(",", "");
                spanPrice.append("  ");
                // The offset is taken after the two spaces, so the strikethrough and gray color
                // cover only the reference-price text.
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

        // The product's basic selling point takes priority over the promotion's hot text. Neither
        // present hides the view.
        String basicSalePoint = commodityInfo.mProductInfo.getBasicSalePoint();
        if (!TextUtils.isEmpty(basicSalePoint)) {
            viewHolder.K.setText(basicSalePoint);
            viewHolder.K.setVisibility(View.VISIBLE);
        } else if (bigSaleInfo != null && !TextUtils.isEmpty(bigSaleInfo.getGbCommHot())) {
            viewHolder.K.setText(bigSaleInfo.getGbCommHot());
            viewHolder.K.setVisibility(View.VISIBLE);
        } else {
            viewHolder.K.setText("");
            viewHolder.K.setVisibility(View.GONE);
        }

        // Any type other than "4-2" falls back to the seckill icon.
        if ("4-1".equals(centerGoods.priceType)) {
            viewHolder.ab.setImageResource(R.drawable.ic_seckill);
        } else if ("4-2".equals(centerGoods.priceType)) {
            viewHolder.ab.setImageResource(R.drawable.ic_grouping);
        } else {
            viewHolder.ab.setImageResource(R.drawable.ic_seckill);
        }
        // Runs last because it resets the buy button and may then start the countdown.
        updateBuyButton();
    }

    /**
     * The parameter status is the label text and shadows the int field of the same name.
     */
    private void showCountdownText(String status, Long time) {
        splitRemainingTime(time);

        viewHolder.ac.setText(status);

        // Only two day digits exist. For 100 or more days, only the last two are shown, so 123
        // displays as "23".
        if (days >= 10) {
            String dayString = String.valueOf(days);
            if (days >= 100) {
                dayString = dayString.substring(dayString.length() - 2, dayString.length());
            }
            viewHolder.Z.setText(dayString.substring(0, 1));
            viewHolder.aa.setText(dayString.substring(1, 2));
        } else {
            viewHolder.Z.setText("0");
            viewHolder.aa.setText(String.valueOf(days));
        }

        // After splitRemainingTime, hours is below 24 and minutes and seconds are below 60, so two
        // digits always fit.
        if (hours >= 10) {
            String hourString = String.valueOf(hours);
            viewHolder.X.setText(hourString.substring(0, 1));
            viewHolder.Y.setText(hourString.substring(1, 2));
        } else {
            viewHolder.X.setText("0");
            viewHolder.Y.setText(String.valueOf(hours));
        }

        if (minutes >= 10) {
            String minuteString = String.valueOf(minutes);
            viewHolder.V.setText(minuteString.substring(0, 1));
            viewHolder.W.setText(minuteString.substring(1, 2));
        } else {
            viewHolder.V.setText("0");
            viewHolder.W.setText(String.valueOf(minutes));
        }

        if (seconds >= 10) {
            String secondString = String.valueOf(seconds);
            viewHolder.T.setText(secondString.substring(0, 1));
            viewHolder.U.setText(secondString.substring(1, 2));
        } else {
            viewHolder.T.setText("0");
            viewHolder.U.setText(String.valueOf(seconds));
        }
    }

    /**
     * Sets remainingMillis to the full sale length, end minus begin. Example: begin 0 and end
     * 7,200,000 give two hours. A parse failure yields 0.
     */
    public void calculateDuration() {
        try {
            long endTime = Long.parseLong(bigSaleInfo.getGbEnddate());
            long beginTime = Long.parseLong(bigSaleInfo.getGbBegindate());
            remainingMillis = endTime - beginTime;
        } catch (NumberFormatException e) {
            remainingMillis = 0l;
            SuningLog.d("", "get time error");
        }
    }

    private void splitRemainingTime(long time) {
        // Example: 90,061,000 ms is 90,061 s, so seconds 1; 1,501 min, so minutes 1; 25 h, so
        // hours 1; and days 1.
        int totalSeconds = (int) (time / 1000); // ms to s
        seconds = totalSeconds % 60;
        int totalMinutes = totalSeconds / 60; // s to min
        minutes = totalMinutes % 60;
        int totalHours = totalMinutes / 60; // min to h
        hours = totalHours % 24;
        days = totalHours / 24;
    }

    @Override
    public void onTick() {
        // Each tick removes exactly 1000 ms, so the shown time tracks real time only if ticks
        // arrive once per second.
        remainingMillis = remainingMillis - 1000;
        showCountdownText(statusText, remainingMillis);
    }

    private void updateBuyButton() {
        // The button starts out enabled and is then overridden below for anything that is not an
        // active promotion.
        viewHolder.x.setText(R.string.chose_commodity_buy);
        viewHolder.x.setEnabled(true);
        viewHolder.x.setTextColor(context.getResources().getColor(R.color.white));
        // Only these two price types reach the countdown. Without promotion data the countdown is
        // hidden and buying is blocked.
        if ("4-1".equals(centerGoods.priceType) || "4-2".equals(centerGoods.priceType)) {
            if (bigSaleInfo != null) {
                refreshCountdown();
            } else {
                viewHolder.N.setVisibility(View.GONE);
                viewHolder.x.setText(R.string.activity_margin_goods);
                viewHolder.x.setEnabled(false);
                viewHolder.x.setTextColor(context.getResources().getColor(R.color.cp_gray_e));
            }
        } else {
            viewHolder.x.setText(R.string.activity_margin_goods);
            viewHolder.x.setEnabled(false);
            viewHolder.x.setTextColor(context.getResources().getColor(R.color.cp_gray_e));
        }
    }

    @Override
    public void onFinish() {
        // End of the not-started phase. Writing "2" back into bigSaleInfo makes a later
        // refreshCountdown treat the item as running.
        if ("1".equals(bigSaleInfo.getDjhActiveStatus())) {
            status = 1;
            bigSaleInfo.setDjhActiveStatus("2");
            // The new countdown uses end minus begin, not end minus the current time.
            calculateDuration();
            statusText = context.getString(R.string.time_spike);
            showCountdownText(statusText, Long.valueOf(0l));
            // Unlike refreshCountdown, this also requires saleType not to be "1" before enabling
            // purchase.
            if ("Y".equals(centerGoods.hasStorages()) && !"1".equals(centerGoods.saleType)) {
                viewHolder.x.setText(R.string.chose_commodity_buy);
                viewHolder.x.setEnabled(true);
                viewHolder.x.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                viewHolder.x.setText(R.string.activity_margin_goods);
                viewHolder.x.setEnabled(false);
                viewHolder.x.setTextColor(context.getResources().getColor(R.color.cp_gray_e));
            }
            // No cancelTimer precedes this restart for the running phase.
            startTimer(remainingMillis);
        } else if ("2".equals(bigSaleInfo.getDjhActiveStatus())) {
            // End of the running phase. Status "3" makes a later refreshCountdown hide the
            // countdown. Any other status does nothing here.
            status = 2;
            bigSaleInfo.setDjhActiveStatus("3");
            showCountdownText(statusText, Long.valueOf(0l));
            cancelTimer();
            // With a quiet date the button shows the sold-out text. Otherwise it keeps the buy
            // text but stays disabled.
            if (!TextUtils.isEmpty(bigSaleInfo.getGbQuietDate())) {
                viewHolder.N.setVisibility(View.GONE);
                viewHolder.x.setText(R.string.activity_margin_goods);
                viewHolder.x.setEnabled(false);
                viewHolder.x.setTextColor(context.getResources().getColor(R.color.cp_gray_e));
            } else {
                viewHolder.N.setVisibility(View.GONE);
                viewHolder.x.setText(R.string.chose_commodity_buy);
                viewHolder.x.setEnabled(false);
                viewHolder.x.setTextColor(context.getResources().getColor(R.color.cp_gray_e));
            }
        }
    }

    private float parsePrice(String sellPrice) {
        float sell = 0f;

        try {
            // A null price parses as "0", and an unparsable one leaves 0, so callers see 0 for
            // both.
            sell = Float.parseFloat(sellPrice == null ? "0" : sellPrice);
        } catch (NumberFormatException numberFormatException) {
        }

        return sell;
    }

    private String formatPrice(String price) {
        return SuningTextUtil.formatPriceString(price).replace(",", "");
    }

    /**
     * Restores the default views, stops the timer and hides the countdown, leaving the bound data
     * fields unchanged.
     */
    public void resetPanel() {
        viewHolder.I.setText(context.getString(R.string.detail_price));
        viewHolder.I.setTextColor(context.getResources().getColor(R.color.cp_gray_e));
        viewHolder.K.setText("");
        viewHolder.K.setVisibility(View.GONE);
        viewHolder.x.setText(R.string.chose_commodity_buy);
        viewHolder.x.setEnabled(true);
        viewHolder.x.setTextColor(context.getResources().getColor(R.color.white));
        viewHolder.J.setText("");
        viewHolder.J.setVisibility(View.GONE);
        showCountdownText(statusText, Long.valueOf(0l));
        cancelTimer();
        viewHolder.N.setVisibility(View.GONE);
    }
}
