/*
 * Drives a single-row flash-sale section: a header with a countdown shown as six digit views (hh
 * mm ss) above a horizontal goods list fed by GoodsAdapter2. Binding takes the content entry at
 * currentIndex and builds a PromotionInfo whose start is now and whose end comes from TimesUtils.
 * It then starts an Android CountDownTimer that repaints the digits every second. When the timer
 * finishes, or the end is already past, finishCountDown zeroes the digits and, unless autoAdvance
 * is set, moveToNext bumps the index and rebinds the row. The listener hears 1001 when a countdown
 * starts without autoAdvance, and 1002 when no usable entry remains.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.cache.HomeEventListener;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.home.model.HomeModels;
import com.mivaro.mobile.msd.base.home.viewholder.HorizontalListViewHolder;
import com.mivaro.mobile.msd.commodity.detail.model.PromotionInfo;
import com.mivaro.mobile.msd.common.custom.view.vlayout.BaseDelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager;
import com.mivaro.mobile.msd.common.utils.TimesUtils;

import java.util.ArrayList;
import java.util.List;

public class CountDownAdapter extends BaseDelegateAdapter {
    private List<HomeModelContent> contents;
    private List<HomeModels> models;
    private GoodsAdapter2 goodsAdapter;
    /**
     * Defaults to an empty list so GoodsAdapter2 never gets null. The same instance is handed to
     * it, so updateGoods refreshes the goods row by changing this list in place.
     */
    private List<HomeGoodsWithLabelBaseInfo> goodsList = new ArrayList<>();
    private LayoutHelper layoutHelper;
    private ImageLoader imageLoader;
    private VirtualLayoutManager.LayoutParams layoutParams;
    private RecyclerView.RecycledViewPool viewPool;
    private Context context;
    private HorizontalListViewHolder countDownHolder;
    private Handler handler;
    private CountDownTimer countDownTimer;
    private HomeEventListener listener;
    private String elementName;
    private PromotionInfo promotionInfo;
    /**
     * Milliseconds left, as last reported by the timer's onTick; tick repaints from this value.
     */
    private Long remainMillis;
    /**
     * Scratch results of splitTime, read only by updateDisplay; hours already include whole days.
     */
    private int days;
    private int hours;
    private int minutes;
    private int seconds;
    /**
     * Guards the one-time setup in bindCountDownHolder so that repeated binds do not restart the
     * timer. It is cleared when a new holder is created and by moveToNext.
     */
    private boolean bound = false;
    /**
     * When true, an expired countdown leaves the index where it is and no 1001 event is sent.
     */
    private boolean autoAdvance = false;
    /**
     * Index into contents; the bind check lets only 0 and 1 be shown.
     */
    private int currentIndex = 0;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CountDownAdapter(Context context, LayoutHelper layoutHelper, ImageLoader imageLoader, Handler handler, RecyclerView.RecycledViewPool viewPool, List<HomeModelContent> contents, List<HomeModels> models, List<HomeGoodsWithLabelBaseInfo> goodsList, HomeEventListener listener, boolean autoAdvance) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.handler = handler;
        this.contents = contents;
        this.models = models;
        // A null list keeps the empty default.
        if (goodsList != null)
            this.goodsList = goodsList;
        this.viewPool = viewPool;
        this.imageLoader = imageLoader;
        this.layoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.listener = listener;
        this.currentIndex = 0;
        this.autoAdvance = autoAdvance;
        this.goodsAdapter = new GoodsAdapter2(this.context, this.imageLoader, this.goodsList, this.listener);
    }

    @Override
    public int getItemCount() {
        // The whole section, header and goods row together, is one item.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 108;
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCountDownHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCountDownHolder((HorizontalListViewHolder) holder, position);
    }

    public HorizontalListViewHolder createCountDownHolder(ViewGroup parent, int viewType) {
        // A fresh holder has no title, digits or adapter yet, so the next bind must run the full
        // setup.
        bound = false;
        // Inflated without a parent, so the root's XML layout params are dropped; the first bind
        // sets explicit params instead.
        HorizontalListViewHolder holder = new HorizontalListViewHolder(LayoutInflater.from(context).inflate(R.layout.home_view_flash_sale_header, null), viewPool);
        return holder;
    }

    public void bindCountDownHolder(final HorizontalListViewHolder holder, final int position) {
        // Stored before either resetCountDown below, since updateDisplay writes into this holder's
        // text views.
        countDownHolder = holder;
        // Nothing is shown once the index passes 1 or passes the last index both lists share. For
        // example, 3 contents and 1 model allow only index 0. In that case the digits are zeroed
        // and 1002 tells the listener the section has run out.
        if (contents == null || contents.isEmpty()
                || models == null || models.isEmpty()
                || currentIndex > 1
                || currentIndex > Math.min(contents.size() - 1, models.size() - 1)) {
            resetCountDown();
            if (listener != null) {
                listener.onTabEvent(1002, null);
            }
            return;
        }
        // begin setup first limit holder if has data
        final HomeModelContent content = contents.get(currentIndex);

        if (!bound) {
            bound = true;
            // A copy, so each holder owns its params rather than sharing the adapter's field.
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
            // 重置 名字 时间 数据
            elementName = content.getElementName();
            resetCountDown();
            promotionInfo = buildPromotionInfo(content);

            // 标题的显示
            holder.titleText.setText(content.getElementName());
            // elementDesc must not be null here.
            holder.subtitleText.setText(content.getElementDesc().toUpperCase());
            // start count down
            startCountDown();
            holder.recyclerView.setAdapter(goodsAdapter);
        }
    }

    private PromotionInfo buildPromotionInfo(HomeModelContent content) {
        // Also stored in the field, which startCountDown reads.
        promotionInfo = new PromotionInfo();
        // Start and current time are the same instant, so the countdown length is simply end minus
        // now.
        String currTime = System.currentTimeMillis() + "";
        // 设置起始时间的展示
        promotionInfo.setStartTime(currTime);
        // 设置当前系统的事件的展示
        promotionInfo.setCurrTime(currTime);
        // 提取出结束时间 的展示
        String endTime = TimesUtils.getTimeMillis(content.getProductSpecialFlag()) + "";
        promotionInfo.setEndTime(endTime);
        return promotionInfo;
    }

    public void resetCountDown() {
        cancelTimer();
        // Needs countDownHolder to be set, since updateDisplay writes straight into its views.
        updateDisplay(elementName, 0L);
    }

    private void startCountDown() {
        long startTimeMillis = 0;
        long endTimeMillis = 0;
        // A failed parse leaves endTimeMillis at 0 and forces the start to 0, so the else branch
        // runs.
        try {
            startTimeMillis = Long.parseLong(promotionInfo.getStartTime());
            startTimeMillis = Long.parseLong(promotionInfo.getCurrTime());
            endTimeMillis = Long.parseLong(promotionInfo.getEndTime());
        } catch (NumberFormatException e) {
            startTimeMillis = 0;
        }
        if (startTimeMillis < endTimeMillis) {
            remainMillis = endTimeMillis - startTimeMillis;
            // The digits read 00:00:00 until the timer's first onTick.
            updateDisplay(elementName, 0L);
            SuningLog.e("CountDownTimer", "startCountDownTimer---");
            startTimer(remainMillis);
            if (listener != null && !autoAdvance) {
                Bundle bundle = new Bundle();
                bundle.putInt("limit_index", this.currentIndex);
                listener.onTabEvent(1001, bundle);
            }
        } else {
            // An entry that has already ended skips straight to the next one; with autoAdvance the
            // zeroed digits just stay.
            if (!autoAdvance) {
                cancelTimer();
                finishCountDown();
            }
        }
    }


    public void moveToNext() {
        currentIndex++;
        bound = false;
        // Posted rather than called directly, because this can run inside onBindViewHolder by way
        // of startCountDown, where RecyclerView rejects data-change notifications. The later
        // rebind then sets up the next entry.
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    public void updateGoods(List<HomeGoodsWithLabelBaseInfo> goodsList) {
        // Passing null throws at addAll after the list has already been cleared.
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        goodsAdapter.notifyDataSetChanged();
    }

    //UI 更新
    private void updateDisplay(String title, Long time) {
        splitTime(time);
        // hours (days included) : hh
        if (hours >= 10) {
            String hourStr = String.valueOf(hours);
            if (hours >= 100) {
                hourStr = hourStr.substring(hourStr.length() - 2, hourStr.length());
            }
            String leftStr = hourStr.substring(0, 1);
            String rightStr = hourStr.substring(1, 2);
            countDownHolder.firstText.setText(leftStr);
            countDownHolder.secondText.setText(rightStr);
        } else {
            countDownHolder.firstText.setText("0");
            countDownHolder.secondText.setText(String.valueOf(hours));
        }
        // minutes : mm
        if (minutes >= 10) {
            String minuteStr = String.valueOf(minutes);
            String leftStr = minuteStr.substring(0, 1);
            String rightStr = minuteStr.substring(1, 2);
            countDownHolder.thirdText.setText(leftStr);
            countDownHolder.fourthText.setText(rightStr);
        } else {
            countDownHolder.thirdText.setText("0");
            countDownHolder.fourthText.setText(String.valueOf(minutes));
        }
        // seconds : ss
        if (seconds >= 10) {
            String secondStr = String.valueOf(seconds);
            String leftStr = secondStr.substring(0, 1);
            String rightStr = secondStr.substring(1, 2);
            countDownHolder.fifthText.setText(leftStr);
            countDownHolder.sixthText.setText(rightStr);
        } else {
            countDownHolder.fifthText.setText("0");
            countDownHolder.sixthText.setText(String.valueOf(seconds));
        }
    }

    private void splitTime(long time) {
        // Example: 90 061 000 ms is 90061 s, giving seconds 1, minutes 1, and 25 hours (1 day plus
        // 1 hour), shown as 25:01:01.
        int timeInSeconds = (int) (time / 1000);
        seconds = timeInSeconds % 60;
        int timeInMinutes = timeInSeconds / 60;
        minutes = timeInMinutes % 60;
        int timeInHours = timeInMinutes / 60;
        hours = timeInHours % 24;
        days = timeInHours / 24;
        // Folds days back into hours, because the display has no day field.
        hours = hours + days * 24;
    }

    public void tick() {
        // Shows the remaining time last reported by the timer.
        updateDisplay(elementName, remainMillis);
    }

    public void finishCountDown() {
        // Zeroed first so the row reads 00:00:00 even when the index then advances.
        updateDisplay(elementName, 0L);
        cancelTimer();
        // 更新数据
        if (!autoAdvance) {
            moveToNext();
        }
    }
    //start timer
    public void startTimer(long remain) {
        // Only one timer may run, since a second would repaint the same views out of step.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Ticks every second with the time left, which onTick stores before repainting; onFinish
        // fires once remain has elapsed.
        countDownTimer = new CountDownTimer(remain, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainMillis = millisUntilFinished;
                tick();
            }

            @Override
            public void onFinish() {
                finishCountDown();
            }
        }.start();
    }

    public void cancelTimer() {
        // Does nothing when no timer is running, so it can be called repeatedly.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
