/*
 * Shows a cart's coupons on two swipeable pages: the first lists coupons whose usefulFlag is "1"
 * and has a save button, the second lists those flagged "0". onCreate reads the cart and query
 * parameters from the launching Intent, builds the cursor, tabs and pager, then starts a query
 * task with id 23. onResult sends id 23 results to handleQueryResult, which splits the coupons
 * into the two lists and refreshes tab labels and empty views. Pressing save gathers the coupons
 * chosen in the first page's adapter and sends them with a task of id 24; a successful save hands
 * the updated cart back to the caller with RESULT_OK and finishes.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2GoodsListView;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.adapter.WMCloudNoUseCouponAdapter;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.adapter.WMCloudUsedCouponAdapter;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMCart2QueryResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMCouponQueryParamModel;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCartCouponUseInfos;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCouponModel;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCouponResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMSaveCloudCoupon;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMSaveCloudCouponParams;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMSaveCouponResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.request.QueryCouponTask;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.request.SaveCouponTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购物车优惠券列表页面
 */
public class WMCart2CloudCouponListActivity extends SuningActivity implements View.OnClickListener, SuningNetTask.OnResultListener {
    /**
     * Taken once, when the activity object is built; it supplies the adapters, the tab label
     * strings and the tab colors.
     */
    private Context appContext = SuningApplication.getInstance().getApplicationContext();
    private ViewPager viewPager;// 页卡内容
    /**
     * Starts at 0 to match setCurrentItem(0); onPageSelected reads it as the animation's start
     * position before overwriting it.
     */
    private int currentPageIndex = 0;// 当前页卡编号
    private ImageView cursorImage;// 页卡标头
    private TextView usefulCouponTab;// 可用优惠券页卡头标
    private TextView notUsefulCouponTab;// 不可用优惠券页卡头标
    private View usedCouponView;// 可用优惠券页卡
    private View unusedCouponView;// 不可用优惠券页卡
    private Button saveCouponButton;// 保存优惠券按钮
    private RelativeLayout usedEmptyView;// 可用空页卡
    private RelativeLayout unusedEmptyView;// 不可用空页卡
    private int screenWidth;// 屏幕宽度
    private int halfScreenWidth;// 屏幕一半宽度
    private int cursorOffset;// 动画图片偏移量

