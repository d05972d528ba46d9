/*
 * Drives the limited-time promotion block on the goods detail page: the price line, the
 * purchase-limit label, the add-to-cart button and a day/hour/minute/second countdown.
 * bindCommodityInfo stores the product and its promotion, then updateCountdown picks a phase from
 * the start, end and current times, starts the inherited timer and redraws the price views. The
 * timer callbacks onTick3 and onFinish3 move the phase from not started to running to ended and
 * tell the listener when the sale ends. Separately, requestLimitedQty and checkLimitedQty fetch
 * the user's remaining purchase quota and, before adding to cart, either show a blocking dialog or
 * fire the add action.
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
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.model.LimitedQtyInfo;
import com.mivaro.mobile.msd.commodity.detail.model.PromotionInfo;
import com.mivaro.mobile.msd.commodity.detail.parser.GoodsDetailHolder;
import com.mivaro.mobile.msd.commodity.detail.request.LimitedQtyTask;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * 商品的限时促销的价格及时间的展示
 */
public class LimitTimePresenter extends CountdownTimerBase {

    /**
     * Used for dialogs only; all strings and resources come from the application context instead.
     */
    private GoodsDetailActivity activity;
    private GoodsDetailHolder detailBinding;
    private Context context;
    private UserService userService;
    private InterestPointService poiService;
    private DeviceInfoService deviceInfoService;
    /**
     * Receives action 1004 to go ahead with add-to-cart and action 1005 when the promotion ends.
     */
    private DetailActionListener listener;

    // 码表中包含的秒分时间单位
    private int days;
    private int hours;
    private int minutes;
    private int seconds;

    /**
     * Label shown above the digits; set only when the running phase begins, so it stays unset
     * while the sale has not started.
     */
    private String countdownText;
    /**
     * Milliseconds left in the current phase; onTick3 lowers it and the digit views are drawn from
     * it.
     */
    private Long remainingMillis;

    // 倒计时当前阶段
    // 0表示还没开始，1表示正在进行，2表示已经结束, -1表示初始状态
    private int status = -1;
    private PromotionInfo promotionInfo;
    private CommodityInfoSet commodityInfo;
    /**
     * Cached quota result filled by requestLimitedQty or by checkLimitedQty's own fetch; null
     * until a request succeeds.
     */
    private LimitedQtyInfo limitedQtyInfo;

    public LimitTimePresenter(GoodsDetailActivity activity, GoodsDetailHolder detailBinding, DetailActionListener listener) {
        this.activity = activity;
        this.detailBinding = detailBinding;
        // The application context avoids holding strings and resources through the activity.
        this.context = SuningApplication.getInstance().getApplicationContext();
        this.userService = SuningApplication.getInstance().getUserService();
        this.poiService = SuningApplication.getInstance().getPoiService();
        this.deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
        this.listener = listener;
    }

    /**
     * 绑定限时购商品相关信息
     *
     * @param info
     */
    public void bindCommodityInfo(CommodityInfoSet info) {
        // Without price info or an activity block there is nothing to count down, so the call
        // returns and leaves earlier state in place. Every other public method dereferences
        // commodityInfo, so this must succeed before they are called.
        if (info == null || info.mCommdtyPriceInfo == null
                || info.mCommdtyPriceInfo.getActivityInfo() == null) {
            return;
        }
        this.commodityInfo = info;
        promotionInfo = info.mCommdtyPriceInfo.getActivityInfo();
        updateCountdown();
    }


    /**
     * Works out the phase and the remaining time, then redraws prices. status is set before
     * updatePriceViews runs, so the limit label sees the new phase.
     */
    private void updateCountdown() {
        long startTime = 0;
        long endTime = 0;
        long currentTime = 0;
        try {
            startTime = Long.parseLong(promotionInfo.getStartTime());
            endTime = Long.parseLong(promotionInfo.getEndTime());
            // currentTime is parsed last, so any parse failure, null strings included, leaves it
            // at 0 with start and end reset to 0; neither comparison then holds and the promotion
            // is treated as ended.
            currentTime = Long.parseLong(promotionInfo.getCurrTime());
        } catch (NumberFormatException e) {
            endTime = 0;
            startTime = 0;
        }

        // Before the start, the timer counts down to the start while the countdown stays hidden.
        if (currentTime < startTime) {
            status = 0;
            cancelTimer();
            // The timer counts to the start, e.g. start 5000 and current 2000 gives 3000 ms;
            // onFinish3 then switches to the running phase.
            remainingMillis = startTime - currentTime;
            startTimer(remainingMillis);
            detailBinding.promotionTimeLayout.setVisibility(View.GONE);
        } else if (currentTime < endTime) {
            status = 1;
            remainingMillis = endTime - currentTime;

            countdownText = context.getString(R.string.djh_brand_time_to_end);
            // Digits read zero until the first tick redraws them from remainingMillis.
            updateCountdownViews(countdownText, 0L);
            startTimer(remainingMillis);

            // Three days is 259,200,000 ms, which still fits in an int; a longer remaining time
            // keeps the timer running but hides the countdown row.
            if (remainingMillis > 3 * 24 * 3600 * 1000) {
                //大于3天不显示时间
                detailBinding.promotionTimeLayout.setVisibility(View.GONE);
            } else {
                detailBinding.promotionTimeLayout.setVisibility(View.VISIBLE);
            }

        } else {
            // Covers both a past end time and unparsable times.
            status = 2;
            cancelTimer();
            detailBinding.promotionTimeLayout.setVisibility(View.GONE);
        }

        updatePriceViews();
    }

