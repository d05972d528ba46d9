/*
 * Shows a product's reviews split into six pages (all, good, medium, bad, with pictures,
 * follow-up) in a ViewPager, with a scrollable strip of tabs. readIntentData builds the product
 * and filter labels from the intent and picks the starting page, which also decides the layout. If
 * a product was given, a ReviewCountTask fetches the count for each category. On success
 * refreshCounts stores the counts, builds the six EvaluateListView2 pages through setupPages and
 * writes the counts onto the tabs; a failure shows an alert whose confirm closes the activity. Tab
 * taps move the pager, and page changes call selectTab and scrollTabTo to restyle the tabs and let
 * the chosen page load.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveLuateToplabel;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveluateInfo;
import com.mivaro.mobile.msd.commodity.evaluate.task.ReviewCountTask;
import com.mivaro.mobile.msd.common.model.ProductInfo;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品评论页（包含总评论、好评、中评、差评、追评、晒图）
 */
public class EvaluatePagerViewActivity extends SuningActivity {

    // 过滤标签
    private List<EveLuateToplabel> toplabels = null;
    // 商品详情
    private EvaluateProduct product = null;
    // 好评率
    private double goodRate;

    // 总评论、好评、中评、差评、晒图、追评显示位置
    private int pageIndex = 0;
    // 评论Tab页面控制
    private ViewPager viewPager;
    // 评论页列表
    private List<View> pageViews;

    // 总评论、好评、中评、差评、晒图、追评页面
    private EvaluateListView2 wholePage, goodPage, midPage, lackPage, picPage, againPage;
    // 评论统计信息
    private EveluateInfo evaluateInfo;

    //总评论、好评、中评、差评、晒图、追评数量
    private int totalCount, goodCount, normalCount, badCount, orderShowCount, againReviewCount;

    // 传入的评论条目
    private List<EvaListItemInfo> reviewItems = new ArrayList<EvaListItemInfo>();

    //tab标签水平滑动控件
    private HorizontalScrollView tabScroll;

    //各个tab标签
    private TextView wholeTab, picTab, goodTab, midTab, lackTab, againTab;

    //各个标签下的游标图标
    private ImageView wholeCursor, picCursor, goodCursor, midCursor, lackCursor, againCursor;

    //总评论、好评、中评、差评、晒图、追评文字
    private TextView wholeSubtitle, picSubtitle, goodSubtitle, midSubtitle, lackSubtitle, againSubtitle;

    //总评论、好评、中评、差评、晒图、追评父布局
    private LinearLayout wholeTabLayout, picTabLayout, goodTabLayout, midTabLayout, lackTabLayout, againTabLayout;

    //各标签上半部分间距
    private TextView topGapWhole, topGapPic, topGapGood, topGapMid, topGapLack, topGapAgain;

