/*
 * Drives the promotional-price block of a commodity detail page. It sorts a promotion into not
 * started, running or ended from server-supplied start, end and current times, then fills the
 * price, stock hint, sale point and buy button from the same commodity data. As a countdown
 * subclass it redraws a days/hours/minutes/seconds display from remainingMillis on each one-second
 * tick, and onFinish moves the state from not started to running, or from running to ended.
 * updateCommodityInfo must run before addToCart or any view refresh, because they read
 * commodityInfo and promotionInfo. Cart success is reported to the listener as 1006, and the end
 * of a promotion as 1005.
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

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxsdetail.callback.ResultListener;
import com.mivaro.mobile.msd.commodity.sxsdetail.helper.GoodsDetailViews;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.PromotionInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.GoodsSXSDetailActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ErrorInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2DataModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2Model;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.AddToCartTask;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.UserService;

public class ActivityPricePresenter extends CountDownController{
    /**
     * Starts at -1 until the first valid update, then 0 before the start time, 1 while running and
     * 2 after the end. isInPromotion, updateStockHint and onFinish all branch on it.
     */
    private int promoState = -1;
    private Context context;
    private CommodityInfoSet commodityInfo;
    private PromotionInfo promotionInfo;
    private GoodsSXSDetailActivity activity;
    private UserService userService;
    private InterestPointService poiService;
    private GoodsDetailViews viewHolder;
    private DeviceInfoService deviceInfoService;
    private String countdownText;
    /**
     * Milliseconds left on the current timer. onTick lowers it by 1000 and showCountdown splits it
     * into the four digit pairs.
     */
    private Long remainingMillis;
    /**
     * Written by splitRemaining and read straight after by showCountdown; they hold no meaning
     * between those two calls.
     */
    private int days,hours,minutes,seconds;
    ResultListener listener;

    public ActivityPricePresenter(GoodsSXSDetailActivity activity, GoodsDetailViews views ,ResultListener listener) {
        this.activity = activity;
        this.viewHolder = views;
        // Strings and resources come from the application context rather than the activity.
        context = SuningApplication.getInstance().getApplicationContext();
        userService = SuningApplication.getInstance().getUserService();
        poiService = SuningApplication.getInstance().getPoiService();
        deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
        this.listener = listener;
    }


    /**
     * Input without price info or activity info is ignored, so the previous state and views stay
     * as they were.
     */
    public void updateCommodityInfo(CommodityInfoSet info){
        if (info != null && info.mCommdtyPriceInfo != null && info.mCommdtyPriceInfo.getActivityInfo() != null) {
            commodityInfo = info;
            promotionInfo = commodityInfo.mCommdtyPriceInfo.getActivityInfo();
            updateActivityState();
        }
    }

    private void updateActivityState() {
        long startTime  = 0;
        long endTime = 0;
        long currTime = 0;
        try {
            // The values are used as milliseconds, since their differences go straight to the
            // countdown timer.
            startTime = Long.parseLong(promotionInfo.getStartTime());
            endTime = Long.parseLong(promotionInfo.getEndTime());
            currTime = Long.parseLong(promotionInfo.getCurrTime());
        } catch (NumberFormatException e) {
            // currTime is parsed last, so any parse failure leaves it at 0. With start and end
            // also 0, neither comparison below holds and the promotion is treated as ended (state
            // 2).
            endTime = 0;
            startTime = 0;
        }

        // Not started: a timer runs until the start time; the countdown digits are not redrawn here.
        if (currTime < startTime) {
            promoState = 0;
            cancelCountDown();
            remainingMillis = startTime - currTime;
            startCountDown(remainingMillis);
            viewHolder.specDivider.setVisibility(View.GONE);
        } else if (currTime < endTime) {
            // Example: end minus current of 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second.
            // The digits are first drawn as zeros and show the real time from the first tick.
            promoState = 1;
            remainingMillis = endTime - currTime;
            countdownText = context.getString(R.string.commodity_pmsdetail_eval_icon);
            showCountdown(countdownText, 0L);
            startCountDown(remainingMillis);
            // 剩余时间超过3天时隐藏
            if (remainingMillis > 259200000L) {
                viewHolder.specDivider.setVisibility(View.GONE);
            } else {
                viewHolder.specDivider.setVisibility(View.VISIBLE);
            }
        } else {
            promoState = 2;
            cancelCountDown();
            viewHolder.specDivider.setVisibility(View.GONE);
        }
        // Runs after promoState is set, because the stock hint reads isInPromotion.
        updatePriceViews();
    }

    private void updatePriceViews() {
        // title
        updateStockHint();
        // value
        if (TextUtils.isEmpty(commodityInfo.mCommdtyPriceInfo.getCloudDiamonds()) || "-1".equals(commodityInfo.mCommdtyPriceInfo.getCloudDiamonds())) {// 没有云钻价
            // An empty value and "-1" both count as no cloud-diamond price, so the placeholder
            // text is shown in gray.
            viewHolder.attrValueText.setText(context.getString(R.string.commodity_pricepartview_struting));
            viewHolder.attrValueText.setTextColor(context.getResources().getColor(R.color.commodity_999999));
        } else {
            // Builds the amount at 60px, then the currency suffix, then two spaces and the base
            // price. The strike and gray spans start after the spaces, so only the formatted base
            // price is struck through.
            SpannableStringBuilder builder = new SpannableStringBuilder(commodityInfo.mCommdtyPriceInfo.getCloudDiamonds());
            builder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.textsize_60px)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(context.getResources().getString(R.string.cloud_dimand_yuan));
            String price = commodityInfo.mCommdtyPriceInfo.getBasePrice();
            if (!TextUtils.isEmpty(price) && !"-1".equals(price)) {
                builder.append("  ");
                int start = builder.length();
                builder.append(String.format(context.getString(R.string.goods_price_format), price));
                builder.setSpan(new StrikethroughSpan(), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.commodity_999999)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.attrValueText.setText(builder);
        }
        // sale
        String salePoint = commodityInfo.mCommdtyPriceInfo.getSalePoint();
        // A null or empty sale point hides the view, and null is replaced by "" before setting the
        // text.
        viewHolder.shopNameText.setVisibility(TextUtils.isEmpty(salePoint) ? View.GONE : View.VISIBLE);
        viewHolder.shopNameText.setText(salePoint == null ? "" : salePoint);
        // arrow
        viewHolder.evalArrowIcon.setImageResource(R.drawable.ic_arrow_down_14px);
        updateBuyButton();
    }

    private void updateStockHint() {
        // The available quantity is parsed with 0 passed as the fallback.
        int stock = StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(), 0);
        int limit = -1;
        int leftCount = -1;
        // The purchase limit and the promotion's remaining count are read only while the promotion
        // is running. Otherwise both stay -1, so neither one caps stock or selects the limit text.
        if (isInPromotion()) {
            limit = StringUtil.stringToInt(promotionInfo.getLimitedPerAmount(), 0);
            leftCount = StringUtil.stringToInt(promotionInfo.getLeftCount(), 0);
        }
        if (leftCount > -1) {
            stock = Math.min(stock, leftCount);
        }
        if (limit > 0 && stock > 0) {// 有限购数量且库存大于0
            // Examples: limit 5 and stock 3 show the remaining-stock text. Limit 5 with stock 7 or
            // 20 shows the limit text. Without a limit, a stock of 1 to 9 shows the count, while 0
            // or 10 and above hides the title.
            if (stock > 0 && stock < 10 && stock < limit) {
                viewHolder.attrTitleText.setVisibility(View.VISIBLE);
                viewHolder.attrTitleText.setText(context.getString(R.string.commodity_pmsdetail_welfare_stock_count, String.valueOf(stock)));
            } else {
                viewHolder.attrTitleText.setVisibility(View.VISIBLE);
                viewHolder.attrTitleText.setText(context.getString(R.string.commodity_pmsdetail_welfare_limit, String.valueOf(limit)));
            }
        } else {// 无限购数量或无库存
            if (stock > 0 && stock < 10) {
                viewHolder.attrTitleText.setVisibility(View.VISIBLE);
                viewHolder.attrTitleText.setText(context.getString(R.string.commodity_pmsdetail_welfare_stock_count, String.valueOf(stock)));
            } else {
                viewHolder.attrTitleText.setVisibility(View.GONE);
                viewHolder.attrTitleText.setText("");
            }
        }
    }

    private void updateBuyButton() {
        // Unlike the stock hint, this takes the smaller of available quantity and the activity's
        // remaining count whatever the state. Missing activity info gives 0, which disables the
        // button.
        int stock = Math.min(StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(), 0), commodityInfo.mCommdtyPriceInfo.getActivityInfo() != null ? StringUtil.parseIntByString(commodityInfo.mCommdtyPriceInfo.getActivityInfo().getLeftCount()) : 0);
        String saleType = commodityInfo.mCommdtyPriceInfo.getSaleType();
        // The button is enabled only when stock is above 0, a cloud-diamond price exists and the
        // sale type is not "1". Every other combination shows the disabled gray text.
        if (stock > 0 && !TextUtils.isEmpty(commodityInfo.mCommdtyPriceInfo.getCloudDiamonds()) && !"-1".equals(commodityInfo.mCommdtyPriceInfo.getCloudDiamonds())) {// 库存为0和没有云钻价，都将‘加入购物车’置灰
            if (!TextUtils.isEmpty(saleType) && "1".equals(saleType)) {
                viewHolder.hintText.setText(R.string.commodity_text_no_buy);
                viewHolder.hintText.setEnabled(false);
                viewHolder.hintText.setTextColor(context.getResources().getColor(R.color.commodity_999999));
            } else {
                viewHolder.hintText.setText(R.string.buy_title);
                viewHolder.hintText.setEnabled(true);
                viewHolder.hintText.setTextColor(context.getResources().getColor(R.color.color_240909));
            }
        } else {
            viewHolder.hintText.setText(R.string.commodity_text_no_buy);
            viewHolder.hintText.setEnabled(false);
            viewHolder.hintText.setTextColor(context.getResources().getColor(R.color.commodity_999999));
        }
    }

    /**
     * Each unit fills two TextViews with its tens and ones digit. Hours go to the evalTag one/two
     * views, minutes to the good-rate pair and seconds to the title/count pair. Hours stay below
     * 24 and minutes and seconds below 60, so one or two digits always suffice for them.
     */
    private void showCountdown(final String msg, Long remaining) {
        splitRemaining(remaining);
        viewHolder.evalMoreText.setText(msg);
        if (days >= 10) {
            String strDays = String.valueOf(days);
            // Only the last two digits of 100 days or more are kept: 123 becomes "23".
            if (days >= 100) {
                strDays = strDays.substring(strDays.length() - 2,strDays.length());
            }
            viewHolder.evalTagThreeText.setText(strDays.substring(0, 1));
            viewHolder.evalTagFourText.setText(strDays.substring(1, 2));
        } else {
            viewHolder.evalTagThreeText.setText("0");
            viewHolder.evalTagFourText.setText(String.valueOf(days));
        }

        if (hours >= 10) {
            String strHours = String.valueOf(hours);
            viewHolder.evalTagOneText.setText(strHours.substring(0, 1));
            viewHolder.evalTagTwoText.setText(strHours.substring(1, 2));
        } else {
            viewHolder.evalTagOneText.setText("0");
            viewHolder.evalTagTwoText.setText(String.valueOf(hours));
        }

        if (minutes >= 10) {
            String strMinutes = String.valueOf(minutes);
            viewHolder.evalGoodRateText.setText(strMinutes.substring(0, 1));
            viewHolder.evalGoodRateValueText.setText(strMinutes.substring(1, 2));
        } else {
            viewHolder.evalGoodRateText.setText("0");
            viewHolder.evalGoodRateValueText.setText(String.valueOf(minutes));
        }

        if (seconds >= 10) {
            String strSeconds = String.valueOf(seconds);
            viewHolder.evalTitleText.setText(strSeconds.substring(0, 1));
            viewHolder.evalCountText.setText(strSeconds.substring(1, 2));
        } else {
            viewHolder.evalTitleText.setText("0");
            viewHolder.evalCountText.setText(String.valueOf(seconds));
        }
    }

    private void splitRemaining(long remaining) {
        // Example: 90,061,000 ms gives 90,061 s, so 1 second, 1,501 minutes and so 1 minute, 25
        // hours and so 1 hour, and 1 day.
        int countdown = (int) (remaining / 1000);
        seconds = countdown % 60;
        countdown /= 60;// 分钟
        minutes = countdown % 60;
        countdown /= 60;// 小时
        hours = countdown % 24;
        days = countdown / 24;
    }

    /**
     * 加入购物车
     */
    public void addToCart() {
        AddToCartTask task = new AddToCartTask();
        // Sends the location codes from the interest-point service, the app version, the store
        // code, the commodity code and the shop id, so commodityInfo must already be set.
        task.setParams(poiService.getCityCode(), poiService.getDistrictCode(), SuningApplication.getInstance().getDeviceInfoService().versionName, poiService.getStoreCode(), commodityInfo.mProductInfo.commdtyCode, commodityInfo.mProductInfo.getShopId(), context.getString(R.string.cart2_to_crm_category));
        task.setId(1);
        task.setOnResultListener(new OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                Cart2DataModel data = null;
                Cart2Model model = null;
                if (result.isSuccess() && result.getData() != null) {
                    model = (Cart2Model) result.getData();
                    data = model.getData();
                    // Success needs a successful network result, non-null data and a result flag
                    // of exactly "1". The listener then gets 1006 and no message is shown.
                    if (data != null && data.getResult() != null && !TextUtils.isEmpty(data.getResult().getIsSuccess()) && "1".equals(data.getResult().getIsSuccess())) {
                        if (listener != null) {
                            listener.onResult(1006, null);
                        }
                        return;
                    }
                }
                // Failure text is chosen in this order: the first error entry, then the model's
                // message, then a generic string resource.
                if (data != null && data.getErrorInfos() != null && data.getErrorInfos().size() > 0) {
                    ToastUtil.showMessage(((ErrorInfos) data.getErrorInfos().get(0)).getErrorMessage());
                } else if (model != null && !TextUtils.isEmpty(model.getMsg())) {
                    ToastUtil.showMessage(model.getMsg());
                } else {
                    ToastUtil.showMessage(R.string.cart2_commit_error_text);
                }
            }
        });
        task.execute();
    }

    @Override
    public void onTick() {
        // Lowers the value by one second per tick to match the timer's 1000 ms interval, rather
        // than using the timer's own remaining time.
        remainingMillis -= 1000;
        showCountdown(countdownText, remainingMillis);
    }

    @Override
    public void onFinish() {
        // When the pre-start timer ends, the promotion becomes running and a new timer starts for
        // the full start-to-end length.
        if (promoState == 0) {
            promoState = 1;
            computeRemaining();
            countdownText = context.getString(R.string.commodity_pmsdetail_eval_icon);
            showCountdown(countdownText, 0L);
            startCountDown(remainingMillis);
        } else {
            // When the running timer ends, the digits are zeroed, the divider is hidden and the
            // listener is told with 1005.
            promoState = 2;
            showCountdown(countdownText, 0L);
            cancelCountDown();
            viewHolder.specDivider.setVisibility(View.GONE);
            if (listener != null) {
                listener.onResult(1005, null);
            }
        }
    }

    public boolean isInPromotion() {
        return promoState == 1;
    }

    public void computeRemaining() {
        try {
            // Gives the full start-to-end length, or 0 if either time fails to parse. It matches
            // the time left only at the moment the start time is reached.
            remainingMillis = Long.parseLong(promotionInfo.getEndTime()) - Long.parseLong(promotionInfo.getStartTime());
        } catch (NumberFormatException e) {
            remainingMillis = 0L;
            SuningLog.d("", "get time error");
        }
    }

    /**
     * Puts every price-block view back to its default, zeroes the digits and stops the timer.
     * promoState and the stored commodity data are left unchanged.
     */
    public void resetPriceViews() {
        // value
        viewHolder.attrValueText.setText(context.getString(R.string.commodity_pricepartview_struting));
        viewHolder.attrValueText.setTextColor(context.getResources().getColor(R.color.commodity_999999));
        // sale
        viewHolder.shopNameText.setText("");
        viewHolder.shopNameText.setVisibility(View.GONE);
        // button
        viewHolder.hintText.setText(R.string.buy_title);
        viewHolder.hintText.setEnabled(true);
        viewHolder.hintText.setTextColor(context.getResources().getColor(R.color.color_240909));
        // stock
        viewHolder.attrTitleText.setVisibility(View.GONE);
        viewHolder.attrTitleText.setText("");
        // arrow
        viewHolder.evalArrowIcon.setImageResource(R.drawable.ic_arrow_down_14px);
        // activity
        showCountdown(countdownText, 0L);
        cancelCountDown();
        viewHolder.specDivider.setVisibility(View.GONE);
    }
}
