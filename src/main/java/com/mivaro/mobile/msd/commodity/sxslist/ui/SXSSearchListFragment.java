/*
 * Shows a two-column staggered product grid for a keyword or catalog search, and lets the user
 * re-sort it, page through it and add items to the cart. Each load runs as two chained network
 * tasks. The search task (id 3) fills productListResult, its item codes are joined and sent to the
 * inventory task (id 2), and only when inventory returns are the items merged with their stock
 * data and appended to the adapter. The loading flag spans both tasks and blocks paging until the
 * chain ends or fails, while searchParams holds the order, direction, page, keyword and catalog
 * that every request reuses. The host activity, cast to CategoryCallback, supplies keyword and
 * catalog code and is told to show or hide its header as the list scrolls.
 */
package com.mivaro.mobile.msd.commodity.sxslist.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.BaseFragment2;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxslist.constants.SxsValues;
import com.mivaro.mobile.msd.commodity.sxslist.adapter.SxsProductAdapter;
import com.mivaro.mobile.msd.commodity.sxslist.listener.CategoryCallback;
import com.mivaro.mobile.msd.commodity.sxslist.listener.ProductItemListener;
import com.mivaro.mobile.msd.commodity.sxslist.task.InventoryTask;
import com.mivaro.mobile.msd.commodity.sxslist.task.ProductSearchTask;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSInventoryData;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSInventoryModel;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSSearchParamManager;
import com.mivaro.mobile.msd.commodity.sxslist.view.GridSpacingItemDecoration;
import com.mivaro.mobile.msd.commodity.sxslist.view.SXSSearchNoDataView;
import com.mivaro.mobile.msd.commodity.sxslist.view.SXSTextCheckBox;
import com.mivaro.mobile.msd.commodity.sxslist.view.customrecycelview.HeaderFooterAdapter;
import com.mivaro.mobile.msd.commodity.sxslist.view.customrecycelview.SXSCustomerStaggeredGridLayoutManager;
import com.mivaro.mobile.msd.commodity.sxslist.view.customrecycelview.SXSWrapRecyclerView;
import com.mivaro.mobile.msd.commodity.sxslist.view.floatingbutton.SXSFloatingActionButton;
import com.mivaro.mobile.msd.commodity.sxslist.view.floatingbutton.ShowHideCallback;
import com.mivaro.mobile.msd.common.custom.view.ViewFlyAnimator;
import com.mivaro.mobile.msd.common.model.ProductInfo;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.ClickUtils;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations;

import java.util.HashMap;
import java.util.List;

/**
 * 商品列表页fragment
 */

public class SXSSearchListFragment extends BaseFragment2 {
    /**
     * 在 搜索 / 第一次进入时 排序的参数默认 为 0 。
     */
    private static int[] orderByValues = new int[]{0, 1, 2};
    /**
     * Kept across onCreateView calls so an earlier root can be detached from its old parent before
     * a new one is inflated.
     */
    private View rootView;
    /**
     * 回调接口 用于获取参数
     */
    private CategoryCallback paramsProvider;
    /**
     * 商品列表相关
     */
    private SXSWrapRecyclerView recyclerView;
    /**
     * 瀑布流显示
     */
    private SxsProductAdapter productAdapter;
    /**
     * Wraps productAdapter so the recycler can carry header and footer rows; it is the adapter
     * actually set on the list.
     */
    private HeaderFooterAdapter wrappedAdapter;
    /**
     * 搜索/分页 任务类
     */
    private ProductSearchTask searchTask;
    /**
     * Held, like searchTask, so cancelPendingTasks can cancel it when the query changes.
     */
    private InventoryTask inventoryTask;
    /**
     * 获取商品粒度的库存信息 拼接的 商品编号
     */
    private StringBuilder joinedCodes = null;
    /**
     * 头部容器
     */
    private LinearLayout headerView;
    /**
     * Exactly one of these three boxes is checked at a time: resetSortState unchecks all three,
     * and each sort method then checks its own.
     */
    private SXSTextCheckBox saleSortBox, defaultSortBox, priceSortBox;
    private TextView salesPromotionView;
    /**
     * 悬浮按钮 加入购物车容器
     */
    private SXSFloatingActionButton cartFab;
    /**
     * Target view of the fly-to-cart animation, and the tap target that opens the cart screen.
     */
    private View cartIcon;
    /**
     * Shows the cart count string; a TextWatcher hides it whenever the text is empty or "0".
     */
    private TextView cartBadge;
    private CartOperations cartService;
    /**
     * 无搜索数据页面
     */
    private SXSSearchNoDataView noDataView;
    /**
     * 加入购物车动画
     */
    private ViewFlyAnimator flyAnimator;
    /**
     * 加载的商品的参数
     */
    private SXSProductSearchResult.ProductSearchResultBean.ProductListBean productListResult;
    /**
     * 是否在 loading
     */
    private boolean loading = false;
    /**
     * 当前的商品列表参数 依次为 空(默认) 、 asc(升序) 、 desc(降序)
     */
    private String[] sortAscLabels = new String[]{"", "Asc", "Desc"};
    /**
     * 商品列表的参数
     */
    private SXSSearchParamManager searchParams = new SXSSearchParamManager();
    /**
     * 用于获取当前的搜索关键字
     */
    private String keyword;

