/*
 * Shows one countdown floor for a time-limited promotion: a single cell holding the floor title,
 * hours/minutes/seconds digits and a nested goods list. bindHolder takes the template at
 * currentIndex, builds a PromotionInfo whose end time comes from that template, and starts a
 * CountDownTimer whose ticks write digits into the bound holder. When the time runs out, or the
 * end time is already past or unreadable, advanceIndex moves to the next template and posts a
 * rebind, unless the floor came from cache. When no template is left, the timer is cancelled and
 * the callback receives event 1002. The goods list is shared by reference with the nested
 * HomeGoodsAdapter, and setGoods refills it in place.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.util.HomeGoodsCallback;
import com.mivaro.mobile.msd.base.home.holder.CountdownTimerHolder;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.home.model.HomeModels;
import com.mivaro.mobile.msd.commodity.detail.model.PromotionInfo;
import com.mivaro.mobile.msd.common.custom.view.vlayout.FloorDelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager;
import com.mivaro.mobile.msd.common.utils.TimesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports exactly one cell, of view type 108; the bound flag keeps its setup from repeating while
 * the same template is shown.
 */
public class LimitTimeAdapter extends FloorDelegateAdapter.FloorDelegate {

    private Context context;
    private Handler handler;
    private RecyclerView.RecycledViewPool recycledPool;

    private  List<HomeModelContent> modelContents; //内容复数个
    private List<HomeModels> models;
    private List<HomeGoodsWithLabelBaseInfo> goodsItems = new ArrayList<>(); //未接口前置，商品先空着，待接口返回数据再通知刷新

    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;

    private PromotionInfo promotionInfo;
    /**
     * Set once setup has run for the current template; createHolder and advanceIndex clear it so
     * that the next bind redoes the setup.
     */
    private boolean bound = false;

    private HomeGoodsCallback eventListener;
    /**
     * Built once in the constructor over goodsItems, so that list object must stay the same for
     * this adapter to see updates.
     */
    private HomeGoodsAdapter goodsAdapter;
    private String keyword;
    private String floorName;

    private CountDownTimer countDownTimer;
    private Long remainingMillis;//剩余多少毫秒
    /**
     * Filled by computeTime; hours holds the total number of hours, whole days included.
     */
    private int days, hours, minutes, seconds;

    private boolean fromCache = false;  // 内存里已经有的就不发切换消息

    /**
     * The last holder bound; updateDisplay writes the digits into it, so it must be set before any
     * display or timer call.
     */
    private CountdownTimerHolder limitHolder;

    private int currentIndex = 0;//当前显示的模板下标

    public LimitTimeAdapter(Context context, LayoutHelper layoutHelper, Handler handler, RecyclerView.RecycledViewPool recycledPool,
                            List<HomeModelContent> modelContents, List<HomeModels> models, List<HomeGoodsWithLabelBaseInfo> goodsItems, HomeGoodsCallback eventListener,boolean fromCache) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.handler = handler;
        this.modelContents = modelContents;
        this.models = models;
        // A null argument keeps the empty list from the field initializer, so goodsAdapter always
        // receives a list.
        if(goodsItems!=null) {
            this.goodsItems = goodsItems;
        }
        this.recycledPool = recycledPool;

        layoutParams = new VirtualLayoutManager.LayoutParams(
                VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT);

