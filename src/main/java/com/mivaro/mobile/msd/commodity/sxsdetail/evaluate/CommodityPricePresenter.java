/*
 * Drives the price, stock and countdown area of a goods detail screen from a CommodityInfoSet,
 * using promotion start, end and server times to pick one of three activity states.
 * bindCommodityInfo stores the data and calls refreshActivityState, which sets status, starts or
 * cancels the countdown and then calls refreshPriceViews, which fills the stock hint, price text
 * and buy button. The countdown hooks onTick and onFinish share remainingMillis, countdownText and
 * the time-unit fields with showCountdown, and onFinish moves the state from before to during to
 * after. onBuyClick checks purchase limits against a LimitedQtyInfo, fetching it first when none
 * is cached, and reports through the ResultListener.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.evaluate;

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
import com.mivaro.mobile.msd.commodity.sxsdetail.callback.ResultListener;
import com.mivaro.mobile.msd.commodity.sxsdetail.task.LimitedQtyTask;
import com.mivaro.mobile.msd.commodity.sxsdetail.helper.GoodsDetailViews;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.LimitedQtyInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.PromotionInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.GoodsSXSDetailActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * Extends CountDownController, whose startCountDown and cancelCountDown are driven here and whose
 * onTick and onFinish hooks are overridden below.
 */
public class CommodityPricePresenter extends CountDownController {
    /**
     * Activity states held in status; refreshActivityState and onFinish set them, and
     * isInPromotion reads only the during value.
     */
    private static final int STATUS_BEFORE_ACTIVITY = 0;
    private static final int STATUS_DURING_ACTIVITY = 1;
    private static final int STATUS_AFTER_ACTIVITY = 2;
    private static final int STATUS_UNINITIALIZED = -1;
    /**
     * Result ids passed to listener.onResult: the first when buying may proceed, the second when
     * the promotion countdown has run out.
     */
    private static final int RSID_BUY_START = 1004;
    private static final int RSID_COUNTDOWN_END = 1005;
    private GoodsSXSDetailActivity activity;
    private Context context;
    ResultListener listener;
    private UserService userService;
    private InterestPointService poiService;
    private DeviceInfoService deviceInfoService;
    private GoodsDetailViews viewHolder;
    private int status = STATUS_UNINITIALIZED;
    private CommodityInfoSet commodityInfo;
    private PromotionInfo promotionInfo;
    /**
     * Milliseconds left in the current phase; set when a phase starts and lowered by 1000 on each
     * tick.
     */
    private Long remainingMillis;
    /**
     * Label shown above the countdown digits; onTick reuses whatever value was last stored here.
     */
    private String countdownText;
    /**
     * Filled by splitRemainingTime and read right after by showCountdown; they hold no meaning
     * outside that pair of calls.
     */
    private int seconds;
    private int minutes;
    private int hours;
    private int days;
    /**
     * Cached limit data; set by requestLimitedQty or by the fetch inside onBuyClick, and stays
     * null until a request succeeds.
     */
    LimitedQtyInfo limitedQtyInfo;

    /**
     * Strings, colours and dimensions are read through the application context, and the services
     * come from the application singleton, so only the view holder and activity tie the presenter
     * to one screen.
     */
    public CommodityPricePresenter(GoodsSXSDetailActivity activity, GoodsDetailViews viewHolder, ResultListener listenerIn) {
        this.activity = activity;
        this.viewHolder = viewHolder;
        context = SuningApplication.getInstance().getApplicationContext();
        userService = SuningApplication.getInstance().getUserService();
        poiService = SuningApplication.getInstance().getPoiService();
        deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
        listener = listenerIn;
    }

    /**
     * Incomplete data returns early and leaves any earlier commodity, promotion and countdown
     * state untouched.
     */
    public void bindCommodityInfo(CommodityInfoSet commodityInfo) {
        if (commodityInfo == null || commodityInfo.mCommdtyPriceInfo == null || commodityInfo.mCommdtyPriceInfo.getActivityInfo() == null) {
            return;
        }
        this.commodityInfo = commodityInfo;
        promotionInfo = commodityInfo.mCommdtyPriceInfo.getActivityInfo();
        refreshActivityState();
    }

