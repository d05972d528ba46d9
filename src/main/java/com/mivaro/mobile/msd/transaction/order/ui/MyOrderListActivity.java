/*
 * Lists the user's orders under two tabs, "my" and "other", each backed by its own fragment in one
 * shared container. onCreate picks the starting tab from the "other" intent extra, styles the tabs
 * in initViews and shows the matching fragment. A tab click restyles both tabs, updates currentTab
 * and switches fragments. The back arrow and the system back key both go through checkFromFlag,
 * which either opens the my tab through IntentNavigator or finishes the activity.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.common.statistics.EventCodes;

/**
 * 查看全部订单activity
 *
 */
public class MyOrderListActivity extends SuningActivity {
    private Context context;
    private TabViews tabViews;
    private OrdinaryOrderFragment ordinaryFragment;
    private OtherOrderFragment otherFragment;
    /**
     * Holds either "my" or "other". It decides which fragment is shown, which tab is styled as
     * selected and which statistics page name is reported.
     */
    protected String currentTab = "my";
    /**
     * When non-null, back navigation opens the my tab instead of finishing; only its presence
     * matters, not its value.
     */
    private String fromFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        context = this;
        setHeaderTitle(R.string.order_list);

        if (getIntent() != null) {
            fromFlag = getIntent().getStringExtra("fromFlag");
            String other = getIntent().getStringExtra("other");
            // Only the exact value "other" switches the starting tab; any other value, or no extra
            // at all, keeps "my".
            if (!TextUtils.isEmpty(other) && "other".equals(other)) {
                currentTab = "other";
            }
        }
        initViews();
        showFragment(currentTab);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // fromFlag is replaced only when the new intent carries that extra, so an earlier flag
        // survives an intent without one.
        if (intent.hasExtra("fromFlag")) {
            fromFlag = intent.getStringExtra("fromFlag");
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {
        tabViews = new TabViews();
        tabViews.backLayout = (LinearLayout) findViewById(R.id.ll_back);
        tabViews.storeOrderTab = (TextView) findViewById(R.id.tv_store_order);
        tabViews.otherOrderTab = (TextView) findViewById(R.id.tv_other_order);
        tabViews.fragmentContainer = (FrameLayout) findViewById(R.id.ordinary_fragment_contaner);

        tabViews.backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkFromFlag();
            }
        });

        tabViews.storeOrderTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both tabs are reset first, so that only the clicked tab ends up with white text
                // on the clicked background.
                resetTabStyles();
                tabViews.storeOrderTab.setTextColor(getResources().getColor(
                        R.color.white));
                tabViews.storeOrderTab
                        .setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.btn_bg_left_clicked));
                currentTab = "my";
                showFragment(currentTab);
                statisticsOnClick(EventCodes.shopOrderTab);
            }
        });
        tabViews.otherOrderTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resetTabStyles();
                tabViews.otherOrderTab.setTextColor(getResources().getColor(
                        R.color.white));
                tabViews.otherOrderTab
                        .setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.btn_bg_right_clicked));
                currentTab = "other";
                showFragment(currentTab);
                statisticsOnClick(EventCodes.otherOrderTab);
            }
        });
        // Only the "other" starting tab is restyled here; when the start tab is "my", initViews
        // applies no tab styling.
        if ("other".equals(currentTab)) {
            resetTabStyles();
            tabViews.otherOrderTab.setTextColor(getResources().getColor(
                    R.color.white));
            tabViews.otherOrderTab
                    .setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.btn_bg_right_clicked));
        }
    }

    /**
     * 显示选中的fragment
     */
    private void showFragment(String fragmentTag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // 其他订单fragment
        if ("other".equals(fragmentTag)) {
            // The fragment is looked up by tag, so an instance the fragment manager already holds
            // is shown again instead of a second one being added.
            otherFragment = (OtherOrderFragment) getSupportFragmentManager()
                    .findFragmentByTag("otherOrderFragment");
            if (ordinaryFragment != null && ordinaryFragment.isAdded()) {
                ft.hide(ordinaryFragment);
            }
            if (otherFragment == null) {
                otherFragment = new OtherOrderFragment();
                ft.add(R.id.ordinary_fragment_contaner, otherFragment,
                        "otherOrderFragment");
            } else {
                ft.show(otherFragment);
            }

        } else {
            // This branch refreshes both fields from the fragment manager before it hides the
            // other fragment and shows or adds the ordinary one.
            ordinaryFragment = (OrdinaryOrderFragment) getSupportFragmentManager()
                    .findFragmentByTag("OrdinaryOrderlistFragment");
            otherFragment = (OtherOrderFragment) getSupportFragmentManager()
                    .findFragmentByTag("otherOrderFragment");
            if (otherFragment != null && otherFragment.isAdded()) {
                ft.hide(otherFragment);
            }
            if (ordinaryFragment == null) {
                ordinaryFragment = new OrdinaryOrderFragment();
                ft.add(R.id.ordinary_fragment_contaner, ordinaryFragment,
                        "OrdinaryOrderlistFragment");
            } else {
                ft.show(ordinaryFragment);
            }
        }
        // The hide, add and show steps take effect together in this single commit;
        // commitAllowingStateLoss does not throw if the state was already saved.
        ft.commitAllowingStateLoss();
    }

    /*
     * 重置tab标签页
     */
    private void resetTabStyles() {
        // The unselected look is orange text on the plain left and right backgrounds.
        tabViews.storeOrderTab.setTextColor(getResources().getColor(
                R.color.pub_color_FF5B00));
        tabViews.otherOrderTab.setTextColor(getResources().getColor(
                R.color.pub_color_FF5B00));

        tabViews.storeOrderTab.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.btn_bg_left));
        tabViews.otherOrderTab.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.btn_bg_right));
    }

    /**
     * 有来源标记时跳转到我的tab，否则finish页面
     */
    protected boolean checkFromFlag() {
        // Returns true when it navigated to the my tab; in that case this method does not finish
        // the activity.
        boolean isFromMain = false;
        if (fromFlag != null) {
            IntentNavigator navigator = new IntentNavigator(this);
            navigator.gotoMyTab();
            isFromMain = true;
        } else {
            finish();
        }
        return isFromMain;
    }

    class TabViews {
        LinearLayout backLayout;// 返回
        TextView storeOrderTab;//本店订单, 其他订单
        TextView otherOrderTab;
        FrameLayout fragmentContainer;
    }
    @Override
    public String getPagerStatistics() {
        // Any tab value other than "my" selects the statistics string for other orders.
        return this.getString("my".equals(currentTab) ? R.string.page_my_order_statistic : R.string.page_other_order_statistic, getStatisticsStoreCode());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling never runs, and the back key follows
        // the same rule as the back arrow.
        checkFromFlag();
    }
}