        this.eventListener = eventListener;
        currentIndex = 0;
        this.fromCache = fromCache;
        goodsAdapter  = new HomeGoodsAdapter(context,this.goodsItems,this.eventListener);

    }


    @Override
    public int getItemCount() {
        return 1;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on this delegate only ever creating CountdownTimerHolder instances.
        bindHolder((CountdownTimerHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public CountdownTimerHolder createHolder(ViewGroup parent, int viewType) {
        // A fresh holder needs full setup, so bound is cleared.
        bound = false;
        return new CountdownTimerHolder(LayoutInflater.from(context).inflate(R.layout.home_limit_time, null), recycledPool);

    }

    public void bindHolder(final CountdownTimerHolder holder, final int position) {

        // Stops when either list lacks an entry at currentIndex or currentIndex is past 1; e.g.
        // with three templates, only indices 0 and 1 are ever shown.
        if(modelContents == null || modelContents.isEmpty() || models==null || models.isEmpty()|| currentIndex>1 || currentIndex > Math.min(modelContents.size() - 1, models.size()-1)){

            // Stops a countdown left running from the previous template.
            cancelTimer();
            // 没有可显示的模板，通知外部
            if (eventListener!=null) {
                eventListener.onFloorEvent(1002,null);
            }
            return;
        }
        // Stored before setup because resetTimer and startCountdown draw their digits through
        // limitHolder.
        limitHolder = holder;

        final HomeModelContent content = modelContents.get(currentIndex);

        // Later rebinds of the same template leave the running timer and the title untouched.
        if(!bound){
            bound = true;
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));

            floorName = content.getElementName();
            // Order matters: the reset cancels any old timer and zeroes the digits, and the
            // promotion must exist before startCountdown reads its times.
            resetTimer();
            promotionInfo = buildPromotion(content);
            holder.tvRemark.setText(content.getElementName());
            startCountdown();

            holder.goodsList.setAdapter(goodsAdapter);

        }

    }

    private PromotionInfo buildPromotion(HomeModelContent content) {

        // Start and current time are both the current epoch time in milliseconds, as decimal
        // strings; the end comes from TimesUtils applied to the template's special flag, so the
        // countdown length is end minus now.
        promotionInfo = new PromotionInfo();
        String currentTime =
                "" + System.currentTimeMillis();

        promotionInfo.setStartTime(currentTime);
        promotionInfo.setCurrTime(currentTime);
        promotionInfo.setEndTime(""+TimesUtils.getTimeMillis(content.getProductSpecialFlag()));

        return promotionInfo;
    }

    // 重置计时定时器
    public void resetTimer() {
        cancelTimer();
        updateDisplay(floorName, 0L);
    }

    // 根据当前时间和结束时间，开始倒计时器
    private void startCountdown() {

        boolean isOver = false;
        long timeStartSeconds = 0;
        long timeCurrentSeconds = 0;
        long timeEndSeconds = 0;

        try {
            // The three values are millisecond strings, and any value that fails to parse ends the
            // promotion at once.
            timeStartSeconds =
                    Long.parseLong(promotionInfo.getStartTime());
            timeCurrentSeconds =
                    Long.parseLong(promotionInfo.getCurrTime());
            timeEndSeconds =
                    Long.parseLong(promotionInfo.getEndTime());
        } catch (NumberFormatException e) {
            isOver = true;
        }

        // An end that is not after the current time also counts as over; e.g. an end equal to now
        // starts no timer.
        if (timeCurrentSeconds >= timeEndSeconds) {
            isOver = true;
        }

        if (!isOver) {
            // E.g. an end 90,061,000 ms after now gives a countdown that starts at 25:01:01.
            remainingMillis =
                    timeEndSeconds - timeCurrentSeconds;

            // Digits show zeros until the first tick arrives.
            updateDisplay(floorName, 0L);
            SuningLog.e("CountDownTimer","startCountDownTimer---");
            startTimer(remainingMillis);

            // Event 1001 carries currentIndex under the key "limit_index".
            if(eventListener !=null && !fromCache){
                Bundle  bundle = new Bundle();
                bundle.putInt("limit_index",currentIndex);
                eventListener.onFloorEvent(1001, bundle);
            }
        } else if (!fromCache) {
            // An expired or unreadable template is skipped, but only for a floor not from cache; a
            // cached floor keeps its zeroed digits.
            cancelTimer();
            advanceIndex();
        }
    }


    public void advanceIndex(){
        // Clearing bound makes the posted refresh redo the full setup for the new index. Posting
        // to the handler runs the refresh after the current bind or timer callback rather than
        // inside it.
        currentIndex += 1;
        bound = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    public void setGoods(List<HomeGoodsWithLabelBaseInfo> goodsItems){
        // Cleared and refilled in place rather than replaced, since goodsAdapter holds this same
        // list object; only the nested list is refreshed.
        this.goodsItems.clear();
        this.goodsItems.addAll(goodsItems);
        goodsAdapter.notifyDataSetChanged();

    }



    // 更新倒计时
    @SuppressLint("SetTextI18n")
    private void updateDisplay(String text, Long count) {

        // Days are not drawn separately; they are folded into the hour digits.
        computeTime(count);



        if (hours >= 10) {
            String hourStr = String.valueOf(hours);
            if (hours >= 100) {
                // Hour counts of 100 or more keep only their last two digits, e.g. 123 hours show
                // as 23.
                hourStr = hourStr.substring(hourStr.length() - 2, hourStr.length());
            }
            String fistHour = hourStr.substring(0, 1);
            String lastHour = hourStr.substring(1, 2);

            limitHolder.tvRemainHour1.setText(fistHour);
            limitHolder.tvRemainHour2.setText(lastHour);
        } else {

            // Single-digit values get a leading 0 in the first view; the minute and second blocks
            // below follow the same rule.
            limitHolder.tvRemainHour1.setText("0");
            limitHolder.tvRemainHour2.setText(String.valueOf(hours));
        }

        if (minutes >= 10) {
            String minStr = String.valueOf(minutes);
            String fistMin = minStr.substring(0, 1);
            String lastMin = minStr.substring(1, 2);
            limitHolder.tvRemainMin1.setText(fistMin);
            limitHolder.tvRemainMin2.setText(lastMin);
        } else {

            limitHolder.tvRemainMin1.setText("0");
            limitHolder.tvRemainMin2.setText(String.valueOf(minutes));
        }

        if (seconds >= 10) {
            String secStr = String.valueOf(seconds);
            String fistSec = secStr.substring(0, 1);
            String lastSec = secStr.substring(1, 2);
            limitHolder.tvRemainSecond1.setText(fistSec);
            limitHolder.tvRemainSecond2.setText(lastSec);
        } else {

            limitHolder.tvRemainSecond1.setText("0");
            limitHolder.tvRemainSecond2.setText(String.valueOf(seconds));
        }

    }

    // 计算剩余时间
    private void computeTime(long count) {
        // Splits milliseconds into parts and then folds days back into hours, dropping fractions
        // of a second. E.g. 90,061,000 ms gives seconds 1, minutes 1 and 1 day plus 1 hour, so
        // hours ends at 25.
        int seconds1 = (int) (count / 1000);
        seconds = seconds1 % 60;
        int minutes1 = seconds1 / 60;
        minutes = minutes1 % 60;
        int hours1 = minutes1 / 60;
        hours = hours1 % 24;
        days = hours1 / 24;
        hours += days * 24;
    }

    /**
     * 每隔一秒钟更新时间
     */
    public void onTick2(){
        // Shows the remaining time last reported by the timer.

        updateDisplay(floorName, remainingMillis);
    }

    /**
     * 定时器计时完成
     */
    public void onFinish2(){
        // At zero the digits are zeroed and the timer dropped; a floor not from cache then moves
        // on to the next template.
        updateDisplay(floorName, 0L);
        cancelTimer();

        if (!fromCache) {
            advanceIndex();
        }

    }

    /**
     * 启动定时器
     */
    public void startTimer(long remainMilliSeconds) {
        // Any earlier timer is cancelled first, so only one countdown updates the digits.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Ticks every 1000 ms; each tick stores the remaining time before redrawing through
        // onTick2.
        countDownTimer = new CountDownTimer(remainMilliSeconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                onTick2();
            }
            @Override
            public void onFinish() {
                onFinish2();
            }
        }.start();
    }

    public void cancelTimer(){

        // Does nothing when no timer is running, so it can be called repeatedly.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
