package com.mivaro.mobile.msd.common.custom.view.wheel.adapters;

import android.content.Context;

import com.mivaro.mobile.msd.common.custom.view.wheel.adapter.AbstractWheelTextAdapter;

/**
 * The text adapter of the wheels under the name the order dialogs use.
 */
public abstract class ArrayWheelAdapter extends AbstractWheelTextAdapter {

    protected ArrayWheelAdapter(Context context, int itemResource, int itemTextResource) {
        super(context, itemResource, itemTextResource);
    }
}
