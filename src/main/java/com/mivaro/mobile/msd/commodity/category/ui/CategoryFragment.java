/*
 * Runs a category browsing page with a first-level category list, a grid of third-level
 * categories, and a one-column product list with default, sales and price sort toggles. When the
 * page is shown and the store is valid, the catalog comes from a cached JSON value if it is under
 * thirty minutes old, or is otherwise requested as task 1. The catalog then selects the first
 * third-level category and starts a product search as task 3. A non-empty search triggers an
 * inventory request as task 2, and its stock data is merged into the items before they are
 * appended to the list. All network results return through onTaskResult, which dispatches on the
 * task id; searchParams, productListBean, pageIndex and the loading flag carry state between these
 * steps. A scroll listener loads the next page at the bottom of the list and collapses or expands
 * the category header as the user scrolls.
 */
package com.mivaro.mobile.msd.commodity.category.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.msd.commodity.category.adapter.CategoryAdapter;
import com.mivaro.mobile.msd.commodity.category.adapter.ProductListAdapter;
import com.mivaro.mobile.msd.commodity.category.adapter.ThirdCategoryAdapter;
import com.mivaro.mobile.msd.commodity.category.customview.CategoryCmmdtyListNoDataView;
import com.mivaro.mobile.msd.commodity.category.customview.CategoryCmmdtyListNoWifiView;
import com.mivaro.mobile.msd.commodity.category.task.CatalogRequest;
import com.mivaro.mobile.msd.commodity.sxscategory.index.IndexCodes;
import com.mivaro.mobile.msd.commodity.sxscategory.model.CatalogModel;
import com.mivaro.mobile.msd.commodity.sxscategory.model.ThreeCatalogs;
import com.mivaro.mobile.msd.commodity.sxslist.constants.SxsValues;
import com.mivaro.mobile.msd.commodity.sxslist.listener.ProductItemListener;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSInventoryData;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSInventoryModel;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSSearchParamManager;
import com.mivaro.mobile.msd.commodity.sxslist.task.InventoryTask;
import com.mivaro.mobile.msd.commodity.sxslist.task.ProductSearchTask;
import com.mivaro.mobile.msd.commodity.sxslist.view.GridSpacingItemDecoration;
import com.mivaro.mobile.msd.commodity.sxslist.view.SXSTextCheckBox;
import com.mivaro.mobile.msd.commodity.sxslist.view.customrecycelview.SXSCustomerStaggeredGridLayoutManager;
import com.mivaro.mobile.msd.commodity.sxslist.view.customrecycelview.SXSWrapRecyclerView;
import com.mivaro.mobile.msd.commodity.sxslist.view.floatingbutton.ShowHideCallback;
import com.mivaro.mobile.msd.common.custom.view.MyGridView;
import com.mivaro.mobile.msd.common.custom.view.ViewFlyAnimator;
import com.mivaro.mobile.msd.common.model.ProductInfo;
import com.mivaro.mobile.msd.common.utils.ClickUtils;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ChoosePoiInfoBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.takeaway.home.utils.FunctionUtils;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations;

import java.util.HashMap;
import java.util.List;

/**
 * 新分类页面
 */
public class CategoryFragment extends BaseEntranceFragment implements View.OnClickListener, ProductItemListener, ShowHideCallback {

    /**
     * Created on the first successful add-to-cart that supplies an image view, then reused for
     * every later fly animation.
     */
    private ViewFlyAnimator flyAnimator;

    /**
     * The one search-parameter object behind every product request. Sorting, category changes and
     * paging all change it in place, so the page number, order, keyword and catalog code carry
     * over between calls until a reset.
     */
    private SXSSearchParamManager searchParams = new SXSSearchParamManager();

    private Context context;

    private LayoutInflater inflater;

    /**
     * Set true when a product search is sent and kept true until the inventory reply, an error, an
     * empty page or a no-network path clears it. checkLoadMore does nothing while it is true, so
     * only one page request runs at a time.
     */
    private boolean loading = false;

    /**
     * Reused output buffers for the staggered layout manager's per-span positions. Each array is
     * sized from the span count when it is first allocated, with separate buffers for one-span and
     * multi-span layouts.
     */
    private int[] singleSpanLastPositions;
    private int[] multiSpanLastPositions;
    private int[] singleSpanFirstPositions;
    private int[] multiSpanFirstPositions;

    /**
     * Rebuilt from scratch by joinItemKeys for each non-empty product page.
     */
    private StringBuilder itemKeys = null;

    /**
     * 分类view们
     */
    private CategoryViews views;

    /**
     * 分类适配器
     */
    private CategoryAdapter categoryAdapter;
    /**
     * 第三级分类适配器
     */
    private ThirdCategoryAdapter thirdCategoryAdapter;
    /**
     * 商品列表适配器
     */
    private ProductListAdapter productAdapter;
    /**
     * 购物车服务
     */
    private CartOperations cartService;
    /**
     * 商品列表结果
     */

    private SXSProductSearchResult.ProductSearchResultBean.ProductListBean productListBean;
    /**
     * 库存请求
     */
    private InventoryTask inventoryTask;

    /**
     * One-based page of the product list. The sort handlers reset it to 1, and each successful
     * search sets it to the page number returned with the result. loadProducts clears the adapter
     * only when it is 1, and setListVisibility scrolls to the top only on page 1.
     */
    private int pageIndex = 1;
    /**
     * 当前滑动的距离
     */
    private int scrollDistance = 0;

