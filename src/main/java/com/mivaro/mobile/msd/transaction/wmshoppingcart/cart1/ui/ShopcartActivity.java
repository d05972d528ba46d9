/*
 * Hosts the takeaway cart fragment declared in the layout and asks it to reload the cart on every
 * resume. It also builds a statistics page title that includes the store code.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.ui;

import android.os.Bundle;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.service.ebuy.service.base.event.UserEvent;

/**
 * 外卖购物车
 */
public class ShopcartActivity extends SuningActivity {
    ShopcartFragment cartFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wm_shop_cart);
        // The fragment comes from the inflated layout, so it can only be found after
        // setContentView; if the lookup returns null, onResume skips the refresh.
        cartFragment = (ShopcartFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_shopcart_load);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cartFragment != null) {
            // The fragment's own onResume also calls loadCartData, so both paths reach the same
            // loader.
            cartFragment.refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onSuningEvent(UserEvent event) {
        super.onSuningEvent(event);
        SuningLog.d(TAG," onSuningEvent: " + isLogin() + " shopcartFragment");
    }

    @Override
    public String getPagerStatistics() {
        return getResources().getString(R.string.wm_statistics_title_shopcart1, getStatisticsStoreCode());
    }
}
