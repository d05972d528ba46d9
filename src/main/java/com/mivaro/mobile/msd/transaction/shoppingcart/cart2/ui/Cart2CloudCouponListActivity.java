/*
 * Shows the coupons for a second-step cart in two ViewPager pages, usable and unusable, and lets
 * the user save a selection from the usable page. onCreate reads the cart response and query
 * parameters from the intent, builds the tab cursor and pages, and then fires a CouponQueryTask.
 * onResult routes each reply by its task id. Id 23 sorts coupons by usefulFlag into the two
 * adapters. Id 24 handles the save reply: on success it writes the server's coupon and amount info
 * back into the cart response and returns that response with RESULT_OK. Tapping the save button
 * collects the coupons selected in the usable adapter and sends them with a SaveCloudCouponTask.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter.CloudNoUseCouponAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter.CloudUsedCouponAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2GoodsListView;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2QueryResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponQueryParamModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCartCouponUseInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCouponModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCouponResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveCloudCoupon;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveCloudCouponParams;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveCouponResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.CouponQueryTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.SaveCloudCouponTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Cart2CloudCouponListActivity extends SuningActivity implements View.OnClickListener, SuningNetTask.OnResultListener {
    /**
     * Application context, used for the adapters and for color and string lookups in the listeners
     * and refreshTabs.
     */
    private Context context = SuningApplication.getInstance().getApplicationContext();
    private ViewPager couponViewPager;// 页卡内容
    private List<View> pageViews;// Tab页面列表
    private ImageView cursorImage;// 动画图片
    /**
     * 页卡1、2
     */
    private View usefulPage, notUsefulPage;
    /**
     * 页卡中的列表
     */
    private Cart2GoodsListView usefulCouponList, notUsefulCouponList;
    /**
     * 页卡头标
     */
    private TextView usefulTab, notUsefulTab;
    private int screenWidth;// 屏幕宽度
    private int cursorOffset;// 偏移量
    private int tabWidth;
    /**
     * Index of the page shown last. onPageSelected uses it as the start point of the cursor
     * animation, then moves it to the new page.
     */
    private int currentIndex = 0;// 当前页卡编号
    private Button saveCouponButton;
    private CloudUsedCouponAdapter usedCouponAdapter;
    private CloudNoUseCouponAdapter notUsefulCouponAdapter;
    private RelativeLayout usefulEmptyView;
    private RelativeLayout notUsefulEmptyView;
    /**
     * Coupons whose usefulFlag is "1". Their count goes back to the caller as "cart2_coupon_num".
     */
    private List<QueryCouponResponse> usefulCoupons = new ArrayList<>();
    private List<QueryCouponResponse> notUsefulCoupons = new ArrayList<>();
    /**
     * Taken from the incoming cart response and handed to the usable adapter together with the
     * usable coupons.
     */
    private List<QueryCartCouponUseInfos> couponUseInfos = new ArrayList<>();
    private QueryCouponModel couponModel = new QueryCouponModel();
    /**
     * Rebuilt on every save tap from the adapter's current selection.
     */
    private List<SaveCloudCoupon> selectedCoupons = new ArrayList<>();
    /**
     * Kept so it can be updated with the save reply and returned to the caller.
     */
    private Cart2QueryResponse cartResponse;
    private CouponQueryParamModel queryParam = new CouponQueryParamModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart2_coupon_list, true);
        readIntent();
        initHeader();
        initViews();
        // The query goes last because its callback writes into the adapters, tab texts and empty
        // views that initViews creates.
        queryCoupons();
    }

    private void readIntent() {
        // Without the "cart2_info" extra, the activity finishes.
        if (getIntent() == null || !getIntent().hasExtra("cart2_info")) {
            finish();
            return;
        }
        cartResponse = (Cart2QueryResponse) getIntent().getParcelableExtra("cart2_info");
        couponUseInfos = cartResponse.getCouponUseInfos();
        // Replaces the default instance. It feeds the coupon query and also supplies the cart
        // number for the save request.
        queryParam = (CouponQueryParamModel) getIntent().getParcelableExtra("couponQueryParamModel");
    }

    private void initHeader() {
        setHeaderTitle(R.string.ticket_text);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
    }

    private void initViews() {
        initCursor();// 初始化动画
        initTabs();// 初始化头标
        initViewPager();// 初始化ViewPager
    }

    private void queryCoupons() {
        CouponQueryTask task = new CouponQueryTask();
        task.setQueryParam(queryParam);
        task.setOnResultListener(this);
        // Id 23 tells onResult to pass the reply to handleCouponResult.
        task.setId(23);
        task.execute();
    }

    /**
     * 初始化动画
     */
    public void initCursor() {
        cursorImage = (ImageView) findViewById(R.id.cursor_imag);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        // Each tab takes half the screen. On a 1080-pixel-wide screen, tabWidth is 540 and
        // cursorOffset is (540 - 540) / 2 = 0, so the cursor starts at x = 0.
        tabWidth = screenWidth / 2;
        cursorOffset = ((screenWidth / 2) - tabWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursorImage.setImageMatrix(matrix);// 设置动画初始位置
    }

    /**
     * 初始化头标
     */
    public void initTabs() {
        usefulTab = (TextView) findViewById(R.id.blog_huati);
        notUsefulTab = (TextView) findViewById(R.id.blog_all);

        // Tab indices match the page order in pageViews: 0 is usable and 1 is unusable.
        usefulTab.setOnClickListener(new TabClickListener(0));
        notUsefulTab.setOnClickListener(new TabClickListener(1));
    }

    /**
     * 初始化ViewPager
     */
    public void initViewPager() {
        couponViewPager = (ViewPager) findViewById(R.id.coupon_viewpager);
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent. CouponPagerAdapter.instantiateItem attaches the page to the
        // pager later.
        usefulPage = inflater.inflate(R.layout.view_layout1, null);
        notUsefulPage = inflater.inflate(R.layout.view_layout2, null);
        // The save button exists only on the usable page, and this activity is its click listener.
        saveCouponButton = (Button) usefulPage.findViewById(R.id.save_coupon);
        saveCouponButton.setOnClickListener(this);
        usefulEmptyView = (RelativeLayout) usefulPage.findViewById(R.id.no_result_view1);
        notUsefulEmptyView = (RelativeLayout) notUsefulPage.findViewById(R.id.no_result_view2);
        usefulEmptyView.setVisibility(View.GONE);
        notUsefulEmptyView.setVisibility(View.GONE);
        // 将几个页卡中的ListView找出来,并且给ListView填充数据
        usefulCouponList = (Cart2GoodsListView) usefulPage.findViewById(R.id.use_coupon_list);
        notUsefulCouponList = (Cart2GoodsListView) notUsefulPage.findViewById(R.id.no_use_coupon_list);
        usedCouponAdapter = new CloudUsedCouponAdapter(context);
        notUsefulCouponAdapter = new CloudNoUseCouponAdapter(context, inflater);
        usefulCouponList.setAdapter(usedCouponAdapter);
        notUsefulCouponList.setAdapter(notUsefulCouponAdapter);
        usedCouponAdapter.notifyDataSetChanged();
        notUsefulCouponAdapter.notifyDataSetChanged();

        // The order of these two adds fixes the page positions that the tab listeners and the
        // onPageSelected switch rely on.
        pageViews.add(usefulPage);
        pageViews.add(notUsefulPage);
        couponViewPager.setAdapter(new CouponPagerAdapter(pageViews));// 设置适配器
        couponViewPager.setCurrentItem(0);// 默认是显示第一页
        // The listener's distance fields are computed when it is created, which is after
        // initCursor has set tabWidth and cursorOffset.
        couponViewPager.addOnPageChangeListener(new PageChangeListener());// 设置改变监听事件
    }

    /**
     * 头标点击监听
     */
    public class TabClickListener implements View.OnClickListener {
        private int index = 0;

        public TabClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            couponViewPager.setCurrentItem(index);
        }
    }

    /**
     * 页卡切换监听
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Distance the cursor moves between neighbouring tabs. On a 1080-pixel screen it is 0 * 2
         * + 540 = 540.
         */
        int one = cursorOffset * 2 + tabWidth; // 页卡1 -> 页卡2 偏移量

        int two = one * 2; // 页卡1 -> 页卡3 偏移量

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Slides the cursor from the old tab to the new one. Going from page 0 to page 1 on a
            // 1080-pixel screen moves it from x = 0 to x = 540. currentIndex is updated only after
            // the animation is built, so the start point uses the old page. setFillAfter keeps the
            // cursor at its end position.
            Animation animation = new TranslateAnimation(one * currentIndex, one * position, 0, 0);
            currentIndex = position;
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursorImage.startAnimation(animation);
            // Colors the selected tab with the highlight color, grays the other, and logs a
            // separate statistics event for each page.
            switch (position) {
                case 0:
                    usefulTab.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
                    notUsefulTab.setTextColor(context.getResources().getColor(R.color.pub_color_666666));
                    statisticsOnClick(EventCodes.usableCouponB);
                    break;
                case 1:
                    notUsefulTab.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
                    usefulTab.setTextColor(context.getResources().getColor(R.color.pub_color_666666));
                    statisticsOnClick(EventCodes.unusableCouponB);
                    break;
            }

        }

    }

    /**
     * 定义adapter
     */
    public class CouponPagerAdapter extends PagerAdapter {

        private List<View> pageViews;

        public CouponPagerAdapter(List<View> pageViews) {
            super();
            this.pageViews = pageViews;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are identified by the View objects themselves, since instantiateItem returns
            // the page view as its key.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the page at index 0 of the container and returns that same view as the key for
            // isViewFromObject.
            container.addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Id 23 is the coupon query and id 24 is the save. The confirm statistic is logged after
        // any save reply, whether it succeeded or not.
        if (task != null && result != null) {
            switch (task.getId()) {
                case 23:
                    handleCouponResult(result);
                    break;
                case 24:
                    handleSaveResult(result);
                    statisticsOnClick(EventCodes.confirmB);
                    break;
                default:
                    break;
            }
        }
    }

    private void handleCouponResult(SuningNetResult result) {
        // On a failed or empty reply both lists stay empty. The adapters and tabs are still
        // refreshed below, so the empty views appear. A usefulFlag other than "1" or "0" puts the
        // coupon in neither list.
        if (result.isSuccess() && result.getData() != null) {
            couponModel = (QueryCouponModel) result.getData();
            for (int i = 0; i < couponModel.getCouponList().size(); i++) {
                QueryCouponResponse queryCouponResponse = couponModel.getCouponList().get(i);
                if ("1".equals(queryCouponResponse.getUsefulFlag())) {
                    usefulCoupons.add(queryCouponResponse);
                } else if ("0".equals(queryCouponResponse.getUsefulFlag())) {
                    notUsefulCoupons.add(queryCouponResponse);
                }
            }
        }
        // The usable adapter gets the usable coupons, null as its second argument, and the cart's
        // coupon use info.
        usedCouponAdapter.updateData(usefulCoupons, null, couponUseInfos);
        notUsefulCouponAdapter.setCouponList(notUsefulCoupons);
        refreshTabs();
    }

    private void handleSaveResult(SuningNetResult result) {
        if (result.isSuccess()) {
            SaveCouponResponse response = (SaveCouponResponse) result.getData();
            // On a successful save, the server's used-coupon info and amount info replace those in
            // the cart response. The response goes back under the same "cart2_info" key, along
            // with the count of usable coupons.
            if (response.isSuccess()) {
                cartResponse.setCouponUseInfos(response.usedCouponInfos);
                cartResponse.setCartHeadBasicInfo(response.cartAmountInfo);
                Intent intent = new Intent();
                intent.putExtra("cart2_info", cartResponse);
                intent.putExtra("cart2_coupon_num", usefulCoupons.size());
                setResult(RESULT_OK, intent);
                finish();
            }
            // Any non-empty error message in the save response is shown as a toast.
            String errorMsg = response.getErrorMessage();
            if (!TextUtils.isEmpty(errorMsg)) {
                displayToast(errorMsg);
            }
        } else {
            // A failed request with no error message shows the default cart error string.
            if (TextUtils.isEmpty(result.getErrorMessage())) {
                displayToast(R.string.act_cart2_error_default);
            } else {
                displayToast(result.getErrorMessage());//错误信息
            }
        }
    }

    private void refreshTabs() {
        // Each tab label is a string resource with the coupon count formatted into it.
        usefulTab.setText(String.format(context.getString(R.string.useful_coupon), String.valueOf(usefulCoupons.size())));
        notUsefulTab.setText(String.format(context.getString(R.string.not_useful_coupon), String.valueOf(notUsefulCoupons.size())));
        // With no usable coupons, the empty view is shown and the save button is hidden, so no
        // save can start.
        if (usefulCoupons.size() == 0) {
            usefulEmptyView.setVisibility(View.VISIBLE);
            saveCouponButton.setVisibility(View.GONE);
        } else {
            usefulEmptyView.setVisibility(View.GONE);
            saveCouponButton.setVisibility(View.VISIBLE);
        }
        if (notUsefulCoupons.size() == 0) {
            notUsefulEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void saveSelectedCoupons() {
        // Cleared first so a repeated tap does not resend the coupons from an earlier attempt.
        selectedCoupons.clear();
        List<QueryCouponResponse> usedCoupons = usedCouponAdapter.getCouponList();
        // If the adapter lists no coupons, no request is sent. Once there are coupons,
        // submitCoupons runs even when none are selected, and it sends an empty list.
        if (usedCoupons != null && !usedCoupons.isEmpty()) {
            collectSelectedCoupons(usedCoupons);
            submitCoupons();
        }
    }

    private void collectSelectedCoupons(List<QueryCouponResponse> usedCoupons) {
        // The selection map is keyed by coupon number. Walking the adapter's list keeps the list
        // order in the request: with list A, B, C and map {C, A}, the request holds A then C. The
        // saved fields come from the list item, not from the map value.
        Map<String, QueryCouponResponse> selectedCouponMap = usedCouponAdapter.getmSelectedCoupons();
        if (selectedCouponMap.size() > 0) {
            for (int i = 0; i < usedCoupons.size(); i++) {
                QueryCouponResponse queryCouponResponse = selectedCouponMap.get(usedCoupons.get(i).getCouponNum());
                if (queryCouponResponse != null) {
                    SaveCloudCoupon saveCouponParam = new SaveCloudCoupon();
                    saveCouponParam.setCouponNo(usedCoupons.get(i).getCouponNum());
                    saveCouponParam.setCouponType(usedCoupons.get(i).getCouponType());
                    saveCouponParam.setOldCardType(usedCoupons.get(i).getOldCouponType());
                    saveCouponParam.setUsedAmount(usedCoupons.get(i).getAmount());
                    selectedCoupons.add(saveCouponParam);
                }
            }
        }
    }

    private void submitCoupons() {
        SaveCloudCouponParams params = new SaveCloudCouponParams();
        params.setUseCouponList(selectedCoupons);

        SaveCloudCouponTask task = new SaveCloudCouponTask();
        // The save is tied to the cart number from the query parameters passed in the intent.
        task.setParams(params, queryParam.getCart2No());
        task.setOnResultListener(this);
        task.setLoadingType(1);
        // Id 24 tells onResult to pass the reply to handleSaveResult.
        task.setId(24);
        task.execute();
    }

    @Override
    public void onClick(View v) {
        // The save button is the only view that uses this activity as its click listener, so any
        // click here starts a save.
        saveSelectedCoupons();
    }

    @Override
    public String getPagerStatistics() {
        // The page statistics name is a string resource with the current store code formatted into
        // it.
        return getString(R.string.page_shopcart2_coupons_statistic, getStatisticsStoreCode());
    }
}