    /**
     * Built in setupAdapters with one vertical span, so the span-count branches below normally
     * take the single-span path.
     */
    private SXSCustomerStaggeredGridLayoutManager layoutManager;
    /**
     * Together with categoryName, forms the text of the collapsed header bar that appears after
     * the tabs hide.
     */
    private String sortLabel;
    private String categoryName;
    /**
     * 一级标签是否显示，用于控制隐藏一级和二级标签
     */
    private boolean tabVisible = true;
    /**
     * Order codes sent as the strings "0", "1" and "2" by the default, sales and price sorts
     * respectively.
     */
    private static int[] orderByCodes = {0, 1, 2};
    /**
     * 排序规则
     */
    private String[] orderAscValues = {"", "", "Desc"};
    /**
     * 高度阈值
     */
    private int scrollThreshold = 50;
    /**
     * 商品列表请求
     */
    private ProductSearchTask productSearchTask;
    /**
     * 分类列表
     */
    private CatalogModel catalogModel;
    /**
     * 当前品类
     */
    private String catalogCode;


    /**
     * 分类视图类
     */
    class CategoryViews {
        /**
         * Its fitsSystemWindows flag starts true and is switched by onHiddenChanged.
         */
        RelativeLayout rootView;
        /** 加载失败 */
        LinearLayout cartLoadFail;
        /** 重试 */
        Button cartRetryButton;
        /** 错误提示 */
        TextView errorMsg;
        /** 搜索条 */
        LinearLayout goSearchView;
        LinearLayout goSearchLayout;
        /** 分类标签容器 */
        LinearLayout categoryTab;
        /**
         * Collapsed bar shown in place of categoryTab while the tabs are hidden. Tapping it
         * restores the tabs, and its height becomes the list's top padding in that state.
         */
        LinearLayout hideTabLayout;
        /**
         * Filled in when the hide animation ends, from the current sort label and category name.
         */
        TextView hideTabLayoutText;

        /**
         * After any sort action exactly one of these three is checked. The price toggle also uses
         * its view tag to remember the current direction.
         */
        SXSTextCheckBox floatingSaleSort;
        SXSTextCheckBox floatingDefaultSort;
        SXSTextCheckBox floatingPriceSort;
        /**
         * fastCategoryList holds the first-level categories; thirdCategoryList shows the
         * third-level categories of the selected one.
         */
        ListView fastCategoryList;
        MyGridView thirdCategoryList;
        SXSWrapRecyclerView productListView;
        /**
         * Placeholders for an empty result and for a network failure. setListVisibility and
         * showError switch between these two and the product list.
         */
        CategoryCmmdtyListNoDataView searchNoData;
        CategoryCmmdtyListNoWifiView searchNoWifi;
    }

