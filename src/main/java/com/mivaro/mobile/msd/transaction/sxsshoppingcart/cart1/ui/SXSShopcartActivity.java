/*
 * Hosts the cart fragment declared in the layout and asks it to refresh on every resume except the
 * first. On the first resume the fragment has just been created and already loads itself.
 * Statistics report a page title built from the store code.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.os.Bundle;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.service.ebuy.service.base.event.UserEvent;

public class SXSShopcartActivity extends SuningActivity {

    ShoppingCartFragment shoppingCartFragment;
    /**
     * Cleared on the first onResume, so the skip happens once per activity instance; recreating
     * the activity resets it.
     */
    private boolean isFirstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sxs_shop_cart);
        // Looked up by id in the inflated layout. If the layout lacks that fragment the field is
        // null, and onResume then never refreshes.
        shoppingCartFragment = (ShoppingCartFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_shopcart_load);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the fragment is null, the else branch still runs and clears the flag, so a null
        // fragment just means no refresh is ever made.
        if (shoppingCartFragment != null && !isFirstResume) {
            shoppingCartFragment.refreshPage();
        } else {
            isFirstResume = false;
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
    public String getPagerStatistics(){
        // The page statistics title is the string resource formatted with the store code returned
        // by getStatisticsStoreCode.
        return getResources().getString(R.string.sxs_statistics_title_shopcart1,getStatisticsStoreCode());
    }

}
