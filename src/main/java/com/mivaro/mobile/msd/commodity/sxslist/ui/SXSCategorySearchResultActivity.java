/*
 * Shows products for one category under a header that holds a search bar and a row of catalog
 * tabs, with an expandable four-column grid of the same tabs. The catalogs come from the launching
 * intent's "childCatalogs" extra or, when that is missing or empty, from a network request whose
 * result arrives in onNetResult. Both paths end in setupCatalogs, which inserts an "all" tab,
 * builds the indicator and grid adapters, selects the starting tab and wires the listeners.
 * Picking a tab in either view sends that catalog's code and search flag to the list fragment.
 * hideHeader and showHeader slide the header and keep the fragment's header offset and list
 * padding in step with its height.
 */
package com.mivaro.mobile.msd.commodity.sxslist.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxslist.constants.SxsValues;
import com.mivaro.mobile.msd.commodity.sxslist.adapter.CatalogTabAdapter;
import com.mivaro.mobile.msd.commodity.sxslist.adapter.CatalogTabRecyclerAdapter;
import com.mivaro.mobile.msd.commodity.sxslist.listener.CategoryCallback;
import com.mivaro.mobile.msd.commodity.sxslist.listener.CategoryListener;
import com.mivaro.mobile.msd.commodity.sxslist.listener.ProductItemListener;
import com.mivaro.mobile.msd.commodity.sxslist.task.CatalogListTask;
import com.mivaro.mobile.msd.commodity.sxslist.model.CatalogListModel;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;
import com.mivaro.mobile.msd.commodity.sxslist.view.SXSSearchNoDataView;
import com.mivaro.mobile.msd.commodity.sxslist.view.SXSWrapStaggeredGridLayoutManager;
import com.mivaro.mobile.msd.commodity.sxslist.view.customrecycelview.SXSWrapRecyclerView;
import com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator.IndicatorClickListener;
import com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator.IndicatorController;
import com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator.SViewPager;
import com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator.ScrollIndicatorView;
import com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator.TextColorScrollListener;
import com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator.TextWidthIndicator;
import com.mivaro.mobile.msd.common.statistics.EventCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * catalogBean holds the catalog list shared by the tab row, the grid, selectCatalogTab and
 * findCatalogPosition, and catalogCode tracks the catalog last searched.
 */
public class SXSCategorySearchResultActivity extends SuningActivity implements CategoryCallback, CategoryListener {

    private ImageView backButton;
    private TextView searchButton;

    private SXSWrapRecyclerView categoryTabList;
    private RelativeLayout categoryTabListArea;
    private LinearLayout searchAndCategoryList;
    private RelativeLayout moreTabIndicatorArea;
    private ImageView categoryArrow;

    private SXSSearchNoDataView noDataView;

    private SXSSearchListFragment searchListFragment;
    private ScrollIndicatorView indicatorView;
    private IndicatorController indicatorController;

    private CatalogTabRecyclerAdapter categoryAdapter;

