/*
 * Shows an advertising subject page: it fetches an ad configuration for the "cmsCode" intent
 * extra, reads a navigation title, a banner image, a title image and a list of product tags from
 * it, then requests details for those products and shows them in a two-column grid inside a
 * pull-to-refresh scroll view. Network replies come back through onNetResult, routed by task id
 * 100 for the ad configuration and 110 for the products. A cart bar at the bottom is drawn from
 * the products map held in HomeDataCache, which is reloaded on each resume while logged in. Buy
 * buttons in the grid call onBuyClick, which asks for login first if needed and then hands off to
 * changeQuantity. changeQuantity sends the change to the cart service and, from the reply, updates
 * the cell's counter, the cart bar, the shared cache and the fly-to-cart animation.
 */
package com.mivaro.mobile.msd.takeaway.advert.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.home.customview.FloorScrollView;
import com.mivaro.mobile.msd.base.home.customview.PullToRefreshBase;
import com.mivaro.mobile.msd.base.home.customview.PullToRefreshScrollView;
import com.mivaro.mobile.msd.base.home.net.GoodsWithLabelTask;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.common.custom.view.ViewFlyAnimator;
import com.mivaro.mobile.msd.common.custom.view.vi.DimenConverter;
import com.mivaro.mobile.msd.common.utils.SystemUtils;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.takeaway.advert.adapter.SubjectRecommendAdapter;
import com.mivaro.mobile.msd.takeaway.advert.model.TakeAwayAdvertInfo;
import com.mivaro.mobile.msd.takeaway.advert.model.TakeAwayAdvertInfo.DataBean;
import com.mivaro.mobile.msd.takeaway.advert.task.AdvertInfoTask;
import com.mivaro.mobile.msd.takeaway.advert.view.CustomBuyView;
import com.mivaro.mobile.msd.takeaway.advert.view.SpacesItemDecoration;
import com.mivaro.mobile.msd.takeaway.home.data.HomeDataCache;
import com.mivaro.mobile.msd.takeaway.home.utils.FunctionUtils;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.callback.ProductCallback;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMProductInfo;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.presenter.CartPresenter;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the page's own views and as the buy-click listener for the grid
 * adapter, so both kinds of events end up in this activity.
 */
