/*
 * Shows a three-tab product detail area in which each tab selects one of three page views, each
 * held in its own container. Selection goes through TabPageChangeListener, which recolours the
 * tabs, records selectedPage and calls back into showPage. showPage shows only the chosen
 * container, feeds the product info to that page and points the host's scroll layout at the page's
 * web view. Product info is accepted once per cycle: after the first setProductInfo call, later
 * calls are ignored until reset re-arms it and clears each page's load state.
 */
package com.mivaro.mobile.msd.commodity.detail.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.detail.callback.DetailSection;
import com.mivaro.mobile.msd.commodity.detail.data.DetailViewHolder;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;

import java.util.ArrayList;

/**
 * 当前类注释:产品详情区
 */
public class ProductDetailTabs extends LinearLayout implements View.OnClickListener {
    /**
     * The host's detailScrollLayout is told which page's web view is currently scrolling.
     */
    private final DetailViewHolder host;
    Context context;

    private LinearLayout firstPageContainer, secondPageContainer, thirdPageContainer;
    TextView firstTab, secondTab, thirdTab;
    /**
     * The list order matches the tab index 0 to 2.
     */
    private ArrayList<View> pages;
    private TabPageChangeListener pageListener;
    private GraphicDetailView firstPage;
    private GraphicInfoView secondPage;
    private GraphicSaleView thirdPage;
    /**
     * This holds the index of the current tab, written by the listener and re-applied when product
     * info arrives.
     */
    int selectedPage = 0;
    /**
     * 产品信息集合
     */
    private CommodityInfoSet productInfoSet;
    /**
     * This is true until the first setProductInfo call, and reset sets it back.
     */
    private boolean infoPending = true;

    public ProductDetailTabs(Context context, DetailViewHolder host) {
        super(context);
        this.context = context;
        this.host = host;
        this.initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // attachToRoot is true, so the inflated children belong to this view and findViewById on
        // this view finds them.
        LayoutInflater.from(context).inflate(R.layout.pdsdk_product_detail_tabs, this, true);
        firstTab = (TextView) findViewById(R.id.tab_one);
        secondTab = (TextView) findViewById(R.id.tab_two);
        thirdTab = (TextView) findViewById(R.id.tab_three);

        firstPageContainer = (LinearLayout) findViewById(R.id.pd_page_one_container);
        secondPageContainer = (LinearLayout) findViewById(R.id.pd_page_two_container);
        thirdPageContainer = (LinearLayout) findViewById(R.id.pd_page_three_container);

        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        thirdTab.setOnClickListener(this);

        firstPage = new GraphicDetailView(context);
        secondPage = new GraphicInfoView(context);
        thirdPage = new GraphicSaleView(context);

        pages = new ArrayList<View>();
        pages.add(firstPage);
        pages.add(secondPage);
        pages.add(thirdPage);
        pageListener = new TabPageChangeListener(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        firstPageContainer.addView(firstPage, params);
        secondPageContainer.addView(secondPage, params);
        thirdPageContainer.addView(thirdPage, params);
    }

    /**
     * 设置产品信息
     *
     * @param info 产品信息集合
     */
    public void setProductInfo(CommodityInfoSet info) {
        // Only the first call after construction or reset has any effect, so a later call with
        // different info is dropped.
        if (!infoPending) {
            return;
        }
        // The flag is cleared before the null check, so a null info, or one without mProductInfo,
        // still uses up the single call until reset.
        infoPending = false;

        productInfoSet = info;
        if (productInfoSet != null && productInfoSet.mProductInfo != null) {
            // Load state is cleared first on pages that implement DetailSection, and then the
            // current tab is reselected. For example, with selectedPage 1 this reaches
            // loadGraphicInfo on the second page with mProductInfo.
            notifyPages();
            pageListener.onPageSelected(selectedPage);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view id are ignored.
        switch (v.getId()) {
            case R.id.tab_one:
                pageListener.onPageSelected(0);
                break;
            case R.id.tab_two:
                pageListener.onPageSelected(1);
                break;
            case R.id.tab_three:
                pageListener.onPageSelected(2);
                break;
        }
    }

    /**
     * 重制tab颜色
     */
    final void resetTabColors() {
        firstTab.setTextColor(context.getResources().getColor(R.color.commodity_commodity_detail_tab_color));
        secondTab.setTextColor(context.getResources().getColor(R.color.commodity_commodity_detail_tab_color));
        thirdTab.setTextColor(context.getResources().getColor(R.color.commodity_commodity_detail_tab_color));
    }

    public boolean isInfoPending() {
        return infoPending;
    }

    /**
     * All three containers are hidden first, so at most one is visible. An index outside 0 to 2
     * leaves all of them hidden.
     */
    void showPage(int pageIndex) {
        this.firstPageContainer.setVisibility(View.GONE);
        secondPageContainer.setVisibility(View.GONE);
        thirdPageContainer.setVisibility(View.GONE);
        if (pageIndex == 0) {
            this.firstPageContainer.setVisibility(View.VISIBLE);
        } else if (pageIndex == 1) {
            secondPageContainer.setVisibility(View.VISIBLE);
        } else if (pageIndex == 2) {
            thirdPageContainer.setVisibility(View.VISIBLE);
        }
        // Until usable info has arrived, switching tabs only changes visibility, and the pages
        // receive no data.
        if (productInfoSet != null && productInfoSet.mProductInfo != null) {
            dispatchPageData(pageIndex);
        }
        // This runs whether or not data was dispatched, so the scroll layout always follows the
        // tab just selected.
        reportPage(pageIndex);
    }

    private void dispatchPageData(int position) {
        switch (position) {
            case 0:
                if (firstPage != null) {
                    firstPage.loadGraphicDetail(productInfoSet.mProductInfo);
                }
                break;
            case 1:
                if (secondPage != null) {
                    secondPage.loadGraphicInfo(productInfoSet.mProductInfo);
                }
                break;
            case 2:
                if (thirdPage != null) {
                    thirdPage.loadGraphicSale(productInfoSet.mProductInfo);
                }
                break;
        }
    }

    private void reportPage(int position) {
        switch (position) {
            case 0:
                host.detailScrollLayout.setCurrentScrollView(firstPage.getWebView());
                break;
            case 1:
                host.detailScrollLayout.setCurrentScrollView(secondPage.getWebView());
                break;
            case 2:
                host.detailScrollLayout.setCurrentScrollView(thirdPage.getWebView());
                break;
        }
    }

    private void notifyPages() {
        // A null page list is treated as empty.
        int len = pages != null ? pages.size() : 0;
        for (int i = 0; i < len; i++) {
            if (pages.get(i) instanceof DetailSection) {
                ((DetailSection) pages.get(i)).resetLoadState();
            }
        }
    }

    /**
     * reset does not clear productInfoSet or selectedPage. The next setProductInfo call replaces
     * the info and reselects the same tab.
     */
    public void reset() {
        infoPending = true;
        if (firstPage != null) {
            firstPage.resetLoadState();
        }
        if (secondPage != null) {
            secondPage.resetLoadState();
        }
        if (thirdPage != null) {
            thirdPage.resetLoadState();
        }
    }

}
