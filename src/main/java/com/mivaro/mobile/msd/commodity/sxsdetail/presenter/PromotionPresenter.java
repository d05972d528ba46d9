/*
 * Drives the promotion area of the goods detail page. It reads the activity's start, end and
 * current times, decides whether the sale is pending, running or over, and runs the inherited
 * one-second countdown. bindCommodity stores the commodity and calls updateCountdown, which sets
 * status and then refreshes price, stock and the exchange button from that stored commodity.
 * onTick4 and onFinish4 share remainingMillis, countdownLabel and status with updateCountdown.
 * onFinish4 moves a pending sale into the running phase, or reports the end to the listener.
 * addToCart sends a direct cart request and reports success or shows an error.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.presenter;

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
import com.mivaro.mobile.msd.commodity.sxsdetail.callback.GoodsActionCallback;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.PromotionInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.promotion.GoodsDetailViewHolder;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.GoodsSXSDetailActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2DataModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2Model;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.DirectCartTask;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.UserService;

public class PromotionPresenter extends CountdownController {
    private Context context;
    private GoodsDetailViewHolder detailViews;
    private CommodityInfoSet commodityInfo;
    private PromotionInfo promotionInfo;
    /**
     * Starts at -1 before any commodity is bound, which isInPromotion treats as not running.
     */
    private int status = -1;//0 未开抢 1 抢购中 2 结束
    private String countdownLabel;
    /**
     * Milliseconds left in the current phase; onTick4 lowers it by 1000 per tick instead of using
     * the timer's own value.
     */
    private Long remainingMillis;
    private UserService userService;
    private InterestPointService poiService;
    private DeviceInfoService deviceInfoService;
    private GoodsSXSDetailActivity activity;
    private GoodsActionCallback listener;
    /**
     * Written by splitRemainingTime and read right after by showCountdown.
     */
    private int days;
    private int hours;
    private int minutes;
    private int seconds;

    public PromotionPresenter(GoodsSXSDetailActivity activity,
                              GoodsDetailViewHolder views, GoodsActionCallback listener) {
        this.activity = activity;
        this.detailViews = views;
        // Strings, dimensions and colours are read through the application context.
        context = SuningApplication.getInstance().getApplicationContext();
        userService = SuningApplication.getInstance().getUserService();
        poiService = SuningApplication.getInstance().getPoiService();
        deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
        this.listener = listener;
    }

    public void bindCommodity(CommodityInfoSet commodity) {
        // Without price info or an activity the call returns early, leaving the earlier commodity,
        // promotion and views as they were.
        if (commodity == null || commodity.mCommdtyPriceInfo == null
                || commodity.mCommdtyPriceInfo.getActivityInfo() == null) {
            return;
        }
        this.commodityInfo = commodity;
        promotionInfo = commodity.mCommdtyPriceInfo.getActivityInfo();
        updateCountdown();
    }

    private void updateCountdown() {
        long startTime, endTime, currentTime = 0;
        try {
            startTime = Long.parseLong(promotionInfo.getStartTime());
            endTime = Long.parseLong(promotionInfo.getEndTime());
            currentTime = Long.parseLong(promotionInfo.getCurrTime());
        } catch (NumberFormatException e) {
            startTime = 0;
            endTime = 0;
        }
        // Pending sale: the countdown runs until the start time while the time layout stays
        // hidden; for example, start 10,000 and current 4,000 give 6,000 ms to wait.
        if (currentTime < startTime) {
            status = 0;
            remainingMillis = startTime - currentTime;
            startCountdown(remainingMillis);
            detailViews.promotionTimeLayout.setVisibility(View.GONE);
        } else if (currentTime < endTime) {
            status = 1;
            remainingMillis = endTime - currentTime;
            countdownLabel = context.getString(R.string.djh_brand_time_to_end);
            // Shows all zeros with the end label before the first tick arrives.
            showCountdown(countdownLabel, 0l);
            startCountdown(remainingMillis);
            // 剩余超过三天不显示倒计时
            if (remainingMillis > 259200000) {
                detailViews.promotionTimeLayout.setVisibility(View.GONE);
            } else {
                detailViews.promotionTimeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            status = 2;
            stopCountdown();
            detailViews.promotionTimeLayout.setVisibility(View.GONE);
        }
        // Price, stock and button are refreshed in every phase, after status is set, because the
        // stock view reads status through isInPromotion.
        updatePriceView();
    }

    private void updatePriceView() {
        updateStockView();
        String cloundDiamond = commodityInfo.mCommdtyPriceInfo.getCloudDiamonds();
        // A missing or "-1" diamond value counts as no price, and the grey no-price text is shown
        // instead.
        if (!TextUtils.isEmpty(cloundDiamond) && !"-1".equals(cloundDiamond)) {
            // Builds one styled string: the diamond amount at the 44px size, the diamond label,
            // then two spaces and the base price struck through in grey.
            SpannableStringBuilder diamondBuilder = new SpannableStringBuilder(commodityInfo.mCommdtyPriceInfo.getCloudDiamonds());
            diamondBuilder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_44px)), 0, diamondBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            diamondBuilder.append(context.getResources().getString(R.string.cloud_diamond));
            String basePrice = commodityInfo.mCommdtyPriceInfo.getBasePrice();
            if (!TextUtils.isEmpty(basePrice) && !"-1".equals(basePrice)) {
                diamondBuilder.append("  ");
                // Marks where the price text begins, so the strike and colour spans cover only the
                // price.
                int start = diamondBuilder.length();
                diamondBuilder.append(String.format(context.getString(R.string.price_value), basePrice));
                diamondBuilder.setSpan(new StrikethroughSpan(), start, diamondBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                diamondBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pub_color_BBBBBB)), start, diamondBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            detailViews.storePrice.setText(diamondBuilder);
            detailViews.storePrice.setTextColor(detailViews.storePriceColors);
        } else {
            detailViews.storePrice.setText(context.getString(R.string.goods_no_price));
            detailViews.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        }

        String text = commodityInfo.mCommdtyPriceInfo.getSalePoint();

        // Hidden when the sale point is empty; the null check below keeps setText from receiving
        // null.
        detailViews.storeSalePoint.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        detailViews.storeSalePoint.setText(text == null ? "" : text);

        detailViews.promotionTitleImage.setImageResource(R.mipmap.icon_clound_diamond_title);
        updateExchangeButton();
    }

    private void updateStockView() {
        int availableQty = StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(), 0);
        // Limit and left count stay -1 outside a running sale, so only the plain stock check
        // further down applies.
        int limitedPerAmount = -1;
        int leftCount = -1;
        if (isInPromotion()) {
            limitedPerAmount = StringUtil.stringToInt(promotionInfo.getLimitedPerAmount(), 0);
            leftCount = StringUtil.stringToInt(promotionInfo.getLeftCount(), 0);
        }
        // The left count caps stock. With stock 20, left 5 and limit 3, the label shows the limit
        // 3, because 5 is not below 3; with limit 8 it shows 5 left, because 5 is below both 10
        // and 8.
        if (leftCount > -1) {
            availableQty = Math.min(availableQty, leftCount);
        }
        if (limitedPerAmount > 0 && availableQty > 0) {
            if (availableQty > 0 && availableQty < 10 && availableQty < limitedPerAmount) {
                detailViews.storeInventory.setVisibility(View.VISIBLE);
                detailViews.storeInventory.setText(context.getString(R.string.shoppingcart_inventory, String.valueOf(availableQty)));
            } else {
                detailViews.storeInventory.setVisibility(View.VISIBLE);
                detailViews.storeInventory.setText(context.getString(R.string.shoppingcart_limitqty, String.valueOf(limitedPerAmount)));
            }
        } else if (availableQty > 0 && availableQty < 10) {
            detailViews.storeInventory.setVisibility(View.VISIBLE);
            detailViews.storeInventory.setText(context.getString(R.string.shoppingcart_inventory, String.valueOf(availableQty)));
        } else {
            detailViews.storeInventory.setVisibility(View.GONE);
            detailViews.storeInventory.setText("");
        }
    }


    private void updateExchangeButton() {
        int availableQty = StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(), 0);
        // Unlike the stock view, this caps by the left count in every phase; with no activity info
        // the cap is 0, so the button ends up disabled.
        int lefoutCont = 0;
        if (commodityInfo.mCommdtyPriceInfo.getActivityInfo() != null) {
            lefoutCont = StringUtil.parseIntByString(commodityInfo.mCommdtyPriceInfo.getActivityInfo().getLeftCount());
        }
        availableQty = Math.min(availableQty, lefoutCont);
        String buyingType = commodityInfo.mCommdtyPriceInfo.getSaleType();
        String cloundDiamond = commodityInfo.mCommdtyPriceInfo.getCloudDiamonds();

        // Exchange is enabled only with stock above 0, a usable diamond price and a sale type
        // other than "1"; every other case shows the no-sale text in grey and disables the button.
        if (availableQty > 0 && !TextUtils.isEmpty(cloundDiamond) && !"-1".equals(cloundDiamond)) {
            if (TextUtils.isEmpty(buyingType) || !"1".equals(buyingType)) {
                detailViews.addCartButton.setText(R.string.clound_diamond_exchange);
                detailViews.addCartButton.setEnabled(true);
                detailViews.addCartButton.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                detailViews.addCartButton.setText(R.string.no_sale);
                detailViews.addCartButton.setEnabled(false);
                detailViews.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
            }
        } else {
            detailViews.addCartButton.setText(R.string.no_sale);
            detailViews.addCartButton.setEnabled(false);
            detailViews.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        }
    }

    private void showCountdown(String label, Long timeLeft) {
        splitRemainingTime(timeLeft);
        detailViews.promotionRemark.setText(label);
        // Days 10 to 99 split into two digits, and 100 or more keep only the last two, so 123 days
        // shows as 2 and 3; below 10 a leading 0 is added.
        if (days >= 10) {
            //三位数的天数
            String d = String.valueOf(days);
            if (days >= 100) {
                d = d.substring(d.length() - 2, d.length());
            }
            detailViews.remainDay1.setText(d.substring(0, 1));
            detailViews.remainDay2.setText(d.substring(1, 2));
        } else {
            detailViews.remainDay1.setText("0");
            detailViews.remainDay2.setText(String.valueOf(days));
        }
        // For non-negative time, splitRemainingTime leaves hours below 24 and minutes and seconds
        // below 60, so each of these fits in two digits.
        if (hours >= 10) {
            String h = String.valueOf(hours);
            detailViews.remainHour1.setText(h.substring(0, 1));
            detailViews.remainHour2.setText(h.substring(1, 2));
        } else {
            detailViews.remainHour1.setText("0");
            detailViews.remainHour2.setText(String.valueOf(hours));
        }
        if (minutes >= 10) {
            String m = String.valueOf(minutes);
            detailViews.remainMin1.setText(m.substring(0, 1));
            detailViews.remainMin2.setText(m.substring(1, 2));
        } else {
            detailViews.remainMin1.setText("0");
            detailViews.remainMin2.setText(String.valueOf(minutes));
        }
        if (seconds >= 10) {
            String s = String.valueOf(seconds);
            detailViews.remainSecond1.setText(s.substring(0, 1));
            detailViews.remainSecond2.setText(s.substring(1, 2));
        } else {
            detailViews.remainSecond1.setText("0");
            detailViews.remainSecond2.setText(String.valueOf(seconds));
        }
    }

    /**
     * Integer division peels off each unit: 93,784,000 ms is 93,784 s, giving 4 s; 1,563 min gives
     * 3 min; 26 h gives 2 h and 1 day.
     */
    private void splitRemainingTime(long millisUntilFinished) {
        int second = (int) (millisUntilFinished / 1000);
        seconds = second % 60;
        int minute = second / 60;
        minutes = minute % 60;
        int hour = minute / 60;
        hours = hour % 24;
        days = hour / 24;
    }

    public void addToCart() {
        DirectCartTask task = new DirectCartTask();
        // Sends the city, store and POI codes from the location service, the app version, the
        // product and shop codes, and a default shop name.
        task.setParams(poiService.getCityCode(), poiService.getStoreCode(),
                SuningApplication.getInstance().getDeviceInfoService().versionName, poiService.getPoiId(),
                commodityInfo.mProductInfo.commdtyCode, commodityInfo.mProductInfo.getShopId(), context.getString(R.string.default_shop_name));
        task.setId(1);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                Cart2Model cart2Model = null;
                Cart2DataModel modelData = null;
                // Success needs a successful result, a Cart2Model payload and an isSuccess of "1";
                // the listener then gets action 1006 and no toast is shown.
                if (suningNetResult.isSuccess() && suningNetResult.getData() != null) {
                    cart2Model = (Cart2Model) suningNetResult.getData();
                    modelData = cart2Model.getData();
                    if (modelData != null && modelData.getResult() != null
                            && !TextUtils.isEmpty(modelData.getResult().getIsSuccess())
                            && "1".equals(modelData.getResult().getIsSuccess())) {
                        if (listener != null) {
                            // 兑换成功
                            listener.onAction(1006, null);
                        }
                        return;
                    }
                }
                // On failure the message comes from the first error info, else from the model's
                // msg, else it is the no-network text, which also covers a failed request with no
                // data.
                if (modelData != null && modelData.getErrorInfos() != null
                        && modelData.getErrorInfos().size() > 0) {
                    ToastUtil.showMessage(modelData.getErrorInfos().get(0).getErrorMessage());
                } else if (cart2Model != null && !TextUtils.isEmpty(cart2Model.getMsg())) {
                    ToastUtil.showMessage(cart2Model.getMsg());
                } else {
                    ToastUtil.showMessage(R.string.network_withoutnet);
                }
            }
        });
        task.execute();
    }

    @Override
    public void onTick4() {
        // Lowers the count by a fixed 1000 per tick, so the digits follow the value set when the
        // countdown started.
        remainingMillis = remainingMillis - 1000;
        showCountdown(countdownLabel, remainingMillis);
    }

    @Override
    public void onFinish4() {
        // A pending sale that reaches its start becomes a running one and starts a new countdown;
        // a running sale that finishes becomes ended, shows zeros, hides the time layout and sends
        // action 1005.
        if (status == 0) {
            status = 1;
            computeRemaining();
            countdownLabel = context.getString(R.string.djh_brand_time_to_end);
            showCountdown(countdownLabel, 0l);
            startCountdown(remainingMillis);
        } else {
            status = 2;
            showCountdown(countdownLabel, 0l);
            stopCountdown();
            detailViews.promotionTimeLayout.setVisibility(View.GONE);
            if (listener != null) {
                // 活动结束
                listener.onAction(1005, null);
            }
        }
    }

    public boolean isInPromotion() {
        return status == 1;
    }

    public void computeRemaining() {
        try {
            // Sets the full span from start to end; unparsable times give 0, so the new countdown
            // finishes right away.
            remainingMillis = Long.parseLong(promotionInfo.getEndTime()) - Long.parseLong(promotionInfo.getStartTime());
        } catch (NumberFormatException e) {
            remainingMillis = 0L;
            SuningLog.d("", "get time error");
        }
    }

    /**
     * Puts price, sale point, button, stock label and countdown back to their defaults and stops
     * the timer; status and remainingMillis keep their values.
     */
    public void resetViews() {
        detailViews.storePrice.setText(context.getString(R.string.goods_no_price));
        detailViews.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        detailViews.storeSalePoint.setText("");
        detailViews.storeSalePoint.setVisibility(View.GONE);
        detailViews.addCartButton.setText(R.string.clound_diamond_exchange);
        detailViews.addCartButton.setEnabled(true);
        detailViews.addCartButton.setTextColor(context.getResources().getColor(R.color.white));
        detailViews.storeInventory.setVisibility(View.GONE);
        detailViews.storeInventory.setText("");
        detailViews.promotionTitleImage.setImageResource(R.mipmap.icon_clound_diamond_title);
        showCountdown(countdownLabel, 0l);
        stopCountdown();
        detailViews.promotionTimeLayout.setVisibility(View.GONE);
    }
}
