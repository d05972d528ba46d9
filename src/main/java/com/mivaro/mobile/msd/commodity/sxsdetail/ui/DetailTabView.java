/*
 * Hosts three tab labels and three stacked containers, each holding one web-backed page (detail,
 * info, sale), and shows one page at a time. Tab clicks and bind() both go through
 * TabPageListener.onPageSelected, which recolors the labels, stores selectedIndex and calls back
 * into selectPage. selectPage shows the matching container, asks that page to load its link from
 * the bound product info, and hands the page's web view to the callback's scroll container. bind()
 * accepts data once and then ignores calls until resetView() re-arms it, and each page fetches its
 * link at most once until it is refreshed.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.sxsdetail.callback.Refreshable;
import com.mivaro.mobile.msd.commodity.sxsdetail.helper.GoodsDetailViews;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;

import java.util.ArrayList;

/**
 * @Description "详情、规格参数、售后服务“的Tab控件
 */
public class DetailTabView extends LinearLayout implements View.OnClickListener {
    /**
     * Supplies the scroll container that receives the visible page's web view on every page
     * switch.
     */
    private final GoodsDetailViews callback;
    /**
     * Package-private so TabPageListener can recolor the labels directly.
     */
    TextView tabDetail;// 详情
    TextView tabInfo;// 规格参数
    TextView tabSale;// 售后服务
    /**
     * Package-private because TabPageListener resolves color resources through it.
     */
    Context context;
    private LinearLayout containerDetail, containerInfo, containerSale;
    private CommodityInfoSet commodityInfo;

    private GraphicDetailView detailView; // 图文详情
    private GraphicInfoView infoView; // 规格参数
    private GraphicSaleView saleView; // 售后服务
    private TabPageListener pageListener;
    /**
     * Holds the pages in tab order 0, 1, 2; only resetChildren reads it, to refresh each page that
     * is Refreshable.
     */
    private ArrayList<View> childViews;
    /**
     * Written by TabPageListener before each selectPage call; bind() reselects it, so new data
     * appears on the tab last shown, or on tab 0 if none was chosen.
     */
    int selectedIndex = 0; // default pager0
    /**
     * Gate for bind(): true until a bind call gets through, and only resetView() sets it back.
     */
    private boolean ready = true;


    public DetailTabView(Context context, GoodsDetailViews callbackViews) {
        super(context);
        this.context = context;
        this.callback = callbackViews;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can resolve them.
        inflater.inflate(R.layout.v613_goods_detail_tab, this, true);
        tabDetail = (TextView) findViewById(R.id.goods_detail_tab_detail);
        tabInfo = (TextView) findViewById(R.id.goods_detail_tab_info);
        tabSale = (TextView) findViewById(R.id.goods_detail_tab_sale);
        containerDetail = (LinearLayout) findViewById(R.id.goods_detail_container_detail);
        containerInfo = (LinearLayout) findViewById(R.id.goods_detail_container_info);
        containerSale = (LinearLayout) findViewById(R.id.goods_detail_container_sale);

        tabDetail.setOnClickListener(this);
        tabInfo.setOnClickListener(this);
        tabSale.setOnClickListener(this);

        // All three pages are built and attached here, but none loads content until its tab is
        // first selected with data bound.
        detailView = new GraphicDetailView(context);
        infoView = new GraphicInfoView(context);
        saleView = new GraphicSaleView(context);
        childViews = new ArrayList<View>();
        childViews.add(detailView);
        childViews.add(infoView);
        childViews.add(saleView);

        pageListener = new TabPageListener(this);

        // Each page fills its container; selectPage switches visibility on the containers, not on
        // the pages.
        android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerDetail.addView(detailView, lp);
        containerInfo.addView(infoView, lp);
        containerSale.addView(saleView, lp);
    }

