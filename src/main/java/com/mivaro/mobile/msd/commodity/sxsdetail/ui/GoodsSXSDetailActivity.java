/*
 * Shows a product detail screen for one product in one shop. It takes the product and shop codes
 * from the launch intent or saved state, normalises them, then runs a chain of network requests
 * tagged with numeric ids; onNetResult routes each result by id. Most handlers redraw a section
 * through the presenter, and some also start the next requests. All requests read and fill one
 * shared CommodityInfoSet. Cart and service actions need a logged-in user: the pendingCartAction
 * and pendingServiceAction flags carry the action across the login screen, and onSuningEvent and
 * refreshCartAfterLogin replay it.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.label.callback.LabelsLoadListener;
import com.mivaro.mobile.msd.commodity.label.loader.LabelLoader;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelParames;
import com.mivaro.mobile.msd.commodity.sxsdetail.callback.GoodsActionCallback;
import com.mivaro.mobile.msd.commodity.sxsdetail.customview.ServiceGoodsPopup;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommdtyPriceInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.GoodsDetailInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.presenter.GoodsDetailPresenter;
import com.mivaro.mobile.msd.commodity.sxsdetail.promotion.GoodsDetailViewHolder;
import com.mivaro.mobile.msd.commodity.sxsdetail.request.CmmdtyArticleTask;
import com.mivaro.mobile.msd.commodity.sxsdetail.request.GoodsDetailTask;
import com.mivaro.mobile.msd.commodity.sxsdetail.request.HkFlagTask;
import com.mivaro.mobile.msd.commodity.sxsdetail.request.InventoryPriceTask;
import com.mivaro.mobile.msd.commodity.sxsdetail.request.LogisticsFareTask;
import com.mivaro.mobile.msd.commodity.sxsdetail.request.ProductDetailTask;
import com.mivaro.mobile.msd.commodity.sxsdetail.request.PromotionTagsTask;
import com.mivaro.mobile.msd.commodity.sxsdetail.request.ReviewInfoTask;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSInventoryModel;
import com.mivaro.mobile.msd.commodity.sxslist.task.InventoryTask;
import com.mivaro.mobile.msd.common.constants.StatisticsConstants;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.utils.FunctionUtil;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.switches.SwitchManager2;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.helper.CmmdtyInfosHolder;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.task.ShowCartTask;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.callback.CartClearCodes;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMAddCartResponse;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页
 */

public class GoodsSXSDetailActivity extends SuningActivity {

    /**
     * Tag for the debug log lines written by this activity.
     */
    private static final String logTag = GoodsSXSDetailActivity.class.getSimpleName();
    /**
     * After readIntentExtras, a code shorter than 10 characters carries a nine-zero prefix.
     */
    private String productCode;//商品编码
    /**
     * Never empty after readIntentExtras: it defaults to ten zeros, and an 8-character value is
     * padded to 10.
     */
    private String shopCode;//商店编码
    private GoodsDetailViewHolder viewHolder;
    private Context context;
    private GoodsDetailPresenter controller;
    /**
     * Shared model created in readIntentExtras, filled by the detail result and handed to most
     * request tasks, which the handlers then read back through the presenter.
     */
    public CommodityInfoSet commodityInfo;//商品详情属性
    private LabelLoader labelService;//热投标
    /**
     * Set when the service popup was requested while logged out; onSuningEvent opens the popup
     * after login and clears the flag.
     */
    private boolean pendingServiceAction;//服务
    /**
     * Set when an add-to-cart was requested while logged out; refreshCartAfterLogin replays the
     * add once login has happened.
     */
    private boolean pendingCartAction;//购物车
    private CartOperations shoppingCartService;//获取购物车业务接口(购物车)
    private ServiceGoodsPopup servicePopup;
    private InterestPointService poiService;//获取地理位置服务接口
    private SwitchManager2 switchService;//获取开关服务


