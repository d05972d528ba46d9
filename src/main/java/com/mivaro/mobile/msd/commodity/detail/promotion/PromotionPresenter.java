/*
 * Drives the promotion area of the product detail page. It reads the server's start, end and
 * current times to decide whether the promotion has not started, is running or has ended, runs the
 * countdown from its timer base class, and fills the price, sale point, purchase limit and buy
 * button views. setCommodityInfo must come first, because it stores the product and promotion that
 * every other method reads. refreshPromotion sets promoState, which updateStockViews reads through
 * isPromoActive, and it shares countdownMillis and countdownLabel with onTick and onFinish.
 * addToCart sends a cart request for the stored product and either notifies the action listener or
 * shows an error toast.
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

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.detail.data.DetailViewHolder;
import com.mivaro.mobile.msd.commodity.detail.listener.DetailActionListener;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.model.PromotionInfo;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2DataModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2Model;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.AddToCartTask;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * 展示价格，倒计时，购买按钮
 */
public class PromotionPresenter extends CountdownTimerBase {

    private final static int PROMO_STATE_NOTSTART = 0; // 未开始
    private final static int PROMO_STATE_ONGOING = 1; // 进行中
    private final static int PROMO_STATE_FININSH = 2; // 已结束

    private GoodsDetailActivity activity;
    private DetailViewHolder viewHolder;
    private Context context;
    private CommodityInfoSet commodityInfo;
    private PromotionInfo promotionInfo;
    /**
     * Stays -1 until refreshPromotion runs; isPromoActive is false in that state.
     */
    private int promoState = -1; // 未初始化
    /**
     * Boxed and null until a countdown is set up; onTick unboxes it, so it must be set before the
     * timer is started.
     */
    private Long countdownMillis;
    private String countdownLabel;

    /**
     * Filled by splitRemainingTime and read right after by updateCountdownText.
     */
    private int seconds;
    private int minutes;
    private int hours;
    private int days;

    private UserService userService;
    private InterestPointService poiService;
    private DeviceInfoService deviceInfoService;
    DetailActionListener actionListener;

    public PromotionPresenter(GoodsDetailActivity activity, DetailViewHolder viewHolder, DetailActionListener listener) {
        this.activity = activity;
        this.viewHolder = viewHolder;
        // The application context, not the activity, is used for strings and resources.
        context = SuningApplication.getInstance().getApplicationContext();
        userService = SuningApplication.getInstance().getUserService();
        poiService = SuningApplication.getInstance().getPoiService();
        deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
        actionListener = listener;
    }

    /**
     * 促销商品数据绑定
     */
    public void setCommodityInfo(CommodityInfoSet commodityInfoSet) {
        // If the set, its price info or its activity info is null, nothing happens and the data
        // bound earlier stays in place.
        if (commodityInfoSet != null && commodityInfoSet.mCommdtyPriceInfo != null &&
                commodityInfoSet.mCommdtyPriceInfo.getActivityInfo() != null) {
            this.commodityInfo = commodityInfoSet;
            this.promotionInfo = commodityInfoSet.mCommdtyPriceInfo.getActivityInfo();

            refreshPromotion();
        }
    }

    /**
     * 计算营销活动状态
     *
     */
    private void refreshPromotion() {
        long startTime = 0;
        long endTime = 0;
        long currentTime = 0;
        // If any parse fails, currentTime stays 0 and start and end are reset to 0, so neither of
        // the first two branches matches and the state becomes finished.
        try {
            startTime = Long.parseLong(promotionInfo.getStartTime());
            endTime = Long.parseLong(promotionInfo.getEndTime());
            currentTime = Long.parseLong(promotionInfo.getCurrTime());
        } catch (NumberFormatException e) {
            endTime = 0;
            startTime = 0;
        }

        // Example: start 1000, end 5000, current 2000 gives the running state with 3000 ms left;
        // current 5000 or later gives the finished state.
        if (currentTime < startTime) {
            promoState = PROMO_STATE_NOTSTART;
            cancelTimer();
            viewHolder.countdownLayout.setVisibility(View.GONE);
        } else if (currentTime >= startTime && currentTime < endTime) {
            promoState = PROMO_STATE_ONGOING;
            countdownMillis = endTime - currentTime;
            countdownLabel = context.getString(R.string.detail_promotion_countdown_finish);
            // The digits are reset to zero before the timer starts, so nothing left from an
            // earlier promotion stays on screen.
            updateCountdownText(countdownLabel, 0L);
            startTimer(countdownMillis);
            // 剩余时间超过3天时不显示倒计时
            if (countdownMillis > 259200000L){
            	viewHolder.countdownLayout.setVisibility(View.GONE);
            }else{
            	viewHolder.countdownLayout.setVisibility(View.VISIBLE);
            }
        } else {
            promoState = PROMO_STATE_FININSH;
            cancelTimer();
            viewHolder.countdownLayout.setVisibility(View.GONE);
        }
        // Runs after promoState is set, because the stock views depend on whether the promotion is
        // active.
        updatePriceViews();
    }

