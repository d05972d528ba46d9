/*
 * Drives the price block and the promotion countdown for commodities with price type "4-1" or
 * "4-2". bindCommodityInfo stores the data and calls refreshPriceViews, which fills limit, price,
 * sale point and title image, then updateAddCartButton. When promotion data exists, that hands off
 * to refreshDjhStatus, which maps the server status to activeStatus, sets countdownMillis and
 * starts the inherited timer. onTick3 then counts down and redraws the digits, and onFinish3 moves
 * the status from not started to running to ended. The public update methods read the fields set
 * by a successful bind.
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
import com.mivaro.mobile.msd.commodity.detail.model.BigSaleInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CenterGoodsInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.parser.GoodsDetailHolder;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.SuningTextUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.UserService;

public class DjhCountdownPresenter extends CountdownTimerBase {
    private GoodsDetailHolder views;
    private Context context;
    /**
     * Milliseconds left on the shown countdown; it stays null until refreshDjhStatus or
     * computeDuration sets it, and onTick3 decrements it.
     */
    private Long countdownMillis;

    private CommodityInfoSet commodityInfo;
    private CenterGoodsInfo centerGoodsInfo;
    private BigSaleInfo bigSaleInfo;
    private GoodsDetailActivity activity;
    private DetailActionListener listener;
    /**
     * Label shown with the digits; it is kept so each tick and showNoPriceState redraw with the
     * same text.
     */
    private String countdownLabel;
    /**
     * 剩余天数
     */
    private int days;
    /**
     * 剩余小时数
     */
    private int hours;
    /**
     * 剩余分钟数
     */
    private int minutes;
    /**
     * 剩余秒数
     */
    private int seconds;
    /**
     * 活动状态：0，未开始；1，已开始；2，已结束。
     */
    private int activeStatus = -1;
    private InterestPointService poiService;
    private DeviceInfoService deviceInfoService;
    private UserService userService;

    /**
     * 构造函数
     *
     * @param activity 上下文
     * @param views    负责初始化需要填充数据的控件
     */
    public DjhCountdownPresenter(GoodsDetailActivity activity,
                                 GoodsDetailHolder views,
                                 DetailActionListener listener) {
        // Strings and colours come from the application context; only the not-started label is
        // read through the activity.
        this.activity = activity;
        this.views = views;
        context = SuningApplication.getInstance().getApplicationContext();
        userService = SuningApplication.getInstance().getUserService();
        poiService = SuningApplication.getInstance().getPoiService();
        deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
        this.listener = listener;
    }

    /**
     * 绑定请求后得到的网路数据
     */
    public void bindCommodityInfo(CommodityInfoSet commodityInfo) {
        // Data without center product info is ignored, so any earlier binding and its views stay
        // as they were.
        if (commodityInfo == null || commodityInfo.mCenterProductInfo == null) {
            return;
        }

        this.commodityInfo = commodityInfo;
        centerGoodsInfo = commodityInfo.mCenterProductInfo;
        // bigSaleInfo may be null; updateAddCartButton then hides the countdown row and disables
        // the button.
        bigSaleInfo = commodityInfo.mBigSaleInfo;
        refreshPriceViews();
    }

    private void refreshDjhStatus() {
        // If any of the three times fails to parse, begin, end and current all end up zero: fields
        // not yet parsed stay 0 and parsed ones are reset. countdownMillis then comes out 0.
        // Example: begin 5000 and current 2000 give a 3000 ms countdown to the start.
        long beginTime = 0;
        long endTime = 0;
        long curTime = 0;
        try {
            beginTime = Long.parseLong(bigSaleInfo.getGbBegindate());
            endTime = Long.parseLong(bigSaleInfo.getGbEnddate());
            curTime = Long.parseLong(bigSaleInfo.getCurTime());
        } catch (NumberFormatException e) {
            endTime = 0;
            beginTime = 0;
        }

        //活动未开始
        if ("1".equals(bigSaleInfo.getDjhActiveStatus())) {
            activeStatus = 0;
            countdownMillis = beginTime - curTime;
            countdownLabel = activity.getString(R.string.djh_brand_time_to_start);
            // The digits are drawn as zero here; the first real value appears when the first tick
            // redraws them.
            showCountdown(countdownLabel, (long) 0);

            views.addCartButton.setText(R.string.goods_promotion_not_start);
            views.addCartButton.setEnabled(false);
            views.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        } else if ("2".equals(bigSaleInfo.getDjhActiveStatus())) {
            //活动进行中
            activeStatus = 1;
            countdownMillis = endTime - curTime;
            countdownLabel = context.getString(R.string.djh_brand_time_to_end);
            showCountdown(countdownLabel, (long) 0);

            // While running, the button is enabled only when hasStorages() returns "Y".
            if ("Y".equals(centerGoodsInfo.hasStorages())) {
                views.addCartButton.setText(R.string.add_cart_init);
                views.addCartButton.setEnabled(true);
                views.addCartButton.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                views.addCartButton.setText(R.string.no_sale);
                views.addCartButton.setEnabled(false);
                views.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
            }
        } else {
            //活动已结束
            activeStatus = 2;
            countdownMillis = (long) 0;
            countdownLabel = context.getString(R.string.djh_brand_time_to_end);
            showCountdown(countdownLabel, (long) 0);
        }
        // A quiet status of "1" overrides whatever button state the branch above set, stops the
        // timer and hides the countdown row.
        if ("1".equals(bigSaleInfo.getGbQuietStatus())) {
            views.addCartButton.setText(R.string.no_sale);
            views.addCartButton.setEnabled(false);
            views.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
            cancelTimer();
            showCountdown(countdownLabel, (long) 0);
            views.promotionTimeLayout.setVisibility(View.GONE);
        } else {
            // Any status other than "3" starts the timer from countdownMillis and shows the row,
            // including an unknown status that took the ended branch with a zero countdown.
            if (!"3".equals(bigSaleInfo.getDjhActiveStatus())) {
                cancelTimer();
                startTimer(countdownMillis);
                views.promotionTimeLayout.setVisibility(View.VISIBLE);
            } else {
                showCountdown(countdownLabel, (long) 0);
                cancelTimer();
                views.promotionTimeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Disables the button for sale type "1" unless the promotion has not started; it reads
     * centerGoodsInfo and bigSaleInfo, so it needs a prior bind that supplied both.
     */
    public void updateNoSaleState() {
        if ("1".equals(centerGoodsInfo.saleType) && !"1".equals(bigSaleInfo.getDjhActiveStatus())) {
            views.addCartButton.setText(R.string.no_sale);
            views.addCartButton.setEnabled(false);
            views.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        }
    }

    /**
     * True only while the status set by refreshDjhStatus or onFinish3 is running; it is false
     * before any bind because activeStatus starts at -1.
     */
    public boolean isActive() {
        return activeStatus == 1;
    }


    private void refreshPriceViews() {
        //显示限购数量
        int centerLimitCount = StringUtil.stringToInt(centerGoodsInfo.limitCount, 0);
        if (centerLimitCount > 0) {
            views.centerInventory.setVisibility(View.VISIBLE);
            views.centerInventory.setText(context.getString(R.string.shoppingcart_limitqty, centerLimitCount));
        } else {
            views.centerInventory.setText("");
            views.centerInventory.setVisibility(View.GONE);
        }


        // A price is drawn only for price types "4-1" and "4-2" with a selling price above 0.0001,
        // so zero, negative or unparsable prices fall back to the no-price text.
        if ("4-1".equals(centerGoodsInfo.priceType) || "4-2".equals(centerGoodsInfo.priceType)) {
            if (parsePrice(centerGoodsInfo.sellingPrice) > 0.0001) {
                String priceValue = formatPrice(centerGoodsInfo.sellingPrice);
                SpannableStringBuilder priceSpannable = new SpannableStringBuilder(new StringBuilder(context.getString(R.string.renmingbi))
                        .append(" ").append(priceValue));
                priceSpannable.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_44px)),
                        2, priceSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The reference price is appended after two spaces, struck through and grey. This
                // happens only when net price is requested, the reference is non-empty and not
                // "0", and promotion data exists.
                if ("1".equals(centerGoodsInfo.isNeedNetPrice) && (!TextUtils.isEmpty(centerGoodsInfo.referencePrice)
                        && !"0".equals(centerGoodsInfo.referencePrice)) && bigSaleInfo != null
                        && !"4-5".equals(centerGoodsInfo.priceType) && !"6-5".equals(centerGoodsInfo.priceType)) {
                    String prefix = "  ";
                    String referencePrice = SuningTextUtil.formatPriceString(centerGoodsInfo.referencePrice).replace(",", "");
                    String referencePriceText = String.format(context.getString(R.string.price_value), referencePrice);
                    priceSpannable.append(prefix);
                    int start = priceSpannable.length();
                    priceSpannable.append(referencePriceText);
                    priceSpannable.setSpan(new StrikethroughSpan(), start, priceSpannable.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pub_color_BBBBBB)),
                            start, priceSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                views.centerPrice.setText(priceSpannable);
                views.centerPrice.setTextColor(context.getResources().getColor(R.color.pub_color_FF5B00));
            } else {
                views.centerPrice.setText(context.getString(R.string.goods_no_price));
                views.centerPrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
            }
        } else {
            views.centerPrice.setText(context.getString(R.string.goods_no_price));
            views.centerPrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        }

        // mProductInfo is read without a check, so a bind expects it non-null. The basic sale
        // point wins, the promotion's hot text is the fallback, and the row hides when neither
        // exists.
        String basicSalePoint = commodityInfo.mProductInfo.getBasicSalePoint();
        if (!TextUtils.isEmpty(basicSalePoint)) {
            views.centerSalePoint.setText(basicSalePoint);
            views.centerSalePoint.setVisibility(View.VISIBLE);
        } else {
            if (bigSaleInfo == null || TextUtils.isEmpty(bigSaleInfo.getGbCommHot())){
                views.centerSalePoint.setText("");
                views.centerSalePoint.setVisibility(View.GONE);
            } else {
                views.centerSalePoint.setText(bigSaleInfo.getGbCommHot());
                views.centerSalePoint.setVisibility(View.VISIBLE);
            }
        }
        // Type "4-2" gets the panic title image; every other type, "4-1" included, gets the
        // big-party image.
        if ("4-1".equals(centerGoodsInfo.priceType)){
            views.promotionTitleImage.setImageResource(R.mipmap.icon_bigparty_title);
        }else if ("4-2".equals(centerGoodsInfo.priceType)){
            views.promotionTitleImage.setImageResource(R.mipmap.icon_panic_title);
        }else {
            views.promotionTitleImage.setImageResource(R.mipmap.icon_bigparty_title);
        }
        // Runs last so the button and countdown reflect the data just stored.
        updateAddCartButton();
    }


    /**
     * Writes each unit into two digit views, padding single digits with a leading "0". For
     * non-negative input, splitTime keeps hours below 24 and minutes and seconds below 60, so two
     * digits hold them.
     */
    private void showCountdown(String text, Long remainTime) {
        splitTime(remainTime);
        views.promotionRemark.setText(text);
        //显示天
        if (days >= 10) {
            String day = String.valueOf(days);
            // Day counts of 100 or more show only their last two digits; for example, 123 days
            // shows 2 and 3.
            if (days >= 100) {
                day = day.substring(day.length() - 2, day.length());
            }
            views.remainDayOne.setText(day.substring(0, 1));
            views.remainDayTwo.setText(day.substring(1, 2));
        } else {
            views.remainDayOne.setText("0");
            views.remainDayTwo.setText(String.valueOf(days));
        }
        //显示小时
        if (hours >= 10) {
            String strHour = String.valueOf(hours);
            views.remainHourOne.setText(strHour.substring(0, 1));
            views.remainHourTwo.setText(strHour.substring(1, 2));
        } else {
            views.remainHourOne.setText("0");
            views.remainHourTwo.setText(String.valueOf(hours));
        }
        //显示分
        if (minutes >= 10) {
            String strMinute = String.valueOf(minutes);
            views.remainMinOne.setText(strMinute.substring(0, 1));
            views.remainMinTwo.setText(strMinute.substring(1, 2));
        } else {
            views.remainMinOne.setText("0");
            views.remainMinTwo.setText(String.valueOf(minutes));
        }
        //显示秒
        if (seconds >= 10) {
            String strSecond = String.valueOf(seconds);
            views.remainSecondOne.setText(strSecond.substring(0, 1));
            views.remainSecondTwo.setText(strSecond.substring(1, 2));
        } else {
            views.remainSecondOne.setText("0");
            views.remainSecondTwo.setText(String.valueOf(seconds));
        }
    }

    /**
     * Sets countdownMillis to end minus begin, the whole promotion span rather than the time left
     * from now; unparsable dates give 0 and a debug log.
     */
    public void computeDuration() {
        try {
            countdownMillis = Long.parseLong(bigSaleInfo.getGbEnddate()) - Long.parseLong(bigSaleInfo.getGbBegindate());
        } catch (NumberFormatException e) {
            countdownMillis = (long) 0;
            SuningLog.d("", "get time error");
        }
    }

    /**
     * Splits milliseconds into fields, dropping the sub-second part. Example: 90,061,000 ms is
     * 90,061 s, which gives 1 second, then 1,501 minutes so 1 minute, then 25 hours so 1 hour, and
     * 1 day.
     */
    private void splitTime(long milliSecond) {
        int leftSeconds = (int) (milliSecond / 1000);
        seconds = leftSeconds % 60;
        leftSeconds = leftSeconds / 60;
        minutes = leftSeconds % 60;
        leftSeconds = leftSeconds / 60;
        hours = leftSeconds % 24;
        days = leftSeconds / 24;
    }

    /**
     * 每过一秒触发一次
     */
    @Override
    public void onTick3() {
        // Each tick takes a fixed 1000 ms off, so the shown time depends on ticks arriving once a
        // second rather than on the clock.
        countdownMillis = countdownMillis - 1000;
        showCountdown(countdownLabel, countdownMillis);
    }

    /**
     * The button is first reset to the enabled add-to-cart state, and each path changes it only
     * where needed. Non-promotion price types and missing promotion data end up disabled.
     */
    private void updateAddCartButton() {
        views.addCartButton.setText(R.string.add_cart_init);
        views.addCartButton.setEnabled(true);
        views.addCartButton.setTextColor(context.getResources().getColor(R.color.white));
        if (("4-1".equals(centerGoodsInfo.priceType) || "4-2".equals(centerGoodsInfo.priceType))) {
            if (bigSaleInfo != null) {
                refreshDjhStatus();
            } else {//促销数据为空
                views.promotionTimeLayout.setVisibility(View.GONE);
                views.addCartButton.setText(R.string.no_sale);
                views.addCartButton.setEnabled(false);
                views.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
            }
        } else {//不属于大聚惠商品
            views.addCartButton.setText(R.string.no_sale);
            views.addCartButton.setEnabled(false);
            views.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        }
    }


    @Override
    public void onFinish3() {
        // When the not-started countdown ends, the status becomes running both here and in
        // bigSaleInfo, so a later refreshDjhStatus sees "2". The timer then restarts with
        // computeDuration's value.
        if ("1".equals(bigSaleInfo.getDjhActiveStatus())) {//活动未开始
            activeStatus = 1;
            bigSaleInfo.setDjhActiveStatus("2");
            computeDuration();
            countdownLabel = context.getString(R.string.djh_brand_time_to_end);
            showCountdown(countdownLabel, 0L);

            // Unlike refreshDjhStatus, this transition also disables the button for sale type "1".
            if ("Y".equals(centerGoodsInfo.hasStorages()) && !"1".equals(centerGoodsInfo.saleType)) {
                views.addCartButton.setText(R.string.add_cart_init);
                views.addCartButton.setEnabled(true);
                views.addCartButton.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                views.addCartButton.setText(R.string.no_sale);
                views.addCartButton.setEnabled(false);
                views.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
            }
            startTimer(countdownMillis);
        } else if ("2".equals(bigSaleInfo.getDjhActiveStatus())) {//活动已开始
            activeStatus = 2;
            bigSaleInfo.setDjhActiveStatus("3");
            showCountdown(countdownLabel, 0L);
            cancelTimer();
            if (!TextUtils.isEmpty(bigSaleInfo.getGbQuietDate())) {
                views.promotionTimeLayout.setVisibility(View.GONE);
                views.addCartButton.setText(R.string.no_sale);
                views.addCartButton.setEnabled(false);
                views.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
            } else {
                views.promotionTimeLayout.setVisibility(View.GONE);
                views.addCartButton.setText(R.string.add_cart_init);
                views.addCartButton.setEnabled(false);
                views.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
            }
        }
    }

    /**
     * Null and unparsable strings yield 0, which the callers' 0.0001 threshold treats as no price.
     */
    private float parsePrice(String priceStr) {
        float price = 0;
        try {
            price = Float.parseFloat(priceStr == null ? "0" : priceStr);
        } catch (NumberFormatException e) {
        }
        return price;
    }

    private String formatPrice(String price) {
        return SuningTextUtil.formatPriceString(price).replace(",", "");
    }

    /**
     * Puts the block into the no-price state with an enabled button, zeroed digits, a stopped
     * timer and a hidden countdown row; the stored data and activeStatus are left unchanged.
     */
    public void showNoPriceState() {
        views.centerPrice.setText(context.getString(R.string.goods_no_price));
        views.centerPrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        views.centerSalePoint.setText("");
        views.centerSalePoint.setVisibility(View.GONE);
        views.addCartButton.setText(R.string.add_cart_init);
        views.addCartButton.setEnabled(true);
        views.addCartButton.setTextColor(context.getResources().getColor(R.color.white));
        views.centerInventory.setText("");
        views.centerInventory.setVisibility(View.GONE);
        showCountdown(countdownLabel, (long) 0);
        cancelTimer();
        views.promotionTimeLayout.setVisibility(View.GONE);
    }
}