    /**
     * Order matters: the codes and model must exist before initServices builds the presenter and
     * before loadProductDetail sends them, and the statistics call uses the already padded
     * productCode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_sxsdetail);
        readIntentExtras(savedInstanceState);
        initServices();
        loadProductDetail();
        statisticsOnClick(StatisticsConstants.productDetailView, "cmmdtyCode@" + productCode);
    }

    /**
     * 获取商品传递的商品编码和店铺编码
     *
     * @param savedInstanceState
     */
    private void readIntentExtras(Bundle savedInstanceState) {
        // Saved state is read only when getIntent() returns null; otherwise the intent extras win
        // even after a restore.
        Intent intent = getIntent();
        if (intent != null) {//Intent不为空 获取商品编码和店铺编码
            productCode = intent.getStringExtra("productCode");
            shopCode = intent.getStringExtra("shopCode");
        } else if (savedInstanceState != null) {//保存状态不为空 获取商品编码和店铺编码
            productCode = savedInstanceState.getString("productCode");
            shopCode = savedInstanceState.getString("shopCode");
        }
        // The prefix is always nine zeros, not a pad to a fixed width, so "12345" becomes
        // "00000000012345" (14 characters); codes of 10 or more characters are left as they are.
        if (!TextUtils.isEmpty(productCode) && productCode.length() < 10) {
            productCode = "000000000" + productCode;
        }
        // A null or empty shop code becomes ten zeros.
        if (TextUtils.isEmpty(shopCode)) {
            shopCode = "0000000000";
        }
        // Only an 8-character code is padded: "12345678" becomes "0012345678". Other lengths pass
        // through unchanged.
        if (shopCode.length() == 8) {
            shopCode = "00" + shopCode;
        }
        //商品详情属性
        commodityInfo = new CommodityInfoSet();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the already padded codes, so reading them back and padding again leaves them
        // unchanged.
        super.onSaveInstanceState(outState);
        outState.putString("productCode", productCode);
        outState.putString("shopCode", shopCode);
    }

    /**
     * 初始化各个参数 获取地理位置 热投标 购物车 商品详情
     */
    private void initServices() {
        // The application context is used only for string lookups; dialogs, popups and navigation
        // are given the activity itself.
        context = SuningApplication.getInstance().getApplicationContext();
        viewHolder = new GoodsDetailViewHolder(this);
        shoppingCartService = SuningApplication.getInstance().getShoppingService();//获取购物车业务接口(购物车)
        poiService = SuningApplication.getInstance().getPoiService();//获取地理位置服务接口
        switchService = SuningApplication.getInstance().getSwitchService();//获取开关服务
        labelService = new LabelLoader();//加载热投标
        // actionListener is a final field initialised at construction, so it is already set when
        // the presenter receives it here.
        controller = new GoodsDetailPresenter(this, viewHolder, actionListener);//商品详情界面
        viewHolder.shareImage.setVisibility(View.GONE);
    }

    /**
     * 加载商品详情
     */
    private void loadProductDetail() {
        // Drops the presenter's current views before a new load; this path also runs for the
        // reload action 1005, not only from onCreate.
        if (controller != null) {
            controller.releaseViews();
        }
        // Id 1 makes onNetResult send the result to handleProductDetailResult, which starts every
        // other request.
        GoodsDetailTask goodsDetailTask = new GoodsDetailTask();
        goodsDetailTask.setParams(poiService.getStoreLocation(), productCode, poiService.getMdmCityCode(), shopCode);
        goodsDetailTask.setLoadingType(2);
        goodsDetailTask.setId(1);
        executeNetTask(goodsDetailTask);
    }

    /**
     * 加载商品详价格信息
     */
    private void loadPriceInfo() {
        // Region codes come from the chosen point of interest, except the city code, which comes
        // from getLesCityCode.
        String proviceCode = poiService.getChoosePoiInfo().getPoiProvCode();
        String cityCode = poiService.getLesCityCode();
        String countryCode = poiService.getChoosePoiInfo().getPoiDistCode();
        HkFlagTask getProductHkFlagTask = new HkFlagTask(commodityInfo);
        // Id 7 routes the result to handlePriceInfoResult; this path is taken only for commodity
        // type "20".
        getProductHkFlagTask.setId(7);
        getProductHkFlagTask.setLoadingType(2);
        getProductHkFlagTask.setParams(productCode, shopCode, proviceCode, cityCode, countryCode, "0", "");
        executeNetTask(getProductHkFlagTask);
    }

