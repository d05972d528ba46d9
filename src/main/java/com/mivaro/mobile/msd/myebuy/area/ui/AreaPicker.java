package com.mivaro.mobile.msd.myebuy.area.ui;

import android.app.Activity;
import android.content.Intent;

/**
 * Lets the user pick the area when the device's city could not be located: opens the area page.
 */
public class AreaPicker {

    private final Activity activity;

    public AreaPicker(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        activity.startActivity(new Intent(activity, AreaActivity.class));
    }
}