    /**
     * Compares server time with the promotion window to choose the state, so the countdown runs
     * from server time rather than the device clock.
     */
    private void refreshActivityState() {
        long startTime = 0L;
        long endTime = 0L;
        long serverTime = 0L;
        try {
            startTime = Long.parseLong(promotionInfo.getStartTime());
            endTime = Long.parseLong(promotionInfo.getEndTime());
            serverTime = Long.parseLong(promotionInfo.getCurrTime());
        } catch (NumberFormatException e) {
            startTime = 0L;
            endTime = 0L;
        }

        // Before the start, the countdown runs to the start time; e.g. start 5000 and server 2000
        // give 3000 ms.
        if (serverTime < startTime) {
            status = STATUS_BEFORE_ACTIVITY;
            cancelCountDown();
            remainingMillis = startTime - serverTime;
            startCountDown(remainingMillis);
            viewHolder.specDivider.setVisibility(View.GONE);
        } else if (serverTime < endTime) {
            status = STATUS_DURING_ACTIVITY;
            remainingMillis = endTime - serverTime;
            countdownText = context.getString(R.string.goods_count_down);
            // Draws the label and zeroed digits at once, before the first tick arrives.
            showCountdown(countdownText, 0L);
            startCountDown(remainingMillis);
            // The divider is only shown within the last three days.
            if (remainingMillis > 259200000L) {
                viewHolder.specDivider.setVisibility(View.GONE);
            } else {
                viewHolder.specDivider.setVisibility(View.VISIBLE);
            }
        } else {
            // At or past the end no countdown runs and the divider stays hidden.
            status = STATUS_AFTER_ACTIVITY;
            cancelCountDown();
            viewHolder.specDivider.setVisibility(View.GONE);
        }
        // Price views are refreshed after status is set because the stock hint reads
        // isInPromotion.
        refreshPriceViews();
    }