    /**
     * 加载商品详库存信息
     */
    private void loadGoodsInfo() {
        // Id 2 routes the result to handleGoodsInfoResult; the task is given the shared model,
        // whose price info loadStockInfo later reads.
        InventoryPriceTask inventoryPriceTask = new InventoryPriceTask();
        inventoryPriceTask.setParams(productCode, poiService.getStoreLocation(), poiService.getMdmCityCode(), commodityInfo);
        inventoryPriceTask.setId(2);
        executeNetTask(inventoryPriceTask);
    }

    /**
     * 物流运费查询
     */
    private void loadInventoryInfo() {
        // The method name says inventory, but this sends the logistics fare request; id 3 routes
        // its result to handleStockResult, which redraws the logistics section.
        LogisticsFareTask logisticsModeTask = new LogisticsFareTask();
        logisticsModeTask.setParams(poiService.getLesCityCode(), poiService.getStoreLocation(), commodityInfo);
        logisticsModeTask.setId(3);
        executeNetTask(logisticsModeTask);
    }

    /**
     * 详情页底部加载
     */
    private void loadRecommendInfo() {
        CmmdtyArticleTask cmmdtyArticleTask = new CmmdtyArticleTask();
        cmmdtyArticleTask.setParams(commodityInfo, poiService.getStoreLocation());
        // Id 6 routes the result to handleRecommendResult, which redraws the footer.
        cmmdtyArticleTask.setId(6);
        executeNetTask(cmmdtyArticleTask);
    }

