/*
 * Shows three web-backed pages behind three tab labels, each page in its own container, with only
 * one container visible at a time. A tab click goes to TabPageListener.onPageSelected, which
 * highlights the label, records selectedIndex and calls showPage. showPage switches visibility,
 * asks that page to load when product data is present, and hands the page's WebView to the
 * holder's scroll container. loadData accepts data once until resetState re-arms it. The page load
 * flags keep a reopened tab from fetching its content again.
 */
package com.mivaro.mobile.msd.commodity.detail.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.detail.listener.DetailView;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.parser.GoodsDetailHolder;

import java.util.ArrayList;

/**
 * 宝贝详情：图文详情菜单页
 */
public class GraphicDetailTabView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private GoodsDetailHolder detailPresenter;

    // 图文详情菜单
    private TextView graphicTab, guigouTab, packingTab;
    // 切换控制
    private int selectedIndex = 0;
    /**
     * Containers for positions 0, 1 and 2, holding graphicPage, guigouPage and packingPage;
     * showPage makes at most one of them visible.
     */
    private LinearLayout securityLayout1, securityLayout2, securityLayout3;

    private ArrayList<View> tabViews;   // 图文详情页面集合
    private TabPageListener tabListener;    // tab触发器
    private WebDetailView graphicPage;  // 图文详情
    private GraphicInfoView guigouPage;  // 产品规格
    private GraphicSaleView packingPage;   // 包装售后
    private CommodityInfoSet commodityInfoSet;  // 宝贝详情集合
    /**
     * True until loadData runs; resetState sets it back so the next loadData call takes new data.
     */
    private boolean loadPending = true;

    public GraphicDetailTabView(Context context, GoodsDetailHolder detailPresenter) {
        super(context);
        this.context = context;
        this.detailPresenter = detailPresenter;
        initViews();
    }

    /**
     * 页面组合
     */
    private void initViews() {
        // Inflates with this view as the attached root, so the findViewById calls below search
        // this view.
        LayoutInflater.from(context).inflate(R.layout.layout_goodsdetail_graphicdetail, this, true);
        graphicTab = (TextView) findViewById(R.id.tv_goodsdetail_moreinfo_graphic);
        guigouTab = (TextView) findViewById(R.id.tv_goodsdetail_moreinfo_guigou);
        packingTab = (TextView) findViewById(R.id.tv_goodsdetail_moreinfo_packing);
        securityLayout1 = (LinearLayout) findViewById(R.id.ll_goodsdetial_security_1);
        securityLayout2 = (LinearLayout) findViewById(R.id.ll_goodsdetial_security_2);
        securityLayout3 = (LinearLayout) findViewById(R.id.ll_goodsdetial_security_3);
        graphicTab.setOnClickListener(this);
        guigouTab.setOnClickListener(this);
        packingTab.setOnClickListener(this);

        graphicPage = new WebDetailView(context);
        guigouPage = new GraphicInfoView(context);
        packingPage = new GraphicSaleView(context);
        // Keeps the pages in tab order so resetPageStates can walk them.
        tabViews = new ArrayList<>();
        tabViews.add(graphicPage);
        tabViews.add(guigouPage);
        tabViews.add(packingPage);
        // tab管理
        tabListener = new TabPageListener();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        securityLayout1.addView(graphicPage, params);
        securityLayout2.addView(guigouPage, params);
        securityLayout3.addView(packingPage, params);
    }

    public void loadData(CommodityInfoSet commodityInfoSet) {
        // Only the first call after construction or resetState does anything. A call with null
        // data or no mProductInfo still clears loadPending, and showPage will not load content
        // until resetState re-arms it.
        if (loadPending) {
            loadPending = false;
            this.commodityInfoSet = commodityInfoSet;
            if (this.commodityInfoSet != null && this.commodityInfoSet.mProductInfo != null) {
                // Re-enables loading on the pages, then reopens the last selected tab (0 on first
                // load) so its content loads from the new data.
                resetPageStates();
                tabListener.onPageSelected(selectedIndex);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tab ids map to positions 0, 1 and 2, in the same order as the containers and
        // tabViews.
        switch (v.getId()) {
            case R.id.tv_goodsdetail_moreinfo_graphic:
                tabListener.onPageSelected(0);
                break;
            case R.id.tv_goodsdetail_moreinfo_guigou:
                tabListener.onPageSelected(1);
                break;
            case R.id.tv_goodsdetail_moreinfo_packing:
                tabListener.onPageSelected(2);
                break;
            default:
                break;
        }
    }

    /**
     * 重置tab颜色
     */
    private void resetTabColors() {
        graphicTab.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
        guigouTab.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
        packingTab.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
    }

    /**
     * 图文详情数据加载标志
     *
     * @return true-未加载数据|false-已加载过
     */
    public boolean isLoadPending() {
        return loadPending;
    }

    /**
     * 监听页面的切换
     */
    public class TabPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Greys every label first so only the chosen one ends up highlighted; a position
            // outside 0..2 leaves all three grey.
            resetTabColors();
            switch (position) {
                case 0:
                    graphicTab.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
                    break;
                case 1:
                    guigouTab.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
                    break;
                case 2:
                    packingTab.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
                    break;
                default:
                    break;
            }
            selectedIndex = position;
            showPage(selectedIndex);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 显示指定的Page
     *
     * @param i page位置
     */
    private void showPage(int i) {
        // Hiding all three first means a position outside 0..2 shows no page and loads and reports
        // nothing.
        securityLayout1.setVisibility(GONE);
        securityLayout2.setVisibility(GONE);
        securityLayout3.setVisibility(GONE);
        if (i == 0) {
            securityLayout1.setVisibility(VISIBLE);
        } else if (i == 1) {
            securityLayout2.setVisibility(VISIBLE);
        } else if (i == 2) {
            securityLayout3.setVisibility(VISIBLE);
        }

        // Loading waits for product data, so tab switches before loadData only change visibility
        // and the scroll container's WebView.
        if (commodityInfoSet != null && commodityInfoSet.mProductInfo != null) {
            loadPageData(i);
        }
        reportPage(i);
    }

    /**
     * 页面数据加载
     *
     * @param i page位置
     */
    private void loadPageData(int i) {
        // guigouPage and packingPage check their own canLoad flag, so revisiting their tab after
        // the first load does not fetch again.
        switch (i) {
            case 0:
                if (graphicPage != null) {
                    graphicPage.loadGraphicDetail(commodityInfoSet.mProductInfo);
                }
                break;
            case 1:
                if (guigouPage != null) {
                    guigouPage.loadGraphicInfo(commodityInfoSet.mProductInfo);
                }
                break;
            case 2:
                if (packingPage != null) {
                    packingPage.loadGraphicSale(commodityInfoSet.mProductInfo);
                }
                break;
            default:
                break;
        }
    }

    // 把当前页面的WebView交给外层滚动容器
    private void reportPage(int i) {
        switch (i) {
            case 0:
                // Requires detailPresenter.scrollViewContainer to be set, because it is
                // dereferenced on every page switch.
                detailPresenter.scrollViewContainer.setWebView(graphicPage.getWebView());
                break;
            case 1:
                detailPresenter.scrollViewContainer.setWebView(guigouPage.getWebView());
                break;
            case 2:
                detailPresenter.scrollViewContainer.setWebView(packingPage.getWebView());
                break;
            default:
                break;
        }
    }

    /**
     * 重置页面状态--允许重新加载页面
     */
    private void resetPageStates() {
        // Treats a null list as empty; only pages that implement DetailView have reset called.
        int count = tabViews != null ? tabViews.size() : 0;
        for (int i = 0; i < count; i++) {
            if (tabViews.get(i) instanceof DetailView) {
                ((DetailView) tabViews.get(i)).reset();
            }
        }
    }

    /**
     * 重置状态
     */
    public void resetState() {
        // Re-arms loadData and clears each page's load flag, so the next data set loads afresh on
        // each page as it is shown.
        loadPending = true;
        if (graphicPage != null)
            graphicPage.reset();
        if (guigouPage != null)
            guigouPage.reset();
        if (packingPage != null)
            packingPage.reset();
    }
}
