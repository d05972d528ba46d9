/*
 * Page showing the goods and countdown of one sale activity, taken from the "actInfo" argument.
 * The view is built once and reused, and goods load lazily: only once the view exists, the page is
 * visible to the user and no load has yet succeeded. updateCountDown compares the activity's
 * server times to decide whether to count down to the start or to the end, and a CountDownTimer
 * refreshes the hour, minute and second views each second. When the countdown finishes the host is
 * told through LimitCallback so it can reload every page; pulling down clears the list and fetches
 * it again.
 */
package com.mivaro.mobile.msd.commodity.limit.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.BaseFragment2;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsBaseInfo;
import com.mivaro.mobile.msd.commodity.limit.adapter.LimitGoodsAdapter;
import com.mivaro.mobile.msd.commodity.limit.api.LimitGoodsTask;
import com.mivaro.mobile.msd.commodity.limit.callback.LimitCallback;
import com.mivaro.mobile.msd.commodity.limit.model.LimitActInfo;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.LoadingLayout2;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LimitGoodsFragment extends BaseFragment2 implements PullToRefreshBase.OnRefreshListener {
    private Context appContext;
    private View rootView;
    /**
     * Set only after a successful goods result, so later visibility changes do not repeat the
     * request.
     */
    private boolean dataLoaded;
    protected boolean visibleToUser;
    private boolean viewCreated;
    private LimitActInfo actInfo;
    private LinearLayout countDownLayout;
    private TextView remarkView;
    private CountDownTimer countDownTimer;
    /**
     * -1 until updateCountDown sets 0, 1 or 2; it stays -1 when the activity status is "2",
     * because that path returns early.
     */
    private int actStatus = -1;
    private int days;
    private int hours;
    private int minutes;
    private int seconds;
    /**
     * Boxed; it stays null when no timer is started, and tickCountDown only runs while a timer
     * exists.
     */
    private Long remainMillis;
    private String hintText;
    /**
     * All three server times are parsed with this pattern in the device's default time zone, so
     * their differences stay consistent.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private TextView timeHintView;
    private PullToRefreshListView listView;
    private ArrayList<HomeGoodsBaseInfo> goodsList = new ArrayList<>();
    private LimitGoodsAdapter goodsAdapter;

    private LimitCallback refreshListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof LimitCallback) {
            // Without a LimitCallback host, the end of the countdown triggers no reload.
            refreshListener = (LimitCallback) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once; later calls reuse it and keep the loaded goods and
        // the running timer.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_limit, container, false);
            Bundle bundle = getArguments();
            if (bundle != null) {
                actInfo = (LimitActInfo) bundle.getSerializable("actInfo");
            }
            bindViews();
            // Must run after bindViews, which sets appContext and the views, and before
            // initListView, which copies actStatus into the adapter.
            updateCountDown();
            goodsList.clear();
            initListView();
            viewCreated = true;
            loadIfVisible();
        }
        // A reused view may still be attached to its former container; removing it first avoids
        // the IllegalStateException Android raises when a view that has a parent is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    private void bindViews() {
        appContext = SuningApplication.getInstance().getApplicationContext();
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pullToRefresh);
        remarkView = (TextView) rootView.findViewById(R.id.tv_remark);
        countDownLayout = (LinearLayout) rootView.findViewById(R.id.ll_count_down_time);
        hourView = (TextView) rootView.findViewById(R.id.tv_remain_hour);
        minuteView = (TextView) rootView.findViewById(R.id.tv_remain_min);
        secondView = (TextView) rootView.findViewById(R.id.tv_remain_sec);
        timeHintView = (TextView) rootView.findViewById(R.id.tv_time_hint);
        if (actInfo != null) {
            if ("0".equals(actInfo.getActStatus())) {
                // 未开始
                timeHintView.setText(appContext.getString(R.string.flash_sale_time_hint2));
            } else if ("1".equals(actInfo.getActStatus())) {
                // 进行中
                timeHintView.setText(appContext.getString(R.string.flash_sale_time_hint));
            } else if ("2".equals(actInfo.getActStatus())) {
                // 已结束
                timeHintView.setText(appContext.getString(R.string.flash_sale_time_hint1));
            } else {
                // Any other status, or no actInfo at all, leaves the hint empty.
                timeHintView.setText("");
            }
        } else {
            timeHintView.setText("");
        }
    }


    private void initListView() {
        LoadingLayout2 bottomLl = listView.getLoadingLayoutProxy(false, true);
        bottomLl.setLoadingDrawable((Drawable) null);
        bottomLl.setPullLabel(appContext.getString(R.string.pull_to_refresh_from_bottom_pull_label));
        bottomLl.setRefreshingLabel(appContext.getString(R.string.pull_to_refresh_refreshing_label));
        bottomLl.setReleaseLabel(appContext.getString(R.string.pull_to_refresh_from_bottom_release_label));
        // actStatus is passed by value here, so later changes to the field are not seen by the
        // adapter.
        goodsAdapter = new LimitGoodsAdapter(LayoutInflater.from(appContext), goodsList, actStatus);
        listView.getRefreshableView().setAdapter(goodsAdapter);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (goodsList.size() > position - 1) {

                }
            }
        });
    }

    private void loadIfVisible() {
        // Called from both onCreateView and setUserVisibleHint; whichever of the two comes last
        // triggers the first load.
        if (viewCreated && visibleToUser && !dataLoaded) {
            loadGoods();
        }
    }

    private void loadGoods() {
        // With no actInfo no request is made.
        if (actInfo != null) {
            LimitGoodsTask task = new LimitGoodsTask(SuningApplication.getInstance()
                    .getPoiService().getPoiId(), actInfo.getActId(), actInfo.getActCode());
            // Id 2 is the value onTaskResult checks before handling a result.
            task.setId(2);
            executeJsonTask(task);
        }
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // Both task and result are used here without null checks.
        if (2 == task.getId()) {
            hideLoading();
            // A success with null data still sets dataLoaded and ends the refresh through
            // showGoods.
            if (result.isSuccess()) {
                dataLoaded = true;
                showGoods((List<HomeGoodsBaseInfo>) result.getData());
            } else {
                showToastRes(R.string.network_withoutnet);
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The list is cleared first because showGoods appends rather than replaces.
        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        loadGoods();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    private void showGoods(List<HomeGoodsBaseInfo> goods) {
        if (goods != null) {
            goodsList.addAll(goods);
            goodsAdapter.notifyDataSetChanged();
        }
        // Runs even when goods is null, so the pull-to-refresh indicator stops after any success.
        listView.onRefreshComplete();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; loadIfVisible then waits, and onCreateView
        // performs the load.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            loadIfVisible();
        } else {
            visibleToUser = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Stops the timer so no tick updates views or calls the host after the fragment is
        // destroyed.
        cancelCountDown();
        super.onDestroy();
    }

    private void updateCountDown() {
        if (actInfo != null) {
            // 活动结束
            if ("2".equals(actInfo.getActStatus())) {
                // An ended activity hides the countdown and remark and starts no timer.
                countDownLayout.setVisibility(View.GONE);
                remarkView.setVisibility(View.GONE);
                return;
            }
            countDownLayout.setVisibility(View.VISIBLE);
            remarkView.setVisibility(View.VISIBLE);
            long startMillis = 0;
            long currentMillis = 0;
            long endMillis = 0;
            // parseDate returns null for empty or unparseable text, so getTime throws
            // NullPointerException. Any failure leaves all three values at 0: startMillis and
            // currentMillis are reset, and endMillis is still 0 because it is parsed last, so the
            // comparisons below fall through to the ended branch.
            try {
                startMillis = parseDate(actInfo.getStarttime()).getTime();
                currentMillis = parseDate(actInfo.getCurrentTime()).getTime();
                endMillis = parseDate(actInfo.getEndtime()).getTime();
            } catch (NumberFormatException | NullPointerException ne) {
                // a missing or unparseable time falls back to zero
                currentMillis = 0;
                startMillis = 0;
            }
            // Example: startMillis minus currentMillis of 90,000 gives a 90-second count to the
            // start; the display shows 00:00:00 until the first tick.
            if (currentMillis < startMillis) {
                // 距开始
                actStatus = 0;
                remainMillis = startMillis - currentMillis;
                hintText = appContext.getString(R.string.djh_brand_time_to_start);
                showCountDown(hintText, 0L);
                startCountDown(remainMillis);
            } else if (currentMillis < endMillis) {
                // 距结束
                actStatus = 1;
                remainMillis = endMillis - currentMillis;
                hintText = appContext.getString(R.string.djh_brand_time_to_end);
                showCountDown(hintText, 0L);
                startCountDown(remainMillis);
            } else {
                // 已结束
                actStatus = 2;
                hintText = appContext.getString(R.string.djh_brand_time_remaining_end);
                showCountDown(hintText, 0L);
            }
        }
    }

    /**
     * Cancels any running timer first so at most one timer drives the display; ticks arrive about
     * every 1000 ms until till has elapsed.
     */
    public void startCountDown(long till) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(till, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tickCountDown();
            }

            @Override
            public void onFinish() {
                onCountDownFinish();
            }
        }.start();
    }

    public void tickCountDown() {
        // Uses its own counter instead of millisUntilFinished: each tick subtracts one second from
        // remainMillis and shows the result.
        remainMillis -= 1000;
        showCountDown(hintText, remainMillis);
    }

    /**
     * Shows zeros, releases the timer and asks the host to reload, so the next status comes from
     * fresh server data.
     */
    public void onCountDownFinish() {
        showCountDown(hintText, 0L);
        cancelCountDown();
        if (refreshListener != null) {
            refreshListener.onComplete();
        }
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Each unit is padded to two digits, so 7 becomes "07"; days are computed by splitTime but not
     * shown here, so hours wrap at 24.
     */
    private void showCountDown(String remark, Long millis) {
        splitTime(millis);
        remarkView.setText(remark);
        if (hours >= 10) {
            hourView.setText(String.valueOf(hours));
        } else {
            hourView.setText("0" + String.valueOf(hours));
        }
        if (minutes >= 10) {
            minuteView.setText(String.valueOf(minutes));
        } else {
            minuteView.setText("0" + String.valueOf(minutes));
        }
        if (seconds >= 10) {
            secondView.setText(String.valueOf(seconds));
        } else {
            secondView.setText("0" + String.valueOf(seconds));
        }
    }

    private void splitTime(long millis) {
        // Example: 90,061,000 ms is 90,061 s, giving seconds 1, then 1,501 min with minutes 1,
        // then 25 h with hours 1 and days 1, shown as 01:01:01.
        int length = (int) (millis / 1000);
        seconds = length % 60;
        length = length / 60;
        minutes = length % 60;
        length = length / 60;
        hours = length % 24;
        length = length / 24;
        days = length;
    }


    /**
     * Swallows parse exceptions and returns null, so callers detect failure only through the null.
     */
    private Date parseDate(String json) {
        Date date = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                date = dateFormat.parse(json);
            } catch (Exception e) {
            }
        }
        return date;
    }
}
