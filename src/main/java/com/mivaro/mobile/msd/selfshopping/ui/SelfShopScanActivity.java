/*
 * Runs the in-store scan-and-buy screen: a pager whose first page is a barcode capture fragment
 * and whose optional second page lists categories for the cart's catalog code. onCreate builds the
 * views and then either requests the category list (task id 1) or builds the pages at once; the
 * category reply decides whether the menu and second page appear. A scanned code made only of
 * letters and digits starts a barcode lookup (task id 8). Depending on the product's weight flag
 * and the "MY_SCI" switch, that lookup adds the item straight to the application-wide cart or
 * chains into a price and stock query (task id 17). Most outcomes end with the capture fragment
 * being hidden again 1.5 seconds later.
 */
package com.mivaro.mobile.msd.selfshopping.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;
import com.mivaro.mobile.msd.common.custom.view.NoScrollViewPager;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.switches.SwitchManager2;
import com.mivaro.mobile.msd.member.login.normal.handler.LoginCouponHandler;
import com.mivaro.mobile.msd.selfshopping.callback.ShoppingView;
import com.mivaro.mobile.msd.selfshopping.cart.model.SelfCart1Model;
import com.mivaro.mobile.msd.selfshopping.cart.view.CartView;
import com.mivaro.mobile.msd.selfshopping.event.SelfShoppingEvent;
import com.mivaro.mobile.msd.selfshopping.model.GetCmmdtyPriceListBean;
import com.mivaro.mobile.msd.selfshopping.network.BarCodeProductTask;
import com.mivaro.mobile.msd.selfshopping.network.CatalogListTask;
import com.mivaro.mobile.msd.selfshopping.network.ProductPriceTask;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.zxing.CaptureResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 扫描商品
 */
public class SelfShopScanActivity extends SuningActivity implements View.OnClickListener, CaptureResultListener {

    /**
     * Application-wide self-shopping cart. It supplies the catalog code, store name, city code,
     * store location and total price, and every scanned item is added to or updated in it.
     */
    private CartView selfCartService;
    private TextView titleView;
    private TextView changeStoreView;
    private ImageView backButton;
    private NoScrollViewPager pageContainer;
    private RadioGroup shopMenuGroup;

    /**
     * Created in initViews and used by scheduleScanResume to delay hiding the capture fragment.
     */
    private Handler delayHandler;
    /**
     * 商品扫描结果碎片
     */
    private ShoppingView scanFragment;
    /**
     * Created only when storeId is non-empty and the category request returned a non-empty list.
     */
    private SelfCategoryFragment shelfFragment;

