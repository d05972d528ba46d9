/*
 * Shows a category sidebar and a paged product list for self-shopping, with a bottom cart bar
 * whose totals come from the shared cart service. Loading is a chain of requests told apart by id
 * in onTaskResult: catalogs (1) fill the sidebar and trigger a product search (2), whose page is
 * sent on for inventory and price (3), and only that last reply appends rows and advances
 * pageIndex. The fields products, pageIndex, catalogCode and catalogSearch carry the paging state
 * between these steps; pull-down and category clicks reset it and cancel tracked requests first.
 * The row plus and minus buttons change counts locally and write to the cart, optionally after a
 * stock query when a switch is on. Checked CartCheckEvents redraw the cart totals.
 */
package com.mivaro.mobile.msd.selfshopping.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.BaseFragment2;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem;
import com.mivaro.mobile.msd.common.custom.view.ViewFlyAnimator;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.switches.SwitchManager2;
import com.mivaro.mobile.msd.selfshopping.adapter.CategoryProductAdapter;
import com.mivaro.mobile.msd.selfshopping.adapter.CategorySnackAdapter;
import com.mivaro.mobile.msd.selfshopping.cart.event.CartCheckEvent;
import com.mivaro.mobile.msd.selfshopping.cart.model.SelfCart1Model;
import com.mivaro.mobile.msd.selfshopping.cart.view.CartView;
import com.mivaro.mobile.msd.selfshopping.callback.ShopcartCallback;
import com.mivaro.mobile.msd.selfshopping.model.CatalogInfo;
import com.mivaro.mobile.msd.selfshopping.model.GetCmmdtyPriceListBean;
import com.mivaro.mobile.msd.selfshopping.network.CatalogListTask;
import com.mivaro.mobile.msd.selfshopping.network.InventoryPriceTask;
import com.mivaro.mobile.msd.selfshopping.network.ProductPriceTask;
import com.mivaro.mobile.msd.selfshopping.network.SearchProductTask;
import com.mivaro.mobile.msd.selfshopping.dialog.OrderApplyDialog;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 零食分类Fragment;
 * 
 */
public class SelfCategoryFragment extends BaseFragment2 implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener, ShopcartCallback {
    /**
     * 购物车操作;
     */
    private CartView cartManager;
    /**
     * 所有分类;
     */
    private List<CatalogInfo> catalogs = new ArrayList<>();
    /**
     * Drives the category sidebar; onItemClick moves its selected position, and its data is
     * replaced from catalogs after each catalog reply that succeeds.
     */
    private CategorySnackAdapter snackAdapter;
    /**
     * 加入购物车动画;
     */
    private ViewFlyAnimator cartAnimator;
    /**
     * Pulses the cart badge from 1.2x down to 0.9x around its centre over 500 ms; addToCart
     * replays it on every add.
     */
    private Animation scaleAnimation;
    /**
     * Kept from onCreateView so initViews can build both adapters with it.
     */
    private LayoutInflater inflater;
    private ListView categoryListView;
    /**
     * 商品列表;
     */
    private PullToRefreshListView productListView;
    /**
     * 底部购物车栏;
     */
    private RelativeLayout cartView;
    private RelativeLayout cartNumLayout;
    private TextView totalPriceText;
    private TextView cartNumText;
    private ImageView cartNumIcon;
    private ImageView cartIcon;
    private TextView balanceText;
    private View rootView;
    /**
     * 当前分类id;
     */
    private String catalogCode;
    /**
     * Held only so cancelRequests can abort the product search in flight; each requestProducts
     * call replaces it.
     */
    private SearchProductTask catalogRequest;
    /**
     * The inventory and price request (id 3) built from the last search page; cancelRequests also
     * aborts it.
     */
    private InventoryPriceTask productRequest;
    /**
     * Page number sent with the next search. It starts at 1, goes back to 1 whenever the list is
     * cleared, and moves up only after a price result (id 3) is appended.
     */
    private int pageIndex = 1;

