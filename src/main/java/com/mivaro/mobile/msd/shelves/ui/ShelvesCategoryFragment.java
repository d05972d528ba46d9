/*
 * Shows a category page with a left list of sibling catalogs, a right product list filled page by
 * page, and a cart bar at the bottom. Loading is a chain of tasks that onTaskResult routes by id.
 * The catalog request (1) leads to a product search for the current page (2). That search's items
 * go to a price-and-inventory request (3), and only this third result is appended to productItems
 * and advances currentPage. Category clicks, pull-down and resetToFirstCategory cancel all tasks
 * and reset the page before restarting the chain, while pull-up restarts it without a reset. The
 * adapter's product callbacks raise or lower an item's cart count through the shared cart service,
 * and CheckEvent posts redraw the cart bar from that service.
 */
package com.mivaro.mobile.msd.shelves.ui;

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
import com.mivaro.mobile.msd.BaseFragment2;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;
import com.mivaro.mobile.msd.common.custom.view.ViewFlyAnimator;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.shelves.adapter.CategoryProductAdapter;
import com.mivaro.mobile.msd.shelves.adapter.CategorySnackAdapter;
import com.mivaro.mobile.msd.shelves.callback.ProductActionListener;
import com.mivaro.mobile.msd.shelves.cart.event.CheckEvent;
import com.mivaro.mobile.msd.shelves.cart.service.ShelvesCartService;
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesCart1Model;
import com.mivaro.mobile.msd.shelves.dialog.OrderApplyDialog;
import com.mivaro.mobile.msd.shelves.model.CatalogInfo;
import com.mivaro.mobile.msd.shelves.request.PriceInventoryTask;
import com.mivaro.mobile.msd.shelves.request.SameLevelCatalogTask;
import com.mivaro.mobile.msd.shelves.request.SearchCmmdtyToStoreTask;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Category page with a left list of same-level catalogs, a right pull-to-refresh product list
 * loaded page by page, and a bottom cart bar.
 */
public class ShelvesCategoryFragment extends BaseFragment2 implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener, ProductActionListener {

    /**
     * Catalog whose siblings and products are requested. It is set from the arguments in
     * onActivityCreated and replaced by the clicked catalog's code in onItemClick, so later
     * catalog reloads use the clicked code.
     */
    private String catalogCode;
    private View rootView;
    private RelativeLayout cartView, cartNumLayout;
    private TextView totalPriceView, cartNumView;
    private ImageView cartNumIcon;
    private TextView balanceView;
    private ImageView cartImage;
    /**
     * Left-list adapter; it also holds the highlighted position.
     */
    private CategorySnackAdapter snackAdapter;
    private SuningActivity activity;
    private ShelvesCartService cartService;
    /**
     * Left-list data. It is replaced only when a catalog result is non-empty, so an empty result
     * keeps the previous entries.
     */
    private List<CatalogInfo> catalogs = new ArrayList<>();
    private ListView categoryListView;
    private PullToRefreshListView productListView;
    private CategoryProductAdapter productAdapter;
    /**
     * Next page to request, starting at 1. It is raised only after a task 3 result has been
     * appended, and reset to 1 wherever productItems is cleared.
     */
    private int currentPage = 1;
    /**
     * Page count from the latest task 3 result; it stays 0 until one arrives.
     */
    private int totalPages = 0;
    /**
     * The latest task of each kind is kept so cancelRequests can cancel it; each new request
     * overwrites its field.
     */
    private SameLevelCatalogTask catalogListTask;
    private SearchCmmdtyToStoreTask productSearchTask;
    private PriceInventoryTask cartSyncTask;
    /**
     * Backing list handed to productAdapter in its constructor, so every clear or addAll here is
     * followed by notifyDataSetChanged.
     */
    private List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> productItems
            = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Search value of the clicked catalog, passed to the product search. It is null until a
     * catalog is clicked, so the first searches send null.
     */
    private String catalogSearch;

