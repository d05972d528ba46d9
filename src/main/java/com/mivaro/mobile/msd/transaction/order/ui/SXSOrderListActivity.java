/*
 * Hosts two order-list tabs in one container: the regular list (OrderTabsFragment) and the list of
 * other orders (OtherOrderFragment). onCreate reads intent extras to choose the starting tab and
 * the status to hand to the regular list, builds the header views and shows the starting tab. Tab
 * clicks restyle both buttons, record tabType and call showFragment, which finds each fragment by
 * tag, hides the unselected one, and adds the selected one on first use or shows it again. Back,
 * from the header button or the system key, goes through handleBack.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.common.statistics.EventCodes;

public class SXSOrderListActivity extends SuningActivity {

    /**
     * Groups the header widgets that initViews finds once and the tab listeners restyle later.
     */
    class HeaderViews {
        LinearLayout backButton;
        // 页签
        TextView sxsTab;
        TextView otherTab;
        // 对应的Fragment
        FrameLayout fragmentContainer;
    }

    private HeaderViews viewHolder;
    private OrderTabsFragment ordinaryFragment; // 常规订单fragment
    private OtherOrderFragment otherFragment; // 其他订单fragment
    private Context context;
    /**
     * Any non-null value, even an empty one, makes back open the "my" tab instead of finishing;
     * onNewIntent replaces it only when the extra is present.
     */
    private String fromFlag;

    /**
     * 当前显示的页签,默认为 sxs
     */
    protected String tabType = "sxs";

    /**
     * 传给OrderTabsFragment的默认订单状态,默认为 0
     */
    protected int orderStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sxsorder_list);
        this.context = this;
        this.setHeaderTitle(R.string.order_list);
        if (this.getIntent() != null) {
            this.fromFlag = this.getIntent().getStringExtra("fromFlag");
            String other = this.getIntent().getStringExtra("other");
            // Only the exact value "other" switches the starting tab; any other value keeps "sxs".
            if (!TextUtils.isEmpty(other)) {
                if ("other".equals(other)) {
                    tabType = "other";
                }
            }
            // Read only on creation and used only when the regular-list fragment is first created.
            orderStatus = this.getIntent().getIntExtra("sxs_order_status", 0);
        }
        // initViews runs before showFragment and already reads tabType to highlight the other tab
        // when it is the starting tab.
        this.initViews();
        this.showFragment(tabType);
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
        // A new intent updates only fromFlag; the tab and the order status are not read again.
        if (intent.hasExtra("fromFlag")) {
            this.fromFlag = intent.getStringExtra("fromFlag");
        }
    }

    private void initViews() {
        viewHolder = new HeaderViews();
        viewHolder.backButton = (LinearLayout) this.findViewById(R.id.ll_back);
        viewHolder.sxsTab = (TextView) this.findViewById(R.id.tv_sxs_order);
        viewHolder.otherTab = (TextView) this.findViewById(R.id.tv_other_order);
        viewHolder.fragmentContainer = (FrameLayout) this.findViewById(R.id.ordinary_fragment_contaner);

        viewHolder.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SXSOrderListActivity.this.handleBack();
            }
        });

        viewHolder.sxsTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Both tabs return to the unselected look first, then the tapped tab gets white
                // text and the selected background.
                resetTabColors();
                viewHolder.sxsTab.setTextColor(SXSOrderListActivity.this.getResources()
                        .getColor(R.color.white));
                viewHolder.sxsTab.setBackgroundDrawable(ContextCompat
                        .getDrawable(context, R.drawable.btn_bg_left_clicked));

                tabType = "sxs";
                showFragment(tabType);
                statisticsOnClick(EventCodes.shopOrderTab);
            }
        });

        viewHolder.otherTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                resetTabColors();
                viewHolder.otherTab.setTextColor(SXSOrderListActivity.this.getResources()
                        .getColor(R.color.white));
                viewHolder.otherTab.setBackgroundDrawable(SXSOrderListActivity.this
                        .getResources().getDrawable(R.drawable.btn_bg_right_clicked));
                tabType = "other";

                showFragment(tabType);
                statisticsOnClick(EventCodes.otherOrderTab);
            }
        });

        // Starting on the other tab highlights it here, because the sxs click handler is not run
        // on creation.
        if ("other".equals(tabType)) {
            resetTabColors();
            viewHolder.otherTab.setTextColor(SXSOrderListActivity.this.getResources().getColor(
                    R.color.white));
            viewHolder.otherTab.setBackgroundDrawable(SXSOrderListActivity.this.getResources()
                    .getDrawable(R.drawable.btn_bg_right_clicked));
        }
    }

    /**
     * Both fragments are looked up by tag on each call rather than taken from the fields, so
     * fragments the manager restored after recreation are reused. For example, showing "sxs" and
     * then "other" hides the regular list and adds the other list, and switching back hides that
     * one and shows the existing regular list.
     */
    private void showFragment(String tabType) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if ("other".equals(tabType)) {
            otherFragment = (OtherOrderFragment) getSupportFragmentManager().findFragmentByTag(
                    "otherOrderFragment");
            ordinaryFragment = (OrderTabsFragment) getSupportFragmentManager().findFragmentByTag(
                    "OrdinaryOrderlistFragment");
            if (ordinaryFragment != null) {
                if (ordinaryFragment.isAdded()) {
                    transaction.hide(ordinaryFragment);
                }
            }

            if (otherFragment == null) {
                otherFragment = new OtherOrderFragment();
                transaction.add(R.id.ordinary_fragment_contaner, otherFragment, "otherOrderFragment");
            } else {
                transaction.show(otherFragment);
            }

        } else {
            ordinaryFragment = (OrderTabsFragment) getSupportFragmentManager().findFragmentByTag(
                    "OrdinaryOrderlistFragment");
            otherFragment = (OtherOrderFragment) getSupportFragmentManager().findFragmentByTag(
                    "otherOrderFragment");
            if (otherFragment != null) {
                if (otherFragment.isAdded()) {
                    transaction.hide(otherFragment);
                }
            }
            if (ordinaryFragment == null) {
                ordinaryFragment = new OrderTabsFragment();
                // Arguments are set only when the fragment is first created, so a later
                // orderStatus does not reach an existing list.
                Bundle bundle = new Bundle();
                bundle.putInt("sxs_order_status", this.orderStatus);
                ordinaryFragment.setArguments(bundle);
                transaction.add(R.id.ordinary_fragment_contaner, ordinaryFragment,
                        "OrdinaryOrderlistFragment");
            } else {
                transaction.show(ordinaryFragment);
            }
        }
        // commitAllowingStateLoss still commits after the activity state has been saved, accepting
        // that this change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sets both tabs to the unselected text colour and backgrounds; callers then highlight one of
     * them.
     */
    private void resetTabColors() {
        viewHolder.sxsTab.setTextColor(this.getResources().getColor(R.color.pub_color_FF7C33));
        viewHolder.otherTab.setTextColor(this.getResources().getColor(R.color.pub_color_FF7C33));
        viewHolder.sxsTab.setBackgroundDrawable(this.getResources().getDrawable(
                R.drawable.btn_bg_left));
        viewHolder.otherTab.setBackgroundDrawable(this.getResources().getDrawable(
                R.drawable.btn_bg_right));
    }

    /**
     * Returns true after navigating to the "my" tab and false after finishing this activity.
     */
    protected boolean handleBack() {
        if (this.fromFlag != null) {
            IntentNavigator navigator = new IntentNavigator(this);
            navigator.gotoMyTab();
            return true;
        } else {
            this.finish();
            return false;
        }
    }

    @Override
    public String getPagerStatistics() {
        // Picks the page statistics string by the current tab and formats it with the store code.
        return this.getString(
                "sxs".equals(tabType) ? R.string.sxs_page_my_order_statistic
                        : R.string.sxs_page_other_order_statistic, this.getStatisticsStoreCode());
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same route as the header back button, without calling the
        // superclass.
        this.handleBack();
    }
}