public class TakeAwayAdvertActivity extends SuningActivity implements View.OnClickListener, SubjectRecommendAdapter.OnBuyClickListener {
    /**
     * Taken from the application and may be null; each user re-reads it from the application
     * before use, and onDestroy clears it.
     */
    private CartPresenter shopService;
    private ViewFlyAnimator cartAnimator;
    private FloorScrollView floorScrollView;
    private RecyclerView recyclerView;
    private SubjectRecommendAdapter adapter;
    private PullToRefreshScrollView refreshScrollView;
    //购物车
    private RelativeLayout shopcartView;
    private LinearLayout leftPartLayout;
    private RelativeLayout shopcartPicLayout;
    private TextView shopcartNumText, totalPriceText, goPayText;
    private RelativeLayout rootView;
    private TextView titleText;
    private ImageView backIcon, moveTopView;
    private TakeAwayAdvertInfo advertInfo;
    private String cmsCode,//首页运营位编码
            imageUrl,//广告图url
            titleImageUrl,//标题栏图片
            navName;//导航标题
    /**
     * Holds this activity so that a buy click blocked by login can be replayed once login
     * succeeds.
     */
    private SubjectRecommendAdapter.OnBuyClickListener callback;
    /**
     * Scroll threshold for the back-to-top button; the button appears only past 1.2 times this
     * value.
     */
    private int screenHeight;
    /**
     * Product list from task 110, handed to the adapter together with the two image URLs; each
     * non-empty reply replaces it.
     */
    private List<HomeGoodsWithLabelBaseInfo> goodsList;
    /**
     * When a cart reply carries this error code, the reply's modifyQty becomes both the maximum
     * and the current count of the buy view.
     */
    private final String limitErrorCode = "CSC-22-0001";
    /**
     * Kept as a field because the cart reply callback reads it later, so it holds the code from
     * the most recent changeQuantity call at the time the reply arrives.
     */
    private String commodityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert_subject);
        initViews();
        setupViews();
    }

    private void initViews() {
        rootView = (RelativeLayout) findViewById(R.id.rl_root_view);
        titleText = (TextView) findViewById(R.id.tv_name_title);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        totalPriceText = (TextView) findViewById(R.id.tv_shopcart_total_price);
        goPayText = (TextView) findViewById(R.id.tv_shopcart_go_pay);
        shopcartNumText = (TextView) findViewById(R.id.tv_shopcart_num);
        moveTopView = (ImageView) findViewById(R.id.iv_move_top);
        shopcartView = (RelativeLayout) findViewById(R.id.rl_shopcart_view);
        shopcartPicLayout = (RelativeLayout) findViewById(R.id.rl_shopcart_pic);
        leftPartLayout = (LinearLayout) findViewById(R.id.ll_left_part);
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_to_scrollview);
        // Inflated without a parent, so the grid is not on screen until setupViews adds it to the
        // floor scroll view.
        recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.advert_subject_recyclerview, null);
    }

    private void setupViews() {
        screenHeight = DimenConverter.getInstance().getScreenWidth();
        if (getIntent() != null) {
            // Left null when the extra is absent, and passed to AdvertInfoTask as it is.
            cmsCode = getIntent().getStringExtra("cmsCode");
        }
        callback = this;
        shopService = SuningApplication.getInstance().getShopService();
        cartAnimator = new ViewFlyAnimator(this);
        backIcon.setOnClickListener(this);
        goPayText.setOnClickListener(this);
        moveTopView.setOnClickListener(this);
        leftPartLayout.setOnClickListener(this);
        shopcartPicLayout.setOnClickListener(this);
        refreshScrollView.setPullDownEnabled(true);
        refreshScrollView.setPullUpEnabled(true);
        floorScrollView = (FloorScrollView) refreshScrollView.getRefreshableView();
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down reloads the ad configuration; onRefreshComplete is called straight
                // away, so the indicator closes before the network reply arrives.
                refreshData();
                refreshScrollView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up loads nothing more and only ends the load state.
                refreshScrollView.onLoadComplete();
            }
        });
        floorScrollView.setScrollListener(new FloorScrollView.ScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt, int rangeY) {
                // Bottom edge of the visible area. The button shows only while scrolling upward
                // (oldt > t) with that edge past 1.2 times the threshold. For example, a threshold
                // of 1080 needs more than 1296; any downward scroll hides the button.
                int scrollHeight = floorScrollView.getScrollY() + floorScrollView.getHeight();
                if (oldt > t && scrollHeight > screenHeight * 1.2) {
                    moveTopView.setVisibility(View.VISIBLE);
                } else {
                    moveTopView.setVisibility(View.GONE);
                }
            }
        });
        adapter = new SubjectRecommendAdapter(this);
        adapter.setOnBuyClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1 spans both grid columns, so it is shown full width; every other type
                // takes one of the two columns.
                int spanSize;
                int type = adapter.getItemViewType(position);
                switch (type) {
                    case 1:
                        spanSize = 2;
                        break;
                    default:
                        spanSize = 1;
                        break;
                }
                return spanSize;
            }
        });
        recyclerView.setHasFixedSize(true);
        // Turning off nested scrolling leaves all scrolling to the outer scroll view, which
        // contains the whole grid.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // Spacing for the 2-column grid, with 20 dp converted to pixels.
        recyclerView.addItemDecoration(new SpacesItemDecoration(2, SystemUtils.dip2px(this, 20)));
        recyclerView.setAdapter(adapter);
        floorScrollView.addView(recyclerView);
        // First load of the ad configuration; the products are requested only after it is parsed.
        fetchAdvertData();
    }

    private void refreshData() {
        // Re-reads the cart service on refresh, in case it was missing before.
        shopService = SuningApplication.getInstance().getShopService();
        fetchAdvertData();
    }

    private void fetchAdvertData() {
        AdvertInfoTask infoTask = new AdvertInfoTask(cmsCode);
        // Id 100 is what onNetResult uses to route the reply to handleAdvertInfo; the loading type
        // is passed to the base activity's task handling.
        infoTask.setId(100);
        infoTask.setLoadingType(2);
        executeNetTask(infoTask);
    }

    /**
     * Walks the data blocks in order, so a later block with the same model code overwrites an
     * earlier one. The nav, img and title blocks read only their first tag, and each clears its
     * field first, so a block with no tags leaves that field null. The pro block takes its whole
     * tag list. A block with a null model code makes the method return at once, leaving the title
     * unchanged and requesting no products.
     */
    public void handleAdvertInfo(TakeAwayAdvertInfo advertInfo) {
        if (advertInfo != null && advertInfo.getData() != null) {
            List<DataBean> dataBeans = advertInfo.getData();
            if (dataBeans != null && !dataBeans.isEmpty()) {
                List<DataBean.TagBean> contentBeans = new ArrayList<>();
                for (DataBean dataBean : dataBeans) {
                    String modelCode = dataBean.getModelFullCode();
                    if (modelCode != null) {
                        if ("sxs_wm_ad_nav".equals(modelCode)) {
                            navName = null;
                            if (dataBean.getTag() != null && !dataBean.getTag().isEmpty() && dataBean.getTag().get(0) != null) {
                                navName = dataBean.getTag().get(0).getElementName();
                            }
                        } else if ("sxs_wm_ad_img".equals(modelCode)) {
                            imageUrl = null;
                            if (dataBean.getTag() != null && !dataBean.getTag().isEmpty() && dataBean.getTag().get(0) != null) {
                                imageUrl = dataBean.getTag().get(0).getPicUrl();
                            }
                        } else if ("sxs_wm_ad_title".equals(modelCode)) {
                            titleImageUrl = null;
                            if (dataBean.getTag() != null && !dataBean.getTag().isEmpty() && dataBean.getTag().get(0) != null) {
                                titleImageUrl = dataBean.getTag().get(0).getPicUrl();
                            }
                        } else if ("sxs_wm_ad_pro".equals(modelCode)) {
                            if (dataBean.getTag() != null) {
                                contentBeans = dataBean.getTag();
                            }
                        }
                    } else {
                        return;
                    }
                }

                // A blank or null name falls back to the default title resource. A name longer
                // than 8 characters is cut to its first 8 plus "...", so "ABCDEFGHIJ" becomes
                // "ABCDEFGH...".
                titleText.setText(navName != null && !navName.trim().isEmpty() ? (navName.length() > 8 ? navName.substring(0, 8) + "..." : navName) : getResources().getString(R.string.advert_subject_title));
                // If no pro block was present this list is empty, no request is sent, and the grid
                // keeps its current goods.
                requestProductFloors(contentBeans);
            }
        }
    }

    /**
     * Turns each product tag into a HomeModelContent that carries only its name and description.
     * It sends one task 110 for the whole list and does nothing when the list is null or empty.
     */
    private void requestProductFloors(List<DataBean.TagBean> bindingGoods) {
        if (bindingGoods != null && !bindingGoods.isEmpty()) {
            List<HomeModelContent> contents = new ArrayList<>();
            for (DataBean.TagBean dataBean : bindingGoods) {
                HomeModelContent content = new HomeModelContent();
                content.setElementDesc(dataBean.getElementDesc());
                content.setElementName(dataBean.getElementName());
                contents.add(content);
            }
            GoodsWithLabelTask labelTask = new GoodsWithLabelTask(110, contents);
            labelTask.setId(110);
            executeNetTask(labelTask);
        }
    }

    /**
     * Returns the view's position in the window. When the y value is within 100 px of zero, it
     * falls back to a fixed point: x is derived from the public_space_70px dimension, and y is the
     * screen height minus that same amount.
     */
    private int[] getViewLocation(View viewLoc) {
        int loc[] = new int[2];
        viewLoc.getLocationInWindow(loc);
        if (Math.abs(loc[1]) <= 100) {
            loc[0] = SystemUtils.dip2px(this, getResources().
                    getDimension(R.dimen.public_space_70px));
            loc[1] = getScreenHeight() - SystemUtils.dip2px(this, getResources().
                    getDimension(R.dimen.public_space_70px));
        }
        return loc;
    }

    /**
     * The cast is valid because callers reach this only from a holder already checked to be a
     * GoodsViewHolder. The product image flies from its cell toward the cart icon.
     */
    private void flyToCart(RecyclerView.ViewHolder holder) {
        if (holder != null) {
            ImageView productImage = ((SubjectRecommendAdapter.GoodsViewHolder) holder).productImage;
            cartAnimator.setupWithTargetLocation(productImage, getViewLocation(shopcartPicLayout), 0, 0, productImage.getDrawable());
            cartAnimator.startAnimation();
        }
    }

    private void updateAdapter() {
        // Always passes all three values together, followed by a full data-set refresh.
        adapter.setData(imageUrl, titleImageUrl, goodsList);
        adapter.notifyDataSetChanged();
    }

    private void setShopcartVisible(boolean hasVisible) {
        shopcartView.setVisibility(hasVisible ? View.VISIBLE : View.GONE);
        shopcartPicLayout.setVisibility(hasVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true only when the cached map holds the BANLANCE_INFO entry and its count parses to
     * a non-zero value; the caller uses the result to show or hide the cart. Go-pay is enabled
     * only when the total price also parses to non-zero. A count above 99 shows the capped string,
     * so "120" shows the cap text and "5" shows "5".
     */
    private boolean updateShopcartBar() {
        if (HomeDataCache.getInstance().getProducts() != null) {
            WMProductInfo cartInfo = HomeDataCache.getInstance().getProducts().get("BANLANCE_INFO");
            if (cartInfo != null && cartInfo.getCartCounts() != null && !TextUtils.isEmpty(cartInfo.getCartCounts()) &&
                    FunctionUtils.parseFloatSafe(cartInfo.getCartCounts()) != 0) {
                if (cartInfo.getCartTotalPrice() != null && !TextUtils.isEmpty(cartInfo.getCartTotalPrice()) &&
                        FunctionUtils.parseFloatSafe(cartInfo.getCartTotalPrice()) != 0) {
                    goPayText.setBackgroundColor(getResources().getColor(R.color.pub_color_FF782D));
                    goPayText.setEnabled(true);
                } else {
                    goPayText.setBackgroundColor(getResources().getColor(R.color.pub_color_EEEEEE));
                    goPayText.setEnabled(false);
                }
                shopcartNumText.setText(FunctionUtils.parseIntSafe(cartInfo.getCartCounts()) > 99 ? getString(R.string.advert_subject_total_num_99) : cartInfo.getCartCounts());
                totalPriceText.setText(cartInfo.getCartTotalPrice() != null && !TextUtils.isEmpty(cartInfo.getCartTotalPrice()) ? String.format(getString(R.string.invite_total_reward_shopcart), cartInfo.getCartTotalPrice()) : getString(R.string.advert_subject_default_price));
                return true;
            }
        }
        return false;
    }

    /**
     * <p>根据缓存判断购物车是否可见</p>
     * <p>获取商品总数，价格</p>
     */
    private void loadShopcart() {
        // Every path must end in hideLoadingView: the early return below calls it directly, and
        // otherwise onShopcartLoaded calls it.
        showLoadingView();
        if (shopService == null) {
            shopService = SuningApplication.getInstance().getShopService();
        }
        if (shopService == null) {
            hideLoadingView();
            return;
        }

        WMProductInfo info = new WMProductInfo();
        info.setSynchronization(true);

        shopService.loadProducts(new ProductCallback() {
            @Override
            public void onProductsLoaded(Map<String, WMProductInfo> pros) {
                onShopcartLoaded(pros);
            }
        });
    }

    private void onShopcartLoaded(Map<String, WMProductInfo> pros) {
        // Replaces the shared cache with the loaded map, or clears it when the service returns
        // null; the cast requires the map to be a HashMap.
        HomeDataCache.getInstance().setProducts(pros == null ? null : (HashMap<String, WMProductInfo>) pros);
        // Cart bar visibility follows whether the cache has a non-zero count; the grid is then
        // rebound.
        setShopcartVisible(updateShopcartBar());
        updateAdapter();
        hideLoadingView();
    }

    /**
     * Acts only for goods cells that have a non-empty product code. If the cart service is still
     * null after re-reading, the call returns without feedback.
     */
    private void changeQuantity(final boolean isAdd, final int newQuantity, final String shopCode,
                                final RecyclerView.ViewHolder holder) {
        if (holder instanceof SubjectRecommendAdapter.GoodsViewHolder) {
            commodityCode = null;
            commodityCode = ((SubjectRecommendAdapter.GoodsViewHolder) holder).getProductCode();
            if (commodityCode != null && !commodityCode.isEmpty()) {
                if (shopService == null) {
                    shopService = SuningApplication.getInstance().getShopService();
                }
                if (shopService == null) {
                    return;
                }
                final CustomBuyView buyView = ((SubjectRecommendAdapter.GoodsViewHolder) holder).buyView;
                //已经达到购买上限
                if (isAdd && newQuantity >= 99) {
                    ToastUtil.showMessage(this, getString(R.string.shopcart_add_to_max_tips));
                    buyView.setMaxCount(99);
                    buyView.setCount(99);
                } else {
                    showLoadingView();
                    // Expects HomeDataCache to have been filled by an earlier cart load. An
                    // existing entry gets operation type 1 for add and -1 for reduce, or 0 when
                    // its modifyQty parses to zero. A product not in the cart gets a new entry
                    // with only its code and type 0.
                    WMProductInfo info = HomeDataCache.getInstance().getProducts().get(commodityCode);
                    if (info != null) {
                        info.setOptType(isAdd ? 1 : -1);
                        if (0 == FunctionUtils.parseFloatSafe(info.modifyQty)) {
                            info.setOptType(0);
                        }
                    } else {
                        info = new WMProductInfo();
                        info.setCommdtyCode(commodityCode);
                        info.setOptType(0);
                    }

                    // An empty shop code is replaced by the fixed default code shown here.
                    info.setShopCode(TextUtils.isEmpty(shopCode) ? "0000000000" : shopCode);
                    shopService.addProduct(info, new ProductCallback() {
                        @Override
                        public void onProductsLoaded(Map<String, WMProductInfo> pros) {
                            hideLoadingView();
                            if (pros != null && !pros.isEmpty()) {
                                // The whole reply map becomes the new shared cache before this
                                // cell's entry is looked up.
                                HomeDataCache.getInstance().setProducts((HashMap<String, WMProductInfo>) pros);
                                WMProductInfo updatedInfo = pros.get(commodityCode);

                                if (updatedInfo != null && TextUtils.isEmpty(updatedInfo.errorMsg)) {
                                    // A success with no modifyQty returns early, so the cart bar
                                    // below is not refreshed for that reply.
                                    if (updatedInfo.modifyQty == null || updatedInfo.modifyQty.isEmpty()) {
                                        return;
                                    }
                                    setShopcartVisible(true);
                                    buyView.setCount(FunctionUtils.parseIntSafe(updatedInfo.modifyQty));
                                    if (isAdd) {
                                        // The fly animation runs only on additions that succeed.
                                        flyToCart(holder);
                                    }
                                } else if (updatedInfo != null && !TextUtils.isEmpty(updatedInfo.errorMsg)) {
                                    // On the limit error the reply's quantity caps the view; for
                                    // example, modifyQty "5" sets both maximum and count to 5. The
                                    // error message is shown toasted for every error.
                                    if (limitErrorCode.equals(updatedInfo.errorCode)) {
                                        buyView.setMaxCount(FunctionUtils.parseIntSafe(updatedInfo.modifyQty));
                                        buyView.setCount(FunctionUtils.parseIntSafe(updatedInfo.modifyQty));
                                    }
                                    ToastUtil.showMessage(TakeAwayAdvertActivity.this, updatedInfo.errorMsg);
                                } else {
                                    // The product is missing from the reply, so the cell shows
                                    // zero.
                                    buyView.setCount(0);
                                }
                                // Hides the cart bar once the refreshed cache no longer has a
                                // non-zero count.
                                if (!updateShopcartBar()) {
                                    setShopcartVisible(false);
                                }
                            } else {
                                // A null or empty reply changes neither the cache nor the counter;
                                // only a failure message for add or delete is shown.
                                ToastUtil.showMessage(TakeAwayAdvertActivity.this, isAdd ? getString(R.string.takeaway_add_shopcart_fail) :
                                        getString(R.string.takeaway_del_shopcart_fail));
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up cart changes made on other pages, such as the cart
        // page or login.
        if (isLogin()) {
            loadShopcart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shopService != null) {
            shopService = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Reads the service fresh from the application instead of the field, and does nothing
            // if it is null.
            case R.id.tv_shopcart_go_pay: {
                CartPresenter presenter = SuningApplication.getInstance().getShopService();
                if (presenter != null) {
                    presenter.checkSettleCart(TakeAwayAdvertActivity.this, rootView);
                }
                break;
            }
            // Both the left part of the cart bar and the cart icon open the cart page.
            case R.id.ll_left_part:
            case R.id.rl_shopcart_pic:
                new IntentNavigator(this).gotoSxsShopcart();
                break;
            case R.id.iv_move_top:
                // Scrolls back to the top and hides the button right away instead of waiting for a
                // scroll event.
                floorScrollView.scrollToTop();
                moveTopView.setVisibility(View.GONE);
            default:
                break;
        }
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // The base activity sees each result first; a null task is then ignored.
        super.onNetResult(task, result);
        if (task == null) {
            return;
        }
        switch (task.getId()) {
            case 100:
                // Failed or wrongly typed replies are ignored, so the page keeps what it showed
                // before.
                if (result.isSuccess() && result.getData() instanceof TakeAwayAdvertInfo) {
                    advertInfo = null;
                    advertInfo = (TakeAwayAdvertInfo) result.getData();
                    handleAdvertInfo(advertInfo);
                }
                break;
            case 110:
                if (result.isSuccess()) {
                    try {
                        // The generic cast is not checked per element; only data that is not a
                        // List throws here and is logged.
                        List<HomeGoodsWithLabelBaseInfo> dataList = (List<HomeGoodsWithLabelBaseInfo>) result.getData();
                        // A null or empty list leaves the current goods in place; otherwise the
                        // old list is cleared and the reference is replaced by the reply's list.
                        if (dataList != null && !dataList.isEmpty()) {
                            if (goodsList == null) {
                                goodsList = new ArrayList<>();
                            }
                            goodsList.clear();
                            goodsList = dataList;
                            updateAdapter();
                        }
                    } catch (ClassCastException e) {
                        SuningLog.e("takeawayadvertactivity", e.getMessage());
                    }
                }
                break;
        }
    }

    /**
     * <p>商品增加，减少监听</p>
     * @param isAdd
     * @param newQuantity       监听后产品的数量
     * @param shopCode
     * @param viewHolder
     */
    @Override
    public void onBuyClick(final boolean isAdd, final int newQuantity, final String shopCode,
                           final RecyclerView.ViewHolder viewHolder) {
        // Clicks from holders that are not goods cells are ignored. When logged out, the login
        // result 1 replays the same click through callback, which checks login again before
        // changing the quantity.
        if (viewHolder instanceof SubjectRecommendAdapter.GoodsViewHolder) {
            if (!getUserService().isLogin()) {
                gotoLogin(new LoginListener() {
                    @Override
                    public void onLoginResult(int resultCode) {
                        if (resultCode == 1) {
                            if (callback != null) {
                                callback.onBuyClick(isAdd, newQuantity, shopCode, viewHolder);
                            }
                        }
                    }
                });
            } else {
                changeQuantity(isAdd, newQuantity, shopCode, viewHolder);
            }
        }
    }

    @Override
    public String getPagerStatistics() {
        // Page statistics name, formatted with the store code.
        return getString(R.string.wm_page_ad_title_home_statistics, getStatisticsStoreCode());
    }
}
