/*
 * Builds a three-tab panel in which each tab text shows one of three web-page views, each held in
 * its own container, with only one container visible at a time. Tab clicks and data binding both
 * go through PageChangeListener.onPageSelected, which recolors the tabs, records selectedIndex and
 * calls selectPage. selectPage toggles container visibility, asks the chosen page to load its
 * link, and hands that page's WebView to the controller's scroll container. Data is accepted once
 * per cycle: bindCommodityInfo acts only while dataPending is true, and reset() reopens it and
 * clears each page's load flag so the next bind reloads.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.sxsdetail.promotion.GoodsDetailViewHolder;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;

import java.util.ArrayList;

/**
 * 商品详情模块的 图文，规格，包装 的View，聚合了这几个Tab。
 */
public class GoodsDetailTabView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private TextView graphicTab;
    private TextView guigouTab;
    private TextView packingTab;
    private LinearLayout securityLayout1;
    private LinearLayout securityLayout2;
    private LinearLayout securityLayout3;
    /**
     * Index of the last chosen tab, 0 to 2; bindCommodityInfo reselects it, so a rebind after
     * reset() keeps the user's tab instead of jumping back to the first.
     */
    private int selectedIndex = 0;
    private PageChangeListener pageListener;
    private ArrayList<View> pages;
    private CommodityInfoSet commodityInfo;
    /**
     * True until the first bind after construction or reset(); while false, bindCommodityInfo
     * ignores new data.
     */
    private boolean dataPending = true;
    /**
     * Supplies the scrollContainer that attachPageView binds the visible WebView to.
     */
    private final GoodsDetailViewHolder controller;

    private GraphicDetailWebView graphicDetailView;
    private GraphicInfoWebView graphicInfoView;
    private GraphicSaleWebView graphicSaleView;

    public GoodsDetailTabView(Context context, GoodsDetailViewHolder controller) {
        super(context);
        this.context = context;
        this.controller = controller;

        initViews();
    }

    /**
     * The layout is inflated with attachToRoot true, so findViewById on this view finds the tabs
     * and containers; this must run before any bind or click because it creates the listener and
     * the pages.
     */
    private void initViews(){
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

        graphicDetailView = new GraphicDetailWebView(context);
        graphicInfoView = new GraphicInfoWebView(context);
        graphicSaleView = new GraphicSaleWebView(context);

        // Only resetPages walks this list; the tab index to page mapping is written out in
        // loadPageData, attachPageView and selectPage.
        pages = new ArrayList<View>();
        pages.add(graphicDetailView);
        pages.add(graphicInfoView);
        pages.add(graphicSaleView);

        pageListener = new PageChangeListener();
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Each page fills its own container, so showing a page is done purely by container
        // visibility in selectPage.
        securityLayout1.addView( graphicDetailView, params );
        securityLayout2.addView( graphicInfoView, params );
        securityLayout3.addView( graphicSaleView, params );
    }

    /**
     * dataPending is cleared even when data is null or has no mProductInfo, so such a bind blocks
     * every later bind until reset() is called.
     */
    public void bindCommodityInfo(CommodityInfoSet data){
        if(dataPending){
            dataPending = false;
            commodityInfo = data;

            if (commodityInfo != null && commodityInfo.mProductInfo != null) {
                // Clearing the load flags first lets the selected tab reload from the new product
                // info; for example, after a reset on tab 1, this rebind loads only
                // graphicInfoView's link, and pages 0 and 2 load when their tabs are tapped.
                resetPages();
                pageListener.onPageSelected(selectedIndex);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab id maps to index 0, 1 or 2 and reuses the listener path, so a click recolors,
        // shows, loads and attaches exactly like a page selection.
        switch (v.getId()) {
            case R.id.tv_goodsdetail_moreinfo_graphic:
                pageListener.onPageSelected(0);
                break;
            case R.id.tv_goodsdetail_moreinfo_guigou:
                pageListener.onPageSelected(1);
                break;
            case R.id.tv_goodsdetail_moreinfo_packing:
                pageListener.onPageSelected(2);
                break;
            default:
                break;
        }
    }

    /**
     * Only onPageSelected has a body; this class calls it directly rather than relying on a pager.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pos) {
            //reset text colors
            resetTabColors();

            //Highlight the selected tab's text
            switch (pos) {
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
            // Stored before selectPage so a later bindCommodityInfo reselects this tab.
            selectedIndex = pos;
            selectPage(pos);
        }
    }

    /**
     * TextView tabs reset text color
     */
    private void resetTabColors(){
        graphicTab.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
        guigouTab.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
        packingTab.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
    }

    /**
     * Tells callers whether a call to bindCommodityInfo would currently be accepted.
     */
    public boolean isDataPending(){
        return dataPending;
    }

    /**
     * Each page's loadDetail loads only while its own flag is pending, so reselecting a tab does
     * not reload it; callers must ensure commodityInfo and mProductInfo are non-null, as this
     * dereferences commodityInfo.
     */
    private void loadPageData( int pageIndex ) {
        switch (pageIndex) {
            case 0:
                if (graphicDetailView != null)
                    graphicDetailView.loadDetail(commodityInfo.mProductInfo);
                break;
            case 1:
                if (graphicInfoView != null)
                    graphicInfoView.loadDetail(commodityInfo.mProductInfo);
                break;

            case 2:
                if (graphicSaleView != null) graphicSaleView.loadDetail(commodityInfo.mProductInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Runs whether or not data is bound, so the scroll container always follows the tab the user
     * is looking at.
     */
    private void attachPageView( int pageIndex ){
        switch (pageIndex) {
            case 0:
                controller.scrollContainer.bindWebView( graphicDetailView.getWebView() );
                break;
            case 1:
                controller.scrollContainer.bindWebView( graphicInfoView.getWebView() );
                break;
            case 2:
                controller.scrollContainer.bindWebView( graphicSaleView.getWebView() );
                break;
            default:
                break;
        }

    }

    /**
     * Hiding all three first, then showing one, leaves exactly one container visible for pos 0 to
     * 2.
     */
    private void selectPage(int pos) {
        this.securityLayout1.setVisibility(View.GONE);
        this.securityLayout2.setVisibility(View.GONE);
        this.securityLayout3.setVisibility(View.GONE);
        if (pos == 0) {
            this.securityLayout1.setVisibility(View.VISIBLE);
        } else if (pos == 1) {
            this.securityLayout2.setVisibility(View.VISIBLE);
        } else if (pos == 2) {
            this.securityLayout3.setVisibility(View.VISIBLE);
        }

        if (commodityInfo != null && commodityInfo.mProductInfo != null) {
            this.loadPageData( pos );
        }

        // Attached after loading, so the scroll container gets the WebView that was just asked to
        // load.
        attachPageView( pos );
    }

    /**
     * A null list gives size 0 and skips the loop; every page currently added implements
     * ResettableDetailView, so each has its flag cleared.
     */
    private void resetPages() {
        int size = pages != null ? pages.size() : 0;
        for (int i = 0; i < size; i++) {
            if (pages.get(i) instanceof com.mivaro.mobile.msd.commodity.sxsdetail.callback.ResettableDetailView) {
                ((com.mivaro.mobile.msd.commodity.sxsdetail.callback.ResettableDetailView) pages.get(i)).resetLoadState();
            }
        }
    }

    /**
     * commodityInfo and selectedIndex are kept, so the next bindCommodityInfo restores the same
     * tab; the page flags are cleared here directly and cleared again by resetPages during that
     * bind.
     */
    public void reset() {
        dataPending = true;
        if ( graphicDetailView != null )
            graphicDetailView.resetLoadState();

        if ( graphicInfoView != null )
            graphicInfoView.resetLoadState();

        if ( graphicSaleView != null )
            graphicSaleView.resetLoadState();
    }

}