    /**
     * The context and inflater must be set before initViews, because setupAdapters builds the
     * adapters with them. Listeners are attached only once the views exist. No data is loaded
     * here; loading starts in onPageShow.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_layout_new, container, false);
        initContextAndInflater();
        initViews(view);
        initListeners();
        return view;
    }


    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The error panel is hidden first and is shown again by isPoiAvailable if the store turns out
     * to be invalid. In that case neither the catalog check nor super.onPageShow runs.
     */
    @Override
    public void onPageShow() {
        views.cartLoadFail.setVisibility(View.GONE);
        if (isPoiAvailable(SuningApplication.getInstance().getPoiService())) {
            checkCatalogCache(true);
            super.onPageShow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        views.fastCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight moves even for a position beyond the catalog data. The third-level
                // grid is updated only when the catalog's oneHourUp list has more than position
                // entries.
                categoryAdapter.setSelectedPosition(position);
                categoryAdapter.notifyDataSetChanged();
                //根据选择的品类，更新第三级分类
                if (catalogModel != null && catalogModel.getResultData() != null &&
                        catalogModel.getResultData().getOneHourUp() != null
                        && catalogModel.getResultData().getOneHourUp().size() > position) {
                    thirdCategoryAdapter.setData(catalogModel, position);
                    // With no third-level categories, the list is cleared and the no-data view is
                    // shown. No request is sent, and catalogCode and searchParams keep their
                    // previous values.
                    if (thirdCategoryAdapter.getCount() <= 0) {
                        // 若无三级分类
                        productAdapter.clearData();
                        setListVisibility(View.VISIBLE);
                    } else {
                        // 若三级分类存在
                        thirdCategoryAdapter.setSelectedPosition(0);
                        // The first third-level entry becomes the selection, and its code is what
                        // reloadProducts writes into searchParams.
                        catalogCode = ((ThreeCatalogs) thirdCategoryAdapter.getItem(0)).getCatalogCode();
                        //重置sort和categoryName
                        sortLabel = getString(R.string.default_sort);
                        categoryName = getString(R.string.category_all);
                        //重置第三级分类后，自动获取商品
                        reloadProducts();
                        // Expands the header when it is collapsed, so the new third-level grid
                        // becomes visible.
                        if (!tabVisible) {
                            showCategoryTabs();
                        }
                    }
                }
            }
        });

        views.thirdCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a click position that lies beyond the adapter's current data.
                if (thirdCategoryAdapter.getCount() > position) {
                    //点击三级分类后更新俩分类的名称
                    thirdCategoryAdapter.setSelectedPosition(position);
                    // The new category name is used only by the collapsed bar text.
                    categoryName = ((ThreeCatalogs) thirdCategoryAdapter.getItem(position)).getCatalogName();
                    thirdCategoryAdapter.notifyDataSetChanged();
                    //根据三级分类，跳转到对应商品列表
                    catalogCode = ((ThreeCatalogs) thirdCategoryAdapter.getItem(position)).getCatalogCode();
                    // Resets the page, keyword and sort back to the defaults, then requests page 1
                    // of the chosen category.
                    reloadProducts();
                }
            }
        });
        // Both views are handled by the shared onClick switch on view id.
        views.goSearchView.setOnClickListener(this);
        views.cartRetryButton.setOnClickListener(this);
        views.hideTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtils.isFastDoubleClick is keyed by view id, so a quick second tap on the
                // same bar is ignored.
                if (!ClickUtils.isFastDoubleClick(v.getId())) {//防快速双击
                    showCategoryTabs();
                }
            }
        });
        // Each sort button ignores a rapid repeat tap before re-sorting, so two identical requests
        // are not sent back to back.
        views.floatingDefaultSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v.getId())) {//防快速双击
                    return;
                }
                sortByDefault();
            }
        });
        views.floatingSaleSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v.getId())) {//防快速双击
                    return;
                }
                sortBySale();
            }
        });
        views.floatingPriceSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v.getId())) {//防快速双击
                    return;
                }
                sortByPrice();
            }
        });

        // Handles two things: paging at the bottom of the list, and collapsing or expanding the
        // category header.
        views.productListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 加载更多
                int pageSum = layoutManager.getItemCount();
                int lastPageIndex = getLastVisiblePosition();
                checkLoadMore(lastPageIndex, pageSum, newState);
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //上拉
                if (getFirstVisiblePosition() == 0 && !tabVisible && scrollDistance < 0) {
                    showCategoryTabs();
                    scrollDistance = 0;
                } else if (pxToDp(context, scrollDistance) > scrollThreshold && tabVisible) {//下拉
                    hideCategoryTabs();
                    scrollDistance = 0;
                }
                //累积滑动的距离
                if ((tabVisible && dy > 0) || (!tabVisible && dy < 0)) {
                    scrollDistance = scrollDistance + dy;
                }
            }
        });
        // Retries with the current searchParams and pageIndex, through the same path that the sort
        // handlers use.
        views.searchNoWifi.setOnRetryClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (getActivity() != null) {
                    loadProducts(searchParams);
                }
            }
        });
    }


    /**
     * 检查并加载商品
     * @param scrollToLastItem 最后可见的位置
     * @param pageItemCount 条目总数
     * @param scrollState 滑动状态
     */
    private void checkLoadMore(int scrollToLastItem, int pageItemCount, int scrollState) {
        //加载更多
        if (scrollToLastItem == pageItemCount - 1 && scrollState == RecyclerView.SCROLL_STATE_IDLE && !loading) {
            // Requests the next page unless the current page is the last. Page 3 of 5 sets the
            // page number to "4", while pageIndex itself changes only when the result arrives.
            if (productListBean != null && productListBean.getPageNumber() != productListBean.getTotalPageCount()) {
                searchParams.setPageNum(String.valueOf(productListBean.getPageNumber() + 1));
                requestProductList(searchParams);
            }
        }
    }

    /**
     * 点击商品【ProductItemListener】
     */
    @Override
    public void onItemClick2(View v, int position) {
        // The item's supplier code and commodity code choose the detail page. A store type of "3"
        // routes to a different detail screen than every other type.
        if (getActivity() != null) {
            if (productAdapter.getItemCount() > position) {
                InterestPointService interestPointService = SuningApplication.getInstance().getPoiService();
                if ("3".equals(interestPointService.getStoreType())) {
                    new IntentNavigator(getActivity()).gotoSxsGoodsDetail(productAdapter.getData().get(position).getSupplierCode(), productAdapter.getData().get(position).getCmmdtyCode());
                } else {
                    new IntentNavigator(getActivity()).gotoGoodsDetail(productAdapter.getData().get(position).getSupplierCode(), productAdapter.getData().get(position).getCmmdtyCode());
                }
            }
        }

    }

    /**
     * 获取第一个展示的位置
     *
     * @return
     */
    private int getFirstVisiblePosition() {
        // Returns the smallest first-visible index across spans. For example, spans reporting [4,
        // 3] give 3, the topmost item.
        int firstVisibleItem = 0;
        int spanCount = layoutManager.getSpanCount();
        if (spanCount == 1) {
            if (singleSpanFirstPositions == null) {
                singleSpanFirstPositions = new int[spanCount];
            }
            layoutManager.findFirstVisibleItemPositions(singleSpanFirstPositions);
            firstVisibleItem = findMinPosition(singleSpanFirstPositions);

        } else {
            if (multiSpanFirstPositions == null) {
                multiSpanFirstPositions = new int[spanCount];
            }
            layoutManager.findFirstVisibleItemPositions(multiSpanFirstPositions);
            firstVisibleItem = findMinPosition(multiSpanFirstPositions);
        }
        return firstVisibleItem;
    }

    /**
     * 获取商品中最后展示的位置
     *
     * @return
     */
    private int getLastVisiblePosition() {
        // Returns the largest last-visible index across spans. For example, [7, 8] gives 8, which
        // checkLoadMore compares against the item count minus one.
        int lastVisibleItem = 0;
        int spanCount = layoutManager.getSpanCount();
        if (spanCount == 1) {
            if (singleSpanLastPositions == null) {
                singleSpanLastPositions = new int[spanCount];
            }
            layoutManager.findLastVisibleItemPositions(singleSpanLastPositions);
            lastVisibleItem = findMaxPosition(singleSpanLastPositions);

        } else {
            if (multiSpanLastPositions == null) {
                multiSpanLastPositions = new int[spanCount];
            }
            layoutManager.findLastVisibleItemPositions(multiSpanLastPositions);
            lastVisibleItem = findMaxPosition(multiSpanLastPositions);
        }
        return lastVisibleItem;
    }

    /**
     * 获取最大数值
     *
     * @param lastPositions
     * @return
     */
    private int findMaxPosition(int[] lastPositions) {
        // Starts from the first element, so an empty array would throw; the arrays passed in are
        // sized from the span count.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * 获取最小数值
     *
     * @param firstPositions
     * @return
     */
    private int findMinPosition(int[] firstPositions) {
        // Mirrors findMaxPosition, keeping the smallest value instead of the largest.
        int min = firstPositions[0];
        for (int value : firstPositions) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    /**
     * 点击加车按钮【ProductItemListener】
     *
     * @param item
     * @param imgView
     */
    @Override
    public void onImageClick(final SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem item, final ImageView imgView) {
        // A missing activity or item returns without showing the loading indicator. Once loading
        // is shown, every reply path hides it again.
        if (getActivity() == null || item == null) {
            return;
        }
        showLoading();
        cartService.requestCartById(item.getCmmdtyCode(), new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                hideLoading();
                // A missing task or result ends silently, without a toast.
                if (task == null || result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    // The cart service is updated with the item's details; two of the ProductInfo
                    // fields are passed as empty strings.
                    cartService.containsProduct(new ProductInfo(item.getCmmdtyCode(), item.getCmmdtyName(), item.getCmmdtyStandard(), item.getPrice(), "", "", item.getImageUrl()));
                    if (imgView != null) {
                        if (flyAnimator == null) {
                            flyAnimator = new ViewFlyAnimator(getActivity());
                        }
                        // The flight target is 60% across the screen width, just above the bottom
                        // tab bar. The width is multiplied before the integer division, so 1080 px
                        // gives 1080 * 6 / 10 = 648.
                        int[] location = new int[]{getScreenWidth2() * 6 / 10,
                                getScreenHeight2() - FunctionUtils.getTabBarHeight(getActivity())};
                        flyAnimator.setupWithTargetLocation(imgView,
                                location, 0, 0, imgView.getDrawable());
                        flyAnimator.setDuration(500L);
                        flyAnimator.startAnimation();
                    }
                } else {
                    // Shows the server's message when there is one, otherwise the generic
                    // no-network text.
                    if (!TextUtils.isEmpty(result.getErrorMessage())) {
                        showToast(result.getErrorMessage());
                    } else {
                        showToastRes(R.string.network_withoutnet);
                    }
                }
            }
        });

    }

    /**
     * 验证是否有效的门店
     *
     * @param poiService
     * @return
     */
    public boolean isPoiAvailable(InterestPointService poiService) {
        // Returns false and shows the "no service" panel when the store data is not ready, or when
        // the POI id or store code is empty, or when the store status equals the empty string.
        boolean success = true;
        ChoosePoiInfoBean poi = poiService.getChoosePoiInfo();
        if (poiService.isPoiReady()) {
            if (TextUtils.isEmpty(poi.getPoiId()) || TextUtils.isEmpty(poi.getStoreCode()) || "".equals(poi.getStoreStatus())) {
                // 门店无效
                success = false;
                showNotStorageId();
            }
        } else {
            // 无门店数据
            success = false;
            showNotStorageId();
        }
        return success;
    }

    @Override
    protected void showNotStorageId() {
        // Also used by loadCatalog when there is no network, so that case shows the same "no
        // service / change address" panel.
        hideLoading();
        showErrorAction(getResString(R.string.current_address_no_service), getResString(R.string.change_address), 2);
        views.cartLoadFail.setVisibility(View.VISIBLE);
        SuningLog.d(tag, "---showNotStorageId");
    }

    private void showErrorAction(String msg, String buttonTxt, int operatePoi) {
        // The retry button is tagged with operatePoi, but onClick routes the button by its id
        // alone.
        views.cartRetryButton.setTag(operatePoi);
        views.errorMsg.setText(msg);
        views.cartRetryButton.setText(buttonTxt);
    }

    /**
     * 排序切换，状态全部重置
     */
    private void resetSortStates() {
        // Unchecks all three toggles and sets the order direction to orderAscValues[0]. The caller
        // then sets orderBy and checks one toggle; the price toggle's direction tag is left
        // untouched.
        views.floatingPriceSort.setChecked(false);
        views.floatingSaleSort.setChecked(false);
        views.floatingDefaultSort.setChecked(false);
        searchParams.setOrderAsc(orderAscValues[0]);
    }

    /**
     * 按默认排序
     */
    private void sortByDefault() {
        // Setting pageIndex to 1 makes loadProducts clear the adapter and request the first page
        // in the new order.
        resetSortStates();
        views.floatingDefaultSort.setChecked(true);
        searchParams.setOrderBy(String.valueOf(orderByCodes[0]));
        sortLabel = views.floatingDefaultSort.getText();
        pageIndex = 1;
        loadProducts(searchParams);
    }

    /**
     * 按小区销量排序
     */
    private void sortBySale() {
        // Same steps as sortByDefault, but with the sales order code.
        resetSortStates();
        searchParams.setOrderBy(String.valueOf(orderByCodes[1]));
        views.floatingSaleSort.setChecked(true);
        sortLabel = views.floatingSaleSort.getText();
        pageIndex = 1;
        loadProducts(searchParams);
    }

    /**
     * 按价格排序
     */
    private void sortByPrice() {
        // The direction alternates through the view tag. A null or "down" tag gives tag "",
        // orderAscValues[1] and the up icon; any other tag gives "down", the "Desc" value and the
        // down icon. Starting from null, taps go up, down, up. Switching to another sort does not
        // reset the tag.
        resetSortStates();
        searchParams.setOrderBy(String.valueOf(orderByCodes[2]));
        sortLabel = views.floatingPriceSort.getText();
        if (views.floatingPriceSort.getTag() != null && !"down".equals(views.floatingPriceSort.getTag())) {
            views.floatingPriceSort.setTag("down");
            searchParams.setOrderAsc(orderAscValues[2]);
            views.floatingPriceSort.setCheckBoxBackground(R.drawable.discount_down_box_selector);
        } else {
            views.floatingPriceSort.setTag("");
            searchParams.setOrderAsc(orderAscValues[1]);
            views.floatingPriceSort.setCheckBoxBackground(R.drawable.discount_up_box_selector);
        }
        views.floatingPriceSort.setChecked(true);
        pageIndex = 1;
        loadProducts(searchParams);
    }


    /**
     * 点击事件【OnClickListener】
     */
    @Override
    public void onClick(View v) {
        // The retry button opens the address-change screen for a result; the search bar opens
        // search with fixed codes from SxsValues.
        switch (v.getId()) {
            case R.id.cart_retry:
                if (getActivity() != null) {
                    new IntentNavigator(getActivity()).gotoReceiveAddrChangeForResult(getActivity());
                }
                break;
            case R.id.go_search_view:
                new IntentNavigator(context).gotoGoSearchFrom(SxsValues.primaryCodes[0], SxsValues.primaryCodes[1], SxsValues.secondaryCodes[1], "0");
                break;
        }
    }

    /**
     * 上下文和inflater
     */
    private void initContextAndInflater() {
        // The activity serves as the context for the adapters, inflater and navigation.
        context = getActivity();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * 重新加载商品，重置参数
     */
    private void reloadProducts() {
        // A full reset for a new category. Unlike loadProducts, it always clears the adapter, and
        // it also resets the keyword, the catalog code and the sort to default.
        pageIndex = 1;
        searchParams.setPageNum(String.valueOf(pageIndex));
        //重置或排序和关键字
        searchParams.setKeyword("");//重置关键字
        searchParams.setCatalogCode(catalogCode);//get new catalogCode
        //重置排序按钮
        resetSortStates();
        if (views.floatingDefaultSort != null) {
            views.floatingDefaultSort.setChecked(true);
        }
        searchParams.setOrderBy(String.valueOf(orderByCodes[0]));
        // The previous result list is emptied in place before its reference is dropped, so a late
        // inventory merge finds no items.
        if (productListBean != null && productListBean.getResultObject() != null) {
            productListBean.getResultObject().clear();
        }
        productListBean = null;
        if (productAdapter != null) {
            productAdapter.clearData();
        }
        requestProductList(searchParams);
    }


    /**
     * 通过排序、搜索请求商品列表
     */
    private void loadProducts(SXSSearchParamManager params) {
        // Keeps the current catalog, sort and keyword and requests page pageIndex. Old items are
        // cleared only on page 1; on other pages the results are appended to what the adapter
        // already holds.
        if (productListBean != null && productListBean.getResultObject() != null) {
            productListBean.getResultObject().clear();
        }
        productListBean = null;
        if (pageIndex == 1 && productAdapter != null) {
            productAdapter.clearData();
        }
        params.setPageNum(String.valueOf(pageIndex));
        requestProductList(params);
    }

    /**
     * 初始化视图
     */
    private void initViews(View rootView) {
        // The cart service is fetched here because onImageClick uses it.
        cartService = SuningApplication.getInstance().getShoppingService();
        views = new CategoryViews();
        views.fastCategoryList = (ListView) rootView.findViewById(R.id.fast_category_list);
        views.thirdCategoryList = (MyGridView) rootView.findViewById(R.id.third_category_list);
        views.rootView = (RelativeLayout) rootView.findViewById(R.id.root_view);
        // Starts as true; onHiddenChanged later switches it with the fragment's visibility.
        views.rootView.setFitsSystemWindows(true);
        views.cartLoadFail = (LinearLayout) rootView.findViewById(R.id.cart_load_fail);
        views.cartRetryButton = (Button) rootView.findViewById(R.id.cart_retry);
        views.errorMsg = (TextView) rootView.findViewById(R.id.error_msg);
        views.goSearchView = (LinearLayout) rootView.findViewById(R.id.go_search_view);
        views.goSearchLayout = (LinearLayout) rootView.findViewById(R.id.go_search_layout);

        views.categoryTab = (LinearLayout) rootView.findViewById(R.id.caegory_tab);
        views.hideTabLayoutText = (TextView) rootView.findViewById(R.id.hide_tab_layout_text);
        views.hideTabLayout = (LinearLayout) rootView.findViewById(R.id.hide_tab_layout);

        views.floatingSaleSort = (SXSTextCheckBox) rootView.findViewById(R.id.floating_sale_sort);
        views.floatingDefaultSort = (SXSTextCheckBox) rootView.findViewById(R.id.floating_default_sort);
        views.floatingPriceSort = (SXSTextCheckBox) rootView.findViewById(R.id.floating_price_sort);

        views.productListView = (SXSWrapRecyclerView) rootView.findViewById(R.id.product_list_view);
        views.searchNoData = (CategoryCmmdtyListNoDataView) rootView.findViewById(R.id.search_no_data);
        views.searchNoWifi = (CategoryCmmdtyListNoWifiView) rootView.findViewById(R.id.search_no_wifi);

        // Runs last, because the adapters attach to the list views that were just found.
        setupAdapters();
    }

    /**
     * 初始化商品适配器
     */
    private void setupAdapters() {
        // Builds new adapters and a new layout manager on each call. Because refreshCatalogViews
        // calls it again, every catalog refresh drops the previous selections and product items.
        categoryAdapter = new CategoryAdapter(context, inflater);
        views.fastCategoryList.setAdapter(categoryAdapter);
        thirdCategoryAdapter = new ThirdCategoryAdapter(context, inflater);
        views.thirdCategoryList.setAdapter(thirdCategoryAdapter);
        productAdapter = new ProductListAdapter(context, this);

        views.productListView.setHasFixedSize(true);
        // One vertical span. GAP_HANDLING_NONE stops the layout manager from moving items to fill
        // gaps.
        layoutManager = new SXSCustomerStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        views.productListView.setLayoutManager(layoutManager);
        views.productListView.addItemDecoration(new GridSpacingItemDecoration());
        views.productListView.setAdapter(productAdapter);
    }

    /**
     * 查询本地分类缓存，若不超过30分钟不需要请求
     *
     * @param isShowLoading
     */
    private void checkCatalogCache(boolean isShowLoading) {
        try {
            SuningSP spCache = SuningSP.getInstance();
            // The catalog is cached as JSON under the key "categoryNew". A missing result, an
            // empty oneHourUp list or an empty result code causes a fresh request, while a parse
            // exception is caught and printed with no request.
            String categoryValues = spCache.getPreferencesVal("categoryNew", "");
            Gson gson = new GsonBuilder().create();
            CatalogModel cachedCategories = gson.fromJson(categoryValues,CatalogModel.class);
            SuningLog.d(tag, "checkData() " + cachedCategories);
            if (cachedCategories == null || cachedCategories.getResultData() == null
                    || cachedCategories.getResultData().getOneHourUp() == null
                    || cachedCategories.getResultData().getOneHourUp().size() <= 0
                    || TextUtils.isEmpty(cachedCategories.getResultCode())) {
                loadCatalog(isShowLoading);
            } else {
                // The cached model is adopted only when none is held yet; otherwise the existing
                // one is kept.
                if (catalogModel == null) {
                    catalogModel = cachedCategories;
                }
                // A missing timestamp defaults to 0, so the cache then counts as expired.
                long categoryTimeMillis = SuningSP.getInstance().getPreferencesVal("categoryTime", Long.parseLong("0"));
                // 1,800,000 ms is thirty minutes. A catalog saved twenty minutes ago gives
                // 1,200,000, which is below the limit, so the cache is used.
                if ((System.currentTimeMillis() - categoryTimeMillis) >= 1800000L) {
                    // The identity test holds only when catalogModel was just taken from this
                    // parse, because Gson builds a new object each time. A return visit with a
                    // fresh cache and an existing model therefore leaves the page as it is.
                    loadCatalog(isShowLoading);
                } else if (catalogModel == cachedCategories) {
                    // 新建页面用缓存填充分类并请求商品
                    refreshCatalogViews();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求分类
     *
     * @param isShowLoading
     */
    private void loadCatalog(boolean isShowLoading) {
        // Without a network the "no service" panel is shown. Otherwise the store code is sent as
        // the category code, and id 1 routes the reply to handleCatalogResult.
        if (!isNetworkAvailable2()) {
            // 没有网络
            showNotStorageId();
        } else {
            CatalogRequest categoryRequest = new CatalogRequest();
            categoryRequest.setCategoryCode(SuningApplication.getInstance().getPoiService().getStoreCode());
            categoryRequest.setId(1);
            // Loading type 1 when isShowLoading is true, otherwise 0.
            categoryRequest.setLoadingType(isShowLoading ? 1 : 0);
            executeJsonTask(categoryRequest);
        }
    }


    /**
     * 请求商品列表
     *
     * @param params 搜索参数
     */
    private void requestProductList(SXSSearchParamManager params) {
        // Without a network, the error is shown and loading stays false. Id 3 routes the reply to
        // the product branch of onTaskResult.
        if (!isNetworkAvailable2()) {
            showError(getString(R.string.no_category_cmmdty_wifi_txt));
        } else {
            loading = true;
            productSearchTask = new ProductSearchTask(params);
            productSearchTask.setId(3);
            executeJsonTask(productSearchTask);
        }
    }

    /**
     * 请求库存
     *
     * @param searchConditions 商品Keys组合
     */
    private void requestInventory(String searchConditions) {
        // Reached while loading is still true from the product request, so each path here must
        // clear it or leave it for the inventory reply to clear.
        if (!isNetworkAvailable2()) {
            loading = false;
            showError(getString(R.string.no_category_cmmdty_wifi_txt));
        } else {
            inventoryTask = new InventoryTask();
            InterestPointService interestPointService = SuningApplication.getInstance().getPoiService();
            String shopCode = interestPointService.getShopCode();
            String storeCode = interestPointService.getStoreCode();
            // Stock is looked up for the current shop and store codes, using the joined item keys.
            inventoryTask.setParams(shopCode, storeCode, searchConditions);
            inventoryTask.setId(2);
            executeJsonTask(inventoryTask);
        }
    }

    /**
     * 请求商品的返回处理中心
     *
     * @param task   请求任务
     * @param result 请求返回结果
     */

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // Dispatches on the ids set in loadCatalog (1), requestInventory (2) and
        // requestProductList (3). A missing task or result only clears loading.
        if (task == null || result == null) {
            loading = false;
            return;
        }
        switch (task.getId()) {
            case 3:
                if (result.isSuccess()) {//获取商品成功
                    // The store type selects which list in the search result is used.
                    SXSProductSearchResult.ProductSearchResultBean.ProductListBean product =
                            selectProductList((SXSProductSearchResult.ProductSearchResultBean) result.getData());
                    if (product != null && product.getResultObject() != null && product.getResultObject().size() > 0) {
                        productListBean = product;
                        String keys = joinItemKeys(productListBean.getResultObject());
                        // pageIndex takes the server's page number before the inventory reply
                        // arrives, so paging follows the server.
                        pageIndex = productListBean.getPageNumber();
                        // The page is shown only after the inventory reply; loading stays true
                        // until then.
                        requestInventory(keys);
                    } else {
                        // An empty page shows the no-data view and ends loading.
                        loading = false;
                        setListVisibility(View.VISIBLE);
                    }
                } else {
                    loading = false;
                    showError(result.getErrorMessage());
                }
                break;
            case 2:
                if (result.isSuccess()) {
                    loading = false;
                    handleInventoryResult(result.getData());
                } else {
                    loading = false;
                    showError(result.getErrorMessage());
                }
                break;
            case 1:
                // Catalog replies leave the loading flag unchanged.
                handleCatalogResult(result);
                break;
        }
    }

    /**
     * 处理分类请求完成
     *
     * @param result
     */
    private void handleCatalogResult(SuningNetResult result) {
        // A failed or empty catalog reply is dropped without showing an error.
        if (result != null && result.isSuccess()) {
            if (result.getData() != null) {
                saveCatalog((CatalogModel) result.getData());
            }
        }
    }

    /**
     * 保存品类到本地
     *
     * @param model
     */
    private void saveCatalog(CatalogModel model) {
        // The timestamp is written only for a non-empty catalog, so an empty one is requested
        // again on the next check. The JSON itself is always written.
        if (model != null && model.getResultData() != null
                && model.getResultData().getOneHourUp() != null
                && model.getResultData().getOneHourUp().size() > 0) {
            SuningSP.getInstance().putPreferencesVal("categoryTime", System.currentTimeMillis());
        }
        // Any exception from serialising or from refreshing the views is caught and printed.
        try {
            SuningSP.getInstance().putPreferencesVal("categoryNew",new GsonBuilder().create().toJson(model));
            catalogModel = model;
            refreshCatalogViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新品类界面
     */
    private void refreshCatalogViews() {
        // Rebuilds the adapters, loads the first-level list with IndexCodes.catalogTypes[0] and
        // the third-level grid from first-level index 0. It then takes item 0's code, resets the
        // labels and reloads products. This needs at least one third-level item.
        setupAdapters();
        categoryAdapter.setData(catalogModel, IndexCodes.catalogTypes[0]);
        thirdCategoryAdapter.setData(catalogModel, 0);
        catalogCode = ((ThreeCatalogs) thirdCategoryAdapter.getItem(0)).getCatalogCode();
        //重置sort和categoryName
        sortLabel = getString(R.string.default_sort);
        categoryName = getString(R.string.category_all);
        reloadProducts();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // The insets are requested again after the flag changes, so that a shown fragment fits
        // under the system bars and a hidden one stops doing so.
        if (views.rootView != null) {
            if (hidden) {
                views.rootView.setFitsSystemWindows(false);
            } else {
                views.rootView.setFitsSystemWindows(true);
            }
            ViewCompat.requestApplyInsets(views.rootView);
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * 根据门店分区选择商品列表
     *
     * @param productSearchResult 商品列表
     * @return
     */
    private SXSProductSearchResult.ProductSearchResultBean.ProductListBean
    selectProductList(SXSProductSearchResult.ProductSearchResultBean productSearchResult) {
        // A store type of "3" reads the suFresh list; every other type reads the oneHourUp list.
        InterestPointService interestPointService = SuningApplication.getInstance().getPoiService();
        if ("3".equals(interestPointService.getStoreType())) {
            return productSearchResult.getSuFresh();
        } else {
            return productSearchResult.getOneHourUp();
        }
    }

    /**
     * 组合字符串，主要用来获取库存的
     *
     * @param list 搜索商品列表
     * @return
     */
    private String joinItemKeys(List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> list) {
        // Builds "code-supplier" pairs joined by commas and removes the trailing comma. For
        // example, items (A1, S1) and (B2, S2) give "A1-S1,B2-S2". A null or empty list gives an
        // empty string.
        String keys = "";
        if (list != null && list.size() != 0) {
            itemKeys = new StringBuilder();
            for (SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem tempStr : list) {
                itemKeys.append(tempStr.getCmmdtyCode()).append("-").append(tempStr.getSupplierCode()).append(",");
            }
            itemKeys.deleteCharAt(itemKeys.length() - 1);
            keys = itemKeys.toString();
        }

        return keys;
    }

    /**
     * 处理库存返回
     *
     * @param data 库存
     */
    private synchronized void handleInventoryResult(Object data) {
        // Stock is merged and the items are appended only when the inventory reply has data. An
        // empty reply shows the no-data view, and the page's items are not added.
        SXSInventoryModel inventoryModel = (SXSInventoryModel) data;
        if (productListBean != null && inventoryModel != null && inventoryModel.getResultData() != null
                && inventoryModel.getResultData().size() > 0) {
            mergeInventory(productListBean, inventoryModel);
            setListVisibility(View.GONE);
            if (productAdapter != null && productListBean != null) {
                // Appends to the adapter; clearing for page 1 already happened before the request
                // was sent.
                productAdapter.addData(productListBean.getResultObject());
            }
        } else {
            setListVisibility(View.VISIBLE);
        }
    }

    /**
     * 合并商品和库存
     *
     * @param productItems   搜索结果
     * @param inventoryModel 库存结果
     */
    private void mergeInventory(SXSProductSearchResult.ProductSearchResultBean.ProductListBean productItems,
                                SXSInventoryModel inventoryModel) {
        // Items are matched to stock by unique key. Items with no match keep whatever inventory
        // data they already had.
        if (productItems == null || productItems.getResultObject() == null || inventoryModel == null || inventoryModel.getResultData() == null) {
            return;
        }
        List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> products = productItems.getResultObject();
        int productObjectLen = products.size();
        HashMap<String, SXSInventoryData> inventoryMap = toInventoryMap(inventoryModel.getResultData());
        for (int i = 0; i < productObjectLen; i++) {
            if (inventoryMap.get(products.get(i).getUniqueKey()) != null) {
                products.get(i).setInvData(inventoryMap.get(products.get(i).getUniqueKey()));
            }
        }
    }

    /**
     * 把库存列表转换为map
     *
     * @param inventories 库存列表
     * @return
     */
    private HashMap<String, SXSInventoryData> toInventoryMap(List<SXSInventoryData> inventories) {
        // For duplicate keys, the last entry in the list wins.
        HashMap<String, SXSInventoryData> inventoryMap = new HashMap<String, SXSInventoryData>();
        for (SXSInventoryData inventoryData : inventories) {
            inventoryMap.put(inventoryData.getUniqueKey(), inventoryData);
        }
        return inventoryMap;
    }

    /**
     * 错误处理
     *
     * @param msg 错误提示
     */
    private void showError(String msg) {
        // Only a first-page failure replaces the list with the full-page network-error view. Later
        // pages just show msg as a toast, so the items already shown remain.
        if ("1".equals(searchParams.getPageNum())) {
            // The error view is padded below the tabs only when third-level categories exist;
            // otherwise the tabs are hidden and the padding is zero.
            if (thirdCategoryAdapter.getCount() > 0) {
                views.categoryTab.setVisibility(View.VISIBLE);
                applyListPaddingAfterPost(views.searchNoWifi, false);
            } else {
                views.categoryTab.setVisibility(View.GONE);
                applyListPaddingAfterPost(views.searchNoWifi, true);
            }
            views.searchNoData.setVisibility(View.GONE);
            views.productListView.setVisibility(View.GONE);
            views.searchNoWifi.setVisibility(View.VISIBLE);
        } else {
            showToast(msg);
        }
    }

    /**
     * 根据结果控制显示还是隐藏无数据提示
     *
     * @param visibility 提示可见性
     */
    private void setListVisibility(int visibility) {
        // VISIBLE shows the no-data placeholder; GONE shows the list. In both cases the tab area
        // is hidden when there are no third-level categories.
        views.searchNoData.setVisibility(visibility);
        boolean isEmpty = false;
        if (thirdCategoryAdapter.getCount() > 0) {
            views.categoryTab.setVisibility(View.VISIBLE);
        } else {
            views.categoryTab.setVisibility(View.GONE);
            isEmpty = true;
        }
        if (visibility == View.VISIBLE) {
            //nodata
            views.productListView.setVisibility(View.GONE);
            views.searchNoWifi.setVisibility(View.GONE);
            if (isEmpty) {
                applyListPaddingAfterPost(views.searchNoData, true);
            } else {
                applyListPaddingAfterPost(views.searchNoData, false);
            }
        } else {
            //list
            views.productListView.setVisibility(View.VISIBLE);
            views.searchNoWifi.setVisibility(View.GONE);
            applyListPaddingAfterPost(views.productListView, isEmpty);
            // Scrolls to the top only on the first page, so appended pages do not jump the view.
            if (1 == pageIndex) {
                views.productListView.smoothScrollToPosition(0);
            }
        }
    }


    /**
     * 隐藏一级标签
     */
    public void hideCategoryTabs() {
        // tabVisible changes at once, while the animation is still running, so the scroll listener
        // stops accumulating downward movement straight away.
        animateTabHide();
        tabVisible = false;
    }

    /**
     * 实现隐藏标签动画
     */
    private void animateTabHide() {
        // Slides the tab area up by its own height. At the start, the list's top padding shrinks
        // to the collapsed bar's height; at the end, the bar text is set and the bar is shown.
        views.categoryTab.animate()
                .translationY(-views.categoryTab.getHeight())
                .setInterpolator(new AccelerateInterpolator(0.05f))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        setTopPadding(views.productListView, views.hideTabLayout.getHeight());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Uses sortLabel and categoryName as they are when the animation ends.
                        views.hideTabLayoutText.setText(sortLabel + getString(R.string.category_sort) + "" + categoryName + "");
                        views.hideTabLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 展示所有标签
     */
    public void showCategoryTabs() {
        // The same immediate flag change as in hideCategoryTabs, but in the opposite direction.
        animateTabShow();
        tabVisible = true;
    }

    /**
     * 实现显示标签动画
     */
    private void animateTabShow() {
        // Slides the tabs back into place. At the start, the list is padded by the full tab height
        // and scrolled to the top; at the end, the collapsed bar is hidden.
        views.categoryTab.animate()
                .translationY(0)
                .setInterpolator(new AccelerateInterpolator(0.05f))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        setTopPadding(views.productListView, views.categoryTab.getHeight());
                        views.productListView.smoothScrollToPosition(0);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        views.hideTabLayout.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * 待view可用时再设置
     */
    public void applyListPaddingAfterPost(final View view, final boolean isEmpty) {
        // Posted so that the heights are read after layout, when they are no longer zero.
        // tabVisible is read when the runnable runs, not when it is posted.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (isEmpty) {
                    setTopPadding(view, 0);
                } else {
                    if (!tabVisible) {
                        setTopPadding(view, views.hideTabLayout.getHeight());
                    } else {
                        setTopPadding(view, views.categoryTab.getHeight());
                    }
                }
            }
        });
    }

    /**
     * 设置顶部间距
     */

    public void setTopPadding(View view, int top) {
        // Changes only the top padding and keeps the left, right and bottom values. A null view is
        // ignored.
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }

    /**
     * hide() expands the category tabs and show() collapses them, exactly as the calls below do.
     */
    @Override
    public void hide() {
        showCategoryTabs();
    }

    @Override
    public void show() {
        hideCategoryTabs();
    }

    /**
     * 像素转换
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int pxToDp(Context context, float pxValue) {
        // Divides by the display density and rounds by adding 0.5 before truncating. For example,
        // 150 px at density 3 gives (int)(50 + 0.5) = 50, and 151 px gives (int)(50.33 + 0.5) =
        // 50.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