    /**
     * Page count from the last price result; updatePullMode compares it with pageIndex.
     */
    private int totalPages = 0;
    private CategoryProductAdapter productAdapter;
    /**
     * The same list instance is handed to productAdapter, so every add or clear here is followed
     * by notifyDataSetChanged.
     */
    private List<ProductItem> products = new ArrayList<>();
    private SuningActivity activity;
    /**
     * Last cart snapshot loaded by syncCartQuantities; findCartModel loads its own copy instead.
     */
    private List<SelfCart1Model> cartModels;
    /**
     * 接口返回的二级分类搜索参数(用于商品查询)
     **/
    private String catalogSearch;
    /**
     * Source of the switch read by isWeightCartEnabled; when it is null the stock query path is
     * never taken.
     */
    private SwitchManager2 switchService = SuningApplication.getInstance().getSwitchService();
    /**
     * Set by the plus and minus handlers, which have already changed the row count themselves. The
     * next checked CartCheckEvent therefore skips copying cart quantities back, and then clears
     * it.
     */
    private boolean pendingCartRefresh = false;
    /**
     * Continuation for checkStockAndAdd, invoked only when the stock reply allows one more unit.
     */
    private interface StockCheckCallback {
        void onStockChecked(ProductItem productItem);
    }
    
    /**
     * 初始化Fragment;
     * 
     * @param catalogCode
     *            商品类型Code;
     * @return 商品类型Fragment;
     */
    public static SelfCategoryFragment newInstance(String catalogCode) {
        SelfCategoryFragment categoryFragment = new SelfCategoryFragment();
        Bundle bundle = new Bundle();
        // Stored under the key that onActivityCreated reads back; the arguments bundle keeps the
        // code across fragment re-creation.
        bundle.putString("catalogCode", catalogCode);
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Kept in a field because initViews looks up every child view through it.
        rootView = inflater.inflate(R.layout.fragment_category_snack, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getSuningActivity();
        cartAnimator = new ViewFlyAnimator(activity);
        scaleAnimation = new ScaleAnimation(1.2f, 0.9f, 1.2f, 0.9f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation
                .RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        cartManager = SuningApplication.getInstance().getSelfShopService();
        // Views must exist before the catalog request, because its result handler touches
        // productListView and both adapters.
        initViews();
        // Read before requestCatalogs, because the catalog task is built from this code.
        catalogCode = getArguments().getString("catalogCode");
        requestCatalogs();
        // Posted last, so the checked event finds the cart bar views ready and the totals are
        // drawn once on open.
        EventBusProvider.postEvent(new CartCheckEvent(true));
    }

    /**
     * 初始化View;
     */
    private void initViews() {
        categoryListView = (ListView) rootView.findViewById(R.id.lv_category_snack);
        categoryListView.setOnItemClickListener(this);
        snackAdapter = new CategorySnackAdapter(inflater);
        categoryListView.setAdapter(snackAdapter);

        productListView = (PullToRefreshListView) rootView.findViewById(R.id.pullToRefresh);
        productAdapter = new CategoryProductAdapter(inflater, products);
        // Row plus and minus buttons call back into onPlusClick and onMinusClick.
        productAdapter.setShopcartCallback(this);
        productListView.getRefreshableView().setAdapter(productAdapter);
        // Both pull directions report to this fragment; updatePullMode later decides which of them
        // are enabled.
        productListView.setOnRefreshListener(this);

        cartView = (RelativeLayout) rootView.findViewById(R.id.cart_view);
        cartNumLayout = (RelativeLayout) rootView.findViewById(R.id.rl_cart_num);
        totalPriceText = (TextView) rootView.findViewById(R.id.total_price);
        cartNumText = (TextView) rootView.findViewById(R.id.cart_num);
        cartNumIcon = (ImageView) rootView.findViewById(R.id.iv_cart_num);
        //结算
        balanceText = (TextView) rootView.findViewById(R.id.balance_value);
        cartIcon = (ImageView) rootView.findViewById(R.id.iv_cart_view);
    }

    /**
     * 获取上次选择商品数量;
     */
    private boolean syncCartQuantities() {
        // There is nothing to match against until a price result has filled products.
        if (products == null || products.isEmpty()) {
            return false;
        }

        // Reloaded from the cart service on every call.
        cartModels = cartManager.loadCartItems();

        if (cartModels == null || cartModels.isEmpty()) {
            return false;
        }

        boolean changed = false;
        // Copies each cart line's quantity onto every product with the same commodity code, and
        // products with no cart entry keep their current count. Example: cart {A:2} and products
        // [A, B] set A to 2, leave B alone and return true.
        for (int i = 0; i < cartModels.size(); i++) {
            for (int j = 0; j < products.size(); j++) {
                if (cartModels.get(i).getCmmdtyCode().equals(products.get(j).getCmmdtyCode())) {
                    products.get(j).setShopcartNum(cartModels.get(i).getCmmdtyQty());
                    changed = true;
                }
            }
        }
        return changed;
    }

    public void onSuningEvent(CartCheckEvent event) {
        // Only checked events touch the view. pendingCartRefresh skips just the quantity sync; the
        // totals below are always redrawn. Registered in onCreate, this page hears the scan
        // page's cart before onActivityCreated has its views; that one posts again once they are.
        if (event.isChecked() && cartManager != null) {
            if (!pendingCartRefresh && syncCartQuantities()) {
                productAdapter.notifyDataSetChanged();
            }
            updateCartSummary();
        }
        pendingCartRefresh = false;
    }

    private void updateCartSummary() {
        // 刷新已选商品列表总额;
        StringBuffer priceText = new StringBuffer();
        // Builds the currency prefix followed by the cart total; the whole-number part is then
        // enlarged.
        priceText.append(getActivity().getString(R.string.global_yuan));
        priceText.append(cartManager.getTotalPrice());
        SpannableStringBuilder style = new SpannableStringBuilder(priceText);// 金额为绝对大小，其他设置为清除大小设置
        // Enlarges the characters from index 1 up to the decimal point, that is the whole-number
        // part after a one-character prefix. Example: for the prefix plus 12.50 the dot sits at
        // index 3, so span 1..3 covers 12. With no dot, or a dot right after the prefix, no span
        // is set.
        int index = priceText.indexOf(".");
        if (-1 != index && index > 1) {
            style.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.public_text_size_34px)), 1,
                    index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        totalPriceText.setText(style);

        // Only a positive parsed quantity makes the bar active. Zero or less hides the badge and
        // removes both click listeners, so an empty cart can be neither opened nor checked out.
        int num = StringUtil.parseIntByString(cartManager.getTotalQty());
        if (num > 0) {
            cartNumLayout.setVisibility(View.VISIBLE);
            // 跳转到购物车页面;
            cartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SelfShopCategoryCartActivity.class);
                    startActivity(intent);
                }
            });
            // Counts above 99 show 99+, otherwise the quantity text itself. The badge image is
            // picked by digit count: 7 uses the one-digit icon, 42 the two-digit one and 150 the
            // three-digit one.
            cartNumText.setText(num > 99 ? "99+" : cartManager.getTotalQty());
            if (num < 10) {
                // 一位数;
                cartNumIcon.setImageResource(R.mipmap.icon_self_cart_num_one);
            } else if (num < 100) {
                // 两位数;
                cartNumIcon.setImageResource(R.mipmap.icon_self_cart_num_two);
            } else {
                // 三位数;
                cartNumIcon.setImageResource(R.mipmap.icon_self_cart_num_three);
            }

            //结算有数量
            cartIcon.setImageResource(R.mipmap.icon_new_cart);
            balanceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderApplyDialog.showOrderApplyDialog(getSuningActivity());
                }
            });
            balanceText.setBackgroundColor(activity.getResources().getColor(
                    R.color.pub_color_FF5B00));
            balanceText.setTextColor(activity.getResources().getColor(
                    R.color.pub_color_FFFFFF));
        } else {
            cartNumLayout.setVisibility(View.GONE);
            cartView.setOnClickListener(null);

            //结算没有数量
            cartIcon.setImageResource(R.mipmap.icon_new_cart_dis);
            balanceText.setOnClickListener(null);
            balanceText.setBackgroundColor(activity.getResources().getColor(
                    R.color.pub_color_EBEBEB));
            balanceText.setTextColor(activity.getResources().getColor(
                    R.color.pub_color_999999));
        }
    }

    /* 请求分类列表(侧边栏及二级目录) */
    private void requestCatalogs() {
        CatalogListTask catalogListTask = new CatalogListTask(catalogCode);
        // Id 1 routes the reply to the catalog branch of onTaskResult.
        catalogListTask.setId(1);
        executeJsonTask(catalogListTask);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // The ids form a chain: 1 (catalogs) leads to 2 (product search) through
        // refreshCatalogList, 2 leads to 3 (inventory and price), and only 3 puts rows into the
        // list.
        super.onTaskResult(task, result);
        hideLoading();
        if (task == null || result == null) {
            return;
        }
        if (1 == task.getId()) {
            if (result.isSuccess()) {
                List<CatalogInfo> infos = (List<CatalogInfo>) result.getData();
                // A null or empty catalog list keeps the previous sidebar, yet products are still
                // requested for the current code.
                if (infos != null && !infos.isEmpty()) {
                    catalogs.clear();
                    catalogs.addAll(infos);
                }
                refreshCatalogList();
            } else {
                // Ends the pull indicator here, because no product request follows to end it.
                productListView.onRefreshComplete();
                if (!TextUtils.isEmpty(result.getErrorMessage())) {
                    showToast(result.getErrorMessage());
                } else {
                    showToastRes(R.string.network_withoutnet);
                }
            }
        } else {
            hideLoading();
            if (2 == task.getId()) {
                if (result.isSuccess()) {
                    productListView.onRefreshComplete();
                    SXSProductSearchResult.ProductSearchResultBean.ProductListBean productSearchResult = (SXSProductSearchResult.ProductSearchResultBean.ProductListBean) result.getData();
                    // An empty page ends the refresh without a price request, so pageIndex stays
                    // where it was.
                    if (productSearchResult != null && productSearchResult.getResultObject() != null && productSearchResult
                            .getResultObject().size() > 0) {
                        // The search page travels with the price task through setProductList, and
                        // the id 3 reply's data is read back as the same list type.
                        requestProductInfo(productSearchResult);
                        cartManager.applyShopcartNum(productSearchResult);
                    }
                } else {
                    productListView.onRefreshComplete();
                    showToastRes(R.string.network_error);
                }
            } else if (3 == task.getId()) {
                if (result.isSuccess()) {
                    SXSProductSearchResult.ProductSearchResultBean.ProductListBean productSearchResult = (SXSProductSearchResult.ProductSearchResultBean.ProductListBean) result.getData();
                    // The mode is set from the page just loaded, before pageIndex moves on.
                    // Example: with 3 pages, loading pages 1 and 2 leaves both pulls on, and
                    // loading page 3 leaves only pull-down.
                    totalPages = productSearchResult.getTotalPageCount();
                    updatePullMode();
                    pageIndex++;
                    // Appends rather than replaces, so pages accumulate until a pull-down or a
                    // category change clears products.
                    products.addAll(productSearchResult.getResultObject());
                    productAdapter.notifyDataSetChanged();
                } else {
                    showToastRes(R.string.network_error);// 网络错误;
                }
            }
        }
    }

    private void refreshCatalogList() {
        snackAdapter.setData(catalogs);
        requestProducts();
    }

    /* 请求分类商品列表(日化/零食/洗护..) */
    private void requestProducts() {
        // Carries the current catalogCode, catalogSearch and pageIndex; catalogSearch stays null
        // until a sidebar item has been clicked.
        catalogRequest = new SearchProductTask("", "", catalogCode, catalogSearch, String.valueOf(pageIndex));
        catalogRequest.setId(2);
        executeJsonTask(catalogRequest);
    }

    /* 请求商品列表价格信息 */
    private void requestProductInfo(SXSProductSearchResult.ProductSearchResultBean.ProductListBean productListBean) {

        // Both location inputs come from the self-shop service, and the codes string lists every
        // item of this search page.
        String cmmdtys = joinProductCodes(productListBean.getResultObject());
        productRequest = new InventoryPriceTask(SuningApplication.getInstance().getSelfShopService()
                .getCityCode(), SuningApplication.getInstance().getSelfShopService().getStoreLocation(), cmmdtys);
        productRequest.setProductList(productListBean);
        productRequest.setId(3);
        executeJsonTask(productRequest);
    }

    private String joinProductCodes(List<ProductItem> productList) {
        // A null or empty list returns "" before the builder is touched, so deleteCharAt never
        // runs on an empty builder.
        if (productList == null || productList.size() == 0) {
            return "";
        }
        StringBuilder cmmdtys = new StringBuilder();
        for (ProductItem item : productList) {
            // Each item becomes code-supplier and the items are comma-joined with the trailing
            // comma removed; A/S1 and B/S2 give "A-S1,B-S2".
            cmmdtys.append(item.getCmmdtyCode()).append("-").append(item.getSupplierCode()).append(",");
        }
        cmmdtys.deleteCharAt(cmmdtys.length() - 1);
        return cmmdtys.toString();
    }

    /* 修改PullMode,仅下拉刷新或者双向都支持 */
    private void updatePullMode() {
        // Once the loaded page reaches the total, only pull-down stays enabled; a total of 0 also
        // lands here.
        if (pageIndex >= totalPages) {
            productListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            productListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /* 取消请求 */
    private void cancelRequests() {
        // Cancels only the search and price tasks if they were started; the catalog task and the
        // stock queries are not held in fields and are not cancelled here.
        if (catalogRequest != null) {
            catalogRequest.cancel();
        }
        if (productRequest != null) {
            productRequest.cancel();
        }
    }

    /**
     * 商品加入购物车
     */
    private void addToCart(int num, ImageView imageView, ProductItem productItem) {
        if (cartAnimator != null) {
            // The image flies from the tapped row to the cart bar, then the badge pulses.
            cartAnimator.setupWithTargetView(imageView, cartView, 0, 0, imageView.getDrawable());
            cartAnimator.setDuration(500);
            cartAnimator.startAnimation();
        }
        // 商品数量变化
        cartNumLayout.startAnimation(scaleAnimation);
        // num is the count before this add, so the row shows num + 1, and the cart receives a
        // model built from the updated item.
        productItem.setShopcartNum(num + 1); // 修改选中数量;
        productAdapter.notifyDataSetChanged();
        cartManager.addItem(new SelfCart1Model(productItem, "1"));//进入购物车
    }

    /**
     * 称重开关是否可用
     *
     * @return true:可用 / false:不可用
     */
    private boolean isWeightCartEnabled() {
        // True only when the switch service exists and the MY_SCI switch reports isOpen "1"; a
        // missing switch counts as off.
        if (null != switchService) {
            SwitchInfo switchInfo = switchService.getSwitchInfo("MY_SCI");
            return switchInfo != null && "1".equals(switchInfo.getIsOpen());
        }
        return false;
    }
 

    /**
     * 商品加入购物车(加数量)
     */
    @Override
    public void onPlusClick(final ImageView view, final ProductItem item) {
        // Raised before any check, so the next checked cart event skips resyncing even when the 99
        // cap blocks this tap.
        pendingCartRefresh = true;
        final int num = item.getShopcartNum();// 获取商品数量 num表示加入购物车前的商品数量
        // Adds stop once a row already shows 99.
        if (num <99) {
            // 加入购物车前 记录查价
            if (isWeightCartEnabled() && !"01".equals(item.getWeightFlag())) {
                checkStockAndAdd(item, new StockCheckCallback() {
                    @Override
                    public void onStockChecked(ProductItem productItem) {
                        addToCart(productItem.getShopcartNum(), view, productItem);

                    }
                });
            } else {
                addToCart(num, view, item);
            }
        }
    }

    /**
     * 根据商品编码查找购物车中的商品
     *
     * @param pd
     * 商品编码
     */
    private SelfCart1Model findCartModel(String pd) {
        // Loads a fresh cart copy and returns the first line whose code equals pd, or null when
        // the cart is null or has no match.
        List<SelfCart1Model> tempModels = cartManager.loadCartItems();
        if (tempModels != null) {
            for (SelfCart1Model tempModel : tempModels) {
                if (tempModel.getCmmdtyCode().equals(pd)) {
                    return tempModel;
                }
            }
            return null;
        }
        return null;
    }

    //加入购物车前 全程参与版查价
    private void checkStockAndAdd(final ProductItem productItem, final StockCheckCallback callback) {
        ProductPriceTask task = new ProductPriceTask(cartManager.getCityCode(),
                cartManager.getStoreLocation(), productItem.getCmmdtyCode());
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                // Replies with no data are dropped without any message.
                if (suningNetTask != null && suningNetResult != null && suningNetResult.getData() != null) {
                    if (suningNetResult.isSuccess()) {
                        GetCmmdtyPriceListBean model = (GetCmmdtyPriceListBean) suningNetResult.getData();
                        int quantity = Integer.valueOf(model.getAvailableQty());
                        // No stock: a product not yet in the cart only gets a toast, while one
                        // already in the cart has its available quantity written to its cart line
                        // instead of being added.
                        if (quantity < 1) {
                            SelfCart1Model models = findCartModel(model.getCmmdtyCode());
                            if (models == null) {
                                ToastUtil.showMessage(getSuningActivity(), R.string.innov_self_shop_inventory_error);
                            } else {
                                productItem.setAvailableQty(quantity);
                                cartManager.updateItem(new SelfCart1Model(productItem, "1"));
                            }
                        } else {//大于等于1件，可以加进入购物车
                            SelfCart1Model models = findCartModel(model.getCmmdtyCode());
                            if (models == null) {
                                productItem.setAvailableQty(quantity);
                                callback.onStockChecked(productItem);
                            } else {
                                // In stock: the add goes ahead only while the cart holds fewer
                                // than the available quantity. Example: with 3 available, 2 in the
                                // cart adds one more, while 3 in the cart shows the stock toast
                                // and only records the quantity.
                                if (models.getCmmdtyQty()<quantity){
                                    productItem.setAvailableQty(quantity);
                                    callback.onStockChecked(productItem);
                                }else{
                                    ToastUtil.showMessage(getSuningActivity(), R.string.innov_self_shop_inventory_error);
                                    productItem.setAvailableQty(quantity);
                                    cartManager.updateItem(new SelfCart1Model(productItem, "1"));
                                }

                            }
                        }
                    } else {
                        showAlertWithListener(suningNetResult.getErrorMessage(), getString(R.string.pub_i_know), null);
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * 商品从购物车删除(减数量);
     */
    @Override
    public void onMinusClick(ProductItem productItem) {
        pendingCartRefresh = true;
        int num = productItem.getShopcartNum();
        // Counts at zero are left alone. Otherwise the row drops by one before the cart is
        // touched, so the list changes even if the stock query later fails.
        if (num > 0) {
            num--;
            productItem.setShopcartNum(num);
            productAdapter.notifyDataSetChanged();
            // Uses the same switch and weight-flag test as onPlusClick. Here the stock query only
            // records the available quantity and updates the cart line.
            if (isWeightCartEnabled() && !"01".equals(productItem.getWeightFlag())) {
                checkStockAndUpdate(productItem);
            } else {
                // Otherwise the cart gets a model built from the item at its lowered count.
                cartManager.addItem(new SelfCart1Model(productItem,"1"));
            }
        }
    }

    private void checkStockAndUpdate(final ProductItem productItem) {
        ProductPriceTask task = new ProductPriceTask(cartManager.getCityCode(), cartManager.getStoreLocation(), productItem.getCmmdtyCode());
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (suningNetTask != null && suningNetResult != null && suningNetResult.getData() != null) {
                    if (suningNetResult.isSuccess()) {
                        GetCmmdtyPriceListBean model = (GetCmmdtyPriceListBean) suningNetResult.getData();
                        // On success the available quantity is stored and the cart line is updated
                        // from the item's current count; on failure the result data is shown as
                        // alert text.
                        int quantity = Integer.valueOf(model.getAvailableQty());
                        productItem.setAvailableQty(quantity);
                        cartManager.updateItem(new SelfCart1Model(productItem, "1"));
                    } else {
                        showAlertWithListener("" + suningNetResult.getData(), getString(R.string.pub_i_know), null);
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * 本页不显示徽标;
     */
    @Override
    public boolean shouldShowTopView() {
        return false;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Full reload: pending requests are cancelled, the list is emptied and paging restarts at
        // 1 before catalogs are fetched again, and that reply in turn requests products.
        cancelRequests();
        products.clear();
        productAdapter.notifyDataSetChanged();
        pageIndex = 1;
        requestCatalogs();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Loads the next page by rerunning the whole chain from the catalog request. Products and
        // pageIndex are kept, so the search asks for the page after the last one appended.
        cancelRequests();
        requestCatalogs();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the end of catalogs are ignored.
        if (catalogs != null && catalogs.size() > position) {
            snackAdapter.setmSelectedPosition(position);
            snackAdapter.notifyDataSetChanged();
            // Switching category resets paging and the list, then searches straight away with the
            // new code and search parameter without refetching catalogs.
            catalogCode = catalogs.get(position).getCatalogCode();
            cancelRequests();
            products.clear();
            productAdapter.notifyDataSetChanged();
            pageIndex = 1;
            catalogSearch=catalogs.get(position).getCatalogSearch();
            requestProducts();
        }
    }

    
}
