/*
 * Shows a fixed layout under a fixed title, with the back button visible and the satellite menu
 * turned off; all setup happens in onCreate after the superclass call.
 */
package com.mivaro.mobile.msd.order.myorder.model;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.msd.BaseFragmentActivity;

public class ElectronicInvoiceNoticeActivity extends BaseFragmentActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968630, true);
        setIsUseSatelliteMenu(false);
        setPageTitle(2131165667);
        setBackBtnVisibility(View.VISIBLE);
    }

}