    /**
     * 更新重要价格视图
     */
    private void updatePriceViews() {
        // Runs first so the limit label matches the current phase before the price and button
        // change.
        updateLimitQtyView();
        //设置价格
        if (TextUtils.isEmpty(commodityInfo.mCommdtyPriceInfo.getPrice()) || "-1".equals(commodityInfo.mCommdtyPriceInfo.getPrice())) {
            detailBinding.storePrice.setText(context.getString(R.string.goods_no_price));
            detailBinding.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        } else {
            StringBuilder priceBulder = new StringBuilder(context.getString(R.string.renmingbi));
            priceBulder.append(" ").append(commodityInfo.mCommdtyPriceInfo.getPrice());

            SpannableStringBuilder ssb = new SpannableStringBuilder(priceBulder);
            // Enlarges from index 2 to the end; with a one-character currency prefix plus the
            // space, only the amount is enlarged.
            ssb.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_44px)), 2, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置划线价格（原价）
            String basePrice = commodityInfo.mCommdtyPriceInfo.getBasePrice();
            if (!TextUtils.isEmpty(basePrice) && !"-1".equals(basePrice)) {
                ssb.append("  ");
                int startIndex = ssb.length();
                ssb.append(String.format(context.getString(R.string.price_value), basePrice));
                int endIndex = ssb.length();
                ssb.setSpan(new StrikethroughSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pub_color_BBBBBB)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            detailBinding.storePrice.setText(ssb);
            detailBinding.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_FF5B00));
        }

        //设置销售点（促销文案）
        String salePoint = commodityInfo.mCommdtyPriceInfo.getSalePoint();
        // A missing sale point hides the row, and null is written as empty text.
        detailBinding.storeSalePoint.setVisibility(TextUtils.isEmpty(salePoint) ? View.GONE : View.VISIBLE);
        detailBinding.storeSalePoint.setText(salePoint == null ? "" : salePoint);
        detailBinding.promotionTitleImage.setImageResource(R.mipmap.icon_limit_title);
        updateBuyButton();
    }

    /**
     * 更新限购
     */
    private void updateLimitQtyView() {
        // An unparsable available quantity counts as 0.
        int stock = StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(), 0);
        //获取活动库存
        int promotionStock = -1;
        //获取限购数量
        int limitQty = -1;
        // Promotion quota and per-user limit are read only while the sale is running; otherwise
        // limitQty stays -1 and the label is hidden.
        if (isCountingDown()) {
            limitQty = StringUtil.stringToInt(promotionInfo.getLimitedPerAmount(), 0);
            promotionStock = StringUtil.stringToInt(promotionInfo.getLeftCount(), 0);
        }
        //可销售库存
        int saleStock = (promotionStock > -1) ? Math.min(stock, promotionStock) : stock;

        if (limitQty > 0 && saleStock > 0) {
            detailBinding.storeInventory.setVisibility(View.VISIBLE);
            detailBinding.storeInventory.setText(context.getString(R.string.shoppingcart_limitqty, limitQty + ""));
        } else {
            detailBinding.storeInventory.setVisibility(View.GONE);
            detailBinding.storeInventory.setText("");
        }
    }

    /**
     * 更新购买按钮
     */
    private void updateBuyButton() {
        int stock = StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(), 0);
        String saleType = commodityInfo.mCommdtyPriceInfo.getSaleType();
        // Buying needs stock above 0 and a price that is neither empty nor "-1"; otherwise the
        // button is disabled and shows the no-sale text.
        if (stock > 0 && !TextUtils.isEmpty(commodityInfo.mCommdtyPriceInfo.getPrice()) &&
                !"-1".equals(commodityInfo.mCommdtyPriceInfo.getPrice())) {

            // Sale type "1" disables buying even when stock and price are valid.
            if (!TextUtils.isEmpty(saleType) && "1".equals(saleType)) {
                detailBinding.addCartButton.setText(R.string.no_sale);
                detailBinding.addCartButton.setEnabled(false);
                detailBinding.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
            } else {
                //预约商品添加购物车按钮文案改为"立即预约"
                if ("11".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
                    detailBinding.addCartButton.setText(R.string.immediately_reserve);
                } else {
                    detailBinding.addCartButton.setText(R.string.add_cart_init);
                }
                detailBinding.addCartButton.setEnabled(true);
                detailBinding.addCartButton.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else {
            detailBinding.addCartButton.setText(R.string.no_sale);
            detailBinding.addCartButton.setEnabled(false);
            detailBinding.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        }
    }


    /**
     * 刷新显示的倒计时时间
     * @param countdownText 倒计时文案
     * @param ms            毫秒
     */
    private void updateCountdownViews(String countdownText, Long ms) {

        // Fills the shared days, hours, minutes and seconds fields that the code below reads.
        splitRemaining(ms);

        detailBinding.promotionRemark.setText(countdownText);
        //剩余天
        if (days >= 10) {//剩余天至少两位时
            String dayText = String.valueOf(days);
            // Only two day cells exist, so 100 or more days keeps the last two digits, e.g. 123
            // shows as 23.
            if (days >= 100) {
                dayText = dayText.substring(dayText.length() - 2, dayText.length());
            }
            // Two-digit day values are split into one character per cell, e.g. 15 becomes 1 and 5.
            detailBinding.remainDayOne.setText(dayText.substring(0, 1));
            detailBinding.remainDayTwo.setText(dayText.substring(1, 2));
        } else {
            detailBinding.remainDayOne.setText("0");
            detailBinding.remainDayTwo.setText(String.valueOf(days));
        }
        //剩余时
        if (hours >= 10) {
            String hourText = String.valueOf(hours);
            detailBinding.remainHourOne.setText(hourText.substring(0, 1));
            detailBinding.remainHourTwo.setText(hourText.substring(1, 2));
        } else {
            detailBinding.remainHourOne.setText("0");
            detailBinding.remainHourTwo.setText(String.valueOf(hours));
        }
        //剩余分
        if (minutes >= 10) {
            String minText = String.valueOf(minutes);
            detailBinding.remainMinOne.setText(minText.substring(0, 1));
            detailBinding.remainMinTwo.setText(minText.substring(1, 2));
        } else {
            detailBinding.remainMinOne.setText("0");
            detailBinding.remainMinTwo.setText(String.valueOf(minutes));
        }
        //剩余秒
        if (seconds >= 10) {
            String secText = String.valueOf(seconds);
            detailBinding.remainSecondOne.setText(secText.substring(0, 1));
            detailBinding.remainSecondTwo.setText(secText.substring(1, 2));
        } else {
            detailBinding.remainSecondOne.setText("0");
            detailBinding.remainSecondTwo.setText(String.valueOf(seconds));
        }
    }

    /**
     * Breaks milliseconds into clock parts with the remainder of each step, e.g. 90,061,000 ms is
     * 90,061 s, which gives 1 s, 1 min, 1 h and 1 day.
     */
    private void splitRemaining(long ms) {
        //剩余秒
        int remaining = (int) (ms / 1000);
        seconds = remaining % 60;
        //剩余分
        remaining /= 60;
        minutes = remaining % 60;
        //剩余时
        remaining /= 60;
        hours = remaining % 24;
        //剩余天
        remaining /= 24;
        days = remaining;
    }


    /**
     * 查询单品限购信息
     */
    public void requestLimitedQty() {
        // Asynchronous fetch of the user's remaining quota for this product; a failed result
        // leaves any earlier cached value in place.
        LimitedQtyTask task = new LimitedQtyTask();
        task.setParams(commodityInfo.mProductInfo.commdtyCode, poiService.getStoreLocation(), deviceInfoService.versionName);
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

    /**
     * 根据限购信息在加入购物车之前校验弹框提示
     */
    public void checkLimitedQty() {
        // With a cached quota the check runs now; otherwise it fetches first and calls itself
        // again once a non-null result arrives, so the second call takes this branch.
        if (limitedQtyInfo != null) {
            String amount = promotionInfo.getLimitedPerAmount();
            int limit = StringUtil.parseIntByString(limitedQtyInfo.getRemainQty());
            int promotionLimit = StringUtil.parseIntByString(limitedQtyInfo.getRemainQtyAct());
            // A remaining quota of 0 blocks the purchase, and the dialog's care button still sends
            // action 1004.
            if (limit == 0) {
                View.OnClickListener limitClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != listener) {
                            listener.onAction(1004, null);
                        }
                    }
                };

                activity.displayDialog(null,
                        String.format(context.getString(R.string.no_limit_product2), TextUtils.isEmpty(amount) ? "" : amount),
                        context.getString(R.string.app_dialog_no_care), null, context.getString(R.string.app_dialog_care),
                        limitClickListener);
            } else if (limit > 0) {
                // Checked in order: no promotion quota left, then a cart count at or above the
                // user's limit, then at or above the promotion's remaining quota. Only when none
                // applies is add-to-cart fired.
                if (promotionLimit == 0) {
                    View.OnClickListener limitClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != listener) {
                                listener.onAction(1004, null);
                            }
                        }
                    };
                    activity.displayDialog(null, context.getString(R.string.no_limit_product3),
                            context.getString(R.string.app_dialog_no_care), null, context.getString(R.string.app_dialog_care),
                            limitClickListener);

                } else if (commodityInfo.mProductInfo.commdtyCount >= limit) {
                    View.OnClickListener limitClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    };
                    activity.displayAlertMessag(String.format(context.getString(R.string.no_limit_product),
                                    TextUtils.isEmpty(amount) ? "" : amount),
                            context.getString(R.string.pub_i_know), limitClickListener);
                } else if (commodityInfo.mProductInfo.commdtyCount >= promotionLimit) {
                    View.OnClickListener limitClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    };
                    activity.displayAlertMessag(context.getString(R.string.no_promotion_inventory),
                            context.getString(R.string.pub_i_know), limitClickListener);
                } else {
                    if (null != listener) {
                        listener.onAction(1004, null);
                    }
                }
            }
        } else {
            LimitedQtyTask task = new LimitedQtyTask();
            task.setParams(commodityInfo.mProductInfo.commdtyCode, poiService.getStoreLocation(), deviceInfoService.versionName);
            task.setOnResultListener(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    if (result.isSuccess()) {
                        limitedQtyInfo = (LimitedQtyInfo) result.getData();
                        if (limitedQtyInfo != null) {
                            // The null check stops the recursion from fetching again when the
                            // request succeeds with no data.
                            checkLimitedQty();
                        }
                    }
                }
            });
            task.execute();
        }

    }


    @Override
    public void onTick3() {
        // Each tick takes 1000 ms off the remaining time, so the display follows the number of
        // tick callbacks rather than the clock.
        remainingMillis -= 1000;
        updateCountdownViews(countdownText, remainingMillis);
    }

    @Override
    public void onFinish3() {
        // When the pre-start countdown ends, the same timer restarts for the running phase.
        if (status == 0) {
            status = 1;
            // At this point the current time has reached the start, so the sale's length is end
            // minus start, e.g. start 1000 and end 61000 gives 60000 ms.
            computeRemaining();

            countdownText = context.getString(R.string.djh_brand_time_to_end);
            updateCountdownViews(countdownText, 0L);
            startTimer(remainingMillis);

        } else {
            // Ending zeroes the digits, stops the timer, hides the row and reports 1005 so the
            // page can refresh.
            status = 2;
            updateCountdownViews(countdownText, 0L);
            cancelTimer();
            detailBinding.promotionTimeLayout.setVisibility(View.GONE);

            if (null != listener) {
                listener.onAction(1005, null);
            }
        }
    }

    /**
     * True only in the running phase; it controls whether promotion limits apply in
     * updateLimitQtyView.
     */
    public boolean isCountingDown() {
        return status == 1;
    }


    /**
     * 计算剩余毫秒数
     */
    public void computeRemaining() {
        try {
            long endTime = Long.parseLong(promotionInfo.getEndTime());
            long startTime = Long.parseLong(promotionInfo.getStartTime());
            // Unparsable times give 0, so the restarted running phase finishes at once.
            remainingMillis = endTime - startTime;
        } catch (NumberFormatException e) {
            remainingMillis = 0L;
            SuningLog.d("", "get time error");
        }
    }


    /**
     * 活动取消后恢复价格显示状态
     */
    public void resetPriceState() {
        //设置价格
        detailBinding.storePrice.setText(context.getString(R.string.goods_no_price));
        detailBinding.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        //设置销售点（促销文案）清空，状态恢复
        detailBinding.storeSalePoint.setText("");
        detailBinding.storeSalePoint.setVisibility(View.GONE);
        //恢复购买按钮
        detailBinding.addCartButton.setText(R.string.add_cart_init);
        detailBinding.addCartButton.setEnabled(true);
        detailBinding.addCartButton.setTextColor(context.getResources().getColor(R.color.white));
        //恢复限购
        detailBinding.storeInventory.setVisibility(View.GONE);
        detailBinding.storeInventory.setText("");
        detailBinding.promotionTitleImage.setImageResource(R.mipmap.icon_limit_title);
        //恢复倒计时
        updateCountdownViews(countdownText, 0L);
        cancelTimer();
        detailBinding.promotionTimeLayout.setVisibility(View.GONE);
    }

}