    /**
     * Created eagerly so the bean itself is never null, though its list stays null until initData
     * or the network result sets it.
     */
    private CatalogListModel.CatalogListBean catalogBean = new CatalogListModel.CatalogListBean();
    /**
     * Starts as the intent's "catalogCode" extra, is replaced on each tab selection, and is what
     * getCatalogCode returns.
     */
    private String catalogCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before initData, because setupCatalogs uses indicatorView, the
        // fragment and the header views it looks up.
        setContentView(R.layout.activity_sxscategory_search_result);
        initViews();
        initTabList();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {

        indicatorView = (ScrollIndicatorView) findViewById(R.id.category_search_moretab_indicator);
        moreTabIndicatorArea = (RelativeLayout) findViewById(R.id.category_search_moretab_indicator_area);
        categoryArrow = (ImageView) findViewById(R.id.category_right_down);

        backButton = (ImageView) findViewById(R.id.product_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchAndCategoryList = (LinearLayout) findViewById(R.id.search_and_categorylist);

        searchButton = (TextView) findViewById(R.id.product_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });

        noDataView = (SXSSearchNoDataView) findViewById(R.id.search_no_data);
        noDataView.setOnTryGoSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });

        // Reuses a fragment already in the container, for example after the activity is recreated,
        // so a second one is not added; commitAllowingStateLoss lets the commit go through even
        // after state has been saved.
        searchListFragment = (SXSSearchListFragment) getSupportFragmentManager().findFragmentById(R.id.category_search_fragment_container);
        if (searchListFragment == null) {
            searchListFragment = new SXSSearchListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.category_search_fragment_container, searchListFragment).commitAllowingStateLoss();
        }
    }

    private void openSearch() {
        // Opens the search page with fixed codes from SxsValues and a null last argument, then
        // records the search-box click event.
        new IntentNavigator(SXSCategorySearchResultActivity.this).gotoGoSearchFrom(SxsValues.primaryCodes[0], SxsValues.primaryCodes[1], SxsValues.secondaryCodes[1],null);
        statisticsOnClick(EventCodes.productSearchBox);
    }

    private void initTabList() {
        categoryTabList = (SXSWrapRecyclerView) findViewById(R.id.category_name_tab_list);
        categoryTabListArea = (RelativeLayout) findViewById(R.id.category_name_tab_list_area);
        // 4 columns, vertical orientation
        SXSWrapStaggeredGridLayoutManager lm = new SXSWrapStaggeredGridLayoutManager(4, 1);
        categoryTabList.setLayoutManager(lm);
    }

    private void initIndicator(){
        SViewPager viewPager = (SViewPager) findViewById(R.id.category_product_viewpage);
        // A new controller is built on each setupCatalogs call and bound to the view pager.
        indicatorController = new IndicatorController(indicatorView, viewPager);
        TextColorScrollListener textColorScrollListener = new TextColorScrollListener().setColorRange(getResources().getColor(R.color.pub_color_FF782D), getResources().getColor(R.color.pub_color_444444));
        indicatorView.setScrollListener(textColorScrollListener);

        //设置指示器样式
        TextWidthIndicator indicator = new TextWidthIndicator(this, indicatorView, getResources().getColor(R.color.pub_color_FF782D), 4);
        indicatorController.setIndicator(indicator);
    }

    private void setListeners() {

        // Tapping a tab in the scrolling row searches by that tab's catalog.
        indicatorView.setOnTabClickListener(new IndicatorClickListener.OnTabClickListener() {
            @Override
            public void onTabClick(View clickTab, int selectIndex, int preSelectIndex) {
                selectCatalogTab(selectIndex);
            }
        });

        // Only onItemClick2 does anything: a grid cell closes the grid, moves the tab row to the
        // same position and searches. The positions line up because both adapters get the same
        // list.
        categoryAdapter.setClickListener(new ProductItemListener() {
            @Override
            public void onImageClick(SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem item, ImageView bgImageView) {

            }

            @Override
            public void onItemClick2(View view, int itemPosition) {
                toggleCategoryList();
                indicatorView.setCurrentItem(itemPosition);
                selectCatalogTab(itemPosition);
            }
        });

        categoryArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCategoryList();
            }
        });

        // Tapping the area around the grid also closes it.
        categoryTabListArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCategoryList();
            }
        });
    }

    private void selectCatalogTab(int selectIndex){
        // Indexes past the end, or a null list, are ignored. With an all tab plus three catalogs
        // (size 4), index 4 does nothing.
        if (catalogBean.getCatalogList() != null && catalogBean.getCatalogList().size() > selectIndex) {
            catalogCode = catalogBean.getCatalogList().get(selectIndex).getCatalogCode();
            searchListFragment.searchByCatalog(catalogCode,catalogBean.getCatalogList().get(selectIndex).getCatalogSearch());
        }
    }

    private void initData() {
        // The extra is cast to an ArrayList and is null when the intent lacks it.
        catalogBean.setCatalogList((ArrayList<CatalogListModel.CatalogListBean.CatalogItem>) getIntent().getSerializableExtra("childCatalogs"));
        catalogCode = getIntent().getStringExtra("catalogCode");
        // A missing or empty list triggers the request using the intent's catalogCode as parent
        // code; otherwise the passed list is used directly.
        if (catalogBean.getCatalogList() == null || catalogBean.getCatalogList().size() == 0) {
            requestCatalogList(catalogCode);
        } else {
            setupCatalogs(catalogBean.getCatalogList(), catalogCode);
        }
    }

    private void setupCatalogs(List<CatalogListModel.CatalogListBean.CatalogItem> catalogList, String catalogCode){
        initIndicator();

        // prepend an "all" tab that uses the first catalog's code
        if (catalogList != null && catalogList.size() > 0) {
            CatalogListModel.CatalogListBean.CatalogItem allBean = new CatalogListModel.CatalogListBean.CatalogItem();
            allBean.setCatalogCode(catalogList.get(0).getCatalogCode());
            allBean.setCatalogName(getString(R.string.category_all));
            allBean.setCatalogSearch("1");
            // catalogList is changed in place, so every position used later counts the all tab at
            // index 0. For example, [A, B] becomes [all (code A, search "1"), A, B].
            catalogList.add(0, allBean);
        }
        categoryAdapter = new CatalogTabRecyclerAdapter(catalogList,getApplicationContext());
        categoryTabList.setAdapter(categoryAdapter);
        indicatorController.setAdapter(new CatalogTabAdapter(catalogList,SXSCategorySearchResultActivity.this,SXSCategorySearchResultActivity.this));
        // Starts on the tab matching the intent's code, or on index 0 (the all tab) when none
        // matches.
        indicatorView.setCurrentItem(findCatalogPosition(catalogCode));

        // Must run after categoryAdapter is created here, since setListeners registers a listener
        // on it.
        setListeners();
        // post defers the height read until after layout, so getHeight returns the measured header
        // height rather than 0.
        moreTabIndicatorArea.post(new Runnable() {
            @Override
            public void run() {
                searchListFragment.setHeaderTopMargin(getCategoryListHeight());
                searchListFragment.applyListTopPadding(getCategoryListHeight());
            }
        });
    }

    private int getCategoryListHeight(){
        return searchAndCategoryList.getHeight();
    }

    private int findCatalogPosition(String catalogCode) {
        // An empty code selects the first tab.
        if (TextUtils.isEmpty(catalogCode)) return 0;

        if (catalogBean != null && catalogBean.getCatalogList() != null && catalogBean.getCatalogList().size() > 0) {
            int size = catalogBean.getCatalogList().size();
            for (int i = 0; i < size; i++) {
                // Only items with an empty search flag can match, so the all tab (flag "1") is
                // skipped even though it shares the first catalog's code. With [all(A,"1"), A(""),
                // B("")] and code A the result is 1; with no match it is 0.
                if (TextUtils.isEmpty(catalogBean.getCatalogList().get(i).getCatalogSearch())) {
                    if (catalogCode.equals(catalogBean.getCatalogList().get(i).getCatalogCode())) {
                        return i;
                    }
                }
            }
        }

        return 0;
    }

    private void toggleCategoryList() {
        // Each call flips the grid between shown and hidden and swaps the arrow to match.
        if (categoryTabListArea.getVisibility() == View.GONE) {
            categoryTabListArea.setVisibility(View.VISIBLE);
            categoryArrow.setBackgroundResource(R.mipmap.category_right_up_arrow);
        } else {
            categoryTabListArea.setVisibility(View.GONE);
            categoryArrow.setBackgroundResource(R.mipmap.category_right_down_arrow);
        }
    }

    private void requestCatalogList(String parentCode) {
        showLoadingView();
        CatalogListTask catalogListTask = new CatalogListTask(parentCode);
        // Id 4 is how onNetResult recognises this response.
        catalogListTask.setId(4);
        executeNetTask(catalogListTask);
    }

    private void showNoData() {
        setNoDataVisibility(View.VISIBLE);
    }

    private void setNoDataVisibility(int state) {
        noDataView.setVisibility(state);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        // The loading view is hidden before the null check so it is cleared on every response.
        hideLoadingView();
        if (task == null || result == null) {
            return;
        }
        if (4 == task.getId()) {
            if (result.isSuccess()) {
                // On success the list and retail format code are copied into catalogBean (the code
                // via String.valueOf), the tabs are built, and the no-data view is hidden. On
                // failure the no-data view with its search button is shown instead.
                CatalogListModel.CatalogListBean model = (CatalogListModel.CatalogListBean) result.getData();
                catalogBean.setCatalogList(model.getCatalogList());
                catalogBean.setRetailFormatCode(String.valueOf(model.getRetailFormatCode()));
                setupCatalogs(catalogBean.getCatalogList(), catalogCode);
                setNoDataVisibility(View.GONE);
            } else {
                showNoData();
            }
        }
    }

    @Override
    public String getPagerStatistics() {
        // Page statistics name formatted with the store code.
        return getString(R.string.sxs_page_c_list_statistic, getStatisticsStoreCode());
    }

    @Override
    public String getKeyword() {
        // Results here come from the catalog code, so there is no keyword.
        return null;
    }

    @Override
    public String getCatalogCode() {
        return catalogCode;
    }

    @Override
    public void hideHeader() {
        hideCategoryList();
    }

    @Override
    public void showHeader() {
        showCategoryList();
    }

    private void showCategoryList(){
        // Slides the header back to its resting place, moving the fragment's header back to 0 and
        // restoring the list padding to the header height as the animation starts.
        searchAndCategoryList.animate().translationY(0).setInterpolator(new AccelerateInterpolator(0.5f)).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                searchListFragment.animateHeaderTranslation(0);
                searchListFragment.applyListTopPadding(searchAndCategoryList.getHeight());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    private void hideCategoryList(){
        // Slides the header up by its own height. At animation start the list padding is reset and
        // the fragment's header is moved the same distance, so the two move together.
        searchAndCategoryList.animate().translationY(-searchAndCategoryList.getHeight()).setInterpolator(new AccelerateInterpolator(0.5f)).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                searchListFragment.resetListTopPadding();
                searchListFragment.animateHeaderTranslation(-searchAndCategoryList.getHeight());
            }
        });
    }

    @Override
    public void onTabWidthMeasured(int itemWidth) {
        if (catalogBean.getCatalogList() != null && catalogBean.getCatalogList().size() > 0) {
            // The arrow appears only when the tabs cannot all fit across the screen. For example,
            // 6 tabs of 200 px give 1200, which is more than a 1080 px screen, so the arrow shows.
            // After setup the count includes the all tab.
            if ((catalogBean.getCatalogList().size() * itemWidth) > SuningApplication.getInstance().getSCREEN_W()) {
                categoryArrow.setVisibility(View.VISIBLE);
            } else {
                categoryArrow.setVisibility(View.GONE);
            }
        } else {
            categoryArrow.setVisibility(View.GONE);
        }
    }
}
