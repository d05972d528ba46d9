/*
 * Drives the cloud-diamond flash-sale block of a goods-detail page. bindCommodityInfo takes the
 * activity info, decides whether the sale is not started, running or ended, and redraws the price,
 * slogan, limit and exchange button. The inherited one-second timer moves the state forward:
 * before the start it counts to the start time, then on finish switches to running and counts the
 * full sale length. While running, each tick lowers remainingMillis and redraws the digits, and
 * the last finish ends the sale and passes 1005 to the callback. requestCart passes 1006 after a
 * successful add.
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
import com.mivaro.mobile.msd.commodity.detail.listener.DetailActionListener;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.model.PromotionInfo;
import com.mivaro.mobile.msd.commodity.detail.parser.GoodsDetailHolder;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2DataModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2Model;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.DirectCartTask;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.UserService;

public class FlashSalePresenter  extends CountdownTimerBase {

    // 0 活动未开始  1 活动进行中  2 活动结束
    private int state = -1;

    private int days;
    private int hours;
    private int minutes;
    private int seconds;
    /**
     * Milliseconds left in the current countdown. It is set before every startTimer call and
     * lowered by 1000 on each tick.
     */
    private Long remainingMillis;
    /**
     * Label drawn above the countdown digits. It is only assigned when the running state is
     * entered.
     */
    private String timeLabel;
    private CommodityInfoSet commodityInfo;
    private GoodsDetailActivity activity;
    private Context context;
    private UserService userService;
    private InterestPointService poiService;
    private DeviceInfoService deviceInfoService;
    private PromotionInfo promotionInfo;
    private GoodsDetailHolder viewHolder;
    private DetailActionListener callback;

    public FlashSalePresenter(GoodsDetailActivity activity, GoodsDetailHolder viewHolder, DetailActionListener callback) {
        this.activity = activity;
        this.viewHolder = viewHolder;
        // Strings, colours and dimensions are read through the application context, not through
        // the activity.
        context = SuningApplication.getInstance().getApplicationContext();
        userService = SuningApplication.getInstance().getUserService();
        poiService = SuningApplication.getInstance().getPoiService();
        deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
        this.callback = callback;
    }

    /**
     * Ignores a null set, or one without price info or activity info, and leaves the previous
     * binding and views as they were. Otherwise the state and every view are recomputed.
     */
    public void bindCommodityInfo(CommodityInfoSet commodityInfo) {
        if (null == commodityInfo || null == commodityInfo.mCommdtyPriceInfo
                || null == commodityInfo.mCommdtyPriceInfo.getActivityInfo() ) {
            return;
        }
        this.commodityInfo = commodityInfo;
        this.promotionInfo = commodityInfo.mCommdtyPriceInfo.getActivityInfo();
        refreshActivityState();
    }

    private void refreshActivityState() {
        long startTime = 0;
        long endTime = 0;
        long currTime = 0;
        // The three times are parsed as millisecond numbers. If any parse fails, start and end are
        // reset to 0 and currTime is still 0, so the code falls through to the ended branch.
        try {
            startTime = Long.parseLong(promotionInfo.getStartTime());
            endTime = Long.parseLong(promotionInfo.getEndTime());
            currTime = Long.parseLong(promotionInfo.getCurrTime());
        }catch (NumberFormatException e) {
            endTime = 0;
            startTime = 0;
        }
        // Not started: the timer counts down to the start and the countdown layout stays hidden.
        // For example, start 10000 and current 4000 give a 6000 ms timer.
        if (currTime < startTime) {
            // 进入活动未开始状态
            state = 0;
            cancelTimer();
            remainingMillis = (startTime - currTime);
            startTimer(remainingMillis);
            viewHolder.promotionTimeLayout.setVisibility(View.GONE);
        } else if (currTime < endTime){
            // 进入活动开始状态
            state = 1;
            remainingMillis = (endTime - currTime);
            timeLabel = context.getString(R.string.djh_brand_time_to_end);
            // Draws zeroed digits with the end label at once, before any tick supplies real
            // values.
            showCountdown(timeLabel,0l);
            startTimer(remainingMillis);
            // 259200000 ms is three days, so the countdown shows only when less than three days
            // remain. For example, 100000000 ms (about 27.8 h) shows it.
            if(remainingMillis>259200000){
                viewHolder.promotionTimeLayout.setVisibility(View.GONE);
            }else{//三天以内展示倒计时
                viewHolder.promotionTimeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // 进入活动结束状态
            state = 2;
            cancelTimer();
            viewHolder.promotionTimeLayout.setVisibility(View.GONE);
        }
        // Runs for all three states, so the price and button reflect the state chosen above.
        refreshPriceView();
    }
    /**
     * 刷新限购信息 云钻价格 营销标语 抢购按钮
     */
    private void refreshPriceView() {
        refreshLimitQty();
        // 刷新价格
        if (!TextUtils.isEmpty(commodityInfo.mCommdtyPriceInfo.getCloudDiamonds())
                && !"-1".equals(commodityInfo.mCommdtyPriceInfo.getCloudDiamonds())) {
            SpannableStringBuilder priceBuilder = new SpannableStringBuilder(commodityInfo.mCommdtyPriceInfo.getCloudDiamonds());
            // Only the number itself gets the large size. The span is exclusive at both ends, so
            // the suffix appended next keeps normal size. For example, "500" is enlarged, followed
            // by the cloud-diamond text.
            priceBuilder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_44px)), 0, priceBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceBuilder.append(context.getResources().getString(R.string.cloud_diamond));
            String basePrice = commodityInfo.mCommdtyPriceInfo.getBasePrice();
            if (!TextUtils.isEmpty(basePrice) && !"-1".equals(basePrice)) {
                priceBuilder.append("  ");
                // length marks where the formatted base price starts, after the two spaces, so
                // only the price is struck through and greyed.
                int length = priceBuilder.length();
                priceBuilder.append(String.format(context.getString(R.string.price_value), basePrice));
                priceBuilder.setSpan(new StrikethroughSpan(), length, priceBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pub_color_BBBBBB)), length, priceBuilder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.storePrice.setText(priceBuilder);
            viewHolder.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_FF5B00));
        } else {
            viewHolder.storePrice.setText(context.getString(R.string.goods_no_price));
            viewHolder.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        }

        // 刷新营销标语
        String saleLabel = commodityInfo.mCommdtyPriceInfo.getSalePoint();
        // The slogan view is hidden when the text is empty. A null text is set as an empty string.
        viewHolder.storeSalePoint.setVisibility(!TextUtils.isEmpty(saleLabel)? View.VISIBLE :View.GONE);
        viewHolder.storeSalePoint.setText(saleLabel==null?"":saleLabel);

        // 设置图标
        viewHolder.promotionTitleImage.setImageResource(R.mipmap.icon_clound_diamond_title);

        // 刷新抢购按钮
        refreshExchangeButton();
    }

    /**
     * 刷新限购数量
     */
    private void refreshLimitQty() {
        // 刷新限购信息
        int stockQty = StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(), 0);
        // The -1 values mark "not running". Outside the running state personLimitQty stays -1, so
        // the limit line is hidden whatever the stock.
        int personLimitQty = -1;
        int activeLeftNum = -1;
        int qtyToUse = stockQty;
        if (isActivityInProgress()) {
            personLimitQty = StringUtil.stringToInt(promotionInfo.getLimitedPerAmount(), 0);
            activeLeftNum = StringUtil.stringToInt(promotionInfo.getLeftCount(), 0);
        }
        // In the running state the smaller of stock and activity remainder counts. For example,
        // stock 50, left 8 and limit 2 give qtyToUse 8, and the limit 2 is shown.
        if (activeLeftNum > -1) {
            qtyToUse = Math.min(stockQty,activeLeftNum);
        }
        // The limit line shows only while in progress and while something remains. A missing
        // per-person limit (parsed to 0) is not shown.
        if ( personLimitQty > 0 && qtyToUse > 0) {
            viewHolder.storeInventory.setVisibility(View.VISIBLE);
            viewHolder.storeInventory.setText(context.getString(R.string.shoppingcart_limitqty, personLimitQty + ""));
        } else {
            viewHolder.storeInventory.setVisibility(View.GONE);
            viewHolder.storeInventory.setText("");
        }
    }

    /**
     * 刷新抢购按钮
     */
    private void refreshExchangeButton() {

        int saleableQty = StringUtil.stringToInt(commodityInfo.mCommdtyPriceInfo.getAvailableQty(),0);

        // A missing activity info gives 0, which makes the button disabled below.
        int activeLeftNum = commodityInfo.mCommdtyPriceInfo.getActivityInfo()==null?0:
                StringUtil.parseIntByString(commodityInfo.mCommdtyPriceInfo.getActivityInfo().getLeftCount());
        // Unlike the limit line, the remainder caps the quantity in every state. For example,
        // stock 20 and left 0 give 0, and the button shows no-sale.
        saleableQty = Math.min(saleableQty, activeLeftNum);
        String saleType = commodityInfo.mCommdtyPriceInfo.getSaleType();

        // The button can be enabled only with a positive quantity and a real cloud-diamond price.
        // Even then, sale type "1" keeps it disabled.
        if (saleableQty > 0 && !TextUtils.isEmpty(commodityInfo.mCommdtyPriceInfo.getCloudDiamonds())
                && !"-1".equals(commodityInfo.mCommdtyPriceInfo.getCloudDiamonds())) {
            //不可售类型
            if (!TextUtils.isEmpty(saleType) && "1".equals(saleType)) {
                viewHolder.addCartButton.setText(R.string.no_sale);
                viewHolder.addCartButton.setEnabled(false);
                viewHolder.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
            //可兑换
            } else {
                viewHolder.addCartButton.setText(R.string.clound_diamond_exchange);
                viewHolder.addCartButton.setEnabled(true);
                viewHolder.addCartButton.setTextColor(context.getResources().getColor(R.color.white));
            }
        //无库存或无云钻价格
        } else  {
            viewHolder.addCartButton.setText(R.string.no_sale);
            viewHolder.addCartButton.setEnabled(false);
            viewHolder.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        }
    }

    /**
     * 设置倒计时布局展示时间
     */
    private void showCountdown(String remark, Long date) {
        // Fills the day, hour, minute and second fields from the value first. Each unit is then
        // written as two digit views, and a single digit gets a leading "0".
        splitRemaining(date);
        viewHolder.promotionRemark.setText(remark);
        if (days >= 10) {
            String d = String.valueOf(days);
            // Days are cut to two digits: 123 days keep the last two, showing 2 and 3.
            if (days >= 100) {
                d = d.substring(d.length() - 2, d.length());
            }
            viewHolder.remainDayOne.setText(d.substring(0, 1));
            viewHolder.remainDayTwo.setText(d.substring(1, 2));
        } else {
            viewHolder.remainDayOne.setText("0");
            viewHolder.remainDayTwo.setText(String.valueOf(days));
        }
        // After splitRemaining, hours are below 24 and minutes and seconds are below 60, so two
        // digit views always suffice.
        if (hours >= 10) {
            String h = String.valueOf(hours);
            viewHolder.remainHourOne.setText(h.substring(0,1));
            viewHolder.remainHourTwo.setText(h.substring(1,2));
        } else {
            viewHolder.remainHourOne.setText("0");
            viewHolder.remainHourTwo.setText(String.valueOf(hours));
        }
        if (minutes >= 10) {
            String min = String.valueOf(minutes);
            viewHolder.remainMinOne.setText(min.substring(0,1));
            viewHolder.remainMinTwo.setText(min.substring(1,2));
        } else {
            viewHolder.remainMinOne.setText("0");
            viewHolder.remainMinTwo.setText(String.valueOf(minutes));
        }
        if (seconds >= 10) {
            String sec = String.valueOf(seconds);
            viewHolder.remainSecondOne.setText(sec.substring(0,1));
            viewHolder.remainSecondTwo.setText(sec.substring(1,2));
        } else {
            viewHolder.remainSecondOne.setText("0");
            viewHolder.remainSecondTwo.setText(String.valueOf(seconds));
        }
    }

    private void splitRemaining(long date) {
        // Worked example: 90061000 ms gives 90061 s. That is 1 s and 1501 min, which is 1 min and
        // 25 h, which is 1 h and 1 day.
        int totalSeconds = (int)(date/1000);
        seconds = totalSeconds%60;
        int totalMinutes = totalSeconds / 60;
        minutes = totalMinutes%60;
        int totalHours = totalMinutes / 60;
        hours = totalHours%24;
        days = totalHours/24;
    }

    /**
     * 请求加入购物车，成功后通知回调
     */
    public void requestCart() {
        //实例化
        DirectCartTask mCartService = new DirectCartTask();
        mCartService.setParams(poiService.getStoreLocation(), poiService.getMdmCityCode(),
                SuningApplication.getInstance().getDeviceInfoService()
                        .versionName, poiService.getPoiId(),
                commodityInfo.mProductInfo.commdtyCode, commodityInfo.mProductInfo.getShopId(), context.getString(R.string.default_shop_name));
        mCartService.setId(1);
        mCartService.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                Cart2DataModel cartDataModel = null;
                Cart2Model cartModel = null;
                // Success needs a successful result with data and an inner result whose isSuccess
                // is "1". Only then is the callback told, and the method returns before any toast.
                if (result.isSuccess() && result.getData()!=null) {
                    cartModel = (Cart2Model) result.getData();
                    cartDataModel = cartModel.getData();
                    if (cartDataModel != null && cartDataModel.getResult()!=null
                            && !TextUtils.isEmpty(cartDataModel.getResult().getIsSuccess()) && "1".equals(cartDataModel.getResult().getIsSuccess())) {
                        if (callback!=null) {
                            callback.onAction(1006, null);
                        }
                        return;
                    }
                }
                // Failure toasts are tried in this order: the first error message, then the model
                // message, then the no-network text. A failed request leaves both models null, so
                // it reaches the last case.
                if (cartDataModel != null && cartDataModel.getErrorInfos()!=null && cartDataModel.getErrorInfos().size()>0) {
                    ToastUtil.showMessage(cartDataModel.getErrorInfos().get(0).getErrorMessage());
                } else if (cartModel != null && !TextUtils.isEmpty(cartModel.getMsg())) {
                    ToastUtil.showMessage(cartModel.getMsg());
                } else {
                    ToastUtil.showMessage(R.string.network_withoutnet);
                }
            }
        });
        mCartService.execute();
    }

    @Override
    public void onTick3() {
        // Each tick removes one second, matching the timer's one-second interval, and redraws with
        // the current label.
        remainingMillis -= 1000;
        showCountdown(timeLabel, remainingMillis);

    }

    @Override
    public void onFinish3() {
        // The countdown to the start has ended, so the sale is now running. The new countdown
        // length is end minus start. For example, start 1000 and end 7201000 give 7200000 ms,
        // which is two hours.
        if(state == 0) {
            state = 1;
            resetRemaining();
            timeLabel = context.getString(R.string.djh_brand_time_to_end);
            showCountdown(timeLabel, 0l);
            startTimer(remainingMillis);
        }else {
            state = 2;
            showCountdown(timeLabel, 0l);
            cancelTimer();
            viewHolder.promotionTimeLayout.setVisibility(View.GONE);
            if (callback!=null) {
                callback.onAction(1005, null);
            }
        }
    }

    /**
     * state is -1 before the first successful bind, which counts as not running.
     */
    public boolean isActivityInProgress() {
        return state == 1;
    }

    /**
     * Measures the whole sale length from the parsed start and end. On a parse failure the length
     * is 0.
     */
    public void resetRemaining() {
        try {
            remainingMillis =  Long.parseLong(promotionInfo.getEndTime()) - Long.parseLong(promotionInfo.getStartTime());
        } catch (NumberFormatException e) {
            remainingMillis = 0l;
            SuningLog.d("", "get time error");
        }
    }


    /**
     * Sets the no-price look, yet leaves the button enabled with the exchange label. It stops the
     * timer and hides the countdown, and state is not changed.
     */
    public void showNoPriceState() {

        viewHolder.storePrice.setText(context.getString(R.string.goods_no_price));
        viewHolder.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        viewHolder.storeSalePoint.setText("");
        viewHolder.storeSalePoint.setVisibility(View.GONE);
        viewHolder.addCartButton.setText(R.string.clound_diamond_exchange);
        viewHolder.addCartButton.setEnabled(true);
        viewHolder.addCartButton.setTextColor(context.getResources().getColor(R.color.white));
        viewHolder.storeInventory.setVisibility(View.GONE);
        viewHolder.storeInventory.setText("");
        viewHolder.promotionTitleImage.setImageResource(R.mipmap.icon_clound_diamond_title);
        showCountdown(timeLabel, 0l);

        cancelTimer();
        viewHolder.promotionTimeLayout.setVisibility(View.GONE);
    }

}