    /**
     * The code is stored under "catalogCode" and read back with that key in onActivityCreated,
     * which calls getArguments() without a check, so the fragment is meant to be built through
     * this factory.
     */
    public static ShelvesCategoryFragment newInstance(String catalogCode) {
        ShelvesCategoryFragment fragment = new ShelvesCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("catalogCode", catalogCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for the two adapters created in initViews.
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_category_snack, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Animators, cart service and views are all set before the first request goes out, because
        // the result handlers use the list views and the add callback uses the animators.
        activity = getSuningActivity();
        cartFlyAnimator = new ViewFlyAnimator(activity);
        // Scales the cart badge from 120% down to 90% about its centre over 500 ms; the same
        // object is reused for every add.
        cartBounceAnimation = new ScaleAnimation(1.2f, 0.9f, 1.2f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cartBounceAnimation.setDuration(500);
        cartService = SuningApplication.getInstance().getShelvesCartService();
        initViews();
        // Read after initViews but before requestCatalogList, which builds its task from this
        // code.
        catalogCode = getArguments().getString("catalogCode");
        requestCatalogList();
        EventBusProvider.postEvent(new CheckEvent(true));
    }

    /**
     * Only finds views and wires adapters and listeners; no data is requested here.
     */
    private void initViews() {
        categoryListView = (ListView) rootView.findViewById(R.id.lv_category_snack);
        categoryListView.setOnItemClickListener(this);
        snackAdapter = new CategorySnackAdapter(inflater);
        categoryListView.setAdapter(snackAdapter);

        productListView = (PullToRefreshListView) rootView.findViewById(R.id.pullToRefresh);
        productAdapter = new CategoryProductAdapter(inflater, productItems);
        // This fragment receives the adapter's product callbacks, loadProductImage and
        // onProductClick.
        productAdapter.setShopcartCallback(this);
        productListView.getRefreshableView().setAdapter(productAdapter);
        productListView.setOnRefreshListener(this);

        cartView = (RelativeLayout) rootView.findViewById(R.id.cart_view);
        cartNumLayout = (RelativeLayout) rootView.findViewById(R.id.rl_cart_num);
        totalPriceView = (TextView) rootView.findViewById(R.id.total_price);
        cartNumView = (TextView) rootView.findViewById(R.id.cart_num);
        cartNumIcon = (ImageView) rootView.findViewById(R.id.iv_cart_num);
        balanceView = (TextView) rootView.findViewById(R.id.balance_value);
        cartImage = (ImageView) rootView.findViewById(R.id.iv_cart_view);
    }

    public void onSuningEvent(CheckEvent event) {
        // Registered in onCreate, this page hears the scan page's cart before onActivityCreated
        // has its views; that one posts again once they are.
        if (event.isChecked() && cartService != null)
            updateCartView();
    }

    /**
     * Redraws the bar from cartService's totals: the price text, the quantity badge, and whether
     * the cart icon and checkout button are active.
     */
    private void updateCartView() {
        StringBuffer totalPriceStr = new StringBuffer();
        totalPriceStr.append(getActivity().getString(R.string.global_yuan));
        totalPriceStr.append(cartService.getTotalPrice());
        SpannableStringBuilder totalPriceTextb = new SpannableStringBuilder(totalPriceStr);
        // The span runs from offset 1 up to the decimal point, enlarging the digits after a
        // one-character prefix. For a prefix plus "12.50" the point sits at 3, so characters 1 to
        // 2 ("12") get the 34px size. With no point, or a point at offset 0 or 1, the text stays
        // unstyled.
        int index = totalPriceStr.indexOf(".");
        if (index != -1) {
            if (index <= 1) {
            } else {
                totalPriceTextb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.public_text_size_34px)),
                        1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        totalPriceView.setText(totalPriceTextb);

        // The quantity string is parsed for the checks below, but up to 99 the original string is
        // what is shown.
        int nums = StringUtil.parseIntByString(cartService.getTotalQty());
        if (nums > 0) {
            cartNumLayout.setVisibility(View.VISIBLE);
            cartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ShelvesCartActivity.class);
                    startActivity(intent);
                }
            });

            // For example 150 shows "99+" and 42 shows "42".
            cartNumView.setText(nums > 99 ? "99+" : cartService.getTotalQty());

            // The badge image is picked by digit count. 7 uses the one-digit image, 42 the
            // two-digit one, and 100 or more the three-digit one, which fits the "99+" text.
            if (nums < 10)
                cartNumIcon.setImageResource(R.mipmap.icon_self_cart_num_one);
            else if (nums < 100)
                cartNumIcon.setImageResource(R.mipmap.icon_self_cart_num_two);
            else
                cartNumIcon.setImageResource(R.mipmap.icon_self_cart_num_three);

            cartImage.setImageResource(R.mipmap.icon_new_cart);

