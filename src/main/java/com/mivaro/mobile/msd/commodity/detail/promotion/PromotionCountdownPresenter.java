/*
 * Drives the timed-promotion part of a product page from the start, end and current times sent
 * with the price info. refreshCountdownState picks a state (0 not started, 1 running, 2 over; -1
 * before any data), starts or cancels the base-class timer and then fills price, strike price,
 * sale point, per-person limit and buy button. onTick and onFinish move the countdown forward:
 * state 0 becomes 1 with a fresh timer, and the end of state 1 hides the countdown and sends
 * action 1005. Separately, checkLimitedBuy fetches purchase limits with LimitedQtyTask and either
 * shows a refusal dialog or sends action 1004. updateCommodityInfo must run first, since the other
 * paths read commodityInfo and promotionInfo.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.detail.listener.DetailActionListener;
import com.mivaro.mobile.msd.commodity.detail.task.LimitedQtyTask;
import com.mivaro.mobile.msd.commodity.detail.data.DetailViewHolder;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.model.LimitedQtyInfo;
import com.mivaro.mobile.msd.commodity.detail.model.PromotionInfo;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.UserService;

public class PromotionCountdownPresenter extends CountdownTimerBase {
    DetailActionListener actionListener;
    private GoodsDetailActivity detailActivity;
    private DetailViewHolder detailViews;
    private UserService userService;
    private InterestPointService poiService;
    private DeviceInfoService deviceInfoService;
    private Context context;
    /**
     * -1 until the first valid update; only 1 counts as in promotion for isInPromotion and the
     * quantity-limit text.
     */
    private int state = -1;
    /**
     * Set only on entering state 1; ticks in state 0 reuse whatever it held before, null on first
     * use, while the countdown layout is hidden.
     */
    private String countdownLabel;
    /**
     * Cached limit data; checkLimitedBuy fetches it when this is null and reuses it afterwards.
     */
    LimitedQtyInfo limitedQtyInfo;
    private PromotionInfo promotionInfo;
    /**
     * Milliseconds left in the current phase; null until the first refresh and lowered by onTick.
     */
    private Long remainMillis;
    /**
     * days, hours, minutes and seconds are written by splitRemainTime and read right after by
     * updateCountdownDisplay.
     */
    private int days;
    private int hours;
    private int minutes;
    private int seconds;
    private CommodityInfoSet commodityInfo;

    public PromotionCountdownPresenter(GoodsDetailActivity detailActivity, DetailViewHolder detailViews, DetailActionListener actionListener) {
        this.detailActivity = detailActivity;
        this.detailViews = detailViews;
        context = SuningApplication.getInstance().getApplicationContext();
        userService = SuningApplication.getInstance().getUserService();
        poiService = SuningApplication.getInstance().getPoiService();
        deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
        this.actionListener = actionListener;
    }

    public void updateCommodityInfo(CommodityInfoSet commodityInfo) {
        // Incomplete data is ignored, leaving the previous state, timer and views untouched.
        if (commodityInfo == null || commodityInfo.mCommdtyPriceInfo == null
                || commodityInfo.mCommdtyPriceInfo.getActivityInfo() == null) {
            return;
        }
        this.commodityInfo = commodityInfo;
        promotionInfo = commodityInfo.mCommdtyPriceInfo.getActivityInfo();
        refreshCountdownState();
    }

    /**
     * Compares the three server times to choose the state, then always refreshes the price block
     * whatever the state.
     */
    private void refreshCountdownState() {
        long start = 0;
        long end = 0;
        long current = 0;
        try {
            start = Long.parseLong(promotionInfo.getStartTime());
            end = Long.parseLong(promotionInfo.getEndTime());
            current = Long.parseLong(promotionInfo.getCurrTime());
        } catch (NumberFormatException e) {
            start = 0;
            end = 0;
        }
        // Not started: e.g. start 10000 and current 4000 give a 6000 ms timer until the start,
        // with the countdown kept hidden.
        if (current < start) {
            state = 0;
            cancelTimer();
            remainMillis = start - current;
            startTimer(remainMillis);
            detailViews.countdownLayout.setVisibility(View.GONE);
        } else if (current < end) {
            state = 1;
            remainMillis = end - current;
            countdownLabel = context.getString(R.string.countdown_label_stop);
            updateCountdownDisplay(countdownLabel, 0L);
            startTimer(remainMillis);
            // 3 days = 259,200,000 ms, which still fits in an int. Visibility is decided only
            // here, so ticks do not show the layout as the time drops below it.
            if(remainMillis > 3 * 24 * 60 * 60* 1000){
            	 detailViews.countdownLayout.setVisibility(View.GONE);
            }else{
            	detailViews.countdownLayout.setVisibility(View.VISIBLE);
            }

        } else {
            // current at or past end, or unparseable times.
            state = 2;
            cancelTimer();
            detailViews.countdownLayout.setVisibility(View.GONE);
        }
        refreshPriceViews();
    }

    private void refreshPriceViews() {
        refreshQtyLimitView();
        // An empty price or "-1" means no price can be offered, so the trading-stopped text
        // replaces the whole price line.
        if (TextUtils.isEmpty(commodityInfo.mCommdtyPriceInfo.getPrice())
                || "-1".equals(commodityInfo.mCommdtyPriceInfo.getPrice())) {
            detailViews.priceText.setText(context.getString(R.string.store_product_trading_stop));
            detailViews.priceText.setTextColor(context.getResources().getColor(R.color.commodity_detail_price_color));
        } else {
            // Builds the label, a space and the price in one buffer so spans can be set over parts
            // of it.
            SpannableStringBuilder builder = new SpannableStringBuilder(new StringBuilder(context.getString(R.string.counter_price)).append(" ").append(commodityInfo.mCommdtyPriceInfo.getPrice()));
            int priceSize = context.getResources().getDimensionPixelSize(R.dimen.commodity_detail_promotion_price_text_size_read);
            // Enlarges text from fixed offset 2 to the end; with a one-character label, e.g. "X
            // 99", the span covers exactly "99".
            builder.setSpan(new AbsoluteSizeSpan(priceSize), 2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            String basePrice = commodityInfo.mCommdtyPriceInfo.getBasePrice();
            if (!TextUtils.isEmpty(basePrice) && !"-1".equals(basePrice)) {
                builder.append("  ");
                // Taken after the two spaces so the strike and color spans cover only the
                // formatted base price.
                int start = builder.length();
                String strikePrice = String.format(context.getString(R.string.strike_price), basePrice);
                builder.append(strikePrice);
                builder.setSpan(new StrikethroughSpan(), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.commodity_detail_price_color)), start, builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            detailViews.priceText.setText(builder);
        }
        String salePoint = commodityInfo.mCommdtyPriceInfo.getSalePoint();
        // Hidden for null or empty; null becomes "" so the old text is cleared.
        detailViews.salePointText.setVisibility(TextUtils.isEmpty(salePoint) ? View.GONE : View.VISIBLE);
        detailViews.salePointText.setText(salePoint == null ? "" : salePoint);
        detailViews.promoIcon.setImageResource(R.drawable.ppb_icon_timing);
        // Runs last, after price and limit views are set.
        refreshBuyButton();
    }

    private void refreshQtyLimitView() {
        // Uses the product's stock, capped by the promotion's remaining count while the promotion
        // is running.
        int spuAvailableQty = StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(), 0);
        int limitedPerAmt = -1;
        int leftCnt = -1;
        // Outside state 1 both values stay -1, so the limit text below is always hidden.
        if (isInPromotion()) {
            limitedPerAmt = StringUtil.stringToInt(promotionInfo.getLimitedPerAmount(), 0);
            leftCnt = StringUtil.stringToInt(promotionInfo.getLeftCount(), 0);
        }

        int avaliableQty = spuAvailableQty;
        // e.g. stock 50, leftCount 0, per-person limit 2 gives an effective quantity of 0, which
        // hides the limit text.
        if (leftCnt > -1) {
            avaliableQty = Math.min(spuAvailableQty, leftCnt);
        }

        if (limitedPerAmt > 0 && avaliableQty > 0) {
            detailViews.qtyLimitText.setVisibility(View.VISIBLE);
            detailViews.qtyLimitText.setText(context.getString(R.string.promotion_limited_quantity, limitedPerAmt));
        } else {
            detailViews.qtyLimitText.setVisibility(View.GONE);
            detailViews.qtyLimitText.setText("");
        }
    }
    /**
     * 填充按钮文本
     */
    private void refreshBuyButton() {
        // Reads the raw stock, not the promotion-capped quantity used by refreshQtyLimitView.
        int avaliableQty = StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(), 0);
        String saleType = commodityInfo.mCommdtyPriceInfo.getSaleType();
        // No stock or no usable price disables the button with the out-of-stock text and returns
        // early.
        if (avaliableQty <= 0 || TextUtils.isEmpty(commodityInfo.mCommdtyPriceInfo.getPrice()) || "-1".equals(commodityInfo.mCommdtyPriceInfo.getPrice())) {
            detailViews.buyButton.setText(R.string.to_buy_out_of_stock);
            detailViews.buyButton.setEnabled(false);
            detailViews.buyButton.setTextColor(context.getResources().getColor(R.color.commodity_detail_price_color));
            return;
        }
        // Sale type "1" gets the same disabled out-of-stock button even when stock and price are
        // present.
        if (!TextUtils.isEmpty(saleType) && "1".equals(saleType)) {
            detailViews.buyButton.setText(R.string.to_buy_out_of_stock);
            detailViews.buyButton.setEnabled(false);
            detailViews.buyButton.setTextColor(context.getResources().getColor(R.color.commodity_detail_price_color));
            return;
        }
        // Product type "11" gets its own button text; every other enabled case uses the
        // normal-buying text.
        if ("11".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
            detailViews.buyButton.setText(R.string.product_write);
        } else {
            detailViews.buyButton.setText(R.string.to_see_normal_buying);
        }
        detailViews.buyButton.setEnabled(true);
        detailViews.buyButton.setTextColor(context.getResources().getColor(R.color.commodity_detail_buy_text));
    }

    /**
     * Writes each unit as two digit views; a value under 10 gets a leading "0".
     */
    private void updateCountdownDisplay(String txt, Long remainTime) {
        splitRemainTime(remainTime);
        detailViews.countdownTitle.setText(txt);
        if(days >=10){
            String dayTemp = String.valueOf(days);
            // Only the last two day digits fit, e.g. 123 days shows "23".
            if(days >= 100){
                dayTemp = dayTemp.substring(dayTemp.length()-2,dayTemp.length());
            }
            detailViews.dayTens.setText(dayTemp.substring(0,1));
            detailViews.dayOnes.setText(dayTemp.substring(1,2));
        }else{
            detailViews.dayTens.setText("0");
            detailViews.dayOnes.setText(String.valueOf(days));
        }
        // splitRemainTime keeps hours below 24 and minutes and seconds below 60, so for these
        // units a value of 10 or more always has exactly two digits.
        if(hours >= 10 ){
            String hourTemp = String.valueOf(hours);
            detailViews.hourTens.setText(hourTemp.substring(0,1));
            detailViews.hourOnes.setText(hourTemp.substring(1,2));
        }else{
            detailViews.hourTens.setText("0");
            detailViews.hourOnes.setText(String.valueOf(hours));
        }
        if(minutes >= 10){
            String minTemp = String.valueOf(minutes);
            detailViews.minuteTens.setText(minTemp.substring(0,1));
            detailViews.minuteOnes.setText(minTemp.substring(1,2));
        }else{
            detailViews.minuteTens.setText("0");
            detailViews.minuteOnes.setText(String.valueOf(minutes));
        }
        if(seconds >= 10){
            String secTemp = String.valueOf(seconds);
            detailViews.secondTens.setText(secTemp.substring(0,1));
            detailViews.secondOnes.setText(secTemp.substring(1,2));
        }else{
            detailViews.secondTens.setText("0");
            detailViews.secondOnes.setText(String.valueOf(seconds));
        }
    }

    private void splitRemainTime(long remainTime) {
        // Integer division drops partial seconds. e.g. 90,061,000 ms gives 90061 s, then 1 s, 1501
        // min to 1 min, 25 h to 1 h, and 1 day.
        int totalSeconds = (int) (remainTime / 1000);
        seconds = totalSeconds % 60;
        int totalMinutes = totalSeconds / 60;
        minutes = totalMinutes % 60;
        int totalHours = totalMinutes / 60;
        hours = totalHours % 24;
        days = totalHours / 24;
    }

    /**
     * Fills the cache ahead of a purchase check; a failed call leaves the previous value in place.
     */
    public void queryLimitedQty() {
        LimitedQtyTask task = new LimitedQtyTask();
        task.setParams(commodityInfo.mProductInfo.commdtyCode, poiService.getPoiCode(), deviceInfoService.versionName);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    limitedQtyInfo = (LimitedQtyInfo) result.getData();
                }
            }
        });
        task.execute();
    }

    public void checkLimitedBuy() {
        // Cached data is decided on at once; otherwise the data is fetched and this method runs
        // again.
        if (limitedQtyInfo != null) {
            String limitQuantity = promotionInfo.getLimitedPerAmount();
            int remainQty = StringUtil.parseIntByString(limitedQtyInfo.getRemainQty());
            int remainQtyAct = StringUtil.parseIntByString(limitedQtyInfo.getRemainQtyAct());
            // No quantity left for this user: a dialog carrying the per-person limit and base
            // price, whose listener sent after the countdown_float_stop_text string raises action
            // 1004.
            if (remainQty == 0) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onAction(1004, null);
                        }
                    }
                };
                detailActivity.displayDialog(null,
                        String.format(context.getString(R.string.persion_buy_refuse_tip),
                                TextUtils.isEmpty(limitQuantity) ? "" : limitQuantity, commodityInfo.mCommdtyPriceInfo.getBasePrice()), context.getString(R.string.check_other_promotion), null, context.getString(R.string.countdown_float_stop_text), listener);
            } else if (remainQty > 0) {
                // The user still has quantity but the promotion stock is used up: the same dialog
                // shape with the limit-count message.
                if (remainQtyAct == 0) {
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null) {
                                actionListener.onAction(1004, null);
                            }
                        }
                    };
                    detailActivity.displayDialog(null, String.format(context.getString(R.string.promotion_buy_limit_count), commodityInfo.mCommdtyPriceInfo.getBasePrice()), context.getString(R.string.check_other_promotion), null, context.getString(R.string.countdown_float_stop_text), listener);
                } else if (commodityInfo.mProductInfo.commdtyCount >= remainQty) {
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    };
                    detailActivity.displayAlertMessag(String.format(context.getString(R.string.persion_chibian_refuse_tip), TextUtils.isEmpty(limitQuantity) ? "" : limitQuantity)
                            , context.getString(R.string.known_btn_text), listener);
                } else if (commodityInfo.mProductInfo.commdtyCount >= remainQtyAct) {
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    };
                    detailActivity.displayAlertMessag(context.getString(R.string.person_chibian_refuse_single)
                            , context.getString(R.string.known_btn_text), listener);
                } else if (actionListener != null) {
                    actionListener.onAction(1004, null);
                }
            }
        } else {
            LimitedQtyTask task = new LimitedQtyTask();
            task.setParams(commodityInfo.mProductInfo.commdtyCode, poiService.getPoiCode(), deviceInfoService.versionName);
            task.setOnResultListener(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    if (result.isSuccess()) {
                        limitedQtyInfo = (LimitedQtyInfo) result.getData();
                        // Runs again only with non-null data, so the second call takes the cached
                        // branch and cannot loop.
                        if (limitedQtyInfo != null) {
                            checkLimitedBuy();
                        }
                    }
                }
            });
            task.execute();
        }
    }

    @Override
    public void onTick() {
        // Counts down a fixed 1000 ms per callback instead of reading a clock, so the digits match
        // real time only if callbacks come once a second.
        remainMillis -= 1000;
        updateCountdownDisplay(countdownLabel, remainMillis);
    }

    @Override
    public void onFinish() {
        // Start time reached: switch to the running phase and time it for its full length.
        if (state == 0) {
            state = 1;
            // Uses end minus start rather than end minus now, since now is taken to equal the
            // start; e.g. start 1000 and end 61000 give 60000 ms.
            computeDuration();
            countdownLabel = context.getString(R.string.countdown_label_stop);
            updateCountdownDisplay(countdownLabel, 0L);
            startTimer(remainMillis);
        } else {
            state = 2;
            updateCountdownDisplay(countdownLabel, 0L);
            cancelTimer();
            detailViews.countdownLayout.setVisibility(View.GONE);
            if (actionListener != null) {
                actionListener.onAction(1005, null);
            }
        }
    }

    public boolean isInPromotion() {
        return state == 1;
    }

    public void computeDuration() {
        try {
            long endTime = Long.parseLong(promotionInfo.getEndTime());
            long startTime = Long.parseLong(promotionInfo.getStartTime());
            // Left at 0 when either time cannot be parsed, so the restarted timer has no time to
            // count.
            remainMillis = endTime - startTime;
        } catch (NumberFormatException e) {
            remainMillis = 0L;
            SuningLog.d("", "get time error");
        }
    }

    /**
     * Restores the trading-stopped price, an enabled normal-buying button and a hidden limit text
     * and countdown; state is left as it was.
     */
    public void resetView() {
        detailViews.priceText.setText(context.getString(R.string.store_product_trading_stop));
        detailViews.priceText.setTextColor(context.getResources().getColor(R.color.commodity_detail_price_color));
        detailViews.salePointText.setText("");
        detailViews.salePointText.setVisibility(View.GONE);

        detailViews.buyButton.setText(R.string.to_see_normal_buying);
        detailViews.buyButton.setEnabled(true);
        detailViews.buyButton.setTextColor(context.getResources().getColor(R.color.commodity_detail_buy_text));

        detailViews.qtyLimitText.setVisibility(View.GONE);
        detailViews.qtyLimitText.setText("");
        detailViews.promoIcon.setImageResource(R.drawable.ppb_icon_timing);

        // Zeroes the digits before stopping the timer and hiding the layout.
        updateCountdownDisplay(countdownLabel, 0L);
        cancelTimer();
        detailViews.countdownLayout.setVisibility(View.GONE);
    }
}
