/*
 * Presents two swipeable tabs of after-sales data, each loaded page by page from the server. The
 * first tab's list comes from ApplyRefundOrderListTask and the second tab's from
 * RefundOrderListTask. A ViewPager holds the two inflated page layouts, and a cursor image under
 * the tab labels slides to the selected tab, with currentIndex tracking that tab. Each list keeps
 * its own next-page counter, which advances only after a non-empty page and resets to 1 on
 * pull-down. onNetResult routes responses by task id 1 or 2, and onNewIntent can switch to the
 * second tab and reload both lists.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.order.adapter.ApplyHistoryAdapter;
import com.mivaro.mobile.msd.transaction.order.adapter.ApplyMoneyAdapter;
import com.mivaro.mobile.msd.transaction.order.model.QueryApplyModel;
import com.mivaro.mobile.msd.transaction.order.request.ApplyRefundOrderListTask;
import com.mivaro.mobile.msd.transaction.order.request.RefundOrderListTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后服务
 *
 */
public class OrderServiceActivity extends SuningActivity {

    private Context context;
    /**
     * views
     */
    private ServiceViews tabViews;
    /**
     * params
     */
    private int currentIndex = 0;
    /**
     * These are the next pages to request for each list, starting at 1. Each counter is
     * incremented only after its list receives a non-empty page, so after an empty reply a pull-up
     * requests the same page again.
     */
    private int applyMoneyPage = 1;
    private int applyHistoryPage = 1;
    /**
     * initialPosition is the page the ViewPager is set to. It is changed only by the postionIndex
     * extra in onNewIntent.
     */
    private int initialPosition = 0;
    /**
     * halfWidth is the width of one of the two tabs. cursorOffset is (screenWidth/2 -
     * halfWidth)/2, which is 0 because halfWidth equals screenWidth/2, so the cursor step "one"
     * used by the animations is just halfWidth. For example, on a 1080px-wide screen: halfWidth is
     * 540, the offset is 0 and the step is 540.
     */
    private int screenWidth;
    private int halfWidth;
    private int cursorOffset;
    /**
     * Number of items requested per page for both lists.
     */
    private int pageSize = 10;
    /**
     * pageViews
     */
    private List<View> pageViews;
    /**
     * adapters
     */
    private ApplyMoneyAdapter applyMoneyAdapter;
    private ApplyHistoryAdapter applyHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // initViews must come before bindTabClicks, which uses the tab TextViews it finds.
        // loadFirstPages then requests page 1 of both lists.
        setContentView(R.layout.activity_order_service, true);
        initContext();
        initHeader();
        initViews();
        bindTabClicks();
        loadFirstPages();
    }

    /**
     * [按postionIndex切换页签，切到申请历史时重新加载]
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // postionIndex is parsed into both initialPosition and currentIndex. The block below runs
        // only when currentIndex is then 1, which is the history tab.
        if (intent != null) {
            String postionIndex = intent.getStringExtra("postionIndex");
            if (!TextUtils.isEmpty(postionIndex)) {
                initialPosition = StringUtil.parseIntByString(postionIndex);
                currentIndex = initialPosition;
            }
            if (currentIndex == 1) {
                // With currentIndex 1, the animation runs from one*1 to one*1, so it does not
                // move. Because fillAfter is set, it holds the cursor under the second tab, for
                // example at x=540 on a 1080px screen.
                int one = cursorOffset * 2 + halfWidth; // TabView宽度
                Animation animation = new TranslateAnimation(one * currentIndex, one * 1, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                tabViews.cursorView.startAnimation(animation);
                tabViews.tvApplyHistory.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
                tabViews.tvApplyMoney.setTextColor(context.getResources().getColor(R.color.pub_color_666666));
                // Both counters are reset so loadFirstPages fetches page 1 of each list. The
                // page-1 branch in each handler then calls reLoadData before the new items are
                // passed on.
                applyHistoryPage = 1;
                applyMoneyPage = 1;
                /**
                 * 更新视图
                 */
                tabViews.viewPager.setCurrentItem(initialPosition);
                loadFirstPages();
            }
        }
    }

    /**
     * [初始化上下文环境]
     */
    private void initContext() {

        context = this;
    }

    /**
     * [初始化动作条]
     */
    private void initHeader() {
        setHeaderTitle(R.string.apply_of_sale);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
    }

    /**
     * [初始化控件]
     */
    private void initViews() {

        tabViews = new ServiceViews();
        initCursor();
        initTabText();
        initPager();
    }

    /**
     * 初始化游标
     */
    private void initCursor() {

        tabViews.cursorView = (ImageView) findViewById(R.id.cursor_imag);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is read from the default display once, here, and every cursor step is derived
        // from it.
        screenWidth = dm.widthPixels;
        halfWidth = screenWidth / 2;
        cursorOffset = (screenWidth / 2 - halfWidth) / 2;
        Matrix matrix = new Matrix();
        // The matrix shifts the cursor image by cursorOffset, which is 0, so the cursor starts at
        // the left under the first tab.
        matrix.postTranslate(cursorOffset, 0);
        tabViews.cursorView.setImageMatrix(matrix);
    }

    /**
     * 初始化头标
     */
    private void initTabText() {
        tabViews.tvApplyMoney = (TextView) findViewById(R.id.tv_applay_money);
        tabViews.tvApplyHistory = (TextView) findViewById(R.id.tv_apply_history);
        // When called from onCreate, currentIndex is still 0, so this branch runs only if
        // currentIndex is already 1. It applies the same cursor placement and highlighting as
        // onNewIntent.
        if (currentIndex == 1) {
            int one = cursorOffset * 2 + halfWidth; // TabView宽度
            Animation animation = new TranslateAnimation(one * currentIndex, one * 1, 0, 0);
            animation.setFillAfter(true);
            animation.setDuration(300);
            tabViews.cursorView.startAnimation(animation);
            tabViews.tvApplyHistory.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
            tabViews.tvApplyMoney.setTextColor(context.getResources().getColor(R.color.pub_color_666666));
        }
    }

    /**
     * 初始化翻页视图及适配器
     */
    private void initPager() {

        tabViews.viewPager = (ViewPager) findViewById(R.id.apply_viewpager);
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Both page layouts are inflated with no parent; ApplyPagerAdapter adds them to the pager
        // and removes them. Each page has its own apply_list and no_result_view with the same ids,
        // so they are looked up within each page layout rather than the activity.
        tabViews.pageLayout1 = inflater.inflate(R.layout.apply_view_layout1, null);
        tabViews.pageLayout2 = inflater.inflate(R.layout.apply_view_layout2, null);
        tabViews.noResultView1 = (RelativeLayout) tabViews.pageLayout1.findViewById(R.id.no_result_view);
        tabViews.noResultView2 = (RelativeLayout) tabViews.pageLayout2.findViewById(R.id.no_result_view);
        // The empty-state views stay hidden until a response arrives, and the handlers then choose
        // based on the adapter count.
        tabViews.noResultView1.setVisibility(View.GONE);
        tabViews.noResultView2.setVisibility(View.GONE);
        tabViews.applyMoneyList = (PullToRefreshListView) tabViews.pageLayout1.findViewById(R.id.apply_list);
        tabViews.applyHistoryList = (PullToRefreshListView) tabViews.pageLayout2.findViewById(R.id.apply_list);
        applyMoneyAdapter = new ApplyMoneyAdapter(context, inflater);
        applyHistoryAdapter = new ApplyHistoryAdapter(context, inflater);
        tabViews.applyMoneyList.getRefreshableView().setAdapter(applyMoneyAdapter);
        // Mode.BOTH enables pull-down, which resets the counter to 1 and reloads, and pull-up,
        // which loads the page at the current counter.
        tabViews.applyMoneyList.setMode(PullToRefreshBase.Mode.BOTH);
        tabViews.applyHistoryList.getRefreshableView().setAdapter(applyHistoryAdapter);
        tabViews.applyHistoryList.setMode(PullToRefreshBase.Mode.BOTH);
        tabViews.applyMoneyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                applyMoneyPage = 1;
                loadApplyMoneyPage();
            }

            @Override
            public void onPullUpToRefresh(com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase<ListView> refreshView) {
                // 上拉刷新
                loadApplyMoneyPage();
            }
        });
        tabViews.applyHistoryList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                applyHistoryPage = 1;
                loadApplyHistoryPage();
            }

            @Override
            public void onPullUpToRefresh(com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase<ListView> refreshView) {
                // 上拉刷新
                loadApplyHistoryPage();
            }
        });
        pageViews.add(tabViews.pageLayout1);
        pageViews.add(tabViews.pageLayout2);
        tabViews.viewPager.setAdapter(new ApplyPagerAdapter(pageViews));
        tabViews.viewPager.setCurrentItem(initialPosition);
        // The listener is created after initCursor has set halfWidth and cursorOffset, which its
        // field initializers read at construction.
        tabViews.viewPager.addOnPageChangeListener(new TabPageChangeListener());
    }

    /**
     * [绑定头标]
     */
    private void bindTabClicks() {

        // A tab click only moves the pager. The cursor and text colors are updated in
        // onPageSelected.
        tabViews.tvApplyMoney.setOnClickListener(new TabClickListener(0));
        tabViews.tvApplyHistory.setOnClickListener(new TabClickListener(1));
    }

    /**
     * 查询页面页加载
     */
    private void loadFirstPages() {
        // Both requests run in parallel under one loading view, which onNetResult hides as soon as
        // the first response arrives.
        showLoadingView();
        loadApplyMoneyPage();
        loadApplyHistoryPage();
    }

    /**
     * 查询申请模块加载
     */
    private void loadApplyMoneyPage() {
        ApplyRefundOrderListTask task = new ApplyRefundOrderListTask();
        // The page number and page size are sent as strings. The list request uses task id 1.
        task.setParams(String.valueOf(applyMoneyPage), String.valueOf(pageSize));
        task.setId(1);
        executeNetTask(task);
    }

    /**
     * 申请历史查询加載
     */
    private void loadApplyHistoryPage() {
        RefundOrderListTask task = new RefundOrderListTask();
        task.setParams(String.valueOf(applyHistoryPage), String.valueOf(pageSize));
        task.setId(2);
        // Task id 2 routes the history response to handleApplyHistoryResult.
        executeNetTask(task);
    }

    /**
     * 查询申请处理回調
     */
    @SuppressWarnings("unchecked")
    private void handleApplyMoneyResult(SuningNetResult result) {
        // onRefreshComplete ends any pull gesture, even on failure. If the reply is non-empty and
        // the counter is 1, reLoadData is called before notifyData, so a pull-down does not keep
        // the old items. Later pages go to notifyData without that reset, and the counter
        // advances, for example from 1 to 2 after the first load. A failed or empty reply leaves
        // the adapter untouched, and the empty view is then chosen purely from the adapter count.
        tabViews.applyMoneyList.onRefreshComplete();
        if (result != null && result.isSuccess()) {
            QueryApplyModel applyModel = (QueryApplyModel) result.getData();
            if (applyModel != null && applyModel.getData() != null
                    && applyModel.getData().getOrderItems() != null && applyModel.getData().getOrderItems().size() > 0) {
                if (applyMoneyPage == 1) {
                    applyMoneyAdapter.reLoadData();
                }
                applyMoneyPage++;
                applyMoneyAdapter.notifyData(applyModel.getData().getOrderItems());
            }
        }
        if (applyMoneyAdapter.getCount() > 0) {
            tabViews.noResultView1.setVisibility(View.GONE);
        } else {
            tabViews.noResultView1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 申请历史处理回調
     */
    @SuppressWarnings("unchecked")
    private void handleApplyHistoryResult(SuningNetResult result) {
        // Uses the same paging rules as handleApplyMoneyResult, applied to the refund-order items,
        // the history counter and the second page's empty view.
        tabViews.applyHistoryList.onRefreshComplete();
        if (result != null && result.isSuccess()) {
            QueryApplyModel applyModel = (QueryApplyModel) result.getData();
            if (applyModel != null && applyModel.getData() != null
                    && applyModel.getData().getRefundOrderItems() != null && applyModel.getData().getRefundOrderItems().size() > 0) {
                if (applyHistoryPage == 1) {
                    applyHistoryAdapter.reLoadData();
                }
                applyHistoryPage++;
                applyHistoryAdapter.notifyData(applyModel.getData().getRefundOrderItems());
            }
        }
        if (applyHistoryAdapter.getCount() > 0) {
            tabViews.noResultView2.setVisibility(View.GONE);
        } else {
            tabViews.noResultView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * subViews
     */
    private class ServiceViews {

        /**
         * Holds the tab labels, cursor, pager, both inflated page layouts, and the list and empty
         * view inside each page.
         */
        public TextView tvApplyMoney;
        public TextView tvApplyHistory;
        public ImageView cursorView;
        public ViewPager viewPager;
        public View pageLayout1;
        public View pageLayout2;
        public RelativeLayout noResultView1;
        public RelativeLayout noResultView2;
        public PullToRefreshListView applyMoneyList;
        public PullToRefreshListView applyHistoryList;
    }

    /**
     * TabOnPageChangeListener
     */
    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * These fields are initialized when the listener is constructed in initPager, after
         * initCursor. "one" is the cursor step per tab, which equals halfWidth.
         */
        int one = cursorOffset * 2 + halfWidth;// 2个Tab页，游标Imag的偏移量
        int two = one * 2;

        @Override
        public void onPageSelected(int arg0) {

            // The cursor animates from the previous tab's x to the new one; for example, selecting
            // page 1 from page 0 slides it from 0 to halfWidth. currentIndex has to be read here
            // before it is updated on the next line.
            Animation animation = new TranslateAnimation(one * currentIndex, one * arg0, 0, 0);
            currentIndex = arg0;
            animation.setFillAfter(true);
            animation.setDuration(300);
            tabViews.cursorView.startAnimation(animation);
            // The selected tab's label gets the highlight color and the other label gets the grey
            // color.
            switch (arg0) {
                case 0: {
                    tabViews.tvApplyMoney.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
                    tabViews.tvApplyHistory.setTextColor(context.getResources().getColor(R.color.pub_color_666666));
                    break;
                }
                case 1: {
                    tabViews.tvApplyHistory.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
                    tabViews.tvApplyMoney.setTextColor(context.getResources().getColor(R.color.pub_color_666666));
                    break;
                }
            }
        }

    }

    /**
     * ViewPager适配器
     */
    public class ApplyPagerAdapter extends PagerAdapter {

        private List<View> pageViews;

        public ApplyPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public int getCount() {

            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            // Each page object is the page view itself, so an identity comparison is enough to
            // match them.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {

            // Removing and re-adding the same two stored views means each page keeps its list and
            // adapter when the pager drops and rebuilds it.
            view.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {

            view.addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }
    }

    /**
     * 头标点击监听
     */
    public class TabClickListener implements View.OnClickListener {

        private int pageIndex = 0;

        public TabClickListener(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        @Override
        public void onClick(View v) {
            tabViews.viewPager.setCurrentItem(pageIndex);
        }
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {

        super.onNetResult(task, result);
        // The loading view is hidden for every result, so with two parallel loads it disappears on
        // the first reply. Task ids other than 1 and 2 are ignored.
        hideLoadingView();
        switch (task.getId()) {
            case 1: {
                handleApplyMoneyResult(result);
                break;
            }
            case 2: {
                handleApplyHistoryResult(result);
                break;
            }
        }
    }

}