            // Checkout opens the order dialog only while the cart holds items. The else branch
            // removes both click listeners, so an empty cart can be neither opened nor checked
            // out.
            balanceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderApplyDialog.showOrderApplyDialog(getSuningActivity());
                }
            });
            balanceView.setBackgroundColor(activity.getResources().getColor(R.color.pub_color_FF5B00));
            balanceView.setTextColor(activity.getResources().getColor(R.color.pub_color_FFFFFF));

        } else {
            cartNumLayout.setVisibility(View.GONE);
            cartView.setOnClickListener(null);

            cartImage.setImageResource(R.mipmap.icon_new_cart_dis);

            balanceView.setOnClickListener(null);
            balanceView.setBackgroundColor(activity.getResources().getColor(R.color.pub_color_EBEBEB));
            balanceView.setTextColor(activity.getResources().getColor(R.color.pub_color_999999));
        }
    }

    /**
     * Step 1 of the load chain; id 1 tells onTaskResult which branch handles the result.
     */
    private void requestCatalogList() {
        catalogListTask = new SameLevelCatalogTask(catalogCode);
        catalogListTask.setId(1);
        executeJsonTask(catalogListTask);
    }

    /**
     * Routes results by task id: 1 is catalogs, 2 is the product search, 3 is price and inventory.
     * A null task or result is ignored after the loading indicator is hidden.
     */
    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        hideLoading();
        if (task == null || result == null)
            return;
        if (1 == task.getId()) {
            if (result.isSuccess()) {
                List<CatalogInfo> list = (List<CatalogInfo>) result.getData();
                if (list != null && !list.isEmpty()) {
                    catalogs.clear();
                    catalogs.addAll(list);
                }
                // Runs even when the list is null or empty, so products for catalogCode are still
                // requested.
                refreshCatalogAdapter();
            } else {
                // Ends any pull gesture that started this reload, since no product request
                // follows. The server's message is preferred over the generic offline text.
                productListView.onRefreshComplete();
                if (!TextUtils.isEmpty(result.getErrorMessage()))
                    showToast(result.getErrorMessage());
                else
                    showToastRes(R.string.network_withoutnet);

            }
        } else {
            hideLoading();
            if (2 == task.getId()) {
                if (result.isSuccess()) {
                    // The pull gesture ends here, before the page's items arrive through task 3.
                    productListView.onRefreshComplete();
                    SXSProductSearchResult.ProductSearchResultBean.ProductListBean productListBean
                            = (SXSProductSearchResult.ProductSearchResultBean.ProductListBean) result.getData();
                    // A missing or empty page stops the chain: no task 3 is sent, currentPage
                    // stays as it was, and the refresh mode is not changed.
                    if (productListBean != null && productListBean.getResultObject() != null
                            && productListBean.getResultObject().size() > 0) {
                        requestCartSync(productListBean);
                        cartService.syncShopcartNum(productListBean);
                    }
                } else {
                    productListView.onRefreshComplete();
                    showToastRes(R.string.network_error);
                }
            } else if (3 == task.getId()) {
                if (result.isSuccess()) {
                    SXSProductSearchResult.ProductSearchResultBean.ProductListBean productListBean
                            = (SXSProductSearchResult.ProductSearchResultBean.ProductListBean) result.getData();
                    // updateRefreshMode compares before currentPage is raised. Page 1 of 1 allows
                    // pull-down only, while page 1 of 3 allows both directions; currentPage then
                    // becomes 2, the page the next pull-up asks for.
                    totalPages = productListBean.getTotalPageCount();
                    updateRefreshMode();
                    currentPage++;
                    // Appends rather than replaces, so pages accumulate until a reset clears
                    // productItems.
                    productItems.addAll(productListBean.getResultObject());
                    productAdapter.notifyDataSetChanged();
                } else {
                    showToastRes(R.string.network_error);
                }
            }
        }
    }

    /**
     * Shows the catalogs, then starts step 2 for the current catalogCode and currentPage.
     */
    private void refreshCatalogAdapter() {
        snackAdapter.setData(catalogs);
        requestProductList();
    }

    private void requestProductList() {
        // The page number is sent as a string; catalogSearch comes from the last clicked catalog.
        productSearchTask = new SearchCmmdtyToStoreTask("", "", catalogCode, catalogSearch, String.valueOf(currentPage));
        productSearchTask.setId(2);
        executeJsonTask(productSearchTask);
    }

    /**
     * Step 3 asks for price and inventory of every item on the page, using the store and city
     * codes held by the application's cart service. The page object itself is attached to the
     * task.
     */
    private void requestCartSync(SXSProductSearchResult.ProductSearchResultBean.ProductListBean productListBean) {
        String cmmdtyCodes = joinProductCodes(productListBean.getResultObject());
        cartSyncTask = new PriceInventoryTask(SuningApplication.getInstance().getShelvesCartService().getStoreCode(),
                SuningApplication.getInstance().getShelvesCartService().getCityCode(), cmmdtyCodes);
        cartSyncTask.setProductList(productListBean);
        cartSyncTask.setId(3);
        executeJsonTask(cartSyncTask);
    }

    /**
     * Builds code-supplier pairs joined by commas. Items (A, S1) and (B, S2) give "A-S1,B-S2". The
     * trailing comma is deleted, which is why an empty or null list returns early.
     */
    private String joinProductCodes(List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> productList) {
        if (productList == null || productList.size() == 0) {
            return "";
        }
        StringBuilder productCodes = new StringBuilder();
        for (SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem productItem : productList) {
            productCodes.append(productItem.getCmmdtyCode()).append("-").append(productItem.getSupplierCode()).append(",");
        }
        productCodes.deleteCharAt(productCodes.length() - 1);
        return productCodes.toString();
    }

    /**
     * Pull-up is offered only while pages remain beyond currentPage.
     */
    private void updateRefreshMode() {
        if (currentPage >= totalPages) {
            productListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            productListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * Called before every reset or reload, so the earlier request of each kind is cancelled before
     * a new one is sent. A null field means that kind was never sent.
     */
    private void cancelRequests() {
        if (catalogListTask != null)
            catalogListTask.cancel();
        if (productSearchTask != null)
            productSearchTask.cancel();
        if (cartSyncTask != null)
            cartSyncTask.cancel();
    }

    /**
     * Created in onActivityCreated; the fly animator is null-checked before use in
     * loadProductImage.
     */
    private ViewFlyAnimator cartFlyAnimator;
    private Animation cartBounceAnimation;

    /**
     * Add action. While the item's count is below 99 it flies the product image to the cart bar,
     * bounces the badge, raises the count by one and adds one unit through the cart service. So 98
     * can become 99, but at 99 nothing happens.
     */
    @Override
    public void loadProductImage(ImageView imageView, SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem productItem) {
        int nums = productItem.getShopcartNum();
        if (nums < 99) {
            if (cartFlyAnimator != null) {
                cartFlyAnimator.setupWithTargetView(imageView, cartView, 0, 0, imageView.getDrawable());
                cartFlyAnimator.setDuration(500);
                cartFlyAnimator.startAnimation();
            }
            cartNumLayout.startAnimation(cartBounceAnimation);
            productItem.setShopcartNum(nums + 1);
            productAdapter.notifyDataSetChanged();
            cartService.addToCart(new ShelvesCart1Model(productItem, "1"));
        }
    }

    /**
     * While the item's count is above zero it lowers the count by one and passes the item to the
     * cart service with quantity "1". At zero it does nothing, so the count never goes negative.
     */
    @Override
    public void onProductClick(SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem productItem) {
        int nums = productItem.getShopcartNum();
        if (nums > 0) {
            productItem.setShopcartNum(nums - 1);
            productAdapter.notifyDataSetChanged();
            cartService.addToCart(new ShelvesCart1Model(productItem, "1"));
        }
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    /**
     * Highlights the first catalog, empties the product list and restarts the whole chain from
     * page 1 for the current catalogCode.
     */
    public void resetToFirstCategory() {
        cancelRequests();
        snackAdapter.setmSelectedPosition(0);
        snackAdapter.notifyDataSetChanged();
        productItems.clear();
        productAdapter.notifyDataSetChanged();
        currentPage = 1;
        requestCatalogList();
    }

    // Pull down: reload from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Same reset as resetToFirstCategory, except that the left selection is kept.
        cancelRequests();
        productItems.clear();
        productAdapter.notifyDataSetChanged();
        currentPage = 1;
        requestCatalogList();
    }

    // Pull up: load the next page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // currentPage is not reset here. After the catalog reload, requestProductList therefore
        // asks for the page after the last one appended.
        cancelRequests();
        requestCatalogList();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The index is checked against catalogs, so a click on a row without matching data does
        // nothing.
        if (catalogs != null && catalogs.size() > i) {
            snackAdapter.setmSelectedPosition(i);
            snackAdapter.notifyDataSetChanged();
            // catalogCode and catalogSearch both change before the search, and the catalog list
            // itself is not reloaded here.
            catalogCode = catalogs.get(i).getCatalogCode();
            cancelRequests();
            productItems.clear();
            productAdapter.notifyDataSetChanged();
            currentPage = 1;
            catalogSearch = catalogs.get(i).getCatalogSearch();
            requestProductList();
        }
    }
}
