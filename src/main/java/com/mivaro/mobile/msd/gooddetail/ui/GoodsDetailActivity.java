/*
 * Shows one product's detail and lets the user change its quantity in the cart. onCreate reads
 * commId and the store id, binds the views and sends a CommRequest. The reply reaches
 * handleMessage as what 70000, where showComm fills in the name, spec, image and cart count and
 * then sends a PriceRequest. The price reply arrives as 80000 and goes to showPrice, which sets
 * the price text and stores the computed stock in commDetail. The add and reduce buttons depend on
 * productInfo from showComm and on that stored stock, and they change cart state held by the
 * shared CartOperationManager and CartManager.
 */
package com.mivaro.mobile.msd.gooddetail.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.gooddetail.request.CommRequest;
import com.mivaro.mobile.msd.gooddetail.util.CommodityUtils;
import com.mivaro.mobile.msd.gooddetail.model.Comm;
import com.mivaro.mobile.msd.gooddetail.model.SearchCommDetail;
import com.mivaro.mobile.msd.model.ProductInfo;
import com.mivaro.mobile.msd.shopcart.information.logical.CartManager;
import com.mivaro.mobile.msd.shopcart.information.logical.CartOperationManager;
import com.mivaro.mobile.msd.statistics.StatisticsConstants;
import com.mivaro.mobile.msd.supermarket.request.PriceRequest;
import com.mivaro.mobile.msd.supermarket.model.PriceItem;
import com.mivaro.mobile.msd.supermarket.model.PriceModel;
import com.mivaro.mobile.msd.utils.SuningFunctionUtils;
import com.mivaro.mobile.msd.utils.ToastUtil;
import com.mivaro.mobile.msd.utils.CartAnimateModel;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.statistics.StatisticsProcessor;