    public void bind(CommodityInfoSet data) {
        // A second bind before resetView() is dropped, even if it carries different data.
        if (!ready) {
            return;
        }
        // The flag is cleared before the null check, so a bind with null data or null product info
        // still uses up the slot and later binds are ignored until resetView().
        ready = false;
        commodityInfo = data;
        if (commodityInfo == null || commodityInfo.mProductInfo == null) {
            return;
        }
        // Re-arms every page's load flag, so the reselect below loads the current tab with the new
        // data, and the other tabs fetch theirs when first selected.
        resetChildren();
        pageListener.onPageSelected(selectedIndex);
    }

    @Override
    public void onClick(View v) {
        // Each label maps to a fixed index and goes through the listener, so clicks share the
        // coloring and index bookkeeping with the pager path.
        switch (v.getId()) {// 点tab进行切换
            case R.id.goods_detail_tab_detail:
                pageListener.onPageSelected(0);
                break;
            case R.id.goods_detail_tab_info:
                pageListener.onPageSelected(1);
                break;
            case R.id.goods_detail_tab_sale:
                pageListener.onPageSelected(2);
                break;
            default:
                break;
        }
    }

    /**
     * Sets every label to the unselected color; the listener calls this first, then highlights
     * exactly one label.
     */
    final void resetTabColors() {
        tabDetail.setTextColor(context.getResources().getColor(R.color.color_101010));
        tabInfo.setTextColor(context.getResources().getColor(R.color.color_101010));
        tabSale.setTextColor(context.getResources().getColor(R.color.color_101010));
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Hides all containers and then shows one, so an index outside 0 to 2 leaves every container
     * hidden and loads and dispatches nothing.
     */
    void selectPage(int index) {
        containerDetail.setVisibility(View.GONE);
        containerInfo.setVisibility(View.GONE);
        containerSale.setVisibility(View.GONE);
        if (index == 0) {
            containerDetail.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            containerInfo.setVisibility(View.VISIBLE);
        } else if (index == 2) {
            containerSale.setVisibility(View.VISIBLE);
        }
        // A tab can be clicked before bind(), so loading is skipped until product info exists; the
        // container still switches.
        if (commodityInfo != null && commodityInfo.mProductInfo != null) {
            loadPage(index);
        }
        // Runs even without data, so the scroll container always follows the visible tab.
        dispatchPageView(index);
    }

    /**
     * Each page's load() ignores repeat calls until refreshed, so switching back to a tab does not
     * fetch its link again.
     */
    private void loadPage(int pageIndex) {
        switch (pageIndex) {
            case 0:
                if (detailView != null) {
                    detailView.load(commodityInfo.mProductInfo);
                }
                break;
            case 1:
                if (infoView != null) {
                    infoView.load(commodityInfo.mProductInfo);
                }
                break;
            case 2:
                if (saleView != null) {
                    saleView.load(commodityInfo.mProductInfo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The scroll container is given the web view of the page just shown; indices outside 0 to 2
     * leave it unchanged.
     */
    private void dispatchPageView(int pageIndex) {
        switch (pageIndex) {
            case 0:
                callback.scrollContainer.setScrollView(detailView.getWebView());
                break;
            case 1:
                callback.scrollContainer.setScrollView(infoView.getWebView());
                break;
            case 2:
                callback.scrollContainer.setScrollView(saleView.getWebView());
                break;
            default:
                break;
        }
    }

    /**
     * A null list yields size 0 and the loop does nothing.
     */
    private void resetChildren() {
        final int size = childViews != null ? childViews.size() : 0;
        for (int i = 0; i < size; ++i) {
            if (childViews.get(i) instanceof Refreshable) {
                ((Refreshable) childViews.get(i)).refresh();
            }
        }
    }

    /**
     * Re-arms bind() and re-arms every page's load flag; content already in the web views stays
     * until the next load.
     */
    public void resetView() {
        ready = true;
        if (detailView != null) {
            detailView.refresh();
        }
        if (infoView != null) {
            infoView.refresh();
        }
        if (saleView != null) {
            saleView.refresh();
        }
    }
}