    /**
     * Header back button. It logs a click statistic before closing, the same one onKeyDown logs
     * for the hardware back key.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StatisticsTools.setClickEvent("1210306");
            finish();
        }
    };

    /**
     * 初始化数据
     * @param savedInstanceState 缓存数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentData();
        // readIntentData must run first because pageIndex decides the layout: index 0 and index 4
        // have their own layouts, and any other index uses the shared one.
        switch (pageIndex) {
            case 0:
                setContentView(R.layout.activity_evaluate_pager_view_whole, true);
                break;
            case 4:
                setContentView(R.layout.activity_evaluate_pager_view_pic, true);
                break;
            default:
                setContentView(R.layout.activity_evaluate_pager_view, true);
        }
        setSatelliteMenuVisible(false);
        setHeaderBackVisible(true);
        setHeaderTitle(R.string.good_eval_page_title);
        setHeaderBackClickListener(backClickListener);
        // Without a product no views are looked up and no counts are requested.
        if (product != null) {
            initViews();
            requestEvaluateInfo();
        }
    }

    private void readIntentData() {
        Intent intent = getIntent();
        // A missing index opens the all-reviews page.
        pageIndex = intent.getIntExtra("index", 0);
        // buildProduct returns null when the intent carries no productBean, and the rest of the
        // intent is then not read.
        product = buildProduct((ProductInfo) intent.getSerializableExtra("productBean"));
        if (product == null) {
            return;
        }
        // -1 means no label is selected.
        product.selectPosition = intent.getIntExtra("position", -1);

        toplabels = intent.getParcelableArrayListExtra("eveLuateToplabels");
        moveSelectedLabelToFront();
        // goodRate defaults to 100 when the extra is absent.
        goodRate = intent.getDoubleExtra("goodRate", 100);
        // Up to two reviews passed in by the caller are collected here and handed to every page.
        if (intent.hasExtra("reviewItem0")) {
            reviewItems.add((EvaListItemInfo) intent.getSerializableExtra("reviewItem0"));
        }
        if (intent.hasExtra("reviewItem1")) {
            reviewItems.add((EvaListItemInfo) intent.getSerializableExtra("reviewItem1"));
        }
    }

    /**
     * Moves the selected filter label to index 0 and points selectPosition at it: labels [A, B, C]
     * with position 2 become [C, A, B] with position 0. A position of -1, a null list or an
     * out-of-range position leaves both unchanged.
     */
    private void moveSelectedLabelToFront() {
        int position = product.selectPosition;
        if (position != -1) {
            if (toplabels != null && position < toplabels.size()) {
                EveLuateToplabel info = toplabels.get(position);
                toplabels.remove(position);
                toplabels.add(0, info);
                product.selectPosition = 0;
            }
        }
    }

    /**
     * Only the commodity code is taken from the bean. It is also used as the product type value,
     * and the type is fixed to general.
     */
    private EvaluateProduct buildProduct(ProductInfo pBean) {
        if (pBean == null) {
            return null;
        }
        EvaluateProduct product = new EvaluateProduct();
        product.productCode = pBean.commdtyCode;
        product.prdType = "general";
        product.prdTypeVal = product.productCode;
        return product;
    }