    /**
     * Backing list for the pager. Index 0 is the scan fragment, added in initViews, and index 1 is
     * the category fragment, added in setupPages before the adapter is set. The radio group
     * listener relies on this order.
     */
    private List<Fragment> fragments;
    private Handler handler;
    private ScanPagerAdapter pagerAdapter;
    /**
     * Read when the activity is constructed and used by isSciOpen. A null service makes isSciOpen
     * return false.
     */
    private SwitchManager2 switchService = SuningApplication.getInstance().getSwitchService();
    /**
     * Catalog code taken from the cart in onCreate. An empty value skips the category request and
     * builds the pages with only the scan page.
     */
    private String storeId;
    /**
     * Set to true only by a successful category reply carrying a non-empty list, and read once by
     * setupPages.
     */
    private boolean hasShelfProducts = false;
    /**
     * First item of the most recent barcode lookup. The price reply (task 17) builds its cart
     * model from this field, so that reply is paired with whichever product was scanned last.
     */
    private SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem scannedProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_shop_scan, false);
        // The cart must be fetched before initViews, which reads the store name from it, and
        // before storeId is taken from its catalog code.
        selfCartService = SuningApplication.getInstance().getSelfShopService();
        storeId = selfCartService.getCatalogCode();
        initViews();
        handler = new Handler();
        LoginCouponHandler couponHandler = new LoginCouponHandler();
        couponHandler.requestVipInfo(null);

        // With a catalog code, setupPages is deferred until the category reply arrives in
        // onNetResult; without one it runs immediately.
        if (!TextUtils.isEmpty(storeId)) {
            loadShelfList();
        } else {
            setupPages();
        }

    }

    private void loadShelfList() {
        // Id 1 routes the reply to the category branch of onNetResult, which then calls
        // setupPages.
        CatalogListTask catalogListTask = new CatalogListTask(storeId);
        catalogListTask.setId(1);
        executeNetTask(catalogListTask);
    }

    @Override
    protected void onStop() {
        // A SelfShoppingEvent is posted on every stop. The scan fragment's onStop is forwarded
        // only while that fragment is visible.
        EventBusProvider.postEvent(new SelfShoppingEvent());
        if (scanFragment != null && scanFragment.isVisible()) {
            scanFragment.onStop();
        }
        super.onStop();
    }

    private void setupPages() {
        // Runs once per activity instance. The category page and menu appear only when both a
        // catalog code exists and categories were found; otherwise the menu is hidden and the
        // pager holds only the scan page.
        if (!TextUtils.isEmpty(storeId)  && hasShelfProducts) {
            shopMenuGroup.setVisibility(View.VISIBLE);
            shelfFragment = SelfCategoryFragment.newInstance(storeId);
            fragments.add(shelfFragment);
        }  else {
            shopMenuGroup.setVisibility(View.GONE);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter = new ScanPagerAdapter(fragmentManager);
        pageContainer.setAdapter(pagerAdapter);
        pageContainer.setCurrentItem(0);
    }

    private void initViews() {
        delayHandler = new Handler();
        titleView = (TextView) findViewById(R.id.tv_store_title_name);
        titleView.setText(selfCartService.getStoreName());
        backButton = (ImageView) findViewById(R.id.iv_back);
        changeStoreView = (TextView) findViewById(R.id.tv_change_store);
        backButton.setOnClickListener(this);
        changeStoreView.setOnClickListener(this);
        shopMenuGroup = (RadioGroup) findViewById(R.id.rg_self_shop_menu);
        pageContainer = (NoScrollViewPager) findViewById(R.id.vp_self_shop);
        pageContainer.setNoScroll(true);
        // Page changes come from this listener: the scan button and any unknown id select page 0,
        // and the food button selects page 1.
        shopMenuGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_self_scan:
                        pageContainer.setCurrentItem(0);
                        break;
                    case R.id.rbtn_delicious_food:
                        pageContainer.setCurrentItem(1);
                        break;
                    default:
                        pageContainer.setCurrentItem(0);
                        break;
                }
            }
        });
        fragments = new ArrayList<>();

        SwitchManager2 switchManager = SuningApplication.getInstance().getSwitchService();
        // ZBar capture is chosen only when the "MY_ZBAR" switch exists with isOpen equal to "1". A
        // missing manager, a missing switch or any other value falls back to ZXing capture.
        boolean zbarOpen = false;
        if (switchManager != null) {
            SwitchInfo switchInfo = switchManager.getSwitchInfo("MY_ZBAR");
            if (switchInfo != null && "1".equals(switchInfo.getIsOpen())) {
                zbarOpen = true;
            }
        }
        if (zbarOpen) {
            scanFragment = new ZbarCaptureProductFragment();
        } else {
            scanFragment = new ZxingCaptureProductFragment();
        }
        // ShoppingView is an interface, so the scan fragment is placed in the pager only when the
        // chosen implementation is also a Fragment.
        if (scanFragment instanceof Fragment) {
            fragments.add((Fragment)scanFragment);
        }

    }


    @Override
    public void onScanResult(String result) {
        Log.d(TAG, "onScanSuccess: " + result);
        // The capture fragment is shown before validation. A valid code such as "6901234567890"
        // goes to queryProduct, while "ABC-123" fails on the hyphen and raises an alert that hides
        // the fragment after it is dismissed. An empty string also passes, because the pattern
        // allows zero characters.
        if (!isFinishing()) {
            scanFragment.show();
            if (isAlphaNumeric(result)) {
                SuningLog.e("barCode", result);
                queryProduct(result);
            } else {
                statisticsOnClick(EventCodes.scanProductFailure);//扫码失败
                displayAlertMessag(getString(R.string.error_scan_product_code), getString(R.string.pub_i_know), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scheduleScanResume();
                    }
                });
            }
        }
    }

    @Override
    public void onScanEvent(int event, Object data) {

    }

    @Override
    public String getScanTitle() {
        return "";
    }

    @Override
    public String getScanTip() {
        return "";
    }

    @Override
    protected void onDestroy() {
        // The fragment's onDestroy is forwarded only when the fragment is visible at that moment.
        if (scanFragment != null && scanFragment.isVisible()) {
            scanFragment.onDestroy();
        }
        super.onDestroy();
    }

    private void queryProduct(String barCode) {
        // Id 8 routes the reply to the product-lookup branch of onNetResult. The lookup is scoped
        // by the cart's city code and store location.
        BarCodeProductTask barCodeTask = new BarCodeProductTask(selfCartService.getCityCode(), selfCartService.getStoreLocation(), barCode);
        barCodeTask.setId(8);
        executeNetTask(barCodeTask);
    }

    /**
     * A hide is posted only if the fragment is visible when this is called, and it runs 1500 ms
     * later on delayHandler.
     */
    private void scheduleScanResume() {
        if (scanFragment != null && scanFragment.isVisible()) {
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanFragment.hide();
                }
            }, 1500);
        }
    }

    private void queryPrice(String cmmdtyCode) {
        // Id 17 routes the reply to the stock branch of onNetResult, using the same city and store
        // scope as the barcode lookup.
        ProductPriceTask productPriceTask = new ProductPriceTask(selfCartService.getCityCode(), selfCartService.getStoreLocation(), cmmdtyCode);
        productPriceTask.setId(17);
        executeNetTask(productPriceTask);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                confirmExit();
                break;
            case R.id.tv_change_store:
                changeStore();
                break;
        }
    }

    /**
     * The cart total is parsed as a double, with 0.0 passed as the fallback. A total such as
     * "12.50" brings up a confirm dialog whose confirm action finishes the activity and whose
     * cancel action does nothing. A zero total finishes at once.
     */
    public void confirmExit() {
        if (StringUtil.stringToDouble(selfCartService.getTotalPrice(), 0.0) > 0){
            displayDialog(null, getString(R.string.self_shopping_scan_product_finish),
                    getString(R.string.cancel), null, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Uses the same total check as confirmExit. Either path opens ScanStoreActivity and then
     * finishes this screen, so going back does not return here.
     */
    public void changeStore() {
        if (StringUtil.stringToDouble(selfCartService.getTotalPrice(), 0.0) > 0){
            displayDialog(null, getString(R.string.self_shopping_scan_product_finish),
                    getString(R.string.cancel), null, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SelfShopScanActivity.this, ScanStoreActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            Intent intent = new Intent(this, ScanStoreActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Returns true only when the "MY_SCI" switch exists and its isOpen value is exactly "1".
     */
    private boolean isSciOpen() {
       if (switchService != null) {
           SwitchInfo switchInfo =switchService.getSwitchInfo("MY_SCI");
           if (switchInfo != null && "1".equals(switchInfo.getIsOpen())) {
               return true;
           }
       }
       return false;
    }


    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // A missing task or result counts as a failed scan and schedules the fragment to hide,
        // with no alert shown.
        if (task == null || result == null) {
            scheduleScanResume();
            statisticsOnClick(EventCodes.scanProductFailure);//扫码失败
            return;
        }
        // setupPages runs whether or not the category request succeeded; failure simply leaves
        // only the scan page.
        if (1 == task.getId()) {
            if (result.isSuccess()) {
                List categoryBeanList = (List) result.getData();
                if (null != categoryBeanList && !categoryBeanList.isEmpty()) {
                    hasShelfProducts = true;
                }
            }
            setupPages();
            return;
        }

        // Picks one of three outcomes. A weighed product ("01") with no weight price gets an
        // alert. A non-weighed product with MY_SCI on goes to a price query. Everything else, for
        // example a weighed product that has a price, is added directly without a stock check.
        if (8 == task.getId()) {
            if (result.isSuccess()) {
                List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> listData = (List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem>) result.getData();
                if (listData != null && !listData.isEmpty()) {
                    scannedProduct = listData.get(0);
                    if ("01".equals(scannedProduct.getWeightFlag()) && scannedProduct.weightPriceNull()) {
                        displayAlertMessag(getString(R.string.scan_self_product_weight_null), getString(R.string.pub_i_know), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scheduleScanResume();
                            }
                        });
                    } else if (isSciOpen() && !"01".equals(scannedProduct.getWeightFlag())) {
                        // On this branch the weight flag is never "01", so the code sent to
                        // queryPrice is the commodity code.
                        String barCode = scannedProduct.getScanCode();
                        if ("01".equals(scannedProduct.getWeightFlag())) {
                            barCode = scannedProduct.getScanCode();
                        } else {
                            barCode = scannedProduct.getCmmdtyCode();
                        }
                        queryPrice(barCode);
                    } else {
                        addToCart();
                    }
                } else {
                    statisticsOnClick(EventCodes.scanProductFailure);//扫码失败
                    displayAlertMessag(getString(R.string.scan_product_code_fail), getString(R.string.pub_i_know), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            scheduleScanResume();
                        }
                    });
                }
            } else {
                statisticsOnClick(EventCodes.scanProductFailure);//扫码失败
                // The failure alert shows the reply data converted to a string and hides the
                // fragment once dismissed.
                showErrorAlert("" + result.getData());
            }
        }

        if (17 == task.getId()) {
            if (result.isSuccess()) {
                GetCmmdtyPriceListBean priceListBean = (GetCmmdtyPriceListBean) result.getData();
                // 更新商品库存和数量
                if (null != priceListBean) {
                    SelfCart1Model selfCart1Model = null;
                    // availableQty is parsed from the reply's string. Below 1, an existing cart
                    // line only has its available quantity updated, and a product not in the cart
                    // gets an error alert. At 1 or more, a product not in the cart is added with
                    // that stock figure. For one already in the cart, a quantity of 3 with stock 5
                    // is added again, while a quantity of 3 with stock 3 shows a toast and only
                    // updates the stock figure.
                    int availableQty = Integer.valueOf(priceListBean.getAvailableQty());
                    //库存不足，显示alert提示
                    if (availableQty < 1) {
                        selfCart1Model = findCartItem(priceListBean.getCmmdtyCode());
                        if (null == selfCart1Model) {
                            showErrorAlert(getString(R.string.innov_self_shop_inventory_error));
                        } else {
                            selfCart1Model.setAvailableQty(availableQty);
                            selfCartService.updateItem(selfCart1Model);
                        }
                    } else { //库存充足，增加数量
                        selfCart1Model = findCartItem(priceListBean.getCmmdtyCode());
                        if (null == selfCart1Model) {
                            //不存在于购物车中，直接加入购物车
                            if (scanFragment != null) {
                                scanFragment.refresh();
                            }
                            selfCart1Model = new SelfCart1Model(scannedProduct,"0", availableQty);
                            selfCartService.addItem(selfCart1Model);
                        } else {
                            if (selfCart1Model.getCmmdtyQty() < availableQty) {
                                //库存充足，更新商品数量，已加入购物车
                                if (scanFragment != null) {
                                    scanFragment.refresh();
                                }
                                selfCart1Model = new SelfCart1Model(scannedProduct,"0", availableQty);
                                selfCartService.addItem(selfCart1Model);
                            } else {
                                ToastUtil.showMessage(SuningApplication.getInstance().getApplicationContext(), R.string.innov_self_shop_inventory_error);
                                // 库存不足，更新availableQty
                                selfCart1Model.setAvailableQty(availableQty);
                                selfCartService.updateItem(selfCart1Model);
                            }
                        }
                    }
                    // Runs for every stock outcome of a non-null price reply. The alert shown for
                    // an out-of-stock item that is not in the cart also schedules a hide when
                    // dismissed.
                    scheduleScanResume();
                } else {
                    showProductNotFound();
                }
            } else {
                showErrorAlert("" + result.getData());
            }
        }
    }

    /**
     * 显示没找到商品, 加入购物车失败
     */
    private void showProductNotFound() {
        displayAlertMessag(getString(R.string.scan_product_code_fail), getString(R.string.pub_i_know), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleScanResume();
            }
        });
    }

    /**
     * 加入购物车
     */
    private void addToCart() {
        // Used when no price query is made: the model is built without a stock figure, added to
        // the cart, and the fragment is scheduled to hide.
        if (scanFragment != null) {
            scanFragment.refresh();
        }
        SelfCart1Model selfCart1Model = null;
        selfCart1Model = new SelfCart1Model(scannedProduct,"0");
        selfCartService.addItem(selfCart1Model);
        scheduleScanResume();
    }

    /**
     * 在购物车项查找商品
     */
    private SelfCart1Model findCartItem(String cmmdtyCode) {
        // Linear search by commodity code that returns the first match. It returns null when the
        // cart list is null or nothing matches.
        List<SelfCart1Model> models = selfCartService.loadCartItems();
        if (models != null) {
            for (SelfCart1Model model : models) {
                if (model.getCmmdtyCode().equals(cmmdtyCode)) {
                    return model;
                }
            }
        }
        return null;
    }

    private void showErrorAlert(String message) {
        displayAlertMessag(message, getString(R.string.pub_i_know), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleScanResume();
            }
        });
    }

    /**
     * Reads the live fragments list, so the page count equals whatever setupPages left in it.
     */
    private class ScanPagerAdapter extends FragmentPagerAdapter {
        public ScanPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected boolean onBackKeyPressed() {
        // Returning true consumes the back key, so back goes through the same total check as the
        // back button.
        confirmExit();
        return true;
    }

    /**
     * 只允许数字和字母
     */
    public static boolean isAlphaNumeric(String str){
        // matches() requires the whole string to consist of ASCII letters and digits, and the
        // pattern is compiled on each call.
        Pattern pattern = Pattern.compile("[0-9a-zA-Z]*");
        return pattern.matcher(str).matches();
    }

    @Override
    public String getPagerStatistics() {
        return "0054";
    }

}
