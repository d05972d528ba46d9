package com.mivaro.mobile.msd.common.custom.view.wheel.adapter;

import android.content.Context;

/**
 * The text adapter of the wheels under the name the address and cart dialogs use.
 */
public abstract class WheelTextAdapter extends AbstractWheelTextAdapter {

    protected WheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        super(context, itemResource, itemTextResource);
    }
}
