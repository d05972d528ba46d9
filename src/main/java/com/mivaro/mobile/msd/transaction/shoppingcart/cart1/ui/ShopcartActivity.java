/*
 * Screen hosting the shopping cart fragment declared in its layout; it looks the fragment up after
 * setting the content view and asks it to refresh on every resume except the first.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.ui;

import android.os.Bundle;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.service.ebuy.service.base.event.UserEvent;

public class ShopcartActivity extends SuningActivity {

    ShopcartFragment shopcartFragment;
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart);
        shopcartFragment = (ShopcartFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_shopcart_load);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 首次显示不刷新，之后每次回到页面都刷新购物车
        if (shopcartFragment != null && !firstResume) {
            shopcartFragment.onShow();
        } else {
            firstResume = false;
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
        SuningLog.d(TAG, " onSuningEvent: " + isLogin() + " shopcartFragment");
    }

    @Override
    public String getPagerStatistics() {
        // Statistics page title, formatted from a string resource with the store code as its
        // argument.
        return getResources().getString(R.string.statistics_title_shopcart1, getStatisticsStoreCode());
    }
}