public class GoodsDetailActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    private static final String TAG = GoodsDetailActivity.class.getSimpleName();

    private RelativeLayout backLayout;

    private TextView cartCountText;

    private TextView productNameText;

    private TextView productSpecText;

    private RelativeLayout closeLayout;

    private ImageView productImage;

    private ImageView addCartButton;

    private ImageView reduceCartButton;

    private ImageView backButton;

    private TextView cartBadgeText;

    private TextView priceText;

    private ImageLoader imageLoader;

    private CartAnimateModel cartAnimation;

    /**
     * Taken from the "commId" intent extra; it may be null, and the detail request is sent
     * regardless.
     */
    private String commId;

    private String storeId;

    private ProductInfo productInfo;

    private ImageView outOfStockImage;

    private LinearLayout inStockLayout;

    /**
     * Last detail reply; showPrice writes the computed stock into its data, and the add button
     * reads it back.
     */
    private SearchCommDetail commDetail;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 70000:
                commDetail = (SearchCommDetail) msg.obj;
                if (commDetail!=null&&commDetail.getData() != null) {
                    // 返回数据展示
                    showComm(commDetail.getData());
                }
                break;

            // The reply object is cast to PriceModel with no type check.
            case 80000:
                PriceModel priceItem = (PriceModel) msg.obj;
                showPrice(priceItem);
                break;

            // Redraws the stored detail without a new request; nothing happens if no detail has
            // arrived yet.
            case 268435460:
                if (commDetail!=null&&commDetail.getData() != null) {
                    // 返回数据展示
                    showComm(commDetail.getData());
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.suning_activity_product_detail);

        initData();
        initViews();
        requestDetail();
        initListeners();
    }

    private void initData() {
        // getStoreId is inherited from the base activity.
        storeId = getStoreId();
        if (getIntent() != null) {
            commId = getIntent().getStringExtra("commId");
        }
    }

    private void initViews() {
        imageLoader = new ImageLoader(this);
        backLayout = (RelativeLayout) findViewById(R.id.commodity_back);
        cartCountText = (TextView) findViewById(R.id.commodity_countsize);
        productNameText = (TextView) findViewById(R.id.commodity_title);
        cartAnimation = new CartAnimateModel(this);
        addCartButton = (ImageView) findViewById(R.id.commodity_btn_right);
        reduceCartButton = (ImageView) findViewById(R.id.commodity_btn_left);
        productSpecText = (TextView) findViewById(R.id.commodity_spec);
        closeLayout = (RelativeLayout) findViewById(R.id.commodity_close);
        productImage = (ImageView) findViewById(R.id.commodity_img);
        priceText = (TextView) findViewById(R.id.commodity_price);
        cartBadgeText = (TextView) findViewById(R.id.shopping_cart_tagNo);
        // mCartView is an inherited field, bound here to the bottom cart button.
        mCartView = findViewById(R.id.bottom_tool_cart);
        backButton = (ImageView) findViewById(R.id.back_button);
        outOfStockImage = (ImageView) findViewById(R.id.out_stock_imageview);
        inStockLayout = (LinearLayout) findViewById(R.id.in_stock_layout);

    }

    private void requestDetail() {
        // The request is given mHandler for its reply.
        CommRequest comm = new CommRequest(mHandler);
        comm.sendRequest(commId, storeId);

    }

    private void initListeners() {
        addCartButton.setOnClickListener(this);
        reduceCartButton.setOnClickListener(this);
        mCartView.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);

    }

    private void showComm(Comm comm) {
        // productInfo is built only when the commodity code is non-empty; otherwise it keeps its
        // previous value, and the cart buttons do nothing while it is null.
        if (comm != null && !TextUtils.isEmpty(comm.getCommCode())) {
            StatisticsProcessor.onPause(this, "展示-商品详情-"+comm.getCommCode());
        	productInfo = new ProductInfo(comm.getCommCode(), comm.getCommName(),
                    "", comm.getCommSpec());
            LogX.d(TAG, " before ProductNumsFromCart : " + productInfo);

            // 获取商品在购物车中的数量
            CartOperationManager.getInstance().loadCartCount(productInfo);
            LogX.d(TAG, " after ProductNumsFromCart : " + productInfo);
            // goodsCount is read after loadCartCount has updated productInfo.
            cartCountText.setText(String.valueOf(productInfo.goodsCount));
        }

        // 设置名称
        if (!TextUtils.isEmpty(comm.getCommName())) {
            productNameText.setText(comm.getCommName());
        }
        // 设置规格
        if (!TextUtils.isEmpty(comm.getCommSpec())
                && !TextUtils.isEmpty(comm.getCommUnit())) {
            productSpecText
                    .setText(comm.getCommSpec() + "/" + comm.getCommUnit());
        }
        // 设置图片
        if (!TextUtils.isEmpty(comm.getCommCode())) {
            // 图片
            imageLoader.loadImage(buildImageUrl(comm.getCommCode(),
                    CommodityUtils.parseInt(comm.getImageFlag())), productImage,
                    R.drawable.pic_loading);
            // 价格
            String callbackUrl = buildCallbackUrl(comm.getCommCode());
            PriceRequest send = new PriceRequest(mHandler);
            send.sendRequest(callbackUrl);
        } else {
            priceText.setText(getResources().getString(
                    R.string.supermarket_price_no_exist));
        }
    }

    private void showPrice(PriceModel priceItem) {
        // An empty price list leaves the screen unchanged, and only the first price item is used.
        if (priceItem != null && priceItem.getPrice().size() > 0) {
            PriceItem price = priceItem.getPrice().get(0);
            int repertory = 0;
            if (price != null && commDetail != null && commDetail.getData() != null) {
                // Stock is the requested quantity minus the stock threshold: "20" and "5" give 15,
                // while "3" and "5" give -2, which is shown as out of stock.
                repertory = CommodityUtils.parseInt(price.getRequestQty())
                        - CommodityUtils.parseInt(commDetail.getData().getStockThreshold());
                LogX.e("repertory", repertory + "");
                // Stored so the add button can later check the stock without another request.
                commDetail.getData().setRepertory(repertory);
            }
            if (price != null) {
                if (!TextUtils.isEmpty(price.getListPrice())) {

                    priceText.setText(getResources().getString(
                            R.string.supermarket_price_prefix)
                            + price.getListPrice());
                    priceText.setTextColor(getResources().getColor(
                            R.color.supermarket_price_red));
                    // Stock stays 0 when no detail has arrived, so the out-of-stock image shows.
                    if (repertory > 0) {
                        outOfStockImage.setVisibility(View.GONE);
                        inStockLayout.setVisibility(View.VISIBLE);
                    } else {
                        outOfStockImage.setVisibility(View.VISIBLE);
                        inStockLayout.setVisibility(View.GONE);
                    }

                } else {
                    priceText.setText(R.string.supermarket_price_no_exist);
                    priceText.setTextColor(getResources().getColor(
                            R.color.supermarket_price_gray));
                    // INVISIBLE keeps the views' space in the layout, unlike the GONE used above.
                    outOfStockImage.setVisibility(View.INVISIBLE);
                    inStockLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                priceText.setText(R.string.supermarket_price_no_exist);
                priceText.setTextColor(getResources().getColor(
                        R.color.supermarket_price_gray));
                outOfStockImage.setVisibility(View.INVISIBLE);
                inStockLayout.setVisibility(View.INVISIBLE);

            }

        }
    }

    /**
     * 构建callback url
     */
    private String buildCallbackUrl(String commodityCode) {
        // Builds "000000000" + code + "_" + city + "_99_" + store location + "_callback.vhtm"; for
        // example, code "123", city "025" and store "7" give
        // "000000000123_025_99_7_callback.vhtm".
        String lesCityCode = SuningEBuyApplication.getInstance().mAddressInfo
                .getLesCityCode();
        StringBuffer callbackBuffer = new StringBuffer();
        return callbackBuffer
                .append("000000000" + commodityCode + "_")
                .append(lesCityCode + "_")
                .append("99_")
                .append(SuningEBuyApplication.getInstance().mAddressInfo
                        .getStoreLocation() + "_").append("callback.vhtm")
                .toString();
    }

    @Override
    public void onBackPressed() {
        // The same exit animation is passed as both the enter and the exit transition.
        finish();
        overridePendingTransition(R.anim.activity_popup_exit,
                R.anim.activity_popup_exit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commodity_back:
            case R.id.back_button:
                // Both back views close the screen, but only back_button records a statistic.
                if (v.getId() == R.id.back_button) {
                    StatisticsProcessor.setCustomData(StatisticsConstants.GOODS_DETAIL_BACK[0]);
                }
                finish();
                overridePendingTransition(R.anim.activity_popup_exit,
                        R.anim.activity_popup_exit);
                break;
            case R.id.bottom_tool_cart:
                // 去购物车
                startCartActivity();
                break;

            case R.id.commodity_btn_right:
                StatisticsProcessor.setCustomData(StatisticsConstants.GOODS_DETAIL_ADD[0]);

                // Does nothing until the detail reply has built productInfo.
                if (productInfo != null) {
                    checkPriceState();
                    if (commDetail != null && commDetail.getData() != null) {
                        // The add is refused when the stored stock is below 1.
                        if (commDetail.getData().getRepertory() < 1) {
                            ToastUtil.showMessage(R.string.out_of_stock_warning);
                            return;
                        }
                        int cart_btn = CommodityUtils.parseInt(CartManager.getInstance().getBtnCartQuntity());
                        // A count that already meets the stock is refused only while the cart
                        // badge quantity parses to 1..98. For example, with count 5, stock 5 and
                        // badge "12" the add is refused, but with badge "0" or "99" it goes ahead.
                        if (productInfo.goodsCount >= commDetail.getData().getRepertory()
                                && cart_btn < 99 && cart_btn > 0) {
                            ToastUtil.showMessage(R.string.out_of_stock_warning);
                            return;
                        }
                    }
                    // Result codes: 0 means success, -1 shows the login view and -2 shows a
                    // service error; any other value is ignored.
                    int result = CartOperationManager.getInstance().changeCartCount(this,
                            productInfo, true);
                    if (result == 0) {
                        cartCountText.setText(productInfo.goodsCount + "");
                        // Animates the product image flying to the cart button on a successful
                        // add.
                        cartAnimation.initAnimation(productImage, mCartView, 0,
                                productImage.getDrawable());
                        cartAnimation.startAnimation();

                        // 更新主页购物车数字
                        cartBadgeText.setText(CartManager.getInstance()
                                .getBtnCartQuntity());
                    } else if (-1 == result) {
                        showLoginView(mHandler);
                    } else if (-2 == result) {
                        ToastUtil.showMessage(getResources().getString(R.string.service_error));
                    }
                }
                break;
            case R.id.commodity_btn_left:
                StatisticsProcessor.setCustomData(StatisticsConstants.GOODS_DETAIL_REDUCE[0]);

                if (productInfo != null) {
                    checkPriceState();
                    // Reducing is refused when the cart holds none of this product.
                    if (productInfo.goodsCount < 1) {
                        ToastUtil.showMessage(R.string.less_stock_warning);
                        return;
                    }
                    int result = CartOperationManager.getInstance().changeCartCount(this,
                            productInfo, false);
                    if (result == 0) {
                        cartCountText.setText(productInfo.goodsCount + "");

                        // 更新主页购物车数字
                        cartBadgeText.setText(CartManager.getInstance()
                                .getBtnCartQuntity());
                    } else if (-1 == result) {
                        showLoginView(mHandler);
                    } else if (-2 == result) {
                        ToastUtil.showMessage(getResources().getString(R.string.service_error));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查价格状态
     */
    private void checkPriceState() {
        if (!(getResources().getString(R.string.supermarket_buy)
                .equals(priceText.getText()))
                && !(getResources().getString(
                R.string.supermarket_price_no_exist).equals(priceText
                .getText()))
                && productInfo == null) {
        }
    }

    private String buildImageUrl(String commodityCode, int imageNumber) {
        if (SuningFunctionUtils.isGetHighQuality()) {
            return ImageUrlBuilder.buildUrl(commodityCode, 1, "400",
                    imageNumber);
        }
        return ImageUrlBuilder.buildUrl(commodityCode, 1,
                "400", imageNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge and the count are reloaded on every resume, so cart changes made on other
        // screens show when the user returns.
        cartBadgeText.setText(CartManager.getInstance().getBtnCartQuntity());
        if (productInfo != null) {
            CartOperationManager.getInstance().loadCartCount(productInfo);
            LogX.d(TAG, " after ProductNumsFromCart : " + productInfo);
            cartCountText.setText(productInfo.goodsCount + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // imageLoader is created in initViews, so it may still be null if the activity is
        // destroyed before that runs.
        if (imageLoader != null) {
            imageLoader.destory();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records the statistics pause event under the detail page's name.
        StatisticsProcessor.onPause(this, "商品四级页");
    }
}
