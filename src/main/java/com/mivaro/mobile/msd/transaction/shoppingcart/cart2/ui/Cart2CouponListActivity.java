/*
 * Shows a two-page coupon picker: a ViewPager whose first page lists usable coupons with a save
 * button and whose second lists unusable ones, with two tab labels and a sliding cursor image kept
 * in step with the pages. onCreate reads the preselected coupon labels and commodity type from the
 * Intent and builds the views. It then either requests the coupon list (task id 2) or, when
 * "isQuery" is "1", only refreshes the tab counts from the still-empty lists. onNetResult splits
 * the returned coupons by usefulFlag and hands them to the adapters. Pressing save sends the
 * selected coupon numbers (task id 6); on success the formatted labels go back to the caller
 * through setResult and the activity finishes, on failure the earlier labels are restored and a
 * toast is shown.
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
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter.NoUseCouponAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter.UseCouponAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter.UsedCouponAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.CouponListTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.SaveCouponTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2GoodsListView;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponList;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveCouponModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveCouponParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 优惠券列表页面
 */

public class Cart2CouponListActivity extends SuningActivity implements View.OnClickListener, SuningNetTask.OnResultListener {
    /**
     * Application context, used for resources, colors and adapter construction instead of the
     * activity itself.
     */
    private Context context = SuningApplication.getInstance().getApplicationContext();
    private ViewPager viewPager;
    private ImageView cursorImg;
    private TextView huatiTv, allTv;
    private View useCouponLayout, noUseCoupon;
    private Button saveCoupon;
    private RelativeLayout noResultLayout, noResultLayout1;
    private Cart2GoodsListView useCouPonList, noUseCoupList;//可用的优惠券列表，不可用的优惠券列表
    private List<View> viewList;//viewPage页卡集合
    private UseCouponAdapter useCouPonAdapter;
    private UsedCouponAdapter usedCouponAdapter;
    private NoUseCouponAdapter noUseCouPonAdapter;
    /**
     * Page index the cursor currently sits on; onPageSelected reads it as the animation start and
     * then overwrites it.
     */
    private int currentIndex = 0;
    /**
     * Set once in initCursorView. With bmpW exactly half the width, offset works out to 0, e.g.
     * screenW 1080 gives bmpW 540 and offset (540 - 540) / 2 = 0.
     */
    private int screenW, bmpW, offset;
    /**
     * list1 holds usable coupons (usefulFlag "1") and list2 unusable ones (usefulFlag "0"); only
     * addData fills them and nothing clears them, so each call appends.
     */
    private List<CouponList> list1 = new ArrayList<CouponList>();
    private List<CouponList> list2 = new ArrayList<CouponList>();
    /**
     * Coupon numbers whose usedFlag is "1", passed to usedCouponAdapter as the already-applied
     * set.
     */
    private List<String> keys = new ArrayList<String>();
    private CouponModel model = new CouponModel();
    private List<SaveCouponParams> saveCoupons = new ArrayList<SaveCouponParams>();
    /**
     * checkCouponList holds the last confirmed labels (from the Intent or a successful save);
     * couponNames is the working copy that save() rebuilds and that is reset from checkCouponList
     * when saving fails.
     */
    private ArrayList<String> checkCouponList = new ArrayList<String>();
    private ArrayList<String> couponNames = new ArrayList<String>();
    /**
     * Appended to statistics events as "cmmdtyType@" plus this value.
     */
    private String commdtyType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView must run before couponRelated, because the "isQuery" branch
        // calls setTextViewData at once and that touches the tab labels and empty-state views.
        setContentView(R.layout.activity_cart2_coupon_list, true);
        readIntent();
        initHeader();
        initView();
        couponRelated();
    }

    private void readIntent() {
        ArrayList<String> list = getIntent().getStringArrayListExtra("checkCouponList");
        // Both label lists are replaced only by a non-empty extra, so they start out holding the
        // same entries.
        if (list != null && list.size() > 0) {
            checkCouponList.clear();
            checkCouponList.addAll(list);
            couponNames.clear();
            couponNames.addAll(checkCouponList);
        }
        // When the Intent lacks this extra, getStringExtra returns null and that replaces the "0"
        // default.
        commdtyType = getIntent() == null ? "0" : getIntent().getStringExtra("commdtyType");
    }

    private void couponRelated() {

        // Fetches unless "isQuery" is "1"; in that case no data loads, so both counts read 0 and
        // the usable empty-state view is shown.
        if (getIntent() == null || !"1".equals(getIntent().getStringExtra("isQuery"))) {
            InterestPointService poiService = SuningApplication.getInstance().getPoiService();
            CouponListTask task = new CouponListTask();
            task.setParams(poiService.getStoreLocation() , poiService.getMdmCityCode() , SuningApplication.getInstance().getDeviceInfoService().versionName);
            task.setOnResultListener(this);
            // Id 2 routes the response to the matching case in onNetResult.
            task.setId(2);
            executeNetTask(task);
        } else {
            setTextViewData();
        }
    }

    private void initHeader() {
        setHeaderTitle(R.string.ticket_text);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
    }

    /**
     * 初始化界面控件等参数
     */
    private void initView() {
        initCursorView();
        initTabItem();
        initViewPage();
    }

    /**
     * 初始化横线的长度，初始位置参数
     */
    public void initCursorView() {
        cursorImg = (ImageView) findViewById(R.id.cursor_imag);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取分辨率
        screenW = dm.widthPixels;
        // The cursor spans half the screen, one width per tab.
        bmpW = screenW / 2;
        offset = (screenW / 2 - bmpW) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        cursorImg.setImageMatrix(matrix);
    }

    /**
     * tab选项控件初始化
     */
    public void initTabItem() {
        huatiTv = (TextView) findViewById(R.id.blog_huati);
        allTv = (TextView) findViewById(R.id.blog_all);
        // Tab indices match page positions in viewList order.
        huatiTv.setOnClickListener(new TabClick(0));
        allTv.setOnClickListener(new TabClick(1));
    }

    /**
     * 初始化ViewPager页
     */
    public void initViewPage() {
        viewPager = (ViewPager) findViewById(R.id.coupon_viewpager);

        viewList = new ArrayList<View>();// 将要分页显示的View装入数组中

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent so CouponPagerAdapter can attach them to the pager itself.
        useCouponLayout = inflater.inflate(R.layout.view_layout1, null); // 可用的优惠券view
        noUseCoupon = inflater.inflate(R.layout.view_layout2, null);// 不可用的优惠券view
        saveCoupon = (Button) useCouponLayout.findViewById(R.id.save_coupon);
        saveCoupon.setOnClickListener(this);
        noResultLayout = (RelativeLayout) useCouponLayout.findViewById(R.id.no_result_view1);
        noResultLayout1 = (RelativeLayout) noUseCoupon.findViewById(R.id.no_result_view2);
        useCouPonList = (Cart2GoodsListView) useCouponLayout.findViewById(R.id.use_coupon_list);
        noUseCoupList = (Cart2GoodsListView) noUseCoupon.findViewById(R.id.no_use_coupon_list);
        // The usable list displays usedCouponAdapter, not this one; save() reads its selection
        // map.
        useCouPonAdapter = new UseCouponAdapter(context, inflater);
        usedCouponAdapter = new UsedCouponAdapter(context);
        noUseCouPonAdapter = new NoUseCouponAdapter(context, inflater);
        useCouPonList.setAdapter(usedCouponAdapter);
        noUseCoupList.setAdapter(noUseCouPonAdapter);

        usedCouponAdapter.notifyDataSetChanged();
        noUseCouPonAdapter.notifyDataSetChanged();

        // Empty-state views stay hidden until setTextViewData decides from the loaded counts.
        noResultLayout.setVisibility(View.GONE);
        noResultLayout1.setVisibility(View.GONE);

        // Insertion order fixes page 0 as usable and page 1 as unusable, which TabClick and
        // onPageSelected rely on.
        viewList.add(useCouponLayout);
        viewList.add(noUseCoupon);

        PagerAdapter adapter = new CouponPagerAdapter(viewList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Created after initCursorView, so the listener's field initializers capture the computed
        // offset and bmpW.
        viewPager.addOnPageChangeListener(new MyPagerChangeLisener());
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        // A null task or result is ignored after the base class has been called.
        if (task == null || result == null) {
            return;
        }

        switch (task.getId()) {
            case 2:
                // On failure the lists stay as they were, yet the counts and empty-state views are
                // still refreshed.
                if (result.isSuccess() && result.getData() != null) {
                    model = (CouponModel) result.getData();
                    addData();
                }
                setTextViewData();
                break;
            case 6:
                // Save failed: the working labels revert to the last confirmed ones, and the first
                // error message from the response is shown, or the default failure text when none
                // is present.
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    SaveCouponModel couponModel = (SaveCouponModel) result.getData();
                    couponNames.clear();
                    couponNames.addAll(checkCouponList);
                    String errorMsg = "";
                    if (couponModel != null && couponModel.getData() != null) {
                        if (couponModel.getData().getErrorInfos().size() > 0) {
                            errorMsg = couponModel.getData().getErrorInfos().get(0).getErrorMessage();
                        }
                    }
                    if (TextUtils.isEmpty(errorMsg)) {
                        ToastUtil.showMessage(context.getResources().getString(R.string.save_coupon_failed));
                    } else {
                        ToastUtil.showMessage(errorMsg);
                    }
                } else {
                    // Save succeeded: the new labels become the confirmed ones and are returned
                    // under the same "checkCouponList" key the caller sent in.
                    checkCouponList.clear();
                    checkCouponList.addAll(couponNames);
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("checkCouponList",couponNames);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Recorded on both success and failure of the save.
                statisticsOnClick(EventCodes.confirmA, new StringBuffer().append("cmmdtyType@").append(commdtyType).toString());
                break;
        }
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
    }

    private void addData() {
        if (model == null || model.getData() == null) {
            return;
        }
        List<CouponList> array = model.getData().getCouponList();
        if (array == null || array.size() <= 0) {
            return;
        }
        // A coupon whose usefulFlag is neither "1" nor "0" goes into neither list. usedFlag is
        // checked separately, so a coupon with usefulFlag "0" and usedFlag "1" still adds its
        // number to keys.
        for (int i = 0; i < array.size(); i++) {
            CouponList list = array.get(i);
            if ("1".equals(list.getUsefulFlag())) {
                list1.add(list);
            } else if ("0".equals(list.getUsefulFlag())) {
                list2.add(list);
            }
            if ("1".equals(list.getUsedFlag())) {
                keys.add(list.getCouponNumber());
            }
        }
        //设置数据
        useCouPonAdapter.setCouponList(list1);
        usedCouponAdapter.updateData(list1, null, keys);
        noUseCouPonAdapter.setCouponList(list2);
    }

    private void setTextViewData() {
        // Counts are formatted into the tab labels, e.g. three usable coupons put "3" into the
        // useful_coupon pattern.
        huatiTv.setText(String.format(context.getString(R.string.useful_coupon), String.valueOf(list1.size())));

        allTv.setText(String.format(context.getString(R.string.not_useful_coupon), String.valueOf(list2.size())));

        if (list1 == null || list1.size() == 0) {
            noResultLayout.setVisibility(View.VISIBLE);
            saveCoupon.setVisibility(View.GONE);
        } else {
            noResultLayout.setVisibility(View.GONE);
            saveCoupon.setVisibility(View.VISIBLE);
        }

        // This empty-state view is only ever switched on here, never back off.
        if (list2 == null || list2.size() == 0) {
            noResultLayout1.setVisibility(View.VISIBLE);
        }
    }

    private void save() {
        // Both lists are cleared first so a retry after a failure does not duplicate entries.
        couponNames.clear();
        saveCoupons.clear();
        List<CouponList> couponList = usedCouponAdapter.getCouponList();
        // With no coupons loaded no request is sent, and couponNames is left empty.
        if (couponList == null || couponList.isEmpty()) {
            return;
        }
        Map<String, CouponList> selectCoupons = usedCouponAdapter.getmSelectedCoupons();
        // Walking couponList instead of the map keeps the displayed order; with no selection
        // saveCoupons stays empty and the request is still sent.
        if (selectCoupons.size() > 0) {
            for (int index = 0; index < couponList.size(); index++) {
                if (selectCoupons.get(couponList.get(index).getCouponNumber()) == null) {
                    continue;
                }
                SaveCouponParams params = new SaveCouponParams();
                params.setCouponNo(couponList.get(index).getCouponNumber());
                // Label is the currency unit, the formatted balance, then the coupon name.
                couponNames.add(context.getResources().getString(R.string.app_money_rmb_preunit) + StringUtil.formatPrice2(couponList.get(index).getBalance()) + couponList.get(index).getCouponName());
                saveCoupons.add(params);
            }
        }

        SaveCouponTask task = new SaveCouponTask();
        // Id 6 routes the response to the save branch of onNetResult.
        task.setId(6);
        task.setOnResultListener(this);
        task.setParams(saveCoupons , SuningApplication.getInstance().getPoiService().getMdmCityCode() , SuningApplication.getInstance().getDeviceInfoService().versionName);
        executeNetTask(task);
    }

    @Override
    public void onClick(View v) {
        // Only the save button registers this activity as its click listener.
        save();
    }

    @Override
    public String getPagerStatistics() {
        // Page statistics name built from the resource pattern and the store code.
        return getString(R.string.page_shopcart2_coupons_statistic, getStatisticsStoreCode());
    }

    public class CouponPagerAdapter extends PagerAdapter {
        /**
         * Holds both page views for the pager's lifetime; instantiateItem and destroyItem add and
         * remove these same instances.
         */
        private List<View> mListViews;

        public CouponPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity check is enough because instantiateItem returns the page view itself.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }
    }

    public class MyPagerChangeLisener implements ViewPager.OnPageChangeListener {
        /**
         * Distance the cursor moves per tab, 2 * offset + bmpW; for a 1080 px screen that is 0 +
         * 540 = 540.
         */
        int offset1 = offset * 2 + bmpW;
        int one = offset1 * 2; // 页卡1 -> 页卡2 偏移量

        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Slides from currentIndex * offset1 to position * offset1, e.g. 0 to 540 px when
            // moving from page 0 to 1. currentIndex is updated before starting, and setFillAfter
            // keeps the cursor at its end point.
            Animation animation = new TranslateAnimation(offset1 * currentIndex, offset1 * position, 0, 0);
            currentIndex = position;
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursorImg.startAnimation(animation);
            // The selected tab turns orange, the other grey, and a per-page statistics event is
            // recorded.
            switch (position) {
                case 0:
                    huatiTv.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
                    allTv.setTextColor(context.getResources().getColor(R.color.pub_color_666666));
                    statisticsOnClick(EventCodes.usableCouponA, new StringBuffer().append("cmmdtyType@").append(commdtyType).toString());
                    break;
                case 1:
                    allTv.setTextColor(context.getResources().getColor(R.color.pub_color_FF782D));
                    huatiTv.setTextColor(context.getResources().getColor(R.color.pub_color_666666));
                    statisticsOnClick(EventCodes.unusableCouponA, new StringBuffer().append("cmmdtyType@").append(commdtyType).toString());
                    break;
            }
        }

    }

    /**
     * 各个标签页点击事件
     */
    public class TabClick implements View.OnClickListener {
        /**
         * Page position this tab selects.
         */
        private int index = 0;

        public TabClick(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Changing the page makes the pager call onPageSelected, which moves the cursor and
            // recolors the tabs.
            viewPager.setCurrentItem(index);
        }

    }
}