    // 可用优惠券列表
    private Cart2GoodsListView usedCouponList;
    // 不可用优惠券列表
    private Cart2GoodsListView unusedCouponList;
    // 已使用优惠券adapter
    private WMCloudUsedCouponAdapter usedCouponAdapter;
    // 未使用优惠券adapter
    private WMCloudNoUseCouponAdapter unusedCouponAdapter;
    // page列表
    private List<View> pageViews;
    // 购物车信息
    private WMCart2QueryResponse cart2Response;
    // 可用优惠券
    private List<WMQueryCouponResponse> usefulCoupons = new ArrayList<>();
    // 不可用优惠券
    private List<WMQueryCouponResponse> notUsefulCoupons = new ArrayList<>();
    /**
     * Replaced in initIntentData by the list carried in the incoming cart, then handed to the
     * first-page adapter with the query result.
     */
    private List<WMQueryCartCouponUseInfos> couponUseInfos = new ArrayList<>();
    // 查询优惠券返回model
    private WMQueryCouponModel couponQueryModel = new WMQueryCouponModel();
    /**
     * Reused on every save: emptied in saveSelectedCoupons, filled by collectSelectedCoupons, then
     * sent by submitSaveCoupons.
     */
    private List<WMSaveCloudCoupon> saveCouponList = new ArrayList<>();
    /**
     * Replaced by the "couponQueryParamModel" Intent extra; it is both the query task's parameters
     * and the source of the cart number used when saving.
     */
    private WMCouponQueryParamModel couponQueryParam = new WMCouponQueryParamModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart2_coupon_list, true);
        // Must run before queryCoupons, which sends couponQueryParam as read from the Intent.
        initIntentData();
        initHeader();
        initViews();// 初始化
        queryCoupons();
    }

    private void initIntentData() {
        // Without the "cart2_info" extra the screen closes and no extra is read.
        if (getIntent() == null || !getIntent().hasExtra("cart2_info")) {
            finish();
            return;
        }
        cart2Response = getIntent().getParcelableExtra("cart2_info");
        couponUseInfos = cart2Response.getCouponUseInfos();
        couponQueryParam = getIntent().getParcelableExtra("couponQueryParamModel");
    }

    private void initHeader() {
        setHeaderTitle(R.string.ticket_text);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
    }

    /**
     * 初始化页面控件
     */
    private void initViews() {
        initCursor();
        initTabs();
        initPager();
    }

    private void queryCoupons() {
        QueryCouponTask queryTask = new QueryCouponTask();
        queryTask.setQueryParams(couponQueryParam);
        queryTask.setOnResultListener(this);
        // The id is the only thing onResult switches on, so it must stay equal to case 23 there.
        queryTask.setId(23);
        queryTask.execute();
    }

    /**
     * 初始化游标
     */
    public void initCursor() {
        cursorImage = (ImageView) findViewById(R.id.cursor_imag);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        halfScreenWidth = screenWidth / 2;
        // halfScreenWidth is already screenWidth / 2, so this works out to 0; for a 1080-pixel
        // screen it is (540 - 540) / 2 = 0, and the cursor image starts at the left edge.
        cursorOffset = (screenWidth / 2 - halfScreenWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursorImage.setImageMatrix(matrix);// 设置动画初始位置
    }

    /**
     * 各个标签页
     */
    public void initTabs() {
        // The first tab moves the pager to page 0 (useful coupons), the second to page 1, matching
        // the order pages are added in initPager.
        usefulCouponTab = (TextView) findViewById(R.id.blog_huati);
        notUsefulCouponTab = (TextView) findViewById(R.id.blog_all);
        usefulCouponTab.setOnClickListener(new TabClickListener(0));
        notUsefulCouponTab.setOnClickListener(new TabClickListener(1));
    }

    /**
     * 初始化页卡
     */
    public void initPager() {
        viewPager = (ViewPager) findViewById(R.id.coupon_viewpager);
        pageViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent; ViewPagerAdapter attaches each page to the pager when it is
        // instantiated.
        usedCouponView = inflater.inflate(R.layout.view_layout1, null);
        unusedCouponView = inflater.inflate(R.layout.view_layout2, null);
        // The save button exists only on the first page, so only coupons from the usable list can
        // be saved.
        saveCouponButton = (Button)usedCouponView.findViewById(R.id.save_coupon);
        saveCouponButton.setOnClickListener(this);
        // 空页面
        usedEmptyView = (RelativeLayout) usedCouponView.findViewById(R.id.no_result_view1);
        unusedEmptyView = (RelativeLayout) unusedCouponView.findViewById(R.id.no_result_view2);
        // Both empty views stay hidden until refreshTabs decides from the query result.
        usedEmptyView.setVisibility(View.GONE);
        unusedEmptyView.setVisibility(View.GONE);
        // 可用优惠券列表
        usedCouponList = (Cart2GoodsListView) usedCouponView.findViewById(R.id.use_coupon_list);
        // 不可用优惠券列表
        unusedCouponList = (Cart2GoodsListView) unusedCouponView.findViewById(R.id.no_use_coupon_list);
        // 已使用优惠券adapter
        usedCouponAdapter = new WMCloudUsedCouponAdapter(appContext);
        // 未使用优惠券adapter
        unusedCouponAdapter = new WMCloudNoUseCouponAdapter(appContext, inflater);
        // Adapters are attached while still empty; their data arrives in handleQueryResult.
        usedCouponList.setAdapter(usedCouponAdapter);
        unusedCouponList.setAdapter(unusedCouponAdapter);
        usedCouponAdapter.notifyDataSetChanged();
        unusedCouponAdapter.notifyDataSetChanged();
        // 填充page页面
        pageViews.add(usedCouponView);
        pageViews.add(unusedCouponView);

        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
        viewPager.setCurrentItem(0);// 设置当前显示标签页为可用优惠券页
        // Registered after setCurrentItem(0), so selecting the first page here triggers no cursor
        // animation or statistics event.
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // A null task or result is ignored without any message.
        if (task != null && result != null) {
            switch (task.getId()) {
                case 23:
                    handleQueryResult(result);
                    break;
                case 24:
                    handleSaveResult(result);
                    // The confirm event is recorded for every save result, whether or not the save
                    // succeeded.
                    statisticsOnClick(EventCodes.confirmA);
                    break;
                default:
                    break;
            }
        }
    }

    private void handleQueryResult(SuningNetResult result) {
        // On a failed query or null data the lists keep their contents, yet the adapters and tabs
        // are still refreshed below; on the first query both lists are empty, so both empty views
        // show and the save button is hidden.
        if (result.isSuccess() && result.getData() != null) {
            couponQueryModel = (WMQueryCouponModel) result.getData();
            // Coupons are appended to the two lists, which are never cleared here; a flag other
            // than "1" or "0" puts a coupon in neither list.
            for (int i = 0; i < couponQueryModel.getCouponList().size(); i++) {
                WMQueryCouponResponse response = couponQueryModel.getCouponList().get(i);
                if ("1".equals(response.getUsefulFlag())) {
                    usefulCoupons.add(response);
                } else if ("0".equals(response.getUsefulFlag())) {
                    notUsefulCoupons.add(response);
                }
            }
        }
        usedCouponAdapter.updateData(usefulCoupons, null, couponUseInfos);
        unusedCouponAdapter.setCouponList(notUsefulCoupons);
        refreshTabs();
    }

    private void handleSaveResult(SuningNetResult result) {
        // result.isSuccess reflects the request itself; data.isSuccess is the save outcome
        // reported inside the response.
        if (result.isSuccess()) {
            WMSaveCouponResponse data = (WMSaveCouponResponse) result.getData();
            if(data.isSuccess()) {
                // The cart copy takes the coupon usage and amount info returned by the save before
                // going back under the same "cart2_info" key it arrived with.
                cart2Response.setCouponUseInfos(data.usedCouponInfos);
                cart2Response.setCartHeadBasicInfo(data.cartAmountInfo);
                Intent intent = new Intent();
                intent.putExtra("cart2_info", cart2Response);
                intent.putExtra("cart2_coupon_num", usefulCoupons.size());
                setResult(RESULT_OK, intent);
                finish();
            }
            // Runs even after finish(), so any message in the response is shown as a toast, on
            // success as well as on failure.
            String errorMessage = data.getErrorMessage();
            if (!TextUtils.isEmpty(errorMessage)) {
                displayToast(errorMessage);
            }
        } else {
            // Falls back to a default string when the failed request carries no message.
            if(TextUtils.isEmpty(result.getErrorMessage())) {
                displayToast(R.string.act_cart2_error_default);
            } else {
                displayToast(result.getErrorMessage());
            }
        }
    }

    /**
     * 更新头部标签
     */
    private void refreshTabs() {
        // The labels embed the list sizes, e.g. 3 usable and 2 unusable coupons put "3" and "2"
        // into the two format strings.
        usefulCouponTab.setText(String.format(appContext.getString(R.string.useful_coupon), String.valueOf(usefulCoupons.size())));
        notUsefulCouponTab.setText(String.format(appContext.getString(R.string.not_useful_coupon), String.valueOf(notUsefulCoupons.size())));
        // With no usable coupons the save button is hidden, so save cannot be pressed on an empty
        // list.
        if (usefulCoupons.size() == 0) {
            usedEmptyView.setVisibility(View.VISIBLE);
            saveCouponButton.setVisibility(View.GONE);
        } else {
            usedEmptyView.setVisibility(View.GONE);
            saveCouponButton.setVisibility(View.VISIBLE);
        }
        // The unusable page's empty view is only ever shown here; it starts hidden from initPager.
        if (notUsefulCoupons.size() == 0) {
            unusedEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保存选择的优惠券
     */
    private void saveSelectedCoupons() {
        // Cleared first so coupons from an earlier save attempt are not sent again.
        saveCouponList.clear();
        List<WMQueryCouponResponse> couponList = usedCouponAdapter.getCouponList();
        // When the usable list is empty, nothing is collected and no save task starts.
        if (couponList == null || couponList.isEmpty()) {
            return;
        }
        collectSelectedCoupons(couponList);
        submitSaveCoupons();
    }

    private void collectSelectedCoupons(List<WMQueryCouponResponse> couponList) {
        // The selection map is keyed by coupon number; walking the adapter's list keeps the saved
        // coupons in displayed order and ignores any map entry not in that list.
        Map<String, WMQueryCouponResponse> selectedCoupons = usedCouponAdapter.getmSelectedCoupons();
        if (selectedCoupons.size() > 0) {
            for (int i = 0; i < couponList.size(); i++) {
                WMQueryCouponResponse selectedCoupon = selectedCoupons.get(couponList.get(i).getCouponNum());
                if (selectedCoupon != null) {
                    WMSaveCloudCoupon saveCoupon = new WMSaveCloudCoupon();
                    // Fields are copied from the list entry, not from the map value found for it.
                    saveCoupon.setCouponNo(couponList.get(i).getCouponNum());
                    saveCoupon.setCouponType(couponList.get(i).getCouponType());
                    saveCoupon.setOldCardType(couponList.get(i).getOldCouponType());
                    saveCoupon.setUsedAmount(couponList.get(i).getAmount());
                    saveCouponList.add(saveCoupon);
                }
            }
        }
    }

    private void submitSaveCoupons() {
        // If nothing is selected the list is empty and is still submitted.
        WMSaveCloudCouponParams couponParams = new WMSaveCloudCouponParams();
        couponParams.setUseCouponList(saveCouponList);
        SaveCouponTask saveTask = new SaveCouponTask();
        // The cart number comes from the query parameters received through the Intent.
        saveTask.setSaveParams(couponParams, couponQueryParam.getCart2No());
        saveTask.setOnResultListener(this);
        saveTask.setLoadingType(1);
        // Must match case 24 in onResult, which routes the result to handleSaveResult.
        saveTask.setId(24);
        saveTask.execute();
    }

    /**
     * PagerAdapter
     */
    public class ViewPagerAdapter extends PagerAdapter {
        /**
         * Holds the same list object as the activity's pageViews, with page 0 usable and page 1
         * unusable.
         */
        private List<View> pageViews;

        public ViewPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Works because instantiateItem returns the page view itself as the key object.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view is added at index 0 and returned, so isViewFromObject matches by
            // identity.
            container.addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }
    }

    /**
     * OnPageChangeListener
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        // 标签偏移量
        int one = halfScreenWidth + (cursorOffset) * 2;
        // 标签偏移量
        int two = one * 2;

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // one is halfScreenWidth + cursorOffset * 2, set when initPager builds this listener
            // after initCursor; on a 1080-pixel screen one is 540, so going from page 0 to page 1
            // slides the cursor from x 0 to x 540.
            Animation animation = new TranslateAnimation(one * currentPageIndex, one * arg0, 0, 0);
            // Updated only after the animation is built, because the start position needs the old
            // index.
            currentPageIndex = arg0;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            // The slide lasts 300 ms.
            animation.setDuration(300);
            cursorImage.startAnimation(animation);
            // The selected page's tab gets the highlight color and the other tab the plain color,
            // and a page-specific statistics event is recorded.
            switch (arg0) {
                case 0:
                    usefulCouponTab.setTextColor(appContext.getResources().getColor(R.color.pub_color_FFAA00));
                    notUsefulCouponTab.setTextColor(appContext.getResources().getColor(R.color.pub_color_666666));
                    statisticsOnClick(EventCodes.usableCouponA);
                    break;
                case 1:
                    usefulCouponTab.setTextColor(appContext.getResources().getColor(R.color.pub_color_666666));
                    notUsefulCouponTab.setTextColor(appContext.getResources().getColor(R.color.pub_color_FFAA00));
                    statisticsOnClick(EventCodes.unusableCouponA);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * tab click listener
     */
    public class TabClickListener implements View.OnClickListener {
        private int index = 0;

        public TabClickListener(int i) {
            // initTabs passes 0 for the usable tab and 1 for the unusable tab.
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Goes through the pager, so a page change from a tab click animates and recolors just
            // like a swipe.
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onClick(View v) {
        // The activity is registered as click listener only on the save button, so every call here
        // is a save request.
        saveSelectedCoupons();
    }

    @Override
    public String getPagerStatistics() {
        // The page statistics name is formatted with the store code.
        return getString(R.string.sxs_page_shopcart_coupon_statistic, getStatisticsStoreCode());
    }

}
