/*
 * Hosts the user's coupon lists. A tab strip sits over a pager of three CouponListFragment pages,
 * which receive a "couponRemark" of "1", "2" and "3", and two buttons above them switch between
 * coupon kinds 0 and 1. The pages are built only after login succeeds. Switching kind stores it in
 * CouponTypeRegistry, clears the counts from the tab titles and returns to the first page; the
 * fragments are not rebuilt here. CouponNumEvent updates add counts to the page titles, which
 * setupPages must already have looked up.
 */
package com.mivaro.mobile.msd.member.info.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.home.utils.v4.FragmentPagerItem;
import com.mivaro.mobile.msd.base.home.utils.v4.FragmentPagerItemAdapter;
import com.mivaro.mobile.msd.base.home.utils.v4.FragmentPagerItems;
import com.mivaro.mobile.msd.common.custom.view.smarttablayout.SmartTabLayout;
import com.mivaro.mobile.msd.member.info.coupon.CouponTypeRegistry;
import com.mivaro.mobile.msd.member.info.model.CouponNumEvent;
import com.mivaro.mobile.msd.member.login.normal.handler.LoginCouponHandler;
import com.mivaro.service.ebuy.service.user.LoginListener;

/**
 * 我的优惠券列表承载Activity
 */
public class CouponsActivity extends SuningActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    // 活动tab指示器
    private SmartTabLayout tabLayout;
    // 活动tab的viewPager
    private ViewPager viewPager;
    // 活动tab的adapter;
    private FragmentPagerItems pagerItems;
    /**
     * Created once by setupPages and reused on later calls.
     */
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Index of the visible page: onPageSelected keeps it current, a kind switch resets it to 0,
     * and setupPages opens on it.
     */
    private int currentPage;
    /**
     * Coupon kind chosen with the two top buttons; 0 highlights the online button, and any other
     * value highlights the store button.
     */
    private int tabType = 0;
    private Context context;
    private TextView onlineCouponTab, storeCouponTab;
    /**
     * Title views of the three tabs, null until setupPages runs; onSuningEvent and resetTabTitles
     * need them set.
     */
    private TextView useTabTitle, expireTabTitle, loseTabTitle;
    private LinearLayout backLayout;
    // 已登录时直接加载优惠券页面；未登录时先跳转登录页，登录成功后再加载，取消登录则关闭页面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons, false);
        setHeaderTitle(R.string.coupon);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        initViews();
        bindListeners();
        // tabType is 0 here, so the online button starts highlighted even before login.
        highlightTab(tabType);
        if(isLogin()){
            // LoginCouponHandler runs its receiveCoupon() step at most while isUserInfoSaved() is false.
            ensureLogin();
            // The pages are built only after the coupon handler check, in both the logged-in
            // branch and the login callback.
            setupPages();
        }else{

            this.gotoLogin(new LoginListener() {
                @Override
                public void onLoginResult(int resultCode) {
                    // Code 1 builds the pages and code 3 closes the screen; any other code leaves
                    // it open with an empty pager.
                    if (resultCode == 1) {
                        ensureLogin();
                        setupPages();
                    } else if (resultCode == 3) {
                        finish();
                    }
                }
            });
        }
    }
    /**
     * initViews
     */
    private void initViews() {
        context = SuningApplication.getInstance().getApplicationContext();
        tabLayout = (SmartTabLayout) findViewById(R.id.stl_coupon);
        viewPager = (ViewPager) findViewById(R.id.vp_coupon);
        onlineCouponTab = (TextView)findViewById(R.id.tv_online_coupon);
        storeCouponTab = (TextView)findViewById(R.id.tv_store_coupon);
        // With three pages, a limit of 2 keeps every page attached whichever one is shown.
        viewPager.setOffscreenPageLimit(2);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        // Matches the highlightTab(tabType) call that onCreate makes straight after.
        tabType = 0;
        currentPage = 0;
    }

    /**
     * bind listeners
     */
    private void bindListeners() {
        tabLayout.setOnPageChangeListener(this);
        onlineCouponTab.setOnClickListener(this);
        storeCouponTab.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    private void ensureLogin(){
        LoginCouponHandler couponHandler = new LoginCouponHandler();
        if (!couponHandler.isUserInfoSaved()) {
            couponHandler.receiveCoupon();
        }
    }
    /**
     * setupAdapter
     */
    private void setupPages() {
        // The items and adapter are created only once; clearing the items before adding three
        // means repeated calls do not stack extra pages.
        if (pagerItems == null) {
            pagerItems = FragmentPagerItems.with(context).getItems();
        }
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
        }
        pagerItems.clear();

        Bundle bundleUse = new Bundle();
        // Each page's fragment gets its own remark: "1" for the use tab, "2" for the expire tab
        // and "3" for the lose tab.
        bundleUse.putString("couponRemark", "1");
        Bundle bundleExpired = new Bundle();
        bundleExpired.putString("couponRemark", "2");
        Bundle bundleLose = new Bundle();
        bundleLose.putString("couponRemark", "3");

        pagerItems.add(FragmentPagerItem.of(context.getString(R.string.my_coupon_use), CouponListFragment.class,bundleUse));
        pagerItems.add(FragmentPagerItem.of(context.getString(R.string.my_coupon_expire), CouponListFragment.class,bundleExpired));
        pagerItems.add(FragmentPagerItem.of(context.getString(R.string.my_coupon_lose), CouponListFragment.class,bundleLose));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage);
        tabLayout.setViewPager(viewPager);
        // Tabs 0 to 2 must match the three items added above, in that order.
        useTabTitle = (TextView) tabLayout.getTabAt(0).findViewById(R.id.tv_coupon_title);
        expireTabTitle = (TextView) tabLayout.getTabAt(1).findViewById(R.id.tv_coupon_title);
        loseTabTitle = (TextView) tabLayout.getTabAt(2).findViewById(R.id.tv_coupon_title);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Remembered so that setupPages and kind switches know which page to show.
        currentPage = position;
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_online_coupon:
                // The online button selects kind 0 and the store button kind 1; the back area
                // closes the screen.
                tabWitch(0);
                break;
            case R.id.tv_store_coupon:
                tabWitch(1);
                break;
        }
    }

    private void tabWitch(int type) {
        // Tapping the button of the kind already selected does nothing.
        if (type != tabType) {
            tabType = type;
            highlightTab(type);
            // Before setupPages has run the titles are null, so the reset is skipped.
            if (useTabTitle != null) {
                resetTabTitles();
            }
            Log.e("dc", "[tabWitch] - type = " + tabType);
            CouponTypeRegistry.getInstance().setCouponType(tabType);
            // Every kind switch returns to the first page.
            currentPage = 0;
            viewPager.setCurrentItem(currentPage);
        }
    }

    private void resetTabStyles(){
        onlineCouponTab.setBackgroundResource(R.color.transparent);
        storeCouponTab.setBackgroundResource(R.color.transparent);
        onlineCouponTab.setTextColor(getResources().getColor(R.color.pub_color_FF782D));
        storeCouponTab.setTextColor(getResources().getColor(R.color.pub_color_FF782D));
    }

    private void highlightTab(int type){
        // Clears both buttons first, so only one ends up highlighted.
        resetTabStyles();
        if (type == 0){
            onlineCouponTab.setBackgroundResource(R.drawable.btn_bg_left_clicked);
            onlineCouponTab.setTextColor(getResources().getColor(R.color.white));
        }else{
            storeCouponTab.setBackgroundResource(R.drawable.btn_bg_right_clicked);
            storeCouponTab.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public String getPagerStatistics() {
        return context.getString(R.string.page_my_coupon_statistic, getStatisticsStoreCode());
    }

    //处理数字角标
    public void onSuningEvent(CouponNumEvent couponNumEvent){
        if (couponNumEvent != null) {
            String num;
            // Counts above 99 are capped: 150 gives "(99+)", and 7 gives "(7)".
            if (couponNumEvent.getNum() > 99) {
                num = "99+";
            } else {
                num = String.valueOf(couponNumEvent.getNum());
            }
            // Type "1" updates the first tab and "2" the second; any other value, null included,
            // updates the third.
            if ("1".equals(couponNumEvent.getCouponType())){
                useTabTitle.setText(new StringBuilder(context.getString(R.string.my_coupon_use)).append("(").append(num).append(")").toString());
            }else if ("2".equals(couponNumEvent.getCouponType())){
                expireTabTitle.setText(new StringBuilder(context.getString(R.string.my_coupon_expire)).append("(").append(num).append(")").toString());
            }else{
                loseTabTitle.setText(new StringBuilder(context.getString(R.string.my_coupon_lose)).append("(").append(num).append(")").toString());
            }
        }
    }

    public void resetTabTitles(){
        // Restores the plain titles, which drops any count added by onSuningEvent.
        useTabTitle.setText(new StringBuilder(context.getString(R.string.my_coupon_use).toString()));
        expireTabTitle.setText(new StringBuilder(context.getString(R.string.my_coupon_expire).toString()));
        loseTabTitle.setText(new StringBuilder(context.getString(R.string.my_coupon_lose).toString()));
    }
}