    /**
     * 对应TASK请求唯一标识ID 实现刷新页面数据
     * @param task
     * @param result
     */
    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        // The parent handler runs first; a null task or result is then ignored, so no section is
        // redrawn.
        if (task == null || result == null) {
            return;
        }
        //内部任务根据id区别，刷新页面数据
        switch (task.getId()) {
            case 1:
                handleProductDetailResult(result);
                break;
            case 2:
                handleGoodsInfoResult(result);
                break;
            case 3:
                handleStockResult(result);
                break;
            case 5:
                handleReviewResult(result);
                break;
            case 6:
                handleRecommendResult(result);
                break;

            case 7:
                handlePriceInfoResult(result);
                break;
            case 8:
                handleCouponResult();
                break;
            case 9:
                handleInventoryResult(result);
                break;
            default:
                break;
        }
    }

    /**
     * 商品详情结果 加载价格信息或库存信息
     * @param result
     */
    private void handleProductDetailResult(SuningNetResult result) {
        // On success any data attached from an earlier load is cleared first, so a reload through
        // action 1005 starts from a clean model.
        if (result.isSuccess()) {
            commodityInfo.clearDataAttache();
            commodityInfo.setProductInfo((GoodsDetailInfo) result.getData());
            shoppingCartService.addProduct(commodityInfo.mProductInfo);
            if (controller != null) {
                controller.bindCommodityInfo(commodityInfo);
            }
            // Type "20" takes the price path (id 7, then 9, 8, 5, 6); any other type takes the
            // inventory path (id 2, then 16, 3, 5, 6).
            if ("20".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
                loadPriceInfo();
            } else {
                loadGoodsInfo();
            }
        } else {
            // Error codes 2000 and 2001 show a dialog that closes the screen; any other code only
            // hides the loading view.
            showErrorDialog2(result.getErrorCode());
        }
    }

    /**
     * 商品库存请求 商品热投标请求
     * @param result
     */
    private void handleGoodsInfoResult(SuningNetResult result) {
        // loadStockInfo reads the price info from the shared model, so the follow-up requests
        // start only after this request succeeds.
        if (result.isSuccess()) {
            if (controller != null) {
                controller.showPriceInfo();
            }
            //商品热投标请求
            ArrayList<LabelParames> paramList = new ArrayList<LabelParames>();
            // One label request per type code, each for the same product code.
            paramList.add(new LabelParames(commodityInfo.mProductInfo.commdtyCode, "03", null));
            paramList.add(new LabelParames(commodityInfo.mProductInfo.commdtyCode, "04", null));
            paramList.add(new LabelParames(commodityInfo.mProductInfo.commdtyCode, "06", null));
            labelService.loadLabelList(paramList, new LabelsLoadListener() {
                @Override
                public void onLabelsLoaded(List<LabelBean> labelList) {
                    // A null list leaves any earlier labels in place and skips the redraw.
                    if (labelList != null) {
                        commodityInfo.setPopLabels(labelList);
                        if (controller != null) {
                            controller.showPopLabels();
                        }
                    }
                }
            });
            loadStockInfo();//促销标签
            loadInventoryInfo();//物流运费
            loadReviewInfo(commodityInfo.mProductInfo);//商品评价
            loadRecommendInfo();//推荐商品
        } else {
            showErrorDialog2(result.getErrorCode());
        }
    }

    /**
     * 促销标签加载
     */
    private void loadStockInfo() {
        // Despite its name, this method requests promotion tags. The task runs with execute() and
        // its own listener, so id 16 never reaches onNetResult.
        GoodsDetailInfo goodsDetailInfo = commodityInfo.getProductInfo();
        CommdtyPriceInfo commdtyPriceInfo = commodityInfo.getCommdtyPriceInfo();
        String cityCode = poiService.getLesCityCode();
        PromotionTagsTask  productMsdDetailTask = new PromotionTagsTask(commodityInfo);
        productMsdDetailTask.setId(16);
        productMsdDetailTask.setParams(goodsDetailInfo.commdtyCode, goodsDetailInfo.getShopId(), cityCode, "", commdtyPriceInfo.getPrice(), commdtyPriceInfo.getPromotionType());
        productMsdDetailTask.setLoadingType(0);
        productMsdDetailTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                onPromotionInfoLoaded();
            }
        });
        productMsdDetailTask.execute();
    }

    /**
     * 加载库存信息
     */
    private void loadPromotionInfo() {
        // Despite its name, this method sends the inventory request; id 9 routes its result to
        // handleInventoryResult.
        InventoryTask stockAndPromotionTask = new InventoryTask();
        String mdmCityCode = poiService.getMdmCityCode();
        String storeCode = poiService.getStoreLocation();
        // Builds the custom id "productCode-shopCode", for example "00000000012345-0000000000".
        StringBuilder customIdSb = new StringBuilder(productCode).append("-").append(shopCode);
        stockAndPromotionTask.setParams(mdmCityCode, storeCode, customIdSb.toString());
        stockAndPromotionTask.setId(9);
        executeNetTask(stockAndPromotionTask);
    }

    /**
     * 加载商品评价
     */
    private void loadReviewInfo(GoodsDetailInfo goodsDetailInfo) {
        // Reviews are requested only when the detail's review flag is "0"; a null detail skips the
        // request.
        if (goodsDetailInfo != null && "0".equals(goodsDetailInfo.getIsReview())) {
            ReviewInfoTask reviewTask = new ReviewInfoTask(commodityInfo);
            reviewTask.setId(5);
            // A missing category falls back to "general".
            String category = TextUtils.isEmpty(goodsDetailInfo.getCmmdtyCategory()) ? "general" : goodsDetailInfo.getCmmdtyCategory();
            reviewTask.setParams(category, goodsDetailInfo.commdtyCode, shopCode,
                    "total",
                    "1",
                    "2",
                    "", "", "", "");
            executeNetTask(reviewTask);
        }
    }

    /**
     * 物流运费返回后刷新物流信息
     * @param result
     */
    private void handleStockResult(SuningNetResult result) {
        // The result is not checked, so the logistics section is redrawn even when the fare
        // request failed.
        if (controller != null) {
            controller.showLogisticsInfo();
        }
    }

    /**
     * 详情页底部购买兄弟
     * @param result
     */
    private void handleRecommendResult(SuningNetResult result) {
        // As with the other redraw-only handlers, the result is ignored.
        if (controller != null) {
            controller.showFooterInfo();
        }
    }

    /**
     * 价格信息
     * @param result
     */
    private void handlePriceInfoResult(SuningNetResult result) {
        // Success without center product info is treated like error 2000: the "no relevant
        // information" dialog appears and closes the screen.
        if (result.isSuccess()) {
            if (commodityInfo.mCenterProductInfo != null) {
                if (controller != null) {
                    controller.showCenterActivity();
                }
                // Starts four requests: inventory (9), product detail (8), reviews (5) and
                // recommendations (6).
                loadPromotionInfo();
                String proviceCode = poiService.getChoosePoiInfo().getPoiProvCode();
                String cityCode = poiService.getLesCityCode();
                String countryCode = poiService.getChoosePoiInfo().getPoiDistCode();
                String townCode = poiService.getChoosePoiInfo().getPoiTownCode();
                ProductDetailTask productDetailTask = new ProductDetailTask(commodityInfo);
                productDetailTask.setId(8);
                // An empty email is passed as the last request parameter.
                String email = "";
                productDetailTask.setParams(cityCode, countryCode, townCode, proviceCode, email);
                executeNetTask(productDetailTask);
                loadReviewInfo(commodityInfo.mProductInfo);
                loadRecommendInfo();
            } else {
                showErrorDialog2(2000);
            }
        } else {
            showErrorDialog2(result.getErrorCode());
        }
    }

    /**
     * 货品销售属性
     * @param result
     */
    private void handleInventoryResult(SuningNetResult result) {
        // Only the first entry's sale type is used; a null or empty list leaves the model and the
        // screen unchanged.
        if (result != null && result.isSuccess()) {
            SXSInventoryModel inventoryModel = (SXSInventoryModel) result.getData();
            if (inventoryModel != null && inventoryModel.getResultData() != null && inventoryModel.getResultData().size() > 0) {
                //改变销售属性
                commodityInfo.mCenterProductInfo.saleType = inventoryModel.getResultData().get(0).getSaleType();
                if (controller != null) {
                    controller.refreshActivity();
                }
            }
        }
    }

    /**
     * 物流信息请求 服务承诺刷新
     */
    private void handleCouponResult() {
        // Runs for the product-detail result (id 8) whatever its outcome, and redraws the delivery
        // section.
        if (controller != null) {
            controller.showDeliveryInfo();
        }
    }

    /**
     * Callback for the promotion-tags task, invoked after any outcome.
     */
    private void onPromotionInfoLoaded() {
        SuningLog.d(logTag, "getSXSPromotionInfo() ");
        if (controller != null) {
            controller.showServiceInfo();
        }
    }

    private void handleReviewResult(SuningNetResult result) {
        if (controller != null) {
            controller.showEvaluate();
        }
    }
    /**
     * Handles actions raised by the presenter. 1004 checks login before opening the service popup,
     * while 1009 opens it directly. 1005 reloads the whole detail.
     */
    private final GoodsActionCallback actionListener = new GoodsActionCallback() {
        @Override
        public void onAction(int actionId, Bundle data) {
            switch (actionId) {
                case 1004:
                    onServiceButtonClick();
                    break;
                case 1006:
                    // Opens order confirmation with the product's commodity type.
                    new IntentNavigator(GoodsSXSDetailActivity.this).gotoConfirmOrder(commodityInfo.mProductInfo.getCmmdtyType(), true);
                    break;
                case 1008:
                    shareProduct();
                    break;
                case 1009:
                    showServiceView();
                    break;
                case 1003:
                    // Sends the user to login; loginListener then replays or drops the presenter's
                    // pending action.
                    gotoLogin(loginListener);
                    break;
                case 1007:
                    callServiceHotline();
                    break;
                case 1001:
                    back();
                    break;
                case 1005:
                    loadProductDetail();
                    break;
                default:
                    break;
            }
        }
    };

    //登录返回监听
    private final LoginListener loginListener = new LoginListener() {
        @Override
        public void onLoginResult(int result) {
            // Result 1 lets the presenter run its pending action; any other result clears it to 0
            // so nothing replays later.
            if (result == 1) {
                controller.handlePendingAction();
            } else {
                controller.pendingAction = 0;
            }
        }
    };

    /**
     * 页面返回后刷新购物车
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 refreshes the cart badge; the request code is not checked.
        if (resultCode == 1 && controller != null) {
            controller.updateCartBadge();
        }
    }

    /**
     * 商品加入购物车
     */
    private void onServiceButtonClick() {
        // With no service description the product goes straight to the cart; otherwise the service
        // popup opens first. Each branch checks login and, when logged out, leaves its own pending
        // flag for the login event.
        if (TextUtils.isEmpty(commodityInfo.mProductInfo.getServiceDesc())) {//商品服务请求为空
            if(ensureLoggedInForCart()) {
                addServiceAfterLogin();
            }
        } else if (ensureLoggedInForService()) {
            showServiceView();
        }
    }

    /**
     * 返回按钮点击
     * @return
     */
    private boolean back() {
        // When the pager is past its first page, back returns it to page 0 instead of closing the
        // screen. The method always returns true, so onKeyDown reports the key as handled.
        if (viewHolder != null && viewHolder.mainViewPager != null && viewHolder.mainViewPager.getCurrentItem() > 0) {
            viewHolder.mainViewPager.setCurrentItem(0);
        } else {
            finish();
        }
        return true;
    }

    private boolean ensureLoggedInForCart() {
        if (!getUserService().isLogin()) {
            // The flag is set before the login screen opens, so the login event that follows can
            // resume the add.
            pendingCartAction = true;
            new IntentNavigator(GoodsSXSDetailActivity.this).gotoStoreLogin();
            return false;
        }
        return true;
    }

    private boolean ensureLoggedInForService() {
        if (!getUserService().isLogin()) {
            pendingServiceAction = true;
            new IntentNavigator(GoodsSXSDetailActivity.this).gotoStoreLogin();
            return false;
        }
        return true;
    }

    private void addServiceAfterLogin() {
        GoodsDetailInfo goodsDetailInfo = commodityInfo.getProductInfo();
        // Type "30" is added through the shop service with the first CartClearCodes entry; any
        // other type goes through the cart service.
        if ("30".equals(commodityInfo.mProductInfo.getCmmdtyType())) {
            addWMServiceToCart(goodsDetailInfo);
        } else {
            addServiceToCart(goodsDetailInfo);
        }
    }

    private void addServiceToCart(GoodsDetailInfo goodsDetailInfo) {
        CmmdtyInfosHolder.CmmdtyInfosBuilder builder = new CmmdtyInfosHolder.CmmdtyInfosBuilder();
        // emptyIfNull turns null or empty product and shop codes into "" before they enter the
        // request.
        builder.fillHeadInfo("1", "01", "");
        builder.fillMainInfo("2", "1", emptyIfNull(goodsDetailInfo.commdtyCode), emptyIfNull(goodsDetailInfo.getShopId()),
                "1", goodsDetailInfo.getServicesDesc(), TransactionConstants.refundCodes[0]);
        shoppingCartService.addSxsCmmdty(builder.build(), new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // On success the base view and cart badge refresh. On failure the server message
                // is shown if present, otherwise the no-network string.
                if (result != null && result.isSuccess()) {
                    if (controller != null) {
                        controller.refreshBaseView();
                        controller.updateCartBadge();
                    }
                } else if (result != null && !TextUtils.isEmpty(result.getErrorMessage())) {
                    displayToast(result.getErrorMessage());
                } else {
                    displayToast(context.getString(R.string.network_withoutnet));
                }
            }
        });
    }

    private void addWMServiceToCart(GoodsDetailInfo goodsDetailInfo) {
        SuningApplication.getInstance().getShopService().addToCartByCode(goodsDetailInfo.commdtyCode, goodsDetailInfo.getShopId(),
                goodsDetailInfo.getServicesDesc(), CartClearCodes.codes[0], new SuningNetTask.OnResultListener() {
                    @Override
                    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                        if (result != null && result.isSuccess()) {
                            if (controller != null) {
                                controller.refreshBaseView();
                                controller.updateCartBadge();
                            }
                        } else if (result != null) {
                            // For this cart the first entry of the response's error list takes
                            // precedence over the generic error message.
                            WMAddCartResponse response = (WMAddCartResponse) result;
                            if (response != null && response.getErrorInfos().size() > 0) {
                                displayToast(response.getErrorInfos().get(0).getErrorMessage());
                            } else if (!TextUtils.isEmpty(result.getErrorMessage())) {
                                displayToast(result.getErrorMessage());
                            } else {
                                displayToast(context.getString(R.string.network_withoutnet));
                            }
                        } else {
                            displayToast(context.getString(R.string.network_withoutnet));
                        }
                    }
                });
    }

    /**
     * 拨打客服电话
     */
    private void callServiceHotline() {
        // The store phone is used first. Only when it is empty does the code fall back to the
        // bundled number, which the "Contact_PhoneNo" switch overrides when it is open ("1") and
        // has a non-empty direct URL.
        String contactNumber = getPointService().getStorePhone();//获取客服服务接口 设置客服电话
        if (TextUtils.isEmpty(contactNumber)) {
            contactNumber = context.getString(R.string.store_contact_phone);
            if (switchService != null) {
                SwitchInfo switchInfo = switchService.getSwitchInfo("Contact_PhoneNo");
                if (switchInfo != null && "1".equals(switchInfo.getIsOpen()) && !TextUtils.isEmpty(switchInfo.getDirectUrl())) {
                    contactNumber = switchInfo.getDirectUrl();
                }
            }
        }
        FunctionUtil.dialdialog(this, contactNumber, contactNumber, context.getString(R.string.app_dialog_cancel), context.getString(R.string.app_dialog_confirm), "");
    }

    /**
     * 分享商品信息
     */
    private void shareProduct() {
        // Without loaded product info there is nothing to share, so the method does nothing.
        if (commodityInfo == null || commodityInfo.mProductInfo == null) {
            return;
        }
        StringBuilder shareUrl = new StringBuilder();
        // Every query value except cityCode is percent-encoded. The product and supplier codes
        // follow a "/#/detail/" fragment, for example ".../#/detail/00000000012345/0000000000".
        shareUrl.append(UrlConfig.SHARE_BASE_URL).append("?");
        shareUrl.append("cityCode=").append(poiService.getMdmCityCode());
        shareUrl.append("&cityName=").append(Uri.encode(poiService.getCityName()));
        shareUrl.append("&storeCode=").append(Uri.encode(poiService.getStoreCode()));
        shareUrl.append("&areaId=").append(Uri.encode(poiService.getAreaId()));
        shareUrl.append("&storeLocation=").append(Uri.encode(poiService.getStoreLocation()));
        shareUrl.append("&storeName=").append(Uri.encode(poiService.getStoreName()));
        shareUrl.append("&poiId=").append(Uri.encode(poiService.getPoiId()));
        shareUrl.append("&poiName=").append(Uri.encode(poiService.getPoiName())).append("/#/detail/");
        shareUrl.append(commodityInfo.mProductInfo.commdtyCode).append("/");
        shareUrl.append(commodityInfo.mProductInfo.getSupplierCode());
        String shareMainTitle = commodityInfo.mProductInfo.commdtyName;
        // The share image uses a 200x200 size; the service popup uses 800x800.
        String imgUrl = SNImageURIBuilder.buildImgURI(commodityInfo.mProductInfo.getImageUrl(), 200, 200);
        String subtitle = context.getString(R.string.cmmdty_suning_share);
        new IntentNavigator(this).gotoShare(shareMainTitle, subtitle, "", shareUrl.toString(), imgUrl, "", -1, null, null, 4354,
                false, commodityInfo.mProductInfo.commdtyCode);
    }

    /**
     * 显示服务视图
     */
    private void showServiceView() {
        // The popup has three callbacks. Close only dismisses it. Confirm stores the selected
        // services, updates the header, dismisses the popup and adds to the cart after the login
        // check. A selection change stores and shows the choice without touching the cart.
        GoodsDetailInfo productInfo = commodityInfo.mProductInfo;
        String goodsImageUrl = SNImageURIBuilder.buildImgURI(productInfo.getImageUrl(), 800, 800);
        String serviceDesc = productInfo.getServiceDesc();
        String servicesDesc = productInfo.getServicesDesc();
        SuningLog.d(logTag, "showServiceView-> " + serviceDesc + " , s = " + servicesDesc);
        servicePopup = new ServiceGoodsPopup(this, serviceDesc, servicesDesc,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        servicePopup.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String selected = servicePopup.getSelectedNames();
                        SuningLog.d(logTag, "onClick(): " + selected);
                        // The selection is written back into the product info, where
                        // addServiceToCart and addWMServiceToCart read it through getServicesDesc.
                        commodityInfo.mProductInfo.setServicesDesc(selected);
                        controller.setHeaderTitle(selected);
                        servicePopup.dismiss();
                        if(ensureLoggedInForCart()) {
                            addServiceAfterLogin();
                        }
                    }
                }, new ServiceGoodsPopup.ServiceSelectListener() {
            @Override
            public void onServiceChanged() {
                String selected = servicePopup.getSelectedNames();
                SuningLog.d(logTag, "onClick(): " + selected);
                commodityInfo.mProductInfo.setServicesDesc(selected);
                controller.setHeaderTitle(selected);
            }
        });

        String price = "";
        // Price info may be missing, for example on the price path where the id 2 request never
        // ran, so the popup then shows an empty price.
        if (commodityInfo.mCommdtyPriceInfo == null) {
            price = "";
        } else {
            price = commodityInfo.mCommdtyPriceInfo.getPrice();
        }
        servicePopup.updateGoodsInfo(this, goodsImageUrl, productInfo.commdtyName, price);
        // Shows the popup anchored to the bottom of the root view with no offset.
        servicePopup.showAtLocation(viewHolder.rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 实体按钮返回键
     * @param keyCode 按钮类型
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here; repeats from a held key pass through to the
        // parent.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return back();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge on every resume, for example after returning from the cart or
        // login screens.
        if (controller != null) {
            controller.updateCartBadge();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released and set to null, so the null checks in the async callbacks
        // skip any redraw that arrives after destroy.
        if (controller != null) {
            controller.release();
            controller = null;
        }
        // Dismissing the popup here keeps it from outliving the destroyed activity's window.
        if (servicePopup != null) {
            servicePopup.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public String getPagerStatistics() {
        // The statistics page name is the resource string formatted with the store code.
        return context.getString(R.string.sxs_page_detail_statistic, getStatisticsStoreCode());
    }

    private void showErrorDialog2(int code) {
        switch (code) {
            case 2000:
                hideLoadingView();
                // Confirming the dialog closes the screen, since there is no product to show.
                displayDialog("", context.getString(R.string.no_relevant_information), "", null, context.getString(R.string.pub_confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GoodsSXSDetailActivity.this.finish();
                            }
                        });
                break;
            case 2001:
                hideLoadingView();
                displayDialog("", getString(R.string.network_withoutnet), "", null, getString(R.string.pub_confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GoodsSXSDetailActivity.this.finish();
                            }
                        });
                break;
            default:
                hideLoadingView();
                break;
        }
    }

    @Override
    public void onSuningEvent(UserEvent info) {
        super.onSuningEvent(info);
        // A login event refreshes the cart, which replays a pending add, and reopens the service
        // popup if one was pending. Any other event type clears both pending flags.
        SuningLog.d(logTag, " onSuningEvent(" + pendingCartAction + ")");
        if (info.getEventType() == UserEvent.TYPE_LOGIN) {
            if(isLogin()) {
                refreshCartAfterLogin();
            }
            if (pendingServiceAction) {
                pendingServiceAction = false;
                showServiceView();
            }
        } else {
            pendingCartAction = false;
            pendingServiceAction = false;
        }
    }

    private String emptyIfNull(String s) {
        // TextUtils.isEmpty is true for null, so null also becomes "".
        return TextUtils.isEmpty(s) ? "" : s;
    }

    /**
     * 刷新购物车
     */
    public void refreshCartAfterLogin() {
        ShowCartTask showCartTask = new ShowCartTask();
        showCartTask.buildRequest();
        // The task runs with its own listener and id 1; its result is handled in that listener.
        showCartTask.setId(1);
        showCartTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Runs after any outcome of the cart refresh. The flag is cleared before the add,
                // so the add is replayed at most once.
                if(pendingCartAction) {
                    pendingCartAction = false;
                    addServiceAfterLogin();
                }
            }
        });
        showCartTask.execute();
    }
}