    private void requestEvaluateInfo() {
        ReviewCountTask task = new ReviewCountTask();
        task.setParams(product);
        executeNetTask(task);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // Pages are built only here, once the counts have arrived, since each page is constructed
        // with its own count.
        if (task instanceof ReviewCountTask) {
            if (result.isSuccess()) {
                evaluateInfo = (EveluateInfo) result.getData();
                // A successful result whose data is null leaves every count at zero.
                refreshCounts();
            } else {
                // 请求不到商品评论信息
                evaluateInfo = null;
                // Only the whole tab is restyled, as unselected; initViews has run on this path,
                // so its views exist.
                updateTab(topGapWhole, wholeSubtitle, wholeTab, wholeCursor, false);
                View.OnClickListener dialogClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                };
                // Confirming the alert runs dialogClick, which finishes the activity.
                displayAlertMessag(getString(R.string.request_error), getString(R.string.pub_confirm), dialogClick);
            }
        }
    }

    // 刷新评论数量
    private void refreshCounts() {
        // Copies the six counts from evaluateInfo, or zeros when it is null. They must be set
        // before setupPages, because new pages take their count when they are constructed.
        if (evaluateInfo != null) {
            totalCount = evaluateInfo.getTotalCount();
            goodCount = evaluateInfo.getGoodCount();
            normalCount = evaluateInfo.getNormalCount();
            badCount = evaluateInfo.getBadCount();
            orderShowCount = evaluateInfo.getOrderShowCount();
            againReviewCount = evaluateInfo.getAgainReviewCount();
        } else {
            totalCount = 0;
            goodCount = 0;
            normalCount = 0;
            badCount = 0;
            orderShowCount = 0;
            againReviewCount = 0;
        }
        setupPages();
        setCount(wholeTab, totalCount);
        setCount(goodTab, goodCount);
        setCount(midTab, normalCount);
        setCount(lackTab, badCount);
        setCount(picTab, orderShowCount);
        setCount(againTab, againReviewCount);
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        // Only finds views and wires tab taps here; setupPages attaches the pager adapter later.
        tabScroll = (HorizontalScrollView) findViewById(R.id.hscll_evaluate_pagetitle_whole);

        wholeCursor = (ImageView) findViewById(R.id.pagetitle_whole_cursor);
        picCursor = (ImageView) findViewById(R.id.pagetitle_pic_cursor);
        goodCursor = (ImageView) findViewById(R.id.pagetitle_good_cursor);
        midCursor = (ImageView) findViewById(R.id.pagetitle_mid_cursor);
        lackCursor = (ImageView) findViewById(R.id.pagetitle_lack_cursor);
        againCursor = (ImageView) findViewById(R.id.pagetitle_again_cursor);

        wholeTab = (TextView) findViewById(R.id.pagetitle_whole);
        picTab = (TextView) findViewById(R.id.pagetitle_pic);
        goodTab = (TextView) findViewById(R.id.pagetitle_good);
        midTab = (TextView) findViewById(R.id.pagetitle_mid);
        lackTab = (TextView) findViewById(R.id.pagetitle_lack);
        againTab = (TextView) findViewById(R.id.pagetitle_again);

        wholeSubtitle = (TextView) findViewById(R.id.pagetitle_whole_f);
        picSubtitle = (TextView) findViewById(R.id.pagetitle_pic_f);
        goodSubtitle = (TextView) findViewById(R.id.pagetitle_good_f);
        midSubtitle = (TextView) findViewById(R.id.pagetitle_mid_f);
        lackSubtitle = (TextView) findViewById(R.id.pagetitle_lack_f);
        againSubtitle = (TextView) findViewById(R.id.pagetitle_again_f);

        topGapWhole = (TextView) findViewById(R.id.topGapWhole);
        topGapPic = (TextView) findViewById(R.id.topGapPic);
        topGapGood = (TextView) findViewById(R.id.topGapGood);
        topGapMid = (TextView) findViewById(R.id.topGapMid);
        topGapLack = (TextView) findViewById(R.id.topGapLack);
        topGapAgain = (TextView) findViewById(R.id.topGapAgain);

        wholeTabLayout = (LinearLayout) findViewById(R.id.pagetitle_whole_ll);
        picTabLayout = (LinearLayout) findViewById(R.id.pagetitle_pic_ll);
        goodTabLayout = (LinearLayout) findViewById(R.id.pagetitle_good_ll);
        midTabLayout = (LinearLayout) findViewById(R.id.pagetitle_mid_ll);
        lackTabLayout = (LinearLayout) findViewById(R.id.pagetitle_lack_ll);
        againTabLayout = (LinearLayout) findViewById(R.id.pagetitle_again_ll);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Tab indices follow the page order set in setupPages, not the order the tabs are found
        // here, so the picture tab opens page 4.
        wholeTabLayout.setOnClickListener(new TabClickListener(0));
        picTabLayout.setOnClickListener(new TabClickListener(4));
        goodTabLayout.setOnClickListener(new TabClickListener(1));
        midTabLayout.setOnClickListener(new TabClickListener(2));
        lackTabLayout.setOnClickListener(new TabClickListener(3));
        againTabLayout.setOnClickListener(new TabClickListener(5));
    }

    /**
     * Holds one page index and moves the pager there; the page-change listener then restyles the
     * tabs.
     */
    private class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int i) {
            tabIndex = i;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(tabIndex);
        }
    }

    /**
     * Each page is created only once, so the counts and labels it receives are those of the first
     * call. Later calls reuse the pages but build a new list and a new adapter.
     */
    private void setupPages() {
        // 全部
        if (wholePage == null) {
            wholePage = new EvaluateListView2(this, 0, toplabels,
                    goodRate, product, totalCount, reviewItems);
        }
        // 好评
        if (goodPage == null) {
            goodPage = new EvaluateListView2(this, 1, toplabels,
                    goodRate, product, goodCount, reviewItems);
        }
        // 中评
        if (midPage == null) {
            midPage = new EvaluateListView2(this, 2, toplabels, goodRate,
                    product, normalCount, reviewItems);
        }
        // 差评
        if (lackPage == null) {
            lackPage = new EvaluateListView2(this, 3, toplabels,
                    goodRate, product, badCount, reviewItems);
        }
        if (picPage == null) {
            // 晒图
            picPage = new EvaluateListView2(this, 4, toplabels, goodRate,
                    product, orderShowCount, reviewItems);
        }
        //追评
        if (againPage == null) {
            againPage = new EvaluateListView2(this, 5, toplabels, goodRate,
                    product, againReviewCount, reviewItems);
        }
        // 集合
        pageViews = new ArrayList<View>();
        pageViews.add(wholePage);
        pageViews.add(goodPage);
        pageViews.add(midPage);
        pageViews.add(lackPage);
        pageViews.add(picPage);
        pageViews.add(againPage);
        EvaluatePagerAdapter pageAdapter = new EvaluatePagerAdapter(pageViews);
        viewPager.setAdapter(pageAdapter);
        // The listener is attached only after setCurrentItem, so the starting page fires no change
        // event; selectTab and scrollTabTo are called directly for it instead.
        viewPager.setCurrentItem(pageIndex);
        scrollTabTo(pageIndex);
        selectTab(pageIndex);
        if (product != null) {
            // Without this listener, swiping would change pages but leave tab styles and page
            // loading untouched.
            viewPager.setOnPageChangeListener(new EvaluatePageListener());
        }
    }

    //设置对应的tab按钮个数
    private void setCount(TextView tab, int count) {
        // Concatenation turns the count into a string; passing the int itself to setText would
        // make the TextView treat it as a string resource id.
        tab.setText("" + count);
    }

    //更新tab状态
    private void updateTab(TextView topGap, TextView subtitle, TextView tab, ImageView cursor, boolean selected) {
        // Selected: top gap gone, cursor shown, subtitle at 15dp and tab text in the highlight
        // color. Unselected: gap shown, cursor INVISIBLE so it keeps its space, subtitle at 13dp
        // and grey text.
        if (selected) {
            topGap.setVisibility(View.GONE);
            cursor.setVisibility(View.VISIBLE);
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tab.setTextColor(getResources().getColor(R.color.pub_color_fifteen));
        } else {
            topGap.setVisibility(View.VISIBLE);
            cursor.setVisibility(View.INVISIBLE);
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tab.setTextColor(getResources().getColor(R.color.pub_color_909090));
        }
    }

    //选择页签
    private void selectTab(int index) {
        // Logs a click statistic (page 5 logs none), asks the chosen page to load its data if it
        // has not yet, and marks only that tab as selected. An index outside 0 to 5 does nothing.
        switch (index) {
            case 0:
                StatisticsTools.setClickEvent("1210301");
                wholePage.loadIfNeeded();
                updateTab(topGapWhole, wholeSubtitle, wholeTab, wholeCursor, true);
                updateTab(topGapPic, picSubtitle, picTab, picCursor, false);
                updateTab(topGapGood, goodSubtitle, goodTab, goodCursor, false);
                updateTab(topGapMid, midSubtitle, midTab, midCursor, false);
                updateTab(topGapLack, lackSubtitle, lackTab, lackCursor, false);
                updateTab(topGapAgain, againSubtitle, againTab, againCursor, false);
                break;

            case 4:
                StatisticsTools.setClickEvent("1210305");
                picPage.loadIfNeeded();
                updateTab(topGapWhole, wholeSubtitle, wholeTab, wholeCursor, false);
                updateTab(topGapPic, picSubtitle, picTab, picCursor, true);
                updateTab(topGapGood, goodSubtitle, goodTab, goodCursor, false);
                updateTab(topGapMid, midSubtitle, midTab, midCursor, false);
                updateTab(topGapLack, lackSubtitle, lackTab, lackCursor, false);
                updateTab(topGapAgain, againSubtitle, againTab, againCursor, false);
                break;

            case 1:
                StatisticsTools.setClickEvent("1210302");
                goodPage.loadIfNeeded();
                updateTab(topGapWhole, wholeSubtitle, wholeTab, wholeCursor, false);
                updateTab(topGapPic, picSubtitle, picTab, picCursor, false);
                updateTab(topGapGood, goodSubtitle, goodTab, goodCursor, true);
                updateTab(topGapMid, midSubtitle, midTab, midCursor, false);
                updateTab(topGapLack, lackSubtitle, lackTab, lackCursor, false);
                updateTab(topGapAgain, againSubtitle, againTab, againCursor, false);
                break;

            case 2:
                StatisticsTools.setClickEvent("1210303");
                midPage.loadIfNeeded();
                updateTab(topGapWhole, wholeSubtitle, wholeTab, wholeCursor, false);
                updateTab(topGapPic, picSubtitle, picTab, picCursor, false);
                updateTab(topGapGood, goodSubtitle, goodTab, goodCursor, false);
                updateTab(topGapMid, midSubtitle, midTab, midCursor, true);
                updateTab(topGapLack, lackSubtitle, lackTab, lackCursor, false);
                updateTab(topGapAgain, againSubtitle, againTab, againCursor, false);
                break;

            case 3:
                StatisticsTools.setClickEvent("1210304");
                lackPage.loadIfNeeded();
                updateTab(topGapWhole, wholeSubtitle, wholeTab, wholeCursor, false);
                updateTab(topGapPic, picSubtitle, picTab, picCursor, false);
                updateTab(topGapGood, goodSubtitle, goodTab, goodCursor, false);
                updateTab(topGapMid, midSubtitle, midTab, midCursor, false);
                updateTab(topGapLack, lackSubtitle, lackTab, lackCursor, true);
                updateTab(topGapAgain, againSubtitle, againTab, againCursor, false);
                break;

            case 5:
                againPage.loadIfNeeded();
                updateTab(topGapWhole, wholeSubtitle, wholeTab, wholeCursor, false);
                updateTab(topGapPic, picSubtitle, picTab, picCursor, false);
                updateTab(topGapGood, goodSubtitle, goodTab, goodCursor, false);
                updateTab(topGapMid, midSubtitle, midTab, midCursor, false);
                updateTab(topGapLack, lackSubtitle, lackTab, lackCursor, false);
                updateTab(topGapAgain, againSubtitle, againTab, againCursor, true);
                break;
            default:
                break;
        }
    }

    //水平自动滑动tab标签
    private void scrollTabTo(int index) {
        // Page 0 scrolls the tab strip fully left, and the last page scrolls it 200 pixels right.
        // Middle pages keep the current scroll, and before setupPages fills pageViews only the
        // first case can apply.
        if (index == 0 && tabScroll != null) {
            tabScroll.scrollTo(0, 0);
        } else if (pageViews != null && index == pageViews.size() - 1 && tabScroll != null) {
            tabScroll.scrollTo(200, 0);
        }
    }

    private class EvaluatePageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Restyles the tabs and lets the page load before adjusting the strip.
            selectTab(arg0);
            scrollTabTo(arg0);
        }
    }

    /**
     * Keeps each page view in the container once it has been added. The first instantiate adds the
     * view and records its position in addedPages, later ones only make it visible again, and
     * destroy only hides it, so a page keeps its content when the user swipes away and back.
     */
    private class EvaluatePagerAdapter extends PagerAdapter {
        private HashMap<Integer, Boolean> addedPages = new HashMap<Integer, Boolean>();
        private List<View> pageViews;

        public EvaluatePagerAdapter(List<View> arg0) {
            super();
            pageViews = arg0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            pageViews.get(position).setVisibility(View.INVISIBLE);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The key is the page position, so each view is added to the container at most once
            // per adapter.
            if (!addedPages.containsKey(position)) {
                container.addView(pageViews.get(position));
                addedPages.put(position, true);
            } else {
                pageViews.get(position).setVisibility(View.VISIBLE);
            }
            return pageViews.get(position);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so identity is the match.
            return arg0 == arg1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A page is released only if setupPages created it, which does not happen when the count
        // request failed or no product was given.
        if (wholePage != null) {
            wholePage.release();
        }
        if (goodPage != null) {
            goodPage.release();
        }
        if (midPage != null) {
            midPage.release();
        }
        if (lackPage != null) {
            lackPage.release();
        }
        if (picPage != null) {
            picPage.release();
        }
        if (againPage != null) {
            againPage.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled, and it logs the same statistic as the header
        // back button. Repeats and other keys return false without reaching the superclass
        // handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            StatisticsTools.setClickEvent("1210306");
            finish();
            return true;
        }
        return false;
    }
}