    /**
     * Builds the price line, sale point text and buy button from the stored commodity info; it
     * needs bindCommodityInfo to have run, since it reads commodityInfo without a null check.
     */
    private void refreshPriceViews() {
        refreshStockHint();
        // An empty price or the value "-1" means no usable price, so a placeholder in the muted
        // colour is shown instead.
        if (TextUtils.isEmpty(commodityInfo.mCommdtyPriceInfo.getPrice())
                || "-1".equals(commodityInfo.mCommdtyPriceInfo.getPrice())) {
            viewHolder.attrValueText.setText(context.getString(R.string.goods_price_placeholder));
            viewHolder.attrValueText.setTextColor(context.getResources().getColor(R.color.push_color));
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(context.getString(R.string.goods_yuan));
            builder.append(" ");
            builder.append(commodityInfo.mCommdtyPriceInfo.getPrice());
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(builder);
            // The size span starts at offset 2, so it skips the first two characters (the currency
            // label and the space when that label is one character) and enlarges only the amount.
            spannableBuilder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.sp_20)), 2, spannableBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String originPrice = commodityInfo.mCommdtyPriceInfo.getBasePrice();
            // The base price is appended only when present and not "-1", struck through and muted,
            // with its spans starting at the index recorded before the append.
            if (!TextUtils.isEmpty(originPrice) && !"-1".equals(originPrice)) {
                spannableBuilder.append("  ");
                int beginIdex = spannableBuilder.length();
                spannableBuilder.append(String.format(context.getString(R.string.goods_baseprice_fmt), originPrice));
                spannableBuilder.setSpan(new StrikethroughSpan(), beginIdex, spannableBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.push_color)), beginIdex, spannableBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.attrValueText.setText(spannableBuilder);
        }
        String salePoint = commodityInfo.mCommdtyPriceInfo.getSalePoint();
        // The sale point view is hidden when the text is empty, and null is shown as an empty
        // string.
        viewHolder.shopNameText.setVisibility(TextUtils.isEmpty(salePoint) ? View.GONE : View.VISIBLE);
        viewHolder.shopNameText.setText(salePoint == null ? "" : salePoint);
        viewHolder.evalArrowIcon.setImageResource(R.drawable.pdsdk_bc2d);
        refreshBuyButton();
    }

    /**
     * Chooses between a low-stock hint and a per-person limit hint; promotion limits count only
     * during the activity, otherwise both stay at -1 and only the stock check applies.
     */
    private void refreshStockHint() {
        int total = StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(), 0);
        int limitPerson = -1;
        int leftCount = -1;
        if (isInPromotion()) {
            limitPerson = StringUtil.stringToInt(promotionInfo.getLimitedPerAmount(), 0);
            leftCount = StringUtil.stringToInt(promotionInfo.getLeftCount(), 0);
        }

        // A promotion's remaining count caps the total; e.g. 50 available and 5 left gives 5.
        if (leftCount > -1) {
            total = Math.min(total, leftCount);
        }

        // With a limit, low stock wins only when below both 10 and the limit: total 5 with limit 8
        // shows the remaining 5, while total 5 with limit 3 shows the limit 3.
        if (limitPerson > 0 && total > 0) {
            if (total > 0 && total < 10 && total < limitPerson) {
                viewHolder.attrTitleText.setVisibility(View.VISIBLE);
                viewHolder.attrTitleText.setText(context.getString(R.string.goods_leave_fmt, String.valueOf(total)));
            } else {
                viewHolder.attrTitleText.setVisibility(View.VISIBLE);
                viewHolder.attrTitleText.setText(context.getString(R.string.goods_limit_fmt, String.valueOf(limitPerson)));
            }
        } else if (total > 0 && total < 10) {
            viewHolder.attrTitleText.setVisibility(View.VISIBLE);
            viewHolder.attrTitleText.setText(context.getString(R.string.goods_leave_fmt, String.valueOf(total)));
        } else {
            viewHolder.attrTitleText.setVisibility(View.GONE);
            viewHolder.attrTitleText.setText("");
        }
    }

    /**
     * Sets the buy button text and enabled state; stock here is the plain available quantity and
     * is not capped by the promotion count.
     */
    private void refreshBuyButton() {
        int total = StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(), 0);
        String saleType = commodityInfo.mCommdtyPriceInfo.getSaleType();
        // No stock or no usable price disables the button with the sold-out text.
        if (total <= 0 || TextUtils.isEmpty(commodityInfo.mCommdtyPriceInfo.getPrice()) || "-1".equals(commodityInfo.mCommdtyPriceInfo.getPrice())) {
            viewHolder.hintText.setText(R.string.goods_stock_over);
            viewHolder.hintText.setEnabled(false);
            viewHolder.hintText.setTextColor(context.getResources().getColor(R.color.push_color));
        } else if (!TextUtils.isEmpty(saleType) && "1".equals(saleType)) {
            viewHolder.hintText.setText(R.string.goods_stock_over);
            viewHolder.hintText.setEnabled(false);
            viewHolder.hintText.setTextColor(context.getResources().getColor(R.color.push_color));
        } else {
            // Product type "11" gets the pre-buy label instead of the normal buy label; both keep
            // the button enabled.
            if ("11".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
                viewHolder.hintText.setText(R.string.goods_prebuy);
            } else {
                viewHolder.hintText.setText(R.string.goods_buy);
            }
            viewHolder.hintText.setEnabled(true);
            viewHolder.hintText.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Each unit fills two single-digit views, tens then ones, padding values under 10 with a
     * leading "0"; the boxed value is unboxed on the call below.
     */
    private void showCountdown(String countdownText, Long remainingMillis) {
        splitRemainingTime(remainingMillis);
        viewHolder.evalMoreText.setText(countdownText);
        if (days >= 10) {
            String tmp1 = String.valueOf(days);
            // Only the last two digits of the day count are displayed.
            if (days >= 100) {
                // For example, 123 days becomes "23", shown as 2 and 3.
                tmp1 = tmp1.substring(tmp1.length() - 2, tmp1.length());
            }
            viewHolder.evalTagThreeText.setText(tmp1.substring(0, 1));
            viewHolder.evalTagFourText.setText(tmp1.substring(1, 2));
        } else {
            viewHolder.evalTagThreeText.setText("0");
            viewHolder.evalTagFourText.setText(String.valueOf(days));
        }

        // Hours, minutes and seconds are always below 24 or 60 after splitRemainingTime, so two
        // digits always suffice for them.
        if (hours >= 10) {
            String tmp2 = String.valueOf(hours);
            viewHolder.evalTagOneText.setText(tmp2.substring(0, 1));
            viewHolder.evalTagTwoText.setText(tmp2.substring(1, 2));
        } else {
            viewHolder.evalTagOneText.setText("0");
            viewHolder.evalTagTwoText.setText(String.valueOf(hours));
        }

        if (minutes >= 10) {
            String tmp3 = String.valueOf(minutes);
            viewHolder.evalGoodRateText.setText(tmp3.substring(0, 1));
            viewHolder.evalGoodRateValueText.setText(tmp3.substring(1, 2));
        } else {
            viewHolder.evalGoodRateText.setText("0");
            viewHolder.evalGoodRateValueText.setText(String.valueOf(minutes));
        }

        if (seconds >= 10) {
            String tmp4 = String.valueOf(seconds);
            viewHolder.evalTitleText.setText(tmp4.substring(0, 1));
            viewHolder.evalCountText.setText(tmp4.substring(1, 2));
        } else {
            viewHolder.evalTitleText.setText("0");
            viewHolder.evalCountText.setText(String.valueOf(seconds));
        }
    }

    /**
     * Breaks milliseconds into whole units, dropping the sub-second part; e.g. 90061000 ms is
     * 90061 s, giving 1 s, 1501 min leaving 1 min, 25 h leaving 1 h, and 1 day.
     */
    private void splitRemainingTime(long remainingMillis) {
        int allSeconds = (int) (remainingMillis / 1000);
        seconds = allSeconds % 60;
        int remain_1 = allSeconds / 60;
        minutes = remain_1 % 60;
        int remain_2 = remain_1 / 60;
        hours = remain_2 % 24;
        days = remain_2 / 24;
    }

    /**
     * Prefetches limit data so a later onBuyClick can check it at once; a failed result leaves the
     * cached value as it was.
     */
    public void requestLimitedQty() {
        LimitedQtyTask limitedQtyTask = new LimitedQtyTask();
        limitedQtyTask.setParams(commodityInfo.mProductInfo.commdtyCode, poiService.getPoiId(), deviceInfoService.versionName);
        limitedQtyTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    limitedQtyInfo = (LimitedQtyInfo) result.getData();
                }
            }
        });
        limitedQtyTask.execute();
    }

    /**
     * Checks the purchase against the cached limit data; with none cached it fetches the data and
     * calls itself again.
     */
    public void onBuyClick() {
        if (limitedQtyInfo != null) {
            String limitedPer = promotionInfo.getLimitedPerAmount();
            int remainQty = StringUtil.parseIntByString(limitedQtyInfo.getRemainQty());
            int remainQtyAct = StringUtil.parseIntByString(limitedQtyInfo.getRemainQtyAct());
            // Zero remaining for this buyer shows a dialog, and confirming it still sends the
            // buy-start result.
            if (remainQty == 0) {
                activity.displayDialog(null, String.format(context.getString(R.string.goods_gread_over_invalid)
                        , TextUtils.isEmpty(limitedPer) ? "" : limitedPer, commodityInfo.mCommdtyPriceInfo.getBasePrice()), context.getString(R.string.goods_gotosee),
                        null, context.getString(R.string.goods_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (listener != null) {
                                    listener.onResult(RSID_BUY_START, null);
                                }
                            }
                        });
            } else if (remainQty > 0) {
                if (remainQtyAct == 0) {
                    activity.displayDialog(null, String.format(context.getString(R.string.goods_gread_over_market_invalid), commodityInfo.mCommdtyPriceInfo.getBasePrice()),
                            context.getString(R.string.goods_gotosee), null, context.getString(R.string.goods_confirm), new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    if (listener != null) {
                                        listener.onResult(RSID_BUY_START, null);
                                    }
                                }
                            });
                } else {
                    // With remainQty 3 and remainQtyAct 5, a count of 3 reaches the personal-limit
                    // alert, whose button does nothing.
                    if (commodityInfo.mProductInfo.commdtyCount >= remainQty) {
                        activity.displayAlertMessag(String.format(context.getString(R.string.goods_market_over_invalid), TextUtils.isEmpty(limitedPer) ? "" : limitedPer)
                                , context.getString(R.string.goods_not_buy), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                    } else if (commodityInfo.mProductInfo.commdtyCount >= remainQtyAct) {
                        activity.displayAlertMessag(context.getString(R.string.goods_gread_over)
                                , context.getString(R.string.goods_not_buy), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                    } else {
                        if (listener != null) {
                            listener.onResult(RSID_BUY_START, null);
                        }
                    }
                }
            }
        } else {
            // Re-entry happens only when the fetch succeeds with data; by then limitedQtyInfo is
            // set, so the second call takes the first branch and cannot fetch again. A failure
            // ends the click silently.
            LimitedQtyTask limitedQtyTask = new LimitedQtyTask();
            limitedQtyTask.setParams(commodityInfo.mProductInfo.commdtyCode, poiService.getPoiId(), deviceInfoService.versionName);
            limitedQtyTask.setOnResultListener(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    if (result.isSuccess()) {
                        limitedQtyInfo = (LimitedQtyInfo) result.getData();
                        if (limitedQtyInfo != null) {
                            onBuyClick();
                        }
                    }
                }
            });
            limitedQtyTask.execute();
        }
    }

    /**
     * Takes exactly 1000 ms off per tick and redraws, so the display stays right only if the base
     * class ticks once a second.
     */
    @Override
    public void onTick() {
        remainingMillis -= 1000;
        showCountdown(countdownText, remainingMillis);
    }

    @Override
    public void onFinish() {
        if (status == STATUS_BEFORE_ACTIVITY) {
            status = STATUS_DURING_ACTIVITY;
            // The new phase runs end minus start, on the view that server time has now reached the
            // start; e.g. start 1000 and end 61000 give 60000 ms.
            computeRemainingTime();
            countdownText = context.getString(R.string.goods_count_down);
            showCountdown(countdownText, 0L);
            startCountDown(remainingMillis);
        } else {
            status = STATUS_AFTER_ACTIVITY;
            // Shows zeros before cancelling so the digits do not stop at a leftover second.
            showCountdown(countdownText, 0L);
            cancelCountDown();
            viewHolder.specDivider.setVisibility(View.GONE);
            if (listener != null) {
                listener.onResult(RSID_COUNTDOWN_END, null);
            }
        }
    }

    /**
     * True only in the during state; before binding, status is uninitialized, so this returns
     * false.
     */
    public boolean isInPromotion() {
        return status == STATUS_DURING_ACTIVITY;
    }

    /**
     * Sets the phase length to end minus start, or to 0 when either time does not parse.
     */
    public void computeRemainingTime() {
        try {
            remainingMillis = Long.parseLong(promotionInfo.getEndTime()) - Long.parseLong(promotionInfo.getStartTime());
        } catch (NumberFormatException e) {
            remainingMillis = 0L;
            SuningLog.d("", "get time error");
        }
    }

    /**
     * Returns every price view to its empty state and stops the countdown; the buy button is left
     * enabled with the normal label.
     */
    public void resetPriceViews() {
        viewHolder.attrValueText.setText(context.getString(R.string.goods_price_placeholder));
        viewHolder.attrValueText.setTextColor(context.getResources().getColor(R.color.push_color));
        viewHolder.shopNameText.setText("");
        viewHolder.shopNameText.setVisibility(View.GONE);
        viewHolder.hintText.setText(R.string.goods_buy);
        viewHolder.hintText.setEnabled(true);
        viewHolder.hintText.setTextColor(context.getResources().getColor(R.color.white));
        viewHolder.attrTitleText.setVisibility(View.GONE);
        viewHolder.attrTitleText.setText("");
        viewHolder.evalArrowIcon.setImageResource(R.drawable.pdsdk_bc2d);
        // Zeroes the digits using the last stored label, which may not have been set yet if no
        // activity was ever shown.
        showCountdown(countdownText, 0L);
        cancelCountDown();
        viewHolder.specDivider.setVisibility(View.GONE);
    }
}
