/*
 * Runs the shelf-shopping scan screen. The scan page sits at index 0 of a pager that does not
 * swipe, and a category page is added at index 1 only when the store has catalog data. A valid
 * scanned code triggers a barcode lookup with task id 5, and the first product found goes into the
 * shared cart service. Catalog requests use id 1 at startup and id -1 after a store change. Both
 * set hasShelfData, and then setupFragments or refreshFragments rebuilds the fragments list that
 * the pager adapter reads directly. After each scan outcome, scheduleResumeScan posts a delayed
 * call on the handler back to the scan fragment.
 */
package com.mivaro.mobile.msd.shelves.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;
import com.mivaro.mobile.msd.common.custom.view.NoScrollViewPager;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.switches.SwitchManager2;
import com.mivaro.mobile.msd.shelves.callback.ShelvesController;
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesCart1Model;
import com.mivaro.mobile.msd.shelves.cart.service.ShelvesCartService;
import com.mivaro.mobile.msd.shelves.event.ShelvesValueEvent;
import com.mivaro.mobile.msd.shelves.request.BarCodeSearchTask;
import com.mivaro.mobile.msd.shelves.request.SameLevelCatalogTask;
import com.mivaro.zxing.CaptureResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanShelfProductActivity extends SuningActivity implements View.OnClickListener, CaptureResultListener {

    private ImageView backButton;

    private ImageView storeChooseButton;

    private TextView titleView;

    private ImageView helpButton;

    private String storeId;

    private String cacheKey;

    private RadioGroup modeGroup;

    /**
     * Always index 0 in fragments. It is one of two implementations, picked in initViews from a
     * remote switch, and the lifecycle and scan callbacks are forwarded to it.
     */
    private ShelvesController scanFragment;

    private ShelvesCategoryFragment basketFragment;

    private NoScrollViewPager viewPager;

    private List<Fragment> fragments;

    private ShelfPagerAdapter pagerAdapter;

    private ShelvesCartService cartService;

    private String helpContent = null;

    /**
     * Starts false and is updated only by a successful catalog response, so a failed request keeps
     * the previous value.
     */
    private boolean hasShelfData = false;

    private int eventId;

    /**
     * Carries the delayed scan-resume runnables. It is created in initViews and emptied in
     * onDestroy.
     */
    private Handler handler;

    private boolean pendingScan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shelves_product_scan, false);
        initViews();
    }

    @Override
    protected void onStop() {
        // Forwards the stop only while the scan fragment is visible, letting it release its
        // scanning resources with the activity.
        if (scanFragment != null && scanFragment.isVisible()) {
            scanFragment.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed call to the scan fragment, so it cannot run after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (scanFragment != null && scanFragment.isVisible()) {
            scanFragment.onDestroy();
        }
        super.onDestroy();
    }

    private void initViews() {
        // With no extra the id defaults to 0, which matches neither branch in
        // updateHelpVisibility, so helpContent stays null.
        eventId = getIntent().getIntExtra("eventId", 0);
        cartService = SuningApplication.getInstance().getShelvesCartService();
        if (cartService != null) {
            storeId = cartService.getCatalogCode();
            // Store code and shelf id joined with an underscore. onSuningEvent compares this key
            // with incoming values to tell whether the store actually changed.
            cacheKey = new StringBuilder(cartService.getStoreCode()).append("_").append(cartService.getShelfId()).toString();
        }
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_shelves_title_name);
        titleView.setOnClickListener(this);
        titleView.setText(cartService.getStoreName());
        storeChooseButton = (ImageView) findViewById(R.id.iv_recently_store_choose);
        storeChooseButton.setOnClickListener(this);
        helpButton = (ImageView) findViewById(R.id.iv_scan_product_help);
        helpButton.setOnClickListener(this);
        handler = new Handler();
        modeGroup = (RadioGroup) findViewById(R.id.rg_self_shop_menu);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_self_shop);
        viewPager.setNoScroll(true);
        // Maps the two radio buttons to pager pages 0 and 1. Any other id falls back to the scan
        // page.
        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_self_scan:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rbtn_delicious_food:
                        viewPager.setCurrentItem(1);
                        break;
                    default:
                        viewPager.setCurrentItem(0);
                        break;
                }
            }
        });
        fragments = new ArrayList<>();
        SwitchManager2 switchService = SuningApplication.getInstance().getSwitchService();
        // The ZBar fragment is used only when the "MY_ZBAR" switch exists and its isOpen is
        // exactly "1". A missing service, missing switch info or any other value selects the Zxing
        // fragment.
        boolean value = false;
        if (switchService != null) {
            SwitchInfo info = switchService.getSwitchInfo("MY_ZBAR");
            value = info != null && "1".equals(info.getIsOpen());
        }
        if (value) {
            scanFragment = new ZBarShelfProductFragment();
        } else {
            scanFragment = new ZxingShelfProductFragment();
        }
        fragments.add((Fragment) scanFragment);
        updateHelpVisibility();
        // With a store id, the pager is not built yet: onNetResult for task id 1 calls
        // setupFragments once the catalog answer arrives. Without one, the pager holds only the
        // scan page right away.
        if (!TextUtils.isEmpty(storeId)) {
            requestShelfData(1);
        } else {
            setupFragments();
        }
    }

    /**
     * Builds the pager adapter for the first time, so it must run before refreshFragments, which
     * uses pagerAdapter. The mode switcher is shown only when the category page is actually added.
     */
    private void setupFragments() {
        if (TextUtils.isEmpty(storeId) || !hasShelfData) {
            modeGroup.setVisibility(View.GONE);
        } else {
            modeGroup.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(storeId) && hasShelfData) {
            basketFragment = ShelvesCategoryFragment.newInstance(storeId);
            fragments.add(basketFragment);
        }
        FragmentManager fm = getSupportFragmentManager();
        pagerAdapter = new ShelfPagerAdapter(fm);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * Brings page 1 in line with the latest catalog result. With data, any old category page is
     * replaced by a new one; for example, a size of 2 goes to 1 and back to 2. With data and only
     * the scan page, the page is added and the switcher shown. Without data, page 1 is dropped and
     * the switcher hidden. The pager always returns to the scan page.
     */
    private void refreshFragments() {
        ShelvesCategoryFragment descendantFragment = null;
        if (!TextUtils.isEmpty(storeId) && hasShelfData) {
            if (fragments.size() > 1)
                fragments.remove(1);
            else
                modeGroup.setVisibility(View.VISIBLE);
            descendantFragment = ShelvesCategoryFragment.newInstance(storeId);
            fragments.add(descendantFragment);
        } else if (fragments.size() > 1) {
            fragments.remove(1);
            modeGroup.setVisibility(View.GONE);
        }
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
        // The adapter can reattach the fragment it already holds under the same tag. So the held
        // instance is looked up and reset to its first category instead of relying on the new
        // instance.
        if (descendantFragment != null)
            pagerAdapter.refreshBasketFragment();
    }

    /**
     * The id routes the response in onNetResult: 1 builds the pager, and -1 refreshes it after a
     * store change.
     */
    private void requestShelfData(int id) {
        SameLevelCatalogTask task = new SameLevelCatalogTask(storeId);
        task.setId(id);
        executeNetTask(task);
    }

    /**
     * Every non-null value updates the title and switches back to the scan tab. Only a value
     * different from cacheKey adopts the new catalog code and reloads the catalog with id -1.
     */
    public void onSuningEvent(ShelvesValueEvent shelvesValueEvent) {
        if (shelvesValueEvent != null && shelvesValueEvent.getValue() != null) {
            titleView.setText(cartService.getStoreName());
            modeGroup.check(R.id.rbtn_self_scan);
             if (!shelvesValueEvent.getValue().equals(cacheKey)) {
                 cacheKey = shelvesValueEvent.getValue();
                 storeId = cartService.getCatalogCode();
                 requestShelfData(-1);
            }
        }
    }

    @Override
    public void onScanResult(String barcode) {
        if (!isFinishing()) {
            // Calls show on the scan fragment before validating. Every outcome path afterwards
            // ends in scheduleResumeScan, either directly or from an alert button.
            scanFragment.show();
            if (isValidBarCode(barcode)) {
                SuningLog.e("barCode",barcode);
                requestProductByCode(barcode);
            } else {
                statisticsOnClick(EventCodes.scanProductFailure);
                displayAlertMessag(getString(R.string.error_scan_product_code), getString(R.string.pub_i_know), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scheduleResumeScan();
                    }
                });
            }
        }
    }

    @Override
    public void onScanEvent(int eventCode, Object data) {}

    @Override
    public String getScanTitle() {
        return "";
    }

    @Override
    public String getScanTip() {
        return "";
    }

    /**
     * matches() requires the whole string to be ASCII letters and digits. For example,
     * "6901234567890" passes, while "690-123" or a code with spaces fails.
     */
    public static boolean isValidBarCode(String barCode) {
        Pattern pattern = Pattern.compile("[0-9a-zA-Z]*");
        Matcher matcher = pattern.matcher(barCode);
        return matcher.matches();
    }

    /**
     * 根据条码查询商品
     */
    private void requestProductByCode(String code) {
        // City and store codes come from the cart service, so the lookup is scoped to the current
        // store. Id 5 sends the answer to the product branch of onNetResult.
        BarCodeSearchTask barCodeSearchTask = new BarCodeSearchTask(cartService.getCityCode(), cartService.getStoreCode(), code);
        barCodeSearchTask.setId(5);
        executeNetTask(barCodeSearchTask);
    }

    /**
     * Schedules the resume only while the scan fragment is visible; the unbraced if governs the
     * postDelayed call. The call to hide on the fragment runs 1.5 seconds later.
     */
    private void scheduleResumeScan() {
        if (scanFragment != null && scanFragment.isVisible())
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanFragment.hide();
            }
        }, 1500);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // A missing task or result counts as a scan failure and resumes scanning.
        if (task == null || result == null) {
            scheduleResumeScan();
            statisticsOnClick(EventCodes.scanProductFailure);
            return;
        }
        // Both catalog branches treat a success with a non-empty list as having shelf data. On
        // failure hasShelfData is left unchanged, but the pager is still built or refreshed.
        if (1 == task.getId()) {
            if (result.isSuccess()) {
                List itemList = (List) result.getData();
                if (itemList != null && !itemList.isEmpty()) {
                    hasShelfData = true;
                } else {
                    hasShelfData = false;
                }
            }
            setupFragments();
        } else if (-1 == task.getId()) {
            if (result.isSuccess()) {
                List itemList = (List) result.getData();
                if (itemList != null && !itemList.isEmpty()) {
                    hasShelfData = true;
                } else {
                    hasShelfData = false;
                }
            }
            refreshFragments();
        } else if (5 == task.getId()) {
            if (result.isSuccess()) {
                List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> itemList = (List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem>) result.getData();
                if (itemList != null && !itemList.isEmpty()) {
                    // Only the first match is used, even if the lookup returns several products.
                    SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem productItem = itemList.get(0);
                    // A weighed item (flag "01") with no weight price is not added to the cart.
                    // The alert's button resumes scanning instead.
                    if ("01".equals(productItem.getWeightFlag()) && productItem.weightPriceNull()) {
                        displayAlertMessag(getString(R.string.scan_shelves_product_weight_null), getString(R.string.pub_i_know), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scheduleResumeScan();
                            }
                        });
                    } else {
                        if (scanFragment != null) scanFragment.refresh();
                        // Added with the second argument "0". The fragment is refreshed first, and
                        // scanning resumes right after the add.
                        cartService.addToCart(new ShelvesCart1Model(productItem, "0"));
                        scheduleResumeScan();
                        statisticsOnClick(EventCodes.scanProductSuccess);
                    }
                } else {
                    statisticsOnClick(EventCodes.scanProductFailure);
                    displayAlertMessag(getString(R.string.scan_product_code_fail), getString(R.string.pub_i_know), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            scheduleResumeScan();
                        }
                    });
                }
            } else {
                // The failed result's data becomes the alert text by string concatenation, so a
                // null payload shows as "null".
                displayAlertMessag(result.getData() + "", getString(R.string.pub_i_know), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scheduleResumeScan();
                    }
                });
                statisticsOnClick(EventCodes.scanProductFailure);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                confirmExit();
                break;
            case R.id.tv_shelves_title_name:
            // The title and the store chooser icon both open the recent-shelves picker.
            case R.id.iv_recently_store_choose:
                new IntentNavigator(this).gotoRecentlyShelves(true);
                break;
            case R.id.iv_scan_product_help:
                statisticsOnClick(EventCodes.helpProduct);
                Intent intent = new Intent(this, ShelvesHelpActivity.class);
                // helpContent comes from updateHelpVisibility and is null unless eventId is 1021
                // or 1024.
                intent.putExtra("content", helpContent);
                startActivity(intent);
            default:
                break;
        }
    }

    public void confirmExit() {
        // A total price that does not parse counts as 0. A positive total asks for confirmation,
        // and the listener passed last finishes the activity. An empty cart closes at once.
        if (StringUtil.stringToDouble(cartService.getTotalPrice(), 0) > 0) {
            displayDialog(null, getString(R.string.self_shopping_scan_product_finish), getString(R.string.cancel), null, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected boolean onBackKeyPressed() {
        // Returning true consumes the back key, so it gets the same cart-aware confirmation as the
        // back icon.
        confirmExit();
        return true;
    }

    @Override
    public String getPagerStatistics() {
        // 扫描商品
        return "0054";
    }

    /**
     * 设置帮助信息
     */
    public void updateHelpVisibility() {
        // Only these two event ids set help text and the chooser's visibility. Any other id leaves
        // both as the layout defines them.
        if (eventId == 1021) {
            storeChooseButton.setVisibility(View.VISIBLE);
            helpContent = getResources().getString(R.string.shelves_help_content);
        } else if (eventId == 1024){
            storeChooseButton.setVisibility(View.GONE);
            helpContent = getResources().getString(R.string.open_door_help_content);
        }
    }

    /**
     * Reads the activity's fragments list directly, so callers must call notifyDataSetChanged
     * after changing that list.
     */
    private class ShelfPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager fragmentManager;
        private List<String> tabTags = new ArrayList<>();

        public ShelfPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Records the tag under which FragmentPagerAdapter stores each page's fragment. The
            // tag uses the same format the base class builds from the container id and item id.
            // This lets findFragmentByTag later retrieve the instance the fragment manager really
            // holds.
            tabTags.add(makeSwitcherTag(container.getId(), getItemId(position)));
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            tabTags.remove(makeSwitcherTag(container.getId(), getItemId(position)));
        }

        private String makeSwitcherTag(int containerId, long id) {
            return "android:switcher:" + containerId + ":" + id;
        }

        public void refreshBasketFragment() {
            // Reads the second recorded tag, which requires at least two pages to have been
            // instantiated. A fragment that is not found is skipped silently.
            ShelvesCategoryFragment basketFragment = (ShelvesCategoryFragment) fragmentManager.findFragmentByTag(tabTags.get(1));
            if (basketFragment != null) {
                basketFragment.resetToFirstCategory();
            }
        }
    }

}