    /**
     * Fails fast if the host does not implement CategoryCallback, because paramsProvider supplies
     * the keyword and catalog code for every search.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        /*  回调 获取上一级页面传递的 参数 */
        try {
            paramsProvider = (CategoryCallback) activity;
        } catch (ClassCastException e) {
            // Rethrows with a message naming the activity, so the crash shows which host lacks the
            // interface.
            throw new ClassCastException(activity.toString() + "must implements ISearchListparames");
        }
    }

    /* 用于上划时 计算 的 阀值 */
    private int scrollAccumulator = 0, scrollThreshold = 100;
    /* 当前的 头部显示的状态 */
    private boolean headerVisible = true;
    /**
     * Scratch arrays for the layout manager's per-span position queries, allocated once and reused
     * on every scroll callback; single-span and multi-span arrays are kept apart so each matches
     * the span count it was sized for.
     */
    private int[] singleSpanLastPositions, multiSpanLastPositions, singleSpanFirstPositions, multiSpanFirstPositions;
    private LayoutInflater inflater;
    private SXSCustomerStaggeredGridLayoutManager layoutManager;

    /**
     * Detaches any earlier root view from its parent before inflating a fresh one, so the same
     * view is never attached twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        rootView = inflater.inflate(R.layout.fragment_sxssearch_result_fragment, container, false);
        this.inflater = inflater;
        // Must run before initListeners: it builds the adapter, sort boxes, floating button and
        // no-data view that the listeners are attached to.
        initHeaderViews();
        initListeners();
        /*  初始化搜索 */
        reloadSearch();
        return rootView;
    }

    @Override
    public void onResume() {
        // Refreshes the badge on every resume, so it reflects cart changes made while another
        // screen was in front.
        super.onResume();
        refreshCartCount();
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        /* 商品列表上的 点击监听器 */
        productAdapter.setItemClickListener(new ProductItemListener() {
            /**
             * 商品图片的点击事件
             */
            @Override
            public void onItemClick2(View view, int position) {
                // The bounds check guards the list lookups below against a tap that arrives after
                // the list was cleared or shrank.
                if (getActivity() != null && productAdapter.getItemCount() > position) {
                    // The store type reported by the point-of-interest service picks which detail
                    // screen opens; selectProductList makes the same choice for which result list
                    // is shown.
                    if ("3".equals(SuningApplication.getInstance().getPoiService().getStoreType())) {
                        /* 用于跳转到 sufresh 商品 详情 */
                        new IntentNavigator(getActivity()).gotoSxsGoodsDetail(productAdapter.getProductList().get(position).getSupplierCode(), productAdapter.getProductList().get(position).getCmmdtyCode());
                    } else {
                        new IntentNavigator(getActivity()).gotoGoodsDetail(productAdapter.getProductList().get(position).getSupplierCode(), productAdapter.getProductList().get(position).getCmmdtyCode());
                    }
                    /**
                     * 用于统计 商品图片 点击事件的次数
                     */
                    if (TextUtils.isEmpty(keyword)){
                        // Search results and catalog browsing are counted under different event
                        // codes, told apart by whether a keyword is set.
                        statisticsOnClick(EventCodes.productImage, "cmmdtyCode@" +productAdapter.getProductList().get(position).getCmmdtyCode(),"cmmdtySeq@"+ StringUtils.formatToString(position));
                    }else {
                        statisticsOnClick(EventCodes.productImageAlt, "cmmdtyCode@" +productAdapter.getProductList().get(position).getCmmdtyCode(),"cmmdtySeq@"+ StringUtils.formatToString(position));
                    }
                }
            }

            /**
             * 添加到 购物车 ，传入商品的item 和 ，添加到购物车的 图形
             **/
            @Override
            public void onImageClick(final SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem item, final ImageView imageView) {
                // Adds the tapped item to the cart, then, on success, flies its image to the cart
                // icon and refreshes the badge.
                if (getActivity() != null && item != null) {
                    /*  请求购物车 商品 */
                    showLoading();
                    cartService.requestCartById(item.getCmmdtyCode(), new SuningNetTask.OnResultListener() {
                        @Override
                        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                            // Hides the spinner before inspecting the result, so it is cleared on
                            // success and on error alike.
                            hideLoading();
                            /*  如果结果不为空 */
                            if (task != null && result != null) {
                                /*  如果结果添加成功 则执行刷新购物车角标 和 开启动画 */
                                if (result.isSuccess()) {
                                    // Records the added product locally from the item's own
                                    // fields; two of the ProductInfo fields are passed as empty
                                    // strings.
                                    cartService.containsProduct(new ProductInfo(item.getCmmdtyCode(), item.getCmmdtyName(), item.getCmmdtyStandard(), item.getPrice(), "", "", item.getImageUrl()));
                                    /*  用于 悬浮动画 执行 添加物品的动画 */
                                    if (imageView != null) {
                                        // The animator is created lazily on the first successful
                                        // add and reused for later ones.
                                        if (flyAnimator == null) {
                                            flyAnimator = new ViewFlyAnimator(getSuningActivity());
                                        }
                                        // Flies the tapped image's drawable from the product image
                                        // to the cart icon.
                                        flyAnimator.setupWithTargetView(imageView, cartIcon, 0, 0, imageView.getDrawable());
                                        flyAnimator.startAnimation();
                                    }
                                    /* 修改购物车数量徽章 */
                                    refreshCartCount();
                                } else {
                                    // Shows the server's error text when present, otherwise a
                                    // generic no-network message.
                                    if (!TextUtils.isEmpty(result.getErrorMessage())) {
                                        showToast(result.getErrorMessage());
                                    } else {
                                        showToastRes(R.string.network_withoutnet);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });

        /* 默认排序 重置排序 并改变 排序的类型 */
        defaultSortBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtils.isFastDoubleClick filters rapid repeat taps, so a double tap does not
                // start two searches.
                if (!ClickUtils.isFastDoubleClick(v.getId())){
                    sortByDefault();
                }
            }
        });

        /* 销售排序 */
        saleSortBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastDoubleClick(v.getId())) {
                    sortBySales();
                }
            }
        });
        /* 价格排序 根据 tag 切换升降序 并修改 排序参数 */
        priceSortBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastDoubleClick(v.getId())) {
                    // Each tap on the price box flips between ascending and descending (see
                    // sortByPrice).
                    sortByPrice();
                }
            }
        });

        // The show and hide callbacks are empty; the real work is in the scroll listener passed in
        // as the third argument.
        cartFab.attachToRecyclerView(recyclerView, new ShowHideCallback() {
            @Override
            public void hide() {
            }

            @Override
            public void show() {
            }
        }, new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is checked only on state changes, so it runs once when the list comes to
                // rest rather than on every scrolled pixel.
                int itemCount = layoutManager.getItemCount();
                int lastPos = lastVisiblePosition();

                loadNextPageIfNeeded(lastPos, itemCount, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstPos = firstVisiblePosition();
                int lastPos = lastVisiblePosition();

                /* 根据累计的滑动距离 显示/隐藏 头部 */
                if (firstPos == 0) {
                    if (!headerVisible) {
                        if (paramsProvider != null) {
                            paramsProvider.showHeader();
                        }
                        headerVisible = true;
                    }
                } else {
                    // The header flips only after more than scrollThreshold (100 px) of travel in
                    // one direction. Example: header visible, drags of dy = 60 and then 50 bring
                    // the total to 110; the next onScrolled hides the header and resets the total
                    // to 0.
                    if (scrollAccumulator > scrollThreshold && headerVisible) {
                        if (paramsProvider != null) {
                            paramsProvider.hideHeader();
                        }
                        headerVisible = false;
                        scrollAccumulator = 0;
                    } else if (scrollAccumulator < -scrollThreshold && !headerVisible) {
                        if (paramsProvider != null) {
                            paramsProvider.showHeader();
                        }
                        headerVisible = true;
                        scrollAccumulator = 0;
                    }
                }

                // Distance is added only in the direction that would flip the current state:
                // downward while the header is visible, upward while it is hidden. Travel the
                // other way leaves the total unchanged.
                if (headerVisible && dy > 0 || !headerVisible && dy < 0)
                    scrollAccumulator += dy;
                // The floating button appears once an item past position 10 is on screen and hides
                // again when the list is back above that point.
                if (lastPos > 10) {
                    cartFab.showButton();
                } else {
                    cartFab.hideButton();
                }
            }
        });
        /* 悬浮按钮 跳转置顶 */
        cartFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the host header and jumps to the first item without animation, then
                // hides the button, since position 0 is below the show threshold.
                if (getActivity() != null) {
                    if (paramsProvider != null)
                        paramsProvider.showHeader();
                    recyclerView.scrollToPosition(0);
                    cartFab.hideButtonAnimated(false);
                    //统计事件
                    if (TextUtils.isEmpty(keyword)) {
                        statisticsOnClick(EventCodes.jumpToTop);
                    } else {
                        statisticsOnClick(EventCodes.jumpToTopAlt);
                    }
                }
            }
        });

        noDataView.setOnTryGoSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Opens the search screen with fixed codes from SxsValues, so the user can try
                    // a different query from the empty state.
                    new IntentNavigator(getActivity()).gotoGoSearchFrom(SxsValues.primaryCodes[0], SxsValues.primaryCodes[1], SxsValues.secondaryCodes[1], null);
                }
            }
        });
    }

    /**
     * Returns the smallest first-visible position across all spans. Example: in a two-span grid
     * where the spans report [2, 3], the result is 2.
     */
    private int firstVisiblePosition() {
        int spanCount = layoutManager.getSpanCount();
        int firstPos;
        if (spanCount == 1) {
            if (singleSpanFirstPositions == null) {
                singleSpanFirstPositions = new int[spanCount];
            }
            // The layout manager fills one entry per span; the array must be at least spanCount
            // long, which holds because it was sized from spanCount.
            layoutManager.findFirstVisibleItemPositions(singleSpanFirstPositions);
            firstPos = minPosition(singleSpanFirstPositions);
        } else {
            if (multiSpanFirstPositions == null) {
                multiSpanFirstPositions = new int[spanCount];
            }
            layoutManager.findFirstVisibleItemPositions(multiSpanFirstPositions);
            firstPos = minPosition(multiSpanFirstPositions);
        }
        return firstPos;
    }

    /**
     * Returns the largest last-visible position across all spans. Example: spans reporting [11,
     * 12] give 12, which is then compared with itemCount - 1 for paging.
     */
    private int lastVisiblePosition() {
        int spanCount = layoutManager.getSpanCount();
        int lastPos;
        if (spanCount == 1) {
            if (singleSpanLastPositions == null) {
                singleSpanLastPositions = new int[spanCount];
            }
            layoutManager.findLastVisibleItemPositions(singleSpanLastPositions);
            lastPos = maxPosition(singleSpanLastPositions);
        } else {
            if (multiSpanLastPositions == null) {
                multiSpanLastPositions = new int[spanCount];
            }
            layoutManager.findLastVisibleItemPositions(multiSpanLastPositions);
            lastPos = maxPosition(multiSpanLastPositions);
        }
        return lastPos;
    }

    /**
     * 当列表滑动到 底部时，加载下一页数据
     *
     * @param lastPos    正序 最后一个的下标
     * @param itemCount  总的 item 数量
     * @param scrollType 滑动的状态  滑动静止的状态值为 0
     */
    private void loadNextPageIfNeeded(int lastPos, int itemCount, int scrollType) {
        // Needs three conditions together: the last item is visible, scrolling has stopped, and no
        // search or inventory task is in flight. The loading check keeps a second page request
        // from starting while one is pending.
        if (lastPos == itemCount - 1 && scrollType == RecyclerView.SCROLL_STATE_IDLE && !loading) {
            /*      滑动到底部时 加载更多 */
            if (productListResult != null && productListResult.getPageNumber() != productListResult.getTotalPageCount()) {
                // Reuses the current sort and query in searchParams and changes only the page, so
                // the next page keeps the same ordering.
                searchParams.setPageNum(String.valueOf(productListResult.getPageNumber() + 1));
                startSearchTask(searchParams);
                //统计事件
                if (TextUtils.isEmpty(keyword)) {
                    statisticsOnClick(EventCodes.pullUpProducts);
                } else {
                    statisticsOnClick(EventCodes.pullUpProductsAlt);
                }
            }
        }
    }

    /**
     * 初始化头部的 Views
     */
    private void initHeaderViews() {
        // Also obtains cartService here, since the badge and the add-to-cart flow both depend on
        // it.
        cartService = SuningApplication.getInstance().getShoppingService();
        headerView = (LinearLayout) rootView.findViewById(R.id.head_view_content);
        /* 初始化recyclerView */
        initRecyclerView();
        saleSortBox = (SXSTextCheckBox) headerView.findViewById(R.id.floating_sale_sort);
        defaultSortBox = (SXSTextCheckBox) headerView.findViewById(R.id.floating_default_sort);
        priceSortBox = (SXSTextCheckBox) headerView.findViewById(R.id.floating_price_sort);
        salesPromotionView = (TextView) rootView.findViewById(R.id.sales_promotion);
        noDataView = (SXSSearchNoDataView) rootView.findViewById(R.id.search_no_data);
        cartFab = (SXSFloatingActionButton) rootView.findViewById(R.id.product_list_floating_button);
        // 默认不显示 按钮
        cartFab.hideButtonAnimated(false);
        cartIcon = rootView.findViewById(R.id.cart_icon);
        cartBadge = (TextView) rootView.findViewById(R.id.tv_cart_nums);
        cartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSuningActivity() != null && !getSuningActivity().isFinishing()) {
                    new IntentNavigator(getSuningActivity()).gotoShopcart();
                }
            }
        });
        cartBadge.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Badge visibility follows its text, so callers only need to set the count; empty
                // or "0" hides it.
                String buildFlag = s.toString();
                if (TextUtils.isEmpty(buildFlag) || "0".equals(buildFlag)) {
                    cartBadge.setVisibility(View.GONE);
                } else {
                    cartBadge.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        recyclerView = (SXSWrapRecyclerView) rootView.findViewById(R.id.product_list_view);
        // Two columns laid out vertically; GAP_HANDLING_NONE stops the manager from reshuffling
        // items between spans to fill gaps.
        layoutManager = new SXSCustomerStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        /* 设置滚动 的形式 现在为 none 为无 */
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration());
        // The adapters are built only when the fragment is attached to an activity; initListeners
        // and later calls rely on productAdapter existing.
        if (getActivity() != null) {
            productAdapter = new SxsProductAdapter(getActivity().getApplicationContext());
            wrappedAdapter = new HeaderFooterAdapter<SxsProductAdapter>(productAdapter);
            // The header/footer wrapper is hooked to the recycler before being set as its adapter.
            wrappedAdapter.attachToRecyclerView(recyclerView);
            // 将带头尾的 设置为 adapetr
            recyclerView.setAdapter(wrappedAdapter);
        }
    }

    /**
     * 刷新 购物车的数量
     */
    public void refreshCartCount() {
        if (cartBadge != null && cartService != null) {
            // buildFlagParam(true) supplies the display string; the TextWatcher on cartBadge then
            // decides whether to show it.
            cartBadge.setText(cartService.buildFlagParam(true));
        }
    }

    /**
     * 获取 fragment 中使用的参数 包含 keyword 、 catalogcode
     */
    public void reloadSearch() {
        // Without a provider nothing happens; otherwise it resets to page 1 with default ordering,
        // re-reads keyword and catalog from the host, and searches again.
        if (paramsProvider != null) {
            searchParams.setOrderBy(String.valueOf(orderByValues[0]));
            searchParams.setPageNum("1");
            /* 这里获取了 keyword */
            keyword = paramsProvider.getKeyword();
            searchParams.setKeyword(keyword);
            searchParams.setCatalogCode(paramsProvider.getCatalogCode());
            if (defaultSortBox != null) {
                // Unchecks all sort boxes and clears the direction before checking the default
                // box, so the UI matches the reset order.
                resetSortState();
                defaultSortBox.setChecked(true);
            }
            searchParams.setOrderBy(String.valueOf(orderByValues[0]));
            /* 加载数据 清空 productListResult 的数据 */
            if (productListResult != null && productListResult.getResultObject() != null) {
                productListResult.getResultObject().clear();
            }
            productListResult = null;
            if (productAdapter != null) {
                productAdapter.clearProducts();
            }
            startSearchTask(searchParams);
        }
    }

    /**
     * 重置传入的 params 的页码 并重新搜索
     */
    private void resetAndSearch(SXSSearchParamManager params) {
        // Cancels outstanding tasks first, then forces page 1 and empties the current results
        // before the new search, so results for a new sort start from an empty list.
        cancelPendingTasks();
        params.setPageNum("1");
           /* 重置 productListResult */
        if (productListResult != null && productListResult.getResultObject() != null) {
            productListResult.getResultObject().clear();
        }
        productListResult = null;
        if (productAdapter != null) {
            productAdapter.clearProducts();
        }
        startSearchTask(params);
    }

    /**
     * 传入搜索的参数
     */
    public void searchByCatalog(String catalogCode, String catalogSearch) {
        // 取消可能存在的任务
        cancelPendingTasks();
        // Same reset as resetAndSearch, but the catalog code and catalog-search flag are applied
        // before the search starts.
        searchParams.setPageNum("1");
        /* 重置 productListResult */
        if (productListResult != null && productListResult.getResultObject() != null) {
            productListResult.getResultObject().clear();
        }
        productListResult = null;
        if (productAdapter != null) {
            productAdapter.clearProducts();
        }
        // Passes a null keyword; the keyword already stored in searchParams is left as it was.
        searchWithCatalogCode(catalogCode, catalogSearch, null);

    }

    /**
     * Writes the catalog code and catalog-search value into searchParams, then starts a search
     * with the shared parameters.
     */
    private void searchWithCatalogCode(String catalogCode, String catalogSearch, String keyword) {
        if (!TextUtils.isEmpty(catalogCode)) {
            searchParams.setCatalogCode(catalogCode);
        }
        searchParams.setCatalogSearch(catalogSearch);
        searchParams.setCatalogCode(catalogCode);
        startSearchTask(searchParams);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        if (task != null && result != null) {
            // Task ids are set in startSearchTask (3) and startInventoryTask (2) and route each
            // reply to its handler.
            if (3 == task.getId()) {
                if (result.isSuccess()) {
                    SXSProductSearchResult.ProductSearchResultBean.ProductListBean productList = selectProductList((SXSProductSearchResult.ProductSearchResultBean) result.getData());
                    // A non-empty page is kept and its codes are sent to the inventory task; the
                    // spinner and loading flag stay on until that task replies.
                    if (productList != null && productList.getResultObject() != null && productList.getResultObject().size() > 0){
                        this.productListResult = productList;
                        startInventoryTask(joinProductCodes(productListResult.getResultObject()));
                        //统计检索商品事件
                        if (productList.getPageNumber() == 1 && !TextUtils.isEmpty(keyword)){
                            statisticsOnClick(EventCodes.productSearchResult,"keyword@" + keyword);
                        }
                    } else {
                        // An empty or missing list is handled like a failure: the no-data view on
                        // page 1, a toast on later pages.
                        showSearchError(result.getErrorMessage());
                        loading = false;
                    }
                } else {
                    showSearchError(result.getErrorMessage());
                    loading = false;
                }
            } else if (2 == task.getId()) {
                if (result.isSuccess()) {
                    // Products are shown only after inventory arrives, so the spinner is hidden
                    // here rather than when the search reply comes back.
                    hideLoading();
                    setNoDataVisibility(View.GONE);
                    onInventoryLoaded(result.getData());
                } else {
                    showSearchError(result.getErrorMessage());
                    loading = false;
                }
            }
        } else {
            // A null task or result still clears the loading flag, so paging is not left blocked.
            loading = false;
        }
    }

    /**
     * Picks one of the two product lists in the response by store type; the same "3" test decides
     * the detail screen in onItemClick2.
     */
    private SXSProductSearchResult.ProductSearchResultBean.ProductListBean selectProductList(SXSProductSearchResult.ProductSearchResultBean result) {
        if ("3".equals(SuningApplication.getInstance().getPoiService().getStoreType())) {
            return result.getSuFresh();
        }
        return result.getOneHourUp();
    }

    /**
     * Cancels whichever of the two tasks is held; used before any reset so a reply from the
     * earlier query is not merged into the new one.
     */
    private void cancelPendingTasks() {
        if (searchTask != null) {
            searchTask.cancel();
        }
        if (inventoryTask != null) {
            inventoryTask.cancel();
        }
    }

    private void startSearchTask(SXSSearchParamManager params) {
        // Sets loading before the request, so loadNextPageIfNeeded cannot fire again until this
        // chain finishes or fails.
        loading = true;
        showLoading();
        searchTask = new ProductSearchTask(params);
        // Id 3 routes the reply to the search branch of onTaskResult.
        searchTask.setId(3);
        executeJsonTask(searchTask);
    }

    /**
     * Stock is asked for the current city and store from the point-of-interest service, with the
     * joined code list built by joinProductCodes.
     */
    private void startInventoryTask(String productCodes) {
        loading = true;
        showLoading();
        inventoryTask = new InventoryTask();
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        String cityCode = poiService.getCityCode();
        String shopCode = poiService.getStoreCode();
        inventoryTask.setParams(cityCode, shopCode, productCodes);
        // Id 2 routes the reply to the inventory branch of onTaskResult.
        inventoryTask.setId(2);
        executeJsonTask(inventoryTask);
    }

    /**
     * Attaches stock to the held page and appends it to the adapter; if inventory is empty or
     * missing, the page is not added and the no-data view is shown instead.
     */
    private synchronized void onInventoryLoaded(Object rs) {
        SXSInventoryModel inventoryResult = (SXSInventoryModel) rs;
        if (productListResult != null && inventoryResult != null && inventoryResult.getResultData() != null && inventoryResult.getResultData().size() > 0) {
            attachInventory(productListResult, inventoryResult);
            setNoDataVisibility(View.GONE);
            if (productAdapter != null && productListResult != null) {
                productAdapter.addProducts(productListResult.getResultObject());
            }
            // Clearing loading here ends the search–inventory chain and re-enables paging.
            loading = false;
        } else {
            setNoDataVisibility(View.VISIBLE);
            loading = false;
        }
    }

    /**
     * Matches inventory to products by unique key and sets it on each product that has a match;
     * products with no match keep their current inventory data.
     */
    private void attachInventory(SXSProductSearchResult.ProductSearchResultBean.ProductListBean productList, SXSInventoryModel inventoryResult) {
        if (productList == null || productList.getResultObject() == null || inventoryResult == null || inventoryResult.getResultData() == null) {
            return;
        }
        List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> productItems = productList.getResultObject();
        int productSize = productItems.size();
        // Builds the lookup map once, so matching is one map lookup per product instead of
        // scanning the inventory list.
        HashMap<String, SXSInventoryData> invDataMap = indexInventoryByKey(inventoryResult.getResultData());
        for (int i = 0; i < productSize; i++) {
            if (invDataMap.get(productItems.get(i).getUniqueKey()) != null) {
                productItems.get(i).setInvData(invDataMap.get(productItems.get(i).getUniqueKey()));
            }
        }

    }

    /**
     * Joins each item as code-supplier, separated by commas. Example: items (100, S1) and (200,
     * S2) give "100-S1,200-S2"; an empty or null list gives "".
     */
    private String joinProductCodes(List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> productItems) {
        if (productItems == null || productItems.size() == 0) {
            return "";
        }
        joinedCodes = new StringBuilder();
        for (SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem p : productItems) {
            joinedCodes.append(p.getCmmdtyCode()).append("-").append(p.getSupplierCode()).append(",");
        }
        // Drops the trailing comma added after the last item; safe because the empty case returned
        // above.
        joinedCodes.deleteCharAt(joinedCodes.length() - 1);
        return joinedCodes.toString();
    }

    /**
     * Keys inventory entries by unique key; if two entries share a key, the later one replaces the
     * earlier.
     */
    private HashMap<String, SXSInventoryData> indexInventoryByKey(List<SXSInventoryData> dataList) {
        HashMap<String, SXSInventoryData> map = new HashMap<>();
        for (SXSInventoryData data : dataList) {
            map.put(data.getUniqueKey(), data);
        }
        return map;
    }

    /**
     * Tells a first-page failure from a paging failure by the page number in searchParams: page
     * "1" shows the no-data view, later pages keep the list and only toast.
     */
    private void showSearchError(String msg) {
        if ("1".equals(searchParams.getPageNum())) {
            hideLoading();
            setNoDataVisibility(View.VISIBLE);
        } else {
            hideLoading();
            showToast(msg);
        }
    }

    /**
     * 默认排序
     */
    private void sortByDefault() {
        // Default order uses orderByValues[0] with an empty direction, since resetSortState has
        // just cleared orderAsc.
        resetSortState();
        defaultSortBox.setChecked(true);
        searchParams.setOrderBy(String.valueOf(orderByValues[0]));
        resetAndSearch(searchParams);
    }

    /**
     * Sales order uses orderByValues[1]; the direction stays empty from resetSortState.
     */
    private void sortBySales() {
        resetSortState();
        searchParams.setOrderBy(String.valueOf(orderByValues[1]));
        saleSortBox.setChecked(true);
        resetAndSearch(searchParams);
    }

    /**
     * Price order uses orderByValues[2] and toggles direction through the box's tag. Example: a
     * first tap (tag null) sets "up" and "Asc", the next sets "down" and "Desc", the third "up"
     * again.
     */
    private void sortByPrice() {
        resetSortState();
        searchParams.setOrderBy(String.valueOf(orderByValues[2]));
        // The tag survives other sort choices, so returning to price after a default sort
        // continues from the last direction instead of starting over.
        if (priceSortBox.getTag() == null || "down".equals(priceSortBox.getTag())) {
            priceSortBox.setTag("up");
            searchParams.setOrderAsc(sortAscLabels[1]);
            priceSortBox.setCheckBoxBackground(R.drawable.discount_up_box_selector);
        } else {
            priceSortBox.setTag("down");
            searchParams.setOrderAsc(sortAscLabels[2]);
            priceSortBox.setCheckBoxBackground(R.drawable.discount_down_box_selector);
        }
        priceSortBox.setChecked(true);
        resetAndSearch(searchParams);
    }

    /**
     * 重置排序状态
     */
    private void resetSortState() {
        // Clears all three checks and resets the direction to the empty label; each sort method
        // then sets its own box and values.
        defaultSortBox.setChecked(false);
        priceSortBox.setChecked(false);
        saleSortBox.setChecked(false);
        searchParams.setOrderAsc(sortAscLabels[0]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns the largest entry; the array must be non-empty, because positions[0] is read first.
     */
    private int maxPosition(int[] positions) {
        int max = positions[0];
        int size = positions.length;
        for (int i = 0; i < size; i++) {
            max = positions[i] > max ? positions[i] : max;
        }
        return max;
    }

    /**
     * Returns the smallest entry; the array must be non-empty for the same reason as maxPosition.
     */
    private int minPosition(int[] positions) {
        int min = positions[0];
        int size = positions.length;
        for (int i = 0; i < size; i++) {
            min = positions[i] < min ? positions[i] : min;
        }
        return min;
    }

    /**
     * 设置列表的顶部间距 为头部高度加上传入的高度
     */
    public void applyListTopPadding(int bannerHeight) {
        // Top padding is the header's current height plus the given height. Example: a 120 px
        // header with a 200 px banner gives 320 px; the other paddings are kept.
        if (recyclerView != null && headerView != null) {
            int left = recyclerView.getPaddingLeft();
            int right = recyclerView.getPaddingRight();
            int bottom = recyclerView.getPaddingBottom();
            // Uses the header's measured height, so it reads 0 if called before the header has
            // been laid out.
            int top = headerView.getHeight() + bannerHeight;
            recyclerView.setPadding(left, top, right, bottom);
        }

    }

    /**
     * Leaves room for the header alone, with no banner above it.
     */
    public void resetListTopPadding() {
        applyListTopPadding(0);
    }

    /**
     * 设置头部容器的上边距
     */
    public void setHeaderTopMargin(int top) {
        if (headerView != null) {
            // The cast requires the header's parent to be a RelativeLayout; requestLayout makes
            // the new margin take effect.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
            layoutParams.topMargin = top;
            headerView.requestLayout();
        }
    }

    /**
     * Slides the header by translationY with a mild ease-in; the animation starts on its own
     * without an explicit start call.
     */
    public void animateHeaderTranslation(int translationY) {
        if (headerView != null)
            headerView.animate().translationY(translationY).setInterpolator(new AccelerateInterpolator(0.5F));
    }

    /**
     * 设置无数据页面的可见性
     */
    private void setNoDataVisibility(int visibility) {
        // Used both to reveal the empty state and to hide it once inventory data arrives.
        noDataView.setVisibility(visibility);
    }
}
