/*
 * Shows one product's detail page. It normalizes the product and shop codes from the intent, then
 * chains network tasks whose numeric ids route each result through onNetResult to a handler; the
 * handler stores data in the shared CommodityInfoSet and asks DetailPresenter to bind it. The id 1
 * result picks the branch: type "20" products fetch sale data (id 7), then inventory, product
 * detail, reviews and suggestions. Other types fetch the price list (id 2), then labels, coupons,
 * shop info, reviews and suggestions. The presenter sends user actions back as codes in
 * actionListener, which drive back navigation, reload, the stock check, login and sharing.
 */
package com.mivaro.mobile.msd.commodity.detail.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.mivaro.mobile.msd.base.home.event.SuperVipEvent;
import com.mivaro.mobile.msd.commodity.detail.listener.DetailActionListener;
import com.mivaro.mobile.msd.commodity.detail.model.CommdtyPriceInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.model.GoodsDetailInfo;
import com.mivaro.mobile.msd.commodity.detail.parser.GoodsDetailHolder;
import com.mivaro.mobile.msd.commodity.detail.promotion.DetailPresenter;
import com.mivaro.mobile.msd.commodity.detail.request.ArticleInfoTask;
import com.mivaro.mobile.msd.commodity.detail.request.GoodsDetailInfoTask;
import com.mivaro.mobile.msd.commodity.detail.request.ItemSaleTask;
import com.mivaro.mobile.msd.commodity.detail.request.PriceListTask;
import com.mivaro.mobile.msd.commodity.detail.request.ProductDetailRequest;
import com.mivaro.mobile.msd.commodity.detail.request.ReviewListTask;
import com.mivaro.mobile.msd.commodity.detail.request.ServiceInfoTask;
import com.mivaro.mobile.msd.commodity.detail.request.StoreActivityRequest;
import com.mivaro.mobile.msd.commodity.label.callback.LabelsLoadListener;
import com.mivaro.mobile.msd.commodity.label.loader.LabelLoader;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;
import com.mivaro.mobile.msd.commodity.label.model.LabelParames;
import com.mivaro.mobile.msd.commodity.sxslist.task.InventoryTask;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSInventoryData;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSInventoryModel;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.switches.SwitchManager2;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends SuningActivity {
    private static final String logTag = GoodsDetailActivity.class.getSimpleName();

    private LabelLoader labelLoader;

    /**
     * Shared result store. Tasks are handed this object to fill and handlers read from it. It is
     * replaced in readIntentParams on each onCreate.
     */
    public CommodityInfoSet commodityInfoSet;
    private InterestPointService poiService;
    private CartOperations shoppingService;
    private SwitchManager2 switchService;

    private GoodsDetailHolder detailViewHolder;
    private DetailPresenter detailPresenter;

    private String productCode;
    private String shopCode;

    /**
     * Application context set in initServices and used for string lookups and dialogs, so
     * getPagerStatistics and handleErrorCode depend on initServices having run.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Order matters: the codes must be normalized before the tasks use them, and initServices
        // must create poiService and the presenter before loadGoodsDetail reads them.
        readIntentParams(savedInstanceState);
        initServices();
        loadGoodsDetail();

        statisticsOnClick(EventCodes.productDetailView, "cmmdtyCode@" + productCode);
    }

    private void readIntentParams(Bundle savedInstanceState) {
        Intent intent = this.getIntent();
        // The saved bundle is read only when there is no intent. A recreated activity that still
        // has its intent takes the codes from the intent again.
        if (intent != null) {
            productCode = intent.getStringExtra("productCode");
            shopCode = intent.getStringExtra("shopCode");
        } else if (savedInstanceState != null) {
            productCode = savedInstanceState.getString("productCode");
            shopCode = savedInstanceState.getString("shopCode");
        }

        // Codes shorter than ten characters get nine leading zeros, so "12345678" becomes
        // "00000000012345678". Codes of ten or more characters, and empty or null codes, are left
        // as they are.
        if (!TextUtils.isEmpty(productCode) && productCode.length() < 10) {
            productCode = "000000000".concat(productCode);
        }

        // A missing or empty shop code falls back to a ten-character default, so the length check
        // below never sees null.
        if (TextUtils.isEmpty(shopCode)) {
            shopCode = "0000000000";
        }

        // An eight-character shop code is padded to ten, for example "12345678" becomes
        // "0012345678". Other lengths are kept.
        if (shopCode.length() == 8) {
            shopCode = "00".concat(shopCode);
        }

        commodityInfoSet = new CommodityInfoSet();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("productCode", productCode);
        outState.putString("shopCode", shopCode);
    }

    private void initServices() {
        context = SuningApplication.getInstance().getApplicationContext();
        // The holder reads views from this activity's layout, so setContentView must already have
        // run. The presenter takes the holder and actionListener, a field that is already
        // initialized before onCreate.
        detailViewHolder = new GoodsDetailHolder(this);
        shoppingService = SuningApplication.getInstance().getShoppingService();
        poiService = SuningApplication.getInstance().getPoiService();
        switchService = SuningApplication.getInstance().getSwitchService();
        labelLoader = new LabelLoader();

        detailPresenter = new DetailPresenter(this, detailViewHolder, actionListener);

        // 微信推广码
        detailViewHolder.storeShareImage.setVisibility(View.GONE);
        detailViewHolder.centerShareImage.setVisibility(View.GONE);
        if (switchService != null) {
            SwitchInfo switchInfo = switchService.getSwitchInfo("pdwxshare");
            if (switchInfo != null && "1".equals(switchInfo.getIsOpen())) {
                detailViewHolder.storeShareImage.setVisibility(View.VISIBLE);
                detailViewHolder.centerShareImage.setVisibility(View.VISIBLE);
            }
        }
    }


    private void loadGoodsDetail() {
        if (null != detailPresenter) {
            // Tab views are released first, so a reload (action 1005) starts the presenter from a
            // clean state before new data arrives.
            detailPresenter.releaseTabViews();
        }
        GoodsDetailInfoTask task = new GoodsDetailInfoTask();
        task.setParams(poiService.getStoreLocation(), productCode, poiService.getMdmCityCode(), shopCode);
        task.setLoadingType(2);
        task.setId(1);
        executeNetTask(task);
    }

    private void loadCommdtyPrice() {

        String provinceCode = poiService.getChoosePoiInfo().getPoiProvCode();
        String cityCode = poiService.getLesCityCode();
        String districtCode = poiService.getChoosePoiInfo().getPoiDistCode();
        // The task is handed commodityInfoSet to fill. Its id 7 routes the result to
        // handleCenterProductResult.
        ItemSaleTask task = new ItemSaleTask(commodityInfoSet);
        task.setId(7);
        task.setLoadingType(2);
        task.setParams(productCode, shopCode, provinceCode, cityCode, districtCode, "0", "");
        executeNetTask(task);
    }

    private void loadCommodityInfo() {
        // Id 2 routes the result to handleCommodityInfoResult. The task fills commodityInfoSet.
        PriceListTask task = new PriceListTask();
        task.setParams(productCode, poiService.getStoreLocation(),
                poiService.getMdmCityCode(), commodityInfoSet);
        task.setId(2);
        executeNetTask(task);
    }

    // 促销
    private void loadCoupon() {
        // Runs only when the "ProductDetailCouponSwitch" switch reports "1". It reads product and
        // price info from commodityInfoSet. Unlike the other loads, this request reports through
        // its own listener instead of onNetResult, and only a success shows the store promotion.
        if (switchService != null) {
            SwitchInfo switchInfo = switchService.getSwitchInfo("ProductDetailCouponSwitch");
            if (switchInfo != null && "1".equals(switchInfo.getIsOpen())) {
                GoodsDetailInfo goodsDetailInfo = commodityInfoSet.getProductInfo();
                CommdtyPriceInfo priceInfo = commodityInfoSet.getCommdtyPriceInfo();
                String cityCode = poiService.getLesCityCode();
                StoreActivityRequest request = new StoreActivityRequest(commodityInfoSet);
                request.setParams(goodsDetailInfo.commdtyCode, cityCode, priceInfo.getPrice());
                request.setLoadingType(0);
                request.setOnResultListener(new SuningNetTask.OnResultListener() {
                    @Override
                    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                        if (result.isSuccess()) {
                            onStorePromotionLoaded();
                        }
                    }
                });
                request.execute();
            }
        }
    }

    /**
     * Id 3. Its result goes to onReviewLoaded, which binds logistics info.
     */
    private void loadShopInfo() {
        ServiceInfoTask task = new ServiceInfoTask();
        task.setParams(poiService.getLesCityCode(), poiService.getStoreLocation(), commodityInfoSet);
        task.setId(3);
        executeNetTask(task);
    }

    /**
     * Id 6. handleSuggestResult binds extra info whether or not the request succeeded.
     */
    private void loadSuggestions() {
        ArticleInfoTask task = new ArticleInfoTask();
        task.setParams(commodityInfoSet, poiService.getStoreLocation());
        task.setId(6);
        executeNetTask(task);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);

        // A null task or result stops here, after the superclass has already seen it.
        if (task == null || result == null) {
            return;
        }

        // Dispatches on the id set when each task was built: 1 detail, 2 price list, 3 service
        // info, 5 reviews, 6 articles, 7 item sale, 8 product detail, 9 inventory. Any other id is
        // ignored.
        switch (task.getId()) {
            case 1:
                handleGoodsDetailResult(result);
                break;
            case 2:
                handleCommodityInfoResult(result);
                break;
            case 3:
                onReviewLoaded();
                break;
            case 8:
                handleShopResult(result);
                break;
            case 7:
                handleCenterProductResult(result);
                break;
            case 6:
                handleSuggestResult(result);
                break;
            case 5:
                handlePriceResult(result);
                break;
            case 9:
                handleInventoryResult(result);
                break;
            default:
                break;
        }

    }

    private void handleGoodsDetailResult(SuningNetResult result) {
        if (result.isSuccess()) {
            // On success the product is stored, registered with the cart service and bound. Its
            // type then picks the follow-up chain.
            commodityInfoSet.clearDataAttache();

            commodityInfoSet.setProductInfo((GoodsDetailInfo) result.getData());
            shoppingService.addProduct(commodityInfoSet.mProductInfo);

            if (detailPresenter != null) {
                detailPresenter.bindData(commodityInfoSet);
            }

            // Type "20" takes the sale-data path (id 7), whose handler expects mCenterProductInfo.
            // Every other type takes the price-list path (id 2).
            if ("20".equals(commodityInfoSet.mProductInfo.getCmmdtyType())) {
                loadCommdtyPrice();
            } else {
                loadCommodityInfo();
            }
        } else {
            // On failure, codes 2000 and 2001 show a dialog that closes the page. Other codes only
            // hide the loading view.
            handleErrorCode(result.getErrorCode());
        }
    }

    private void handleCommodityInfoResult(SuningNetResult result) {
        if (result.isSuccess()) {
            if (detailPresenter != null) {
                detailPresenter.bindStorePrice();
            }

            // Requests three labels for the same product, with type codes "03", "04" and "06". The
            // callback stores them only when the list is non-null.
            ArrayList<LabelParames> labelParamesList = new ArrayList<>();
            labelParamesList.add(new LabelParames(commodityInfoSet.mProductInfo.commdtyCode, "03", null));
            labelParamesList.add(new LabelParames(commodityInfoSet.mProductInfo.commdtyCode, "04", null));
            labelParamesList.add(new LabelParames(commodityInfoSet.mProductInfo.commdtyCode, "06", null));
            labelLoader.loadLabelList(labelParamesList, new LabelsLoadListener() {
                @Override
                public void onLabelsLoaded(List<LabelBean> labelBeanList) {
                    if (labelBeanList != null) {
                        commodityInfoSet.setPopLabels(labelBeanList);
                        if (detailPresenter != null) {
                            detailPresenter.bindPopLabels();
                        }
                    }
                }
            });

            // These four loads are all started from here. Each one reports back on its own through
            // its listener or task id.
            loadCoupon();
            loadShopInfo();
            loadReviews(commodityInfoSet.mProductInfo);
            loadSuggestions();
        } else {
            handleErrorCode(result.getErrorCode());
        }
    }

    private void loadSxsInventory() {
        InventoryTask task = new InventoryTask();
        String cityCode = poiService.getMdmCityCode();
        String districtCode = poiService.getStoreLocation();
        // Inventory is keyed by the product and shop codes joined with a dash, for example
        // "00000000012345678-0012345678".
        StringBuilder skuCodeBuilder = new StringBuilder(productCode);
        skuCodeBuilder.append("-").append(shopCode);

        String skuCode = skuCodeBuilder.toString();
        task.setParams(cityCode, districtCode, skuCode);
        task.setId(9);
        executeNetTask(task);
    }


    /**
     * 加载热点评论
     */
    private void loadReviews(GoodsDetailInfo productInfo) {
        // Reviews load only when the product's review flag is "0". A null product skips them, and
        // a missing category falls back to "general".
        if (productInfo != null && "0".equals(productInfo.getIsReview())) {
            ReviewListTask task = new ReviewListTask(commodityInfoSet);
            task.setId(5);
            String category = TextUtils.isEmpty(productInfo.getCmmdtyCategory()) ? "general" : productInfo.getCmmdtyCategory();
            task.setParams(category, productInfo.commdtyCode, shopCode, "total", "1", "2", "", "", "", "");
            executeNetTask(task);
        }
    }

    private void onReviewLoaded() {
        if (detailPresenter != null) {
            detailPresenter.bindLogisticsInfo();
        }
    }


    /**
     * 促销
     */
    private void onStorePromotionLoaded() {
        SuningLog.d(logTag, "onStorePromotionResult() ");
        if (detailPresenter != null) {
            detailPresenter.showStorePromotion();
        }
    }

    private void handleSuggestResult(SuningNetResult result) {
        if (detailPresenter != null) {
            detailPresenter.bindExtraInfo();
        }
    }

    private void handleCenterProductResult(SuningNetResult result) {
        if (result.isSuccess()) {
            // A successful response without center product info is treated as error 2000, which
            // shows the no-information dialog and then closes the page.
            if (commodityInfoSet.mCenterProductInfo != null) {
                if (detailPresenter != null) {
                    detailPresenter.bindCenterPrice();
                }

                // Inventory (id 9) is requested only from here, after mCenterProductInfo was
                // checked to be non-null.
                loadSxsInventory();
                String provinceCode = poiService.getChoosePoiInfo().getPoiProvCode();
                String cityCode = poiService.getLesCityCode();
                String districtCode = poiService.getChoosePoiInfo().getPoiDistCode();
                String townCode = poiService.getChoosePoiInfo().getPoiTownCode();
                String count = "";
                ProductDetailRequest productDetailTask = new ProductDetailRequest(commodityInfoSet);
                productDetailTask.setId(8);
                productDetailTask.setParams(cityCode, districtCode, townCode, provinceCode, count);
                executeNetTask(productDetailTask);

                loadReviews(commodityInfoSet.mProductInfo);
                loadSuggestions();


            } else {
                handleErrorCode(2000);
            }
        } else {
            handleErrorCode(result.getErrorCode());
        }
    }

    private void handleInventoryResult(SuningNetResult result) {
        if (result != null && result.isSuccess()) {
            SXSInventoryModel resData = (SXSInventoryModel) result.getData();
            // Only the first inventory entry is used. A missing or empty list leaves saleType
            // unchanged and skips the refresh.
            if (resData != null && resData.getResultData() != null
                    && resData.getResultData().size() > 0) {
                SXSInventoryData inventoryAmount = resData.getResultData().get(0);
                commodityInfoSet.mCenterProductInfo.saleType = inventoryAmount.getSaleType();
                if (detailPresenter != null) {
                    detailPresenter.refreshCenterPrice();
                }
            }
        }
    }

    private void handleShopResult(SuningNetResult result) {
        if (detailPresenter != null) {
            detailPresenter.bindSxsInfo();
        }
    }

    private void handlePriceResult(SuningNetResult result) {
        if (detailPresenter != null) {
            detailPresenter.bindEvaluateSummary();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_FIRST_USER result from a started screen refreshes the cart badge. Other results
        // are ignored.
        if (resultCode == Activity.RESULT_FIRST_USER) {
            if (detailPresenter != null) {
                detailPresenter.refreshCartBadge();
            }
        }
    }

    private void checkStockAndBuy() {
        // Stock is parsed from availableQty with a fallback of 0 and capped at 99, so "150"
        // becomes 99. Without price info stock stays 0, so any count shows the no-inventory
        // message.
        int stock = 0;
        if (commodityInfoSet.mCommdtyPriceInfo != null) {
            stock = StringUtil.stringToInt(commodityInfoSet.mCommdtyPriceInfo.getAvailableQty(), 0);
            if (stock > 99) {
                stock = 99;
            }
        }

        // The selected count must stay below stock: with stock 5, a count of 5 already shows the
        // message. Otherwise the presenter refreshes only if the cart service already holds the
        // product.
        if (commodityInfoSet.mProductInfo.commdtyCount >= stock) {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            };
            displayAlertMessag(context.getString(R.string.no_inventory), context.getString(R.string.pub_i_know), listener);
        } else {
            boolean ret = shoppingService.containsProduct(commodityInfoSet.mProductInfo);
            if (ret) {
                if (detailPresenter != null) {
                    detailPresenter.refreshStoreInfo();
                    detailPresenter.refreshCartBadge();
                }
            }
        }

    }

    /**
     * 分享到绑定的微信号
     */
    private void shareStoreDetail() {
        // If poiService is missing, both codes stay null and StringBuilder appends them as the
        // text "null".
        String storeCode = null;
        String mdmCityCode = null;

        if (poiService != null) {
            storeCode = poiService.getStoreLocation();
            mdmCityCode = poiService.getMdmCityCode();
        }

        StringBuilder sb = new StringBuilder();
        try {
            sb.append(UrlConfig.baseUrl).append("/");
            sb.append("?storeCode");
            sb.append(URLEncoder.encode("=", "utf-8"));
            sb.append(storeCode);
            sb.append(URLEncoder.encode("&", "utf-8"));
            sb.append("cityCode");
            sb.append(URLEncoder.encode("=", "utf-8"));
            sb.append(mdmCityCode);
            sb.append(URLEncoder.encode("#", "utf-8"));
            sb.append("/detail/").append(productCode).append("/").append(shopCode);
        } catch (Exception e) {

        }

        String shareUrl = sb.toString();

        String productName = "";
        String productImgUrl = "";
        String productPrice = "";
        String productShopCode = "";

        // Fields that are not found stay as empty strings. The first image URL, if there is one,
        // is passed to SNImageURIBuilder with size 0 by 0.
        GoodsDetailInfo goodsDetailInfo = commodityInfoSet.getProductInfo();
        CommdtyPriceInfo commodityPrice = commodityInfoSet.getCommdtyPriceInfo();
        if (goodsDetailInfo != null) {
            productName = goodsDetailInfo.getCommdtyName();
            if (goodsDetailInfo.getImageUrlList() != null && !goodsDetailInfo.getImageUrlList().isEmpty()) {
                productImgUrl = goodsDetailInfo.getImageUrlList().get(0).getImageUrl();
            }
            productShopCode = goodsDetailInfo.getShopCode();
        }

        if (commodityPrice != null) {
            productPrice = commodityPrice.getPrice();
        }

        new IntentNavigator(context).openProductChat(this, shareUrl, productCode, productName, SNImageURIBuilder.buildImgURI(productImgUrl, 0, 0), productPrice, shopCode, productShopCode);
    }

    private void shareProductDetail() {
        // Nothing is shared until the product info has loaded.
        if (commodityInfoSet == null || commodityInfoSet.mProductInfo == null) {
            return;
        }

        String storeCode = poiService.getStoreCode();
        String storeName = "";
        String cityCode = poiService.getMdmCityCode();
        String cityName = poiService.getCityName();
        String areaId = poiService.getAreaId();
        String storeLocation = poiService.getStoreLocation();


        String poiId = poiService.getPoiId();
        String poiName = poiService.getPoiName();

        storeName = poiService.getStoreName();
        // Values are URL-encoded as UTF-8. The query ends with
        // "/#/detail/<commdtyCode>/<supplierCode>".
        StringBuilder detailUrl = new StringBuilder(UrlConfig.baseUrl).append("?");
        // Each value passes through encodeParam, so a city name with a space is sent with "+" and
        // a null value as "null".
        detailUrl.append("cityCode").append("=").append(encodeParam(cityCode)).append("&");
        detailUrl.append("cityName").append("=").append(encodeParam(cityName)).append("&");
        detailUrl.append("storeCode").append("=").append(encodeParam(storeCode)).append("&");
        detailUrl.append("areaId").append("=").append(encodeParam(areaId)).append("&");
        detailUrl.append("storeLocation").append("=").append(encodeParam(storeLocation)).append("&");
        detailUrl.append("storeName").append("=").append(encodeParam(storeName)).append("&");
        detailUrl.append("poiId").append("=").append(encodeParam(poiId)).append("&");
        detailUrl.append("poiName").append("=").append(encodeParam(poiName)).append("/");
        detailUrl.append("#").append("/detail/");

        // The path uses the product's supplier code, not the shopCode field that shareStoreDetail
        // uses.
        detailUrl.append(commodityInfoSet.mProductInfo.commdtyCode).append("/").append(commodityInfoSet.mProductInfo.getSupplierCode());


        // The share image is requested at 200 by 200.
        String imgUrl = SNImageURIBuilder.buildImgURI(commodityInfoSet.mProductInfo.imageUrl, 200, 200);
        String title = commodityInfoSet.mProductInfo.commdtyName;
        String content = context.getString(R.string.cmmdty_suning_share);
        new IntentNavigator(this).gotoShare(title, content, "", detailUrl.toString(), imgUrl, "", -1, null, null, 4354, false, commodityInfoSet.mProductInfo.commdtyCode);
    }

    private static String encodeParam(String value) {
        // String.valueOf turns null into "null" before encoding. If UTF-8 encoding throws, the raw
        // text is returned instead.
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    private boolean back() {
        // On a later pager page, back returns to the first page instead of leaving. On the first
        // page, or with no pager, the activity finishes. It always returns true, so the key counts
        // as handled.
        if (detailViewHolder != null && detailViewHolder.mainViewPager != null
                && detailViewHolder.mainViewPager.getCurrentItem() > 0) {
            detailViewHolder.mainViewPager.setCurrentItem(0);
        } else {
            finish();
        }
        return true;
    }

    private final LoginListener loginListener = new LoginListener() {

        @Override
        public void onLoginResult(int resultCode) {
            // Result 1 resumes the action the presenter held while login ran. Any other result
            // drops it by setting pendingAction to 0.
            if (resultCode == 1) {
                detailPresenter.resumePendingAction();
            } else {
                detailPresenter.pendingAction = 0;
            }
        }
    };

    /**
     * Action codes sent by the presenter: 1001 back, 1003 login, 1004 stock check, 1005 reload,
     * 1006 confirm order, 1007 store share, 1008 product share. Other codes are ignored.
     */
    private final DetailActionListener actionListener = new DetailActionListener() {
        @Override
        public void onAction(int what, Bundle data) {
            switch (what) {
                case 1001:
                    back();
                    break;
                case 1005:
                    loadGoodsDetail();
                    break;
                case 1004:
                    checkStockAndBuy();
                    break;
                case 1006:
                    new IntentNavigator(GoodsDetailActivity.this)
                            .gotoConfirmOrder(commodityInfoSet.mProductInfo.getCmmdtyType(), true);
                    break;
                case 1007:
                    shareStoreDetail();
                    break;
                case 1003:
                    gotoLogin(loginListener);
                    break;
                case 1008:
                    shareProductDetail();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event is handled, so holding back does not step to the first
        // page and then finish right away.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return back();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each time the page comes to the front, once product info exists, the product is
        // registered with the cart service again and the badge is refreshed.
        if (commodityInfoSet.mProductInfo != null) {
            shoppingService.addProduct(commodityInfoSet.mProductInfo);

            //刷新cart 角标
            if (detailPresenter != null) {
                detailPresenter.refreshCartBadge();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is cleared after its onDestroy, so the null checks in late network
        // callbacks skip it.
        if (detailPresenter != null) {
            detailPresenter.onDestroy();
            detailPresenter = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public String getPagerStatistics() {
        return context.getString(R.string.page_detail_statistic, getStatisticsStoreCode());
    }

    // 根据错误码提示弹框
    private void handleErrorCode(int errorCode) {
        switch (errorCode) {

            // Codes 2000 and 2001 both hide loading and show a one-button dialog whose confirm
            // closes the page. 2000 reports that there is no information and 2001 that there is no
            // network.
            case 2000://提示暂无相关信息
                hideLoadingView();
                displayDialog("", context.getString(R.string.no_relevant_information), "", null, context.getString(R.string.pub_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
            case 2001:

                hideLoadingView();

                displayDialog("",
                        getString(R.string.network_withoutnet),
                        "", null,
                        getString(R.string.pub_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                break;
            default://其他错误码不提示
                hideLoadingView();
                break;

        }
    }


    /**
     * Refreshes normal prices on a SuperVipEvent unless the page is finishing or the presenter has
     * been released.
     */
    public void onSuningEvent(SuperVipEvent event) {
        if (!isFinishing() && detailPresenter != null) {
            detailPresenter.refreshNormalPrice();
        }
    }

}
