/*
 * One-item home floor that shows a flash sale: its name, a goods list and a countdown drawn in six
 * digit views, two each for hours, minutes and seconds. On bind it parses the start, current and
 * end times, sets saleState from them, and runs a one-second CountDownTimer whose ticks redraw the
 * digits from remainingMillis. When the countdown to the start ends, a new one to the end begins;
 * when that ends, the digits stay at zero. setGoodsInfo swaps the data and schedules a rebind
 * through the handler.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.util.HomeGoodsCallback;
import com.mivaro.mobile.msd.base.home.holder.CountdownGoodsHolder;
import com.mivaro.mobile.msd.base.home.model.FlashSaleGoodsInfo;
import com.mivaro.mobile.msd.common.custom.view.vlayout.FloorDelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager.LayoutParams;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FlashSaleAdapter extends FloorDelegateAdapter.FloorDelegate {

    private String saleId;

    private Context context;

    private LayoutHelper layoutHelper;

    private LimitGoodsAdapter2 goodsAdapter;

    private HomeGoodsCallback listener;

    private RecyclerView.RecycledViewPool viewPool;

    private CountDownTimer countDownTimer;

    private Handler handler;

    /**
     * Milliseconds left, as last reported by the timer or as computed for the next countdown; null
     * until a countdown is set up.
     */
    private Long remainingMillis;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Parts of the value last passed to computeTimeParts; hours holds the total hours, since whole
     * days are folded back in.
     */
    private int seconds;

    private int minutes;

    private int hours;

    private int days;
    private String timeLabel;

    /**
     * Set after the first bind of the current holder so later binds return early; cleared by
     * createHolder and setGoodsInfo.
     */
    private boolean bound = false;

    private CountdownGoodsHolder holder;

    private LayoutParams layoutParams;

    private FlashSaleGoodsInfo goodsInfo;

    public FlashSaleAdapter(Context context, LayoutHelper layoutHelper, Handler handler, RecyclerView.RecycledViewPool viewPool, HomeGoodsCallback listener, FlashSaleGoodsInfo goodsInfo) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.handler = handler;
        this.viewPool = viewPool;
        this.layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.listener = listener;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CountdownGoodsHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    @Override
    public int getItemViewType(int position) {
        return 114;
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return this.layoutHelper;
    }

    public CountdownGoodsHolder createHolder(ViewGroup parent, int viewType) {
        bound = false;
        CountdownGoodsHolder holder = new CountdownGoodsHolder(LayoutInflater.from(context).inflate(R.layout.home_flash_sale_floor, null),viewPool);
        return holder;
    }

    public void bindHolder(CountdownGoodsHolder holder, final int position) {
        if(bound) {
            return;
        }
        bound = true;
        // The holder must be stored before refresh, because updateTimeViews writes to its text
        // views.
        this.holder = holder;
        refresh();
        holder.itemView.setLayoutParams(new LayoutParams(layoutParams));

        if(goodsInfo != null) {
            holder.tvRemark.setText(goodsInfo.getActivityName());
            initCountdown();
            goodsAdapter = new LimitGoodsAdapter2(context, goodsInfo.getGoods(), listener);
            holder.goodsList.setAdapter(goodsAdapter);
        } else {
            if(listener != null) {
                // With no sale data, the floor reports event 1005 to the callback instead of
                // drawing a countdown.
                listener.onFloorEvent(1005, null);
            }
        }

    }

    public void refresh() {
        cancelTimer();
        updateTimeViews(timeLabel,0L);
    }

    private void initCountdown() {
        long startTime = 0;
        long currentTime = 0;
        long endTime = 0;
        // A failed parse returns null and the getTime call then throws, which lands in the catch.
        try {
            startTime = parseDate(goodsInfo.getStarttime()).getTime();
            currentTime = parseDate(goodsInfo.getCurrentTime()).getTime();
            endTime = parseDate(goodsInfo.getEndtime()).getTime();
        } catch (RuntimeException e) {
            // After any parse failure all three times are 0, since end is parsed last, so both
            // comparisons below fail and the sale is treated as over.
            currentTime = 0;
            startTime = 0;
        }

        // Example: start 10:00:00 and current 09:58:30 give state 0 and a 90000 ms countdown to
        // the start.
        if(currentTime < startTime) {
            saleState = 0;
            remainingMillis = startTime - currentTime;
            timeLabel = context.getString(R.string.flash_sale_time_to_start);
            updateTimeViews(timeLabel,0L);
            startCountdown(remainingMillis);
        } else if(currentTime < endTime) {
            saleState = 1;
            remainingMillis =  endTime - currentTime;
            timeLabel = context.getString(R.string.flash_sale_time_to_end);
            updateTimeViews(timeLabel,0L);
            startCountdown(remainingMillis);
        } else {
            saleState = 2;
            timeLabel = context.getString(R.string.flash_sale_time_to_end);
            refresh();
        }

    }

    // -1 unset, 0 not started, 1 on sale, 2 over
    private int saleState = -1;

    public void setGoodsInfo(FlashSaleGoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
        // Clearing bound lets the next bind of the same holder rebuild the floor.
        bound = false;

        // The change notice is posted so it runs on the handler's thread rather than in the
        // caller.
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    private void updateTimeViews(String flag,Long time) {
        computeTimeParts(time);
        holder.tvTimeHint.setText(flag);
        //定义时间转换的时、分数据
        String hot1 = "";
        String hot2 = "";
        String tim1 = "";
        String tim2 = "";
        String sec1 = "";
        String sec2 = "";
        // Hours can exceed 23 because days are folded back in; 25 shows as "2" "5", and from 100
        // up only the last two digits remain, so 123 shows as "2" "3".
        if(hours >= 10){
            hot1 =  Long.toString(hours);
            if (hours >= 100) {
                hot1 = hot1.substring(hot1.length() - 2, hot1.length());
            }
            hot2=hot1.substring(0, 1);
            tim1=hot1.substring(1, 2);
            holder.tvRemainHour1.setText(hot2);
            holder.tvRemainHour2.setText(tim1);
        }else {
            holder.tvRemainHour1.setText("0");
            holder.tvRemainHour2.setText(String.valueOf(hours));
        }
        if(minutes >= 10){
            sec1 =  Long.toString(minutes);
            sec2=sec1.substring(0, 1);
            tim2=sec1.substring(1, 2);
            holder.tvRemainMin1.setText(sec2);
            holder.tvRemainMin2.setText(tim2);
        }else {
            holder.tvRemainMin1.setText("0");
            holder.tvRemainMin2.setText(String.valueOf(minutes));
        }
        if(seconds >= 10){
            sec1 =  Long.toString(seconds);
            sec2=sec1.substring(0, 1);
            tim2=sec1.substring(1, 2);
            holder.tvRemainSecond1.setText(sec2);
            holder.tvRemainSecond2.setText(tim2);
        }else {
            holder.tvRemainSecond1.setText("0");
            holder.tvRemainSecond2.setText(String.valueOf(seconds));
        }


    }

    /**
     * Splits milliseconds by integer division: 90061000 ms gives 90061 s, then 1501 min and 1 s,
     * then 25 h and 1 min, then 1 day and 1 h, and adding the day back leaves hours at 25.
     */
    private void computeTimeParts(long time) {
        seconds = (int) (time / 1000);
        minutes = seconds / 60;
        seconds = seconds % 60;
        hours = minutes / 60;
        minutes = minutes % 60;
        days = hours / 24;
        hours = hours % 24;
        hours += days * 24;
    }

    /**
     * Within this class tick runs only from onTick, which sets remainingMillis first, so the value
     * is never null there.
     */
    public void tick() {
        // Shows the remaining time last reported by the timer.
        updateTimeViews(timeLabel, remainingMillis);
    }

    public void onCountdownFinished() {
        // A finished countdown to the start switches to a countdown to the end; any other finish
        // marks the sale over.
        if(saleState == 0){
            saleState = 1;
            // The end countdown runs for end minus start, not end minus now: start 10:00:00 and
            // end 12:00:00 give 7200000 ms. If either time fails to parse the value is 0, the
            // timer finishes at once, and this method then marks the sale over.
            computeRemaining();
            timeLabel = context.getString(R.string.flash_sale_time_to_end);
            updateTimeViews(timeLabel,0L);
            startCountdown(remainingMillis);
        } else {
            saleState = 2;
            updateTimeViews(timeLabel,0L);
            cancelTimer();

        }

    }

    public void startCountdown(long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Ticks every 1000 ms; each tick stores the time left and redraws the digits, and the
        // finish hands off to onCountdownFinished.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                tick();
            }

            @Override
            public void onFinish() {
                onCountdownFinished();
            }
        };

        countDownTimer.start();

    }

    public void cancelTimer(){
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void computeRemaining() {
        Date endDate = parseDate(goodsInfo.getEndtime());
        Date startDate = parseDate(goodsInfo.getStarttime());
        if (endDate != null && startDate != null) {
            remainingMillis = endDate.getTime() - startDate.getTime();
        } else {
            remainingMillis = 0L;
            SuningLog.d("", "get time error");
        }
    }

    private Date parseDate(String time) {
        // Empty or unparseable strings give null rather than throwing.
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return sdf.parse(time);
        } catch (Exception e) {
            return null;
        }

    }

}
