/*
 * Drives a product detail screen's limited-time promotion block: it turns a CommodityInfoSet into
 * a promotion state, a countdown, a price line, a stock hint and an add-to-cart button, and checks
 * per-person purchase limits before buying. setCommodityInfo must come first, because it stores
 * the data that every refresh and limit check dereferences, then runs updatePromotionState,
 * refreshPrice, refreshStock and refreshButton in that order. The countdown is driven by the
 * inherited startCountdown and stopCountdown, with onTick4 and onFinish4 moving remainingMillis
 * and promotionState forward. Limit data is fetched over the network into limitedQtyInfo and
 * reused by checkPurchaseLimit, which reports outcomes through GoodsActionCallback codes 1004 and
 * 1005.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.presenter;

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
import com.mivaro.mobile.msd.commodity.sxsdetail.callback.GoodsActionCallback;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.LimitedQtyInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.PromotionInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.promotion.GoodsDetailViewHolder;
import com.mivaro.mobile.msd.commodity.sxsdetail.request.LimitQtyTask;
import com.mivaro.mobile.msd.commodity.sxsdetail.ui.GoodsSXSDetailActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.user.UserService;

public class PromotionPresenter2 extends CountdownController {

    private CommodityInfoSet commodityInfoSet;

    private GoodsActionCallback actionCallback;

    // -1: unknown, 0: not started, 1: ongoing, 2: ended
    private int promotionState = -1;

    private PromotionInfo promotionInfo;

    private LimitedQtyInfo limitedQtyInfo;

    private Context context;

    /**
     * Filled by splitCountdown and read right after by showCountdown; they hold the parts of the
     * last value shown, not of the live remaining time.
     */
    private int days, hours, minutes, seconds;

    private GoodsSXSDetailActivity activity;

    private GoodsDetailViewHolder viewHolder;

    private UserService userService;

    private InterestPointService poiService;

    private DeviceInfoService deviceInfoService;

    /**
     * Boxed and null until updatePromotionState or computeDuration sets it; onTick4 unboxes it, so
     * no tick may arrive before one of those has run.
     */
    private Long remainingMillis;

    /**
     * Stays null while the promotion has not started, so showCountdown can be handed a null remark
     * in that phase.
     */
    private String timeToEndText;


    /**
     * Services and the application context come from the app singleton; the activity is kept only
     * to show dialogs.
     */
    public PromotionPresenter2(GoodsSXSDetailActivity act, GoodsDetailViewHolder holder, GoodsActionCallback callback) {
        this.activity = act;
        this.viewHolder = holder;
        this.context = SuningApplication.getInstance().getApplicationContext();
        this.userService = SuningApplication.getInstance().getUserService();
        this.poiService = SuningApplication.getInstance().getPoiService();
        this.deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
        this.actionCallback = callback;
    }


    public void setCommodityInfo(CommodityInfoSet set) {
        // Input without price or activity data is ignored, so the presenter keeps whatever data
        // and state it already had.
        if (set == null || set.mCommdtyPriceInfo == null || set.mCommdtyPriceInfo.getActivityInfo() == null) {
            return;
        }
        this.commodityInfoSet = set;
        this.promotionInfo = set.mCommdtyPriceInfo.getActivityInfo();
        updatePromotionState();
    }

    private void updatePromotionState() {
        // If any value fails to parse (Long.parseLong also rejects null), all three end up 0:
        // currentTime is parsed last and stays 0, and start and end are reset. Then 0 < 0 fails
        // both checks and the promotion is treated as ended.
        long startTime = 0, endTime = 0, currentTime = 0;
        try {
            startTime = Long.parseLong(promotionInfo.getStartTime());
            endTime = Long.parseLong(promotionInfo.getEndTime());
            currentTime = Long.parseLong(promotionInfo.getCurrTime());
        } catch (NumberFormatException nfe) {
            endTime = 0;
            startTime = 0;
        }
        // Not started: the timer counts down to the start, and the time row stays hidden until
        // onFinish4 switches to the ongoing phase.
        if (currentTime < startTime) {
            promotionState = 0;
            remainingMillis = startTime - currentTime;
            startCountdown(remainingMillis);
            viewHolder.promotionTimeLayout.setVisibility(View.GONE);
        } else if (currentTime < endTime) {
            promotionState = 1;
            remainingMillis = endTime - currentTime;
            timeToEndText = context.getString(R.string.djh_brand_time_to_end);
            // Shows a zeroed clock before the timer starts, so stale digits from an earlier
            // product do not stay on screen.
            showCountdown(timeToEndText, 0L);
            startCountdown(remainingMillis);
            // The countdown is only shown when less than three days remain
            if (remainingMillis > 3 * 24 * 3600 * 1000) {
                viewHolder.promotionTimeLayout.setVisibility(View.GONE);
            } else {
                viewHolder.promotionTimeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            promotionState = 2;
            stopCountdown();
            viewHolder.promotionTimeLayout.setVisibility(View.GONE);
        }

        // Runs on every state change so that stock and button reflect the new promotion state.
        refreshPrice();
    }

    /**
     * refreshStock runs first and reads isOngoing, so promotionState must already be current.
     */
    private void refreshPrice() {
        refreshStock();

        // A missing price or the value "-1" both mean there is no price, shown as a grey
        // placeholder.
        if (TextUtils.isEmpty(commodityInfoSet.mCommdtyPriceInfo.getPrice()) || "-1".equals(commodityInfoSet.mCommdtyPriceInfo.getPrice())) {
            viewHolder.storePrice.setText(context.getString(R.string.goods_no_price));
            viewHolder.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(new StringBuilder(context.getString(R.string.renmingbi)).append(" ").append(commodityInfoSet.mCommdtyPriceInfo.getPrice()));
            AbsoluteSizeSpan spanText = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_44px));
            // The span starts at index 2, so the first two characters (the currency text and the
            // space, when that text is one character) keep the default size, and the rest of the
            // amount is enlarged.
            builder.setSpan(spanText, 2, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            String basePrice = commodityInfoSet.mCommdtyPriceInfo.getBasePrice();
            // The base price is added as a struck-through grey suffix only when it is present and
            // not "-1", after two spaces of padding.
            if (!TextUtils.isEmpty(basePrice) && !"-1".equals(basePrice)) {
                builder.append("  ");
                int spanStart = builder.length();
                builder.append(String.format(context.getString(R.string.price_value), basePrice));
                StrikethroughSpan span = new StrikethroughSpan();
                builder.setSpan(span, spanStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.pub_color_BBBBBB));
                builder.setSpan(colorSpan, spanStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            viewHolder.storePrice.setText(builder);
            viewHolder.storePrice.setTextColor(viewHolder.storePriceColors);
        }

        String salePoint = commodityInfoSet.mCommdtyPriceInfo.getSalePoint();
        if (TextUtils.isEmpty(salePoint)) {
            viewHolder.storeSalePoint.setVisibility(View.GONE);
        } else {
            viewHolder.storeSalePoint.setVisibility(View.VISIBLE);
        }
        // Text is cleared as well as hidden so that an earlier product's selling point does not
        // come back if the view is later shown.
        viewHolder.storeSalePoint.setText(salePoint == null ? "" : salePoint);

        viewHolder.promotionTitleImage.setImageResource(R.mipmap.icon_limit_title);

        refreshButton();
    }

    /**
     * Example: availableQty 50, ongoing, limit 5, leftCount 3 gives stock = min(50, 3) = 3. Since
     * 3 < 10 and 3 < 5, it shows "3 left". With stock 8 and limit 5 it shows the limit of 5. When
     * not ongoing, limit and left stay -1, so the hint depends only on stock between 1 and 9.
     */
    private void refreshStock() {
        int stock = StringUtil.stringToInt(commodityInfoSet.mCommdtyPriceInfo.getAvailableQty(), 0);
        int limitNum = -1, leftNum = -1;
        if (isOngoing()) {
            limitNum = StringUtil.stringToInt(promotionInfo.getLimitedPerAmount(), 0);
            leftNum = StringUtil.stringToInt(promotionInfo.getLeftCount(), 0);
        }
        // leftNum is -1 only outside the ongoing phase; while ongoing, the promotion's remaining
        // count caps the general stock.
        if (leftNum > -1) {
            stock = Math.min(stock, leftNum);
        }
        // With a per-person limit, the shown text is the low stock count when stock is below both
        // 10 and the limit; otherwise it is the limit itself.
        if (limitNum > 0 && stock > 0) {
            if (stock > 0 && stock < 10 && stock < limitNum) {
                viewHolder.storeInventory.setVisibility(View.VISIBLE);
                viewHolder.storeInventory.setText(context.getString(R.string.shoppingcart_inventory, String.valueOf(stock)));
            } else {
                viewHolder.storeInventory.setVisibility(View.VISIBLE);
                viewHolder.storeInventory.setText(context.getString(R.string.shoppingcart_limitqty, String.valueOf(limitNum)));
            }
        } else {
            if (stock > 0 && stock < 10) {
                viewHolder.storeInventory.setVisibility(View.VISIBLE);
                viewHolder.storeInventory.setText(context.getString(R.string.shoppingcart_inventory, String.valueOf(stock)));
            } else {
                viewHolder.storeInventory.setVisibility(View.GONE);
                viewHolder.storeInventory.setText("");
            }
        }
    }

    /**
     * Uses the raw available quantity, not the promotion-capped stock from refreshStock, so the
     * button can stay enabled after the promotion count reaches zero.
     */
    private void refreshButton() {
        int availableQty = StringUtil.stringToInt(commodityInfoSet.mCommdtyPriceInfo.getAvailableQty(), 0);
        String saleType = commodityInfoSet.mCommdtyPriceInfo.getSaleType();
        if (availableQty > 0 && !TextUtils.isEmpty(commodityInfoSet.mCommdtyPriceInfo.getPrice()) && !"-1".equals(commodityInfoSet.mCommdtyPriceInfo.getPrice())) {
            // A sale type of "1" disables buying even when there is stock and a price.
            if (!TextUtils.isEmpty(saleType) && "1".equals(saleType)) {
                viewHolder.addCartButton.setText(com.mivaro.mobile.msd.R.string.no_sale);
                viewHolder.addCartButton.setEnabled(false);
                viewHolder.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
            } else {
                if ("11".equals(commodityInfoSet.mProductInfo.getCmmdtyType())) {
                    // 预售商品
                    viewHolder.addCartButton.setText(com.mivaro.mobile.msd.R.string.immediately_reserve);
                } else {
                    // 普通商品
                    viewHolder.addCartButton.setText(com.mivaro.mobile.msd.R.string.add_cart_init);
                }
                viewHolder.addCartButton.setEnabled(true);
                viewHolder.addCartButton.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else {
            viewHolder.addCartButton.setText(com.mivaro.mobile.msd.R.string.no_sale);
            viewHolder.addCartButton.setEnabled(false);
            viewHolder.addCartButton.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        }
    }


    /**
     * Each unit is shown as two single-character digits. Hours, minutes and seconds are always
     * below 100 after splitCountdown, so two characters are enough for them.
     */
    private void showCountdown(String remark, Long millis) {
        splitCountdown(millis);

        viewHolder.promotionRemark.setText(remark);

        if (days >= 10) {
            String str = String.valueOf(days);
            // Days above 99 keep only the last two digits: 123 days shows as "23".
            if (days >= 100) {
                str = str.substring(str.length() - 2, str.length());
                viewHolder.remainDay1.setText(str.substring(0, 1));
                viewHolder.remainDay2.setText(str.substring(1, 2));
            } else {
                viewHolder.remainDay1.setText(str.substring(0, 1));
                viewHolder.remainDay2.setText(str.substring(1, 2));
            }
        } else {
            viewHolder.remainDay1.setText("0");
            viewHolder.remainDay2.setText(String.valueOf(days));
        }

        if (hours >= 10) {
            String str = String.valueOf(hours);
            viewHolder.remainHour1.setText(str.substring(0, 1));
            viewHolder.remainHour2.setText(str.substring(1, 2));
        } else {
            viewHolder.remainHour1.setText("0");
            viewHolder.remainHour2.setText(String.valueOf(hours));
        }

        if (minutes >= 10) {
            String str = String.valueOf(minutes);
            viewHolder.remainMin1.setText(str.substring(0, 1));
            viewHolder.remainMin2.setText(str.substring(1, 2));
        } else {
            viewHolder.remainMin1.setText("0");
            viewHolder.remainMin2.setText(String.valueOf(minutes));
        }

        if (seconds >= 10) {
            String str = String.valueOf(seconds);
            viewHolder.remainSecond1.setText(str.substring(0, 1));
            viewHolder.remainSecond2.setText(str.substring(1, 2));
        } else {
            viewHolder.remainSecond1.setText("0");
            viewHolder.remainSecond2.setText(String.valueOf(seconds));
        }
    }


    /**
     * Example: 90,061,000 ms gives 90,061 s, so seconds = 1. That is 1,501 minutes, so minutes =
     * 1, and 25 hours, so hours = 1 and days = 1.
     */
    private void splitCountdown(long millis) {
        int totalSeconds = (int) (millis / 1000);
        seconds = totalSeconds % 60;
        int totalMinutes = totalSeconds / 60;
        minutes = totalMinutes % 60;
        int totalHours = totalMinutes / 60;
        hours = totalHours % 24;
        days = totalHours / 24;
    }


    /**
     * Prefetches the limit data so a later checkPurchaseLimit can answer at once. A failed request
     * leaves limitedQtyInfo unchanged, and checkPurchaseLimit will then fetch again.
     */
    public void loadLimitedQty() {
        final LimitQtyTask qtyTask = new LimitQtyTask();
        qtyTask.setParams(commodityInfoSet.mProductInfo.commdtyCode, poiService.getStoreLocation(),
                deviceInfoService.versionName);
        qtyTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    limitedQtyInfo = (LimitedQtyInfo) result.getData();
                }
            }
        });
        qtyTask.execute();
    }


    /**
     * Decides whether a purchase may go ahead. Action 1004 on the callback is the go-ahead path,
     * and every other outcome shows a dialog or alert.
     */
    public void checkPurchaseLimit() {
        if (limitedQtyInfo != null) {
            String buyNum = promotionInfo.getLimitedPerAmount();
            int count = StringUtil.parseIntByString(limitedQtyInfo.getRemainQty());
            int countAct = StringUtil.parseIntByString(limitedQtyInfo.getRemainQtyAct());
            // Zero remaining personal quota shows the limit dialog with the per-person amount; its
            // listener sends action 1004.
            if (count == 0) {
                View.OnClickListener leftBtnOnClickListener = null;
                leftBtnOnClickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (actionCallback != null) {
                            actionCallback.onAction(1004, null);
                        }
                    }
                };
                activity.displayDialog(null,
                        String.format(context.getString(R.string.no_limit_product2),
                                TextUtils.isEmpty(buyNum) ? "" : buyNum),
                        context.getString(R.string.app_dialog_no_care), null,
                        context.getString(R.string.app_dialog_care),
                        leftBtnOnClickListener);
            } else if (count > 0) {
                // Personal quota left but zero promotional quota left shows a different dialog,
                // also wired to action 1004.
                if (countAct == 0) {
                    View.OnClickListener leftBtnOnClickListener = null;
                    leftBtnOnClickListener = new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            if (actionCallback != null) {
                                actionCallback.onAction(1004, null);
                            }
                        }
                    };
                    activity.displayDialog(null,
                            context.getString(R.string.no_limit_product3),
                            context.getString(R.string.app_dialog_no_care), null,
                            context.getString(R.string.app_dialog_care),
                            leftBtnOnClickListener);
                } else {
                    // Example: remaining quota 2, promotional quota 10, chosen count 3 gives 3 >=
                    // 2, so the per-person limit alert is shown. With count 1, quota 2 and
                    // promotional quota 1, the stock alert is shown. With count 1, quota 2 and
                    // promotional quota 5, the purchase goes ahead with action 1004.
                    if (commodityInfoSet.mProductInfo.commdtyCount >= count) {
                        View.OnClickListener leftBtnOnClickListener = null;
                        leftBtnOnClickListener = new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                            }
                        };
                        activity.displayAlertMessag(
                                String.format(
                                        context.getString(R.string.no_limit_product),
                                        TextUtils.isEmpty(buyNum) ? "" : buyNum),
                                context.getString(R.string.pub_i_know),
                                leftBtnOnClickListener);
                    } else if (commodityInfoSet.mProductInfo.commdtyCount >= countAct) {
                        View.OnClickListener leftBtnOnClickListener = null;
                        leftBtnOnClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                            }
                        };
                        activity.displayAlertMessag(context.getString(R.string.no_promotion_inventory), context.getString(R.string.pub_i_know),
                                leftBtnOnClickListener);
                    } else {
                        // A negative remaining count matches none of the branches above, so in
                        // that case nothing happens.
                        if (actionCallback != null) {
                            actionCallback.onAction(1004, null);
                        }
                    }
                }
            }
        } else {
            // With no cached data, the check fetches it and then calls itself again. The non-null
            // test on the result keeps that recursion to a single extra call.
            final LimitQtyTask qtyTask = new LimitQtyTask();
            qtyTask.setParams(commodityInfoSet.mProductInfo.commdtyCode, poiService.getStoreLocation(),
                    deviceInfoService.versionName);
            qtyTask.setOnResultListener(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    if (result.isSuccess()) {
                        limitedQtyInfo = (LimitedQtyInfo) result.getData();
                        if (limitedQtyInfo != null) {
                            checkPurchaseLimit();
                        }
                    }
                }
            });
            qtyTask.execute();
        }
    }


    @Override
    public void onTick4() {
        // Subtracts a fixed 1000 ms, so it assumes the inherited countdown ticks once per second.
        remainingMillis -= 1000L;
        showCountdown(timeToEndText, remainingMillis);
    }

    @Override
    public void onFinish4() {
        // The countdown to the start has finished, so the promotion switches to ongoing and a new
        // countdown starts with the duration from computeDuration.
        if (promotionState == 0) {
            promotionState = 1;
            computeDuration();
            timeToEndText = context.getString(R.string.djh_brand_time_to_end);
            showCountdown(timeToEndText, 0L);
            startCountdown(remainingMillis);
        } else {
            // Any other finish means the ongoing countdown ended. The clock is zeroed and hidden,
            // and action 1005 tells the callback the promotion is over.
            promotionState = 2;
            showCountdown(timeToEndText, 0L);
            stopCountdown();
            viewHolder.promotionTimeLayout.setVisibility(View.GONE);
            if (actionCallback != null) {
                actionCallback.onAction(1005, null);
            }
        }
    }


    public boolean isOngoing() {
        return promotionState == 1;
    }


    /**
     * Uses end minus start, the whole promotion length, not the time left from now. It falls back
     * to 0 ms when either time cannot be parsed.
     */
    public void computeDuration() {
        try {
            remainingMillis = Long.parseLong(promotionInfo.getEndTime()) - Long.parseLong(promotionInfo.getStartTime());
        } catch (NumberFormatException nfe) {
            remainingMillis = 0L;
            SuningLog.d("", "get time error");
        }
    }


    /**
     * Restores placeholder price, button and stock views and stops the timer. promotionState,
     * remainingMillis and the cached data are left unchanged.
     */
    public void resetViews() {
        viewHolder.storePrice.setText(context.getString(R.string.goods_no_price));
        viewHolder.storePrice.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
        viewHolder.storeSalePoint.setText("");
        viewHolder.storeSalePoint.setVisibility(View.GONE);
        viewHolder.addCartButton.setText(R.string.add_cart_init);
        viewHolder.addCartButton.setEnabled(true);
        viewHolder.addCartButton.setTextColor(context.getResources().getColor(R.color.white));
        viewHolder.storeInventory.setVisibility(View.GONE);
        viewHolder.storeInventory.setText("");

        viewHolder.promotionTitleImage.setImageResource(R.mipmap.icon_limit_title);

        showCountdown(timeToEndText, 0L);
        stopCountdown();
        viewHolder.promotionTimeLayout.setVisibility(View.GONE);
    }

}
