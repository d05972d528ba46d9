package com.mivaro.mobile.msd.view.component;

import android.app.TabActivity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

/**
 * A page of tabs with the bottom tab bar and the cart button over it; subclasses add the tabs and
 * bind the cart button and its count.
 */
public class CompTabActivity extends TabActivity {

    protected RelativeLayout mCartArea;
    protected TextView mCartNums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comp_tab_bottom_activity);
    }
}