    /**
     * 更新价格各项内容
     *
     */
    private void updatePriceViews() {
        updateStockViews();
        // An empty or "-1" diamond price counts as no price, and a grey out-of-stock text is shown
        // instead.
        if (TextUtils.isEmpty(commodityInfo.mCommdtyPriceInfo.getCloudDiamonds()) ||
                "-1".equals(commodityInfo.mCommdtyPriceInfo.getCloudDiamonds())) {
            viewHolder.priceText.setText(context.getString(R.string.detail_temporarily_out_stock));
            viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.color_aeb1b3));
        } else {
            // Builds the price text. The diamond amount is drawn large, then the cloud unit
            // follows, then two spaces and the base price, struck through and grey, if one is
            // present and not "-1".
            SpannableStringBuilder clouds = new SpannableStringBuilder(commodityInfo.mCommdtyPriceInfo.getCloudDiamonds());
            clouds.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.tsp_30)),
                    0, clouds.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            clouds.append(context.getResources().getString(R.string.detail_cloud));
            String basePrice = commodityInfo.mCommdtyPriceInfo.getBasePrice();
            if (!TextUtils.isEmpty(basePrice) && !"-1".equals(basePrice)) {
                clouds.append("  ");
                int origPriceStart = clouds.length();
                clouds.append(String.format(context.getString(R.string.suning_money), basePrice));
                clouds.setSpan(new StrikethroughSpan(), origPriceStart, clouds.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                clouds.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_aeb1b3)), origPriceStart, clouds.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.priceText.setText(clouds);
        }

        String saleCode = commodityInfo.mCommdtyPriceInfo.getSalePoint();
        viewHolder.salePointText.setVisibility(TextUtils.isEmpty(saleCode) ? View.GONE : View.VISIBLE);
        // The text is cleared when the sale point is null, so an old value is not left behind.
        viewHolder.salePointText.setText(saleCode == null ? "" : saleCode);

        viewHolder.priceIcon.setImageResource(R.drawable.detail_promotion_ogirinal_icon);

        updateBuyButton();
    }

    private void updateStockViews() {
        int availableQty = StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(), 0);
        int limitedPerAmount = -1, leftCount = -1;
        // When the promotion is not active, both values stay -1. That turns off the limit text and
        // makes leftCount play no part in canBuyCount.
        if (isPromoActive()) { // 营销有效时读限购量和剩余数量
            limitedPerAmount = StringUtil.stringToInt(promotionInfo.getLimitedPerAmount(), 0);
            leftCount = StringUtil.stringToInt(promotionInfo.getLeftCount(), 0);
        }
        // Example: available 5, left 2 gives 2. If the left count is unparseable while the
        // promotion is active, it becomes 0, and the limit text is hidden.
        int canBuyCount = leftCount > -1 ? Math.min(availableQty, leftCount) : availableQty;
        if (limitedPerAmount > 0 && canBuyCount > 0) { // 有限购量才显示限购提示，且有库存时
            viewHolder.limitText.setVisibility(View.VISIBLE);
            viewHolder.limitText.setText(context.getString(R.string.detail_each_person_limit, limitedPerAmount));
        } else {
            viewHolder.limitText.setVisibility(View.GONE);
            viewHolder.limitText.setText("");
        }
    }

    private void updateBuyButton() {
        int availableQty = StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(), 0);
        // The left count is read whether or not the promotion is active, and it is 0 if the
        // activity info is missing. Either way canBuyCount is then at most 0 and the button is
        // disabled.
        int leftCount = commodityInfo.mCommdtyPriceInfo.getActivityInfo() != null
                ? StringUtil.parseIntByString(commodityInfo.mCommdtyPriceInfo.getActivityInfo().getLeftCount()) : 0;
        int canBuyCount = Math.min(availableQty, leftCount);
        String saleType = commodityInfo.mCommdtyPriceInfo.getSaleType();
        if (canBuyCount <= 0 || TextUtils.isEmpty(commodityInfo.mCommdtyPriceInfo.getCloudDiamonds())
                || "-1".equals(commodityInfo.mCommdtyPriceInfo.getCloudDiamonds())) { // 零库存或无价格的不可以购买
            viewHolder.buyButton.setText(R.string.detail_stock_out);
            viewHolder.buyButton.setEnabled(false);
            viewHolder.buyButton.setTextColor(context.getResources().getColor(R.color.color_aeb1b3));
        } else {
            // Sale type "1" disables the button with the same out-of-stock text as the no-stock
            // case.
            if (!TextUtils.isEmpty(saleType) && "1".equals(saleType)) { // 销售类型为1时不可购买
                viewHolder.buyButton.setText(R.string.detail_stock_out);
                viewHolder.buyButton.setEnabled(false);
                viewHolder.buyButton.setTextColor(context.getResources().getColor(R.color.color_aeb1b3));
            } else {
                viewHolder.buyButton.setText(R.string.detail_purchase);
                viewHolder.buyButton.setEnabled(true);
                viewHolder.buyButton.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            }
        }
    }

    /**
     * Each unit fills a tens view and a units view. Values below 10 get a leading "0".
     */
    private void updateCountdownText(String label, Long millis) {
        splitRemainingTime(millis);
        viewHolder.countdownLabelText.setText(label);
        if (days >= 10) {
            String dayStr = String.valueOf(days);
            // Only the last two digits of a day count of 100 or more are shown. For example, 123
            // days shows as "23".
            if (days >= 100) {
                dayStr = dayStr.substring(dayStr.length() - 2, dayStr.length());
            }
            viewHolder.dayTensText.setText(dayStr.substring(0, 1));
            viewHolder.dayUnitsText.setText(dayStr.substring(1, 2));
        } else {
            viewHolder.dayTensText.setText("0");
            viewHolder.dayUnitsText.setText(String.valueOf(days));
        }

        // Hours are below 24 and minutes and seconds below 60, so two digits always fit.
        if (hours >= 10) {
            String hourStr = String.valueOf(hours);
            viewHolder.hourTensText.setText(hourStr.substring(0, 1));
            viewHolder.hourUnitsText.setText(hourStr.substring(1, 2));
        } else {
            viewHolder.hourTensText.setText("0");
            viewHolder.hourUnitsText.setText(String.valueOf(hours));
        }
        if (minutes >= 10) {
            String minuteStr = String.valueOf(minutes);
            viewHolder.minuteTensText.setText(minuteStr.substring(0, 1));
            viewHolder.minuteUnitsText.setText(minuteStr.substring(1, 2));
        } else {
            viewHolder.minuteTensText.setText("0");
            viewHolder.minuteUnitsText.setText(String.valueOf(minutes));
        }
        if (seconds >= 10) {
            String secondStr = String.valueOf(seconds);
            viewHolder.secondTensText.setText(secondStr.substring(0, 1));
            viewHolder.secondUnitsText.setText(secondStr.substring(1, 2));
        } else {
            viewHolder.secondTensText.setText("0");
            viewHolder.secondUnitsText.setText(String.valueOf(seconds));
        }
    }

    /**
     * Truncates to whole seconds first. Example: 90061000 ms gives 90061 s, which splits into 1
     * day, 1 hour, 1 minute and 1 second.
     */
    private void splitRemainingTime(long remainingMillis){
        int totalSeconds = (int)(remainingMillis / 1000);
        seconds = (totalSeconds) % 60;
        int totalMinutes = (int)(totalSeconds / 60);
        minutes = totalMinutes % 60;
        int totalHours = (int)(totalMinutes / 60);
        hours = totalHours % 24;
        days = totalHours / 24;
    }

    public void addToCart(){
        AddToCartTask addCartTask = new AddToCartTask();
        // Sends the store location, city code, app version name, POI id, product code, shop id and
        // cart channel string. It reads commodityInfo, so setCommodityInfo must have succeeded
        // before this is called.
        addCartTask.setParams(poiService.getStoreLocation(), poiService.getMdmCityCode(),
                SuningApplication.getInstance().getDeviceInfoService().versionName,
                poiService.getPoiId(),
                commodityInfo.mProductInfo.commdtyCode, commodityInfo.mProductInfo.getShopId(),
                context.getString(R.string.detail_jf_cart_channel));
        addCartTask.setId(1);
        addCartTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                Cart2Model cart2Model = null;
                Cart2DataModel cart2Data = null;
                // A success needs the result to succeed, the data to be present and the result's
                // isSuccess to equal "1". Only then is action 1006 sent and the method returns
                // early.
                if (result.isSuccess() && result.getData() != null) {
                    cart2Model = (Cart2Model) result.getData();
                    cart2Data = cart2Model.getData();
                    if (cart2Data != null && cart2Data.getResult() != null) {
                        if (!TextUtils.isEmpty(cart2Data.getResult().getIsSuccess())
                                && "1".equals(cart2Data.getResult().getIsSuccess())) { // 加车成功
                            if (actionListener != null) {
                                actionListener.onAction(1006, null);
                            }
                            return;
                        }
                    }
                }
                // On failure the toast shows the first server error message if there is one, else
                // the model's message, else a generic add-to-cart failure text.
                if (cart2Data != null && cart2Data.getErrorInfos() != null && cart2Data.getErrorInfos().size() > 0) {
                    ToastUtil.showMessage(cart2Data.getErrorInfos().get(0).getErrorMessage());
                } else if (cart2Model != null && !TextUtils.isEmpty(cart2Model.getMsg())) {
                    ToastUtil.showMessage(cart2Model.getMsg());
                } else {
                    ToastUtil.showMessage(R.string.detail_add_to_cart_failed);
                }
            }
        });
        addCartTask.execute();
    }

    @Override
    public void onTick() {
        // Each tick takes 1000 ms off the stored remaining time and redraws the digits.
        countdownMillis -= 1000;
        updateCountdownText(countdownLabel, countdownMillis);
    }

    @Override
    public void onFinish() {
        // In the not-started state the promotion moves to running. The new countdown is the full
        // span from start to end, not the time left from the server's current time.
        if (promoState == PROMO_STATE_NOTSTART) { // 未开始，倒计时至开始结束
            promoState = PROMO_STATE_ONGOING;
            computeRemainingTime();
            countdownLabel = context.getString(R.string.detail_promotion_countdown_finish);
            updateCountdownText(countdownLabel, 0L);
            startTimer(countdownMillis);
        } else { // 倒计时至活动结束
            // In the running state the promotion ends. The digits show zeros, the timer stops, the
            // layout is hidden and action 1005 tells the listener.
            promoState = PROMO_STATE_FININSH;
            updateCountdownText(countdownLabel, 0L);
            cancelTimer();
            viewHolder.countdownLayout.setVisibility(View.GONE);
            if (actionListener != null) {
                actionListener.onAction(1005, null);
            }
        }
    }

    public boolean isPromoActive() {
        return promoState == PROMO_STATE_ONGOING;
    }

    /**
     * Falls back to 0 and logs if either time does not parse.
     */
    public void computeRemainingTime() {
        try {
            countdownMillis = Long.parseLong(promotionInfo.getEndTime())
                    - Long.parseLong(promotionInfo.getStartTime());
        } catch (NumberFormatException e) {
            countdownMillis = 0L;
            SuningLog.d("", "get time error");
        }
    }

    /**
     * Puts every view back to its default: no price, no sale point, no limit text, an enabled buy
     * button and a stopped, hidden countdown. promoState and the stored data are left unchanged.
     */
    public void resetViews() {
        viewHolder.priceText.setText(context.getString(R.string.detail_temporarily_out_stock));
        viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.color_aeb1b3));
        viewHolder.salePointText.setText("");
        viewHolder.salePointText.setVisibility(View.GONE);

        viewHolder.buyButton.setText(R.string.detail_purchase);
        viewHolder.buyButton.setEnabled(true);
        viewHolder.buyButton.setTextColor(context.getResources().getColor(R.color.color_ffffff));

        viewHolder.limitText.setVisibility(View.GONE);
        viewHolder.limitText.setText("");

        viewHolder.priceIcon.setImageResource(R.drawable.detail_promotion_ogirinal_icon);
        updateCountdownText(countdownLabel, 0L);
        cancelTimer();
        viewHolder.countdownLayout.setVisibility(View.GONE);
    }

}
