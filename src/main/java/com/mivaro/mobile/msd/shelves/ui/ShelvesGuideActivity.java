/*
 * Shows the shelf-shopping guide page with a header title and the satellite menu hidden, and runs
 * no logic beyond that setup.
 */
package com.mivaro.mobile.msd.shelves.ui;

import android.os.Bundle;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;

public class ShelvesGuideActivity extends SuningActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shelves_guide, true);
        setHeaderTitle(R.string.shelves_guide_hint);
        setSatelliteMenuVisible(false);
    }

}
